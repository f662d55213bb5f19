/*
 * One click handler with two branches, selected by kind and given three untyped values. Kind 0
 * serves a subcategory grid item: it hides the item's time text, scales the clicked view's parent
 * and passes a GridItemClickAction to that animation. Any other kind serves an active-device row
 * and reports a remove request for that device to the holder's listener.
 */
package app.video.subcategory;

import android.view.View;
import android.view.ViewParent;

import api.response.ActiveDevicesResponseModel;
import kotlin.jvm.functions.Function0;
import app.rental.ui.ViewExtensionKt;
import app.ui.binding.VideoSubcategoryGridItemBinding;
import com.telvatix.elibrary.android.features.settings.DeviceViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceNameClickListener implements View.OnClickListener {
    public final int kind;
    public final Object extra;
    public final Object name;
    public final Object target;

    /**
     * The arguments must match kind. Kind 0 needs a VideoSubcategoryGridItemBinding, a Function0
     * and a VideoSubcategoryGridItemViewHolder. Other kinds need a DeviceViewHolder, a device
     * (which may be null) and a non-null device name String. A mismatch fails with a
     * ClassCastException on click.
     */
    public DeviceNameClickListener(int kind, Object target, Object extra, Object name) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.name = name;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoSubcategoryGridItemBinding videoSubcategoryGridItemBinding = (VideoSubcategoryGridItemBinding) this.target;
                Function0 action = (Function0) this.extra;
                VideoSubcategoryGridItemViewHolder bookDetailsFragment = (VideoSubcategoryGridItemViewHolder) this.name;
                Intrinsics.checkNotNullParameter(videoSubcategoryGridItemBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(bookDetailsFragment, "");
                // 8 is View.GONE.
                videoSubcategoryGridItemBinding.txtTime.setVisibility(8);
                ViewParent parent = view.getParent();
                View parentView = parent instanceof View ? (View) parent : null;
                // Without a View parent, there is no animation and no action.
                if (parentView != null) {
                    ViewExtensionKt.animateScale(parentView, 0.97f, 130L, new GridItemClickAction(action, bookDetailsFragment));
                    return;
                }
                return;
            default:
                DeviceViewHolder deviceViewHolder = (DeviceViewHolder) this.target;
                ActiveDevicesResponseModel.Device device = (ActiveDevicesResponseModel.Device) this.extra;
                String str = (String) this.name;
                int i = DeviceViewHolder.ITEM_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(deviceViewHolder, "");
                Intrinsics.checkNotNullParameter(str, "$deviceName");
                // A null device produces a null token and uid, but the name is still sent, so the
                // listener must accept nulls in the first two arguments.
                deviceViewHolder.getListener().onDeviceRemoveRequested(device != null ? device.getDeviceToken() : null, device != null ? device.getDeviceUid() : null, str);
                return;
        }
    }
}

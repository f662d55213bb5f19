/*
 * One click handler serves two unrelated screens, selected by kind. Kind 0 forwards a content
 * item, a preset id list and an image view to the content holder's list callbacks as a share
 * request. Kind 1 handles the daily option of a dashboard time-period picker: it highlights the
 * tapped text, writes Daily into a shared Ref.ObjectRef, saves that period using the fragment's
 * context and then selects it for the given key types. The untyped fields change meaning with kind
 * and are cast only in the matching branch.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.content2.ContentModel;
import app.events.ListCallbacks;
import app.kiosk3.DashboardFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ScheduleClickListener implements View.OnClickListener {
    /**
     * Set by the constructor: 0 for the ContentViewHolder form and 1 for the DashboardFragment
     * form.
     */
    public final int kind;
    /**
     * Holds an ImageView for kind 0 and a Ref.ObjectRef with the selected period for kind 1.
     */
    public final Object view;
    public final Object extra;
    /**
     * Holds the preset id list for kind 0 and the key types for kind 1. Both branches null-check
     * it, so a null list throws on click.
     */
    public final List items;
    public final Object target;

    public ScheduleClickListener(ContentViewHolder contentViewHolder, ContentModel contentModel, ArrayList arrayList, ImageView imageView) {
        this.kind = 0;
        this.target = contentViewHolder;
        this.extra = contentModel;
        this.items = arrayList;
        this.view = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContentViewHolder contentViewHolder = (ContentViewHolder) this.target;
                ContentModel contentModel = (ContentModel) this.extra;
                List list = this.items;
                ImageView imageView = (ImageView) this.view;
                Intrinsics.checkNotNullParameter(contentViewHolder, "");
                Intrinsics.checkNotNullParameter(list, "$presetIdList");
                ListCallbacks listCallbacks = contentViewHolder.listener;
                // Nothing is shared if no listener is attached.
                if (listCallbacks != null) {
                    listCallbacks.shareBook(contentModel, list, imageView);
                    return;
                }
                return;
            default:
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                TextView textView = (TextView) this.extra;
                Ref.ObjectRef objectRef = (Ref.ObjectRef) this.view;
                List keyType = this.items;
                int i = DashboardFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dashboardFragment, "");
                Intrinsics.checkNotNullParameter(textView, "$dailyTextView");
                Intrinsics.checkNotNullParameter(objectRef, "$selectTime");
                Intrinsics.checkNotNullParameter(keyType, "$keyType");
                dashboardFragment.highlightSelectedTime(textView);
                // The ObjectRef is shared with whoever created this listener, so writing Daily
                // here also changes the period that any other holder of the same reference sees.
                objectRef.element = DashboardFragment.TimePeriod.Daily;
                // The period is saved before it is selected, and both steps read it back from the
                // ref, so the stored and shown periods agree. requireContext throws if the
                // fragment is not attached.
                DashboardFragment.saveTimePeriod(dashboardFragment.requireContext(), (DashboardFragment.TimePeriod) objectRef.element);
                dashboardFragment.selectPeriod((DashboardFragment.TimePeriod) objectRef.element, keyType);
                return;
        }
    }

    public ScheduleClickListener(DashboardFragment dashboardFragment, TextView textView, Ref.ObjectRef objectRef, List list) {
        this.kind = 1;
        this.target = dashboardFragment;
        this.extra = textView;
        this.view = objectRef;
        this.items = list;
    }
}

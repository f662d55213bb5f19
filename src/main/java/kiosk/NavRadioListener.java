/*
 * Switches the kiosk screen's main page when the bottom navigation radio group changes its checked
 * button. The dashboard and library buttons call the activity's show methods, and the library
 * choice also clears the activity's current and previous filter and sort settings. The search and
 * QR code choices first tint the four navigation icons, white for the unselected tabs and the
 * stored primary colour for the chosen one, then run a callback that opens the matching page. When
 * that colour preference cannot be parsed, the error is printed and neither the tint nor the page
 * change finishes.
 */
package kiosk;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;
import app.session.SessionPrefs;
import kotlin.collections.ArraysKt;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.kiosk.KioskActivity;

public final class NavRadioListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * The screen whose page, filter fields and navigation buttons this listener reads and changes;
     * only the navigation ids matched in the switch are handled by name.
     */
    public final KioskActivity activity;

    public NavRadioListener(KioskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        KioskActivity this$0 = this.activity;
        int i = KioskActivity.DEFAULT_INDEX;
        // Throws NullPointerException before any page change if the listener was built with a null
        // activity.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Only the search and QR code branches recolour icons; the dashboard and library branches
        // leave the tints as they are.
        switch(checkedId) {
            case R.id.radioNavDashboard:
                this$0.showDashboard();
                break;
            case R.id.radioNavLibrary:
                this$0.showLibrary();
                // The reset runs after showLibrary returns, so any filter or sort value that
                // showLibrary reads at once is still the old one; the five current fields and
                // their five last-used copies are all set to null.
                this$0.filterValue = null;
                this$0.filterLevel = null;
                this$0.sortKey = null;
                this$0.sortFlag = null;
                this$0.availabilityFlag = null;
                this$0.lastFilterValue = null;
                this$0.lastFilterLevel = null;
                this$0.lastSortKey = null;
                this$0.lastSortFlag = null;
                this$0.lastAvailabilityFlag = null;
                break;
            case R.id.radioNavSearch:
                // Created before the try block but invoked only at its end, so the search page
                // opens only after every tint has been applied.
                SearchResultFragmentLambda function0 = new SearchResultFragmentLambda(this$0);
                try {
                    SharedPreferences preferences = SessionPrefs.prefs;
                    // Color.parseColor throws on a missing or malformed value, which jumps to the
                    // catch and skips both the tints and the page change.
                    int parseColor = Color.parseColor(SessionPrefs.getPref("pref_color_primary"));
                    // Tint the search tab icon with the primary color, the other tab icons white
                    RadioButton radioButton = (RadioButton) this$0.findViewById(R.id.radioNavDashboard);
                    Drawable[] drawables2 = radioButton != null ? radioButton.getCompoundDrawables() : null;
                    // Index 0 of getCompoundDrawables is the left drawable; getOrNull returns null
                    // when no button, array or left icon exists, and that icon is then skipped.
                    Drawable drawable2 = drawables2 != null ? ArraysKt.getOrNull(drawables2, 0) : null;
                    if (drawable2 != null) {
                        // -1 is the colour int 0xFFFFFFFF, opaque white; SRC_ATOP keeps the icon's
                        // own alpha and replaces only its colour.
                        drawable2.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
                    }
                    RadioButton radioButton2 = (RadioButton)this$0.findViewById(R.id.radioNavLibrary);
                    Drawable[] drawables3 = radioButton2 != null ? radioButton2.getCompoundDrawables() : null;
                    Drawable drawable3 = drawables3 != null ? ArraysKt.getOrNull(drawables3, 0) : null;
                    if (drawable3 != null) {
                        drawable3.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
                    }
                    RadioButton radioButton3 = (RadioButton)this$0.findViewById(R.id.radioNavSearch);
                    Drawable[] drawables4 = radioButton3 != null ? radioButton3.getCompoundDrawables() : null;
                    Drawable drawable4 = drawables4 != null ? ArraysKt.getOrNull(drawables4, 0) : null;
                    if (drawable4 != null) {
                        // Only the selected search icon gets the primary colour, with the same
                        // blend mode as the white icons.
                        drawable4.setColorFilter(new PorterDuffColorFilter(parseColor, PorterDuff.Mode.SRC_ATOP));
                    }
                    RadioButton radioButton4 = (RadioButton)this$0.findViewById(R.id.radioNavQrcode);
                    Drawable[] drawables5 = radioButton4 != null ? radioButton4.getCompoundDrawables() : null;
                    Drawable drawable5 = drawables5 != null ? ArraysKt.getOrNull(drawables5, 0) : null;
                    if (drawable5 != null) {
                        drawable5.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
                    }

                    function0.invoke();
                } catch(Throwable th) {
                    // The failure is printed but not rethrown, so the radio button stays checked
                    // while the page does not change.
                    th.printStackTrace();
                }
                break;
            // Handles radioNavQrcode and any other id, including -1, which RadioGroup reports when
            // its check is cleared.
            default:
                QrCodeFragmentLambda qrCodeFragmentLambda = new QrCodeFragmentLambda(this$0);
                try {
                    SharedPreferences preferences2 = SessionPrefs.prefs;
                    int parseColor2 = Color.parseColor(SessionPrefs.getPref("pref_color_primary"));
                    // Tint the QR code tab icon with the primary color, the other tab icons white
                    RadioButton radioButton5 = (RadioButton)this$0.findViewById(R.id.radioNavDashboard);
                    Drawable[] drawables6 = radioButton5 != null ? radioButton5.getCompoundDrawables() : null;
                    Drawable drawable6 = drawables6 != null ? ArraysKt.getOrNull(drawables6, 0) : null;
                    if (drawable6 != null) {
                        drawable6.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
                    }
                    RadioButton radioButton6 = (RadioButton)this$0.findViewById(R.id.radioNavLibrary);
                    Drawable[] drawables7 = radioButton6 != null ? radioButton6.getCompoundDrawables() : null;
                    Drawable drawable7 = drawables7 != null ? ArraysKt.getOrNull(drawables7, 0) : null;
                    if (drawable7 != null) {
                        drawable7.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
                    }
                    RadioButton radioButton7 = (RadioButton)this$0.findViewById(R.id.radioNavSearch);
                    Drawable[] drawables8 = radioButton7 != null ? radioButton7.getCompoundDrawables() : null;
                    Drawable drawable8 = drawables8 != null ? ArraysKt.getOrNull(drawables8, 0) : null;
                    if (drawable8 != null) {
                        drawable8.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
                    }
                    RadioButton radioButton8 = (RadioButton)this$0.findViewById(R.id.radioNavQrcode);
                    Drawable[] drawables9 = radioButton8 != null ? radioButton8.getCompoundDrawables() : null;
                    Drawable drawable9 = drawables9 != null ? ArraysKt.getOrNull(drawables9, 0) : null;
                    if (drawable9 != null) {
                        // The QR code icon, the selected tab, gets the primary colour while the
                        // other three are set to white above.
                        drawable9.setColorFilter(new PorterDuffColorFilter(parseColor2, PorterDuff.Mode.SRC_ATOP));
                    }

                    // Runs only when the colour parse and every tint succeed, so a failure leaves
                    // the current page in place.
                    qrCodeFragmentLambda.invoke();
                } catch(Throwable th2) {
                    th2.printStackTrace();
                }
        }
    }
}

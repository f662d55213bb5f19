/*
 * Binds an included toolbar. Given the toolbar's root LinearLayout, bind finds the day/night back
 * button and title text and returns a holder for all three. RecyclerSwipeBinding.inflate uses it
 * for its toolbar view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.custom.ImageButtonDayNight;
import com.telvatix.elibrary.android.custom.TextViewDayNight;

public final class ToolbarBinding {

    /** 뒤로가기 버튼 */
    public final ImageButtonDayNight backButton;

    /** toolbar의 최상위 LinearLayout */
    public final LinearLayout root;

    /** toolbar의 제목 */
    public final TextViewDayNight title;

    public ToolbarBinding(ImageButtonDayNight backButton, LinearLayout root, TextViewDayNight title) {
        this.backButton = backButton;
        this.root = root;
        this.title = title;
    }

    /**
     * toolbar의 최상위 View로부터 ToolbarBinding 생성
     * @param view toolbar의 최상위 LinearLayout
     */
    public static ToolbarBinding bind(View view) {
        int btnBackId = R.id.btnBack;
        ImageButtonDayNight btnBack = (ImageButtonDayNight)ViewBindings.findChildViewById(view, btnBackId);

        if (btnBack != null) {
            // The root is cast to LinearLayout, so another root type throws ClassCastException.
            LinearLayout toolbarTitle = (LinearLayout)view;
            int txtTitleId = R.id.txtTitle;
            TextViewDayNight txtTitle = (TextViewDayNight)ViewBindings.findChildViewById(view, txtTitleId);

            if (txtTitle != null) {
                return new ToolbarBinding(btnBack, toolbarTitle, txtTitle);
            }
            // Reuses btnBackId to hold the title's id. When the back button was found but the
            // title was not, the exception below then names the title.
            btnBackId = txtTitleId;
        }
        String missingId = view.getResources().getResourceName(btnBackId);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
}

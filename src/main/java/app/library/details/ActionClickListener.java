/*
 * Routes a view click to one of two behaviours, chosen by kind. Kind 0 treats the target as a book
 * details activity and sends a back press. Any other kind treats it as a kiosk content fragment
 * and opens a category filter dialog with its first filter preselected. The target must match its
 * kind, or the cast throws ClassCastException.
 */
package app.library.details;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.kiosk3.CategoryFilterDialogFragment;
import app.kiosk3.KioskContentFragment;
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                ComponentActivity activity = (BookDetailsActivity) target;
                int defaultPage = BookDetailsActivity.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Going through the back-pressed dispatcher lets any registered back callbacks run
                // before the activity's default back behaviour.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                KioskContentFragment fragment = (KioskContentFragment) target;
                int defaultFlags = KioskContentFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String selectedCategory = fragment.firstFilter;
                CategoryFilterDialogFragment dialog = new CategoryFilterDialogFragment();
                dialog.selectedCategory = selectedCategory;
                Bundle bundle = new Bundle();
                // The Bundle attached here is empty; the selected category reaches the dialog only
                // through the field set just above.
                dialog.setArguments(bundle);
                dialog.show(fragment.getChildFragmentManager(), "SortingCategoryDialog");
                break;
            }
        }
    }
}

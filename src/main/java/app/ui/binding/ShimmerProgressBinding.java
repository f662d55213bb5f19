/*
 * Binds a LinearLayout whose children have the ids progress1 to progress7 and wraps each one in a
 * ReadingStatsBinding. It follows the same steps as ProgressSetBinding but uses a different nested
 * binding type. bind checks the ids in numeric order and binds each child before moving to the
 * next. A missing id ends in a NullPointerException that names it, while a failure inside a nested
 * bind propagates unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.telvatix.elibrary.android.R;

public final class ShimmerProgressBinding {
    /**
     * Here the fields are declared in ordinal order; firstProgress holds the binding for progress1
     * and the others follow by number.
     */
    @NonNull
    public final ReadingStatsBinding firstProgress;

    @NonNull
    public final ReadingStatsBinding secondProgress;

    @NonNull
    public final ReadingStatsBinding thirdProgress;

    @NonNull
    public final ReadingStatsBinding fourthProgress;

    @NonNull
    public final ReadingStatsBinding fifthProgress;

    @NonNull
    public final ReadingStatsBinding sixthProgress;

    @NonNull
    public final ReadingStatsBinding seventhProgress;

    /**
     * All seven parameters have the same type, so only their position decides which child lands in
     * which field; swapped arguments compile without warning.
     */
    public ShimmerProgressBinding(
            @NonNull ReadingStatsBinding firstProgress,
            @NonNull ReadingStatsBinding secondProgress,
            @NonNull ReadingStatsBinding thirdProgress,
            @NonNull ReadingStatsBinding fourthProgress,
            @NonNull ReadingStatsBinding fifthProgress,
            @NonNull ReadingStatsBinding sixthProgress,
            @NonNull ReadingStatsBinding seventhProgress
    ) {
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.thirdProgress = thirdProgress;
        this.fourthProgress = fourthProgress;
        this.fifthProgress = fifthProgress;
        this.sixthProgress = sixthProgress;
        this.seventhProgress = seventhProgress;
    }

    public static ShimmerProgressBinding bind(@NonNull View view) {
        // id always names the child being looked up. For example, if progress6 is the first one
        // missing, the message names progress6, and progress7 is never examined.
        int id = R.id.progress1;
        View progress1 = ViewBindings.findChildViewById(view, R.id.progress1);
        if (progress1 != null) {
            // The nested bind runs right away, so its exceptions (for example, a missing child
            // inside progress1) surface before progress2 is looked up.
            ReadingStatsBinding progress1Binding = ReadingStatsBinding.bind(progress1);
            id = R.id.progress2;
            View progress2 = ViewBindings.findChildViewById(view, R.id.progress2);
            if (progress2 != null) {
                ReadingStatsBinding progress2Binding = ReadingStatsBinding.bind(progress2);
                id = R.id.progress3;
                View progress3 = ViewBindings.findChildViewById(view, R.id.progress3);
                if (progress3 != null) {
                    ReadingStatsBinding progress3Binding = ReadingStatsBinding.bind(progress3);
                    id = R.id.progress4;
                    View progress4 = ViewBindings.findChildViewById(view, R.id.progress4);
                    if (progress4 != null) {
                        ReadingStatsBinding progress4Binding = ReadingStatsBinding.bind(progress4);
                        id = R.id.progress5;
                        View progress5 = ViewBindings.findChildViewById(view, R.id.progress5);
                        if (progress5 != null) {
                            ReadingStatsBinding progress5Binding = ReadingStatsBinding.bind(progress5);
                            id = R.id.progress6;
                            View progress6 = ViewBindings.findChildViewById(view, R.id.progress6);
                            if (progress6 != null) {
                                ReadingStatsBinding progress6Binding = ReadingStatsBinding.bind(progress6);
                                id = R.id.progress7;
                                View progress7 = ViewBindings.findChildViewById(view, R.id.progress7);
                                if (progress7 != null) {
                                    ReadingStatsBinding progress7Binding = ReadingStatsBinding.bind(progress7);
                                    // The root must be a LinearLayout, even though it is not kept
                                    LinearLayout rootView = (LinearLayout) view;
                                    // The arguments go in numeric order. Any root that is not a
                                    // LinearLayout has already thrown ClassCastException at the
                                    // cast above.
                                    return new ShimmerProgressBinding(progress1Binding, progress2Binding, progress3Binding, progress4Binding, progress5Binding, progress6Binding, progress7Binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup leads here; nested bind failures and the root cast throw their own
        // exceptions first.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

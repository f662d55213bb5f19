/*
 * Binds a LinearLayout that contains seven child layouts with ids progress1 to progress7, wrapping
 * each child in its own ProgressVerticalBinding. bind visits the ids in numeric order and calls
 * ProgressVerticalBinding.bind on each child as soon as it is found, before it looks up the next
 * id. The result keeps the seven nested bindings under ordinal names, from firstProgress for
 * progress1 to seventhProgress for progress7.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.telvatix.elibrary.android.R;

public final class ProgressSetBinding {
    /**
     * The fields are declared alphabetically, but each one maps to the id with the same number;
     * for example, fifthProgress holds the binding of progress5.
     */
    @NonNull
    public final ProgressVerticalBinding fifthProgress;

    @NonNull
    public final ProgressVerticalBinding firstProgress;

    @NonNull
    public final ProgressVerticalBinding fourthProgress;

    @NonNull
    public final ProgressVerticalBinding secondProgress;

    @NonNull
    public final ProgressVerticalBinding seventhProgress;

    @NonNull
    public final ProgressVerticalBinding sixthProgress;

    @NonNull
    public final ProgressVerticalBinding thirdProgress;

    /**
     * The parameters run from first to seventh, unlike the field declarations. All seven share one
     * type, so arguments passed in the wrong order still compile and silently swap which child
     * each field refers to.
     */
    public ProgressSetBinding(
            @NonNull ProgressVerticalBinding firstProgress,
            @NonNull ProgressVerticalBinding secondProgress,
            @NonNull ProgressVerticalBinding thirdProgress,
            @NonNull ProgressVerticalBinding fourthProgress,
            @NonNull ProgressVerticalBinding fifthProgress,
            @NonNull ProgressVerticalBinding sixthProgress,
            @NonNull ProgressVerticalBinding seventhProgress
    ) {
        this.fifthProgress = fifthProgress;
        this.firstProgress = firstProgress;
        this.fourthProgress = fourthProgress;
        this.secondProgress = secondProgress;
        this.seventhProgress = seventhProgress;
        this.sixthProgress = sixthProgress;
        this.thirdProgress = thirdProgress;
    }

    public static ProgressSetBinding bind(@NonNull View view) {
        // id is updated before each lookup, so a missing child leaves its own id for the message.
        // Example: with progress1 to progress3 present and progress4 absent, the exception names
        // progress4, and progress5 to progress7 are never looked up.
        int id = R.id.progress1;
        View progress1 = ViewBindings.findChildViewById(view, R.id.progress1);
        if (progress1 != null) {
            // Each child is bound as soon as it is found. So if progress1's own bind throws, that
            // exception escapes even when progress7 is also missing.
            ProgressVerticalBinding progress1Binding = ProgressVerticalBinding.bind(progress1);
            id = R.id.progress2;
            View progress2 = ViewBindings.findChildViewById(view, R.id.progress2);
            if (progress2 != null) {
                ProgressVerticalBinding progress2Binding = ProgressVerticalBinding.bind(progress2);
                id = R.id.progress3;
                View progress3 = ViewBindings.findChildViewById(view, R.id.progress3);
                if (progress3 != null) {
                    ProgressVerticalBinding progress3Binding = ProgressVerticalBinding.bind(progress3);
                    id = R.id.progress4;
                    View progress4 = ViewBindings.findChildViewById(view, R.id.progress4);
                    if (progress4 != null) {
                        ProgressVerticalBinding progress4Binding = ProgressVerticalBinding.bind(progress4);
                        id = R.id.progress5;
                        View progress5 = ViewBindings.findChildViewById(view, R.id.progress5);
                        if (progress5 != null) {
                            ProgressVerticalBinding progress5Binding = ProgressVerticalBinding.bind(progress5);
                            id = R.id.progress6;
                            View progress6 = ViewBindings.findChildViewById(view, R.id.progress6);
                            if (progress6 != null) {
                                ProgressVerticalBinding progress6Binding = ProgressVerticalBinding.bind(progress6);
                                id = R.id.progress7;
                                View progress7 = ViewBindings.findChildViewById(view, R.id.progress7);
                                if (progress7 != null) {
                                    ProgressVerticalBinding progress7Binding = ProgressVerticalBinding.bind(progress7);
                                    // The root must be a LinearLayout, even though it is not kept
                                    LinearLayout rootView = (LinearLayout) view;
                                    // The arguments are passed in numeric order, matching the
                                    // constructor. By this point the LinearLayout cast has passed,
                                    // since it throws for any other root type.
                                    return new ProgressSetBinding(progress1Binding, progress2Binding, progress3Binding, progress4Binding, progress5Binding, progress6Binding, progress7Binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup. Exceptions from the nested bind calls or from the
        // root cast propagate directly and never reach this line.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

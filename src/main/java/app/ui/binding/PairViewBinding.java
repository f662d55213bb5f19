package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Two untyped views. Callers cast each to the type they expect.
 */
@SuppressWarnings({
    "deprecation",
    "RedundantSuppression",
})
public final class PairViewBinding {
    @NonNull
    public final View first;

    @NonNull
    public final View second;

    public PairViewBinding(
            @NonNull View first,
            @NonNull View second
    ) {
        this.first = first;
        this.second = second;
    }
}

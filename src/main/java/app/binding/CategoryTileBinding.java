/*
 * Pairs a category tile's image and name with its ConstraintLayout root so callers can fill both
 * without lookups. Unlike most bindings here it does not implement ViewBinding, so it cannot be
 * passed where that interface is expected.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for layout_kiosk_category_ebook_item: a category tile with its image and name.
 */
public final class CategoryTileBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgCategoryImage;

    @NonNull
    public final TextView txtCategoryName;

    public CategoryTileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCategoryImage,
            @NonNull TextView txtCategoryName) {
        this.rootView = rootView;
        this.imgCategoryImage = imgCategoryImage;
        this.txtCategoryName = txtCategoryName;
    }

    /** The root view of the layout; callers read it as binding.root. */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Handles two clicks by kind. Kind 0 opens a category from a square category tile, with the
 * content type defaulting to "ebook". Any other kind reports the first part of a stream menu
 * entry's label to the menu holder's listener.
 */
package app.category;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.library.model.ClientCategory;
import streamsettings.MenuViewHolder;
import streamsettings.StreamMenu;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object prefs;
    public final Object source;

    public MultiClickListener(Object prefs, int kind, Object source) {
        this.kind = kind;
        this.prefs = prefs;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        // Declared outside the switch but used only by kind 0.
        String contentType;
        switch (this.kind) {
            case 0: {
                ClientCategory clientCategory = (ClientCategory) this.prefs;
                CategorySquareViewHolder categorySquareViewHolder = (CategorySquareViewHolder) this.source;
                Intrinsics.checkNotNullParameter(categorySquareViewHolder, "this$0");
                String categoryId;
                CategoryItemListener listener;
                // The click stops without effect if the category, its id or the holder's listener
                // is null.
                if (clientCategory == null || (categoryId = clientCategory.categoryId) == null || (listener = categorySquareViewHolder.listener) == null) {
                    return;
                }
                contentType = clientCategory.contentType;
                // A missing content type falls back to "ebook", so onItemClick never gets a null
                // type.
                if (contentType == null) {
                    contentType = "ebook";
                }
                listener.onItemClick(categoryId, contentType);
            } break;
            default: {
                MenuViewHolder menuViewHolder = (MenuViewHolder) this.prefs;
                StreamMenu streamMenu = (StreamMenu) this.source;
                int viewType = MenuViewHolder.viewType;
                Intrinsics.checkNotNullParameter(menuViewHolder, "this$0");
                // Both the holder and the menu entry must be non-null, or checkNotNullParameter
                // throws.
                Intrinsics.checkNotNullParameter(streamMenu, "$data");
                // Only the first part of the label is reported; the rest of the label is not used
                // here.
                String value = streamMenu.getLabel().getFirst();
                menuViewHolder.getListener().onOptionSelected(value);
            } break;
        }
    }
}

/*
 * Handles a click by animating a content row's two images. The thumbnail shrinks toward 0.2 with
 * no follow-up. The second image dips to 0.97, and animateScale receives a BookClickAction holding
 * the row, the clicked item, the preset ids and that image.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.content2.ContentModel;
import app.rental.ui.ViewExtensionKt;

public final class PresetTileFadeClickListener implements android.view.View.OnClickListener {
    public final ContentModel $clickedBook;
    public final ImageView $secondaryImg;
    public final ImageView $thumbCover;
    public final List<String> $presetIdList;
    public final ContentViewHolder this$0;

    public PresetTileFadeClickListener(ImageView imageView, ImageView imageView2, ContentViewHolder contentViewHolder, ContentModel contentModel, ArrayList<String> arrayList) {
        this.$thumbCover = imageView;
        this.$secondaryImg = imageView2;
        this.this$0 = contentViewHolder;
        this.$clickedBook = contentModel;
        this.$presetIdList = arrayList;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView = this.$thumbCover;
        // A null thumbnail skips only this first animation and does not affect the second image.
        if (imageView != null) {
            ViewExtensionKt.animateScale(imageView, 0.2f, 600, null);
        }
        ImageView imageView2 = this.$secondaryImg;
        // Without a second image neither its animation nor the BookClickAction happens.
        if (imageView2 != null) {
            ContentModel coverBook = this.$clickedBook;
            ViewExtensionKt.animateScale(imageView2, 0.97f, 130L, new BookClickAction(this.this$0, coverBook, this.$presetIdList, imageView2));
        }
    }
}

/*
 * Handles a click by animating two images of a content row. The thumbnail shrinks toward 0.2 with
 * no follow-up action. The second image dips to 0.97, and animateScale receives a BookTapAction
 * built from the row, the clicked item, the preset id list and that second image.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.content2.ContentModel;
import app.rental.ui.ViewExtensionKt;

public final class PresetFadeClickListener implements android.view.View.OnClickListener {
    public final ContentModel $clickedBook;
    public final ImageView $secondaryImg;
    public final ImageView $thumbCover;
    public final List<String> $presetIdList;
    public final ContentViewHolder this$0;

    public PresetFadeClickListener(ImageView imageView, ImageView imageView2, ContentViewHolder contentViewHolder, ContentModel contentModel, ArrayList<String> arrayList) {
        this.$thumbCover = imageView;
        this.$secondaryImg = imageView2;
        this.this$0 = contentViewHolder;
        this.$clickedBook = contentModel;
        this.$presetIdList = arrayList;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView = this.$thumbCover;
        // Each image is checked separately, so a missing thumbnail does not stop the second
        // animation, and a missing second image means no BookTapAction is created.
        if (imageView != null) {
            ViewExtensionKt.animateScale(imageView, 0.2f, 600, null);
        }
        imageView = this.$secondaryImg;
        if (imageView != null) {
            ViewExtensionKt.animateScale(imageView, 0.97f, 130L, new BookTapAction(this.this$0, this.$clickedBook, this.$presetIdList, this.$secondaryImg));
        }
    }
}

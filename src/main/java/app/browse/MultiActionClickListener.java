/*
 * Handles a click in one of two ways, chosen by the int mode. Mode 0 only casts its objects to a
 * content row holder, a content item and a string. Any other mode plays two scale animations: the
 * tag image shrinks toward 0.2 with no follow-up action, and the whole item view dips to 0.97 with
 * the captured action handed to animateScale.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

import app.content2.ContentModel;
import app.rental.ui.ViewExtensionKt;
import app.setcontents.BindingViewHolder;
import databinding.LayoutSetItemBinding;

/**
 * The int picks how the three objects are read. For any value but 0 they are a LayoutSetItemBinding, a
 * BindingViewHolder and the action, whatever the field names say.
 */
public final class MultiActionClickListener implements android.view.View.OnClickListener {
    public final int $item$delegate$iv;
    public final Object this$0;
    public final Object $data;
    public final Object $item;

    public MultiActionClickListener(int i, Object obj, Object obj2, Object serializable) {
        this.$item$delegate$iv = i;
        this.this$0 = obj;
        this.$data = obj2;
        this.$item = serializable;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$item$delegate$iv;
        Object serializable = this.$item;
        Object obj = this.$data;
        Object obj2 = this.this$0;
        // Both branches cast at click time, so objects of the wrong type throw ClassCastException
        // on the click rather than at construction.
        switch (i) {
            case 0:
                ContentViewHolder contentViewHolder = (ContentViewHolder) obj2;
                ContentModel book = (ContentModel) obj;
                String textName = (String) serializable;
                return;
            default:
                LayoutSetItemBinding this_apply = (LayoutSetItemBinding) obj2;
                BindingViewHolder this$0 = (BindingViewHolder) obj;
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) serializable;
                i = BindingViewHolder.DEFAULT_INDEX;
                ImageView imgTag = this_apply.imgTag;
                // The two animations differ in target and length, 0.2 over 600 against 0.97 over
                // 130, and only the item view's animation receives the action.
                ViewExtensionKt.animateScale(imgTag, 0.2f, 600, null);
                View root = this$0.itemView;
                ViewExtensionKt.animateScale(root, 0.97f, 130L, action);
                return;
        }
    }
}

/*
 * Click handler that sends a tap to the held details activity's back-press dispatcher, so an
 * on-screen back control behaves like the system back action.
 */
package app.catalog;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.telvatix.elibrary.android.features.catalog.CatalogContentDetailsActivity;

public final class BackClickListener implements View.OnClickListener {
    public final CatalogContentDetailsActivity activity;

    public BackClickListener(CatalogContentDetailsActivity catalogContentsActivity) {
        this.activity = catalogContentsActivity;
    }

    @Override
    public final void onClick(View view) {
        int ignored = CatalogContentDetailsActivity.DEFAULT_INDEX;
        ComponentActivity owner = this.activity;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Going through the dispatcher lets any registered back callbacks run before the
        // activity's default back handling.
        owner.getOnBackPressedDispatcher().onBackPressed();
    }
}

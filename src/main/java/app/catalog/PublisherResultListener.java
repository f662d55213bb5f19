package app.catalog;

import android.view.View;

import aj.Intrinsics;

import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity;
import com.telvatix.elibrary.android.features.publisher.PublisherBooksActivity;

import o0.WindowInsetsCompat;
import o0.y_2;

public final class PublisherResultListener implements androidx.activity.result.b_2, y_2 {

    @Override
    public WindowInsetsCompat d(View view, WindowInsetsCompat windowInsetsCompat) {
        int ignored = CatalogContentsActivity.DEFAULT_VALUE;
        Intrinsics.f(view, "v");
        // Only the bottom padding is replaced, so repeated dispatches set rather than add.
        int bottom = windowInsetsCompat.a(2).d;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        return windowInsetsCompat;
    }

    @Override
    public void b(Object obj) {
        // The result is cast and then discarded; any other argument type throws
        // ClassCastException.
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        int ignored = PublisherBooksActivity.DEFAULT_VALUE;
    }
}

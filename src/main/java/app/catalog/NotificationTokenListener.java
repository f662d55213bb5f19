package app.catalog;

import android.content.SharedPreferences;
import android.view.View;

import app.files.PostFirebaseTokenCoroutine;
import app.session.SessionPrefs;

import aj.Intrinsics;

import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity;

import app.util.text.j1_2;

import i9.Task;
import i9.c_2;

import jj.BuildersKt;
import jj.Dispatchers;

import o0.WindowInsetsCompat;
import o0.y_2;

public final class NotificationTokenListener implements y_2, c_2 {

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
    public void D(Task task) {
        Intrinsics.f(task, "task");
        // A successful task with a null or empty token is ignored.
        if (task.m()) {
            String token = (String) task.i();
            if (token != null) {
                int length = token.length();
                if (length > 0) {
                    SharedPreferences prefs = SessionPrefs.prefs;
                    // The token is saved before the coroutine that posts it is launched.
                    SessionPrefs.putPref("pref_notification_token", token);
                    BuildersKt.b(j1_2.b(Dispatchers.b), null, new PostFirebaseTokenCoroutine(null), 3);
                    return;
                }
                return;
            }
            return;
        }
        // On failure the exception is only printed; nothing is stored or retried.
        Throwable exception = task.h();
        if (exception != null) {
            exception.printStackTrace();
        }
    }
}

/*
 * Combines two callbacks. One is an insets listener that copies the navigation-bar bottom inset
 * into the view's bottom padding. The other handles the completion of a task that yields a token
 * string. On a successful, non-empty token it stores the token in session preferences under
 * "pref_notification_token" and then starts a coroutine on the IO dispatcher that posts it. On
 * failure it only prints the exception.
 */
package app.catalog;

import android.content.SharedPreferences;
import android.view.View;

import app.files.PostFirebaseTokenCoroutine;
import app.session.SessionPrefs;

import kotlin.jvm.internal.Intrinsics;

import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity;

import kotlinx.coroutines.CoroutineScopeKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class NotificationTokenListener implements OnApplyWindowInsetsListener, OnCompleteListener<String> {

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int ignored = CatalogContentsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(view, "v");
        int bottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        return windowInsetsCompat;
    }

    @Override
    public void onComplete(Task<String> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            String token = task.getResult();
            if (token != null) {
                int length = token.length();
                // A null or empty token is dropped without saving, posting or logging.
                if (length > 0) {
                    SharedPreferences prefs = SessionPrefs.prefs;
                    SessionPrefs.putPref("pref_notification_token", token);
                    // The coroutine gets a fresh scope that is not tied to any lifecycle, so
                    // leaving the screen does not cancel the post.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PostFirebaseTokenCoroutine());
                    return;
                }
                return;
            }
            return;
        }
        Throwable exception = task.getException();
        // A failed task without an attached exception ends silently.
        if (exception != null) {
            exception.printStackTrace();
        }
    }
}

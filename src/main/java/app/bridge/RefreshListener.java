/*
 * Wraps one object whose expected type depends on which method runs. As a Crashlytics task
 * continuation it must be a SessionReportingCoordinator, and it turns an enqueue result into a
 * Boolean and removes the sent report file. As a ListenerSet event it must be an event time,
 * reported as player released. As a swipe-to-refresh listener it must be a WaitingListActivity,
 * whose waiting list is reloaded.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;

import com.telvatix.elibrary.android.features.waiting.WaitingListActivity;

import java.io.File;

import app.files.SessionUtils;
import app.settings.SettingsViewModel;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class RefreshListener implements ListenerSet.Event, Continuation<CrashlyticsReportWithSessionId, Boolean>, SwipeRefreshLayout.OnRefreshListener {
    public final Object reporter;

    public RefreshListener(Object obj) {
        this.reporter = obj;
    }

    @Override // Continuation
    public final Boolean then(Task<CrashlyticsReportWithSessionId> task) {
        ((SessionReportingCoordinator) this.reporter).getClass();
        boolean enqueued = true;
        if (task.isSuccessful()) {
            CrashlyticsReportWithSessionId report = task.getResult();
            Logger.getLogger().d("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
            File reportFile = report.getReportFile();
            // A failed delete is only logged as a warning. The method still returns true, because
            // the report was enqueued.
            if (reportFile.delete()) {
                Logger.getLogger().d("Deleted report file: " + reportFile.getPath());
            } else {
                Logger.getLogger().w("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
        } else {
            // A failed task returns false, logs the task's exception and leaves the report file in
            // place.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }
        return Boolean.valueOf(enqueued);
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onPlayerReleased((AnalyticsListener.EventTime) this.reporter);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        WaitingListActivity waitingListActivity = (WaitingListActivity) this.reporter;
        int marker = WaitingListActivity.INITIAL_POSITION;
        Intrinsics.checkNotNullParameter(waitingListActivity, "this$0");
        // The rental-state flag is set before reloading, even when the view model turns out to be
        // missing and an exception follows.
        SessionUtils.setRentalStateChanged(true);
        SettingsViewModel settingsViewModel = waitingListActivity.waitingViewModel;
        if (settingsViewModel != null) {
            settingsViewModel.listWaiting();
        } else {
            // A null view model raises Kotlin's uninitialized-property exception, naming
            // "settingsVm". The throw that follows is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("settingsVm");
            throw null;
        }
    }
}

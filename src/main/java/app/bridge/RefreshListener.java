package app.bridge;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvatix.elibrary.android.features.waiting.WaitingListActivity;

import java.io.File;

import app.files.SessionUtils;
import app.settings.SettingsViewModel;
import app.bridge.b_2;

public final class RefreshListener implements a8.q_2.a_2, i9.a_2, SwipeRefreshLayout.OnRefreshListener {
    public final Object reporter;

    public RefreshListener(Object obj) {
        this.reporter = obj;
    }

    /**
     * Returns true only on success; the report file is then deleted, and a failed delete is only
     * logged, not thrown.
     */
    @Override // i9.a_2
    public final Object b(i9.g_2 task) {
        ((rb.w0_2) this.reporter).getClass();
        boolean enqueued = true;
        if (task.m()) {
            rb.e0_2 report = (rb.e0_2) task.i();
            e9.a0_2.q.d("Crashlytics report successfully enqueued to DataTransport: " + report.c());
            File reportFile = report.b();
            if (reportFile.delete()) {
                e9.a0_2.q.d("Deleted report file: " + reportFile.getPath());
            } else {
                e9.a0_2.q.n("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
        } else {
            // On failure the task's exception is logged and nothing is deleted, so the report file
            // stays on disk.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h());
            enqueued = false;
        }
        return Boolean.valueOf(enqueued);
    }

    @Override
    public final void c(Object obj) {
        ((b_2) obj).G0();
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        WaitingListActivity waitingListActivity = (WaitingListActivity) this.reporter;
        int marker = WaitingListActivity.clinitMarker;
        aj.l_2.f(waitingListActivity, "this$0");
        // Set before the reload; if the view model is missing the flag stays set and a
        // NullPointerException follows.
        SessionUtils.setRentalStateChanged(true);
        SettingsViewModel settingsViewModel = waitingListActivity.waitingViewModel;
        if (settingsViewModel != null) {
            settingsViewModel.listWaiting();
        } else {
            aj.l_2.m("settingsVm");
            throw null;
        }
    }
}

package app.clientlist;

import android.view.View;
import android.webkit.URLUtil;

import aj.l_2;

import api.response.ReadingGoalPresetResponse;

import app.belnotra.NavigationIntentsKt;
import app.files.SessionUtils;
import app.statistics.ReadingGoalDialog;
import app.statistics.SetReadingGoalContinuation;
import app.statistics.StatisticsViewModel;

import f.HostActivity;

import java.util.ArrayList;

/**
 * kind 0 expects a ClientListBottomSheet (terms of use), and any other value a ReadingGoalDialog
 * (save goal). Note the constructor takes the sheet first and kind second.
 */
public final class BottomSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final com.google.android.material.bottomsheet.c_2 sheet;

    public BottomSheetClickListener(com.google.android.material.bottomsheet.c_2 target, int tag) {
        this.kind = tag;
        this.sheet = target;
    }

    @Override
    public final void onClick(View v) {
        int idx = this.kind;
        com.google.android.material.bottomsheet.c_2 ctx = this.sheet;

        switch (idx) {
            // ── Terms of Use (from ClientListBottomSheet) ──
            case 0: {
                ClientListBottomSheet sheet = (ClientListBottomSheet) ctx;
                int dummy = ClientListBottomSheet.DEFAULT_INDEX;
                l_2.f(sheet, "this$0");
                try {
                    String url = SessionUtils.getTermsOfUseUrl();
                    boolean isEmpty = (url.length() == 0);
                    // An empty URL opens nothing. Otherwise a valid URL goes in the second
                    // argument with mode 2, and anything else in the third with mode 1.
                    if (!isEmpty) {
                        if (URLUtil.isValidUrl(url)) {
                            androidx.fragment.app.t_2 act = sheet.D0();
                            HostActivity host = (act instanceof HostActivity) ? (HostActivity) act : null;
                            if (host != null) {
                                NavigationIntentsKt.openTermsOfUse(
                                        host,
                                        SessionUtils.getTermsOfUseUrl(),
                                        null,
                                        2
                                );
                            }
                        } else {
                            androidx.fragment.app.t_2 act = sheet.D0();
                            HostActivity host = (act instanceof HostActivity) ? (HostActivity) act : null;
                            if (host != null) {
                                NavigationIntentsKt.openTermsOfUse(
                                        host,
                                        null,
                                        SessionUtils.getTermsOfUseUrl(),
                                        1
                                );
                            }
                        }
                    }
                } catch (Throwable t) {
                    // Errors are printed and never rethrown.
                    t.printStackTrace();
                }
                break;
            }

            // ── Set Reading Goal (from ReadingGoalDialog) ──
            default: {
                ReadingGoalDialog dialog = (ReadingGoalDialog) ctx;
                int dummy = ReadingGoalDialog.INITIAL_INDEX;
                l_2.f(dialog, "this$0");

                Iterable<ReadingGoalPresetResponse.ReadingGoalPreset> list = (Iterable<ReadingGoalPresetResponse.ReadingGoalPreset>) dialog.presetList;
                // Collects each preset's value into a list sized from the preset count.
                ArrayList values = new ArrayList(oi.i_2.l(list));
                for (ReadingGoalPresetResponse.ReadingGoalPreset preset : list) {
                    values.add(preset.getValue());
                }

                // The selected goal is saved only when it equals a preset value. For example, with
                // presets 10, 20 and 30, a selected 25 saves nothing. Nothing is saved either
                // while the view model is null.
                if (values.contains(dialog.selectedGoal)) {
                    StatisticsViewModel vm = dialog.viewModel;
                    if (vm != null) {
                        int goal = dialog.selectedGoal;
                        jj.f_2.b(
                                androidx.lifecycle.m0_2.b(vm),
                                jj.n0_2.b,
                                new SetReadingGoalContinuation(goal, vm, null),
                                2
                        );
                    }
                }
                // The dialog closes in every case, whether a goal was saved or not.
                dialog.P0();
                break;
            }
        }
    }


}

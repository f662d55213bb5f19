/*
 * One click listener serves two sheets, and kind chooses the branch. Kind 0 opens the terms-of-use
 * page from a ClientListBottomSheet. Any other kind saves the selected reading goal from a
 * ReadingGoalDialog and then closes the dialog. Each branch casts sheet to the class it expects,
 * so sheet must match kind.
 */
package app.clientlist;

import android.view.View;
import android.webkit.URLUtil;

import kotlin.jvm.internal.Intrinsics;

import api.response.ReadingGoalPresetResponse;

import app.belnotra.NavigationIntentsKt;
import app.files.SessionUtils;
import app.statistics.ReadingGoalDialog;
import app.statistics.SetReadingGoalContinuation;
import app.statistics.StatisticsViewModel;

import app.host.HostActivity;

import java.util.ArrayList;

public final class BottomSheetClickListener implements View.OnClickListener {
    /**
     * 0 selects the terms-of-use branch; every other value falls through to the reading-goal
     * branch.
     */
    public final int kind;
    public final com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet;

    public BottomSheetClickListener(com.google.android.material.bottomsheet.BottomSheetDialogFragment target, int tag) {
        this.kind = tag;
        this.sheet = target;
    }

    @Override
    public final void onClick(View v) {
        int idx = this.kind;
        com.google.android.material.bottomsheet.BottomSheetDialogFragment ctx = this.sheet;

        switch (idx) {
            // ── Terms of Use (from ClientListBottomSheet) ──
            case 0: {
                ClientListBottomSheet sheet = (ClientListBottomSheet) ctx;
                int dummy = ClientListBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                // Any exception while reading the URL or navigating is printed and swallowed, so
                // this click cannot crash the sheet.
                try {
                    String url = SessionUtils.getTermsOfUseUrl();
                    boolean isEmpty = (url.length() == 0);
                    // An empty URL does nothing. A string that URLUtil accepts as a URL goes in
                    // the second argument of showTermsOfUse; any other text goes in the third,
                    // with the second left null.
                    if (!isEmpty) {
                        if (URLUtil.isValidUrl(url)) {
                            androidx.fragment.app.FragmentActivity act = sheet.requireActivity();
                            // Navigation needs a HostActivity; with any other host activity the
                            // click is dropped without feedback.
                            HostActivity host = (act instanceof HostActivity) ? (HostActivity) act : null;
                            if (host != null) {
                                NavigationIntentsKt.showTermsOfUse(host, SessionUtils.getTermsOfUseUrl(), null);
                            }
                        } else {
                            androidx.fragment.app.FragmentActivity act = sheet.requireActivity();
                            HostActivity host = (act instanceof HostActivity) ? (HostActivity) act : null;
                            if (host != null) {
                                NavigationIntentsKt.showTermsOfUse(host, null, SessionUtils.getTermsOfUseUrl());
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            }

            // ── Set Reading Goal (from ReadingGoalDialog) ──
            default: {
                ReadingGoalDialog dialog = (ReadingGoalDialog) ctx;
                int dummy = ReadingGoalDialog.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(dialog, "this$0");

                Iterable<ReadingGoalPresetResponse.ReadingGoalPreset> list = (Iterable<ReadingGoalPresetResponse.ReadingGoalPreset>) dialog.getPresetList();
                // Sized from the preset list when it is a Collection, otherwise 10. The list
                // collects only the preset values so the selection can be tested against them.
                ArrayList values = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                for (ReadingGoalPresetResponse.ReadingGoalPreset preset : list) {
                    values.add(preset.getValue());
                }

                // Saves only a goal that equals one of the offered values. For example, 30 is
                // saved when the presets are 15, 30 and 60, but 25 is not; the dialog closes
                // either way.
                if (values.contains(dialog.getSelectedGoal())) {
                    StatisticsViewModel vm = dialog.viewModel;
                    if (vm != null) {
                        int goal = dialog.getSelectedGoal();
                        // Runs on the IO dispatcher in the view model's scope, so the save is not
                        // cancelled when the dialog is dismissed just below.
                        kotlinx.coroutines.BuildersKt.launch(
                                androidx.lifecycle.ViewModelKt.getViewModelScope(vm),
                                kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new SetReadingGoalContinuation(goal, vm, null));
                    }
                }
                dialog.dismiss();
                break;
            }
        }
    }


}

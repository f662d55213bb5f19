/*
 * Handles three clicks on fragment-hosted screens, chosen by kind. Kind 0 expands or collapses a
 * podcast description in a sheet. Kind 1 acts on the contact text of a client list sheet. Any
 * other kind calls v4_2.e with a search fragment and null. The sheet branches read the view
 * binding, which must still be present or checkNotNull throws.
 */
package app.library.details;

import android.transition.TransitionManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.belnotra.DialogUtils;
import app.clientlist.ClientListBottomSheet;
import app.clientlist.UserClientsLoader;
import app.kiosk3.KioskSearchFragment;
import app.media.StringUtils;
import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsSheet;
import app.ui.binding.ClientListBinding;
import databinding.PodcastDetailsBinding;

public final class DetailsActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment target;

    public DetailsActionClickListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                PodcastDetailsSheet sheet = (PodcastDetailsSheet) target;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                PodcastDetailsBinding sheetBinding = sheet.binding;
                Intrinsics.checkNotNull(sheetBinding);
                TextView description = sheetBinding.txtDescription;
                int maxLines = description.getMaxLines();
                // Integer.MAX_VALUE means the text is fully expanded. This branch collapses it to
                // three lines and relabels the toggle "see more"; any smaller limit expands to
                // unlimited lines with "see less".
                if (maxLines == Integer.MAX_VALUE) {
                    PodcastDetailsBinding seeMoreBinding = sheet.binding;
                    Intrinsics.checkNotNull(seeMoreBinding);
                    String seeMore = description.getResources().getString(R.string.Book_SeeMore);
                    TextView seeMoreView = seeMoreBinding.btnToggleDescription;
                    seeMoreView.setText(seeMore);
                    maxLines = 3;
                } else {
                    PodcastDetailsBinding seeLessBinding = sheet.binding;
                    Intrinsics.checkNotNull(seeLessBinding);
                    String seeLess = description.getResources().getString(R.string.podcast_details_see_less_description);
                    TextView seeLessView = seeLessBinding.btnToggleDescription;
                    seeLessView.setText(seeLess);
                    maxLines = Integer.MAX_VALUE;
                }
                description.setMaxLines(maxLines);

                // Animate the layout change
                PodcastDetailsBinding transitionBinding = sheet.binding;
                Intrinsics.checkNotNull(transitionBinding);
                // The transition is rooted at the sheet's root view, so bounds changes anywhere in
                // the sheet animate.
                TransitionManager.beginDelayedTransition(transitionBinding.getRoot());
                break;
            }
            case 1: {
                ClientListBottomSheet sheet = (ClientListBottomSheet) target;
                int defaultIndex = ClientListBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                ClientListBinding binding = sheet.get_binding();
                Intrinsics.checkNotNull(binding);
                // Only surrounding whitespace is removed; this trimmed text is what gets checked
                // and handed to the register dialog.
                String trim = kotlin.text.StringsKt.trim(binding.edtContact.getText().toString()).toString();

                // There are three outcomes. Blank input refocuses the contact field. With no active
                // client key, the library row's click handler runs (it opens the list). Otherwise the register
                // dialog opens with the entered text.
                if (StringUtils.isBlank(trim)) {
                    ClientListBinding focusBinding = sheet.get_binding();
                    Intrinsics.checkNotNull(focusBinding);
                    EditText editText = focusBinding.edtContact;
                    editText.requestFocus();
                    // The field gets focus first and is then passed, with the sheet, to v4_2.m.
                    v4_2.m(sheet, editText);
                } else if (sheet.getActiveClientKey() == null) {
                    ClientListBinding buttonBinding = sheet.get_binding();
                    Intrinsics.checkNotNull(buttonBinding);
                    // performClick runs the layout's own click listener as a tap would, including
                    // its accessibility click event.
                    buttonBinding.layoutClient.performClick();
                } else {
                    // requireActivity throws if the sheet is not attached to an activity.
                    FragmentActivity hostActivity = sheet.requireActivity();
                    // The register dialog needs an app.host.HostActivity host. Any other host activity makes this
                    // click do nothing.
                    app.host.HostActivity activity = hostActivity instanceof app.host.HostActivity ? (app.host.HostActivity) hostActivity : null;
                    if (activity != null) {
                        // UserClientsLoader captures the sheet and the same trimmed text for the
                        // dialog's callback.
                        DialogUtils.showRegisterDialog(activity, trim, new UserClientsLoader(sheet, trim));
                    }
                }
                break;
            }
            default: {
                KioskSearchFragment fragment = (KioskSearchFragment) target;
                int defaultFlag = KioskSearchFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Any kind other than 0 or 1 reaches this branch, and its target must be a search
                // fragment.
                v4_2.e(fragment, null);
                break;
            }
        }
    }
}

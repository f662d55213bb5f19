package app.contents;

import android.view.View;
import android.view.ViewParent;

import com.telvatix.elibrary.android.features.contents.ContentListActivity;
import com.telvatix.elibrary.android.features.main.MainActivity;

import app.files.SessionUtils;
import app.podcast.SimpleCallback;
import app.rental.ui.ViewExtensionKt;
import app.ui.binding.SubCategoryGridItemBinding;

/**
 * Click listener whose action is chosen by {@code kind}; {@code actionTypeSupport} holds the object it acts on.
 */
public final class ActionClickListener implements View.OnClickListener {
  public final Object actionTypeSupport;
  public final int kind;

  /**
   * actionType must match the class cast for kind: ContentListActivity for 0, kotlin.jvm.functions.Function0 for 1,
   * MainActivity for anything else. A mismatch throws ClassCastException on click, not here.
   */
  public ActionClickListener(int kind, Object actionType) {
    this.kind = kind;
    this.actionTypeSupport = actionType;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        ContentListActivity activity = (ContentListActivity) actionTypeSupport;

        activity.getOnBackPressedDispatcher().onBackPressed();
        break;
      case 1:
        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) actionTypeSupport;
        
        ViewParent parent = v.getParent();
        // When the parent is not a View, for example at a window root, the click does nothing.
        View targetView = parent instanceof View ? (View) parent : null;

        if (targetView != null) {
          ViewExtensionKt.animateScale(targetView, 0.97f, 130L, new SimpleCallback(onClick));
        }
        break;
      default:
        // Remember that the tutorial was shown and hide its views
        MainActivity mainActivity = (MainActivity) actionTypeSupport;
        // apply() saves the flag in the background, so the views are hidden without waiting for
        // the write.
        SessionUtils.lifeTimePrefs.edit().putBoolean("pref_tutorial2", true).apply();

        SubCategoryGridItemBinding binding = mainActivity.binding;
        binding.tagImage.setVisibility(View.GONE);
        binding.coverImage.setVisibility(View.GONE);
        mainActivity.showReadingPolicyDialog();
    }
  }
}

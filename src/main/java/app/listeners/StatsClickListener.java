/*
 * Click listener for two screens, chosen by kind: 1 closes the PdfActivity panel, and any other
 * value requests reading statistics from LicenseThreeChoiceDialog.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.melnetec.ebookreader.pdf.PdfActivity;

public final class StatsClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  
  public StatsClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void onClick(View v) {
    int kind = this.kind;
    Object self = this.target;
    switch (kind) {
      default:
        var statsModel = (LicenseThreeChoiceDialog) self;
        int _int = LicenseThreeChoiceDialog.CHOICE_NONE;
        Intrinsics.checkNotNullParameter(statsModel, "this$0");
        
        var model = statsModel.choiceViewModel;
        // The view model and license id must both be set, or the click throws. The dialog closes
        // only after the statistics request is made.
        if (model != null) {
          var id = statsModel.licenseId;
          if (id != null) {
            model.getReadingStat(id);
            statsModel.dismiss();
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("licenseId");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("statisticsVm");
          throw null;
        }
        break;
      case 1:
        var activity = (PdfActivity) self;
        int flags = PdfActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // panelShown is cleared after the panel is hidden and before updateToolbar runs, so the
        // toolbar update sees the panel as closed.
        activity.hidePanel();
        
        boolean _bool = false;
        activity.panelShown = _bool;
        activity.updateToolbar();
    }
  }
}

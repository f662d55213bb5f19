/*
 * Finds the six views of a status block inside a given root and wraps them: the queue row, the
 * remaining-concurrent row and four texts. Unlike the other bindings it does not implement
 * ViewBinding and keeps no root, so callers keep their own reference to the view they bound. bind
 * resolves the ids in a fixed order and stops at the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class StatusBinding {
  @NonNull
  public final LinearLayout queue;

  @NonNull
  public final LinearLayout remainConcurrent;

  @NonNull
  public final TextView txtConcurrent;

  @NonNull
  public final TextView txtHistory;

  @NonNull
  public final TextView txtQueue;

  @NonNull
  public final TextView txtRemainConcurrent;

  public StatusBinding(@NonNull LinearLayout queue, @NonNull LinearLayout remainConcurrent, @NonNull TextView txtConcurrent, @NonNull TextView txtHistory, @NonNull TextView txtQueue, @NonNull TextView txtRemainConcurrent) {
    this.queue = queue;
    this.remainConcurrent = remainConcurrent;
    this.txtConcurrent = txtConcurrent;
    this.txtHistory = txtHistory;
    this.txtQueue = txtQueue;
    this.txtRemainConcurrent = txtRemainConcurrent;
  }

  @NonNull
  public static StatusBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Any break leaves this block and skips the return, falling through to the throw below, so
    // only a root that holds all six views reaches the constructor. For example, if queue and
    // remainConcurrent are found but txtConcurrent is not, id is R.id.txtConcurrent when the
    // exception is built.
    missingId: {
      id = R.id.queue;
      LinearLayout queue = ViewBindings.findChildViewById(rootView, id);
      if (queue == null) {
        break missingId;
      }
      id = R.id.remainConcurrent;
      LinearLayout remainConcurrent = ViewBindings.findChildViewById(rootView, id);
      if (remainConcurrent == null) {
        break missingId;
      }
      id = R.id.txtConcurrent;
      TextView txtConcurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtConcurrent == null) {
        break missingId;
      }
      id = R.id.txtHistory;
      TextView txtHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtHistory == null) {
        break missingId;
      }
      id = R.id.txtQueue;
      TextView txtQueue = ViewBindings.findChildViewById(rootView, id);
      if (txtQueue == null) {
        break missingId;
      }
      id = R.id.txtRemainConcurrent;
      TextView txtRemainConcurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainConcurrent == null) {
        break missingId;
      }
      return new StatusBinding(queue, remainConcurrent, txtConcurrent, txtHistory, txtQueue, txtRemainConcurrent);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies exactly
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

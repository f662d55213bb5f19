package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class DoubleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button rentButton;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView txtBookAuthor;

  @NonNull
  public final TextView txtBookTitle;

  @NonNull
  public final TextView txtIndex;

  @NonNull
  public final TextView txtQueue;

  @NonNull
  public final TextView txtQueueLabel;

  public DoubleRowBinding(@NonNull LinearLayout rootView, @NonNull Button rentButton, @NonNull ImageView cover, @NonNull ImageView tagIcon, @NonNull TextView txtBookAuthor, @NonNull TextView txtBookTitle, @NonNull TextView txtIndex, @NonNull TextView txtQueue, @NonNull TextView txtQueueLabel) {
    this.rootView = rootView;
    this.rentButton = rentButton;
    this.cover = cover;
    this.tagIcon = tagIcon;
    this.txtBookAuthor = txtBookAuthor;
    this.txtBookTitle = txtBookTitle;
    this.txtIndex = txtIndex;
    this.txtQueue = txtQueue;
    this.txtQueueLabel = txtQueueLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Holds an image view and three text views, passed to the constructor, in final public fields.
 * Nothing is looked up or validated here, so the caller must find and supply all four views.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding for an image followed by three text lines.
 */
public final class InfoHeaderBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  public InfoHeaderBinding(@NonNull ImageView iconView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView detailText) {
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

}

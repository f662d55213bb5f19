/*
 * Holds direct references to the views of one sponsor details screen, so callers reach them
 * without any lookups. The constructor does no lookup or null check of its own, so the caller must
 * have found every view before passing it in. getRoot returns the view those references belong
 * under.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class SponsorDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a separate constructor argument from the public root field, so the
   * two may be different views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FrameLayout frameLogo;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgInstagram;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgTwitter;

  @NonNull
  public final ImageView imgWebsite;

  @NonNull
  public final ImageView imgYoutube;

  @NonNull
  public final View root;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtPhoneNumber;

  @NonNull
  public final TextView txtSponsorName;

  public SponsorDetailsBinding(@NonNull View rootView, @NonNull ImageButton btnBack, @NonNull FrameLayout frameLogo, @NonNull ImageView imgFacebook, @NonNull ImageView imgInstagram, @NonNull ImageView imgLogo, @NonNull ImageView imgTwitter, @NonNull ImageView imgWebsite, @NonNull ImageView imgYoutube, @NonNull View root, @NonNull TextView txtDescription, @NonNull TextView txtEmail, @NonNull TextView txtPhoneNumber, @NonNull TextView txtSponsorName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.frameLogo = frameLogo;
    this.imgFacebook = imgFacebook;
    this.imgInstagram = imgInstagram;
    this.imgLogo = imgLogo;
    this.imgTwitter = imgTwitter;
    this.imgWebsite = imgWebsite;
    this.imgYoutube = imgYoutube;
    this.root = root;
    this.txtDescription = txtDescription;
    this.txtEmail = txtEmail;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtSponsorName = txtSponsorName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

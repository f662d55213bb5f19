/*
 * Finds nine required child views under a given root and bundles them into one immutable holder.
 * bind is the entry point, and the constructor only stores views that bind has already found. The
 * lookup stops at the first absent view and turns it into an exception naming that resource, so a
 * successful bind guarantees every field is non-null. Unlike SponsorDetailsBinding, this holder
 * keeps no reference to the root itself.
 */
package viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class ThumbnailGrid {
  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final EditText editStaffId;

  @NonNull
  public final EditText editSurname;

  @NonNull
  public final LinearLayout itemDeleteAccount;

  @NonNull
  public final LinearLayout itemDeleteClient;

  @NonNull
  public final LinearLayout sectionPhoneNumber;

  @NonNull
  public final TextView txtEmailDescription;

  @NonNull
  public final TextView txtWebAddress;

  public ThumbnailGrid(@NonNull EditText editName, @NonNull EditText editPhoneNumber, @NonNull EditText editStaffId, @NonNull EditText editSurname, @NonNull LinearLayout itemDeleteAccount, @NonNull LinearLayout itemDeleteClient, @NonNull LinearLayout sectionPhoneNumber, @NonNull TextView txtEmailDescription, @NonNull TextView txtWebAddress) {
    this.editName = editName;
    this.editPhoneNumber = editPhoneNumber;
    this.editStaffId = editStaffId;
    this.editSurname = editSurname;
    this.itemDeleteAccount = itemDeleteAccount;
    this.itemDeleteClient = itemDeleteClient;
    this.sectionPhoneNumber = sectionPhoneNumber;
    this.txtEmailDescription = txtEmailDescription;
    this.txtWebAddress = txtWebAddress;
  }

  /**
   * Looks up each id in turn with ViewBindings.findChildViewById and leaves the labelled block on
   * the first null, with id still holding the id that failed. Example: if editStaffId is absent,
   * id equals R.id.editStaffId at the break, and the lookups for editSurname and the later views
   * are never made.
   */
  @NonNull
  public static ThumbnailGrid bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the failure path after the block can read the
    // last id tried.
    int id;
    // A break is the only way out of this block that reaches the throw below; the success path
    // returns from inside it.
    missingId: {
      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }
      id = R.id.editPhoneNumber;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }
      id = R.id.editStaffId;
      EditText editStaffId = ViewBindings.findChildViewById(rootView, id);
      if (editStaffId == null) {
        break missingId;
      }
      id = R.id.editSurname;
      EditText editSurname = ViewBindings.findChildViewById(rootView, id);
      if (editSurname == null) {
        break missingId;
      }
      id = R.id.itemDeleteAccount;
      LinearLayout itemDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteAccount == null) {
        break missingId;
      }
      id = R.id.itemDeleteClient;
      LinearLayout itemDeleteClient = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteClient == null) {
        break missingId;
      }
      id = R.id.sectionPhoneNumber;
      LinearLayout sectionPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (sectionPhoneNumber == null) {
        break missingId;
      }
      id = R.id.txtEmailDescription;
      TextView txtEmailDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailDescription == null) {
        break missingId;
      }
      id = R.id.txtWebAddress;
      TextView txtWebAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtWebAddress == null) {
        break missingId;
      }
      // Reached only when all nine lookups returned a view.
      return new ThumbnailGrid(editName, editPhoneNumber, editStaffId, editSurname, itemDeleteAccount, itemDeleteClient, sectionPhoneNumber, txtEmailDescription, txtWebAddress);
    }
    // getResourceName gives the full resource name of the failed id, so the message identifies the
    // layout entry. This local shares its name with the label without conflict, because labels and
    // variables are separate in Java.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause, and a layout lacking one of
    // these views fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

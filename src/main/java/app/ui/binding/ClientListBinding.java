/*
 * Inflates client_list and resolves its 27 child views into one binding object. inflate creates
 * the tree, optionally attaches it to a parent, and passes the root to bind; bind looks up every
 * id in a fixed order and either returns a binding over the LinearLayout root or throws naming the
 * first id it could not find. Every field is filled only through that path or the public
 * constructor, and none is reassigned, so a binding keeps pointing at the views of one inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

/** The views of client_list.xml, which the register screen and the add-library sheet share. */
public final class ClientListBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clientListHeader;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtTitle;

  /**
   * layoutClientList and fragmentContainer are both FrameLayouts, but bind finds them by separate
   * ids, so they are two distinct views of the layout.
   */
  @NonNull
  public final FrameLayout layoutClientList;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutClient;

  @NonNull
  public final ImageView imgClientLogo;

  @NonNull
  public final TextView txtClientName;

  @NonNull
  public final TextView txtClientDetail;

  /**
   * edtFirstName and edtLastName are declared as TextView and edtContact as EditText, so only
   * edtContact exposes EditText methods without a cast.
   */
  @NonNull
  public final TextView edtFirstName;

  @NonNull
  public final TextView edtLastName;

  @NonNull
  public final EditText edtContact;

  @NonNull
  public final TextView txtDomain;

  @NonNull
  public final TextView txtSwitchRegisterType;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final ImageView imgCheckTerms;

  /**
   * btnBack and btnAction are TextViews, while btnConfirm and staffIdSubmit are Buttons; a layout
   * that changed these types would make bind throw ClassCastException at the matching lookup.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final ImageView imgCheckPrivacy;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as ProgressBar, so the layout view with this id must be a ProgressBar or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final ProgressBar layoutProgress;

  @NonNull
  public final TextView staffIdTitle;

  @NonNull
  public final TextView staffIdMessage;

  /**
   * staffIdInputLayout, staffIdInput and staffIdSubmit are looked up last, so a missing one is
   * reported only after all earlier ids resolved.
   */
  @NonNull
  public final LinearLayout staffIdInputLayout;

  @NonNull
  public final EditText staffIdInput;

  @NonNull
  public final Button staffIdSubmit;

  /**
   * Takes the views in the same order as the fields and stores them untouched; bind calls it with
   * the views it found, and any other caller must pass views from one inflated tree.
   */
  public ClientListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clientListHeader, @NonNull ImageView imgLogo, @NonNull TextView txtTitle, @NonNull FrameLayout layoutClientList, @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout layoutClient, @NonNull ImageView imgClientLogo, @NonNull TextView txtClientName, @NonNull TextView txtClientDetail, @NonNull TextView edtFirstName, @NonNull TextView edtLastName, @NonNull EditText edtContact, @NonNull TextView txtDomain, @NonNull TextView txtSwitchRegisterType, @NonNull LinearLayout layoutTerms, @NonNull ImageView imgCheckTerms, @NonNull TextView btnBack, @NonNull LinearLayout layoutPrivacy, @NonNull ImageView imgCheckPrivacy, @NonNull TextView btnAction, @NonNull Button btnConfirm, @NonNull ProgressBar layoutProgress, @NonNull TextView staffIdTitle, @NonNull TextView staffIdMessage, @NonNull LinearLayout staffIdInputLayout, @NonNull EditText staffIdInput, @NonNull Button staffIdSubmit) {
    this.rootView = rootView;
    this.clientListHeader = clientListHeader;
    this.imgLogo = imgLogo;
    this.txtTitle = txtTitle;
    this.layoutClientList = layoutClientList;
    this.fragmentContainer = fragmentContainer;
    this.layoutClient = layoutClient;
    this.imgClientLogo = imgClientLogo;
    this.txtClientName = txtClientName;
    this.txtClientDetail = txtClientDetail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtContact = edtContact;
    this.txtDomain = txtDomain;
    this.txtSwitchRegisterType = txtSwitchRegisterType;
    this.layoutTerms = layoutTerms;
    this.imgCheckTerms = imgCheckTerms;
    this.btnBack = btnBack;
    this.layoutPrivacy = layoutPrivacy;
    this.imgCheckPrivacy = imgCheckPrivacy;
    this.btnAction = btnAction;
    this.btnConfirm = btnConfirm;
    this.layoutProgress = layoutProgress;
    this.staffIdTitle = staffIdTitle;
    this.staffIdMessage = staffIdMessage;
    this.staffIdInputLayout = staffIdInputLayout;
    this.staffIdInput = staffIdInput;
    this.staffIdSubmit = staffIdSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place getRoot() in a
   * hierarchy.
   */
  @NonNull
  public static ClientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; a parent, when present, still supplies layout
    // params for the root, and attachment happens below through addView so the same path feeds
    // bind in both cases.
    View root = inflater.inflate(R.layout.client_list, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and reaches the
    // error message.
    int id;
    // Each lookup sets id first and breaks on null, so the block exits at the first missing view
    // in field order; reaching the end means all 27 were found.
    missingId: {
      id = R.id.clientListHeader;
      // findChildViewById is generic, so the assignment casts the result to the variable's type; a
      // view with this id of the wrong type throws ClassCastException rather than breaking out.
      LinearLayout clientListHeader = ViewBindings.findChildViewById(rootView, id);
      if (clientListHeader == null) {
        break missingId;
      }
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.layoutClientList;
      FrameLayout layoutClientList = ViewBindings.findChildViewById(rootView, id);
      if (layoutClientList == null) {
        break missingId;
      }
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.layoutClient;
      LinearLayout layoutClient = ViewBindings.findChildViewById(rootView, id);
      if (layoutClient == null) {
        break missingId;
      }
      id = R.id.imgClientLogo;
      ImageView imgClientLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgClientLogo == null) {
        break missingId;
      }
      id = R.id.txtClientName;
      TextView txtClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtClientName == null) {
        break missingId;
      }
      id = R.id.txtClientDetail;
      TextView txtClientDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtClientDetail == null) {
        break missingId;
      }
      // Looked up as TextView, so an EditText with this id also satisfies this lookup.
      id = R.id.edtFirstName;
      TextView edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }
      id = R.id.edtLastName;
      TextView edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }
      id = R.id.edtContact;
      EditText edtContact = ViewBindings.findChildViewById(rootView, id);
      if (edtContact == null) {
        break missingId;
      }
      id = R.id.txtDomain;
      TextView txtDomain = ViewBindings.findChildViewById(rootView, id);
      if (txtDomain == null) {
        break missingId;
      }
      id = R.id.txtSwitchRegisterType;
      TextView txtSwitchRegisterType = ViewBindings.findChildViewById(rootView, id);
      if (txtSwitchRegisterType == null) {
        break missingId;
      }
      id = R.id.layoutTerms;
      LinearLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }
      id = R.id.imgCheckTerms;
      ImageView imgCheckTerms = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckTerms == null) {
        break missingId;
      }
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.layoutPrivacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }
      id = R.id.imgCheckPrivacy;
      ImageView imgCheckPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckPrivacy == null) {
        break missingId;
      }
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.layoutProgress;
      ProgressBar layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      id = R.id.staffIdTitle;
      TextView staffIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (staffIdTitle == null) {
        break missingId;
      }
      id = R.id.staffIdMessage;
      TextView staffIdMessage = ViewBindings.findChildViewById(rootView, id);
      if (staffIdMessage == null) {
        break missingId;
      }
      id = R.id.staffIdInputLayout;
      LinearLayout staffIdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffIdInputLayout == null) {
        break missingId;
      }
      id = R.id.staffIdInput;
      EditText staffIdInput = ViewBindings.findChildViewById(rootView, id);
      if (staffIdInput == null) {
        break missingId;
      }
      id = R.id.staffIdSubmit;
      Button staffIdSubmit = ViewBindings.findChildViewById(rootView, id);
      if (staffIdSubmit == null) {
        break missingId;
      }
      // Cast fails with ClassCastException unless the inflated root is a LinearLayout, matching
      // getRoot's return type.
      return new ClientListBinding((LinearLayout) rootView, clientListHeader, imgLogo, txtTitle, layoutClientList, fragmentContainer, layoutClient, imgClientLogo, txtClientName, txtClientDetail, edtFirstName, edtLastName, edtContact, txtDomain, txtSwitchRegisterType, layoutTerms, imgCheckTerms, btnBack, layoutPrivacy, imgCheckPrivacy, btnAction, btnConfirm, layoutProgress, staffIdTitle, staffIdMessage, staffIdInputLayout, staffIdInput, staffIdSubmit);
    }
    // getResourceName turns the numeric id into its resource name; e.g. a missing txtDomain leaves
    // id = R.id.txtDomain and the text names that entry, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException; bind never returns a binding with any of these fields null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

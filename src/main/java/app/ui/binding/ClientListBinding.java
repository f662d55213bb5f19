package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class ClientListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnChooseLibrary;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnSelectClient;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView checkboxImage;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText edtContact;

  @NonNull
  public final TextView edtFirstName;

  @NonNull
  public final TextView edtLastName;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout frameModal;

  @NonNull
  public final ImageView imgCheckPrivacy;

  @NonNull
  public final ImageView imgCheckTerms;

  @NonNull
  public final ImageView imgClientLogo;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final View inputField;

  @NonNull
  public final LinearLayout layoutClient;

  @NonNull
  public final RecyclerView layoutClientList;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ProgressBar layoutLoading;

  @NonNull
  public final ProgressBar layoutProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView searchField;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final EditText staffIdInput;

  @NonNull
  public final TextView txtClientDescription;

  @NonNull
  public final TextView txtClientName;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtRegisterDomain;

  @NonNull
  public final TextView txtSwitchRegisterType;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView txtDomain;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final TextView txtClientDetail;

  @NonNull
  public final FrameLayout clientList;

  @NonNull
  public final TextView clientListTitle;

  @NonNull
  public final EditText clientSearch;

  @NonNull
  public final LinearLayout clientListHeader;

  @NonNull
  public final TextView staffIdTitle;

  @NonNull
  public final TextView staffIdMessage;

  @NonNull
  public final LinearLayout staffIdInputLayout;

  @NonNull
  public final Button staffIdSubmit;

  public ClientListBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton, @NonNull ImageButton btnBack, @NonNull Button btnChooseLibrary, @NonNull ImageButton btnClose, @NonNull Button btnConfirm, @NonNull Button btnDeleteAccount, @NonNull Button btnLogin, @NonNull Button btnRegister, @NonNull Button btnSelectClient, @NonNull Button btnSubmit, @NonNull ImageView checkImage, @NonNull ImageView checkboxImage, @NonNull Button confirmButton, @NonNull EditText edtContact, @NonNull TextView edtFirstName, @NonNull TextView edtLastName, @NonNull EditText edtPhoneNumber, @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout frameModal, @NonNull ImageView imgCheckPrivacy, @NonNull ImageView imgCheckTerms, @NonNull ImageView imgClientLogo, @NonNull ImageView imgLogo, @NonNull View inputField, @NonNull LinearLayout layoutClient, @NonNull RecyclerView layoutClientList, @NonNull LinearLayout layoutContent, @NonNull ProgressBar layoutLoading, @NonNull ProgressBar layoutProgress, @NonNull ProgressBar progressBar, @NonNull TextView searchField, @NonNull EditText searchInput, @NonNull EditText staffIdInput, @NonNull TextView txtClientDescription, @NonNull TextView txtClientName, @NonNull TextView txtEmail, @NonNull TextView txtRegisterDomain, @NonNull TextView txtSwitchRegisterType, @NonNull TextView txtTitle, @NonNull TextView btnAction, @NonNull TextView txtDomain, @NonNull LinearLayout layoutPrivacy, @NonNull LinearLayout layoutTerms, @NonNull TextView txtClientDetail, @NonNull FrameLayout clientList, @NonNull TextView clientListTitle, @NonNull EditText clientSearch, @NonNull LinearLayout clientListHeader, @NonNull TextView staffIdTitle, @NonNull TextView staffIdMessage, @NonNull LinearLayout staffIdInputLayout, @NonNull Button staffIdSubmit) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.btnBack = btnBack;
    this.btnChooseLibrary = btnChooseLibrary;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.btnSelectClient = btnSelectClient;
    this.btnSubmit = btnSubmit;
    this.checkImage = checkImage;
    this.checkboxImage = checkboxImage;
    this.confirmButton = confirmButton;
    this.edtContact = edtContact;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPhoneNumber = edtPhoneNumber;
    this.fragmentContainer = fragmentContainer;
    this.frameModal = frameModal;
    this.imgCheckPrivacy = imgCheckPrivacy;
    this.imgCheckTerms = imgCheckTerms;
    this.imgClientLogo = imgClientLogo;
    this.imgLogo = imgLogo;
    this.inputField = inputField;
    this.layoutClient = layoutClient;
    this.layoutClientList = layoutClientList;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.searchField = searchField;
    this.searchInput = searchInput;
    this.staffIdInput = staffIdInput;
    this.txtClientDescription = txtClientDescription;
    this.txtClientName = txtClientName;
    this.txtEmail = txtEmail;
    this.txtRegisterDomain = txtRegisterDomain;
    this.txtSwitchRegisterType = txtSwitchRegisterType;
    this.txtTitle = txtTitle;
    this.btnAction = btnAction;
    this.txtDomain = txtDomain;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutTerms = layoutTerms;
    this.txtClientDetail = txtClientDetail;
    this.clientList = clientList;
    this.clientListTitle = clientListTitle;
    this.clientSearch = clientSearch;
    this.clientListHeader = clientListHeader;
    this.staffIdTitle = staffIdTitle;
    this.staffIdMessage = staffIdMessage;
    this.staffIdInputLayout = staffIdInputLayout;
    this.staffIdSubmit = staffIdSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.client_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btnChooseLibrary;
      Button btnChooseLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseLibrary == null) {
        break missingId;
      }
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.btnDeleteAccount;
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }
      id = R.id.btnSelectClient;
      Button btnSelectClient = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectClient == null) {
        break missingId;
      }
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.checkImage;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }
      id = R.id.checkboxImage;
      ImageView checkboxImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImage == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.edtContact;
      EditText edtContact = ViewBindings.findChildViewById(rootView, id);
      if (edtContact == null) {
        break missingId;
      }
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
      id = R.id.edtPhoneNumber;
      EditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.frameModal;
      FrameLayout frameModal = ViewBindings.findChildViewById(rootView, id);
      if (frameModal == null) {
        break missingId;
      }
      id = R.id.imgCheckPrivacy;
      ImageView imgCheckPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckPrivacy == null) {
        break missingId;
      }
      id = R.id.imgCheckTerms;
      ImageView imgCheckTerms = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckTerms == null) {
        break missingId;
      }
      id = R.id.imgClientLogo;
      ImageView imgClientLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgClientLogo == null) {
        break missingId;
      }
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }
      id = R.id.inputField;
      View inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }
      id = R.id.layoutClient;
      LinearLayout layoutClient = ViewBindings.findChildViewById(rootView, id);
      if (layoutClient == null) {
        break missingId;
      }
      id = R.id.layoutClientList;
      RecyclerView layoutClientList = ViewBindings.findChildViewById(rootView, id);
      if (layoutClientList == null) {
        break missingId;
      }
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      id = R.id.layoutLoading;
      ProgressBar layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      id = R.id.layoutProgress;
      ProgressBar layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.searchField;
      TextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }
      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.staffIdInput;
      EditText staffIdInput = ViewBindings.findChildViewById(rootView, id);
      if (staffIdInput == null) {
        break missingId;
      }
      id = R.id.txtClientDescription;
      TextView txtClientDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtClientDescription == null) {
        break missingId;
      }
      id = R.id.txtClientName;
      TextView txtClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtClientName == null) {
        break missingId;
      }
      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }
      id = R.id.txtRegisterDomain;
      TextView txtRegisterDomain = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterDomain == null) {
        break missingId;
      }
      id = R.id.txtSwitchRegisterType;
      TextView txtSwitchRegisterType = ViewBindings.findChildViewById(rootView, id);
      if (txtSwitchRegisterType == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }
      id = R.id.txtDomain;
      TextView txtDomain = ViewBindings.findChildViewById(rootView, id);
      if (txtDomain == null) {
        break missingId;
      }
      id = R.id.layoutPrivacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }
      id = R.id.layoutTerms;
      LinearLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }
      id = R.id.txtClientDetail;
      TextView txtClientDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtClientDetail == null) {
        break missingId;
      }
      id = R.id.clientList;
      FrameLayout clientList = ViewBindings.findChildViewById(rootView, id);
      if (clientList == null) {
        break missingId;
      }
      id = R.id.clientListTitle;
      TextView clientListTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientListTitle == null) {
        break missingId;
      }
      id = R.id.clientSearch;
      EditText clientSearch = ViewBindings.findChildViewById(rootView, id);
      if (clientSearch == null) {
        break missingId;
      }
      id = R.id.clientListHeader;
      LinearLayout clientListHeader = ViewBindings.findChildViewById(rootView, id);
      if (clientListHeader == null) {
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
      id = R.id.staffIdSubmit;
      Button staffIdSubmit = ViewBindings.findChildViewById(rootView, id);
      if (staffIdSubmit == null) {
        break missingId;
      }
      return new ClientListBinding((LinearLayout) rootView, actionButton, btnBack, btnChooseLibrary, btnClose, btnConfirm, btnDeleteAccount, btnLogin, btnRegister, btnSelectClient, btnSubmit, checkImage, checkboxImage, confirmButton, edtContact, edtFirstName, edtLastName, edtPhoneNumber, fragmentContainer, frameModal, imgCheckPrivacy, imgCheckTerms, imgClientLogo, imgLogo, inputField, layoutClient, layoutClientList, layoutContent, layoutLoading, layoutProgress, progressBar, searchField, searchInput, staffIdInput, txtClientDescription, txtClientName, txtEmail, txtRegisterDomain, txtSwitchRegisterType, txtTitle, btnAction, txtDomain, layoutPrivacy, layoutTerms, txtClientDetail, clientList, clientListTitle, clientSearch, clientListHeader, staffIdTitle, staffIdMessage, staffIdInputLayout, staffIdSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

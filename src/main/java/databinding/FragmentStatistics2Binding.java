package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ToolbarBinding;
import com.telvatix.elibrary.android.R;

public final class FragmentStatistics2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnDownLoad;

  @NonNull
  public final ImageButton btnSharePhoto;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final RecyclerView recyclerViewDateRead;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  public FragmentStatistics2Binding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull ImageView btnDownLoad, @NonNull ImageButton btnSharePhoto, @NonNull LinearLayout layoutShare, @NonNull RecyclerView recyclerViewDateRead, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownLoad = btnDownLoad;
    this.btnSharePhoto = btnSharePhoto;
    this.layoutShare = layoutShare;
    this.recyclerViewDateRead = recyclerViewDateRead;
    this.swipeRefresh = swipeRefresh;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatistics2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatistics2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_statistics2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatistics2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btnDownLoad;
      ImageView btnDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnDownLoad == null) {
        break missingId;
      }
      id = R.id.btnSharePhoto;
      ImageButton btnSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSharePhoto == null) {
        break missingId;
      }
      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }
      id = R.id.recyclerViewDateRead;
      RecyclerView recyclerViewDateRead = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDateRead == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.toolbarBinding;
      View toolbarBinding_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding_ == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarBinding_);
      return new FragmentStatistics2Binding((LinearLayout) rootView, btnBack, btnDownLoad, btnSharePhoto, layoutShare, recyclerViewDateRead, swipeRefresh, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

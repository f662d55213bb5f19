/*
 * Holds typed references to the kiosk activity's views, each found once by ID so later code reads
 * fields instead of searching the tree. The static inflate builds the layout and checks each
 * required view in turn. The constructor only stores what it is given, so a caller using it
 * directly must supply the matching views itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.telvatix.elibrary.android.R;

/**
 * View binding for activity_kiosk: the header with its logo, the progress bar, the fragment
 * container and the bottom navigation.
 */
public final class ActivityKioskBinding {
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout headerView;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RadioGroup radioGroupBottomNav;

    public ActivityKioskBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout headerView,
            @NonNull ImageView headerImage, @NonNull ProgressBar progressBar,
            @NonNull RadioGroup radioGroupBottomNav) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.headerImage = headerImage;
        this.progressBar = progressBar;
        this.radioGroupBottomNav = radioGroupBottomNav;
    }

    /** The root view of the layout; callers read it as binding.root. */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKioskBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the root has no container layout
        // params until the caller attaches it.
        View root = inflater.inflate(R.layout.activity_kiosk, null, false);
        // id is reassigned before each lookup, so when one fails the exception below names exactly
        // the view that was missing.
        int id = R.id.headerView;
        FrameLayout headerView = ViewBindings.findChildViewById(root, id);
        if (headerView != null) {
            id = R.id.headerImage;
            ImageView headerImage = ViewBindings.findChildViewById(root, id);
            if (headerImage != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                if (progressBar != null) {
                    id = R.id.radioGroupBottomNav;
                    RadioGroup radioGroupBottomNav = ViewBindings.findChildViewById(root, id);
                    if (radioGroupBottomNav != null) {
                        // The root is cast to LinearLayout, so a layout whose root is another type
                        // fails here with ClassCastException.
                        return new ActivityKioskBinding((LinearLayout) root, headerView, headerImage,
                                progressBar, radioGroupBottomNav);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int ID into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}

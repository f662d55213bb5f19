package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * There is no bind method here, so the caller supplies every view. Arguments must be passed as
 * container, actionButton, recycler, label.
 */
public final class ContributorsPanelBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    @NonNull
    public final RecyclerView recycler;

    public ContributorsPanelBinding(
            @NonNull LinearLayout container,
            @NonNull Button actionButton,
            @NonNull RecyclerView recycler,
            @NonNull TextView label
    ) {
        this.container = container;
        this.actionButton = actionButton;
        this.recycler = recycler;
        this.label = label;
    }
}

package app.kiosk3;

import android.view.View;

import androidx.fragment.app.m_2;

/**
 * Click handler that calls K0(false, false) on the owning BookDetailDialog.
 */
public final class FragmentDismissClickListener implements View.OnClickListener {

    public final BookDetailDialog owner;

    public FragmentDismissClickListener(BookDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        m_2 dialog = this.owner;
        dialog.K0(false, false);
    }
}

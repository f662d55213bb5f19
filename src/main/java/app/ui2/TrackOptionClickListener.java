package app.ui2;

import android.view.View;

/**
 * Handles a click on one row of a popup choice list. position indexes adapter.t.
 */
public final class TrackOptionClickListener implements View.OnClickListener {
    public final com.google.android.exoplayer2.ui.c_2.d_2 adapter;
    public final int position;

    public TrackOptionClickListener(com.google.android.exoplayer2.ui.c_2.d_2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        com.google.android.exoplayer2.ui.c_2.d_2 adapter = this.adapter;
        int selectedIndex = adapter.u;
        int position = this.position;
        com.google.android.exoplayer2.ui.c_2 controlView = adapter.this$0;
        // Picking the row already held in u applies nothing. The popup is dismissed either way.
        if (position != selectedIndex) {
            com.google.android.exoplayer2.ui.c_2.b(controlView, adapter.t[position]);
        }
        controlView.z.dismiss();
    }
}

/*
 * Click listener whose body only reads ClientListBottomSheet.DEFAULT_INDEX, so a click has no
 * visible effect.
 */
package app.clientlist;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = ClientListBottomSheet.DEFAULT_INDEX;
    }
}

/*
 * Posts true to the shared playback isEnded flag on each click; postValue lets this run from any
 * thread.
 */
package app.library.details;

import android.view.View;

import app.notify.PlaybackPrefs;

public final class FlagTrueClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        PlaybackPrefs.INSTANCE.isEnded().postValue(true);
    }
}

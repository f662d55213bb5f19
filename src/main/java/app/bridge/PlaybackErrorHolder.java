package app.bridge;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;

import app.bridge.b_2;

public final class PlaybackErrorHolder implements a8.q_2.a_2 {
    public final PlaybackException error;

    public PlaybackErrorHolder(b_2.a_2 factory, ExoPlaybackException exoPlaybackException) {
        // Kept as its PlaybackException supertype; the factory argument is not stored anywhere.
        this.error = exoPlaybackException;
    }

    @Override
    public final void c(Object obj) {
        ((b_2) obj).T(error);
    }
}

package app.bridge;

import com.google.android.exoplayer2.ExoPlaybackException;

import events.Callbacks;

/**
 * An implementation of {@link Callbacks.Callback} that reports a playback error to the target.
 */
public final class PlaybackErrorCallback implements Callbacks.Callback
{
    public PlaybackErrorCallback(CallbackTarget.Listener callback, ExoPlaybackException error)
    {
    }

    /**
     * The target gets no error details, and it must be a CallbackTarget or the cast throws.
     */
    @Override
    public final void dispatch(Object callback)
    {
        ((CallbackTarget)callback).onError();
    }
}

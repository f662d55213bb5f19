package app.bridge;

import com.google.android.exoplayer2.ExoPlaybackException;

import events.Callbacks;

/**
 * An implementation of {@link Callbacks.Callback} that reports a playback error to the target.
 */
public final class PlaybackErrorCallback implements Callbacks.Callback
{
    public final CallbackTarget.Listener callback;
    public final ExoPlaybackException error;

    public PlaybackErrorCallback(CallbackTarget.Listener callback, ExoPlaybackException error)
    {
        this.callback = callback;
        this.error = error;
    }

    /**
     * The target gets the captured listener and error, and it must be a CallbackTarget or the
     * cast throws.
     */
    @Override
    public final void dispatch(Object target)
    {
        ((CallbackTarget)target).onError(callback, error);
    }
}

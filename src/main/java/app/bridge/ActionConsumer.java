package app.bridge;

import data.Payload;
import events.Callbacks;

/**
 * An implementation of {@link Callbacks.Callback} that hands the captured listener and payload to the target.
 */
public final class ActionConsumer implements Callbacks.Callback
{
    public final CallbackTarget.Listener callback;
    public final Payload payload;

    public ActionConsumer(CallbackTarget.Listener callback, Payload payload)
    {
        this.callback = callback;
        this.payload = payload;
    }

    /**
     * The target must be a CallbackTarget, or the cast throws ClassCastException; the captured
     * listener and payload pass through unchanged.
     */
    @Override
    public final void dispatch(Object target)
    {
        ((CallbackTarget)target).onPayload(callback, payload);
    }
}

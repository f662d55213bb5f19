/*
 * Serves as three callbacks at once: dispatching calls the target's onResume, performing tells a
 * DRM event dispatcher that keys were loaded, and reading file info hands the reader straight to
 * JsonFiles.parse.
 */
package app.bridge;

import android.util.JsonReader;

import events.Action;
import events.Callbacks;
import parsing.JsonFiles;

/**
 * An implementation of {@link Callbacks.Callback} that also reads JSON through {@link JsonFiles}.
 */
public final class FileInfoJsonReader implements Callbacks.Callback, Action, JsonFiles.JsonReadable
{
    public FileInfoJsonReader(int value, CallbackTarget.Listener callback, boolean flag)
    {
    }

    /**
     * The resource must be a DRM event dispatcher, or the cast throws.
     */
    @Override
    public void perform(Object resource)
    {
        ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher)resource).drmKeysLoaded();
    }

    @Override
    public Object readFileInfo(JsonReader reader)
    {
        return JsonFiles.parse(reader);
    }

    @Override
    public void dispatch(Object callback)
    {
        ((CallbackTarget)callback).onResume();
    }
}

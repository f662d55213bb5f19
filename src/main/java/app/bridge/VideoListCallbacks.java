/*
 * Bundles four roles. Dispatching calls the target's onStop, and performing reports removed DRM
 * keys. Reading file info builds a FileInfo from one JSON object, and the insets listener moves
 * the top inset into a view's top padding. Reading JSON is the part with real logic: it walks the
 * fields of one object into a FileInfo builder.
 */
package app.bridge;

import android.util.Base64;
import android.util.JsonReader;
import android.view.View;

import java.io.IOException;

import events.Action;
import events.Callbacks;
import insets.InsetsListener;
import insets.WindowInsetsState;
import parsing.JsonFiles;
import reports.Encodings;
import reports.FileInfo;

public final class VideoListCallbacks implements Callbacks.Callback, Action, JsonFiles.JsonReadable, InsetsListener
{
    public VideoListCallbacks(CallbackTarget.Listener callback, int value)
    {
    }

    @Override
    public void perform(Object resource)
    {
        ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher)resource).drmKeysRemoved();
    }

    /**
     * Expects the reader to be positioned at the start of an object, and leaves it just past that
     * object's end. Keys it does not know are skipped, so extra fields do not break parsing. For
     * example, {"size":42,"extra":1} sets size to 42 and drops extra.
     */
    @Override
    public Object readFileInfo(JsonReader reader) throws IOException
    {
        FileInfo.Builder builder = new FileInfo.Builder();
        reader.beginObject();
        while (reader.hasNext())
        {
            String key = reader.nextName();
            switch (key)
            {
                case "name":
                {
                    String name = reader.nextString();
                    if (name == null)
                    {
                        throw new NullPointerException("Null name");
                    }
                    builder.name = name;
                    continue;
                }
                case "size":
                    builder.size = reader.nextLong();
                    continue;
                case "uuid":
                {
                    // The uuid arrives as Base64 without line wraps, and the decoded bytes become
                    // text in the Encodings charset.
                    byte[] bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                    builder.uuid = new String(bytes, Encodings.CHARSET);
                    continue;
                }
                case "baseAddress":
                    builder.baseAddress = reader.nextLong();
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        return builder.build();
    }

    @Override
    public void dispatch(Object callback)
    {
        ((CallbackTarget)callback).onStop();
    }

    @Override
    public WindowInsetsState applyWindowInsets(View container, WindowInsetsState insets)
    {
        // Pads the container's top by the inset, keeping the other paddings.
        int top = insets.getInsets(1).top;
        // Only the top padding changes, and the insets are returned as received.
        container.setPadding(container.getPaddingLeft(), top, container.getPaddingRight(), container.getPaddingBottom());
        return insets;
    }
}

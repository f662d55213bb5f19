package app.bridge;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;

import java.io.IOException;

import app.bridge.b_2;

public final class JsonBase64Parser implements a8.q_2.a_2, l0.a_2.c_2, Bundleable.Creator, ub.a_2.a_3 {
    public JsonBase64Parser(b_2.a_2 factory, com.google.android.exoplayer2.i_2 info) {
    }

    @Override // ub.a_2.a_3
    public Object b(JsonReader jsonReader) throws IOException {
        String filename = null;
        byte[] contents = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            if (nextName.equals("filename")) {
                filename = jsonReader.nextString();
                if (filename == null) {
                    throw new NullPointerException("Null filename");
                }
            } else if (nextName.equals("contents")) {
                // Invalid Base64 text makes decode throw IllegalArgumentException.
                contents = Base64.decode(jsonReader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
            } else {
                // Unknown fields are skipped, so extra keys never fail the parse.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Both fields are required; with neither present the message reads "Missing required
        // properties: filename contents".
        String missing = filename == null ? " filename" : "";
        if (contents == null) {
            missing = missing.concat(" contents");
        }
        if (missing.isEmpty()) {
            return new tb.g_2(filename, contents);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    @Override // l0.a_2.c_2
    public boolean a() {
        return false;
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Absent keys default to 1.0f for the float and 0 for each int.
        return new b8.z_2(bundle.getFloat(b8.z_2.x, 1.0f), bundle.getInt(b8.z_2.u, 0), bundle.getInt(b8.z_2.v, 0), bundle.getInt(b8.z_2.w, 0));
    }

    @Override
    public void c(Object o) {
        ((b_2) o).Y();
    }
}

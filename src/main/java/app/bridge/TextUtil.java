package app.bridge;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.exoplayer2.Bundleable;
import com.telvatix.elibrary.android.features.kiosk.KioskActivity;

import app.bridge.b_2;

public final class TextUtil implements a8.q_2.a_2, ActivityResultCallback<ActivityResult>, Bundleable.Creator {
    public TextUtil(b_2.a_2 factory, String text) {
    }

    public static String concatStrings(String first, String second) {
        // A null first throws NullPointerException; a null second is appended as the text "null".
        return new StringBuilder(first).append(second).toString();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        int marker = KioskActivity.clinitMarker;
    }

    @Override
    public void c(Object o) {
        ((b_2) o).j0();
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // All key reading is left to the nested builder, which receives the whole bundle.
        return new x7.c0_2(new x7.c0_2.a_2(bundle));
    }
}

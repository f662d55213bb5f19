package app.bridge;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity;
import com.telvatix.elibrary.android.features.preview.PreviewClientActivity;

import app.bridge.b_2;

public final class BannerHost implements a8.q_2.a_2, ActivityResultCallback<ActivityResult>, o0.y_2 {
    public BannerHost(b_2.a_2 factory, com.google.android.exoplayer2.r_2 item) {
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        int marker = PreviewClientActivity.clinitMarker;
    }

    @Override
    public void c(Object o) {
        ((b_2) o).H0();
    }

    @Override
    public o0.j1_2 d(View v, o0.j1_2 insets) {
        int marker = VideoDetailsActivity.clinitMarker;
        aj.l_2.f(v, "v");
        int top = insets.a(1).b;
        // Top padding is replaced, not added to, so repeated inset dispatches never stack; left,
        // right and bottom keep their current values.
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        return insets;
    }
}

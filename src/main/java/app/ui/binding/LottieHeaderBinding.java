package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds a header's icon, Lottie animation view, title and subtitle as public final fields, each
 * set once by the constructor in the order given.
 */
public final class LottieHeaderBinding {
    public final ImageView icon;
    public final LottieAnimationView animation;
    public final TextView title;
    public final TextView subtitle;

    public LottieHeaderBinding(LinearLayout layout, ImageView icon, LottieAnimationView animation, TextView title, TextView subtitle) {
        this.icon      = icon;
        this.animation = animation;
        this.title     = title;
        this.subtitle  = subtitle;
    }
}

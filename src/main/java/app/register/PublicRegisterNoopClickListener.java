package app.register;

import android.view.View;

import com.telvatix.elibrary.android.features.register.PublicRegisterActivity;

/**
 * Holds no state, so one instance can be shared across views.
 */
public final class PublicRegisterNoopClickListener implements View.OnClickListener {

   @Override
    public final void onClick(View view) {
      // Only reads the activity's static field; the click has no other effect.
      int i = PublicRegisterActivity.DEFAULT_FLAG;
  }
}

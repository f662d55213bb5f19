/*
 * Runs the app's launch path inside Robolectric and reports what ends up on screen. start()
 * resolves the launcher class before it touches the backend, so a launcher that is not in the
 * build fails with no server left running. The backend is optional: it is started by reflection
 * and publishes its address through two system properties, which are set before the launcher is
 * created. Control then follows the chain of started activities, and report() walks the last
 * activity's view tree for texts and draws it into a bitmap. The backend is stopped in finally,
 * whether the run succeeds or throws.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (build/start.sh runs it; the normal test run leaves it out).
 * Starts the backend replacement on 127.0.0.1, launches RoutingActivity as the launcher
 * would, follows the activity that it starts, prints that activity's class and visible
 * texts, and writes a PNG screenshot of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

  private static final String LAUNCHER = "com.telvatix.elibrary.android.RoutingActivity";
  private static final String BACKEND = "backend.BackendServer";

  @Test
  public void start() throws Exception {
    Class<? extends Activity> launcher = loadActivity(LAUNCHER);
    Class<?> backend = startBackend();
    try {
      Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
      // The launcher routes and finishes in onCreate while its splash stays up, so it is only
      // created; the activity that it starts is shown.
      Activity activity = Robolectric.buildActivity(launcher, main).create().get();
      // At most three hops. Each hop takes the intent that the current activity started and stops
      // when there is none or when it names no component. It then idles the main looper so that
      // posted work runs before the next check.
      for (int hop = 0; hop < 3; hop++) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
          break;
        }
        activity = Robolectric.buildActivity(loadActivity(next.getComponent().getClassName()), next)
            .setup().get();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
      }
      report(activity);
    } finally {
      if (backend != null) {
        // stop is static, so it is invoked with a null receiver.
        backend.getMethod("stop").invoke(null);
      }
    }
  }

  @SuppressWarnings("unchecked")
  private static Class<? extends Activity> loadActivity(String name) {
    try {
      return (Class<? extends Activity>) Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(name + " is not in the build yet (see build/include.txt):"
          + " the app can't start until its files compile");
    }
  }

  /** Starts the backend replacement on a free port and points the app at it. */
  private static Class<?> startBackend() throws Exception {
    Class<?> server;
    try {
      server = Class.forName(BACKEND);
    } catch (ClassNotFoundException e) {
      System.out.println("backend replacement not in the build yet");
      return null;
    }
    // Port 0 is passed in, and the int that start returns is used as the port; if it returns
    // 45678, the file domain is the base followed by files/.
    int port = (int) server.getMethod("start", int.class).invoke(null, 0);
    String base = "http://127.0.0.1:" + port + "/";
    System.setProperty("elibrary.api_base_url", base);
    System.setProperty("elibrary.s3_domain", base + "files/");
    System.out.println("backend replacement on " + base);
    return server;
  }

  private static void report(Activity activity) throws Exception {
    System.out.println("activity: " + activity.getClass().getName());
    View root = activity.getWindow().getDecorView();
    StringBuilder texts = new StringBuilder();
    collectTexts(root, texts);
    System.out.print(texts);
    // Before layout the decor view can be zero-sized. The 720 by 1280 pixel fallback is the
    // configured 360dp by 640dp at xhdpi's 2x density.
    int width = root.getWidth() > 0 ? root.getWidth() : 720;
    int height = root.getHeight() > 0 ? root.getHeight() : 1280;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory; FileOutputStream throws if the target folder
    // is missing.
    File png = new File("target/start.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + png.getAbsolutePath());
  }

  private static void collectTexts(View view, StringBuilder texts) {
    // Invisible and gone views are skipped together with all their children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) {
        texts.append("  text: ").append(text).append('\n');
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collectTexts(group.getChildAt(i), texts);
      }
    }
  }
}

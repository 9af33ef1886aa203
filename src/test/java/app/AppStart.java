package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrobex.module_main.ui.MainActivity;
import com.ralrobex.module_main.ui.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.base.AppConfig;
import app.testing.Backend;

/**
 * The README's start: the backend stand-in, then the app from its launcher as a phone opens it.
 * Saves what the screen shows to target/start.png and prints its texts. -Dreview=true starts in
 * review mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        // This must run before any activity is built. Boolean.getBoolean is false when the
        // property is unset, so the default is normal mode.
        AppConfig.set(AppConfig.REVIEW_MODE, Boolean.getBoolean("review"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric only records a started activity and never launches it, so the splash's
        // hand-off shows up as a pending intent on its shadow.
        Backend.await("the splash ad to end", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The main screen is built from the splash's intent, so any extras the splash put on it
        // arrive as they would on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        // The condition depends only on real time, so await keeps stepping the main looper for
        // about 3 s and lets the first backend answers land. This stays within await's 10 s limit.
        long settle = System.currentTimeMillis() + 3000;
        Backend.await("the first answers", () -> System.currentTimeMillis() > settle);
        // The decor view is measured and laid out by hand at exactly 480 by 854, so the drawing
        // fills the bitmap created below at the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(854, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 854);
        Bitmap shot = Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + main.getClass().getSimpleName() + " (saved to target/start.png):");
        printTexts(root);
        System.out.println("Server requests: " + backend.server.requests());
    }

    /**
     * Works depth-first. A view that is not VISIBLE (INVISIBLE or GONE) is skipped with all its
     * children, so hidden texts never print. Empty TextViews are skipped too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Walks the app from splash until it reaches home or the update prompt, logging and saving a
 * picture of each screen on the way. start() takes each started intent, builds the named activity
 * with that same intent and repeats. It presses through the intro slide by slide. The static
 * counter orders the PNG names across the whole run.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellera.canadajobs.HomeActivity;
import com.tellera.canadajobs.IntroActivity;
import com.tellera.canadajobs.R;
import com.tellera.canadajobs.ServerTest;
import com.tellera.canadajobs.SplashActivity;
import com.tellera.canadajobs.UpdateYourApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays the host's part. Robolectric creates MyApplication and launches SplashActivity against the
 * job-board stand-in, then follows the screens the app opens by itself, printing each one's class and visible
 * texts and writing a PNG of it to target/screens/. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTest {
    /**
     * Incremented before each file name, so the files sort in the order shown
     * (1-SplashActivity.png, then 2-…). It is never reset within one JVM.
     */
    static int shown;

    @Test
    public void start() throws IOException {
        Activity screen = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Home and the update prompt end the walk, and any other screen is expected to start
        // another.
        while (!(screen instanceof HomeActivity || screen instanceof UpdateYourApp)) {
            Intent next = nextStarted(screen);
            // The next screen is built with the started intent itself, so its extras reach it.
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            // The intro waits for a person: press Next until it finishes.
            while (screen instanceof IntroActivity && shadowOf(screen).peekNextStartedActivity() == null) {
                show(screen).findViewById(R.id.buttonNext).performClick();
            }
            // The intro's slides were already shown one by one, so it is not shown again after its
            // last press.
            if (!(screen instanceof IntroActivity)) show(screen);
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static Activity show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // A view that is not laid out yet has zero size, and createBitmap rejects zero dimensions,
        // so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Draws the whole window, decor included. The class's NATIVE graphics mode is what makes
        // Robolectric render real pixels.
        root.draw(new Canvas(bitmap));
        File png = new File(dir, ++shown + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped with its whole subtree, and empty texts are left out.
        // The walk is depth-first, so texts come in layout order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

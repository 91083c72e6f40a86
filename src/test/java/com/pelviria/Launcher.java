package com.pelviria;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.config.UrlConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of a start, run by the README command: Robolectric builds the Application from the
 * manifest, this starts the launcher activity, lets the main looper run for the splash, prints the
 * texts on the screen and saves target/launcher-N.png; then it closes the app's page and starts it a
 * second time, as a device does when the user opens the app again (the first start shows the first-run
 * guide). -Dpelviria.server=URL points the app at a server through its own setting (UrlConfig),
 * -Dpelviria.wait=ms sets how long the looper runs for each start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launcher {

    @Test
    public void launch() throws Exception {
        String server = System.getProperty("pelviria.server");
        if (server != null && !server.isEmpty()) {
            UrlConfig.setBaseUrl(server);
        }
        for (int start = 1; start <= 2; start++) {
            ActivityController<PelviriaHomeActivity> controller = Robolectric.buildActivity(PelviriaHomeActivity.class).setup();
            long wait = Long.getLong("pelviria.wait", 8000L);
            for (long t = 0; t < wait; t += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            System.out.println("== start " + start + ": " + controller.get().getTopFragment());
            View root = controller.get().getWindow().getDecorView();
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/launcher-" + start + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved to " + png.getAbsolutePath());
            controller.pause().stop().destroy();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

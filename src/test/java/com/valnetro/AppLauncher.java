package com.valnetro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.valnetro.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would (README): the launcher activity, then each activity it starts, until it settles;
 * prints the activity in front and the texts on screen, and saves a screenshot to target/screenshot.png.
 * Run on demand: mvn -q test -Dtest=AppLauncher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Activity front = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most 20 rounds of half a second of looper time; each round follows at most one newly
        // started activity, so a longer chain is cut off.
        for (int step = 0; step < 20; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Wall-clock pause so replies from the stub backend, answered on other threads, can
            // arrive before the next round.
            Thread.sleep(100);
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null) {
                // The started intent is passed on so the new activity sees its extras; it must
                // name an explicit component.
                front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        View screen = front.getWindow().getDecorView();
        System.out.println("Activity in front: " + front.getClass().getName());
        System.out.println("Texts on screen: " + texts(screen));
        // The bitmap takes the decor view's size as laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

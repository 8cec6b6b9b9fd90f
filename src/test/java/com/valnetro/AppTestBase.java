package com.valnetro;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.request.CountryCodeRQST;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub backend started in this process.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port comes from the stub.port system property, 8089 when unset.
        backend.StubBackend.start(Integer.getInteger("stub.port", 8089));
    }

    @AfterClass
    public static void stopBackend() {
        backend.StubBackend.stop();
    }

    /** AppClass initialises WorkManager for each test's application; its instance is process-wide. */
    @After
    public void resetWorkManager() throws Exception {
        // Both static instances are cleared so the next test's application can initialise
        // WorkManager afresh.
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field instance = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Material's SnackbarManager is process-wide: a snackbar left from the last test would be the
     * current one, and a new one waits behind it, held only weakly, so a collection drops it.
     */
    @After
    public void resetSnackbars() throws Exception {
        java.lang.reflect.Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        // With the static cleared, the next test starts with no current snackbar.
        manager.set(null, null);
    }

    /** The texts of the snackbars on the activity's screen. */
    public static List<String> snackbars(Activity a) {
        return snackbars(a.getWindow().getDecorView(), new ArrayList<>());
    }

    private static List<String> snackbars(View v, List<String> found) {
        // Matched by id, so the view with snackbar_text must be a TextView.
        if (v.getId() == R.id.snackbar_text) found.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) snackbars(((ViewGroup) v).getChildAt(i), found);
        return found;
    }

    /** Lets the snackbars on screen time out, with the clock moving, so that the next one shows at once rather than waiting behind them. */
    public static void snackbarsGone(Activity a) {
        // At most 100 steps of 100 ms, ten seconds of looper time.
        for (int i = 0; i < 100 && !snackbars(a).isEmpty(); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(snackbars(a).isEmpty());
    }

    public static DataManager dataManager() {
        return AppClass.getApplicationComponent().dataManager();
    }

    /** A session as the splash screen makes it: the issued token, and a language when one is given. */
    public static DataManager session(String languageId) {
        DataManager dataManager = dataManager();
        // blockingFirst holds the test thread until the backend answers; the issued key is stored
        // as the splash screen would.
        dataManager.setAuthKey(dataManager.startApp("YOUR_AUTHORIZATION_TOKEN", new CountryCodeRQST("in")).blockingFirst().getAuthKey());
        dataManager.setSelectedLanguage(languageId);
        return dataManager;
    }

    /** The texts of the shown text views under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so none of its descendants' texts
        // are taken.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Runs the main looper until the condition holds; the backend answers on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall clock; the looper clock does not move in this loop.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idle runs only tasks already due, with the clock held.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last pass runs work posted by the reply that met the condition, before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}

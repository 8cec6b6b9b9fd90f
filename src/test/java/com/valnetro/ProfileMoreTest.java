/*
 * Robolectric tests for the profile, more, about and notification screens reached from
 * MainActivity, the error page that failed requests open, and the upload of a new push token. Each
 * test makes a session with session("1") or logIn(), then builds a fresh MainActivity through
 * home(), which waits until the home list has items. It reaches the screen under test either by
 * selecting a bottom tab or by navigating the NavController. The tests click views and read
 * results back from the activity's shadow: intents it started and, for the error page, a result
 * handed back with receiveResult. The custom runner and the RxJava scheduler hook are set for the
 * whole class and for each test.
 */
package com.valnetro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.request.AddToCartRequest;
import com.valnetro.data.model.api.request.LoginRequestData;
import com.valnetro.data.model.api.response.CourseDetailsResponse;
import com.valnetro.data.model.api.response.LoginResponse;
import com.valnetro.ui.auth_activity.AuthActivity;
import com.valnetro.ui.error_on_activity.ErrorActivity;
import com.valnetro.ui.main.MainActivity;
import com.valnetro.work.update_firebase_token.MyFirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowBuild;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ProfileMoreTest.Runner.class)
public class ProfileMoreTest extends AppTestBase {

    /** Build.VERSION_CODES as on a device: UpdateFTWorker reads every field as an int; the sandbox adds an Object one. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // The builder wraps the default configuration, so every other instrumentation rule
            // stays in force. Only Build$VERSION_CODES is loaded uninstrumented, and the last test
            // depends on that too when it looks up the reported OS version field by name.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquireClass("android.os.Build$VERSION_CODES").build();
        }
    }

    /** Guests get the login pop-up 10 s after home loads; its timer is held so it stays off the screens under test. */
    @Before
    public void holdTimers() {
        // The handler builds a new TestScheduler on each request and keeps no reference to it, so
        // nothing can advance its clock. Any work delayed on the computation scheduler therefore
        // never runs.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
    }

    @After
    public void releaseTimers() {
        // Passing null restores RxJava's default computation scheduler, so later test classes in
        // the same JVM get real timers again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void profileShowsTheStoredAccountAndAGuestGetsLoginOrSignUp() {
        // Only a session is made and no login, so the profile is expected to show the guest view
        // and hide accountContainer.
        session("1");
        MainActivity main = open(R.id.profileFragment);
        assertEquals(View.GONE, main.findViewById(R.id.accountContainer).getVisibility());
        int[] buttons = {R.id.loginBtn, R.id.signUpBtn};
        // Index 0 is the login button and must carry LOG_IN; index 1 is sign up and must carry
        // SIGN_IN. getNextStartedActivity consumes each intent, so every click is checked against
        // its own intent only.
        for (int i = 0; i < 2; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(AuthActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i == 0 ? AuthActivity.LOG_IN : AuthActivity.SIGN_IN, intent.getIntExtra(AuthActivity.AUTH_TYPE, -1));
        }

        // logIn stores the login response, and the email flag is then overridden afterwards. The
        // MainActivity built on the next line reads these stored values.
        logIn().setEmailVerified(true); // as the verify screen stores it
        main = open(R.id.profileFragment);
        assertEquals(View.GONE, main.findViewById(R.id.guestContainer).getVisibility());
        List<String> shown = texts(main.findViewById(R.id.nav_host_fragment));
        // Putting the whole list in the message shows every collected text when one of the three
        // account values is missing.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Demo Learner", "demo@valnetro.test", "9876543210")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.emailVerifiedTV).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.verifyEmailBtn).getVisibility());
        // The mobile flag comes from the login response and is expected to be false, so its label
        // is hidden and its verify button is shown.
        assertEquals(View.GONE, main.findViewById(R.id.mobileVerifiedTV).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.verifyMobileBtn).getVisibility());
    }

    @Test
    public void moreOpensItsScreensWithTheirToolbarTitles() {
        session("1");
        MainActivity main = open(R.id.moreFragment);
        NavController nav = nav(main);
        TextView title = main.findViewById(R.id.title_tool_bar);
        assertEquals("More", title.getText().toString());
        // links, screens and titles are parallel arrays indexed together. A null title means that
        // destination hides the toolbar, so only the toolbar's visibility is checked for it.
        int[] links = {R.id.paymentHistoryTV, R.id.recentActivityTV, R.id.notificationTV, R.id.aboutTV};
        int[] screens = {R.id.paymentHistoryFragment, R.id.recentActivityFragment, R.id.notificationFragment, R.id.aboutFragment};
        String[] titles = {"Payment history", "My activities", null, null};
        for (int i = 0; i < links.length; i++) {
            main.findViewById(links[i]).performClick();
            // The navigation completes asynchronously, so the test polls until the destination is
            // no longer the more screen before reading it.
            waitFor(() -> nav.getCurrentDestination().getId() != R.id.moreFragment);
            assertEquals(screens[i], nav.getCurrentDestination().getId());
            assertEquals(titles[i] == null ? View.GONE : View.VISIBLE, main.findViewById(R.id.toolbar).getVisibility());
            if (titles[i] != null) assertEquals(titles[i], title.getText().toString());
            // Back pops to the more screen, and the shared toolbar title must change back to
            // "More" before the next link is tried.
            main.onBackPressed();
            waitFor(() -> nav.getCurrentDestination().getId() == R.id.moreFragment);
            assertEquals("More", title.getText().toString());
        }
    }

    @Test
    public void aboutShowsTheBackendTextsAndTheEmailOpensMail() {
        session("1");
        MainActivity main = open(R.id.aboutFragment);
        TextView email = main.findViewById(R.id.emailTV);
        // The about texts arrive from the backend, so the test waits until the email field is
        // filled before it collects any text.
        waitFor(() -> email.getText().length() > 0);
        List<String> shown = texts(main.findViewById(R.id.aboutContainer));
        assertTrue(shown.toString(), shown.contains("Valnetro Learning, 12 Harbour Road, Kochi 682001, India"));
        assertTrue(shown.toString(), shown.contains("© 2024 Valnetro Learning"));
        // The first text collected from aboutContainer is expected to be the descriptive
        // paragraph.
        assertTrue(shown.get(0).startsWith("Valnetro helps you speak"));
        assertEquals("Gios English 1.0", ((TextView) main.findViewById(R.id.verNameTV)).getText().toString());
        // Tapping the email must start an ACTION_VIEW intent whose data is a mailto URI.
        email.performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:support@valnetro.test", mail.getDataString());
    }

    @Test
    public void notificationsOpenTheCartCourseDetailsOrCourseAndNoneSaysSo() {
        DataManager dm = session("1");
        // The first subscription plan of course 1 is read from the backend, so the cart line built
        // below carries a real price id, level and secondary price.
        CourseDetailsResponse course = dm.getCourseDetails(dm.getAuthKey(), "1").blockingFirst();
        CourseDetailsResponse.CourseSubscriptionType plan = course.getCourseSubscriptionTypes().get(0);
        ArrayList<AddToCartRequest.Cart> cart = new ArrayList<>();
        cart.add(new AddToCartRequest.Cart(0, "1", "", plan.isLevelWise(), "1", "", plan.getPriceID(), plan.getLevelID(), plan.getSecondaryPrice()));
        dm.addToCart(dm.getAuthKey(), new AddToCartRequest(cart)).blockingFirst();
        MainActivity main = open(R.id.notificationFragment);
        NavController nav = nav(main);
        RecyclerView list = main.findViewById(R.id.notificationRv);
        // With one item in the cart, the list is expected to hold three rows, the first being the
        // cart notification.
        waitFor(() -> list.getChildCount() == 3);
        String[] titles = {"Your cart is waiting", "Featured course", "Free course"};
        int[] screens = {R.id.cartFragment, R.id.courseDetailsFragment, R.id.courseFragment};
        for (int i = 0; i < titles.length; i++) {
            String t = titles[i];
            // Each row is found by its title rather than its position, and the test waits until
            // that row is laid out.
            waitFor(() -> row(list, t) != null);
            row(list, t).performClick();
            assertEquals(screens[i], nav.getCurrentDestination().getId());
            // The course rows must pass a course_key that parses to a positive int. A non-numeric
            // key makes parseInt throw, which fails the test.
            if (i > 0) assertTrue(Integer.parseInt(nav.getCurrentBackStackEntry().getArguments().getString("course_key")) > 0);
            if (i == 2) assertFalse(nav.getCurrentBackStackEntry().getArguments().getString("course_name").isEmpty());
            // Popping back returns to the notification list before the next row is tapped.
            nav.popBackStack();
        }
        assertEquals(View.GONE, main.findViewById(R.id.noNotification).getVisibility());

        // After a login with an empty cart, no notifications are expected, so noNotification
        // becomes visible and the list is hidden.
        logIn();
        MainActivity empty = open(R.id.notificationFragment);
        waitFor(() -> empty.findViewById(R.id.noNotification).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.notificationRv).getVisibility());
    }

    @Test
    public void failedCallsOpenTheErrorPageAndRetryReloads() throws Exception {
        session("1");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept here so it can be restored before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        MainActivity main = home();
        // With no active network, navigating to about is expected to start ErrorActivity instead
        // of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        nav(main).navigate(R.id.aboutFragment);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent request = shadowOf(main).getNextStartedActivity();
        ErrorActivity page = errorPage(request, "No Internet connection", "Check your connection and try again.");
        // The network is restored before Retry so that the reload can succeed and fill the email
        // field.
        shadowOf(cm).setActiveNetworkInfo(online);
        retry(main, request, page);
        waitFor(() -> ((TextView) main.findViewById(R.id.emailTV)).getText().length() > 0);

        MainActivity list = home();
        // Stopping the backend makes the notification request fail, which must produce the generic
        // API-failure page. The finally block restarts it on the stub.port property (8089 if
        // unset) even when waitFor throws, so later tests still have a backend.
        backend.StubBackend.stop();
        try {
            nav(list).navigate(R.id.notificationFragment);
            waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        } finally {
            backend.StubBackend.start(Integer.getInteger("stub.port", 8089));
        }
        request = shadowOf(list).getNextStartedActivity();
        page = errorPage(request, "Oops!", list.getString(R.string.common_text_api_failure_message));
        // A new session is made against the restarted backend before the retry.
        session("1");
        retry(list, request, page);
        // This session has nothing in its cart, so the list is expected to hold two rows instead
        // of three.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.notificationRv)).getChildCount() == 2);

        MainActivity address = home();
        // An auth key the backend does not accept makes the add-address screen open the "No data"
        // error page.
        dataManager().setAuthKey("expired");
        nav(address).navigate(R.id.addAddressFragment);
        waitFor(() -> shadowOf(address).peekNextStartedActivity() != null);
        errorPage(shadowOf(address).getNextStartedActivity(), "No data", "There is nothing to show here yet.");
    }

    @Test
    public void aNewPushTokenIsSentWithTheDeviceDetails() throws Exception {
        DataManager dm = session("1");
        Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The manifest must route the messaging action to MyFirebaseMessagingService, otherwise
        // the service is never reached on a device.
        assertEquals(MyFirebaseMessagingService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        // The expected DeviceName below is the manufacturer with its first letter capitalised,
        // then a space, then the model.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G991B");
        // Passing a NEW_TOKEN intent with a token extra through handleIntent delivers a new token
        // the way the messaging library does on a device.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));
        // Reflection reads the backend's static backend field, then its tokens map keyed by auth
        // key, then that user's devices list. The list is read live, so the wait below sees the
        // upload when it arrives.
        Object server = field(backend.StubBackend.class, "backend").get(null);
        Object user = ((Map<?, ?>) field(server.getClass(), "tokens").get(server)).get(dm.getAuthKey());
        List<?> devices = (List<?>) field(user.getClass(), "devices").get(user);
        // The token is uploaded asynchronously, so the test waits for the first device entry to
        // appear.
        waitFor(() -> !devices.isEmpty());
        JsonObject device = (JsonObject) devices.get(0);
        assertEquals("fcm-token-1", device.get("RegistrationKey").getAsString());
        assertEquals(1, device.get("DeviceType").getAsInt());
        assertEquals("Samsung SM-G991B", device.get("DeviceName").getAsString());
        // OSVersion holds the name of a VERSION_CODES field. Reading that field's int must give
        // the running SDK_INT.
        assertEquals(Build.VERSION.SDK_INT, Build.VERSION_CODES.class.getField(device.get("OSVersion").getAsString()).getInt(null));
    }

    /** MainActivity, once home has loaded, showing the destination. */
    private static MainActivity open(int destination) {
        MainActivity main = home();
        // Profile and more are bottom tabs, so they are selected through the bottom navigation
        // view. Every other destination is navigated to directly.
        if (destination == R.id.profileFragment || destination == R.id.moreFragment) {
            ((BottomNavigationView) main.findViewById(R.id.home_bottom_navigation)).setSelectedItemId(destination);
        } else {
            nav(main).navigate(destination);
        }
        // Idling the main looper runs the pending fragment transaction, so the destination check
        // below sees the new screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(destination, nav(main).getCurrentDestination().getId());
        return main;
    }

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.home_recycler_view);
        // The activity counts as loaded once the home list has an adapter with at least one item.
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        return main;
    }

    private static NavController nav(Activity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    /** The demo customer logged in as LoginViewModel stores it. */
    private static DataManager logIn() {
        DataManager dm = session("1");
        // The login uses the session's key, and the returned token replaces it as the auth key for
        // all later calls.
        LoginResponse r = dm.login(dm.getAuthKey(), new LoginRequestData("demo123", false, "demo@valnetro.test", "in")).blockingFirst();
        dm.setAuthKey(r.getTocken());
        dm.setMobile(r.getMobile());
        dm.setName(r.getName());
        dm.setEmail(r.getEmail());
        dm.setMobileVerified(r.isMobileVerified());
        dm.setEmailVerified(r.isEmailVerified());
        dm.setIsLogged(true);
        return dm;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children currently laid out are searched, and the first child containing the
            // title wins. The method returns null when no child matches, which lets callers poll.
            if (texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        return null;
    }

    private static ErrorActivity errorPage(Intent request, String message, String description) {
        assertEquals(ErrorActivity.class.getName(), request.getComponent().getClassName());
        // The page is built from the captured intent, so the message and description it shows come
        // from that intent's extras.
        ErrorActivity page = Robolectric.buildActivity(ErrorActivity.class, request).setup().get();
        assertEquals(message, ((TextView) page.findViewById(R.id.errorMessageTV)).getText().toString());
        assertEquals(description, ((TextView) page.findViewById(R.id.errorMessageDescTV)).getText().toString());
        return page;
    }

    /** Retry on the error page, its result handed back to the screen that opened it. */
    private static void retry(Activity main, Intent request, ErrorActivity page) {
        page.findViewById(R.id.retryBtn).performClick();
        // Retry must finish the page. Its result code and intent are then delivered to the opener
        // as an activity result, which is what makes the opener reload.
        assertTrue(page.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    private static Field field(Class<?> c, String name) throws Exception {
        // getDeclaredField finds private fields of c itself but not inherited ones, and
        // setAccessible allows reading them.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}

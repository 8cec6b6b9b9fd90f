/*
 * Robolectric tests of the account flows (login, sign-up, password reset, mobile and email
 * verification, and the guest login pop-up) run against a stub backend started before each test.
 * The backend prints each OTP it issues to stdout. The @Before tees System.out into log, and otps
 * and lastOtp pull the six-digit codes out of it by kind. Each test drives the real activities
 * with the click and type helpers and uses waitFor for asynchronous results. It then checks
 * TextInputLayout errors, snackbars, started activities, navigation destinations and what
 * DataManager stored. Tests that swap RxJava schedulers for TestSchedulers restore them in
 * finally.
 */
package com.valnetro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.request.LoginRequestData;
import com.valnetro.data.model.api.response.LoginResponse;
import com.valnetro.ui.auth_activity.AuthActivity;
import com.valnetro.ui.login_popup.LoginPopupFragment;
import com.valnetro.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {
    /**
     * The demo account used throughout; its password demo123 and mobile 9876543210 appear in the
     * tests below.
     */
    private static final String DEMO = "demo@valnetro.test";
    /**
     * Collects everything printed during a test so that otps can search it. StringBuffer's methods
     * are synchronized, so each append completes before another starts.
     */
    private final StringBuffer log = new StringBuffer();
    private PrintStream out;

    /** A fresh backend per test (a reset changes the demo password); stdout is teed to read the OTPs it prints. */
    @Before
    public void freshBackendAndTee() throws Exception {
        // The port comes from the stub.port system property and defaults to 8089.
        backend.StubBackend.start(Integer.getInteger("stub.port", 8089));
        out = System.out;
        // With autoflush on, each println is flushed as soon as it is written.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                // Each byte goes to the real stream unchanged and is also appended as a char,
                // which is enough to match the ASCII OTP lines.
                out.write(b);
                log.append((char) b);
            }
        }, true));
    }

    @After
    public void restoreOut() {
        // Restores stdout so later tests don't keep writing into this instance's log.
        System.setOut(out);
    }

    @Test
    public void loginStoresTheCustomerAndOpensMain() {
        DataManager dm = session("1");
        // The token held before login; the test checks that login replaces it.
        String guestToken = dm.getAuthKey();
        AuthActivity auth = auth(new Intent());
        // Spaces around the email check that login still succeeds when the address is padded.
        type(auth, R.id.emailLoginET, " " + DEMO + " ");
        type(auth, R.id.passwordLoginET, "demo123");
        click(auth, R.id.signInBTN);
        assertOpensMain(auth, "Successfully logged in");
        assertNotEquals(guestToken, dm.getAuthKey());
        assertTrue(dm.isLogged());
        // Name, email and mobile stored from the login response, in the format built by profile.
        assertEquals("Demo Learner|" + DEMO + "|9876543210", profile(dm));
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheBackendsMessage() {
        DataManager dm = session("1");
        AuthActivity auth = auth(new Intent());
        click(auth, R.id.signInBTN);
        // With both fields empty, each layout shows its own message; errors joins them with a pipe
        // after each one.
        assertEquals("Please enter Email/Mobile|Enter password|", errors(auth, R.id.emailLoginLT, R.id.passwordLoginLT));

        type(auth, R.id.emailLoginET, "9876543210");
        type(auth, R.id.passwordLoginET, "wrong1");
        click(auth, R.id.signInBTN);
        waitFor(() -> snackbars(auth).contains("Incorrect password"));
        // After the backend rejects the password, the snackbar carries its message and the earlier
        // field errors are cleared to null.
        assertEquals("null|null|", errors(auth, R.id.emailLoginLT, R.id.passwordLoginLT));
        assertFalse(dm.isLogged());
        assertNull(shadowOf(auth).peekNextStartedActivity());
    }

    @Test
    public void signUpRegistersTheCustomerOnTheCurrentToken() {
        DataManager dm = session("1");
        String token = dm.getAuthKey();
        AuthActivity auth = signUpScreen();
        Spinner currency = auth.findViewById(R.id.currencySpinner);
        // The item at index 2 is USD. Selecting it is checked at the end as country id 3 in the
        // audience list for the token.
        assertEquals("USD ($)", currency.getAdapter().getItem(2));
        currency.setSelection(2);
        fillSignUp(auth, "Asha Rao", "asha@valnetro.test", "9123456780", "secret1");
        click(auth, R.id.signUpBtn);
        assertOpensMain(auth, "You are registered");
        assertTrue(dm.isLogged());
        // Unlike login, sign-up keeps the guest token as the account's auth key.
        assertEquals(token, dm.getAuthKey());
        assertEquals("Asha Rao|asha@valnetro.test|9123456780", profile(dm));
        assertEquals(3, dm.getAudienceList(token).blockingFirst().getCountryID());
    }

    @Test
    public void signUpChecksEachField() {
        session("1");
        AuthActivity auth = signUpScreen();
        // Clears the +91 that signUpScreen found prefilled, so the country-code error shows too.
        type(auth, R.id.countryCodeET, "");
        click(auth, R.id.signUpBtn);
        int[] fields = {R.id.nameCALT, R.id.emailCALT, R.id.phoneLE, R.id.passwordCALT, R.id.countryCodeLE};
        assertEquals("Your sweet name please|Enter your Email Id|Enter your Phone number|Enter a password|Enter country code|", errors(auth, fields));
        // No occupation is chosen yet, so the spinner error is visible. At the second attempt,
        // fillSignUp's occupation choice hides it.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.spinnerErrorTV).getVisibility());

        // Each value fails differently: an email with no domain, letters in the phone and a
        // three-character password. The name Asha passes.
        fillSignUp(auth, "Asha", "asha@", "12ab", "abc");
        click(auth, R.id.signUpBtn);
        assertEquals("null|Enter valid Email Id|Enter valid Phone number|Password must contain six characters|null|", errors(auth, fields));
        assertEquals(View.GONE, auth.findViewById(R.id.spinnerErrorTV).getVisibility());

        // The form is valid, but the demo email already exists, so the backend's message appears
        // and Main is not opened.
        fillSignUp(auth, "Asha", DEMO, "9123456780", "secret1");
        click(auth, R.id.signUpBtn);
        waitFor(() -> snackbars(auth).contains("This email is already registered"));
        assertNull(shadowOf(auth).peekNextStartedActivity());
    }

    @Test
    public void signUpTappedWhileItsListsLoadAsksForThem() {
        session("1");
        // Parks io and computation work on TestSchedulers, so the test decides when the sign-up
        // lists load.
        TestScheduler io = new TestScheduler(), computation = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        RxJavaPlugins.setComputationSchedulerHandler(s -> computation);
        try {
            AuthActivity auth = auth(new Intent().putExtra(AuthActivity.AUTH_TYPE, AuthActivity.SIGN_IN));
            click(auth, R.id.signUpBtn);
            // Tapped before any list has loaded, the form shows the spinner error.
            assertEquals(View.VISIBLE, auth.findViewById(R.id.spinnerErrorTV).getVisibility());

            // Runs the queued loads, then idles the main looper so their results reach the
            // spinners.
            io.triggerActions();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            fillSignUp(auth, "Asha Rao", "asha@valnetro.test", "9123456780", "secret1");
            click(auth, R.id.signUpBtn);
            // Flushes io again. With an occupation chosen but no currency, the screen asks for a
            // currency and no activity starts.
            io.triggerActions();
            waitFor(() -> snackbars(auth).contains("Choose a currency"));
            assertNull(shadowOf(auth).peekNextStartedActivity());
        } finally {
            // Resetting the handlers in finally gives later tests the real schedulers even after a
            // failure.
            RxJavaPlugins.setIoSchedulerHandler(null);
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void passwordResetWithTheIssuedOtpLogsIn() {
        DataManager dm = session("1");
        String guestToken = dm.getAuthKey();
        AuthActivity auth = forgotPasswordScreen();
        toNewPasswordScreen(auth);
        type(auth, R.id.password1ET, "newpass1");
        type(auth, R.id.password2ET, "newpass1");
        click(auth, R.id.changePasswordBtn);
        assertOpensMain(auth, "Password reset successfully");
        assertTrue(dm.isLogged());
        assertNotEquals(guestToken, dm.getAuthKey());
        assertEquals("Demo Learner|" + DEMO + "|9876543210", profile(dm));
        // Logging in again with the new password shows the reset reached the backend.
        assertTrue(dm.login(guestToken, new LoginRequestData("newpass1", false, DEMO, "in")).blockingFirst().isSuccess());
    }

    @Test
    public void passwordResetChecksEachStep() {
        session("1");
        AuthActivity auth = forgotPasswordScreen();
        click(auth, R.id.sendBTN);
        // An empty field fails on the screen before any request is made.
        assertEquals("Fill the blank|", errors(auth, R.id.phoneFogotTL));
        type(auth, R.id.phoneFogotET, "nobody@valnetro.test");
        click(auth, R.id.sendBTN);
        waitFor(() -> snackbars(auth).contains("No account found for this email or mobile"));
        snackbarsGone(auth);
        type(auth, R.id.phoneFogotET, "9876543210");
        click(auth, R.id.sendBTN);
        at(auth, R.id.OTPVerificationFragment);

        // Checks the messages for empty, short and wrong codes against the first issued code.
        checkOtpMessages(auth, lastOtp("reset"));
        click(auth, R.id.resendButton);
        // Resend must print a second reset code, and lastOtp then returns that newer one.
        waitFor(() -> snackbars(auth).contains("Verification code successfully sent.") && otps("reset").size() == 2);
        type(auth, R.id.otp_view, lastOtp("reset"));
        click(auth, R.id.confirmBTN);
        at(auth, R.id.updatePasswordFragment);

        // Each case gives the first field, the second field and the expected errors. " abc  " is
        // six characters with its spaces yet gets the length error, so the password is trimmed
        // before the check. In the mismatch case only the second field shows an error.
        String[][] cases = {{"", "", "Type new password|null|"}, {" abc  ", "abc", "minimum 6 characters required|null|"},
                {"secret1", "secret2", "null|Enter same password|"}};
        for (String[] c : cases) {
            type(auth, R.id.password1ET, c[0]);
            type(auth, R.id.password2ET, c[1]);
            click(auth, R.id.changePasswordBtn);
            assertEquals(c[2], errors(auth, R.id.password1EL, R.id.password2EL));
        }
        // None of the invalid attempts leaves the auth screen.
        assertNull(shadowOf(auth).peekNextStartedActivity());
    }

    @Test
    public void verifyingTheMobileFromProfileStoresTheFlag() {
        // The login is stored through DataManager, without going through the UI.
        DataManager dm = loggedIn();
        MainActivity main = profileScreen();
        // The mobile is not verified yet, so the badge is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.mobileVerifiedTV).getVisibility());
        click(main, R.id.verifyMobileBtn);
        waitFor(() -> !otps("mobile").isEmpty());
        // The SMS comes through the User Consent broadcast; the consent screen hands back its text.
        main.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, new Intent("sms.consent")), SmsRetriever.SEND_PERMISSION);
        // The app starts the consent intent for a result. The test answers with RESULT_OK and an
        // SMS whose text also holds another number, Ref 42, besides the six-digit code.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your ValneTro code is " + lastOtp("mobile") + ". Ref 42"));
        waitFor(() -> destination(main) == R.id.profileFragment);
        assertTrue(snackbars(main).contains("Successfully Verified"));
        // Only the mobile flag is set; the email stays unverified and its button stays visible.
        assertTrue(dm.isMobileVerified());
        assertFalse(dm.isEmailVerified());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mobileVerifiedTV).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.verifyMobileBtn).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.verifyEmailBtn).getVisibility());
    }

    @Test
    public void verifyingTheEmailChecksTheCode() {
        DataManager dm = loggedIn();
        MainActivity main = profileScreen();
        click(main, R.id.verifyEmailBtn);
        // The code has been sent and the timer is shown; resend stays hidden while the timer is
        // visible.
        waitFor(() -> !otps("mail").isEmpty() && main.findViewById(R.id.timer).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.resendButton).getVisibility());
        checkOtpMessages(main, lastOtp("mail"));
        // Wrong codes keep the user on the verification screen and leave the flag unset.
        assertEquals(R.id.verifyMobMailFragment, destination(main));
        assertFalse(dm.isEmailVerified());
    }

    @Test
    public void leavingTheCodeScreensUnregistersTheirSmsReceivers() {
        loggedIn();
        MainActivity main = profileScreen();
        click(main, R.id.verifyEmailBtn);
        // Exactly one SMS receiver is registered while the code screen is shown, and popping the
        // screen must unregister it.
        waitFor(() -> destination(main) == R.id.verifyMobMailFragment && smsReceivers() == 1);
        Navigation.findNavController(main, R.id.nav_host_fragment).popBackStack();
        waitFor(() -> smsReceivers() == 0);

        // The controller is kept so the activity can be recreated and then destroyed.
        ActivityController<AuthActivity> controller = Robolectric.buildActivity(AuthActivity.class, new Intent()).setup();
        AuthActivity auth = controller.get();
        click(auth, R.id.forgotPassword);
        at(auth, R.id.forgotPasswordFragment);
        toNewPasswordScreen(auth);
        assertEquals(1, smsReceivers());
        // Restored on the back stack, the code screen is never set up again and has none to drop
        controller.recreate().pause().stop().destroy();
        // Destroying the recreated activity leaves no SMS receiver registered.
        assertEquals(0, smsReceivers());
    }

    private static int smsReceivers() {
        // Counts the receivers registered in the Robolectric application for the SMS-retrieved
        // action.
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)).size();
    }

    @Test
    public void guestLoginPopUpFromHomeOpensLoginOrSignUp() {
        // The pop-up's timing runs on the computation scheduler. Each check advances this clock by
        // one second until the pop-up exists.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            session("1");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Index i pairs the button, the AUTH_TYPE extra expected (0 for login, 1 for sign-up)
            // and the first auth screen.
            int[] buttons = {R.id.loginBtn, R.id.signUpBtn}, screens = {R.id.loginFragment2, R.id.createAccountFragment2};
            for (int i = 0; i < 2; i++) {
                // The first round waits for the pop-up to show on its own; the second opens it
                // again through showLoginPopUp.
                if (i == 1) main.showLoginPopUp();
                waitFor(() -> {
                    clock.advanceTimeBy(1, TimeUnit.SECONDS);
                    return popup(main) != null;
                });
                popup(main).getView().findViewById(buttons[i]).performClick();
                Intent intent = shadowOf(main).getNextStartedActivity();
                assertEquals(AuthActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(i, intent.getIntExtra(AuthActivity.AUTH_TYPE, -1));
                assertEquals(screens[i], Navigation.findNavController(auth(intent), R.id.nav_host_fragment_auth).getCurrentDestination().getId());
                // The pop-up must be gone before the next round, so that round finds the newly
                // shown one.
                waitFor(() -> popup(main) == null);
            }
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /**
     * Returns a LoginPopupFragment in the nav host only while it has a view; one without a view
     * counts as absent.
     */
    private static Fragment popup(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments()) {
            if (f instanceof LoginPopupFragment && f.getView() != null) return f;
        }
        return null;
    }

    private static void checkOtpMessages(Activity a, String issued) {
        // The cases are empty, three digits, then a six-digit code that differs from the issued
        // one. If the issued code is 000000, 111111 is used instead.
        String[][] cases = {{"", "Enter verification code."}, {"123", "Enter correct verification code."},
                {issued.equals("000000") ? "111111" : "000000", "Invalid OTP"}};
        for (String[] c : cases) {
            type(a, R.id.otp_view, c[0]);
            click(a, R.id.confirmBTN);
            waitFor(() -> snackbars(a).contains(c[1]));
            snackbarsGone(a);
        }
    }

    private static AuthActivity auth(Intent intent) {
        return Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
    }

    private static void at(AuthActivity auth, int destination) {
        NavController nav = Navigation.findNavController(auth, R.id.nav_host_fragment_auth);
        // Waits rather than asserting at once, since the destination may change after the click
        // returns.
        waitFor(() -> nav.getCurrentDestination().getId() == destination);
    }

    private static AuthActivity forgotPasswordScreen() {
        AuthActivity auth = auth(new Intent());
        click(auth, R.id.forgotPassword);
        at(auth, R.id.forgotPasswordFragment);
        return auth;
    }

    /** From the forgot-password screen, sends the demo account's code and enters it. */
    private void toNewPasswordScreen(AuthActivity auth) {
        type(auth, R.id.phoneFogotET, DEMO);
        click(auth, R.id.sendBTN);
        at(auth, R.id.OTPVerificationFragment);
        type(auth, R.id.otp_view, lastOtp("reset"));
        click(auth, R.id.confirmBTN);
        at(auth, R.id.updatePasswordFragment);
    }

    private static AuthActivity signUpScreen() {
        // With the AUTH_TYPE extra set to SIGN_IN, the sign-up form that the checks below read is
        // shown.
        AuthActivity auth = auth(new Intent().putExtra(AuthActivity.AUTH_TYPE, AuthActivity.SIGN_IN));
        Spinner occupation = auth.findViewById(R.id.occupationSpinner);
        // Both spinners' adapters arrive asynchronously, so wait for both before reading them.
        waitFor(() -> occupation.getAdapter() != null && ((Spinner) auth.findViewById(R.id.currencySpinner)).getAdapter() != null);
        // Item 0 of the occupation list is the OCCUPATION prompt, not a choice.
        assertEquals("OCCUPATION|Student", occupation.getAdapter().getItem(0) + "|" + occupation.getAdapter().getItem(1));
        assertEquals("+91", ((TextView) auth.findViewById(R.id.countryCodeET)).getText().toString());
        return auth;
    }

    private static void fillSignUp(Activity a, String name, String email, String mobile, String password) {
        type(a, R.id.nameCAET, name);
        type(a, R.id.emailCAET, email);
        type(a, R.id.phoneET, mobile);
        type(a, R.id.passwordCAET, password);
        // The country code is retyped each time because signUpChecksEachField clears it.
        type(a, R.id.countryCodeET, "+91");
        ((Spinner) a.findViewById(R.id.occupationSpinner)).setSelection(2);
    }

    /** The demo customer logged in, stored as LoginViewModel stores it. */
    private static DataManager loggedIn() {
        DataManager dm = session("1");
        // The token from the response replaces the guest token, as it does after a UI login.
        LoginResponse r = dm.login(dm.getAuthKey(), new LoginRequestData("demo123", false, DEMO, "in")).blockingFirst();
        dm.setAuthKey(r.getTocken());
        dm.setMobile(r.getMobile());
        dm.setName(r.getName());
        dm.setEmail(r.getEmail());
        dm.setIsLogged(true);
        return dm;
    }

    private static MainActivity profileScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_navigation)).setSelectedItemId(R.id.profileFragment);
        // Waits until the profile screen's views exist.
        waitFor(() -> main.findViewById(R.id.verifyMobileBtn) != null);
        // The name stored by loggedIn shows on the profile.
        assertEquals("Demo Learner", ((TextView) main.findViewById(R.id.nameTV)).getText().toString());
        return main;
    }

    private static int destination(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private static String profile(DataManager dm) {
        return dm.getName() + "|" + dm.getEmail() + "|" + dm.getMobile();
    }

    private static void assertOpensMain(Activity a, String message) {
        // Waits for an activity to start, checks that it is Main, then checks the message on the
        // screen that started it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(snackbars(a).contains(message));
    }

    private List<String> otps(String kind) {
        List<String> codes = new ArrayList<>();
        // Matches lines such as "OTP 123456 (reset)". kind goes into the pattern unquoted, so it
        // must contain no regex characters.
        Matcher m = Pattern.compile("OTP (\\d{6}) \\(" + kind + "\\)").matcher(log);
        while (m.find()) codes.add(m.group(1));
        return codes;
    }

    private String lastOtp(String kind) {
        List<String> codes = otps(kind);
        // With no code of that kind printed yet, the list is empty and get(-1) throws.
        return codes.get(codes.size() - 1);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Casting to TextView lets the same helper fill EditTexts and otp_view.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Builds each layout's error, or null, followed by a pipe, for example "null|Enter same
     * password|".
     */
    private static String errors(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(((TextInputLayout) a.findViewById(id)).getError()).append('|');
        return b.toString();
    }
}

/*
 * Robolectric tests for buying courses: the full course list, course details and plan choice, the
 * cart with currency and coupons, address entry, checkout through PaymentActivity by card or
 * drop-in, payment history and the payment status screen. Before each test the backend is started
 * and the emulated network is made connected, with internet and validated capabilities. After each
 * test both payment test flags are reset and any MainActivity built by start() is torn down.
 * customer() and addToCart() prepare the account through DataManager, and start() builds
 * MainActivity. Activities started for a result are built from the captured intent, and their
 * result is passed back with receiveResult, chaining cart, PaymentActivity, payment screen and
 * status screen.
 */
package com.valnetro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braintreepayments.api.dropin.DropInActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.Stripe;
import com.stripe.android.view.PaymentRelayActivity;
import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.model.CustomerAddress;
import com.valnetro.data.model.api.model.HomePageResponse;
import com.valnetro.data.model.api.request.AddToCartRequest;
import com.valnetro.data.model.api.request.CourseDetailsApiRequest;
import com.valnetro.data.model.api.request.LoginRequestData;
import com.valnetro.ui.add_address.AddAddressFragment;
import com.valnetro.ui.apply_cupon.ApplyCuponFragment;
import com.valnetro.ui.cart.CartFragment;
import com.valnetro.ui.checkout.CheckoutViewModel;
import com.valnetro.ui.checkout.PaymentActivity;
import com.valnetro.ui.course_details.CourseDetailsFragment;
import com.valnetro.ui.full_course.CourseListAdapter;
import com.valnetro.ui.full_course.FullCourseContainer;
import com.valnetro.ui.full_course.FullCoursesFragment;
import com.valnetro.ui.home.HomeDataAdapter;
import com.valnetro.ui.main.MainActivity;
import com.valnetro.ui.more.MoreFragment;
import com.valnetro.ui.payment_history.PaymentHistoryFragment;
import com.valnetro.ui.payment_status.PaymentStatusFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTestBase {

    private ActivityController<MainActivity> controller;
    /**
     * The activity that helpers search and navigate in. start() sets it, and it is set again after
     * a recreate.
     */
    private MainActivity main;
    /**
     * The intent the cart started PaymentActivity with, captured by payment(). status() needs it
     * to hand the result back.
     */
    private Intent paymentRequest;
    /**
     * The PaymentActivity built by payment() or directly by a test. status() waits for it to
     * finish.
     */
    private PaymentActivity pay;

    /** Each test starts with the catalogue's state (no cart, no orders) on a validated network, which WorkManager requires. */
    @Before
    public void freshBackendOnline() throws Exception {
        backend.StubBackend.start(Integer.getInteger("stub.port", 8089));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as connected Wi-Fi before the capabilities are attached.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to whatever network getActiveNetwork() returns once the
        // info above is set.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    @After
    public void unpaidAndClosed() {
        Stripe.setTestPaid(false);
        DropInActivity.setTestPaid(false);
        // Tests that never call start() leave controller null. Otherwise the activity is paused,
        // stopped and destroyed in that order.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void seeMoreListsTheCoursesOfEachBannerTagAndATapOpensTheCourse() {
        customer(false);
        RecyclerView home = start().findViewById(R.id.home_recycler_view);
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1);
        List<HomePageResponse.Data> sections = ((HomeDataAdapter) home.getAdapter()).getDataList();
        int row = 0;
        while (!sections.get(row).getBannerTag().equals("AC")) row++;
        // Scrolling brings the section's holder into layout, so holder() can find it.
        home.scrollToPosition(row);
        RecyclerView courses = holder(home, row).findViewById(R.id.allCourceRV);
        // The horizontal list of that section shows 11 courses. The last one, at position 10, is
        // scrolled to and tapped.
        assertEquals(11, courses.getAdapter().getItemCount());
        courses.scrollToPosition(10);
        holder(courses, 10).performClick();

        TabLayout tabs = onScreen(FullCourseContainer.class).findViewById(R.id.tab_layout);
        // The course list screen is expected to build six tabs, with the tab of the tapped tag
        // selected.
        waitFor(() -> tabs.getTabCount() == 6);
        assertEquals("All Courses", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals("Upcoming Courses", tabs.getTabAt(5).getText().toString());
        RecyclerView all = page("AC");
        waitFor(() -> all.getAdapter().getItemCount() == 11);
        assertTrue(texts(all).contains("Spoken English Basics Beginner"));
        // a row that showed a discount, rebound to a course without one, drops the strike
        CourseListAdapter listed = (CourseListAdapter) all.getAdapter();
        RecyclerView.ViewHolder first = all.getChildViewHolder(holder(all, 0));
        TextView price = first.itemView.findViewById(R.id.priceTV);
        assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // bindViewHolder on the adapter rebinds the same holder to position 2 directly, without a
        // layout pass.
        listed.bindViewHolder((CourseListAdapter.MyViewHolder) first, 2);
        assertEquals("Grammar Essentials Beginner", text(first.itemView, R.id.courseTitle));
        assertEquals(0, price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        // Selecting tab 3 must move the pager to item 3, whose page lists the "Free" courses.
        tabs.getTabAt(3).select();
        RecyclerView free = page("Free");
        waitFor(() -> free.getAdapter().getItemCount() == 3);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(texts(free).containsAll(Arrays.asList("Vocabulary Builder Beginner", "Free")));
        free.getChildAt(0).performClick();
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.courseFragment);
        // The first free course opens the course screen with course_key "5".
        assertEquals("5", nav().getCurrentBackStackEntry().getArguments().getString("course_key"));

        // the pages belong to the list screen: they show again on return and go with it
        nav().popBackStack();
        View list = onScreen(FullCourseContainer.class);
        waitFor(() -> texts(list).contains("Vocabulary Builder Beginner"));
        nav().popBackStack();
        waitFor(() -> nav().getCurrentDestination().getId() != R.id.courseListFragment);
        // Once the list screen is left, no FullCoursesFragment may remain in the fragment manager
        // of the screen now shown.
        assertTrue(current().getParentFragmentManager().getFragments().stream().noneMatch(f -> f instanceof FullCoursesFragment));
    }

    @Test
    public void courseDetailsShowPlansAndAddThePickedOnesToTheCartOnce() {
        customer(false);
        start();
        View details = details();
        assertTrue(texts(details).containsAll(Arrays.asList("Full course", "6 Months validity", "₹ 3200", "₹ 2000", "Intermediate", "Vocabulary")));
        assertEquals(View.VISIBLE, details.findViewById(R.id.courseImage).getVisibility());
        // The bottom card stays hidden until a plan is picked.
        assertEquals(View.GONE, details.findViewById(R.id.bottomCard).getVisibility());

        // Picking the first module plan shows the bottom card with that plan's secondary price.
        holder(details.findViewById(R.id.plansModuleRV), 0).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.bottomCard).getVisibility());
        assertEquals("₹ 2000", text(details, R.id.secondaryPriceTextview));
        details.findViewById(R.id.addToCart).performClick();
        waitFor(() -> shows("Added to cart"));
        assertEquals(1, badge());
        assertEquals("1 Items in cart", text(details, R.id.countTv));
        // The snackbars are cleared, so the next shows() check cannot match the earlier "Added to
        // cart" text.
        snackbarsGone(main);

        // the page reloads after the add; the same plan again is not added twice
        waitFor(() -> details.findViewById(R.id.loadingBar).getVisibility() == View.GONE);
        holder(details.findViewById(R.id.plansModuleRV), 0).performClick();
        details.findViewById(R.id.addToCart).performClick();
        waitFor(() -> shows("Course already added"));
        assertEquals(1, badge());
        // The backend's cart must still hold exactly one line after the second add.
        assertEquals(1, dataManager().getCart(dataManager().getAuthKey()).blockingFirst().getData().size());
    }

    @Test
    public void cartShowsLinesAndTotalsChangesCurrencyAndDeletes() {
        DataManager dm = customer(false);
        // Per addToCart, 101 gives course "1" at level 0 and 301 gives course "3" at level 0. The
        // expected total of 4400 equals 2000 + 2400 from the listed prices.
        addToCart(dm, 101);
        addToCart(dm, 301);
        start();
        View cart = cart();
        waitFor(() -> text(cart, R.id.totalTV).equals("To pay: ₹ 4400"));
        RecyclerView lines = cart.findViewById(R.id.cartRV);
        assertTrue(texts(lines).containsAll(Arrays.asList("Spoken English Basics", "Grammar Essentials", "Full course", "₹ 3200", "₹ 2000", "₹ 2400")));
        Spinner currency = cart.findViewById(R.id.currencySpinner);
        assertEquals("INR (₹)", currency.getSelectedItem());

        // Spinner position 2 is USD. The total is recomputed as $ 55, and after the delete it
        // drops to $ 25.
        currency.setSelection(2);
        waitFor(() -> text(cart, R.id.totalTV).equals("To pay: $ 55"));
        assertEquals("USD ($)", currency.getSelectedItem());

        // Deleting the second line leaves one line in the list and a badge of 1.
        holder(lines, 1).findViewById(R.id.deleteTV).performClick();
        waitFor(() -> shows("Deleted successfully"));
        assertEquals("To pay: $ 25", text(cart, R.id.totalTV));
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals(1, badge());
    }

    @Test
    public void couponsAreListedAnUnknownCodeIsRefusedInlineAndOneAppliesAndIsRemoved() {
        addToCart(customer(false), 101);
        start();
        View cart = cart();
        // The button's label carries the number of coupons available, here 3.
        waitFor(() -> text(cart, R.id.applyCuponBtn).equals("Apply coupon (3 available)"));
        cart.findViewById(R.id.applyCuponBtn).performClick();
        View coupons = onScreen(ApplyCuponFragment.class);
        RecyclerView list = coupons.findViewById(R.id.cuponRV);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue(texts(list).containsAll(Arrays.asList("Welcome offer", "10% off your order", "Save 20")));

        ((EditText) coupons.findViewById(R.id.cuponET)).setText("NOPE10");
        coupons.findViewById(R.id.applyCuponBtn).performClick();
        TextInputLayout field = coupons.findViewById(R.id.cuponLT);
        waitFor(() -> "Invalid coupon code".equals(String.valueOf(field.getError())));
        assertEquals(R.id.applyCuponFragment, nav().getCurrentDestination().getId());

        // Applying the first listed coupon returns to the cart. The total is expected to fall from
        // 2000 to 1800, a saving of 200.
        list.getChildAt(0).findViewById(R.id.applyBTN).performClick();
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.cartFragment && shows("Coupon applied"));
        waitFor(() -> text(cart, R.id.totalTV).equals("To pay: ₹ 1800"));
        assertTrue(texts(cart).containsAll(Arrays.asList("Coupon WELCOME10 applied", "Sub total: ₹ 2000", "You saved: ₹ 200")));
        snackbarsGone(main);

        // Removing the coupon restores 2000, shows the apply button again and hides the savings
        // line.
        cart.findViewById(R.id.removeCuponBtn).performClick();
        waitFor(() -> shows("Coupon removed."));
        assertEquals("To pay: ₹ 2000", text(cart, R.id.totalTV));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.applyCuponBtn).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.savedTV).getVisibility());
    }

    @Test
    public void checkoutAsksForTheAddressRefusesBlanksThenSavesItAndGoesToPayment() {
        // customer(false) stores no address, so checkout is expected to open the address form
        // first.
        DataManager dm = customer(false);
        addToCart(dm, 101);
        start();
        View cart = cart();
        waitFor(() -> cart.findViewById(R.id.checkoutContainer).getVisibility() == View.VISIBLE);
        cart.findViewById(R.id.checkoutBtn).performClick();
        View address = onScreen(AddAddressFragment.class);
        Spinner countries = address.findViewById(R.id.countrySpinner);
        // Four countries are expected in the spinner, with India selected first and United Kingdom
        // at position 3.
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 4);
        assertEquals("India", countries.getSelectedItem());
        assertEquals("United Kingdom", countries.getAdapter().getItem(3));

        address.findViewById(R.id.continueBtn).performClick();
        for (int id : new int[]{R.id.address1LT, R.id.landMarkLT, R.id.stateLT})
            assertEquals("Fill the blanks", String.valueOf(((TextInputLayout) address.findViewById(id)).getError()));
        assertNull(((TextInputLayout) address.findViewById(R.id.zipcodeLT)).getError());

        ((EditText) address.findViewById(R.id.address1ET)).setText("12 Main Road");
        ((EditText) address.findViewById(R.id.landmarkET)).setText("Near the park");
        ((EditText) address.findViewById(R.id.stateET)).setText("Karnataka");
        // Position 3 of the spinner is expected to be saved as country id 4.
        countries.setSelection(3);
        address.findViewById(R.id.continueBtn).performClick();
        // Saving the address starts PaymentActivity for a result while the cart stays the current
        // destination.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        assertEquals(PaymentActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(R.id.cartFragment, nav().getCurrentDestination().getId());
        CustomerAddress saved = dm.getAddress(dm.getAuthKey()).blockingFirst();
        // The landmark field is expected to be stored as the address's city.
        assertEquals(Arrays.asList("12 Main Road", "Near the park", "Karnataka", 4), Arrays.asList(saved.getLine1(), saved.getCity(), saved.getState(), saved.getCountryID()));
    }

    @Test
    public void unpaidCheckoutFailsAndSubscribesNothing() {
        DataManager dm = customer(true);
        // Per addToCart, 111 gives course "1" at level 1 (111 / 10 % 10 = 1), so the line is
        // level-wise.
        addToCart(dm, 111);
        start();
        // DropInActivity's test flag is unpaid here, so PaymentActivity must stay open after the
        // drop-in result.
        payByDropIn(payment());
        assertFalse(pay.isFinishing());
        // while one payment runs, the other one ending leaves both buttons off
        CheckoutViewModel model = pay.getViewModel();
        View dropIn = pay.findViewById(R.id.btContainer);
        model.getBrainTreeOnGoing().setValue(true);
        model.getCardPaymentOngoing().setValue(false);
        assertFalse(dropIn.isEnabled());
        model.getCardPaymentOngoing().setValue(true);
        model.getBrainTreeOnGoing().setValue(false);
        assertFalse(dropIn.isEnabled());
        model.getCardPaymentOngoing().setValue(false);
        // Both ongoing flags are false here, so the drop-in button is enabled again.
        assertTrue(dropIn.isEnabled());

        // The card route with Stripe's test flag unpaid must lead to the failure status, leaving
        // no order, the cart intact and day 2 still locked.
        payByCard(pay);
        assertTrue(texts(status()).containsAll(Arrays.asList("Oh no!", "Something went wrong", "Retry")));
        assertTrue(dm.getpaymentHistory(dm.getAuthKey()).blockingFirst().getData().isEmpty());
        assertEquals(1, dm.getCart(dm.getAuthKey()).blockingFirst().getData().size());
        assertFalse(dayOpen(dm, 2));
    }

    @Test
    public void paidCardCheckoutIsReportedByTheWorkerAndUnlocksTheBoughtDays() throws InterruptedException {
        DataManager dm = customer(true);
        addToCart(dm, 111);
        assertFalse(dayOpen(dm, 2));
        start();
        // With Stripe's test flag set, the card payment succeeds. Expected results: a ₹ 800 order,
        // days 2 and 3 of level 1 open, and an emptied cart.
        Stripe.setTestPaid(true);
        payByCard(payment());
        assertTrue(texts(status()).containsAll(Arrays.asList("Success", "Your payment was successful. Your course is ready.", "Start study")));
        assertEquals("₹ 800", dm.getpaymentHistory(dm.getAuthKey()).blockingFirst().getData().get(0).getNetAmount());
        assertTrue(dayOpen(dm, 2) && dayOpen(dm, 3));
        assertTrue(dm.getCart(dm.getAuthKey()).blockingFirst().getData().isEmpty());

        // turned during the delay, the status screen opens the main screen once, and the timer of
        // the screen it replaced does not fire into that detached screen
        controller.recreate();
        main = controller.get();
        List<Throwable> stray = new ArrayList<>();
        // Errors RxJava cannot deliver are collected here instead of thrown, so a timer firing
        // into the old screen would show up in stray.
        RxJavaPlugins.setErrorHandler(stray::add);
        onScreen(PaymentStatusFragment.class);
        assertEquals(1, mainStarts());
        assertTrue(stray.toString(), stray.isEmpty());
    }

    @Test
    public void paymentHistoryIsEmptyUntilAPaidDropInCheckoutThenListsTheOrder() {
        DataManager dm = customer(true);
        addToCart(dm, 111);
        // The bottom navigation item for more is clicked on the activity that start() returns.
        start().findViewById(R.id.moreFragment).performClick();
        onScreen(MoreFragment.class).findViewById(R.id.paymentHistoryTV).performClick();
        View empty = onScreen(PaymentHistoryFragment.class);
        // Before any purchase, the history screen is expected to show its empty message.
        waitFor(() -> empty.findViewById(R.id.noHistoryTV).getVisibility() == View.VISIBLE);
        assertTrue(texts(empty).contains("No payments yet"));

        DropInActivity.setTestPaid(true);
        payByDropIn(payment());
        assertTrue(texts(status()).contains("Success"));
        assertTrue(dayOpen(dm, 3));
        // Navigating to history again makes it load after the paid drop-in checkout.
        nav().navigate(R.id.paymentHistoryFragment);
        RecyclerView orders = onScreen(PaymentHistoryFragment.class).findViewById(R.id.paymentHistoryRV);
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);
        List<String> shown = texts(orders);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Spoken English Basics", "Beginner - ", "₹ 800", "Paid")));
        // The order number is expected to start with "VN". No discount line is shown because no
        // coupon was applied.
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("VN")));
        assertFalse(shown.contains("Discount"));
    }

    @Test
    public void nothingToPayClosesAsPaidWithoutAnOrder() {
        DataManager dm = customer(true);
        start();
        // An AMOUNT of "₹ 0" must make PaymentActivity finish at once with PAYMENT_STATUS true,
        // without showing drop-in or creating an order.
        pay = Robolectric.buildActivity(PaymentActivity.class, PaymentActivity.Companion.newIntent(main).putExtra(PaymentActivity.AMOUNT, "₹ 0")).setup().get();
        waitFor(pay::isFinishing);
        assertTrue(shadowOf(pay).getResultIntent().getBooleanExtra(PaymentActivity.PAYMENT_STATUS, false));
        assertEquals(View.GONE, pay.findViewById(R.id.btContainer).getVisibility());
        assertTrue(dm.getpaymentHistory(dm.getAuthKey()).blockingFirst().getData().isEmpty());
    }

    @Test
    public void aBoughtPlanIsGreyedAndCannotBePickedAgain() {
        addToCart(customer(true), 111);
        start();
        DropInActivity.setTestPaid(true);
        payByDropIn(payment());
        status();
        View details = details();
        // After buying plan 111, the first level row must show a greyed background and ignore
        // taps. The second level row can still be picked.
        View beginner = holder(details.findViewById(R.id.plansLevelRV), 0);
        assertEquals(0x40000000, ((ColorDrawable) beginner.findViewById(R.id.containerPlanItem).getBackground()).getColor());
        beginner.performClick();
        assertEquals(View.GONE, details.findViewById(R.id.bottomCard).getVisibility());
        holder(details.findViewById(R.id.plansLevelRV), 1).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.bottomCard).getVisibility());
    }

    /** The demo customer logged in as the login screen stores it; India asks for an address before paying. */
    private static DataManager customer(boolean withAddress) {
        DataManager dm = session("1");
        // The login token replaces the session's auth key, as the login screen stores it.
        dm.setAuthKey(dm.login(dm.getAuthKey(), new LoginRequestData("demo123", false, "demo@valnetro.test", "in")).blockingFirst().getTocken());
        dm.setIsLogged(true);
        // blockingFirst waits until the backend has saved the address before the test goes on.
        if (withAddress) dm.updateAddress(dm.getAuthKey(), new CustomerAddress("Near the park", 1, "12 Main Road", "", "", "Karnataka")).blockingFirst();
        return dm;
    }

    /** Adds a plan as course details does (PriceID = course*100 + level*10 + n). */
    private static void addToCart(DataManager dm, int priceId) {
        ArrayList<AddToCartRequest.Cart> cart = new ArrayList<>();
        // Worked values: 111 gives course 111 / 100 = 1 and level 111 / 10 % 10 = 1, so level-wise
        // is true. 101 gives course 1 and level 0, so level-wise is false.
        int level = priceId / 10 % 10;
        cart.add(new AddToCartRequest.Cart(0, String.valueOf(priceId / 100), "", level > 0, "1", "", priceId, level, ""));
        dm.addToCart(dm.getAuthKey(), new AddToCartRequest(cart)).blockingFirst();
    }

    /** Whether a day of level 1 of course 1 is open to the customer (course 1 gives day 1 as a trial). */
    private static boolean dayOpen(DataManager dm, int day) {
        // day is 1-based and is mapped to index day - 1; a day past the end of the list throws.
        // isFree is read as "open to this customer".
        return dm.fetchCourseLevelApi(dm.getAuthKey(), new CourseDetailsApiRequest("1", "1")).blockingFirst().getDayActivityList().get(day - 1).isFree();
    }

    /** How often MainActivity was started once six and a half seconds have run. */
    private static int mainStarts() throws InterruptedException {
        // Real time runs for 6.5 s while the main looper is idled every 20 ms, so main-thread work
        // delayed by the status screen gets to run.
        for (long end = System.currentTimeMillis() + 6500; System.currentTimeMillis() < end; Thread.sleep(20)) shadowOf(Looper.getMainLooper()).idle();
        int starts = 0;
        // Every intent started on the application is drained and only MainActivity starts are
        // counted. This consumes them, so a later call starts from zero.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (MainActivity.class.getName().equals(i.getComponent().getClassName())) starts++;
        return starts;
    }

    private MainActivity start() {
        // setup() runs create, start, resume and makes the activity visible before it is returned.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return main = controller.get();
    }

    private NavController nav() {
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    private Fragment current() {
        // The nav host's child fragment manager marks the destination fragment shown as its
        // primary navigation fragment.
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View onScreen(Class<? extends Fragment> screen) {
        // Both the fragment type and its view are awaited, because the fragment can be attached
        // before its view exists.
        waitFor(() -> screen.isInstance(current()) && current().getView() != null);
        return current().requireView();
    }

    private boolean shows(String text) {
        // The whole decor view is searched, so snackbar texts are found as well as screen texts.
        return texts(main.getWindow().getDecorView()).contains(text);
    }

    private int badge() {
        return ((BottomNavigationView) main.findViewById(R.id.home_bottom_navigation)).getBadge(R.id.cartFragment).getNumber();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View holder(RecyclerView list, int position) {
        // Waits until the position is laid out; a position never scrolled to would keep this
        // polling.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The course list of one tab of the course-list screen. */
    private RecyclerView page(String tag) {
        // A one-element array lets the lambda record the fragment it found for use after waitFor
        // returns.
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : current().getChildFragmentManager().getFragments())
                if (f instanceof FullCoursesFragment && tag.equals(f.requireArguments().getString("courseType")) && f.getView() != null) found[0] = f;
            return found[0] != null && ((RecyclerView) found[0].requireView().findViewById(R.id.courseRV)).getAdapter() != null;
        });
        return found[0].requireView().findViewById(R.id.courseRV);
    }

    /** Course 1's details, opened as a locked day of the course opens them. */
    private View details() {
        Bundle args = new Bundle();
        args.putString("course_key", "1");
        nav().navigate(R.id.courseDetailsFragment, args);
        View details = onScreen(CourseDetailsFragment.class);
        // The details count as loaded once the title shows course 1's name.
        waitFor(() -> text(details, R.id.courseTitle).equals("Spoken English Basics"));
        return details;
    }

    private View cart() {
        // Clicking the bottom navigation item opens the cart screen.
        main.findViewById(R.id.cartFragment).performClick();
        return onScreen(CartFragment.class);
    }

    /** Checkout from the cart: PaymentActivity as the cart starts it for its result. */
    private PaymentActivity payment() {
        View cart = cart();
        waitFor(() -> cart.findViewById(R.id.checkoutContainer).getVisibility() == View.VISIBLE);
        cart.findViewById(R.id.checkoutBtn).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // The intent is saved so status() can return PaymentActivity's result to the same request.
        paymentRequest = shadowOf(main).getNextStartedActivityForResult().intent;
        return pay = Robolectric.buildActivity(PaymentActivity.class, paymentRequest).setup().get();
    }

    private static void payByCard(PaymentActivity pay) {
        pay.findViewById(R.id.stripeContainer).performClick();
        ViewGroup card = pay.findViewById(R.id.cardInputWidget);
        String[] values = {"4242424242424242", "1230", "123"};
        // The card widget's first three children take the number, expiry and CVC in that order.
        // The pay button must be enabled once all three are filled.
        for (int i = 0; i < values.length; i++) ((EditText) card.getChildAt(i)).setText(values[i]);
        assertTrue(pay.findViewById(R.id.payButton).isEnabled());
        pay.findViewById(R.id.payButton).performClick();
        relay(pay, PaymentRelayActivity.class);
    }

    private static void payByDropIn(PaymentActivity pay) {
        View dropIn = pay.findViewById(R.id.btContainer);
        waitFor(() -> dropIn.getVisibility() == View.VISIBLE);
        dropIn.performClick();
        relay(pay, DropInActivity.class);
    }

    /** Runs the billing stand-in the screen started for a result and hands its result back. */
    private static void relay(Activity from, Class<? extends Activity> standIn) {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        // The started activity is built from the captured intent, so it sees the same extras
        // PaymentActivity sent.
        Activity started = Robolectric.buildActivity(standIn, request).setup().get();
        // Its result code and data are delivered to PaymentActivity as an activity result,
        // completing that payment route.
        shadowOf(from).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** Hands the payment screen's result back to the cart, which opens the payment status screen. */
    private View status() {
        // The screen finishes only after it has set its result, so the code waits for that first.
        waitFor(pay::isFinishing);
        // The cart receives the result and navigates to the payment status screen, which onScreen
        // then waits for.
        shadowOf(main).receiveResult(paymentRequest, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        return onScreen(PaymentStatusFragment.class);
    }
}

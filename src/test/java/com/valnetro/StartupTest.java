/*
 * Drives the entry screens and the home list under Robolectric against the shared DataManager. The
 * splash either obtains a token and opens language choice, or opens main once session("1") has set
 * up state. The language screen refuses to continue until a row is chosen, home lists server
 * sections and a cart badge, and recycled home rows must show only their newest data. The base
 * class supplies session, waitFor, texts and dataManager, and courses builds numbered course
 * entries for binding.
 */
package com.valnetro;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.request.AddToCartRequest;
import com.valnetro.data.model.api.model.HomePageResponse;
import com.valnetro.data.model.api.response.CourseDetailsResponse;
import com.valnetro.ui.home.ItemClickListener;
import com.valnetro.ui.home.featured.FeaturedViewHolder;
import com.valnetro.ui.home.my_course.MyCourseSubAdapter;
import com.valnetro.ui.language.LanguageActivity;
import com.valnetro.ui.main.MainActivity;
import com.valnetro.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartupTest extends AppTestBase {

    @Test
    public void freshInstallGetsATokenAndAsksForALanguage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity does not consume the intent, so the getNextStartedActivity call
        // below still receives it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(dataManager().getAuthKey());
        // After starting the next screen, the splash must finish itself.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedTokenAndLanguageGoStraightToMain() {
        session("1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's virtual clock by 2000 ms, which runs any start the splash
        // posted with a delay in that span.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingALanguageStoresItAndOpensMain() {
        // session(null) returns the DataManager, which is used at the end to read the stored
        // language.
        DataManager dataManager = session(null);
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView languages = activity.findViewById(R.id.langRV);
        // Waits for more than one row because the second row (position 1) is clicked below.
        waitFor(() -> languages.getAdapter().getItemCount() > 1);
        assertTrue(texts(languages).contains("English"));

        activity.findViewById(R.id.continueBTN).performClick();
        // Runs posted main-looper work so the snackbar view exists before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View snackbar = activity.findViewById(R.id.snackbar_text);
        assertEquals("Choose one language", ((TextView) snackbar).getText().toString());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // Chooses the row at position 1; the stored value checked at the end is "2", not the index
        // 1.
        languages.getChildAt(1).performClick();
        activity.findViewById(R.id.continueBTN).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", dataManager.getSelectedLanguage());
    }

    @Test
    public void homeShowsTheSectionsAndTheCartBadge() {
        // Puts exactly one item in the cart through the API, using the first subscription plan of
        // course "1", so the badge below must read 1.
        DataManager dataManager = session("1");
        CourseDetailsResponse course = dataManager.getCourseDetails(dataManager.getAuthKey(), "1").blockingFirst();
        CourseDetailsResponse.CourseSubscriptionType plan = course.getCourseSubscriptionTypes().get(0);
        ArrayList<AddToCartRequest.Cart> cart = new ArrayList<>();
        // The level-wise flag, price ID, level ID and secondary price are copied from that first
        // plan.
        cart.add(new AddToCartRequest.Cart(0, "1", "", plan.isLevelWise(), "1", "", plan.getPriceID(), plan.getLevelID(), plan.getSecondaryPrice()));
        dataManager.addToCart(dataManager.getAuthKey(), new AddToCartRequest(cart)).blockingFirst();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.home_recycler_view);
        // The adapter is attached asynchronously, so both a null adapter and a single row mean the
        // sections have not arrived.
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1);
        // The failure message is the list of texts found, which shows what home did display.
        assertTrue(texts(home).toString(), texts(home).contains(course.getCourseName()));
        BottomNavigationView navigation = main.findViewById(R.id.home_bottom_navigation);
        assertEquals(1, navigation.getBadge(R.id.cartFragment).getNumber());
    }

    @Test
    public void reboundHomeRowsFollowTheirNewData() {
        session("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(main);
        // Proxy whose methods all return null, giving the adapters a listener that does nothing on
        // clicks.
        ItemClickListener clicks = (ItemClickListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ItemClickListener.class}, (p, m, a) -> null);

        // Course 1 has the description "Speak daily" and course 2 has null.
        MyCourseSubAdapter myCourses = new MyCourseSubAdapter(main, courses("Speak daily", null), clicks, "My courses");
        RecyclerView.ViewHolder card = myCourses.onCreateViewHolder(parent, 1);
        // The same holder is bound to position 0 and then to position 1, so a null description
        // must clear the earlier "Speak daily" and not leave it showing.
        myCourses.onBindViewHolder(card, 0);
        myCourses.onBindViewHolder(card, 1);
        assertEquals("", ((TextView) card.itemView.findViewById(R.id.descTV)).getText().toString());

        FeaturedViewHolder featured = new FeaturedViewHolder(LayoutInflater.from(main).inflate(R.layout.course_featured_item_list, parent, false));
        ViewPager2 pager = featured.itemView.findViewById(R.id.featuredCourcePager);
        // Three featured courses; the pager is then moved to index 2, the last page.
        featured.bind(new HomePageResponse.Data("Featured", courses("a", "b", "c"), "Featured", true, new ArrayList<>()), clicks);
        pager.setCurrentItem(2, false);
        // Rebinding with two courses leaves index 2 out of range; moving to index 1 must then be
        // honoured, so the pager follows the new two-item data.
        featured.bind(new HomePageResponse.Data("Featured", courses("a", "b"), "Featured", true, new ArrayList<>()), clicks);
        pager.setCurrentItem(1, false);
        assertEquals(1, pager.getCurrentItem());
    }

    /** Courses 1, 2, ... with the given descriptions. */
    private static ArrayList<HomePageResponse.Data.CourseDetail> courses(String... descriptions) {
        // Each course ID is one more than the list size before it is added, so courses("a", "b",
        // "c") gives IDs 1, 2 and 3; null descriptions are stored as given.
        ArrayList<HomePageResponse.Data.CourseDetail> courses = new ArrayList<>();
        for (String description : descriptions) {
            HomePageResponse.Data.CourseDetail course = new HomePageResponse.Data.CourseDetail();
            course.setCourseID(courses.size() + 1);
            course.setDescription(description);
            courses.add(course);
        }
        return courses;
    }
}

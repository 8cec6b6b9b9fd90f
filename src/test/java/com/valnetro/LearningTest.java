/*
 * Drives the learning screens end to end against the stub backend. Each test opens a session,
 * seeds completed activities straight through the DataManager with complete, then opens a course
 * in MainActivity or a day in CourseActivity and taps views. It checks both the screen and what
 * the backend recorded, read through done, score and spent. Replies arrive on other threads while
 * the main looper is paused, so tick, tickUntil, snack and untilRequestSent move it by hand.
 * Several tests read or change the static CourseActivity.listdata, which the tests index by strip
 * position: 1 quiz, 2 scramble or passage, 3 vocabulary.
 */
package com.valnetro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.valnetro.VedioPlayer.VideoViewerPlayer;
import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.model.QuizData;
import com.valnetro.data.model.api.model.ReadPassageData;
import com.valnetro.data.model.api.model.ScrambleData;
import com.valnetro.data.model.api.model.VocabularyData;
import com.valnetro.data.model.api.request.ActivityProgressRequest;
import com.valnetro.data.model.api.request.GetScoreRequest;
import com.valnetro.data.model.api.request.UpdateCompletedActivityRqst;
import com.valnetro.data.model.api.response.ActivityCompletedResponse;
import com.valnetro.ui.Scrambling.FragmentScrambling;
import com.valnetro.ui.VedioCipher.VideoCipherFragment;
import com.valnetro.ui.base.BaseFragment;
import com.valnetro.ui.courseQuiz.CourseQuizFragment;
import com.valnetro.ui.courseVedio.CourseVedioFragment;
import com.valnetro.ui.courseactivity.CourseActivity;
import com.valnetro.ui.day_completed.DayCompletedDialogFragment;
import com.valnetro.ui.main.MainActivity;
import com.valnetro.ui.read_passage.ReadPassageFragment;
import com.valnetro.ui.translation.TranslationFragment;
import com.valnetro.ui.vocabulary.VocabularyFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Backend ids: activity = course*10000 + level*1000 + day*10 + index, day = level*100 + day. Courses 5, 8 free; 1 opens day 1 of level 1. */
public class LearningTest extends AppTestBase {
    /**
     * The exact snackbar text the quiz, scrambling and vocabulary pages are expected to show when
     * continuing with items left unanswered; snack matches the whole text.
     */
    private static final String NOT_ATTENDED = "Some of questions are not attended";

    /**
     * Course 1 with only its day 1 video lesson done: the day list, the lock icons, the progress
     * panel and what a tap on a locked day does.
     */
    @Test
    public void courseShowsLevelsLockedDaysAndDayProgress() {
        DataManager dm = session("1");
        // 11010 = 1*10000 + 1*1000 + 1*10 + 0, the first activity of day 101 in course 1, which
        // the progress panel below must list as completed.
        complete(dm, 11010);
        // setup runs the activity through create, start, resume and visible, so the nav host
        // exists before course navigates in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = course(main, "1");
        RecyclerView days = main.findViewById(R.id.dayRV), levels = main.findViewById(R.id.levelRV);
        assertTrue(texts(levels).containsAll(asList("Beginner", "Intermediate", "Advanced")));
        // Here the first level row is expected disabled, while for course 5 in the next test it is
        // enabled and row 1 is not; only the course and the seeded progress differ.
        assertFalse(levels.getChildAt(0).findViewById(R.id.levelDatas).isEnabled());
        // A day row shows its number padded to two digits and the names of its activities joined
        // with commas.
        assertEquals(asList("01", "Video lesson, Fill in the gap, Scrambled words, Vocabulary"), texts(days.getChildAt(0)));
        assertEquals(GONE, days.getChildAt(0).findViewById(R.id.lockImg).getVisibility());
        // Day 2 of course 1 shows a lock and no progress button.
        assertEquals(VISIBLE, days.getChildAt(1).findViewById(R.id.lockImg).getVisibility());
        assertEquals(GONE, days.getChildAt(1).findViewById(R.id.dayProgress).getVisibility());
        // A tap on an open day starts CourseActivity; Robolectric only records the intent, which
        // getNextStartedActivity hands back once.
        days.getChildAt(0).performClick();
        assertDay(shadowOf(main).getNextStartedActivity(), "101", "1", "1");

        // The panel's card turns visible only after the backend's day progress reply is handled,
        // hence waitFor rather than a single idle.
        days.getChildAt(0).findViewById(R.id.dayProgress).performClick();
        waitFor(() -> main.findViewById(R.id.containerCard) != null && main.findViewById(R.id.containerCard).getVisibility() == VISIBLE);
        // names binds every adapter row, so the comparison does not depend on which rows are laid
        // out.
        assertEquals(asList("Video lesson"), names(main.findViewById(R.id.completedRV)));
        assertEquals(asList("Fill in the gap", "Scrambled words", "Vocabulary"), names(main.findViewById(R.id.inCompletedRV)));
        main.findViewById(R.id.bottomButton).performClick();
        assertDay(shadowOf(main).getNextStartedActivity(), "101", "1", "1");

        // After popping back, the day list is looked up again from main rather than through days,
        // since the course fragment's views are rebuilt.
        nav.popBackStack();
        waitFor(() -> main.findViewById(R.id.dayRV) != null && main.<RecyclerView>findViewById(R.id.dayRV).getChildCount() == 3);
        main.<RecyclerView>findViewById(R.id.dayRV).getChildAt(1).performClick();
        // Gives any click handler time to post a navigation, so the two assertions below can see
        // that none happened.
        tick(100);
        assertEquals(R.id.courseDetailsFragment, nav.getCurrentDestination().getId());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** DefaultLevel is 1-based and its days open with its id; day progress of a locked day (isFree false) only closes. */
    @Test
    public void defaultLevelIsSelectedAndLockedDayProgressOnlyCloses() {
        DataManager dm = session("1");
        // Thirteen ids: every activity of days 101, 102 and 103 of course 5 level 1 (four, four
        // and five of them), which should make level 2 the default.
        complete(dm, 51010, 51011, 51012, 51013, 51020, 51021, 51022, 51023, 51030, 51031, 51032, 51033, 51034);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nav = course(main, "5");
        RecyclerView days = main.findViewById(R.id.dayRV), levels = main.findViewById(R.id.levelRV);
        // With level 2 the default, its row at index 1 is the disabled one and level 1's row is
        // enabled, matching the first test where the default level 1 row is disabled.
        assertTrue(levels.getChildAt(0).findViewById(R.id.levelDatas).isEnabled());
        assertFalse(levels.getChildAt(1).findViewById(R.id.levelDatas).isEnabled());
        assertEquals(GONE, days.getChildAt(0).findViewById(R.id.dayProgress).getVisibility());
        days.getChildAt(0).performClick();
        // Rows now belong to level 2, so the first opens day 201 with level id 2.
        assertDay(shadowOf(main).getNextStartedActivity(), "201", "5", "2");

        // Opens the progress panel directly for day 102 of course 1, a day course 1 keeps locked;
        // the keys must match what the panel reads, spelled as they are.
        nav.navigate(R.id.dayProgressFragment, args("dayId", "102", "levelId", "1", "coursrId", "1", "dayName", "Day 2"));
        waitFor(() -> main.findViewById(R.id.containerCard) != null && main.findViewById(R.id.containerCard).getVisibility() == VISIBLE);
        // For a locked day the bottom button reads Close instead of opening the day.
        assertEquals("Close", text(main.findViewById(R.id.containerCard), R.id.bottomButton));
        main.findViewById(R.id.bottomButton).performClick();
        tick(100);
        // Closing pops back to the course list without starting any activity.
        assertEquals(R.id.courseFragment, nav.getCurrentDestination().getId());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Each strip item opens its page; a page left reports the time spent in it. */
    @Test
    public void dayHostShowsAPagePerActivityAndReportsTimeSpent() {
        DataManager dm = session("1");
        // Day 101 of course 5 opens on its first strip item, the video page.
        CourseActivity day = openDay("101", "5");
        RecyclerView strip = day.findViewById(R.id.courseActivityFooterRV);
        assertEquals(asList("Video lesson", "Fill in the gap", "Scrambled words", "Vocabulary"), texts(strip));
        assertTrue(page(day) instanceof CourseVedioFragment);
        Class<?>[] pages = {CourseVedioFragment.class, CourseQuizFragment.class, FragmentScrambling.class, VocabularyFragment.class};
        // Walks from the last item to the first so every tap changes the page: each of the four
        // pages is left exactly once, the video page on the first tap and the vocabulary page on
        // the third, which a forward walk starting on the shown page would not do.
        for (int i = 3; i >= 0; i--) {
            strip(day, i);
            assertEquals(pages[i], page(day).getClass());
            // The strip item of the page on show is disabled.
            assertFalse(strip.getChildAt(i).isEnabled());
        }
        // Left pages report under their activity ids, 51010 to 51013 for the four pages of day
        // 101.
        waitFor(() -> spent(dm).keySet().containsAll(asList(51010, 51011, 51012, 51013)));
    }

    /** A second page of a kind (as a pager would make) keeps neither page from reporting its own time; a page never shown reports none. */
    @Test
    public void pagesReportTheirOwnTimeBesideANeighbourOfTheirKind() {
        DataManager dm = session("1");
        CourseActivity day = openDay("101", "5");
        // A second video page added without a container and removed at once, as a pager would
        // create and drop a neighbour; it is never shown.
        Fragment neighbour = CourseVedioFragment.newInstance(1, "Day 1");
        day.getSupportFragmentManager().beginTransaction().add(neighbour, "neighbour").commitNow();
        day.getSupportFragmentManager().beginTransaction().remove(neighbour).commitNow();
        // Leaving the video page for the quiz reports 51010; leaving the quiz for scrambling then
        // reports 51011.
        strip(day, 1);
        strip(day, 2);
        waitFor(() -> spent(dm).keySet().containsAll(asList(51010, 51011)));
        // The quiz was shown only for the roughly 200 ms of clock strip advances, so a value of a
        // minute or more means its time was measured from some other start.
        assertTrue(spent(dm).toString(), spent(dm).get(51011) < 60000);
    }

    /** After the process was gone, the page shown comes back before the day is fetched again, and is replaced once it is. */
    @Test
    public void aPageRestoredBeforeTheDayIsFetchedAgainIsReplacedWithoutACrash() {
        session("1");
        Intent intent = CourseActivity.newIntent(RuntimeEnvironment.getApplication(), "101", "5", "Day 1", "1");
        ActivityController<CourseActivity> controller = Robolectric.buildActivity(CourseActivity.class, intent).setup();
        // Wait until the first page has a view before switching pages.
        waitFor(() -> page(controller.get()) != null && page(controller.get()).getView() != null);
        // Shows the quiz page so the page restored later differs from the one built from fresh
        // data.
        strip(controller.get(), 1);
        // Emptying the static data gives the state of a new process, where statics start empty.
        CourseActivity.listdata = null;
        // recreate destroys the activity and builds a new one from saved state, so the fragment
        // manager restores the quiz page before the day is fetched again.
        controller.recreate();
        // Once the day is back the host replaces the restored page with the first page, the video
        // one.
        waitFor(() -> page(controller.get()) instanceof CourseVedioFragment);
    }

    @Test
    public void translationRevealsHintsAndItsLastItemCompletesTheDay() {
        DataManager dm = session("1");
        // Activities 0 to 2 of day 102 are done, so translation at index 3 is the only one left.
        complete(dm, 51020, 51021, 51022);
        CourseActivity day = openDay("102", "5");
        View root = strip(day, 3);
        assertTrue(page(day) instanceof TranslationFragment);
        assertEquals("How are you?", text(root, R.id.englishText));
        root.findViewById(R.id.translateBtn).performClick();
        assertEquals(VISIBLE, root.findViewById(R.id.meaningLayout).getVisibility());
        // startsWith, as the meaning text may carry more after the translation.
        assertTrue(text(root, R.id.meaningText).startsWith("كيف حالك؟"));
        // Two taps reach the third sentence, the last one, and reaching it completes the day.
        root.findViewById(R.id.goNextIcon).performClick();
        root.findViewById(R.id.goNextIcon).performClick();
        assertEquals("See you tomorrow.", text(root, R.id.englishText));
        View done = dialog(day);
        assertEquals("You have completed all the activities for Day 2", text(done, R.id.descTV));
        assertEquals(asList("Conversation", "Listen and repeat", "Read a passage", "Translation"), names(done.findViewById(R.id.completedActivitiesRV)));
        // From day 102 of level 1 the dialog offers day 103, and taking it finishes the current
        // day.
        assertEquals("Go to Day 3", text(done, R.id.gotoDay));
        done.findViewById(R.id.gotoDay).performClick();
        assertDay(shadowOf(day).getNextStartedActivity(), "103", "5", "1");
        assertTrue(day.isFinishing());
    }

    /** The dialog shows only when the day's last activity is first completed; after a level's last day it offers the next level. */
    @Test
    public void dayCompletedShowsOnceAndLeadsToTheNextLevel() {
        DataManager dm = session("1");
        // Day 103 has five activities, 51030 to 51034; with 0 to 2 done, 51033 and 51034 remain.
        complete(dm, 51030, 51031, 51032);
        CourseActivity day = openDay("103", "5");
        // Completing 51030 again, and 51033 with one activity still left, must both leave the
        // dialog unshown.
        for (String id : new String[]{"51030", "51033"}) {
            day.getViewModel().updateActivityCompleted(day, id);
            // Gives the reply, and any dialog it would trigger, time to show before checking.
            tick(500);
            assertTrue(day.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DayCompletedDialogFragment));
        }
        // 51034 is the last open activity of day 103, the last day of level 1.
        day.getViewModel().updateActivityCompleted(day, "51034");
        View done = dialog(day);
        assertEquals("Go to Next Level", text(done, R.id.gotoDay));
        assertEquals(5, names(done.findViewById(R.id.completedActivitiesRV)).size());
        done.findViewById(R.id.gotoDay).performClick();
        assertDay(shadowOf(day).getNextStartedActivity(), "201", "5", "2");
        // Completing 51034 a second time yields an empty completed list, the backend side of
        // showing the dialog once.
        assertTrue(complete(dm, 51034).getActivitiesCompleted().isEmpty());
    }

    /** Each dialog shows the response it was made with. */
    @Test
    public void dayCompletedDialogsShowTheirOwnResponse() {
        session("1");
        CourseActivity day = openDay("103", "5");
        // Only the first dialog is shown; the second is built after it with other values, so any
        // state kept outside each instance's own arguments would show Day 9 instead.
        DayCompletedDialogFragment first = DayCompletedDialogFragment.Companion.newInstance(new ActivityCompletedResponse(new ArrayList<>(), "Day 3", 104, "Day 4", 0));
        DayCompletedDialogFragment.Companion.newInstance(new ActivityCompletedResponse(new ArrayList<>(), "Day 9", 110, "Day 10", 0));
        first.show(day.getSupportFragmentManager(), "first");
        View done = dialog(day);
        assertEquals("You have completed all the activities for Day 3", text(done, R.id.descTV));
        assertEquals("Go to Day 4", text(done, R.id.gotoDay));
    }

    @Test
    public void videoReportsCompletionWhenPlaybackCompletes() throws InterruptedException {
        DataManager dm = session("1");
        // Every source reports a length of 3000 ms and prepares with no delay, so playback can end
        // within the tick loops below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        CourseActivity day = openDay("101", "5");
        // The video page shows the lesson title among its texts.
        assertTrue(texts(page(day).getView()).contains("Greetings and introductions"));
        VideoViewerPlayer player = day.findViewById(R.id.appVideoViewer);
        // not on Wi-Fi: the player asks before streaming; "Stop play" closes the question
        player.startButton.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Stop play", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tick(50);
        // The negative button closes the question without starting playback.
        assertFalse(ask.isShowing());
        player.startButton.performClick();
        // The positive button lets playback go ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tick(100);
        // nothing is drawn here, so the texture view's surface is handed over as the system would
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        tick(200);
        // full screen, and back leaves it with the day still open
        player.fullscreenButton.performClick();
        // The second floor holds the player while in full screen, and is cleared on leaving it.
        assertNotNull(JZVideoPlayerManager.getSecondFloor());
        tick(400);
        // the player ignores back for 300 ms of the wall clock after entering full screen
        Thread.sleep(350);
        // onKey returning true means the back key was consumed by leaving full screen rather than
        // closing the day.
        assertTrue(((BaseFragment) page(day)).onKey(page(day).getView(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertNull(JZVideoPlayerManager.getSecondFloor());
        assertFalse(day.isFinishing());
        // About 750 ms of clock has been ticked, short of the 3000 ms length, so completion must
        // not be recorded yet.
        assertFalse(done(dm, 5, 1).contains("Video lesson"));
        // tickUntil advances up to 30 s of clock, plenty for the rest of the 3000 ms.
        tickUntil(() -> done(dm, 5, 1).contains("Video lesson"));
    }

    @Test
    public void drmVideoReportsCompletionWhenPlaybackEnds() {
        DataManager dm = session("1");
        // Course 8 shows the DRM video page on day 101.
        CourseActivity day = openDay("101", "8");
        assertTrue(page(day) instanceof VideoCipherFragment);
        assertEquals("Talking about your day", text(page(day).getView(), R.id.videoTitle));
        tick(1000);
        // A second of clock is not enough for completion to be recorded.
        assertFalse(done(dm, 8, 1).contains("Video lesson"));
        tickUntil(() -> done(dm, 8, 1).contains("Video lesson"));
    }

    @Test
    public void quizSubmitsCorrectPicksAndCompletesWhenAllAnswered() {
        DataManager dm = session("1");
        CourseActivity day = openDay("101", "5");
        View root = strip(day, 1);
        RadioGroup answers = root.findViewById(R.id.radioGroup);
        // The first question of the quiz.
        assertEquals("She ___ to school every day.", text(root, R.id.questionData));
        // The first choice is wrong and the second right; snack waits for each verdict and for it
        // to go.
        answers.getChildAt(0).performClick();
        snack(day, "Wrong Answer");
        answers.getChildAt(1).performClick();
        snack(day, "Correct Answer");
        // After a right answer the page moves to the next question on its own.
        waitFor(() -> text(root, R.id.questionData).startsWith("I saw"));
        // One right answer so far gives a score of 7 for activity 51011.
        assertEquals("7", score(dm, false, "51011"));
        root.findViewById(R.id.nextContainer).performClick();
        tick(100);
        assertEquals("The meeting is ___ Monday.", text(root, R.id.questionData));
        // Moving on with the third question unanswered is refused with the not-attended snackbar.
        root.findViewById(R.id.nextContainer).performClick();
        snack(day, NOT_ATTENDED);
        answers.getChildAt(0).performClick();
        // An answered question locks its choices, which shows that the third answer was taken.
        waitFor(() -> !answers.getChildAt(0).isClickable());
        // Jumps back through the question list to the second question and answers it right, so all
        // three are answered.
        root.<RecyclerView>findViewById(R.id.quizListItem).getChildAt(1).performClick();
        answers.getChildAt(1).performClick();
        tickUntil(() -> done(dm, 5, 1).contains("Fill in the gap"));
        // The score rises from 7 to 27 after the second right pick.
        assertEquals("27", score(dm, false, "51011"));
        root.findViewById(R.id.nextContainer).performClick();
        tick(100);
        // Next on a completed quiz moves to the scrambling page.
        assertTrue(page(day) instanceof FragmentScrambling);
    }

    @Test
    public void scramblingSubmitsSentencesWithAttemptsAndCompletes() {
        DataManager dm = session("1");
        CourseActivity day = openDay("101", "5");
        View root = strip(day, 2);
        RecyclerView words = root.findViewById(R.id.flexBoxUL);
        // Moves to the second sentence before any taps.
        root.findViewById(R.id.nextBTN).performClick();
        tick(200);
        // The built sentence below keeps one "do", so the out-of-order first tap on "do" does not
        // stay in it.
        for (String w : new String[]{"do", "Where", "do", "you", "live", "?"}) tap(words, R.id.lineTV, w);
        tickUntil(() -> root.findViewById(R.id.continueBTN).getVisibility() == VISIBLE);
        // Words are joined with a space after each, including the last.
        assertEquals("Where do you live ? ", text(root, R.id.wordInSentence));
        root.findViewById(R.id.continueBTN).performClick();
        // Continuing with the first sentence unsolved is refused.
        snack(day, NOT_ATTENDED);
        // One solved sentence gives a score of 7 for activity 51012.
        tickUntil(() -> "7".equals(score(dm, true, "51012")));

        root.findViewById(R.id.prevBTN).performClick();
        tick(200);
        for (String w : new String[]{"I", "like", "green", "tea"}) tap(words, R.id.lineTV, w);
        // Solving the first sentence as well completes the activity, and the score reaches 17.
        tickUntil(() -> done(dm, 5, 1).contains("Scrambled words"));
        assertEquals("17", score(dm, true, "51012"));
        root.findViewById(R.id.continueBTN).performClick();
        tick(200);
        // Two continue taps are needed to move from the solved sentence on to the vocabulary page.
        root.findViewById(R.id.continueBTN).performClick();
        tick(200);
        assertTrue(page(day) instanceof VocabularyFragment);
    }

    /** The reply to a right answer that comes after moving to another question marks that answer. */
    @Test
    public void quizReplyMarksTheSubmittedAnswer() {
        session("1");
        CourseActivity day = openDay("101", "5");
        View root = strip(day, 1);
        // The right choice, as in the quiz test, then an immediate jump to question 2 before the
        // reply is handled.
        root.<RadioGroup>findViewById(R.id.radioGroup).getChildAt(1).performClick();
        root.<RecyclerView>findViewById(R.id.quizListItem).getChildAt(1).performClick();
        List<QuizData> questions = CourseActivity.listdata.get(1).getQuizData();
        // The reply marks choice 1 of question 0, the one answered, and not the question now on
        // show.
        tickUntil(() -> "true".equals(questions.get(0).getAnswerLists().get(1).getIsSelected()));
        assertEquals("false", questions.get(1).getAnswerLists().get(1).getIsSelected());
    }

    /** The reply to a submission that comes after moving on marks the submitted sentence. */
    @Test
    public void scramblingReplyMarksTheSubmittedSentence() {
        session("1");
        CourseActivity day = openDay("101", "5");
        View root = strip(day, 2);
        RecyclerView words = root.findViewById(R.id.flexBoxUL);
        // Three of the four words, leaving only the "tea" tile.
        for (String w : new String[]{"I", "like", "green"}) tap(words, R.id.lineTV, w);
        assertEquals(asList("tea"), texts(words));
        // Tapping the last tile completes the sentence and sends it.
        words.getChildAt(0).performClick();
        // Stops once the request is out, so the move below happens before its reply is handled.
        untilRequestSent();
        root.findViewById(R.id.nextBTN).performClick();
        List<ScrambleData> sentences = CourseActivity.listdata.get(2).getScrambleData();
        // The late reply marks sentence 0, the one submitted, while sentence 1 stays unmarked.
        tickUntil(() -> "true".equals(sentences.get(0).getSelected()));
        assertEquals("false", sentences.get(1).getSelected());
    }

    /** A two-letter word is solved by its one tap; the reply that comes after moving on marks that word. */
    @Test
    public void vocabularyTwoLetterWordIsSolvedAndItsReplyMarksIt() {
        session("1");
        CourseActivity day = openDay("101", "5");
        List<VocabularyData> words = CourseActivity.listdata.get(3).getVocabulary();
        // Changed before the page is built, so the page shows the shorter word.
        words.get(0).setVocabularyWord("GO");
        View root = strip(day, 3);
        RecyclerView letters = root.findViewById(R.id.flexBoxUnorderd);
        // Only one letter tile remains to place, so a single tap solves the word.
        assertEquals(asList("O"), texts(letters));
        letters.getChildAt(0).performClick();
        // Move on straight away, before the reply to the solved word is handled.
        root.findViewById(R.id.goNextIcon).performClick();
        tickUntil(() -> "true".equals(words.get(0).isSeleted()));
        assertEquals("false", words.get(1).isSeleted());
    }

    @Test
    public void vocabularySubmitsSolvedWordsAndCompletes() {
        DataManager dm = session("1");
        CourseActivity day = openDay("101", "5");
        View root = strip(day, 3);
        RecyclerView letters = root.findViewById(R.id.flexBoxUnorderd);
        root.findViewById(R.id.goNextIcon).performClick();
        // Two taps on next reach the third word.
        root.findViewById(R.id.goNextIcon).performClick();
        tick(200);
        for (String l : new String[]{"A", "R", "G"}) tap(letters, R.id.letterTV, l);
        tickUntil(() -> root.findViewById(R.id.correctLayout).getVisibility() == VISIBLE);
        // Three taps complete the third word, shown whole as LARGE.
        assertEquals("LARGE", text(root, R.id.fullWordTV));
        root.findViewById(R.id.continueBTN).performClick();
        // Continuing with earlier words unsolved is refused.
        snack(day, NOT_ATTENDED);

        root.findViewById(R.id.goPrevIcon).performClick();
        // Two taps back return to the first word.
        root.findViewById(R.id.goPrevIcon).performClick();
        tick(200);
        for (String l : new String[]{"Y", "A", "P", "P"}) tap(letters, R.id.letterTV, l);
        tickUntil(() -> root.findViewById(R.id.correctLayout).getVisibility() == VISIBLE);
        // With the second word still unsolved the activity is not yet complete.
        assertFalse(done(dm, 5, 1).contains("Vocabulary"));
        // Continue goes to the second word, whose taps complete the activity.
        root.findViewById(R.id.continueBTN).performClick();
        tick(200);
        for (String l : new String[]{"U", "N", "N"}) tap(letters, R.id.letterTV, l);
        tickUntil(() -> done(dm, 5, 1).contains("Vocabulary"));
    }

    @Test
    public void readPassageSubmitsEachPassageScrolledToTheEnd() {
        DataManager dm = session("1");
        CourseActivity day = openDay("102", "5");
        // Strip item 2 of day 102 is the Read a passage page.
        View root = strip(day, 2);
        assertEquals("A busy morning", text(root, R.id.toolbarTitle));
        scrollToEnd(root);
        root.findViewById(R.id.goNextIcon).performClick();
        assertEquals("The market", text(root, R.id.toolbarTitle));
        // marked read only once the backend accepted it, though the next passage is shown by then
        List<ReadPassageData> passages = CourseActivity.listdata.get(2).getReadPassage();
        // The first passage is marked read only when the backend's reply is handled.
        tickUntil(() -> "true".equalsIgnoreCase(passages.get(0).isSeleted()));
        assertFalse("true".equalsIgnoreCase(passages.get(1).isSeleted()));
        // With the second passage unread, the activity is not recorded as completed.
        assertFalse(done(dm, 5, 2).contains("Read a passage"));
        // Scrolling the second passage to its end submits it and completes the activity.
        scrollToEnd(root);
        tickUntil(() -> done(dm, 5, 2).contains("Read a passage"));
    }

    /** Passage and translation pages report their own time beside a neighbour of their kind (as a pager would make). */
    @Test
    public void passageAndTranslationReportTheirOwnTimeBesideANeighbourOfTheirKind() {
        DataManager dm = session("1");
        CourseActivity day = openDay("102", "5");
        // Shows the passage page, adds and drops a passage neighbour, then leaves for translation,
        // which reports 51022.
        strip(day, 2);
        Fragment neighbour = ReadPassageFragment.Companion.newInstance(0);
        day.getSupportFragmentManager().beginTransaction().add(neighbour, "neighbour").commitNow();
        day.getSupportFragmentManager().beginTransaction().remove(neighbour).commitNow();
        strip(day, 3);
        // The same for translation; leaving it for the passage page reports 51023.
        neighbour = TranslationFragment.Companion.newInstance(0);
        day.getSupportFragmentManager().beginTransaction().add(neighbour, "neighbour").commitNow();
        day.getSupportFragmentManager().beginTransaction().remove(neighbour).commitNow();
        strip(day, 2);
        waitFor(() -> spent(dm).keySet().containsAll(asList(51022, 51023)));
    }

    @Test
    public void recentActivitiesListWhatTheBackendRecorded() {
        // 51010 is course 5's day 1 video lesson and 11011 course 1's day 1 second activity, so
        // the list should have two rows from two courses.
        complete(session("1"), 51010, 11011);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Navigates straight to the recent activities screen, which fetches its rows from the
        // backend.
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.recentActivityFragment);
        waitFor(() -> main.findViewById(R.id.recentRV) != null && main.<RecyclerView>findViewById(R.id.recentRV).getChildCount() == 2);
        List<String> rows = texts(main.findViewById(R.id.recentRV));
        // The row texts go into the failure message so a mismatch shows what was listed.
        assertTrue(rows.toString(), rows.containsAll(asList("Video lesson", "Vocabulary Builder", "Fill in the gap", "Spoken English Basics", "Beginner | Day 1")));
    }

    /** The JZ player keeps the playing view in static fields. */
    @After
    public void releasePlayer() {
        // Clearing both floors keeps a player from one test from being taken for the current one
        // in the next.
        JZVideoPlayerManager.setFirstFloor(null);
        JZVideoPlayerManager.setSecondFloor(null);
    }

    /**
     * Marks each id completed in turn, waiting for each reply, and returns the last response, or
     * null when no id is given.
     */
    private static ActivityCompletedResponse complete(DataManager dm, int... ids) {
        ActivityCompletedResponse last = null;
        for (int id : ids) last = dm.updateActivityCompleted(dm.getAuthKey(), new UpdateCompletedActivityRqst(String.valueOf(id))).blockingFirst();
        return last;
    }

    /** Names of the activities the backend recorded as completed on a day of level 1. */
    private static List<String> done(DataManager dm, int course, int day) {
        List<String> names = new ArrayList<>();
        // The day id is 100 plus the day, so day 1 asks about day 101; the level is always 1.
        dm.getDayProgress(dm.getAuthKey(), new ActivityProgressRequest(course, 100 + day, 1)).blockingFirst()
                .getActivitiesCompleted().forEach(a -> names.add(a.getActivityName()));
        return names;
    }

    private static String score(DataManager dm, boolean scramble, String id) {
        GetScoreRequest request = new GetScoreRequest(id);
        // Picks the scrambling or fill-in-the-gap score endpoint and returns the points as the
        // backend sends them, a string.
        return (scramble ? dm.fetchScramblingScore(dm.getAuthKey(), request) : dm.fetchFillingTheGapScore(dm.getAuthKey(), request)).blockingFirst().getPointData();
    }

    /** Time spent per activity as the backend recorded it (no endpoint reads it back). */
    @SuppressWarnings("unchecked")
    private static Map<Integer, Long> spent(DataManager dm) {
        try {
            // Reads the stub's static backend field, then the user stored under this session's
            // token, then that user's per-activity times.
            Object backend = field(backend.StubBackend.class, null, "backend");
            // If the token is not in the map, user is null and the next line throws a
            // NullPointerException.
            Object user = ((Map<String, ?>) field(backend.getClass(), backend, "tokens")).get(dm.getAuthKey());
            return (Map<Integer, Long>) field(user.getClass(), user, "spent");
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field turns into a test failure rather than a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        // owner is null for a static field, as for the stub's backend.
        return f.get(owner);
    }

    private static NavController course(MainActivity main, String id) {
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        // Opens the course screen with the course id and a name the title check below expects
        // back.
        nav.navigate(R.id.courseFragment, args("course_key", id, "course_name", "Course " + id));
        // Both courses used here list three days; waiting for all three rows keeps tests from
        // tapping a row before it exists.
        waitFor(() -> main.findViewById(R.id.dayRV) != null && main.<RecyclerView>findViewById(R.id.dayRV).getChildCount() == 3);
        // Searches the whole content view, since courseTitle may sit outside the day list's
        // fragment.
        assertEquals("Course " + id, text(main.findViewById(android.R.id.content), R.id.courseTitle));
        return nav;
    }

    private static Bundle args(String... keysAndValues) {
        Bundle args = new Bundle();
        // Takes key and value pairs; an odd count throws on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) args.putString(keysAndValues[i], keysAndValues[i + 1]);
        return args;
    }

    private static void assertDay(Intent intent, String dayId, String courseId, String levelId) {
        // The intent must be non-null and target CourseActivity; the day, course and level ids are
        // compared as one list so a failure shows all three.
        assertEquals(CourseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(asList(dayId, courseId, levelId), asList(intent.getStringExtra("DAY_ID"), intent.getStringExtra("COURSE_ID"), intent.getStringExtra("LEVEL_ID")));
    }

    /** A day of level 1, as a tap on it opens it. */
    private static CourseActivity openDay(String dayId, String courseId) {
        // The name drops the first two characters of the id, so "101" gives "Day 1" and "103"
        // gives "Day 3"; the level is always 1.
        Intent intent = CourseActivity.newIntent(RuntimeEnvironment.getApplication(), dayId, courseId, "Day " + dayId.substring(2), "1");
        CourseActivity day = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        // The first page is added once the day's data arrives, so wait for it and its view, then
        // let its animations run.
        waitFor(() -> page(day) != null && page(day).getView() != null);
        tick(200);
        return day;
    }

    private static Fragment page(CourseActivity day) {
        // Null until the host has added its first page.
        return day.getSupportFragmentManager().findFragmentById(R.id.courseActivityContainer);
    }

    private static View strip(CourseActivity day, int position) {
        // Tap the strip item at that position, then wait 200 ms of clock for the page swap.
        day.<RecyclerView>findViewById(R.id.courseActivityFooterRV).getChildAt(position).performClick();
        tick(200);
        return page(day).getView();
    }

    /** The view of the day-completed dialog, once shown. */
    private static View dialog(CourseActivity day) {
        // A one-slot array lets the lambda hand out the view it found; the assignment inside the
        // check captures the view of the dialog that matched.
        View[] view = new View[1];
        waitFor(() -> day.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DayCompletedDialogFragment && (view[0] = f.getView()) != null));
        return view[0];
    }

    private static String text(View root, int id) {
        // The view must exist and be a TextView, or this throws.
        return root.<TextView>findViewById(id).getText().toString();
    }

    /** The activity names of all rows of a list. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a fresh holder for each position, so rows off screen or not yet
            // laid out are read too; the holders are never attached to the list.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            names.add(text(row.itemView, R.id.activityName));
        }
        return names;
    }

    /**
     * Runs the main looper a task at a time until a snackbar with the text shows (a running animation could carry
     * the clock past it in one tick), then until it goes: one queued behind another is only weakly held.
     */
    private static void snack(CourseActivity day, String text) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 3000 && !seen.contains(text); i++) {
            // A zero next-task time means nothing is queued, so it sleeps to let backend threads
            // reply; otherwise it runs just one task so no snackbar is missed.
            if (main.getNextScheduledTaskTime().isZero()) sleep(); else main.runOneTask();
            TextView shown = day.findViewById(R.id.snackbar_text);
            // Records each distinct text in the order first seen, for the failure message.
            if (shown != null && !seen.contains(shown.getText().toString())) seen.add(shown.getText().toString());
        }
        assertTrue(text + " not in " + seen, seen.contains(text));
        // Waits for every snackbar to go so the next one is not queued behind it.
        snackbarsGone(day);
    }

    /** Runs the main looper a task at a time until a loading dialog shows: a request was sent and its reply is not handled yet. */
    private static void untilRequestSent() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Up to 3000 steps, each one task or a 10 ms sleep, until a progress dialog is showing.
        for (int i = 0; i < 3000 && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()); i++) {
            if (main.getNextScheduledTaskTime().isZero()) sleep(); else main.runOneTask();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the shown tile with that text, then lets its animation run. */
    private static void tap(RecyclerView tiles, int textId, String text) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            // Taps only a visible tile whose text matches exactly, the first in child order, so
            // repeated words are used up one at a time.
            if (tile.getVisibility() == VISIBLE && text.equals(text(tile, textId))) {
                tile.performClick();
                // Tiles animate after a tap, so a second of clock runs before the next tap.
                tick(1000);
                return;
            }
        }
        // Lists the tiles that were shown, to see why the word was not found.
        fail("no tile " + text + " in " + texts(tiles));
    }

    /** Scrolls the passage to its end, leaving the reply to its submission unhandled; the WebView draws nothing here, so the page gets the height of a long text. */
    private static void scrollToEnd(View root) {
        ViewGroup scroll = root.findViewById(R.id.scrollview);
        // Gives the passage content a height of 3000 so there is room to scroll.
        scroll.getChildAt(0).setMinimumHeight(3000);
        // Lets a layout pass apply the new height before its bottom is read.
        tick(400);
        // The offset puts the content's bottom at the scroll view's bottom: with the bottom at
        // 3000 and a view of height h, it scrolls to 3000 - h.
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
    }

    /** Runs the main looper with the clock moving, for animations and players. */
    private static void tick(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Steps of 50 ms, rounded up: tick(200) runs four steps and tick(75) runs two, 100 ms in
        // all.
        for (long t = 0; t < ms; t += 50) main.idleFor(Duration.ofMillis(50));
        // a layout pass may have posted work for the next millisecond: run it before the test acts again
        for (int i = 0; i < 5 && !main.getNextScheduledTaskTime().isZero()
                && main.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis() <= 2; i++) main.idleFor(Duration.ofMillis(1));
    }

    /** Like waitFor, with the clock moving. */
    private static void tickUntil(BooleanSupplier condition) {
        // At most 300 rounds of 100 ms of clock and a 10 ms sleep, so up to 30 s of clock and
        // about 3 s of real time.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            tick(100);
            sleep();
        }
        // Fails if the condition still does not hold after the last round.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static void sleep() {
        try {
            // A short real pause so backend threads can answer.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Puts the interrupt flag back rather than swallowing it.
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void aRecycledRecentActivityRowDropsTheCourseNameItsNewItemLacks() {
        // Two rows, the second with no course name.
        com.valnetro.ui.recent_activities.RecentActivityAdapter adapter = new com.valnetro.ui.recent_activities.RecentActivityAdapter(RuntimeEnvironment.getApplication(), asList(
                new com.valnetro.data.model.api.response.RecentActivityResponse.RecentActivty("Video lesson", "today", "Day 1", "Beginner", "Spoken English Basics"),
                new com.valnetro.data.model.api.response.RecentActivityResponse.RecentActivty("Quiz", "today", "Day 2", "Beginner", null)));
        // Any ViewGroup serves as parent here; view type 0.
        com.valnetro.ui.recent_activities.RecentActivityAdapter.MyViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        // Binds the same holder to the second row, as recycling would, after it held the first
        // row's course name.
        adapter.onBindViewHolder(row, 1);
        // The course name left from the first row must be cleared to empty, not kept.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.courseName)).getText().toString());
    }
}

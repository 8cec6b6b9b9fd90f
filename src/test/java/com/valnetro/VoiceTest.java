/*
 * Runs the course screens that speak, record and upload voice under Robolectric. Each test opens a
 * day of course 5 through course(day), drives a fragment with taps, held touches and virtual time,
 * then checks the UI and, through stored or completed, what the backend now holds. Tests also read
 * and change CourseActivity.listdata, the static list of the open day's activity data, and several
 * cover an upload reply that arrives after the learner moves to the next item. MediaPlayer is
 * shadowed so every source asked for is logged in played, record writes the file the recorder is
 * expected to produce, and answerMic answers permission requests. The last tests cover recording
 * cleanup through WorkManager, MediaPlayer state handling and loading dialogs after failures.
 */
package com.valnetro;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.model.ActivityDayData;
import com.valnetro.data.model.api.model.ListenNRepeatData;
import com.valnetro.data.model.api.model.PlayList;
import com.valnetro.data.model.api.model.QuestionImageData;
import com.valnetro.data.model.api.model.SpeeadFluencyData;
import com.valnetro.data.model.api.request.DayActivityRequest;
import com.valnetro.data.model.api.request.DiaryPlayListRequest;
import com.valnetro.ui.base.RecorderBox;
import com.valnetro.ui.conversation.ConversationFragment;
import com.valnetro.ui.courseactivity.CourseActivity;
import com.valnetro.ui.create_question.CreateQuestionFragment;
import com.valnetro.ui.diary.DiaryFragment;
import com.valnetro.ui.listen_n_repeat.ListenNRepeatFragment;
import com.valnetro.ui.main.MainActivity;
import com.valnetro.ui.question_from_image.QuestionFromImageFragment;
import com.valnetro.ui.speed_and_fluency.SpeedFluencyFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The voice activities of course 5 (free): day 2 = CONVS, LAR, RP, TN; day 3 = SAF, QFI, CC, DD, CONV2. */
public class VoiceTest extends AppTestBase {
    /** What text-to-speech audio is played from: a temporary file's descriptor. */
    private static final DataSource SPEECH = DataSource.toDataSource("speech");
    /**
     * The exact snackbar text expected when the mic is refused; it is compared verbatim, so it
     * must match the app's string letter for letter.
     */
    private static final String DENIED = "Permission Denied....Goto sttings and Manually Enabled Permission";
    /**
     * Every data source the shadow player asked about, in order; JUnit builds a fresh instance for
     * each test, so the list starts empty every time.
     */
    private final List<DataSource> played = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test and sets static shadow state that the tests below rely on.
     */
    @Before
    public void media() {
        // Maps every file-descriptor source to "speech", so text-to-speech audio played from any
        // temporary file equals SPEECH.
        DataSource.setFileDescriptorTransform((fd, offset) -> "speech");
        // Logs each source and reports a 500 ms duration with no preparation delay, so prepare
        // completes on the next looper pass.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        // The mic is granted by default, and the refusal tests deny it before opening a page.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void conversationRolePlayRecordsTheLearnersLinesAndCompletes() throws Exception {
        // Day 2 opens on its conversation, the page shown in the container.
        CourseActivity activity = course(2).get();
        ConversationFragment conversation = (ConversationFragment) page(activity);
        View root = conversation.requireView();
        // Waits until the chat shows the first line before continuing.
        waitFor(() -> texts(root.findViewById(R.id.chatRV)).contains("Hi, I'm Anna. What's your name?"));
        root.findViewById(R.id.continueBTN).performClick();
        pick(conversation, "Ravi");
        View recordBox = root.findViewById(R.id.recordBtnContainer);
        // For each learner line, the test waits for the record box, holds 1500 ms with a recording
        // file in place, then waits until the upload reply puts a URL on that line.
        for (int line : new int[]{1, 3}) {
            runUntil(() -> recordBox.getVisibility() == View.VISIBLE);
            hold(root.findViewById(R.id.recordButton), conversation, 1500);
            runUntil(() -> !voice(line).isEmpty());
        }
        runUntil(() -> root.findViewById(R.id.bottomButtons).getVisibility() == View.VISIBLE);
        // Speech played exactly twice, matching the two lines (0 and 2) the learner does not
        // speak.
        assertEquals(2, Collections.frequency(played, SPEECH));
        // Synthesized audio is kept as files whose names start with "speech" in the app cache
        // directory.
        assertTrue(new File(app.getCacheDir().getPath()).list((d, n) -> n.startsWith("speech")).length > 0);
        ActivityDayData stored = completed(2, 0);
        // The backend keeps the learner's URL for odd lines and "" for the others.
        for (int line = 0; line < 4; line++)
            assertEquals(line % 2 == 1 ? voice(line) : "", stored.getConversationData().get(line).getVoiceUrl());

        // Play again on a completed conversation offers the learner's own voice
        for (int line : new int[]{1, 3}) ShadowMediaMetadataRetriever.addMetadata(voice(line), MediaMetadataRetriever.METADATA_KEY_DURATION, "500");
        root.findViewById(R.id.play_again).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing() && choice.findViewById(R.id.orginalVoiceBTN).isShown());
        choice.findViewById(R.id.myVoiceBtn).performClick();
        runUntil(() -> played.contains(DataSource.toDataSource(voice(1))));
    }

    @Test
    public void conversationNeedsTheMicAndRefusesShortRecordings() throws Exception {
        // Denied before the page opens, so the first continue must ask for the mic.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        CourseActivity activity = course(3).get();
        // Position 4 of day 3 is the second conversation.
        ConversationFragment conversation = open(activity, 4);
        View root = conversation.requireView();
        waitFor(() -> texts(root.findViewById(R.id.chatRV)).contains("Good evening. Are you ready to order?"));
        root.findViewById(R.id.continueBTN).performClick();
        idle();
        // Refusing the request shows the denial snackbar and never adds the character sheet.
        answerMic(activity, false);
        assertEquals(DENIED, snackbar(activity));
        assertNull(conversation.getChildFragmentManager().findFragmentByTag(ConversationFragment.TAG));

        // A second continue asks again; granting it this time lets the character sheet open.
        root.findViewById(R.id.continueBTN).performClick();
        idle();
        answerMic(activity, true);
        pick(conversation, "Waiter");
        View recordBox = root.findViewById(R.id.recordBtnContainer);
        runUntil(() -> recordBox.getVisibility() == View.VISIBLE);
        // No owner, so no recording file is written; a 400 ms hold must be refused as too short.
        hold(root.findViewById(R.id.recordButton), null, 400);
        assertEquals("Press and hold the mic to record", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, recordBox.getVisibility());
        assertEquals("", stored(3).get(4).getConversationData().get(0).getVoiceUrl());
    }

    @Test
    public void listenAndRepeatSpeaksRecordsEveryItemAndCleansUp() throws Exception {
        // The controller is kept so the activity can be taken through its full lifecycle at the
        // end.
        ActivityController<CourseActivity> controller = course(2);
        ListenNRepeatFragment page = open(controller.get(), 1);
        View root = page.requireView();
        assertEquals("Good morning", ((TextView) root.findViewById(R.id.setence)).getText().toString());
        root.findViewById(R.id.playBTN).performClick();
        // The play button speaks the sentence through text-to-speech, which arrives as the SPEECH
        // source.
        runUntil(() -> played.contains(SPEECH));

        List<String> recordings = new ArrayList<>();
        // Three items: from the second on, the test moves next first, and each hold returns the
        // path of the file it wrote.
        for (int i = 0; i < 3; i++) {
            if (i > 0) root.findViewById(R.id.goNextIcon).performClick();
            recordings.add(hold(root.findViewById(R.id.record_button), page, 1500));
            runUntil(() -> root.findViewById(R.id.playerContainer).getVisibility() == View.VISIBLE);
            // After the first item the activity must not yet be completed; completion comes only
            // after all three.
            if (i == 0) assertFalse(stored(2).get(1).getActivityCompleted());
        }
        ActivityDayData stored = completed(2, 1);
        // The third item's URL comes from the upload reply, so it is an http address and not the
        // local path.
        String mine = stored.getListenAndRepeat().get(2).getListenandRepeatVoiceUrl();
        assertTrue(mine.startsWith("http"));
        // The media button plays the current item's recording from its uploaded URL.
        root.findViewById(R.id.mediaBtn).performClick();
        runUntil(() -> played.contains(DataSource.toDataSource(mine)));

        // The recordings are handed to the host, which has DeleteAudioWork remove them when it finishes
        assertTrue(recordings.stream().allMatch(p -> new File(p).exists()));
        controller.get().finish();
        controller.pause().stop().destroy();
        // Deletion runs in the background after the activity is destroyed, so the test polls with
        // runUntil until every recording file is gone.
        runUntil(() -> recordings.stream().noneMatch(p -> new File(p).exists()));
    }

    @Test
    public void listenAndRepeatAsksForTheMicAndRefusesShortRecordings() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        CourseActivity activity = course(2).get();
        View root = open(activity, 1).requireView();
        // Without the permission a dummy button stands in for the real record button.
        View dummy = root.findViewById(R.id.recordButtonDummy), button = root.findViewById(R.id.record_button);
        assertEquals(View.VISIBLE, dummy.getVisibility());
        assertEquals(View.GONE, button.getVisibility());
        dummy.performClick();
        idle();
        answerMic(activity, false);
        assertEquals(DENIED, snackbar(activity));
        // Lets the denial snackbar's display time run out before the second attempt shows a new
        // one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        dummy.performClick();
        idle();
        answerMic(activity, true);
        // Granting swaps the dummy out for the real record button.
        assertEquals(View.VISIBLE, button.getVisibility());
        hold(button, null, 400);
        // A 400 ms hold is refused with a snackbar, and nothing is stored for item 0.
        assertEquals("Press and hold to record", snackbar(activity));
        assertEquals("", stored(2).get(1).getListenAndRepeat().get(0).getListenandRepeatVoiceUrl());
    }

    /** Beside a second page of its kind (as a pager would make), the reply to an upload that comes after moving on goes to the recorded item. */
    @Test
    public void listenAndRepeatUploadReplyGoesToTheRecordedItem() throws Exception {
        CourseActivity activity = course(2).get();
        ListenNRepeatFragment page = open(activity, 1);
        // commitNow attaches the second page synchronously, so it exists before recording starts.
        activity.getSupportFragmentManager().beginTransaction().add(ListenNRepeatFragment.Companion.newInstance(0), "neighbour").commitNow();
        View root = page.requireView(), button = root.findViewById(R.id.record_button);
        // The hold is done by hand: unlike hold, no idle follows the release, so the next-item tap
        // comes before any posted reply is handled.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        record(page);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 1, 1, 0));
        root.findViewById(R.id.goNextIcon).performClick();
        // Index 1 of day 2's list is the listen-and-repeat activity shown on the page.
        List<ListenNRepeatData> items = CourseActivity.listdata.get(1).getListenAndRepeat();
        // The late reply must land on item 0, which was recorded; item 1 stays empty and its
        // player stays hidden.
        runUntil(() -> items.get(0).getListenandRepeatVoiceUrl().startsWith("http"));
        assertEquals("", items.get(1).getListenandRepeatVoiceUrl());
        assertEquals(View.GONE, root.findViewById(R.id.playerContainer).getVisibility());
    }

    /** An activity without items shows its name, and play and record do nothing. */
    @Test
    public void listenAndRepeatWithoutItemsShowsItsName() throws Exception {
        CourseActivity activity = course(2).get();
        // The items are cleared before the page opens, so the fragment sees an empty list.
        CourseActivity.listdata.get(1).getListenAndRepeat().clear();
        ListenNRepeatFragment page = open(activity, 1);
        View root = page.requireView();
        assertEquals("Listen and repeat", text(root, R.id.activityTitle));
        root.findViewById(R.id.playBTN).performClick();
        hold(root.findViewById(R.id.record_button), page, 1500);
        // The backend still has its own item list, and its first item gains no voice.
        assertEquals("", stored(2).get(1).getListenAndRepeat().get(0).getListenandRepeatVoiceUrl());
    }

    /** The reply to a sentence's submission that comes after moving on marks that sentence. */
    @Test
    public void createQuestionReplyMarksTheSubmittedSentence() throws Exception {
        // Position 2 of day 3 is the question activity.
        View root = open(course(3).get(), 2).requireView();
        RecyclerView questions = root.findViewById(R.id.qNARV);
        // reveals the rows a task at a time until the submission is sent, before its reply is handled
        for (int i = 0; i < 5000 && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()); i++) {
            RecyclerView.ViewHolder row = questions.findViewHolderForAdapterPosition(questions.getAdapter().getItemCount() - 1);
            for (int id : new int[]{R.id.showQuestionBTN, R.id.showAnswerBTN})
                if (row != null && row.itemView.findViewById(id).isShown()) row.itemView.findViewById(id).performClick();
            if (shadowOf(getMainLooper()).getNextScheduledTaskTime().isZero()) Thread.sleep(5); else shadowOf(getMainLooper()).runOneTask();
        }
        // Moves on while the reply is still pending; the reply must then mark sentence 0 and leave
        // sentence 1 as "false".
        root.findViewById(R.id.goNextIcon).performClick();
        runUntil(() -> "true".equals(CourseActivity.listdata.get(2).getFiveQuestion().get(0).isSeleted()));
        assertEquals("false", CourseActivity.listdata.get(2).getFiveQuestion().get(1).isSeleted());
    }

    @Test
    public void speedAndFluencyCountsDownRecordsForTheTimeLimitAndUploads() throws Exception {
        // Speed and fluency is the first activity of day 3, so it is the page shown on opening.
        SpeedFluencyFragment page = (SpeedFluencyFragment) page(course(3).get());
        View root = page.requireView();
        for (int i = 0; i < 2; i++) {
            if (i > 0) root.findViewById(R.id.goNextIcon).performClick();
            // After 9 s of virtual time there is still no countdown sheet; it appears only later.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9));
            assertNull(sheet(page, "CountdownRecord"));
            runUntil(() -> sheet(page, "CountdownRecord") != null);
            DialogFragment sheet = sheet(page, "CountdownRecord");
            // The time limit shown differs by item: 30 seconds for the first and 20 for the
            // second.
            String seconds = i == 0 ? "30" : "20";
            assertEquals("Say something about this picture in \n" + seconds + " seconds", text(sheet.requireView(), R.id.textHint));
            // The file can be written only after the recorder has started and chosen its path.
            runUntil(() -> recorder(sheet).isRecording());
            record(sheet);
            View save = sheet.requireView().findViewById(R.id.saveBtn);
            // Save appears once the limit runs out, and the timer then reads "00:00".
            runUntil(() -> save.getVisibility() == View.VISIBLE);
            assertEquals("00:00", text(sheet.requireView(), R.id.recordingTimer));
            save.performClick();
            // The play button appears once the saved answer is attached to the item.
            runUntil(() -> root.findViewById(R.id.playBTN).getVisibility() == View.VISIBLE);
        }
        ActivityDayData stored = completed(3, 0);
        // Each item's answer is an uploaded http URL.
        assertTrue(stored.getSpeedAndFluency().stream().allMatch(s -> s.getSpeedAndFluencyAnswerVoice().startsWith("http")));
    }

    /** The reply to an upload that comes after moving on goes to the recorded item. */
    @Test
    public void speedAndFluencyUploadReplyGoesToTheRecordedItem() throws Exception {
        SpeedFluencyFragment page = (SpeedFluencyFragment) page(course(3).get());
        runUntil(() -> sheet(page, "CountdownRecord") != null);
        DialogFragment sheet = sheet(page, "CountdownRecord");
        runUntil(() -> recorder(sheet).isRecording());
        record(sheet);
        View save = sheet.requireView().findViewById(R.id.saveBtn);
        runUntil(() -> save.getVisibility() == View.VISIBLE);
        save.performClick();
        // Moves next right after saving, before the upload reply arrives.
        page.requireView().findViewById(R.id.goNextIcon).performClick();
        List<SpeeadFluencyData> items = CourseActivity.listdata.get(0).getSpeedAndFluency();
        // The reply must fill item 0 only; item 1 keeps "".
        runUntil(() -> items.get(0).getSpeedAndFluencyAnswerVoice().startsWith("http"));
        assertEquals("", items.get(1).getSpeedAndFluencyAnswerVoice());
    }

    @Test
    public void questionFromImageRecordsAnAnswerPerPictureAndPlaysItBack() throws Exception {
        // Position 1 of day 3 is the question-from-image activity with two pictures.
        QuestionFromImageFragment page = open(course(3).get(), 1);
        View root = page.requireView();
        for (int i = 0; i < 2; i++) {
            if (i > 0) root.findViewById(R.id.goNextIcon).performClick();
            recordAnswer(page);
            runUntil(() -> root.findViewById(R.id.playBTN).getVisibility() == View.VISIBLE);
            // The activity is not completed after the first picture, only after both.
            if (i == 0) assertFalse(stored(3).get(1).getActivityCompleted());
        }
        ActivityDayData stored = completed(3, 1);
        String answer = stored.getQuestionFromImage().get(1).getQuestionFromImageAnswerVoice();
        // The play button plays the second picture's answer from the URL the backend stored.
        root.findViewById(R.id.playBTN).performClick();
        runUntil(() -> played.contains(DataSource.toDataSource(answer)));
    }

    /** Beside a second activity of its kind, the reply to an upload that comes after moving on goes to the recorded picture. */
    @Test
    public void questionFromImageUploadReplyGoesToTheRecordedPicture() throws Exception {
        CourseActivity activity = course(3).get();
        QuestionFromImageFragment page = open(activity, 1);
        // Index 0 now holds a copy of the question-from-image activity, so the neighbour page
        // built for index 0 is the same kind of activity.
        CourseActivity.listdata.set(0, stored(3).get(1));
        activity.getSupportFragmentManager().beginTransaction().add(QuestionFromImageFragment.Companion.newInstance(0), "neighbour").commitNow();
        View root = page.requireView();
        recordAnswer(page);
        root.findViewById(R.id.goNextIcon).performClick();
        List<QuestionImageData> pictures = CourseActivity.listdata.get(1).getQuestionFromImage();
        // The late reply fills picture 0 only; picture 1 stays empty and its play button hidden.
        runUntil(() -> !pictures.get(0).getQuestionFromImageAnswerVoice().isEmpty());
        assertEquals("", pictures.get(1).getQuestionFromImageAnswerVoice());
        assertEquals(View.GONE, root.findViewById(R.id.playBTN).getVisibility());
    }

    @Test
    public void createQuestionSubmitsRevealedSentencesAndCompletesWhenAllAreDone() {
        CourseActivity activity = course(3).get();
        CreateQuestionFragment page = open(activity, 2);
        View root = page.requireView();
        // Moves to the second sentence first, so the first sentence is left unrevealed.
        root.findViewById(R.id.goNextIcon).performClick();
        revealAll(root);
        assertFalse(stored(3).get(2).getActivityCompleted());
        root.findViewById(R.id.continueBTN).performClick();
        idle();
        // With one sentence still hidden, continue is refused with this snackbar.
        assertEquals("Some of questions are not attended", snackbar(activity));
        // Lets that snackbar's time run out before the next steps.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));

        root.findViewById(R.id.goPrevIcon).performClick();
        revealAll(root);
        ActivityDayData stored = completed(3, 2);
        // Once both sentences are revealed, every sentence is stored as selected "true".
        assertTrue(stored.getFiveQuestion().stream().allMatch(q -> q.isSeleted().equals("true")));
        root.findViewById(R.id.continueBTN).performClick();
        // Two taps on continue end on the diary page, which follows this activity in day 3.
        root.findViewById(R.id.continueBTN).performClick();
        idle();
        assertTrue(page(activity) instanceof DiaryFragment);
    }

    @Test
    public void dailyDiaryRecordsListsPlaysAndDeletesAnEntry() throws Exception {
        DiaryFragment page = open(course(3).get(), 3);
        View root = page.requireView();
        TextView record = root.findViewById(R.id.recordBTN);
        // One button both starts and stops recording; while recording, its label reads "Stop".
        record.performClick();
        assertEquals("Stop", record.getText().toString());
        // The file must be written while recording, before stop hands it on for upload.
        record(page);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.performClick();
        RecyclerView list = root.findViewById(R.id.diaryRV);
        runUntil(() -> list.getChildCount() == 1);
        DataManager dataManager = dataManager();
        String clda = stored(3).get(3).getCourseLevelDayActivityID();
        // The activity's ID from the backend fetches the playlist the new entry went to.
        PlayList entry = dataManager.fetchDiaryPlayList(dataManager.getAuthKey(), new DiaryPlayListRequest(clda)).blockingFirst().getPlayListList().get(0);
        View row = list.getChildAt(0);
        // The row shows the entry's date and time joined by a space.
        assertEquals(entry.getDate() + " " + entry.getTime(), text(row, R.id.createdDateTV));
        completed(3, 3);

        row.findViewById(R.id.mediaBtn).performClick();
        runUntil(() -> played.contains(DataSource.toDataSource(entry.getVoice())));
        // The more button opens a popup menu; its first item, "Delete", is chosen by position 0.
        row.findViewById(R.id.moreBtn).performClick();
        idle();
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("Delete", menu.getAdapter().getItem(0).toString());
        menu.performItemClick(null, 0, 0);
        runUntil(() -> list.getAdapter().getItemCount() == 0);
        // Deletion removes the entry on the backend too, not only from the list.
        assertTrue(dataManager.fetchDiaryPlayList(dataManager.getAuthKey(), new DiaryPlayListRequest(clda)).blockingFirst().getPlayListList().isEmpty());
    }

    @Test
    public void leavingTheAppClearsLeftoverRecordings() throws Exception {
        session("1");
        File dir = new File(app.getFilesDir(), RecorderBox.AUDIO_RECORDER_FOLDER);
        dir.mkdirs();
        // Two leftover one-byte files in the recorder folder.
        Files.write(new File(dir, "1.mp3").toPath(), new byte[]{1});
        Files.write(new File(dir, "2.mp3").toPath(), new byte[]{2});
        // Takes main through its full lifecycle to destroy, which should start the cleanup.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Cleanup is asynchronous, so the folder is polled until it is empty.
        runUntil(() -> dir.list().length == 0);
    }

    /** A worker the app's factory does not list, so WorkManager's own factory must build it. */
    public static class OtherWorker extends androidx.work.Worker {
        /**
         * Volatile because WorkManager runs doWork on a background thread while the test thread
         * polls this flag.
         */
        static volatile boolean ran;

        public OtherWorker(android.content.Context context, androidx.work.WorkerParameters params) {
            super(context, params);
        }

        @Override
        public Result doWork() {
            ran = true;
            return Result.success();
        }
    }

    @Test
    public void workOfAnUnlistedWorkerRunsThatWorkerAndKeepsTheRecordings() throws Exception {
        File dir = new File(app.getFilesDir(), RecorderBox.AUDIO_RECORDER_FOLDER);
        dir.mkdirs();
        File recording = new File(dir, "1.mp3");
        Files.write(recording.toPath(), new byte[]{1});
        // Reset because the flag is static and would carry over between runs.
        OtherWorker.ran = false;
        androidx.work.WorkManager.getInstance(app).enqueue(androidx.work.OneTimeWorkRequest.from(OtherWorker.class));
        runUntil(() -> OtherWorker.ran);
        // Running a different worker must leave the recordings alone.
        assertTrue(recording.exists());
    }

    /** The players only call MediaPlayer in states that allow it (the shadow asserts otherwise). */
    @Test
    public void playersPrepareBeforeUseAndReleaseThePlayerTheyReplace() throws Exception {
        List<android.media.MediaPlayer> players = new ArrayList<>();
        // Each player created is recorded, and ASSERT makes any call in an invalid state fail the
        // test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(player);
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        });
        com.valnetro.ui.base.GeoAudioPlayer audio = new com.valnetro.ui.base.GeoAudioPlayer();
        // 500 is the duration the media info provider in media() reports.
        assertEquals(500, audio.getDuration("clip.mp3"));
        audio.startAudio("clip.mp3");
        assertTrue(audio.getMediaPlayer().isPlaying());

        // A seek with no player (as after completion) rebuilds it at the chosen point
        com.valnetro.ui.base.PlayerBox box = new com.valnetro.ui.base.PlayerBox();
        box.setCurrentPlayList("clip.mp3");
        // fromUser is true, and the player is rebuilt at 300 ms.
        box.onProgressChanged(300, true);
        idle();
        assertEquals(300, box.mediaPlayer.getCurrentPosition());
        box.releasePlayer();
        // After release, setting this source throws IOException; getAsyncDuration must absorb it,
        // since no exception may escape the test.
        ShadowMediaPlayer.addException(DataSource.toDataSource("missing.mp3"), new java.io.IOException("missing"));
        box.setCurrentPlayList("missing.mp3");
        box.getAsyncDuration();

        com.valnetro.ui.base.GeoPolayer voice = new com.valnetro.ui.base.GeoPolayer();
        voice.playURL("one.mp3");
        android.media.MediaPlayer first = players.get(players.size() - 1);
        voice.playURL("two.mp3");
        // Playing a second URL must release the first player, and END is the state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        ShadowMediaMetadataRetriever.addMetadata("two.mp3", MediaMetadataRetriever.METADATA_KEY_DURATION, "500");
        // Lets the second player run for a second of virtual time with its duration known.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void speedAndFluencySheetStopsItsCountdownWhenClosedAndRecoversFromAFailedPlay() throws Exception {
        SpeedFluencyFragment page = (SpeedFluencyFragment) page(course(3).get());
        View root = page.requireView();
        String answer = "http://127.0.0.1/answer.mp3";
        // Gives item 1 an answer, so after moving next its play button opens the sheet with record
        // again.
        CourseActivity.listdata.get(0).getSpeedAndFluency().get(1).setSpeedAndFluencyAnswerVoice(answer);
        root.findViewById(R.id.goNextIcon).performClick();
        root.findViewById(R.id.playBTN).performClick();
        idle();
        DialogFragment sheet = sheet(page, "CountdownRecord");
        View again = sheet.requireView().findViewById(R.id.record_again_btn);
        runUntil(() -> again.getVisibility() == View.VISIBLE);
        // Two quick taps start one countdown, and closing the sheet ends it before it records
        again.performClick();
        again.performClick();
        sheet.requireView().findViewById(R.id.closeBtn).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds on, the recorder still has not started.
        assertFalse(recorder(sheet).isRecording());

        // Preparing the answer URL now fails, and that play must not leave a loading dialog
        // showing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(answer), new java.io.IOException("unreachable"));
        root.findViewById(R.id.playBTN).performClick();
        idle();
        assertTrue("loading still shown", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));

        // A retry that fails while the file prepares also hides loading and gives play back
        DialogFragment failed = sheet(page, "CountdownRecord");
        // Clears the exception and the provider set in media(), so played stops logging from here
        // on.
        ShadowMediaPlayer.resetStaticState();
        // A preparation delay of -1 keeps the player preparing until the error is injected.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, -1));
        View play = failed.requireView().findViewById(R.id.playOrPause);
        play.performClick();
        idle();
        // Reaches the sheet's private playerBox and its MediaPlayer by reflection, then fires
        // MEDIA_ERROR_UNKNOWN through the error listener.
        shadowOf((android.media.MediaPlayer) ReflectionHelpers.getField(ReflectionHelpers.getField(failed, "playerBox"), "mediaPlayer")).invokeErrorListener(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        idle();
        assertTrue("loading still shown", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
        assertTrue(play.isEnabled());
    }

    @Test
    public void speedAndFluencyGivesThePlayButtonBackWhenTheMicIsNotGranted() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        CourseActivity activity = course(3).get();
        View root = page(activity).requireView();
        // The answer is set before moving next, so item 1 offers play, which leads to the mic
        // request.
        CourseActivity.listdata.get(0).getSpeedAndFluency().get(1).setSpeedAndFluencyAnswerVoice("http://127.0.0.1/answer.mp3");
        root.findViewById(R.id.goNextIcon).performClick();
        View play = root.findViewById(R.id.playBTN);
        play.performClick();
        idle();
        answerMic(activity, false);
        assertEquals(DENIED, snackbar(activity));
        assertTrue(play.isEnabled());

        // An interrupted request is answered with empty arrays
        play.performClick();
        idle();
        // Clears the pending flag the same way answerMic does, then delivers the empty result.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        idle();
        assertTrue(play.isEnabled());
    }

    @Test
    public void conversationHidesLoadingWhenSpeechFails() {
        CourseActivity activity = course(3).get();
        ConversationFragment conversation = open(activity, 4);
        View root = conversation.requireView();
        waitFor(() -> texts(root.findViewById(R.id.chatRV)).contains("Good evening. Are you ready to order?"));
        // The speech service refuses an empty text
        ReflectionHelpers.setField(CourseActivity.listdata.get(4).getConversationData().get(0), "conversation", "");
        root.findViewById(R.id.continueBTN).performClick();
        pick(conversation, "Guest");
        // Waits until the latest dialog is a loading dialog that is no longer showing.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static ActivityController<CourseActivity> course(int day) {
        // Sets up the session before the activity reads it.
        session("1");
        // The day ID is 100 plus the day, so day 3 gives "103"; "5" is the course.
        ActivityController<CourseActivity> controller = Robolectric.buildActivity(CourseActivity.class,
                CourseActivity.newIntent(RuntimeEnvironment.getApplication(), String.valueOf(100 + day), "5", "Day " + day, "1")).setup();
        // Returns only once a fragment is in the container.
        waitFor(() -> page(controller.get()) != null);
        return controller;
    }

    /** The day's activities as the backend now holds them for this learner. */
    private static List<ActivityDayData> stored(int day) {
        DataManager dataManager = dataManager();
        // Uses the same day-ID rule as course; the list order matches the footer positions the
        // tests use as indexes.
        return dataManager.fetchDayActivityApi(dataManager.getAuthKey(), new DayActivityRequest(String.valueOf(100 + day), "5", "1"))
                .blockingFirst().getFooterData().getActivityDayData();
    }

    /** Waits for the backend to record the activity as completed (the app reports it asynchronously). */
    private static ActivityDayData completed(int day, int index) {
        // Reads fresh from the backend on every poll, then once more so the returned copy is the
        // completed one.
        runUntil(() -> stored(day).get(index).getActivityCompleted());
        return stored(day).get(index);
    }

    private static Fragment page(CourseActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.courseActivityContainer);
    }

    /** Taps the activity's item in the footer. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T open(CourseActivity activity, int position) {
        RecyclerView footer = activity.findViewById(R.id.courseActivityFooterRV);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the row is
        // scrolled to and layout is run first.
        footer.scrollToPosition(position);
        idle();
        footer.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return (T) page(activity);
    }

    private static String voice(int line) {
        // Reads index 0 of listdata, where the conversation of day 2 sits.
        return CourseActivity.listdata.get(0).getConversationData().get(line).getVoiceUrl();
    }

    /** Records an answer to the picture shown and saves it. */
    private static void recordAnswer(QuestionFromImageFragment page) throws Exception {
        // Record again opens the "QuestionFromRecord" sheet; the file is written before stop and
        // save.
        page.requireView().findViewById(R.id.recordAgain).performClick();
        idle();
        DialogFragment sheet = sheet(page, "QuestionFromRecord");
        record(sheet);
        sheet.requireView().findViewById(R.id.stopBtn).performClick();
        sheet.requireView().findViewById(R.id.saveBtn).performClick();
    }

    private static DialogFragment sheet(Fragment page, String tag) {
        return (DialogFragment) page.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Picks the learner's character in the sheet the conversation shows. */
    private static void pick(ConversationFragment conversation, String name) {
        // Lets the character sheet attach before its list is looked up.
        idle();
        RecyclerView people = sheet(conversation, ConversationFragment.TAG).requireView().findViewById(R.id.characterList);
        waitFor(() -> texts(people).contains(name));
        for (int i = 0; i < people.getChildCount(); i++)
            if (texts(people.getChildAt(i)).contains(name)) people.getChildAt(i).performClick();
        idle();
    }

    /** Answers the app's last permission request as the system would (which also ends the pending request). */
    private static void answerMic(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        // Grants before the callback, so any permission check made in it sees the grant.
        if (grant) shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
    }

    /** Holds the record button for ms; with an owner, its recorder gets a recording file. */
    private static String hold(View button, Object owner, long ms) throws Exception {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The recording is written between press and release, while the recorder runs; without an
        // owner the returned path is null.
        String path = owner == null ? null : record(owner);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        // The release carries eventTime t + ms, so the app sees a hold of exactly ms, such as 400
        // or 1500.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        return path;
    }

    private static RecorderBox recorder(Object owner) {
        try {
            // getDeclaredField looks only at the owner's own class, so the field must be declared
            // there; a missing field fails the test as an AssertionError.
            Field field = owner.getClass().getDeclaredField("recorderBox");
            field.setAccessible(true);
            return (RecorderBox) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** MediaRecorder writes nothing under Robolectric: puts the recording where the running recorder writes. */
    private static String record(Object owner) throws Exception {
        // Uses the path the running recorder reports, so the recorder must have started first.
        String path = recorder(owner).getCurrentFile();
        Files.write(new File(path).toPath(), "recorded voice".getBytes());
        return path;
    }

    /** Taps whichever reveal button the newest question row shows, until the sentence's answers are listed. */
    private static void revealAll(View root) {
        RecyclerView questions = root.findViewById(R.id.qNARV);
        runUntil(() -> {
            // The loop ends once the answer list is shown.
            if (root.findViewById(R.id.answerRV).getVisibility() == View.VISIBLE) return true;
            RecyclerView.ViewHolder row = questions.findViewHolderForAdapterPosition(questions.getAdapter().getItemCount() - 1);
            for (int id : new int[]{R.id.showQuestionBTN, R.id.showAnswerBTN})
                if (row != null && row.itemView.findViewById(id).isShown()) row.itemView.findViewById(id).performClick();
            return false;
        });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String snackbar(Activity activity) {
        // Runs posted work first so a snackbar shown just before is attached.
        idle();
        return text(activity.getWindow().getDecorView(), R.id.snackbar_text);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Like waitFor, but moves the clock on too, so timers, animations and players run. */
    private static void runUntil(BooleanSupplier condition) {
        // The 20 s real-time limit keeps a condition that never holds from hanging the test; each
        // pass moves virtual time on by 100 ms and sleeps 5 ms so background threads can deliver.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and lets the loop go on to its deadline.
                Thread.currentThread().interrupt();
            }
        }
        // Checks once more after the loop, so a condition met on the final pass still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}

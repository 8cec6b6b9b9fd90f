/*
 * Runs one course day. newIntent packs the day, course, day name and level ids, setUp reads them
 * back and asks CourseActivityViewModel for the day's activities, and dayActivityFetched stores
 * the answer in listdata, builds the horizontal footer and shows the first page. The first page
 * and footer taps (OnItemClick) both go through startFragment, which replaces the page with a
 * fragment built from a position into listdata. Recording paths collected through addFilePath go
 * to a WorkManager job when the activity finishes, and dayClicked replaces this activity with one
 * for another day.
 */
package com.valnetro.ui.courseactivity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.valnetro.R;
import com.valnetro.data.model.api.model.ActivityDayData;
import com.valnetro.ui.Scrambling.FragmentScrambling;
import com.valnetro.ui.VedioCipher.VideoCipherFragment;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.base.ViewModelFactory;
import com.valnetro.ui.conversation.ConversationFragment;
import com.valnetro.ui.courseQuiz.CourseQuizFragment;
import com.valnetro.ui.courseVedio.CourseVedioFragment;
import com.valnetro.ui.create_question.CreateQuestionFragment;
import com.valnetro.ui.day_completed.DayCompletedDialogFragment;
import com.valnetro.ui.diary.DiaryFragment;
import com.valnetro.ui.error_on_activity.ErrorActivity;
import com.valnetro.ui.listen_n_repeat.ListenNRepeatFragment;
import com.valnetro.ui.question_from_image.QuestionFromImageFragment;
import com.valnetro.ui.read_passage.ReadPassageFragment;
import com.valnetro.ui.speed_and_fluency.SpeedFluencyFragment;
import com.valnetro.ui.translation.TranslationFragment;
import com.valnetro.ui.vocabulary.VocabularyFragment;
import com.valnetro.utils.ActivityViewTypes;
import com.valnetro.utils.ErrorTypes;
import com.valnetro.work.DeleteAudioWork;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Hosts the activities of one course day: the footer lists them and the page above shows the
 * selected one. The pages read the day's activities from the static listdata.
 */
public class CourseActivity extends BaseActivity<CourseActivityViewModel> implements CourseActivityNavigator,
        OnBottomNavigationClickListener, DayCompletedDialogFragment.DayclickedListerner {

    /**
     * Extra keys written by newIntent and read back by setUp.
     */
    private static final String DAY_ID = "DAY_ID";
    private static final String COURSE_ID = "COURSE_ID";
    private static final String DAY_NAME = "DAY_NAME";
    private static final String LEVEL_ID = "LEVEL_ID";

    /**
     * Static, so it outlives this activity, and each fetch, including one by a newer
     * CourseActivity, overwrites it; a position handed to a page indexes the list held at that
     * moment.
     */
    public static List<ActivityDayData> listdata;

    @Inject
    ViewModelFactory viewModelFactory;
    private CourseActivityViewModel courseActivityViewModel;
    private FooterDataAdapter footerDataAdapter;
    private String dayId;
    private String courseId;
    private String dayName;
    private String levelId;
    // Recordings made on this day's pages; deleted when the activity finishes
    private final List<String> filePaths = new ArrayList<>();

    public static Intent newIntent(Context context, String dayId, String courseId, String dayName, String levelId) {
        return new Intent(context, CourseActivity.class)
                .putExtra(DAY_ID, dayId)
                .putExtra(COURSE_ID, courseId)
                .putExtra(DAY_NAME, dayName)
                .putExtra(LEVEL_ID, levelId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    public CourseActivityViewModel getViewModel() {
        // Also caches the view model in courseActivityViewModel, which setNavigator and setUp
        // read, so this must run before them.
        courseActivityViewModel = ViewModelProviders.of(this, viewModelFactory).get(CourseActivityViewModel.class);
        return courseActivityViewModel;
    }

    @Override
    protected void performDependencyInjection() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setNavigator() {
        courseActivityViewModel.setNavigator(this);
    }

    @Override
    public void setUp() {
        // A missing extra reads as null and is passed on as null to the fetch.
        dayId = getIntent().getStringExtra(DAY_ID);
        courseId = getIntent().getStringExtra(COURSE_ID);
        dayName = getIntent().getStringExtra(DAY_NAME);
        levelId = getIntent().getStringExtra(LEVEL_ID);
        courseActivityViewModel.fetchDayActivity(this, dayId, courseId, levelId);
    }

    @Override
    public void dayActivityFetched(List<ActivityDayData> list) {
        // fetchDayActivity turns an empty list into the no-data error, so get(0) below has an
        // item.
        listdata = list;
        RecyclerView recyclerView = findViewById(R.id.courseActivityFooterRV);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        footerDataAdapter = new FooterDataAdapter(this, listdata, recyclerView, layoutManager);
        footerDataAdapter.setOnclickListner(this);
        recyclerView.setAdapter(footerDataAdapter);
        startFragment(listdata.get(0).getViewType(), 0);
    }

    @Override
    public void OnItemClick(int position) {
        // position is an index into listdata, the same one the new page receives.
        startFragment(listdata.get(position).getViewType(), position);
    }

    /**
     * Shows the page for the activity's view type; types with no page (MTF, VWL, SP, SP2) leave the
     * current page.
     */
    @Override
    public void startFragment(String viewType, int position) {
        Fragment fragment;
        switch (viewType) {
            case ActivityViewTypes.FILL_IN_THE_GAP:
                fragment = CourseQuizFragment.newInstance(position);
                break;
            case ActivityViewTypes.SCRAMBLING_OF_WORDS:
                fragment = FragmentScrambling.newInstance(position);
                break;
            // Only the first main-video entry's type is read; any other type, or a null one, opens
            // the plain video page, which also gets the day name.
            case ActivityViewTypes.MAIN_VIDEO:
                // Video type "2" is a DRM video, played through VdoCipher
                if ("2".equals(listdata.get(position).getMainVedioData().get(0).getVideoType()))
                    fragment = VideoCipherFragment.newInstance(position);
                else
                    fragment = CourseVedioFragment.newInstance(position, dayName);
                break;
            case ActivityViewTypes.CONVERSATIONS:
            // Both conversation types open the same page.
            case ActivityViewTypes.CONVERSATIONS2:
                fragment = ConversationFragment.newInstance(position);
                break;
            case ActivityViewTypes.VOCABULARY:
                fragment = VocabularyFragment.Companion.newInstance(position);
                break;
            case ActivityViewTypes.LISTEN_N_REPEAT:
                fragment = ListenNRepeatFragment.Companion.newInstance(position);
                break;
            case ActivityViewTypes.CREATE_QUESTION:
                fragment = CreateQuestionFragment.Companion.newInstance(position);
                break;
            case ActivityViewTypes.QUESTION_FROM_IMAGE:
                fragment = QuestionFromImageFragment.Companion.newInstance(position);
                break;
            case ActivityViewTypes.SPEED_N_FLUENCY:
                fragment = SpeedFluencyFragment.Companion.newInstance(position);
                break;
            case ActivityViewTypes.READ_PASSAGE:
                fragment = ReadPassageFragment.Companion.newInstance(position);
                break;
            case ActivityViewTypes.TRANSLATION:
                fragment = TranslationFragment.Companion.newInstance(position);
                break;
            case ActivityViewTypes.DAILY_DIARY:
                fragment = DiaryFragment.Companion.newInstance(position);
                break;
            default:
                return;
        }
        // replace drops the previous page, and the transaction is not added to the back stack, so
        // pages do not pile up.
        getSupportFragmentManager().beginTransaction().replace(R.id.courseActivityContainer, fragment).commit();
    }

    /**
     * Moves to the activity after position, as if its footer item was tapped; on the last one it
     * stays.
     */
    public void goToNextActivity(int position, List<ActivityDayData> list) {
        // Example: with 3 activities, position 1 moves to 2, while position 2 fails 3 < 3 and
        // nothing happens.
        if (position + 1 < list.size())
            footerDataAdapter.performClick(position + 1);
    }

    public void addFilePath(String filePath) {
        // Paths are kept in order, duplicates included, until onDestroy hands them on.
        filePaths.add(filePath);
    }

    /**
     * A next level id other than 0 opens that level's day; otherwise the next day of this level.
     */
    @Override
    public void dayClicked(int dayId, String nextDayName, @Nullable Integer nextLevelID) {
        // Example: a nextLevelID of null or 0 keeps this levelId, while 5 becomes "5". finish()
        // after the start leaves this day, the new activity fetches its own list, and finishing
        // lets onDestroy queue this day's recordings for deletion.
        String level = nextLevelID == null || nextLevelID == 0 ? levelId : String.valueOf(nextLevelID);
        startActivity(newIntent(this, String.valueOf(dayId), courseId, nextDayName, level));
        finish();
    }

    @Override
    public void errorAction(ErrorTypes errorTypes) {
        // NO_INTERNET shows no_internet, API_FAILURE shows oops and every other type shows
        // no_data; the text, not the type, is sent under "action".
        int action = errorTypes == ErrorTypes.NO_INTERNET ? R.string.no_internet
                : errorTypes == ErrorTypes.API_FAILURE ? R.string.oops : R.string.no_data;
        startActivityForResult(new Intent(this, ErrorActivity.class).putExtra("action", getString(action)),
                ErrorActivity.RETRY_ON_ACTIVITY);
    }

    @Override
    public void showErrorPage() {
        // Reported as an API failure.
        errorAction(ErrorTypes.API_FAILURE);
    }

    /**
     * Retry reloads the day while it has not loaded; Back then leaves it. Once loaded, the error
     * page only returns to the current page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // footerDataAdapter is set only by dayActivityFetched, so null means the error came while
        // loading the day.
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY && footerDataAdapter == null) {
            if (resultCode == RESULT_OK)
                courseActivityViewModel.fetchDayActivity(this, dayId, courseId, levelId);
            else
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false when the activity is destroyed only to be recreated, as on
        // rotation, so no files are deleted then; a finishing day with no recordings queues
        // nothing. The paths go to DeleteAudioWork as a string array under FILE_PATHS, so deletion
        // does not depend on this activity staying alive.
        if (isFinishing() && !filePaths.isEmpty()) {
            Data input = new Data.Builder().putStringArray("FILE_PATHS", filePaths.toArray(new String[0])).build();
            WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(DeleteAudioWork.class).setInputData(input).build());
        }
        super.onDestroy();
    }
}

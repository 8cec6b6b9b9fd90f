/*
 * Shows one day activity's multiple-choice quiz, one question at a time, and reports progress to
 * the server. setUp reads the activity position and the shared list from CourseActivity.listdata,
 * builds a horizontal strip of question positions, and draws the current question with setContent.
 * Checking a correct answer submits it through the view model. On success, updateAdapter marks
 * that answer as selected in the shared list, may flag the whole activity as completed, and
 * redraws. A wrong choice only shows a snackbar. goNext moves to the next activity only when every
 * question counts as answered, and onStop reports the time spent.
 */
package com.valnetro.ui.courseQuiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnetro.R;
import com.valnetro.data.model.api.model.ActivityDayData;
import com.valnetro.data.model.api.model.AnswerList;
import com.valnetro.data.model.api.model.QuizData;
import com.valnetro.ui.base.BaseFragment;
import com.valnetro.ui.courseactivity.CourseActivity;
import com.valnetro.ui.error_on_activity.ErrorActivity;

import java.util.List;

import javax.inject.Inject;

public class CourseQuizFragment extends BaseFragment<CourseQuizViewModel> implements CourseQuizNavigator, OnQuizItemSelected, OnQuizCompleted {
    public static final String TAG = "CourseQuizFragment";
    // This instance's day activity: ACT_POS and the list it indexes, both set in setUp.
    private List<ActivityDayData> dataList;
    private int positionData;
    @Inject
    CourseQuizViewModel courseQuizViewModel;
    @BindView(R.id.courseQuizTitle)
    TextView quizTitle;
    @BindView(R.id.quizListItem)
    RecyclerView recyclerView;
    @BindView(R.id.questionData)
    TextView questionData;
    @BindView(R.id.radioGroup)
    RadioGroup answerData;
    @BindView(R.id.nextContainer)
    FrameLayout nextButton;
    @BindView(R.id.go_next_image)
    ImageView nextImage;
    @BindView(R.id.go_next_text)
    TextView goNextTV;
    @BindView(R.id.quizCompleted)
    TextView quizCompleted;
    /**
     * Index of the question currently shown; it starts at 0 and is changed only by
     * onQuizItemSelected.
     */
    private int questionPosition = 0;
    /**
     * Child index of the last checked button, also used as the index into the question's answer
     * list, so the buttons must stay in the same order as the answers.
     */
    private int answerPostion;
    /**
     * Incremented in updateAdapter each time an answer first flips from "false" to "true".
     */
    private int attendedAnswers = 0;
    /**
     * Checks made on the current question, reset by setContent and sent as the attempt count; e.g.
     * wrong, wrong, then right sends "3".
     */
    private int radioButtonClickCount = 0;

    /**
     * Stores the position under ACT_POS; setUp reads it back to index CourseActivity.listdata.
     */
    public static CourseQuizFragment newInstance(int position) {
        CourseQuizFragment courseQuizFragment = new CourseQuizFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ACT_POS, position);
        courseQuizFragment.setArguments(bundle);
        return courseQuizFragment;
    }

    @Override
    public CourseQuizViewModel getViewModel() {
        return courseQuizViewModel;
    }

    @Override
    protected void performDependencyInjection() {
        getFragmentComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_quiz_fragment;
    }

    @Override
    public void setNavigator() {
        this.courseQuizViewModel.setNavigator(this);
    }

    @Override
    public void setUp() {
        positionData = getArguments().getInt(ACT_POS);
        dataList = CourseActivity.listdata;
        // With no list or no quiz data, nothing is set up and startTime stays 0, so onStop reports
        // nothing.
        if (dataList != null && dataList.get(positionData).getQuizData() != null) {
            startTime = System.currentTimeMillis();
            setQuestionPositionAdapter();
            setContent(questionPosition);
            initAnimViews(nextButton, nextImage, goNextTV);
        }


    }

    /**
     * Rebuilds the radio group for the given question from the shared list. Each answer becomes a
     * RadioButton whose view id is its answer id, and a new check listener replaces the previous
     * one. The listener captures this call's question index.
     */
    private void setContent(int questionPosition) {
        radioButtonClickCount = 0;
        // An empty question title falls back to the activity name.
        if (!dataList.get(positionData).getQuizData().get(questionPosition).getTitleData().isEmpty())
            quizTitle.setText(dataList.get(positionData).getQuizData().get(questionPosition).getTitleData());
        else
            quizTitle.setText(dataList.get(positionData).getActivityName());
        questionData.setText(dataList.get(positionData).getQuizData().get(questionPosition).getSentenceData());
        // An already answered question is shown read-only with its selection restored
        if (isQuizAttended(dataList.get(positionData).getQuizData().get(questionPosition).getAnswerLists())) {
            answerData.removeAllViews();
            answerData.clearCheck();
            for (AnswerList answer : dataList.get(positionData).getQuizData().get(questionPosition).getAnswerLists()) {
                System.out.println("@ANSWERLIST" + answer.getAnswerData());
                System.out.println("@ANSWERLIST" + answer.getIsSelected());
                RadioButton rdbtn = new RadioButton(getBaseActivity());
                // Answer ids must parse as int and be distinct within a question, because the
                // check listener finds the checked button by this id.
                rdbtn.setId(Integer.parseInt(answer.getFillIntheGapAnswerId()));
                rdbtn.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                rdbtn.setText(answer.getAnswerData());
                // Unclickable, so an answered question cannot be changed by tapping.
                rdbtn.setClickable(false);
                rdbtn.setButtonDrawable(R.drawable.selector_radiobutton2);
                // Only an isSelected value equal to "true", in any case, restores the check; every
                // other value leaves the button unchecked.
                if (answer.getIsSelected().equalsIgnoreCase("true")) {
                    rdbtn.setChecked(true);
                } else {
                    rdbtn.setChecked(false);
                }
                rdbtn.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.colorBlack));
                rdbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getBaseActivity().getResources().getDimension(R.dimen.common_text_size_medium));

                int spacingMedium = getBaseActivity().getResources().getDimensionPixelOffset(R.dimen.standard_spacing_medium);
                rdbtn.setPaddingRelative(spacingMedium, spacingMedium, spacingMedium, spacingMedium);
                answerData.addView(rdbtn);

            }
        } else {
            // An unanswered question gets clickable buttons that all start unchecked.
            answerData.removeAllViews();
            answerData.clearCheck();
            for (AnswerList answer : dataList.get(positionData).getQuizData().get(questionPosition).getAnswerLists()) {
                System.out.println("@ANSWERLIST" + answer.getAnswerData());
                RadioButton rdbtn = new RadioButton(getBaseActivity());
                rdbtn.setId(Integer.parseInt(answer.getFillIntheGapAnswerId()));
                rdbtn.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                rdbtn.setText(answer.getAnswerData());
                rdbtn.setChecked(false);
                rdbtn.setButtonDrawable(R.drawable.selector_radiobutton2);
                rdbtn.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.colorBlack));
                rdbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getBaseActivity().getResources().getDimension(R.dimen.common_text_size_medium));

                int spacingMedium = getBaseActivity().getResources().getDimensionPixelOffset(R.dimen.standard_spacing_medium);
                rdbtn.setPaddingRelative(spacingMedium, spacingMedium, spacingMedium, spacingMedium);
                answerData.addView(rdbtn);
            }
        }
        // The loop maps checkedId back to a child index, and that index picks the answer.
        // clearCheck reports -1, which matches no child, so it does nothing here.
        answerData.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getId() == checkedId) {
                    RadioButton rb = group.getChildAt(i).findViewById(checkedId);
                    answerPostion = i;
                    // The drawable shows correctness: a correct answer keeps
                    // selector_radiobutton2, and a wrong one switches to selector_radiobutton.
                    if (dataList.get(positionData).getQuizData().get(questionPosition).getAnswerLists().get(answerPostion).getIsAnswer().equalsIgnoreCase("true")) {
                        System.out.println("@GREENYES" + dataList.get(positionData).getQuizData().get(questionPosition).getAnswerLists().get(answerPostion).getIsAnswer());
                        rb.setButtonDrawable(R.drawable.selector_radiobutton2);
                    } else {
                        System.out.println("@GREENNO");
                        rb.setButtonDrawable(R.drawable.selector_radiobutton);
                    }
                    // Wrong and correct checks both count as attempts.
                    radioButtonClickCount = radioButtonClickCount + 1;
                    System.out.println("@radio" + radioButtonClickCount);
                    if (dataList.get(positionData).getQuizData().get(questionPosition).getAnswerLists().get(answerPostion).getIsAnswer().equalsIgnoreCase("true")) {
                        System.out.println("@IS" + dataList.get(positionData).getQuizData().get(questionPosition).getAnswerLists().get(answerPostion).getIsSelected());
                        // Only a correct choice is submitted, together with its question and
                        // answer indexes, which come back through updateAdapter on success.
                        courseQuizViewModel.quizSubmitApi(getBaseActivity(), dataList.get(positionData).getQuizData().get(questionPosition).getAnswerLists().get(answerPostion).getFillIntheGapAnswerId(), dataList.get(positionData).getQuizData().get(questionPosition).getAnswerLists().get(answerPostion).getIsAnswer(),
                                dataList.get(positionData).getQuizData().get(questionPosition).getFillInTheGapId(), String.valueOf(radioButtonClickCount), dataList.get(positionData).getCourseLevelDayActivityID(), questionPosition, answerPostion);
                        group.setClickable(false);
                        getBaseActivity().showSnackbar("Correct Answer");
                        // No next animation on the last question; e.g. with 5 questions only
                        // indexes 0 to 3 start it.
                        if (questionPosition != dataList.get(positionData).getQuizData().size() - 1) {
                            startNextAnim();


                        }
                    } else {
                        // A wrong answer is neither submitted nor marked, so the user can try
                        // again while the attempt count keeps rising.
                        getBaseActivity().showSnackbar("Wrong Answer");
                    }
                }
            }
        });
    }

    /**
     * Pops a child fragment if one is stacked; otherwise the base fragment's back handling runs.
     */
    @OnClick(R.id.navigationIcon)
    public void onBackKeyPressed() {

        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            super.onFragmentBackPressed();
        } else {
            getChildFragmentManager().popBackStack();
        }

    }

    /**
     * The adapter receives the question list, the next button and the current index, and calls
     * back into this fragment through onQuizItemSelected and goNext.
     */
    private void setQuestionPositionAdapter() {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        QuizPositionAdapter quizPositionAdapter = new QuizPositionAdapter(getBaseActivity(), dataList.get(positionData).getQuizData(), recyclerView, nextButton, questionPosition);
        recyclerView.setAdapter(quizPositionAdapter);
        quizPositionAdapter.setOnClickListener(this);
        quizPositionAdapter.setOnQuizFinishedListener(this);

    }

    @Override
    public void onQuizItemSelected(View view, int position) {
        // The field is stored so that later redraws from updateAdapter show this question and not
        // the previous one.
        questionPosition = position;
        setContent(position);
        ((QuizPositionAdapter) recyclerView.getAdapter()).updateCurrentPosition(questionPosition);

    }

    /**
     * Runs after a successful submit: records the submitted answer as selected once, even if
     * another question is shown now, checks for full completion, then redraws the current question.
     */
    @Override
    public void updateAdapter(int question, int answer) {
        // Only an isSelected of exactly "false", in any case, is marked and counted; any other
        // value skips both steps.
        if (dataList.get(positionData).getQuizData().get(question).getAnswerLists().get(answer).getIsSelected().equalsIgnoreCase("false")) {
            dataList.get(positionData).getQuizData().get(question).getAnswerLists().get(answer).setIsSelected("true");
            attendedAnswers = attendedAnswers + 1;
        }
        updateFullActivity();
        // If the marked answer belongs to the question now shown, setContent redraws it read-only
        // with the answer restored.
        if (questionPosition < dataList.get(positionData).getQuizData().size()) {
            System.out.println("@ENTER" + questionPosition + ": " + dataList.get(positionData).getQuizData().size());
            setContent(questionPosition);
            ((QuizPositionAdapter) recyclerView.getAdapter()).updateCurrentPosition(questionPosition);
            ((QuizPositionAdapter) recyclerView.getAdapter()).focusNextElement(false);
        }


    }

    /**
     * The completed flag is set locally before the call, so the server is told at most once per
     * list entry, even if more submits follow.
     */
    private void updateFullActivity() {
        if (isQuizCompletetd(dataList.get(positionData).getQuizData()) && !dataList.get(positionData).getActivityCompleted()) {
            dataList.get(positionData).setActivityCompleted(true);
            courseQuizViewModel.updateActivityCompleted(getBaseActivity(), dataList.get(positionData).getCourseLevelDayActivityID());
        }
    }

    @Override
    public void goNext() {
        // The current position and the shared list are handed to CourseActivity, which picks the
        // next activity.
        if (isQuizCompletetd(dataList.get(positionData).getQuizData()))
            ((CourseActivity) getBaseActivity()).goToNextActivity(positionData, dataList);
        else
            getBaseActivity().showSnackbar("Some of questions are not attended");
    }

    /**
     * True when at least one answer is marked selected; e.g. flags false, true, false give true,
     * and an empty list gives false.
     */
    private boolean isQuizAttended(List<AnswerList> answerList) {
        boolean isAttened = false;
        int count = 0;
        for (int i = 0; i < answerList.size(); i++) {
            if (answerList.get(i).getIsSelected().equalsIgnoreCase("true")) {
                count = count + 1;
            }
        }
        if (count > 0) {
            isAttened = true;
        }
        return isAttened;
    }

    /**
     * Counts selected answers across all questions and compares the total with the question count.
     * E.g. 3 questions with one selected answer each give 3 == 3, so true. An empty quiz list
     * gives 0 == 0, also true.
     */
    private boolean isQuizCompletetd(List<QuizData> quizData) {
        boolean isCompleted = false;
        int attendedQuizSize = 0;
        for (int i = 0; i < quizData.size(); i++) {
            for (int j = 0; j < quizData.get(i).getAnswerLists().size(); j++) {
                if (quizData.get(i).getAnswerLists().get(j).getIsSelected().equalsIgnoreCase("true")) {
                    attendedQuizSize = attendedQuizSize + 1;
                }

            }
        }
        if (attendedQuizSize == quizData.size()) {
            isCompleted = true;
        }
        return isCompleted;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the error screen, whether the user confirmed or cancelled it, setUp runs again,
        // restarting the timer and redrawing the current question.
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
            setUp();
        }
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onStop() {
        super.onStop();
        if (startTime == 0) return;
        endTime = System.currentTimeMillis();
        // The activity id string is parsed with Integer.valueOf, so it must be numeric.
        courseQuizViewModel.durationInActivity(Integer.valueOf(dataList.get(positionData).getCourseLevelDayActivityID()), startTime, endTime);
    }
}

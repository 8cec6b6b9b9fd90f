/*
 * Runs a sentence-ordering exercise for one day activity: the shuffled words of a sentence sit in
 * one flexbox list, and the user taps them in order to build the sentence in a second list. setUp
 * reads the activity index from the arguments, takes the shared course list, wires both adapters
 * and shows the first item. setContent chooses per item between the puzzle (populateRVTop) and the
 * finished sentence (showMeaning) by the item's selected flag. Taps arrive through onClick and
 * animation results through errorAnimFinished and correctAnimFinished; a finished sentence is
 * submitted through the view model, whose apiSuccess callback marks the item and may complete the
 * whole activity. ScreenSizeUtility.INSTANCE holds layout and loading state that this class and
 * the word-line code both read and write.
 */
package com.valnetro.ui.Scrambling;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnetro.R;
import com.valnetro.data.model.api.model.ActivityDayData;
import com.valnetro.data.model.api.model.ScrambleData;
import com.valnetro.ui.base.BaseFragment;
import com.valnetro.ui.courseactivity.CourseActivity;
import com.valnetro.ui.error_on_activity.ErrorActivity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class FragmentScrambling extends BaseFragment<ScramblingViewModel> implements ScramblingNavigator, ClickListerner{
    public static final String TAG = "FragmentScrambling";
    @Inject
    ScramblingViewModel scramblingViewModel;

    // variables
    private int attempts=1;
    /**
     * Set only when a sentence has just been finished, so showMeaning fades the meaning card in
     * instead of showing it at once; showMeaning clears it again.
     */
    private boolean gameFinishedNow=false;

    /**
     * Built once in setMeaningAnimation and reused for every fade-in.
     */
    private ObjectAnimator objectAnimator;
   /**
    * Index of the item on screen within this activity's getScrambleData list.
    */
   private int scramblePosition=0;
    /**
     * Last valid index of that list (size minus one), refreshed in setContent; the next button is
     * disabled when scramblePosition equals it.
     */
    private int totalListsPos=0;
    /**
     * The same list as CourseActivity.listdata, so marking an item selected here is visible to the
     * activity and to later fragments.
     */
    private List<ActivityDayData> dataList;

    private UnorderedAdapter unorderedAdapter;

    private OrderedAdapter orderedAdapter;

    // This instance's day activity, from ACT_POS.
    private int positionData;
    /**
     * Words still to be placed, in correct order; only index 0 counts as a correct tap and it is
     * removed once matched, so an empty list means the sentence is complete.
     */
    private List<String> listOfLines;

    /**
     * Adapter position of the last tapped word, kept so errorAnimFinished can show a hidden wrong
     * word again.
     */
    private int pos;
    /**
     * Chosen from the find_dev integer resource in setUp and passed to both the ordered adapter
     * and breakLine.
     */
    private float textSize;
    @BindView(R.id.titleTV)
    AppCompatTextView title;

    /**
     * Shuffled words still to pick; flexBoxOL below holds the sentence built so far.
     */
    @BindView(R.id.flexBoxUL)
    RecyclerView flexBoxUL;
    @BindView(R.id.flexBoxOL)
    RecyclerView flexBoxOL;
    @BindView(R.id.nextBTN)
    FrameLayout nextBTN;

    @BindView(R.id.nextImage)
    ImageView nextImage;
         @BindView(R.id.nextTV)
     TextView goNextTV;
    @BindView(R.id.prevBTN)
    AppCompatImageView prevBTN;


    @BindView(R.id.meanLayout)
    CardView meanLayout;

    @BindView(R.id.wordInSentence)
    AppCompatTextView fullWordTV;
    @BindView(R.id.meanTV)
    AppCompatTextView meanTV;
    @BindView(R.id.meaningHint)
    AppCompatTextView meanHint;
    @BindView(R.id.continueBTN)
    AppCompatButton continueBTN;
    @BindView(R.id.tryAgainBTN)
    AppCompatButton retryBTN;

    @BindView(R.id.topFrame)
    FrameLayout topFrame;
    @BindView(R.id.orderedRvContainer)
    CardView orderedRvContainer;

    /**
     * Stores the activity index under ACT_POS, which setUp reads back without a default, so the
     * fragment needs that argument.
     */
    public static FragmentScrambling newInstance(int position) {
        FragmentScrambling fragment = new FragmentScrambling();
        Bundle args = new Bundle();
        args.putInt(ACT_POS,position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ScramblingViewModel getViewModel() {
        return scramblingViewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scrambling;
    }

    @Override
    protected void performDependencyInjection() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setUp() {
        positionData=getArguments().getInt(ACT_POS);
        dataList= CourseActivity.listdata;
        startTime = System.currentTimeMillis();

        initAnimViews(nextBTN, nextImage, goNextTV);
        setDefaultTitle();

        // Screen class 1 gives text size 16, 2 gives 24, and any other value 32.
        int screenValue=getResources().getInteger(R.integer.find_dev);
        if(screenValue==1)
        {
          textSize=16;
        }
        else if(screenValue==2)
        {
            textSize=24;
        }
        else {
            textSize=32;
        }

        resetValues();
        // The animator has to exist before setContent, which may call showMeaning.
        setMeaningAnimation();

        // Adapters are created only when the course list and this activity's scramble data exist;
        // setContent relies on them because it clears the ordered adapter.
        if(dataList!=null) {
            if(dataList.get(positionData).getScrambleData()!=null) {
                setUpRecyclerView();
                setContent(scramblePosition);
            }
        }

        nextBTN.setOnClickListener(v->{
            // On the last item a tap does nothing; setupNavIcons also disables the button there.
            if(scramblePosition<totalListsPos)
            {
                goToNext();
            }
        });

        prevBTN.setOnClickListener(v->{
            // On the first item, back leaves the fragment through the activity's back handling.
            if(scramblePosition!=0)
            {
                goToPrev();
            }
            else {
                getBaseActivity().onBackPressed();
            }
        });

        // The meaning text is filled in only when the hint is tapped, and the hint then hides
        // itself.
        meanHint.setOnClickListener(v->{
            v.setVisibility(View.GONE);
            meanTV.setVisibility(View.VISIBLE);
            meanTV.setText(dataList.get(positionData).getScrambleData().get(scramblePosition).getMeaning());
        });

        continueBTN.setOnClickListener(v->{
            checkActivities();
        });

        // Retry reshuffles the same item with attempts back at 1, even if it was already answered;
        // such a replay is not submitted again, because correctAnimFinished submits only while
        // selected is "false".
        retryBTN.setOnClickListener(v->{
            populateRVTop(scramblePosition);
        });
    }

    /**
     * Fades meanLayout from alpha 0.3 to 1 over 700 ms; the start callback makes the card visible,
     * since hideMeaning leaves it GONE.
     */
    private void setMeaningAnimation() {
        objectAnimator = ObjectAnimator.ofFloat(meanLayout,"alpha",0.3f,1f);
        objectAnimator.setDuration(700);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                meanLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Callers check the bounds first; setContent then reloads the item and resets attempts.
     */
    private void goToNext() {
        scramblePosition++;
        setContent(scramblePosition);
    }

    private void goToPrev() {
        scramblePosition--;
        setContent(scramblePosition);
    }

    /**
     * The unordered list centres words in a row; the ordered list wraps from the start so the
     * sentence reads like text. The layout listener calls getLastView after every layout pass, so
     * the stored widths follow the ordered list as words are added.
     */
    private void setUpRecyclerView() {

        unorderedAdapter=new UnorderedAdapter(getBaseActivity(), this);
        FlexboxLayoutManager unorderedLayoutManager=new FlexboxLayoutManager(getBaseActivity());
        unorderedLayoutManager.setFlexDirection(FlexDirection.ROW);
        unorderedLayoutManager.setJustifyContent(JustifyContent.CENTER);
        flexBoxUL.setLayoutManager(unorderedLayoutManager);
        flexBoxUL.setAdapter(unorderedAdapter);

        orderedAdapter=new OrderedAdapter(getBaseActivity(),flexBoxOL,this,textSize);
        FlexboxLayoutManager orderedLayoutManager=new FlexboxLayoutManager(getBaseActivity());
        orderedLayoutManager.setFlexDirection(FlexDirection.ROW);
        orderedLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        orderedLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexBoxOL.setLayoutManager(orderedLayoutManager);
        flexBoxOL.setAdapter(orderedAdapter);
        flexBoxOL.addItemDecoration(new SpaceAdjust(getBaseActivity(),orderedLayoutManager));

        flexBoxOL.getViewTreeObserver().addOnGlobalLayoutListener(() -> getLastView());
    }

    /**
     * Saves the ordered list's width and the right edge of its last child in ScreenSizeUtility,
     * and onClick subtracts the two to get the room left on the current row; for example, width
     * 1000 and right edge 640 leave 360. The work is posted so it runs after the layout pass, and
     * the inner null check covers the view being unbound by then.
     */
    private void getLastView() {

        if(flexBoxOL!=null)
        {
            flexBoxOL.postDelayed(() -> {
                if (flexBoxOL == null) return;
                ScreenSizeUtility.INSTANCE.setRvWidth(flexBoxOL.getWidth());

                if(orderedAdapter.getItemCount()>0)
                {
                    // The adapter count is used as a child index; if no child is found there, the
                    // stored right edge keeps its old value.
                    View child=flexBoxOL.getChildAt(orderedAdapter.getItemCount()-1);
                    if(child!=null)
                    {
                        ScreenSizeUtility.INSTANCE.setLastViewRight(child.getRight());
                    }

                }
                else {
                    ScreenSizeUtility.INSTANCE.setLastViewRight(0);
                }

            },1);

        }

    }

    /**
     * Clears the shared loading state and the ordered list, then uses the item title or, when it
     * is empty, the activity name. Only a selected value equal to "false" (any case) shows the
     * puzzle; "true" or any other value shows the finished sentence.
     */
    private void setContent(int scramblePosition) {
        resetValues();
        clrAdpterNAttempts();
        if(!dataList.get(positionData).getScrambleData().get(scramblePosition).getScrambleTitle().isEmpty())
        {
            title.setText(dataList.get(positionData).getScrambleData().get(scramblePosition).getScrambleTitle());
        }
        else {
            setDefaultTitle();
        }
        totalListsPos=dataList.get(positionData).getScrambleData().size()-1;

        if(dataList.get(positionData).getScrambleData().get(scramblePosition).getSelected().equalsIgnoreCase("false"))
        {
            populateRVTop(scramblePosition);
        }
        else {
            showMeaning();
        }
        setupNavIcons();
    }

    private void setupNavIcons()
    {
        if(scramblePosition==totalListsPos)
        {
            nextBTN.setEnabled(false);
        }
        else {
            nextBTN.setEnabled(true);
        }
    }


    @Override
    public void setNavigator() {
        scramblingViewModel.setNavigator(this);
    }

    // interface methods
    @Override
    public void onClick(String line, int pos) {
        if(!ScreenSizeUtility.INSTANCE.isLoading())
        {

            if(listOfLines.size()!=0)
            {
                boolean isCorrect=false;
                if(listOfLines.get(0).equals(line))
                {
                    isCorrect=true;
                }

                // The width offered is the list width minus the last word's right edge, which is
                // the room left on the current row.
                ArrayList<OrderedLine> orderedLines=ScreenSizeUtility.INSTANCE.breakLine(
                        line,
                        getBaseActivity(),
                        ScreenSizeUtility.INSTANCE.getRvWidth()-ScreenSizeUtility.INSTANCE.getLastViewRight(),
                        isCorrect,
                        textSize
                );
                orderedAdapter.addContent(orderedLines);

                if(isCorrect)
                {
                    unorderedAdapter.removeItem(pos);
                }
                else {
                    unorderedAdapter.hideItem(pos); // to bring back to list if it is wrong
                }
                this.pos=pos;
                if(isCorrect)
                {
                    listOfLines.remove(0);
                }

            }

        }
    }

    @Override
    public void errorAnimFinished() {
        unorderedAdapter.showItem(pos);
        attempts++;
    }

    @Override
    public void correctAnimFinished() {
        if(listOfLines.isEmpty())
        {
            if(dataList.get(positionData).getScrambleData().get(scramblePosition).getSelected().equalsIgnoreCase("false"))
            {
                getViewModel().scrambleSubmitApi(dataList.get(positionData).getScrambleData().get(scramblePosition).getScramblingOfWordsID(), attempts, scramblePosition);
            }

            gameFinishedNow=true;
            showMeaning();
            if(scramblePosition!=totalListsPos)
            {
                startNextAnim();
            }
        }

    }

    @Override
    public void apiSuccess(int submittedPosition) {
        // Marked selected only after the server accepts, so a failed call leaves the item counted
        // as unanswered; the submitted item is marked even if another one is shown now.
        dataList.get(positionData).getScrambleData().get(submittedPosition).setSelected("true");
        updateActivityStatus();
    }

    /**
     * Once every item is "true", marks the activity completed locally and reports it; the
     * getActivityCompleted check keeps it from being reported twice.
     */
    private void updateActivityStatus() {
        if(isScrambleCompleted(dataList.get(positionData).getScrambleData()))
        {
            if(!dataList.get(positionData).getActivityCompleted()) {
                dataList.get(positionData).setActivityCompleted(true);
                scramblingViewModel.updateActivityCompleted(getBaseActivity(), dataList.get(positionData).getCourseLevelDayActivityID());
            }

        }
    }

    // Methods
    private void resetValues() {
      ScreenSizeUtility.INSTANCE.setLoading(false);
      ScreenSizeUtility.INSTANCE.setItemsInLoading(0);
    }
    private void hideMeaning()
    {
        orderedRvContainer.setVisibility(View.VISIBLE);
        flexBoxOL.setVisibility(View.VISIBLE);

        meanLayout.setVisibility(View.GONE);
        continueBTN.setVisibility(View.GONE);
        retryBTN.setVisibility(View.GONE);
        flexBoxUL.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both word lists and shows the whole sentence with continue and retry. Punctuation
     * drops the space before it: ["Hello", ",", "world", "."] becomes "Hello " then "Hello, " then
     * "Hello, world " and finally "Hello, world. ", which keeps a trailing space.
     */
    private void showMeaning() {
        orderedRvContainer.setVisibility(View.GONE);
        flexBoxOL.setVisibility(View.GONE);
        flexBoxUL.setVisibility(View.GONE);

        // Fades in only straight after finishing; revisiting an answered item shows the card at
        // once.
        if(gameFinishedNow)
        {
            gameFinishedNow=false;
            objectAnimator.start();
        }
        else {
            meanLayout.setVisibility(View.VISIBLE);
        }

        continueBTN.setVisibility(View.VISIBLE);
        retryBTN.setVisibility(View.VISIBLE);
        meanTV.setVisibility(View.GONE);
        meanHint.setVisibility(View.GONE);

        StringBuilder sentence = new StringBuilder();
        for(String item : dataList.get(positionData).getScrambleData().get(scramblePosition).getSentenceList())
        {
            // punctuation sticks to the previous word
            if(item.equals(".")||item.equals(","))
            {
                if(sentence.length()>0)
                {
                    sentence.setLength(sentence.length() - 1);
                }
            }
            sentence.append(item).append(" ");
        }

        fullWordTV.setVisibility(View.VISIBLE);
        fullWordTV.setText(sentence.toString());

        // The hint appears only when the item has a non-empty meaning.
        if(!dataList.get(positionData).getScrambleData().get(scramblePosition).getMeaning().isEmpty())
        {
            meanHint.setVisibility(View.VISIBLE);
        }
        else {
            meanHint.setVisibility(View.GONE);
            meanTV.setVisibility(View.GONE);
        }

        topFrame.invalidate();
    }

    private void clrAdpterNAttempts() {
       orderedAdapter.clear();
       attempts=1;
    }

    /**
     * Continue moves to the next item. On the last item it leaves the activity only if every item
     * is marked "true", and items whose submission has not yet succeeded count as not done.
     */
    private void checkActivities() {
        if(scramblePosition<totalListsPos)
        {
            goToNext();
        }
        else if(scramblePosition==totalListsPos)
        {
            if(isScrambleCompleted(dataList.get(positionData).getScrambleData()))
            {
                ((CourseActivity) getBaseActivity()).goToNextActivity(positionData,dataList);
            }
            else {
                getBaseActivity().showSnackbar("Some of questions are not attended");
            }

        }
    }

    /**
     * Counts items whose selected is "true" (any case) and compares the count with the size, so an
     * empty list counts as complete because 0 equals 0.
     */
    private boolean isScrambleCompleted(List<ScrambleData> items) {
        int truth=0;
        for(int i=0;i<items.size();i++)
        {
            if(items.get(i).getSelected().equalsIgnoreCase("true"))
            {
                truth++;
            }
        }
        if(truth==items.size())
            return true;
        else return false;
    }

    /**
     * Restarts an item: clears the state, hides the meaning, and fills the unordered adapter with
     * a shuffled copy of the sentence.
     */
    private void populateRVTop(int pos) {
        resetValues();
        clrAdpterNAttempts();
        hideMeaning();

        // A copy, because onClick removes from it while the item's own list has to stay whole for
        // showMeaning and for retries.
        listOfLines=new ArrayList<>(dataList.get(positionData).getScrambleData().get(pos).getSentenceList());

        List<String> shuffledLines=new ArrayList<>(listOfLines);

        Collections.shuffle(shuffledLines);
        List<UnorderedLine> unorderedLines=new ArrayList<>();

        for(int i=0;i<=shuffledLines.size()-1;i++)
        {
            UnorderedLine line=new UnorderedLine(shuffledLines.get(i),false);
            unorderedLines.add(i,line);
        }

        unorderedAdapter.setListContent(unorderedLines);
        setupNavIcons();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the error screen for this request code, both OK and cancelled restart the current
        // item.
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                populateRVTop(scramblePosition);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void setDefaultTitle() {
        title.setText(dataList.get(positionData).getActivityName());
    }
    @Override
    public void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        // The activity ID is parsed with Integer.parseInt, so it has to be numeric text.
        scramblingViewModel.durationInActivity(Integer.parseInt(dataList.get(positionData).getCourseLevelDayActivityID()), startTime, endTime);
    }
}

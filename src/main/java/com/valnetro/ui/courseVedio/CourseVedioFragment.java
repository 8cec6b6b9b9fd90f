/*
 * Shows one video from a course day. setUp reads the item at the argument position from
 * CourseActivity.listdata and skips items of video type "2". For other items it stamps startTime
 * and fills the player and text views. setVedioFragment registers a player callback that logs user
 * actions and, on auto-complete, marks the item done once through the view model. onStop reports
 * the start and stop times for the item's activity ID. Back presses go first to the player, then
 * to the child fragment stack or the base fragment.
 */
package com.valnetro.ui.courseVedio;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZUserActionStandard;
import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.valnetro.R;
import com.valnetro.VedioPlayer.VideoPlayerCallBack;
import com.valnetro.VedioPlayer.VideoViewerPlayer;
import com.valnetro.data.model.api.model.ActivityDayData;
import com.valnetro.ui.base.BaseFragment;
import com.valnetro.ui.courseactivity.CourseActivity;
import com.vdocipher.aegis.media.ErrorDescription;
import com.vdocipher.aegis.player.VdoPlayer;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows one video activity of a course day, picked by position from CourseActivity.listdata; the
 * day name is held in a static field shared by every instance.
 */
public class CourseVedioFragment extends BaseFragment<CourseVedioFragmentViewModel> implements CourseVedioFragmentNavigator, VdoPlayer.InitializationListener {
    public static final String TAG = "CourseVedioFragment";

    @BindView(R.id.courseVedioTitle)
    TextView pageTitle;

    @BindView(R.id.appVideoViewer)
    VideoViewerPlayer videoViewerPlayer;

    @Inject
    public CourseVedioFragmentViewModel courseVedioFragmentViewModel;

    @BindView(R.id.descriptionData)
    TextView descriptionData;

    @BindView(R.id.descriptionTitle)
    TextView descriptionTitle;

    /**
     * Static, so each newInstance call overwrites it for every instance. A fragment whose setUp
     * runs after a later newInstance shows that later day name, and a null here makes setUp skip
     * the video entirely.
     */
    private static String dayName;
    private String videoUrl;
    private String  thumbUrl;
    /**
     * Index into listdata, set in setUp and read by setPageData, the player callback and onStop.
     */
    private int positionData;
    /**
     * Refers to the same list object as CourseActivity.listdata, so setActivityCompleted changes
     * made here are seen by every reader of that list.
     */
    private List<ActivityDayData> dataList;

    /**
     * The position goes into the arguments under ACT_POS, so it survives re-creation of the
     * fragment. The day name goes only into the static field, not the bundle.
     */
    public static CourseVedioFragment newInstance(int position, String dayName) {
        CourseVedioFragment.dayName = dayName;
        CourseVedioFragment fragment = new CourseVedioFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ACT_POS, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_vedio_fragment;
    }

    @Override
    public CourseVedioFragmentViewModel getViewModel() {
        return courseVedioFragmentViewModel;
    }

    @Override
    protected void performDependencyInjection() {
        getFragmentComponent().inject(this);

    }

    @Override
    public void setUp() {
        // Requires arguments set by newInstance; getArguments() returns null for a fragment
        // created any other way.
        positionData = getArguments().getInt(ACT_POS);
        dataList = CourseActivity.listdata;

        // Video type "2" is not played by this fragment's player
        if (dataList != null && dataList.get(positionData).getMainVedioData() != null && dayName != null &&
                !"2".equals(dataList.get(positionData).getMainVedioData().get(0).getVideoType())) {
            // startTime is set only when the video is shown, and onStop reports only then.
            startTime = System.currentTimeMillis();
            // Both calls read get(0) of the item's video list, so that list must hold at least one
            // entry and positionData must be within listdata.
            setVedioFragment();
            setPageData();
        }
    }

    /**
     * The title comes from the static dayName; the description text and heading come from the
     * first video entry of the item.
     */
    private void setPageData() {
        pageTitle.setText(dayName);
        descriptionData.setText(dataList.get(positionData).getMainVedioData().get(0).getDescriptionData());
        descriptionTitle.setText(dataList.get(positionData).getMainVedioData().get(0).getTitleData());
    }

    @Override
    public void setNavigator() {
        // Registers this fragment as the view model's navigator, although the navigator interface
        // declares no methods.
        courseVedioFragmentViewModel.setNavigator(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Reports time spent from the setUp start to each stop, so every stop of a shown video
        // sends one duration.
        if (startTime == 0) return;
        // endTime is overwritten on each stop while startTime keeps its setUp value. For example,
        // a start at 1000 with stops at 5000 and 9000 reports 1000–5000, then 1000–9000.
        endTime = System.currentTimeMillis();
        // The activity ID is parsed with Integer.valueOf, which throws NumberFormatException on a
        // non-numeric ID.
        courseVedioFragmentViewModel.durationInActivity(Integer.valueOf(dataList.get(positionData).getCourseLevelDayActivityID()), startTime, endTime);
    }


    public void setVedioFragment() {
        if (dataList != null) {
            System.out.println("@URL" + dataList.get(positionData).getMainVedioData().get(0).getMainVedioLink());
            videoUrl = dataList.get(positionData).getMainVedioData().get(0).getMainVedioLink();
            thumbUrl = "https://previews.123rf.com/images/gmast3r/gmast3r1801/gmast3r180100073/93321446-online-teaching-training-courses-education-business-concept-template-web-banner-with-copy-space-vect.jpg";
        }
        // The item's link is passed to the player, and Glide loads that same link into the
        // player's thumbImageView.
        videoViewerPlayer.setUp(videoUrl, 0, "");
        Glide.with(getBaseActivity()).load(videoUrl).into(videoViewerPlayer.thumbImageView);

        // Logs the player's user actions; marks the activity completed when the video finishes
        JZVideoPlayer.setJzUserAction(new VideoPlayerCallBack((eventType, url, screenType, objects) -> {
            switch (eventType) {
                case JZUserAction.ON_CLICK_START_ICON:
                    // Each log line takes the title from objects[0] when extra arguments are
                    // passed, else an empty string.
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    break;
                case JZUserAction.ON_CLICK_START_ERROR:
                    Log.i("USER_EVENT", "ON_CLICK_START_ERROR" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    break;
                case JZUserAction.ON_CLICK_START_AUTO_COMPLETE:
                    Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    break;
                case JZUserAction.ON_CLICK_PAUSE:
                    Log.i("USER_EVENT", "ON_CLICK_PAUSE" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    break;
                case JZUserAction.ON_CLICK_RESUME:
                    Log.i("USER_EVENT", "ON_CLICK_RESUME" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    break;
                case JZUserAction.ON_SEEK_POSITION:
                    Log.i("USER_EVENT", "ON_SEEK_POSITION" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    break;
                case JZUserAction.ON_AUTO_COMPLETE:
                    Log.i("USER_EVENT", "ON_AUTO_COMPLETE" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    // Checking the flag, then setting it before the call, sends the update once
                    // per item. A replay that completes again sends nothing.
                    if (!dataList.get(positionData).getActivityCompleted()) {
                        dataList.get(positionData).setActivityCompleted(true);
                        courseVedioFragmentViewModel.updateActivityCompleted(getBaseActivity(),
                                dataList.get(positionData).getCourseLevelDayActivityID());
                    }
                    break;
                case JZUserAction.ON_ENTER_FULLSCREEN:
                    Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    break;
                case JZUserAction.ON_QUIT_FULLSCREEN:
                    Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    break;
                case JZUserAction.ON_ENTER_TINYSCREEN:
                    Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    break;
                case JZUserAction.ON_QUIT_TINYSCREEN:
                    Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    break;
                case JZUserAction.ON_TOUCH_SCREEN_SEEK_VOLUME:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    break;
                case JZUserAction.ON_TOUCH_SCREEN_SEEK_POSITION:
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    break;
                case JZUserActionStandard.ON_CLICK_START_THUMB:
                    Log.i("USER_EVENT", "ON_CLICK_START_THUMB" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    break;
                case JZUserActionStandard.ON_CLICK_BLANK:
                    Log.i("USER_EVENT", "ON_CLICK_BLANK" + " title is : " + (objects.length != 0 ? objects[0] : "") + " url is : " + url + " screen is : " + screenType);
                    break;
                default:
                    // Event types not listed above log one line without title, url or screen.
                    Log.i("USER_EVENT", "unknow");
                    break;
            }
        }));
    }

    @Override
    public void onInitializationFailure(VdoPlayer.PlayerHost playerHost, ErrorDescription errorDescription) {
    }

    @Override
    public void onInitializationSuccess(VdoPlayer.PlayerHost playerHost, VdoPlayer vdoPlayer, boolean wasRestored) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The view field is null once the view binding has been unbound, so pause and resume are
        // skipped then.
        if(videoViewerPlayer != null)
            videoViewerPlayer.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(videoViewerPlayer != null)
            videoViewerPlayer.resumeVideo();
    }

    @Override
    public void onFragmentBackPressed() {
        // When backPress() returns true the player has used the press, and the fragment stays.
        if (JZVideoPlayer.backPress())
            return;

        super.onFragmentBackPressed();
    }

    @OnClick(R.id.navigationIcon)
    public void onBackKeyPressed() {
        // With no child fragments stacked, back goes to the base fragment handling; otherwise only
        // the top child is popped. Unlike onFragmentBackPressed, this path never asks the player
        // first.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            super.onFragmentBackPressed();
        } else {
            getChildFragmentManager().popBackStack();
        }
    }

}

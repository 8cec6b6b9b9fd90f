/*
 * Plays the VdoCipher video of one course activity through a chain of callbacks. setUp reads the
 * activity from the shared CourseActivity list, fills in the title and description, adds a player
 * fragment and asks the view model for playback credentials. The view model calls back
 * setVedioPlayer, which starts player initialization. onInitializationSuccess then wires the
 * controls and loads the video. The end of the media marks the activity completed once, and onStop
 * reports the time spent.
 */
package com.valnetro.ui.VedioCipher;

import android.os.Bundle;
import android.widget.TextView;

import com.valnetro.R;
import com.valnetro.data.model.api.model.ActivityDayData;
import com.valnetro.data.model.api.model.MainVedioData;
import com.valnetro.ui.base.BaseFragment;
import com.valnetro.ui.courseactivity.CourseActivity;
import com.vdocipher.aegis.media.ErrorDescription;
import com.vdocipher.aegis.media.Track;
import com.vdocipher.aegis.player.VdoPlayer;
import com.vdocipher.aegis.player.VdoPlayerSupportFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Plays the DRM (VdoCipher) video of a video activity whose video type is "2"; the activity is
 * completed when the video ends.
 */
public class VideoCipherFragment extends BaseFragment<VideoCipherViewModel> implements VideoCipherNavigator, VdoPlayer.InitializationListener {

    /**
     * Assigned by VideoCipherFragment_MembersInjector. It must be set before setNavigator and
     * setUp use it.
     */
    @Inject
    public VideoCipherViewModel videoCipherViewModel;

    /**
     * Holds the same list object as CourseActivity.listdata, so the completed flag set here is
     * visible through that field too.
     */
    private List<ActivityDayData> dataList;
    private int positionData;
    private VdoPlayerSupportFragment playerFragment;
    /**
     * Kept between setVedioPlayer and onInitializationSuccess, because initialize returns its
     * result only through the callback.
     */
    private String mOtp;
    private String mPlaybackInfo;

    public static VideoCipherFragment newInstance(int position) {
        VideoCipherFragment fragment = new VideoCipherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ACT_POS, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_cipher;
    }

    @Override
    public VideoCipherViewModel getViewModel() {
        return videoCipherViewModel;
    }

    @Override
    protected void performDependencyInjection() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setNavigator() {
        videoCipherViewModel.setNavigator(this);
    }

    @Override
    public void setUp() {
        // Requires the arguments bundle that newInstance sets. The value indexes dataList.
        positionData = getArguments().getInt(ACT_POS);
        dataList = CourseActivity.listdata;
        // Start of the stay that onStop measures.
        startTime = System.currentTimeMillis();
        // Only the first video entry of the activity is used.
        MainVedioData video = dataList.get(positionData).getMainVedioData().get(0);
        ((TextView) getmRootView().findViewById(R.id.videoTitle)).setText(video.getTitleData());
        ((TextView) getmRootView().findViewById(R.id.videoDescription)).setText(video.getDescriptionData());
        playerFragment = new VdoPlayerSupportFragment();
        // commit only schedules the transaction; it does not run it at once.
        getChildFragmentManager().beginTransaction().replace(R.id.online_vdo_player_fragment, playerFragment).commit();
        // The reply comes back through setVedioPlayer. On failure the view model shows an error
        // and the player is never initialized.
        videoCipherViewModel.fetchPlayBack(getBaseActivity(), video.getEncriptionId());
    }

    @Override
    public void setVedioPlayer(String otp, String playBackInfo) {
        mOtp = otp;
        mPlaybackInfo = playBackInfo;
        // The result arrives through onInitializationSuccess or onInitializationFailure.
        playerFragment.initialize(this);
    }

    @Override
    public void onInitializationSuccess(VdoPlayer.PlayerHost playerHost, VdoPlayer player, boolean wasRestored) {
        // Attached before load, so load errors and the end of the media reach this listener.
        player.addPlaybackEventListener(playbackListener);
        ((VdoPlayerControlView) getmRootView().findViewById(R.id.player_control_view)).setPlayer(player);
        // Uses the OTP and playback info stored by setVedioPlayer.
        player.load(new VdoPlayer.VdoInitParams.Builder().setOtp(mOtp).setPlaybackInfo(mPlaybackInfo).build());
    }

    @Override
    public void onInitializationFailure(VdoPlayer.PlayerHost playerHost, ErrorDescription errorDescription) {
        getBaseActivity().showSnackbar(getString(R.string.something_wrong));
    }

    /**
     * Only onLoadError, onError and onMediaEnded act. The other callbacks do nothing.
     */
    private final VdoPlayer.PlaybackEventListener playbackListener = new VdoPlayer.PlaybackEventListener() {
        @Override
        public void onLoading(VdoPlayer.VdoInitParams vdoInitParams) {
        }

        @Override
        public void onLoaded(VdoPlayer.VdoInitParams vdoInitParams) {
        }

        @Override
        public void onLoadError(VdoPlayer.VdoInitParams vdoInitParams, ErrorDescription errorDescription) {
            getBaseActivity().showSnackbar(getString(R.string.something_wrong));
        }

        @Override
        public void onError(VdoPlayer.VdoInitParams vdoInitParams, ErrorDescription errorDescription) {
            getBaseActivity().showSnackbar(getString(R.string.something_wrong));
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onProgress(long millis) {
        }

        @Override
        public void onBufferUpdate(long bufferTime) {
        }

        @Override
        public void onSeekTo(long millis) {
        }

        @Override
        public void onPlaybackSpeedChanged(float speed) {
        }

        @Override
        public void onTracksChanged(Track[] availableTracks, Track[] selectedTracks) {
        }

        // Sent once, guarded by the activity's completed flag
        @Override
        public void onMediaEnded(VdoPlayer.VdoInitParams vdoInitParams) {
            // The flag in the shared list stops a second update when the video ends again.
            if (!dataList.get(positionData).getActivityCompleted()) {
                dataList.get(positionData).setActivityCompleted(true);
                videoCipherViewModel.updateActivityCompleted(getBaseActivity(),
                        dataList.get(positionData).getCourseLevelDayActivityID());
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        // Reports startTime and endTime, both in milliseconds from currentTimeMillis. This runs on
        // every stop, using the startTime from setUp.
        videoCipherViewModel.durationInActivity(Integer.valueOf(dataList.get(positionData).getCourseLevelDayActivityID()), startTime, endTime);
    }
}

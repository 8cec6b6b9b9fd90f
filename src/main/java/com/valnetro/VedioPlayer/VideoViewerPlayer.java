package com.valnetro.VedioPlayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The JZ player view of a video activity; pauses and resumes with its screen.
 */
public class VideoViewerPlayer extends JZVideoPlayerStandard {

    public VideoViewerPlayer(Context context) {
        super(context);
    }

    public VideoViewerPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pair with resumeVideo: call this from the screen's onPause and that one from onResume.
     */
    public void pauseVideo() {
        goOnPlayOnPause();
    }

    public void resumeVideo() {
        goOnPlayOnResume();
    }
}

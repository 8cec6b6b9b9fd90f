package com.valnetro.VedioPlayer;

import cn.jzvd.JZUserAction;

/**
 * Hands every user action of the JZ player to the action it was built with.
 */
public class VideoPlayerCallBack implements JZUserAction {
    private final JZUserAction userAction;

    public VideoPlayerCallBack(JZUserAction userAction) {
        this.userAction = userAction;
    }

    @Override
    public void onEvent(int type, Object url, int screen, Object... objects) {
        // The varargs array is passed on as is, so the delegate gets the same extras rather than
        // one nested array.
        userAction.onEvent(type, url, screen, objects);
    }
}

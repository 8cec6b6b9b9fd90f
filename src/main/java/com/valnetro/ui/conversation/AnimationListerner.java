/*
 * Callbacks for a chat item's animation start and finish, and for starting a recording.
 */
package com.valnetro.ui.conversation;

import android.view.View;

import com.valnetro.data.model.api.model.Chat;

public interface AnimationListerner {

    void onAnimationStart(Chat chat, View v, String starter, int nextStartPos);
    void onAnimationFinished(Chat chat, View v, String starter);

    void startRecord(Chat chat, int currentPosition);
}

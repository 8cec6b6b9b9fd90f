/*
 * Builds two text buttons in code on top of a FrameLayout and keeps them hidden until setPlayer
 * supplies a player, because show returns early while player is null. The play button toggles the
 * player's playWhenReady. The fullscreen button flips the local fullscreen flag only when the
 * listener returns true. Every show or hide is reported to an optional visibility listener.
 */
package com.valnetro.ui.VedioCipher;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnetro.R;
import com.vdocipher.aegis.player.VdoPlayer;

/**
 * Controls laid over a VdoCipher player: play or pause, and full screen when a listener handles
 * it. A tap on the player shows or hides them.
 */
public class VdoPlayerControlView extends FrameLayout {

    private final TextView playPauseButton;
    private final TextView fullscreenButton;
    private VdoPlayer player;
    /**
     * Changed only through setFullscreenState. A fullscreen change made elsewhere must be passed
     * in there, or the button label goes out of step.
     */
    private boolean fullscreen;
    private FullscreenActionListener fullscreenActionListener;
    private ControllerVisibilityListener controllerVisibilityListener;

    public VdoPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playPauseButton = addButton(Gravity.CENTER);
        fullscreenButton = addButton(Gravity.BOTTOM | Gravity.END);
        fullscreenButton.setText(R.string.full_screen);
        playPauseButton.setOnClickListener(view -> {
            // Flips playWhenReady, then sets the label from the player's new value.
            player.setPlayWhenReady(!player.getPlayWhenReady());
            updatePlayPause();
        });
        // The state changes only when the listener says it handled the request
        fullscreenButton.setOnClickListener(view -> {
            if (fullscreenActionListener.onFullscreenAction(!fullscreen))
                setFullscreenState(!fullscreen);
        });
        setOnClickListener(view -> {
            // The play button's visibility stands for the state of the whole overlay.
            if (playPauseButton.getVisibility() == VISIBLE) hide();
            else show();
        });
        // Starts hidden. show could not run here anyway, since player is still null.
        hide();
    }

    private TextView addButton(int gravity) {
        TextView button = new TextView(getContext());
        // 12 dp in pixels, for example 24 px at density 2.0. The cast drops any fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setTextColor(Color.WHITE);
        // ARGB with alpha 0x99 (153 of 255): black at about 60% opacity.
        button.setBackgroundColor(Color.parseColor("#99000000"));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    private void updatePlayPause() {
        playPauseButton.setText(player.getPlayWhenReady() ? R.string.pause : R.string.play);
    }

    public void setPlayer(VdoPlayer player) {
        this.player = player;
        updatePlayPause();
        // A new player makes the controls visible at once.
        show();
    }

    public void setFullscreenActionListener(FullscreenActionListener listener) {
        fullscreenActionListener = listener;
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    public void setFullscreenState(boolean fullscreen) {
        this.fullscreen = fullscreen;
        fullscreenButton.setText(fullscreen ? R.string.exit_full_screen : R.string.full_screen);
    }

    // Nothing shows until a player is set
    public void show() {
        if (player == null) return;
        playPauseButton.setVisibility(VISIBLE);
        // The listener is checked only when show runs. A listener set later shows its button at
        // the next show.
        fullscreenButton.setVisibility(fullscreenActionListener == null ? GONE : VISIBLE);
        notifyVisibility(VISIBLE);
    }

    public void hide() {
        playPauseButton.setVisibility(GONE);
        fullscreenButton.setVisibility(GONE);
        notifyVisibility(GONE);
    }

    private void notifyVisibility(int visibility) {
        // The visibility listener is optional, so nothing is sent until one is set.
        if (controllerVisibilityListener != null)
            controllerVisibilityListener.onControllerVisibilityChange(visibility);
    }

    public interface FullscreenActionListener {
        boolean onFullscreenAction(boolean enterFullscreen);
    }

    public interface ControllerVisibilityListener {
        void onControllerVisibilityChange(int visibility);
    }
}

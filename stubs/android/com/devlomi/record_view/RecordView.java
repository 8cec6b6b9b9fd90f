// Stand-in for com.devlomi.record_view.RecordView (devlomi/RecordView): shows a timer while the RecordButton is held and reports start, finish, cancel (slide left) and less-than-a-second.
package com.devlomi.record_view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * onStart fires on press; dragging more than 100 dp left cancels; release reports onLessThanSecond
 * under 1000 ms, else onFinish with the elapsed ms. The recording flag makes any later move or up
 * after a finish or cancel do nothing.
 */
public class RecordView extends LinearLayout {
    private final Chronometer counter;
    private final TextView slideHint;
    private final float cancelDistance;
    private OnRecordListener listener;
    private boolean recording;
    private long startTime;
    private float startX;

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        counter = new Chronometer(context);
        slideHint = new TextView(context);
        slideHint.setText("\u2039 Slide to cancel");
        slideHint.setPadding((int) (16 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(counter);
        addView(slideHint);
        cancelDistance = 100 * getResources().getDisplayMetrics().density;
        showTimer(false);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    // The stand-in plays no start/stop sounds, so there is nothing to switch.
    public void setSoundEnabled(boolean enabled) {
    }

    void onActionDown(View button, MotionEvent event) {
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        startX = event.getRawX();
        counter.setBase(startTime);
        counter.start();
        showTimer(true);
        if (listener != null) listener.onStart();
    }

    void onActionMove(View button, MotionEvent event) {
        if (!recording) return;
        float dx = Math.min(0, event.getRawX() - startX);
        button.setTranslationX(dx);
        if (-dx > cancelDistance) onActionUp(button, true);
    }

    void onActionUp(View button, boolean cancel) {
        if (!recording) return;
        recording = false;
        counter.stop();
        showTimer(false);
        button.setTranslationX(0);
        long time = SystemClock.elapsedRealtime() - startTime;
        if (listener == null) return;
        if (cancel) listener.onCancel();
        else if (time < 1000) listener.onLessThanSecond();
        else listener.onFinish(time);
    }

    private void showTimer(boolean show) {
        counter.setVisibility(show ? VISIBLE : INVISIBLE);
        slideHint.setVisibility(show ? VISIBLE : INVISIBLE);
    }
}

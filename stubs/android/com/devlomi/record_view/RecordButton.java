// Stand-in for com.devlomi.record_view.RecordButton (devlomi/RecordView): the hold-to-record button; hands its touches to a RecordView.
package com.devlomi.record_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Sends each down, move, up and cancel touch to the RecordView given in setRecordView and consumes
 * it.
 */
public class RecordButton extends AppCompatImageView {
    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecordView(RecordView recordView) {
        setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    recordView.onActionDown(this, event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    recordView.onActionMove(this, event);
                    break;
                case MotionEvent.ACTION_UP:
                    recordView.onActionUp(this, false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    recordView.onActionUp(this, true);
                    break;
            }
            return true;
        });
    }
}

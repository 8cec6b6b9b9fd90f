// Stand-in for com.devlomi.record_view.OnRecordListener (devlomi/RecordView): what happened to a hold-to-record gesture.
package com.devlomi.record_view;

public interface OnRecordListener {
    void onStart();

    void onCancel();

    void onFinish(long recordTime);

    void onLessThanSecond();
}

/*
 * ButterKnife binding for the fragment. The constructor looks up the four annotated views in the
 * inflated layout and wires the navigation icon's click to onBackKeyPressed. unbind undoes this by
 * clearing the view fields and the click listener, and may run only once.
 */
package com.valnetro.ui.courseVedio;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.R;
import com.valnetro.VedioPlayer.VideoViewerPlayer;

public class CourseVedioFragment_ViewBinding implements Unbinder {

    private CourseVedioFragment target;

    private View navigationIconView;

    public CourseVedioFragment_ViewBinding(final CourseVedioFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or has another view type, so the
        // layout must contain all four views.
        target.videoViewerPlayer = Utils.findRequiredViewAsType(source, R.id.appVideoViewer, "field 'videoViewerPlayer'", VideoViewerPlayer.class);
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.courseVedioTitle, "field 'pageTitle'", TextView.class);
        target.descriptionData = Utils.findRequiredViewAsType(source, R.id.descriptionData, "field 'descriptionData'", TextView.class);
        target.descriptionTitle = Utils.findRequiredViewAsType(source, R.id.descriptionTitle, "field 'descriptionTitle'", TextView.class);


        View view;
        view = Utils.findRequiredView(source, R.id.navigationIcon, "method 'onBackKeyPressed'");
        navigationIconView = view;
        // The debouncing listener drops clicks that arrive right after another, so a fast double
        // tap calls onBackKeyPressed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackKeyPressed();
            }
        });
    }

    @Override
    public void unbind() {
        CourseVedioFragment target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which is what onPause and onResume check
        // for.
        target.videoViewerPlayer = null;
        target.pageTitle = null;
        target.descriptionData = null;
        target.descriptionTitle = null;

        navigationIconView.setOnClickListener(null);
        navigationIconView = null;
    }
}

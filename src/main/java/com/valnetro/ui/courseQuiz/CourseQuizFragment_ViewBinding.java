/*
 * Butter Knife binding for the quiz fragment. The constructor looks up each required view by id
 * inside the given root view and assigns it to the matching fragment field. It also attaches a
 * debounced click listener on the navigation icon that calls onBackKeyPressed. unbind clears every
 * bound field and that listener, and may be called only once.
 */
package com.valnetro.ui.courseQuiz;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnetro.R;

public class CourseQuizFragment_ViewBinding implements Unbinder {
  private CourseQuizFragment target;

  /**
   * Keeps the navigation icon so unbind can detach its click listener.
   */
  private View view7f0a0336;

  public CourseQuizFragment_ViewBinding(final CourseQuizFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the root view or the view has
    // another type; the quoted text names the field in that error.
    target.quizTitle = Utils.findRequiredViewAsType(source, R.id.courseQuizTitle, "field 'quizTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.quizListItem, "field 'recyclerView'", RecyclerView.class);
    target.questionData = Utils.findRequiredViewAsType(source, R.id.questionData, "field 'questionData'", TextView.class);
    target.answerData = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'answerData'", RadioGroup.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextContainer, "field 'nextButton'", FrameLayout.class);
    target.nextImage = Utils.findRequiredViewAsType(source, R.id.go_next_image, "field 'nextImage'", ImageView.class);
    target.goNextTV = Utils.findRequiredViewAsType(source, R.id.go_next_text, "field 'goNextTV'", TextView.class);
    target.quizCompleted = Utils.findRequiredViewAsType(source, R.id.quizCompleted, "field 'quizCompleted'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigationIcon, "method 'onBackKeyPressed'");
    view7f0a0336 = view;
    // The debouncing listener ignores rapid repeated taps, so a quick double tap runs the back
    // action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackKeyPressed();
      }
    });
  }

  @Override
  public void unbind() {
    CourseQuizFragment target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quizTitle = null;
    target.recyclerView = null;
    target.questionData = null;
    target.answerData = null;
    target.nextButton = null;
    target.nextImage = null;
    target.goNextTV = null;
    target.quizCompleted = null;

    // The listener captures the fragment, so it is detached to drop that reference.
    view7f0a0336.setOnClickListener(null);
    view7f0a0336 = null;
  }
}

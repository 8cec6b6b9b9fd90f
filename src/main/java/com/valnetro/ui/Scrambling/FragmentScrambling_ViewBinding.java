/*
 * Connects the fragment's view fields to the inflated layout: the constructor looks up each id
 * under the source view and assigns it, cast to the field's type, and unbind sets every field back
 * to null. The lookups use ButterKnife's required-view helper, so a missing id or a wrong type
 * fails at binding time with the field name in the message, instead of on first use. Binding has
 * to finish before setUp touches any view, and after unbind the fragment's view fields are null,
 * which is why getLastView's posted task checks flexBoxOL again.
 */
package com.valnetro.ui.Scrambling;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnetro.R;

public class FragmentScrambling_ViewBinding implements Unbinder {
  private FragmentScrambling target;

  public FragmentScrambling_ViewBinding(FragmentScrambling target, View source) {
    this.target = target;

    // Some ids and field names differ: wordInSentence goes to fullWordTV, nextTV to goNextTV,
    // meaningHint to meanHint, and tryAgainBTN to retryBTN.
    target.title = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'title'", AppCompatTextView.class);
    target.flexBoxUL = Utils.findRequiredViewAsType(source, R.id.flexBoxUL, "field 'flexBoxUL'", RecyclerView.class);
    target.flexBoxOL = Utils.findRequiredViewAsType(source, R.id.flexBoxOL, "field 'flexBoxOL'", RecyclerView.class);
    target.nextBTN = Utils.findRequiredViewAsType(source, R.id.nextBTN, "field 'nextBTN'", FrameLayout.class);
    target.nextImage = Utils.findRequiredViewAsType(source, R.id.nextImage, "field 'nextImage'", ImageView.class);
    target.goNextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'goNextTV'", TextView.class);
    target.prevBTN = Utils.findRequiredViewAsType(source, R.id.prevBTN, "field 'prevBTN'", AppCompatImageView.class);
    target.meanLayout = Utils.findRequiredViewAsType(source, R.id.meanLayout, "field 'meanLayout'", CardView.class);
    target.fullWordTV = Utils.findRequiredViewAsType(source, R.id.wordInSentence, "field 'fullWordTV'", AppCompatTextView.class);
    target.meanTV = Utils.findRequiredViewAsType(source, R.id.meanTV, "field 'meanTV'", AppCompatTextView.class);
    target.meanHint = Utils.findRequiredViewAsType(source, R.id.meaningHint, "field 'meanHint'", AppCompatTextView.class);
    target.continueBTN = Utils.findRequiredViewAsType(source, R.id.continueBTN, "field 'continueBTN'", AppCompatButton.class);
    target.retryBTN = Utils.findRequiredViewAsType(source, R.id.tryAgainBTN, "field 'retryBTN'", AppCompatButton.class);
    target.topFrame = Utils.findRequiredViewAsType(source, R.id.topFrame, "field 'topFrame'", FrameLayout.class);
    target.orderedRvContainer = Utils.findRequiredViewAsType(source, R.id.orderedRvContainer, "field 'orderedRvContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    FragmentScrambling target = this.target;
    // Works once per binding; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.flexBoxUL = null;
    target.flexBoxOL = null;
    target.nextBTN = null;
    target.nextImage = null;
    target.goNextTV = null;
    target.prevBTN = null;
    target.meanLayout = null;
    target.fullWordTV = null;
    target.meanTV = null;
    target.meanHint = null;
    target.continueBTN = null;
    target.retryBTN = null;
    target.topFrame = null;
    target.orderedRvContainer = null;
  }
}

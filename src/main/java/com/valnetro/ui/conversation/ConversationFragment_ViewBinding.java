/*
 * Connects ConversationFragment's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each id under source and casts it, failing with the
 * quoted field name if a view is missing or of the wrong type. unbind sets every field to null.
 * The binding holds its target only until unbind, so it can be unbound once; a second call throws.
 */
package com.valnetro.ui.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.valnetro.R;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  @UiThread
  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    // Sets all eleven annotated fields, each from the id given in that field's @BindView.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.chatRV = Utils.findRequiredViewAsType(source, R.id.chatRV, "field 'chatRV'", RecyclerView.class);
    target.bottomButtons = Utils.findRequiredViewAsType(source, R.id.bottomButtons, "field 'bottomButtons'", LinearLayout.class);
    target.platAgainTV = Utils.findRequiredViewAsType(source, R.id.play_again, "field 'platAgainTV'", LinearLayout.class);
    target.continueBTN = Utils.findRequiredViewAsType(source, R.id.continueBTN, "field 'continueBTN'", LinearLayout.class);
    target.recordContainer = Utils.findRequiredViewAsType(source, R.id.recordBtnContainer, "field 'recordContainer'", ConstraintLayout.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.recordView, "field 'recordView'", RecordView.class);
    target.recordButton = Utils.findRequiredViewAsType(source, R.id.recordButton, "field 'recordButton'", RecordButton.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.navigationIcon, "field 'backButton'", ImageView.class);
    target.conversationContainer = Utils.findRequiredViewAsType(source, R.id.conversationLayout, "field 'conversationContainer'", LinearLayout.class);
    target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = this.target;
    // Clearing target first is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, fragment code that touches these views gets null, so it cannot run safely
    // after unbinding.
    target.titleTV = null;
    target.chatRV = null;
    target.bottomButtons = null;
    target.platAgainTV = null;
    target.continueBTN = null;
    target.recordContainer = null;
    target.recordView = null;
    target.recordButton = null;
    target.backButton = null;
    target.conversationContainer = null;
    target.hintTV = null;
  }
}

/*
 * Abstract binding for the feedback layout that exposes the submit button and the content and
 * title fields as final, non-null fields. The constructor takes them by position in that order and
 * assigns each once.
 */
package com.solneto.screencapture.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editTitle;

  protected ScActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit,
      EditText editContent,
      EditText editTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.editContent = editContent;
    this.editTitle = editTitle;
  }
}

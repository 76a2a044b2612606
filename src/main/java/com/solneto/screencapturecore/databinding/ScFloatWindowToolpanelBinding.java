/*
 * Collects the floating tool panel's six Buttons and its TextView tvTime as final fields. They are
 * assigned once by the constructor, in alphabetical parameter order, after ViewDataBinding is set
 * up with the root view and the observed-field count. Because all six Buttons share one type, a
 * caller who passes them in the wrong order still compiles but stores the wrong view in each
 * field.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScFloatWindowToolpanelBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHide;

  @NonNull
  public final Button btnPauseRecord;

  @NonNull
  public final Button btnResumeRecord;

  @NonNull
  public final Button btnScreenshot;

  @NonNull
  public final Button btnStartRecord;

  @NonNull
  public final Button btnStopRecord;

  @NonNull
  public final TextView tvTime;

  protected ScFloatWindowToolpanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnHide,
      Button btnPauseRecord,
      Button btnResumeRecord,
      Button btnScreenshot,
      Button btnStartRecord,
      Button btnStopRecord,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHide = btnHide;
    this.btnPauseRecord = btnPauseRecord;
    this.btnResumeRecord = btnResumeRecord;
    this.btnScreenshot = btnScreenshot;
    this.btnStartRecord = btnStartRecord;
    this.btnStopRecord = btnStopRecord;
    this.tvTime = tvTime;
  }
}

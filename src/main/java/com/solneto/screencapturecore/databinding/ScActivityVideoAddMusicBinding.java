/*
 * Holds the add-music screen's views as final fields: two Buttons, a CheckBox and a TextView, each
 * set once by the constructor from views a subclass has already looked up. The field count passed
 * on tells ViewDataBinding how many observable fields to track; the subclass shown here passes 0.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScActivityVideoAddMusicBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChooseMusic;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbKeepOriginal;

  @NonNull
  public final TextView tvMusic;

  protected ScActivityVideoAddMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChooseMusic,
      Button btnSave,
      CheckBox cbKeepOriginal,
      TextView tvMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseMusic = btnChooseMusic;
    this.btnSave = btnSave;
    this.cbKeepOriginal = cbKeepOriginal;
    this.tvMusic = tvMusic;
  }
}

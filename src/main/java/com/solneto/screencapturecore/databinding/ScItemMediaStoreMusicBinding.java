/*
 * Abstract binding base exposing a button and a text view. Its constructor forwards the component,
 * root and local field count to ViewDataBinding before storing both references.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScItemMediaStoreMusicBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPlay;

  @NonNull
  public final TextView tvName;

  protected ScItemMediaStoreMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPlay,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.tvName = tvName;
  }
}

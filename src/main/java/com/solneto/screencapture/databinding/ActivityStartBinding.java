/*
 * Abstract binding for the start layout that exposes the app icon image and the app name text as
 * final, non-null fields, assigned once in the constructor in that order.
 */
package com.solneto.screencapture.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityStartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvAppName;

  protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAppIcon,
      TextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
  }
}

/*
 * Binding base for the about page layout. It holds final, non-null references to the banner ad
 * view, the description and contact text views, and the app icon image, all passed in by the
 * subclass constructor.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solneto.xbqad.csj.TTExpressBannerView;

public abstract class ScActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TTExpressBannerView adview;

  @NonNull
  public final TextView tvAppDesc;

  @NonNull
  public final ImageView tvAppIcon;

  @NonNull
  public final TextView tvKefuqq;

  protected ScActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TTExpressBannerView adview,
      TextView tvAppDesc,
      ImageView tvAppIcon,
      TextView tvKefuqq) {
    // Each reference is assigned once here and is final, so the binding keeps the views it was
    // built with for its whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.adview = adview;
    this.tvAppDesc = tvAppDesc;
    this.tvAppIcon = tvAppIcon;
    this.tvKefuqq = tvKefuqq;
  }
}

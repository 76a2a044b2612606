/*
 * Abstract binding base holding ten view references from one inflated layout: two buttons, an
 * image view, three linear layouts, a relative layout and three text views. The constructor hands
 * the shared arguments to ViewDataBinding and then assigns each reference. The parameters come in
 * the same order as the fields, so a subclass must pass its casts in that order.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScFragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDeleteUserBySelf;

  @NonNull
  public final Button btnExitLogin;

  @NonNull
  public final ImageView ivRecordIcon;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llUserAgreenment;

  @NonNull
  public final RelativeLayout rlBuyVip;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVipInfo;

  /**
   * Several parameters share a type (there are three LinearLayouts and three TextViews), so
   * swapping two arguments would compile but bind the wrong view.
   */
  protected ScFragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDeleteUserBySelf,
      Button btnExitLogin,
      ImageView ivRecordIcon,
      LinearLayout llAboutUs,
      LinearLayout llPrivacyPolicy,
      LinearLayout llUserAgreenment,
      RelativeLayout rlBuyVip,
      TextView tvAppName,
      TextView tvUserId,
      TextView tvVipInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteUserBySelf = btnDeleteUserBySelf;
    this.btnExitLogin = btnExitLogin;
    this.ivRecordIcon = ivRecordIcon;
    this.llAboutUs = llAboutUs;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llUserAgreenment = llUserAgreenment;
    this.rlBuyVip = rlBuyVip;
    this.tvAppName = tvAppName;
    this.tvUserId = tvUserId;
    this.tvVipInfo = tvVipInfo;
  }
}

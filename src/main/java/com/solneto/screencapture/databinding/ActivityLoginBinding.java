/*
 * Abstract binding for the login layout that exposes its six views as final, non-null fields.
 * ActivityLoginBindingImpl locates the views and passes them to the constructor, which assigns
 * each field once.
 */
package com.solneto.screencapture.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView btnGoRegister;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox ckbReadPrivacyAlready;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editUserName;

  /**
   * The view arguments are matched to fields by position, so the Impl must pass them in exactly
   * this order: icon, register link, login button, privacy checkbox, password, user name.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon,
      TextView btnGoRegister,
      Button btnLogin,
      CheckBox ckbReadPrivacyAlready,
      EditText editPassword,
      EditText editUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.btnGoRegister = btnGoRegister;
    this.btnLogin = btnLogin;
    this.ckbReadPrivacyAlready = ckbReadPrivacyAlready;
    this.editPassword = editPassword;
    this.editUserName = editUserName;
  }
}

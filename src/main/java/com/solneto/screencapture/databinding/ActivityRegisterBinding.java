/*
 * Abstract binding for the registration layout that holds its button and three text fields as
 * final, non-null fields, each set once by the constructor.
 */
package com.solneto.screencapture.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPassword2;

  @NonNull
  public final EditText editUserName;

  /**
   * Views are passed by position in the order button, password, confirmation, user name, and the
   * Impl must follow that order.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegister,
      EditText editPassword,
      EditText editPassword2,
      EditText editUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.editPassword = editPassword;
    this.editPassword2 = editPassword2;
    this.editUserName = editUserName;
  }
}

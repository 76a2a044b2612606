/*
 * Exposes the views of the sc_fragment_record layout as typed final fields, and offers static
 * inflate and bind entry points that build the binding either from the layout resource or from a
 * view that is already inflated. Each entry point passes R.layout.sc_fragment_record to
 * ViewDataBinding.inflateInternal or to the base bind call. The library resolves that layout id to
 * a concrete subclass, such as ScFragmentRecordBindingImpl, which finds every view and hands them
 * to the protected constructor. The fields are set once there, so callers read views such as
 * switchToggleFloatWindow or tvRecordingTime directly instead of looking them up by id.
 */
package com.solneto.screencapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solneto.screencapture.R;
import com.solneto.xbqcore.view.SegmentedGroup;

public abstract class ScFragmentRecordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnResolveDrawoverlay;

  @NonNull
  public final Button buttonPause;

  @NonNull
  public final Button buttonStop;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as plain View, so only View methods are available on header without a cast.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ImageView ivEnableVoiceIcon;

  @NonNull
  public final AppCompatTextView labelToggleFloatWindow;

  @NonNull
  public final LinearLayout llToggleFloatWindow;

  @NonNull
  public final RadioButton rbCommonQuality;

  @NonNull
  public final RadioButton rbHighQuality;

  @NonNull
  public final RadioButton rbRecordHorizontal;

  @NonNull
  public final RadioButton rbRecordVertical;

  @NonNull
  public final RadioButton rbStandardQuality;

  @NonNull
  public final RadioButton rbSuperQuality;

  @NonNull
  public final LinearLayout resolveDrawoverlay;

  @NonNull
  public final RelativeLayout rlEnableVoice;

  @NonNull
  public final RelativeLayout rlRecordButton;

  @NonNull
  public final SegmentedGroup sgRecordQuality;

  @NonNull
  public final SegmentedGroup sgScreenOrientation;

  @NonNull
  public final Switch switchToggleFloatWindow;

  @NonNull
  public final Toolbar titlebar;

  @NonNull
  public final TextView tvEnableVoiceDesc;

  @NonNull
  public final TextView tvRecordingTime;

  @NonNull
  public final LinearLayout vRecordingContainer;

  /**
   * Arguments are positional, and buttonPause comes before btnResolveDrawoverlay, which is the
   * reverse of the field order. A subclass must pass views in exactly this order: swapping two
   * Buttons would still compile but would bind the wrong view. _localFieldCount goes to the base
   * class as the number of observable fields to track, and the subclass passes 0.
   */
  protected ScFragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonPause,
      Button btnResolveDrawoverlay, Button buttonStop, ConstraintLayout container, View header,
      ImageView ivEnableVoiceIcon, AppCompatTextView labelToggleFloatWindow,
      LinearLayout llToggleFloatWindow, RadioButton rbCommonQuality, RadioButton rbHighQuality,
      RadioButton rbRecordHorizontal, RadioButton rbRecordVertical, RadioButton rbStandardQuality,
      RadioButton rbSuperQuality, LinearLayout resolveDrawoverlay, RelativeLayout rlEnableVoice,
      RelativeLayout rlRecordButton, SegmentedGroup sgRecordQuality,
      SegmentedGroup sgScreenOrientation, Switch switchToggleFloatWindow, Toolbar titlebar,
      TextView tvEnableVoiceDesc, TextView tvRecordingTime, LinearLayout vRecordingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResolveDrawoverlay = btnResolveDrawoverlay;
    this.buttonPause = buttonPause;
    this.buttonStop = buttonStop;
    this.container = container;
    this.header = header;
    this.ivEnableVoiceIcon = ivEnableVoiceIcon;
    this.labelToggleFloatWindow = labelToggleFloatWindow;
    this.llToggleFloatWindow = llToggleFloatWindow;
    this.rbCommonQuality = rbCommonQuality;
    this.rbHighQuality = rbHighQuality;
    this.rbRecordHorizontal = rbRecordHorizontal;
    this.rbRecordVertical = rbRecordVertical;
    this.rbStandardQuality = rbStandardQuality;
    this.rbSuperQuality = rbSuperQuality;
    this.resolveDrawoverlay = resolveDrawoverlay;
    this.rlEnableVoice = rlEnableVoice;
    this.rlRecordButton = rlRecordButton;
    this.sgRecordQuality = sgRecordQuality;
    this.sgScreenOrientation = sgScreenOrientation;
    this.switchToggleFloatWindow = switchToggleFloatWindow;
    this.titlebar = titlebar;
    this.tvEnableVoiceDesc = tvEnableVoiceDesc;
    this.tvRecordingTime = tvRecordingTime;
    this.vRecordingContainer = vRecordingContainer;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot false, root only supplies
   * layout parameters for the new view. With true, the view is also added to root, and the
   * returned binding still points at the layout's own root view.
   */
  @NonNull
  public static ScFragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component is forwarded to the binding class, so any binding adapters it provides
   * are used; the non-deprecated overloads reach this method with the default component.
   */
  @Deprecated
  @NonNull
  public static ScFragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScFragmentRecordBinding>inflateInternal(inflater, R.layout.sc_fragment_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied until the caller
   * adds the view to a container.
   */
  @NonNull
  public static ScFragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScFragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScFragmentRecordBinding>inflateInternal(inflater, R.layout.sc_fragment_record, null, false, component);
  }

  /**
   * For a hierarchy inflated without binding; view should be the root of sc_fragment_record so the
   * lookup by layout id matches.
   */
  public static ScFragmentRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScFragmentRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for
    // R.layout.sc_fragment_record.
    return (ScFragmentRecordBinding)bind(component, view, R.layout.sc_fragment_record);
  }
}

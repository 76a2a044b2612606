/*
 * Collects the video-edit screen's nine Buttons and its ExoPlayer PlayerView as final fields, each
 * assigned exactly once by the constructor after ViewDataBinding is initialised with the root view
 * and the observed-field count. The constructor's parameters run in alphabetical field order, so a
 * subclass must pass the views in that order. Swapping two Buttons compiles without error but
 * stores the wrong view.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ScActivityVideoEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddCaptions;

  @NonNull
  public final Button btnAddMusic;

  @NonNull
  public final Button btnAddVoice;

  @NonNull
  public final Button btnBackrun;

  @NonNull
  public final Button btnChangeSpeed;

  @NonNull
  public final Button btnCut;

  @NonNull
  public final Button btnMute;

  @NonNull
  public final Button btnSpliceVideo;

  @NonNull
  public final Button btnTogif;

  /**
   * The only field that is not a Button; its type comes from the ExoPlayer UI library.
   */
  @NonNull
  public final PlayerView playerView;

  protected ScActivityVideoEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddCaptions,
      Button btnAddMusic,
      Button btnAddVoice,
      Button btnBackrun,
      Button btnChangeSpeed,
      Button btnCut,
      Button btnMute,
      Button btnSpliceVideo,
      Button btnTogif,
      PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddCaptions = btnAddCaptions;
    this.btnAddMusic = btnAddMusic;
    this.btnAddVoice = btnAddVoice;
    this.btnBackrun = btnBackrun;
    this.btnChangeSpeed = btnChangeSpeed;
    this.btnCut = btnCut;
    this.btnMute = btnMute;
    this.btnSpliceVideo = btnSpliceVideo;
    this.btnTogif = btnTogif;
    this.playerView = playerView;
  }
}

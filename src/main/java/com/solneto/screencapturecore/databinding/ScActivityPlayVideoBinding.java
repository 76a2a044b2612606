/*
 * Binding base for the video playback layout. It holds final references to the PlayerView, the
 * toolbar, and the toolbar's back icon and title text.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ScActivityPlayVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackIcon;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  protected ScActivityPlayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackIcon,
      PlayerView playerView,
      LinearLayout toolbar,
      TextView tvTitle) {
    // Each view is stored once and the fields are final, so the binding always points at the views
    // it was built with.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackIcon = ivBackIcon;
    this.playerView = playerView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }
}

/*
 * Holds typed, non-null references to the fourteen views of a video list row: five buttons, one
 * image and eight text views. A subclass finds the views and passes them in through the protected
 * constructor. The constructor stores each view in a public final field, so adapters and view
 * holders can set text, images and click listeners without looking views up again.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScItemVideoListBinding extends ViewDataBinding {
  /**
   * Fields and constructor parameters are both in alphabetical order, so a subclass must pass
   * views in this order rather than in layout order.
   */
  @NonNull
  public final Button ivCopy;

  @NonNull
  public final Button ivDelete;

  @NonNull
  public final Button ivEdit;

  @NonNull
  public final Button ivExport;

  @NonNull
  public final Button ivRemark;

  /**
   * LocalVideoItemBinder hands this image view to a task that fills it with the video thumbnail.
   */
  @NonNull
  public final ImageView ivVideoImage;

  /**
   * LocalVideoItemBinder writes the formatted duration here and a width-by-height label such as
   * 1920x1080 into tvViewportSize.
   */
  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileSize2;

  @NonNull
  public final TextView tvOrientation;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewportSize;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected ScItemVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button ivCopy,
      Button ivDelete,
      Button ivEdit,
      Button ivExport,
      Button ivRemark,
      ImageView ivVideoImage,
      TextView tvDuration,
      TextView tvFileSize,
      TextView tvFileSize2,
      TextView tvOrientation,
      TextView tvRecordTime,
      TextView tvResolution,
      TextView tvTitle,
      TextView tvViewportSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivExport = ivExport;
    this.ivRemark = ivRemark;
    this.ivVideoImage = ivVideoImage;
    this.tvDuration = tvDuration;
    this.tvFileSize = tvFileSize;
    this.tvFileSize2 = tvFileSize2;
    this.tvOrientation = tvOrientation;
    this.tvRecordTime = tvRecordTime;
    this.tvResolution = tvResolution;
    this.tvTitle = tvTitle;
    this.tvViewportSize = tvViewportSize;
  }
}

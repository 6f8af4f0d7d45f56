package app.binding.layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.cover.editor.CoverEditorViewModel;

/**
 * Base binding for the video preview screen. It holds the capture button, the play/pause icon,
 * the playhead, the timeline and time-axis views, the preview texture and the
 * CoverEditorViewModel variable. Subclasses supply setViewModel.
 */
public abstract class VideoPreviewBinding extends ViewDataBinding {
  // views
  public final android.widget.Button captureButton;
  public final android.widget.ImageView playPauseIcon;
  public final android.widget.ImageView playhead;
  public final com.fenvivo.ui.timeline.widgets.TimeAxisView timeAxisView;
  public final com.fenvivo.ui.timeline.widgets.TimelineView timelineView;
  // variables
  public CoverEditorViewModel mViewModel;
  public final com.fenvivo.ui.timeline.widgets.AutoFitTextureView previewTexture;

  /**
   * Each view is assigned once here and stays fixed for the life of the binding.
   */
  public VideoPreviewBinding(Object bindingComponent, View root, int localFieldCount
    , android.widget.Button captureButton
    , android.widget.ImageView playPauseIcon
    , android.widget.ImageView playhead
    , com.fenvivo.ui.timeline.widgets.TimeAxisView timeAxisView
    , com.fenvivo.ui.timeline.widgets.TimelineView timelineView
    , com.fenvivo.ui.timeline.widgets.AutoFitTextureView previewTexture
  ) {
    super(bindingComponent, root, localFieldCount);
    this.captureButton = captureButton;
    this.playPauseIcon = playPauseIcon;
    this.playhead = playhead;
    this.timeAxisView = timeAxisView;
    this.timelineView = timelineView;
    this.previewTexture = previewTexture;
  }

  public abstract void setViewModel(CoverEditorViewModel viewModel);
}

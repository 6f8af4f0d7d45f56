package app.binding.layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.cover.editor.CoverEditorViewModel;

/**
 * Base binding for the video preview screen. It holds the preview button, the icons, the timeline
 * and time-axis views, the preview texture and the CoverEditorViewModel variable. Subclasses
 * supply setViewModel.
 */
public abstract class VideoPreviewBinding extends ViewDataBinding {
  // views
  public final android.widget.Button previewButton;
  public final android.widget.ImageView recordModeIcon;
  public final android.widget.ImageView rotateIcon;
  public final com.fenvivo.ui.timeline.widgets.TimeAxisView timeAxisView;
  public final com.fenvivo.ui.timeline.widgets.TimelineView timelineView;
  // variables
  public CoverEditorViewModel mViewModel;
  public final com.fenvivo.ui.timeline.widgets.AutoFitTextureView previewTexture;

  /**
   * Each view is assigned once here and stays fixed for the life of the binding.
   */
  public VideoPreviewBinding(Object bindingComponent, View root, int localFieldCount
    , android.widget.Button previewButton
    , android.widget.ImageView recordModeIcon
    , android.widget.ImageView rotateIcon
    , com.fenvivo.ui.timeline.widgets.TimeAxisView timeAxisView
    , com.fenvivo.ui.timeline.widgets.TimelineView timelineView
    , com.fenvivo.ui.timeline.widgets.AutoFitTextureView previewTexture
  ) {
    super(bindingComponent, root, localFieldCount);
    this.previewButton = previewButton;
    this.recordModeIcon = recordModeIcon;
    this.rotateIcon = rotateIcon;
    this.timeAxisView = timeAxisView;
    this.timelineView = timelineView;
    this.previewTexture = previewTexture;
  }

  public abstract void setViewModel(CoverEditorViewModel viewModel);
}

/*
 * Abstract data binding for the crop screen: it keeps the confirm button and preview image as
 * public fields and holds a ThumbnailViewModel variable that a concrete subclass sets through
 * setViewModel. The constructor hands the binding component, root view and observed-field count to
 * ViewDataBinding.
 */
package app.binding.layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.media.importer.ThumbnailViewModel;

public abstract class CropMediaBinding extends ViewDataBinding {
  // views
  public final com.google.android.material.button.MaterialButton cropConfirmButton;
  public final android.widget.ImageView cropPreviewImage;
  // variables
  public ThumbnailViewModel mViewModel;

  public CropMediaBinding(Object bindingComponent, View root, int localFieldCount
    , com.google.android.material.button.MaterialButton cropConfirmButton
    , com.fenvivo.ui.mediaimport.widgets.CropMediaView crop
    , android.widget.ImageView cropPreviewImage
  ) {
    super(bindingComponent, root, localFieldCount);
    this.cropConfirmButton = cropConfirmButton;
    this.cropPreviewImage = cropPreviewImage;
  }

  public abstract void setViewModel(ThumbnailViewModel viewModel);
}

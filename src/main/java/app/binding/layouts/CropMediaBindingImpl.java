/*
 * Concrete crop-screen binding. The constructor maps four layout views, builds two click listeners
 * that route back into onItemClick by source id, and marks everything dirty. The first
 * executeBindings attaches those listeners. Clicks read the current ThumbnailViewModel at click
 * time, so replacing it later needs no re-attachment, and a click with no view model does nothing.
 */
package app.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvivo.R;

import app.common.event.Event;
import app.media.importer.ThumbnailViewModel;
import app.ui.clicks.ClickListener;

import kotlin.Unit;

public class CropMediaBindingImpl extends CropMediaBinding implements ClickListener.ItemClickListener {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The crop container has no layout tag, so mapBindings locates it by id and places it at index
    // 3 of the four-slot bindings array.
    sViewsWithIds.put(R.id.crop_container, 3);
  }

  // views
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  public final View.OnClickListener mCallback2;
  public final View.OnClickListener mCallback1;
  /**
   * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the constructor's
   * invalidateAll replaces the initial -1 with 0x2.
   */
  public long mDirtyFlags = -1L;

  public CropMediaBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
  }

  private CropMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.fenvivo.ui.mediaimport.widgets.CropMediaView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        );
    this.cropConfirmButton.setTag(null);
    this.cropPreviewImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Storing the binding under the library's dataBinding tag lets the library find this binding
    // from its root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    mCallback2 = new ClickListener(this, 2);
    // Source id 1 ends up on the preview image and id 2 on the confirm button once executeBindings
    // runs.
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }

  /**
  * Invalidates any left over bindings.
  */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setViewModel(ThumbnailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }

    // Only a full invalidation attaches the listeners. setViewModel sets just 0x1, which changes
    // nothing here because onItemClick reads mViewModel on every click.
    if ((dirtyFlags & 0x2L) != 0L) {
            this.cropConfirmButton.setOnClickListener(mCallback2);
            this.cropPreviewImage.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    ThumbnailViewModel viewModel;

    switch(sourceId) {
      case 1: {
        // Tapping the preview image posts a finished Event carrying Unit, while the confirm button
        // posts the view model's media wrapped in an Event.
        viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.finished.postValue(new Event(Unit.INSTANCE));
        }
        break;
      }
      case 2: {
        viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.mediaEvent.postValue(new Event(viewModel.media));
        }
        break;
      }
    }
  }
}

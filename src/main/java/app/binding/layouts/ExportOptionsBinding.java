/*
 * Concrete binding for the export options layout that turns taps on the close icon and the share
 * button into events on the view model. The constructor maps the view tree into a seven-slot
 * array, passes the views to the base, tags the root with this binding, creates two click
 * listeners with source ids 1 and 2, and requests a first rebind. executeBindings attaches those
 * listeners when bit 0x2 is set, and onItemClick routes each click by source id to closeEvent or
 * doneEvent. mDirtyFlags is shared between the setters and executeBindings under the binding's own
 * lock.
 */
package app.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivo.R;

import app.common.event.Event;
import app.export.ExportOptionsViewModel;
import app.ui.clicks.ClickListener;

import kotlin.Unit;

public class ExportOptionsBinding extends ExportOptionsBaseBinding implements ClickListener.ItemClickListener {

  /**
   * Maps views that have no bound attributes to array slots 3 to 6; slots 0 to 2 hold the root,
   * close icon and share button, which the constructor casts by index.
   */
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
   */
  public long mDirtyFlags = -1L;
  public final View.OnClickListener shareListener;
  public final View.OnClickListener closeListener;

  static {
    VIEW_ID_MAP.put(R.id.options_title, 3);
    VIEW_ID_MAP.put(R.id.options_rv, 4);
    VIEW_ID_MAP.put(R.id.export_share_title, 5);
    VIEW_ID_MAP.put(R.id.export_share_description, 6);
  }

  public ExportOptionsBinding(DataBindingComponent bindingComponent, View view) {
    // The 7 is the array size and must exceed the highest slot used, 6.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, VIEW_ID_MAP));
  }

  private ExportOptionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // No observed fields, which is why onFieldChange always returns false.
    super(bindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[6], (TextView) bindings[5],
        (RecyclerView) bindings[4], (TextView) bindings[3], (ConstraintLayout) bindings[0], (Button) bindings[2]);
    closeIcon.setTag(null);
    rootLayout.setTag(null);
    shareButton.setTag(null);
    // Tagging the root with this binding lets the binding be looked up again from its view.
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    shareListener = new ClickListener(this, 2);
    // These ids must match the cases in onItemClick: 1 posts closeEvent, 2 posts doneEvent.
    closeListener = new ClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Replaces any pending bits with 0x2, the bit that makes executeBindings attach both listeners,
   * then schedules a rebind.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public void setViewModel(ExportOptionsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // executeBindings() never checks 0x1. That is enough because the listeners read mViewModel at click time,
      // so a new model takes effect without rebinding.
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
        // Copying and clearing the flags under the lock means a setter that runs during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0L) {
            this.closeIcon.setOnClickListener(closeListener);
            this.shareButton.setOnClickListener(shareListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        switch(sourceId) {
            case 1: {
                ExportOptionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.closeEvent.postValue(new Event(Unit.INSTANCE));
                }
                break;
            }
            case 2: {
                ExportOptionsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.doneEvent.postValue(new Event(Unit.INSTANCE));
                }
                break;
            }
        }
    }
}

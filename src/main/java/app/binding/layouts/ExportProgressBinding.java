/*
 * Binds the export progress layout: the progress bar and percent text follow the view model's
 * progress LiveData, and a click on titleText launches a cancel coroutine. Dirty bits are 0x1 for
 * a progress change, 0x2 for a new view model and 0x4 for a full invalidate; executeBindings
 * recomputes progress when any bit in 0x7 is set and attaches the listener on 0x4. The LiveData is
 * registered as observed field 0, so its changes come back through onFieldChange and
 * onChangeProgress, which set 0x1 and return true so a new pass runs.
 */
package app.binding.layouts;

import androidx.lifecycle.ViewModelKt;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenvivo.R;

import app.export.CancelClickCoroutineKt;
import app.export.ExportViewModel;
import app.timeline.coroutines.CoroutineUtils;
import app.ui.clicks.ClickListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public class ExportProgressBinding extends ExportProgressBaseBinding implements ClickListener.ItemClickListener {

  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  public long mDirtyFlags = -1L;
  /**
   * Kept here because the base class stores no root view.
   */
  public final ConstraintLayout rootLayout;
  public final View.OnClickListener cancelListener;

  static {
    // Only the title view is found by id, in slot 4; slots 0 to 3 are cast directly in the
    // constructor.
    VIEW_ID_MAP.put(R.id.export_title, 4);
  }

  public ExportProgressBinding(DataBindingComponent bindingComponent, View view) {
    // Five slots, indices 0 to 4, matching the casts below.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, VIEW_ID_MAP));
  }

  private ExportProgressBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The 1 is the number of observed fields and matches the single progress LiveData registered
    // with id 0.
    super(bindingComponent, view, 1, (TextView) bindings[1], (ProgressBar) bindings[2], (TextView) bindings[4],
        (TextView) bindings[3]);
    titleText.setTag(null);
    progressBar.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    percentText.setTag(null);
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    cancelListener = new ClickListener(this, 1);
    // Sets 0x4, which attaches the cancel listener and, as part of mask 0x7, also fills in the bar
    // and text on the first pass.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  public void setViewModel(ExportViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x2 lies inside mask 0x7, so a new model makes executeBindings re-register its progress
      // LiveData and refresh the bar and text.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the progress LiveData; any other id returns false, so it triggers no rebind.
        if (localFieldId != 0) {
            return false;
        }
        LiveData data = (LiveData) object;
        return onChangeProgress(fieldId);
    }

    public final boolean onChangeProgress(int fieldId) {
        // Only field id 0 marks progress dirty with 0x1; other ids report no change.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ExportViewModel viewModel = mViewModel;
        Integer viewModelProgressGetValue = null;
        String percentTextAndroidStringProgressPercentViewModelProgressGetValue = null;
        // Any of the three bits means the progress source or its value may have changed.
        long progressDirtyFlags = dirtyFlags & 0x7L;
        int viewModelProgressJavaLangObjectNull;

        if (progressDirtyFlags != 0L) {
            LiveData viewModelProgress;
            if (viewModel != null) {
                viewModelProgress = viewModel.progress;
            } else {
                viewModelProgress = null;
            }
            // Moves observation from the previously registered LiveData to this one; with a null
            // model the slot is cleared and no updates arrive.
            updateLiveDataRegistration(0, viewModelProgress);

            if (viewModelProgress != null) {
                viewModelProgressGetValue = (Integer) viewModelProgress.getValue();
            }

            // Built from the raw Integer, which is null when there is no model or no value has
            // been set yet.
            percentTextAndroidStringProgressPercentViewModelProgressGetValue = this.percentText.getResources().getString(R.string.progress_percent, viewModelProgressGetValue);
            // Null maps to 0, so with no model or no value the bar shows empty.
            viewModelProgressJavaLangObjectNull = viewModelProgressGetValue == null ? 0 : viewModelProgressGetValue.intValue();
        } else {
            // Only a placeholder: the bar and text are not touched on this path.
            viewModelProgressJavaLangObjectNull = 0;
        }
        // The listener is attached on a full invalidate, not when the model or progress changes.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.titleText.setOnClickListener(cancelListener);
        }
        if (progressDirtyFlags != 0L) {
            this.progressBar.setProgress(viewModelProgressJavaLangObjectNull);
            // only replace the text when its content actually changed
            TextView percentText = this.percentText;
            CharSequence oldText = percentText.getText();
            String newText = percentTextAndroidStringProgressPercentViewModelProgressGetValue;
            // Sets text only when its content differs. Null and empty text count as equal. The
            // returns below leave executeBindings() entirely, so anything added after this block would be
            // skipped whenever the text is unchanged.
            if (newText != oldText && (newText != null || oldText.length() != 0)) {
                if ((Object) newText instanceof Spanned) {
                    if (newText.equals(oldText)) {
                        return;
                    }
                } else {
                    boolean changed = true;
                    // break compare leaves changed true at the first differing character; for old
                    // "45" and new "46" it breaks at index 1. Equal lengths with all characters
                    // equal set changed to false, and unequal lengths leave it true.
                    compare: {
                        if ((newText == null) == (oldText == null)) {
                            if (newText != null) {
                                int length = newText.length();
                                if (length == oldText.length()) {
                                    for (int i = 0; i < length; i++) {
                                        if (newText.charAt(i) != oldText.charAt(i)) {
                                            break compare;
                                        }
                                    }
                                    changed = false;
                                }
                            } else {
                                changed = false;
                            }
                        }
                    }
                    if (!changed) {
                        return;
                    }
                }
                // Reached when the contents differ, so an update with the same percent leaves the
                // TextView alone.
                percentText.setText(newText);
            }
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        ExportViewModel viewModel = mViewModel;
        if (viewModel != null) {
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                    (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                            CancelClickCoroutineKt.CancelClickCoroutine(viewModel, continuation), 3, null);
        }
    }
}

/*
 * Binds the editor's recording and timeline controls to a TimelineEditorViewModel. Nine boolean
 * LiveData fields of the view model are observed under local ids 0–8. A change sets that id's
 * dirty bit, and executeBindings recomputes only the dirty values, turning each into a visibility,
 * drawable or enabled state for its views. Thirteen click listeners, attached on full
 * invalidation, route through onItemClick by source id. Those handlers edit playback state,
 * publish events or launch editor coroutines in the view model's scope, and every handler does
 * nothing while no view model is set.
 */
package app.binding.layouts;

import android.graphics.drawable.Drawable;
import androidx.lifecycle.ViewModelKt;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenvivo.R;
import com.fenvivo.models.Bit;

import app.common.event.Event;
import app.timeline.coroutines.CoroutineUtils;
import app.timeline.editor.ClearSelectionCoroutine;
import app.timeline.editor.CloneBitCoroutine;
import app.timeline.editor.CutBitCoroutine;
import app.timeline.editor.DeleteBitCoroutine;
import app.timeline.editor.ExportProjectCoroutine;
import app.timeline.editor.PlaybackState;
import app.timeline.editor.RedoCoroutine;
import app.timeline.editor.TimelineEditorViewModel;
import app.timeline.editor.TimelineViewModel;
import app.timeline.editor.UndoCoroutine;
import app.ui.clicks.ClickListener;

import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public class RecordControlsBindingImpl extends EditorTimelineBinding implements ClickListener.ItemClickListener {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views without a layout tag are located by id and placed at fixed indices 17–32 of the
    // 33-slot bindings array; mapBindings fills the other indices from the layout itself.
    sViewsWithIds.put(R.id.camera_preview_texture, 17);
    sViewsWithIds.put(R.id.video_preview_texture, 18);
    sViewsWithIds.put(R.id.record_mode_selector, 19);
    sViewsWithIds.put(R.id.record_mode_normal, 20);
    sViewsWithIds.put(R.id.record_mode_jumpcut, 21);
    sViewsWithIds.put(R.id.recorded_video_duration, 22);
    sViewsWithIds.put(R.id.iv_editor_action_switch_camera, 23);
    sViewsWithIds.put(R.id.ic_rotate_device_icon, 24);
    sViewsWithIds.put(R.id.rotate_device_message, 25);
    sViewsWithIds.put(R.id.tv_editor_help, 26);
    sViewsWithIds.put(R.id.ic_editor_help, 27);
    sViewsWithIds.put(R.id.timeline, 28);
    sViewsWithIds.put(R.id.time_axis, 29);
    sViewsWithIds.put(R.id.bit_menu_layout, 30);
    sViewsWithIds.put(R.id.bit_menu_bg, 31);
    sViewsWithIds.put(R.id.bit_menu, 32);
  }

  // listeners
  public final View.OnClickListener mCallback23;
  public final View.OnClickListener mCallback19;
  public final View.OnClickListener mCallback15;
  public final View.OnClickListener mCallback24;
  public final View.OnClickListener mCallback20;
  public final View.OnClickListener mCallback16;
  public final View.OnClickListener mCallback13;
  public final View.OnClickListener mCallback25;
  public final View.OnClickListener mCallback21;
  public final View.OnClickListener mCallback17;
  public final View.OnClickListener mCallback14;
  public final View.OnClickListener mCallback22;
  public final View.OnClickListener mCallback18;
  /**
   * Bits 0x1 to 0x100 mark the nine observed LiveData values for local ids 0–8, 0x400 marks a new
   * view model and 0x800 a full invalidation. The constructor's invalidateAll replaces the initial
   * -1 with 0x800. Every read and write of this field happens inside synchronized(this).
   */
  public long mDirtyFlags = -1L;

  public RecordControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sViewsWithIds));
  }

  private RecordControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 9 matches the nine LiveData registrations made in executeBindings.
    // The views are cast from fixed slots of the bindings array and passed by position, so their
    // order must follow the base constructor's parameter list.
    super(bindingComponent, root, 9
        , (androidx.constraintlayout.helper.widget.Flow) bindings[32]
        , (android.widget.ImageView) bindings[31]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
        , (com.fenvivo.ui.timeline.widgets.AutoFitTextureView) bindings[17]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[15]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[5]
        , (android.widget.ImageView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[21]
        , (com.google.android.material.button.MaterialButton) bindings[20]
        , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[19]
        , (android.widget.TextView) bindings[22]
        , (com.fenvivo.ui.timeline.widgets.InterceptTouchConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[25]
        , (com.fenvivo.ui.timeline.widgets.TimeAxisView) bindings[29]
        , (com.fenvivo.ui.timeline.widgets.TimelineView) bindings[28]
        , (android.widget.TextView) bindings[26]
        , (com.fenvivo.ui.timeline.widgets.AutoFitTextureView) bindings[18]
        );
    // The tags these views carried in the layout are cleared once the views have been mapped.
    this.ivBitJumpCut.setTag(null);
    this.cut.setTag(null);
    this.ivBitDelete.setTag(null);
    this.ivEditorHelp.setTag(null);
    this.ivEditorExport.setTag(null);
    this.ivEditorProjects.setTag(null);
    this.ivEditorActionPlay.setTag(null);
    this.ivEditorActionRecord.setTag(null);
    this.ivEditorActionStop.setTag(null);
    this.ivEditorActionRedo.setTag(null);
    this.ivEditorActionUndo.setTag(null);
    this.ivBitClone.setTag(null);
    this.helpFlow.setTag(null);
    this.ivEditorPlayhead.setTag(null);
    this.recordControls.setTag(null);
    this.touchLayout.setTag(null);
    this.rotateDeviceLayout.setTag(null);
    // Storing the binding under the library's dataBinding tag lets the library find this binding
    // from its root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    mCallback23 = new ClickListener(this, 11);
    // The number in a field name is not its source id: mCallback13 carries id 1 and goes on the
    // record button, and mCallback14 carries id 10. When tracing a click into onItemClick, follow
    // the id passed here, not the field name.
    mCallback19 = new ClickListener(this, 6);
    mCallback15 = new ClickListener(this, 2);
    mCallback24 = new ClickListener(this, 12);
    mCallback20 = new ClickListener(this, 9);
    mCallback16 = new ClickListener(this, 5);
    mCallback13 = new ClickListener(this, 1);
    mCallback25 = new ClickListener(this, 13);
    mCallback21 = new ClickListener(this, 8);
    mCallback17 = new ClickListener(this, 4);
    mCallback14 = new ClickListener(this, 10);
    mCallback22 = new ClickListener(this, 7);
    mCallback18 = new ClickListener(this, 3);
    // Marks everything dirty, so the first executeBindings attaches all listeners and registers
    // all nine LiveData.
    invalidateAll();
  }

  /**
  * Invalidates any left over bindings.
  */
  public void invalidateAll() {
    synchronized(this) {
      // Setting only 0x800 is enough for a complete pass, because every mask tested in
      // executeBindings contains 0x800; each LiveData is then re-registered and each view
      // refreshed.
      mDirtyFlags = 2048L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any dirty bit, including the full-invalidation bit, has not yet been consumed by
    // executeBindings.
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setViewModel(TimelineEditorViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x400 is part of every LiveData mask. The next pass therefore re-registers all nine
      // LiveData against the new instance, or drops the subscriptions when it is null, and
      // recomputes every view.
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change from LiveData local id 0–8 to the handler that sets that id's dirty bit.
    // Returning true makes the library schedule a rebind, and an unknown id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeCanPause(fieldId);
      case 1 :
        return onChangeHasBits(fieldId);
      case 2 :
        return onChangeCanSave(fieldId);
      case 3 :
        return onChangeIsPlaybackInProgress(fieldId);
      case 4 :
        return onChangeNeedRotateToRecord(fieldId);
      case 5 :
        return onChangeRecordReady(fieldId);
      case 6 :
        return onChangeCanRecord(fieldId);
      case 7 :
        return onChangeCanPlay(fieldId);
      case 8 :
        return onChangePlaybackReady(fieldId);
    }
    return false;
  }
  public final boolean onChangeCanPause(int fieldId) {
    // Only field id 0 sets the bit and returns true; any other id returns false and causes no
    // rebind. The eight handlers below follow the same rule, each with its own bit from 0x2 for
    // hasBits up to 0x100 for playbackReady.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeHasBits(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeCanSave(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeIsPlaybackInProgress(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeNeedRotateToRecord(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeRecordReady(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeCanRecord(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeCanPlay(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }
  public final boolean onChangePlaybackReady(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives during this pass
      // sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // The view model is read once, so every branch below works against the same instance for the
    // whole pass.
    TimelineEditorViewModel viewModel = mViewModel;
    boolean canPause;
    boolean canRecord;
    Drawable playPauseDrawable;
    int playbackReadyVisibility;
    int needRotateVisibility;
    int recordReadyVisibility;
    int canPlayVisibility;
    int hasBitsVisibility;
    int canSaveVisibility;

    // 0xdff is the union of the nine LiveData bits plus 0x400 and 0x800. When none of them is set,
    // every local keeps its placeholder, and no setter below runs because each one is guarded by a
    // subset of these bits.
    if ((dirtyFlags & 0xdffL) != 0L) {
        if ((dirtyFlags & 0xc01L) != 0L) {
            LiveData canPauseData = (viewModel != null) ? viewModel.canPause : null;
            // Registering under local id 0 subscribes the binding to this LiveData, or drops the
            // subscription when the view model is null, so later changes arrive in onFieldChange
            // as id 0. A missing LiveData and a null value both unbox to false; the other eight
            // blocks repeat this with their own ids.
            updateLiveDataRegistration(0, canPauseData);
            canPause = ViewDataBinding.safeUnbox(canPauseData != null ? (Boolean) canPauseData.getValue() : null);
        } else {
            canPause = false;
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            LiveData hasBitsData = (viewModel != null) ? viewModel.hasBits : null;
            updateLiveDataRegistration(1, hasBitsData);
            boolean hasBits = ViewDataBinding.safeUnbox(hasBitsData != null ? (Boolean) hasBitsData.getValue() : null);
            if ((dirtyFlags & 0xc02L) != 0L) {
                dirtyFlags |= hasBits ? 0x2000000L : 0x1000000L;
            }
            // For example, hasBits holding null or false gives INVISIBLE, so the playhead keeps
            // its layout space while hidden; true gives VISIBLE.
            hasBitsVisibility = hasBits ? View.VISIBLE : View.INVISIBLE;
        } else {
            // The 0 placeholder equals View.VISIBLE but is never applied, since the setter that
            // reads it is guarded by the same 0xc02 mask that was clear here.
            hasBitsVisibility = 0;
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            LiveData canSaveData = (viewModel != null) ? viewModel.canSave : null;
            updateLiveDataRegistration(2, canSaveData);
            boolean canSave = ViewDataBinding.safeUnbox(canSaveData != null ? (Boolean) canSaveData.getValue() : null);
            if ((dirtyFlags & 0xc04L) != 0L) {
                dirtyFlags |= canSave ? 0x20000L : 0x10000L;
            }
            canSaveVisibility = canSave ? View.VISIBLE : View.INVISIBLE;
        } else {
            canSaveVisibility = 0;
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            LiveData playbackData = (viewModel != null) ? viewModel.isPlaybackInProgress : null;
            updateLiveDataRegistration(3, playbackData);
            boolean isPlaybackInProgress = ViewDataBinding.safeUnbox(playbackData != null ? (Boolean) playbackData.getValue() : null);
            if ((dirtyFlags & 0xc08L) != 0L) {
                dirtyFlags |= isPlaybackInProgress ? 0x2000L : 0x1000L;
            }
            // While playback is in progress this picks the pause icon, otherwise the play icon; a
            // null value counts as not playing and so shows play.
            playPauseDrawable = ViewDataBinding.getDrawableFromResource(ivEditorActionPlay,
                isPlaybackInProgress ? R.drawable.ic_pause : R.drawable.ic_play);
        } else {
            playPauseDrawable = null;
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            LiveData needRotateData = (viewModel != null) ? viewModel.needRotateToRecord : null;
            updateLiveDataRegistration(4, needRotateData);
            boolean needRotate = ViewDataBinding.safeUnbox(needRotateData != null ? (Boolean) needRotateData.getValue() : null);
            if ((dirtyFlags & 0xc10L) != 0L) {
                dirtyFlags |= needRotate ? 0x80000L : 0x40000L;
            }
            // GONE rather than INVISIBLE, so the rotate layout takes no space while no rotation is
            // needed; recordReady and playbackReady also map false to GONE.
            needRotateVisibility = needRotate ? View.VISIBLE : View.GONE;
        } else {
            needRotateVisibility = 0;
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            LiveData recordReadyData = (viewModel != null) ? viewModel.recordReady : null;
            updateLiveDataRegistration(5, recordReadyData);
            boolean recordReady = ViewDataBinding.safeUnbox(recordReadyData != null ? (Boolean) recordReadyData.getValue() : null);
            if ((dirtyFlags & 0xc20L) != 0L) {
                dirtyFlags |= recordReady ? 0x200000L : 0x100000L;
            }
            recordReadyVisibility = recordReady ? View.VISIBLE : View.GONE;
        } else {
            recordReadyVisibility = 0;
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            LiveData canRecordData = (viewModel != null) ? viewModel.canRecord : null;
            updateLiveDataRegistration(6, canRecordData);
            canRecord = ViewDataBinding.safeUnbox(canRecordData != null ? (Boolean) canRecordData.getValue() : null);
        } else {
            canRecord = false;
        }
        if ((dirtyFlags & 0xc80L) != 0L) {
            LiveData canPlayData = (viewModel != null) ? viewModel.canPlay : null;
            updateLiveDataRegistration(7, canPlayData);
            boolean canPlay = ViewDataBinding.safeUnbox(canPlayData != null ? (Boolean) canPlayData.getValue() : null);
            if ((dirtyFlags & 0xc80L) != 0L) {
                dirtyFlags |= canPlay ? 0x8000L : 0x4000L;
            }
            canPlayVisibility = canPlay ? View.VISIBLE : View.INVISIBLE;
        } else {
            canPlayVisibility = 0;
        }
        if ((dirtyFlags & 0xd00L) != 0L) {
            LiveData playbackReadyData = (viewModel != null) ? viewModel.playbackReady : null;
            updateLiveDataRegistration(8, playbackReadyData);
            boolean playbackReady = ViewDataBinding.safeUnbox(playbackReadyData != null ? (Boolean) playbackReadyData.getValue() : null);
            if ((dirtyFlags & 0xd00L) != 0L) {
                dirtyFlags |= playbackReady ? 0x800000L : 0x400000L;
            }
            playbackReadyVisibility = playbackReady ? View.VISIBLE : View.GONE;
        } else {
            playbackReadyVisibility = 0;
        }
    } else {
        // No observed value and no view-model bit changed. These placeholders only satisfy
        // definite assignment, and none of the setters below will read them.
        playbackReadyVisibility = 0;
        canPause = false;
        canPlayVisibility = 0;
        canSaveVisibility = 0;
        hasBitsVisibility = 0;
        recordReadyVisibility = 0;
        canRecord = false;
        needRotateVisibility = 0;
        playPauseDrawable = null;
    }
        // Listeners are attached only on a full invalidation. A later view-model swap needs no
        // re-attachment, because onItemClick reads mViewModel at click time.
        if ((dirtyFlags & 0x800L) != 0L) {
            this.ivBitJumpCut.setOnClickListener(mCallback14);
            this.cut.setOnClickListener(mCallback23);
            this.ivBitDelete.setOnClickListener(mCallback20);
            this.ivEditorHelp.setOnClickListener(mCallback25);
            this.ivEditorExport.setOnClickListener(mCallback21);
            this.ivEditorProjects.setOnClickListener(mCallback22);
            this.ivEditorActionPlay.setOnClickListener(mCallback17);
            this.ivEditorActionRecord.setOnClickListener(mCallback13);
            this.ivEditorActionStop.setOnClickListener(mCallback15);
            this.ivEditorActionRedo.setOnClickListener(mCallback19);
            this.ivEditorActionUndo.setOnClickListener(mCallback16);
            this.ivBitClone.setOnClickListener(mCallback24);
            this.helpFlow.setOnClickListener(mCallback18);
        }
        // Each setter below runs only when the mask of the value it applies is dirty, so a view
        // whose source did not change is left untouched.
        if ((dirtyFlags & 0xc08L) != 0L) {
            this.ivEditorActionPlay.setImageDrawable(playPauseDrawable);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            this.ivEditorActionPlay.setVisibility(canSaveVisibility);
        }
        if ((dirtyFlags & 0xd00L) != 0L) {
            this.ivEditorActionStop.setVisibility(playbackReadyVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            this.ivEditorActionRedo.setEnabled(canPause);
        }
        // One canPlay value drives the visibility of two views at once.
        if ((dirtyFlags & 0xc80L) != 0L) {
            this.ivEditorActionRedo.setVisibility(canPlayVisibility);
            this.ivEditorActionUndo.setVisibility(canPlayVisibility);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            this.ivEditorActionUndo.setEnabled(canRecord);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            this.ivEditorPlayhead.setVisibility(hasBitsVisibility);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            this.recordControls.setVisibility(recordReadyVisibility);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            this.rotateDeviceLayout.setVisibility(needRotateVisibility);
        }
    }

  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
    TimelineEditorViewModel viewModel;

    switch(sourceId) {
      case 1: {
        viewModel = mViewModel;
        if (viewModel != null) {
            MutableLiveData target;
            Object value;
            // If a recording is in progress, tapping record moves playbackState back to
            // RECORD_READY. Otherwise the branch below chooses between publishing a save event and
            // starting a recording.
            if ((PlaybackState) viewModel.playbackState.getValue() == PlaybackState.RECORD_IN_PROGRESS) {
                target = viewModel.playbackState;
                value = PlaybackState.RECORD_READY;
            }
            else {
                // When rotation is required, a save event is published in place of starting a
                // recording. The value is unboxed, so needRotateToRecord must hold a non-null
                // Boolean here.
                Boolean needRotate = (Boolean) viewModel.needRotateToRecord.getValue();
                if (needRotate) {
                    target = viewModel.saveEvents;
                    value = new Event<>(Unit.INSTANCE);
                }
                else {
                    target = viewModel.playbackState;
                    value = PlaybackState.RECORD_IN_PROGRESS;
                }
            }
            // One setValue applies whichever LiveData and value the branch chose. It is
            // synchronous and must run on the main thread, which is where click callbacks arrive.
            target.setValue(value);
        }
        break;
      }
      case 2: {
        viewModel = mViewModel;
        if (viewModel != null) {
            // Returns playbackState to RECORD_READY unconditionally, whatever the current state.
            viewModel.playbackState.setValue(PlaybackState.RECORD_READY);
        }
        break;
      }
      case 3: {
        viewModel = mViewModel;
        if (viewModel != null) {
            // Ids 3 and 13 behave identically; both open the help messenger.
            viewModel.helpCenter.showMessenger();
        }
        break;
      }
      case 4: {
        viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.togglePlayback();
        }
        break;
      }
      case 5: {
        viewModel = mViewModel;
        if (viewModel != null) {
            // recordingActive is set synchronously before the undo coroutine is launched, so its
            // observers see true before any undo work begins.
            viewModel.recordingActive.setValue(true);
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                new UndoCoroutine(viewModel), 3, null);
        }
        break;
      }
      case 6: {
        viewModel = mViewModel;
        if (viewModel != null) {
            // Same ordering as undo, but this launches RedoCoroutine.
            viewModel.recordingActive.setValue(true);
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                new RedoCoroutine(viewModel), 3, null);
        }
        break;
      }
      case 7: {
        viewModel = mViewModel;
        if (viewModel != null) {
            // Publishes a navigation Event carrying Unit.
            viewModel.navigateEvents.setValue(new Event(Unit.INSTANCE));
        }
        break;
      }
      case 8: {
        viewModel = mViewModel;
        if (viewModel != null) {
            // Export is launched on Dispatchers.IO inside the view model's scope, which keeps it
            // off the main thread and ties it to the view model's lifetime.
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), null,
                new ExportProjectCoroutine(viewModel), 2, null);
        }
        break;
      }
      case 9: {
        viewModel = mViewModel;
        // Delete is ignored when no bit is selected.
        if (viewModel != null && viewModel.currentBit != null) {
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                new DeleteBitCoroutine(viewModel), 3, null);
        }
        break;
      }
      case 10: {
        viewModel = mViewModel;
        // Uses the same selected-bit guard, then launches ClearSelectionCoroutine.
        if (viewModel != null && viewModel.currentBit != null) {
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                new ClearSelectionCoroutine(viewModel), 3, null);
        }
        break;
      }
      case 11: {
        viewModel = mViewModel;
        if (viewModel != null && viewModel.currentBit != null) {
            // Cuts the selected bit at the playhead. The offset inside the bit is the playback
            // position minus the summed lengths of all bits that come before it in timelineData.
            TimelineViewModel.TimelineData state = viewModel.timelineData.getValue();
            List<Bit> bits;
            if (state != null) {
                bits = state.bits;
            }
            else {
                bits = null;
            }
            // Without timeline data there is nothing to measure against, so the click is ignored.
            if (bits != null) {
                long position = viewModel.playbackPosition;
                Bit currentBit = viewModel.currentBit;
                // The bits that precede the selected one are found by list position, using indexOf
                // on the current bit.
                List<Bit> precedingBits = bits.subList(0, bits.indexOf(currentBit));
                ArrayList<Long> lengths = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(precedingBits, 10));
                for (Bit bit : precedingBits) {
                    lengths.add(Long.valueOf(bit.getLength()));
                }
                // offset of the current position inside the selected bit
                long offset = position - CollectionsKt.sumOfLong((Iterable) lengths);
                // Example: with preceding lengths 3000 and 2000 and a selected length of 4000,
                // position 6000 gives offset 1000 and cuts there. Position 5000 gives offset 0 and
                // position 9000 gives 4000, and both leave the bit uncut.
                if (offset > 0L) {
                    Bit selectedBit = viewModel.currentBit;
                    if (offset >= selectedBit.getLength()) {
                        // break leaves the switch, so an offset at or beyond the bit's end
                        // launches nothing.
                        break;
                    }
                    CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                        new CutBitCoroutine(viewModel, offset), 3, null);
                }
            }
        }
        break;
      }
      case 12: {
        viewModel = mViewModel;
        if (viewModel != null && viewModel.currentBit != null) {
            // As with undo and redo, recordingActive is set before launching, but cloning runs on
            // Dispatchers.IO.
            viewModel.recordingActive.setValue(true);
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), null,
                new CloneBitCoroutine(viewModel), 2, null);
        }
        break;
      }
      case 13: {
        viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.helpCenter.showMessenger();
        }
        break;
      }
    }
  }
}

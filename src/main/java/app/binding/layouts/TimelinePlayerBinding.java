/*
 * Binds the timeline player layout to a cover editor view model: two observed LiveData values,
 * hasBits and isPlaybackInProgress, drive the playhead's visibility and the play/pause icon, and
 * two click listeners toggle playback or capture a cover frame. LiveData changes arrive through
 * onFieldChange, which sends field 0 to onChangeHasBits and field 1 to onChangePlaying; each sets
 * its dirty bit, and executeBindings later reads the current values and updates only the views
 * whose masks are hit. The capture path finds the bit under the playback position, works out an
 * offset within it, sets recordingActive and hands both to captureCoverFrame.
 */
package app.binding.layouts;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenvivo.R;
import com.fenvivo.models.Bit;
import com.fenvivo.ui.timeline.widgets.AutoFitTextureView;
import com.fenvivo.ui.timeline.widgets.TimeAxisView;
import com.fenvivo.ui.timeline.widgets.TimelineView;

import app.cover.editor.CoverEditorViewModel;
import app.cover.editor.CoverFrameCaptureKt;
import app.timeline.coroutines.CoroutineUtils;
import app.timeline.editor.TimelineViewModel;
import app.ui.clicks.ClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Binding for the timeline player layout. Dirty bits: 0x1 hasBits changed, 0x2
 * isPlaybackInProgress changed, 0x8 view model set, 0x10 full invalidate. The mask 0x19 drives
 * playhead visibility and 0x1a drives the play/pause drawable, so a new model or a full
 * invalidate refreshes both.
 */
public class TimelinePlayerBinding extends VideoPreviewBinding implements ClickListener.ItemClickListener {

    /**
     * Maps the texture, timeline and time axis views to slots 4 to 6; they reach the superclass
     * but take no bound values here.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener togglePlayListener;
    public final View.OnClickListener captureListener;

    static {
        VIEW_ID_MAP.put(R.id.video_preview_texture, 4);
        VIEW_ID_MAP.put(R.id.timeline, 5);
        VIEW_ID_MAP.put(R.id.time_axis, 6);
    }

    public TimelinePlayerBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots, indices 0 to 6, matching the casts in the next constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, VIEW_ID_MAP));
    }

    private TimelinePlayerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts must match the slot each view occupies in the bindings array. The 2 matches
        // the two observed fields, ids 0 and 1, that onFieldChange handles.
        super(bindingComponent, view, 2, (Button) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3],
                (TimeAxisView) bindings[6], (TimelineView) bindings[5], (AutoFitTextureView) bindings[4]);
        // Clears the tags these bound views carry so they are free once mapping is done.
        captureButton.setTag(null);
        playPauseIcon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        playhead.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        togglePlayListener = new ClickListener(this, 1);
        // Source id 1 toggles playback and id 2 captures a cover frame, matching the cases in
        // onItemClick.
        captureListener = new ClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x10, which hits both masks and the listener check, so
            // the first pass sets everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(CoverEditorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x8 falls inside both masks in executeBindings(), so swapping the model refreshes the drawable and
            // the visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 must match the registration ids used in executeBindings for hasBits and
        // isPlaybackInProgress.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LiveData data = (LiveData) object;
            return onChangePlaying(fieldId);
        }
        LiveData data = (LiveData) object;
        return onChangeHasBits(fieldId);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TimelineViewModel viewModel = mViewModel;
        int viewModelHasBits1VISIBLEViewModelHasBits1INVISIBLE = 0;
        Drawable playPauseIconDrawable = null;

        // 0x1b is the union of 0x19 and 0x1a, so neither LiveData is read when only unrelated bits
        // are set.
        if ((dirtyFlags & 0x1bL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData viewModelHasBits;
                if (viewModel != null) {
                    viewModelHasBits = viewModel.hasBits;
                } else {
                    viewModelHasBits = null;
                }
                // Re-registers observed field 0 on the current model's hasBits; a null model
                // clears the slot.
                updateLiveDataRegistration(0, viewModelHasBits);
                // safeUnbox turns a null value into false, so with no model or no value yet the
                // playhead is hidden.
                boolean viewModelHasBitsGetValue = ViewDataBinding.safeUnbox(viewModelHasBits != null ? (Boolean) viewModelHasBits.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0L) {
                    if (viewModelHasBitsGetValue) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // INVISIBLE rather than GONE, so the playhead keeps its space in the layout.
                viewModelHasBits1VISIBLEViewModelHasBits1INVISIBLE = viewModelHasBitsGetValue ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData viewModelIsPlaybackInProgress;
                if (viewModel != null) {
                    viewModelIsPlaybackInProgress = viewModel.isPlaybackInProgress;
                } else {
                    viewModelIsPlaybackInProgress = null;
                }
                // Observed field 1 tracks isPlaybackInProgress.
                updateLiveDataRegistration(1, viewModelIsPlaybackInProgress);
                // Null counts as false, so the play icon is shown until playback is reported in
                // progress.
                boolean viewModelIsPlaybackInProgressGetValue = ViewDataBinding.safeUnbox(viewModelIsPlaybackInProgress != null ? (Boolean) viewModelIsPlaybackInProgress.getValue() : null);
                if ((dirtyFlags & 0x1aL) != 0L) {
                    if (viewModelIsPlaybackInProgressGetValue) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                playPauseIconDrawable = viewModelIsPlaybackInProgressGetValue
                        ? ViewDataBinding.getDrawableFromResource(playPauseIcon, R.drawable.ic_pause)
                        : ViewDataBinding.getDrawableFromResource(playPauseIcon, R.drawable.ic_play);
            }
        }
        // Listeners are attached on a full invalidate, not when the model or LiveData values
        // change.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.captureButton.setOnClickListener(captureListener);
            this.playPauseIcon.setOnClickListener(togglePlayListener);
        }
        // The mask checks guard against the locals' defaults: without them a change to one value
        // would set a null drawable or force the playhead to 0, which is VISIBLE.
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.playPauseIcon.setImageDrawable(playPauseIconDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.playhead.setVisibility(viewModelHasBits1VISIBLEViewModelHasBits1INVISIBLE);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                TimelineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Toggling is left to the view model; the icon follows when
                    // isPlaybackInProgress changes.
                    viewModel.togglePlayback();
                }
                break;
            }
            case 2: {
                // Reads the model at click time; with no model, timeline data or bits, the click
                // does nothing.
                CoverEditorViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    TimelineViewModel.TimelineData state = viewModel.timelineData.getValue();
                    // A project with no bits has no frame to take.
                    if (state != null && state.bits != null && !state.bits.isEmpty()) {
                        // find the bit under the current position
                        List<Bit> bits = state.bits;
                        // remaining starts at the playback position and shrinks by each bit's
                        // length until it falls within a bit.
                        long remaining = viewModel.playbackPosition;
                        int index;
                        if (bits != null) {
                            Iterator<Bit> iterator = bits.iterator();
                            index = 0;
                            // Stops at the first bit whose length is at least remaining. With
                            // lengths 3000, 2000 and 4000, position 4500 leaves 1500 after the
                            // first bit and stops at index 1; position 3000 stops at index 0. A
                            // position past the end, such as 10000, runs off the list and selects
                            // the last bit, index 2.
                            while (true) {
                                if (!iterator.hasNext()) {
                                    index = bits.size() - 1;
                                    break;
                                }
                                Bit current = iterator.next();
                                int nextIndex = index + 1;
                                // The index only goes negative if the int counter overflows, in
                                // which case the call throws.
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                if (current.getLength() >= remaining) {
                                    break;
                                }
                                remaining -= current.getLength();
                                index = nextIndex;
                            }
                        } else {
                            index = 0;
                        }
                        Bit bit = state.bits.get(index);
                        // Starts from the bit's media start plus the global playback position; the
                        // preceding lengths are subtracted next.
                        long mediaOffset = bit.getMediaStartOffset() + viewModel.playbackPosition;
                        // subtract the lengths of all bits before the selected one
                        List<Bit> precedingBits = state.bits.subList(0, index);
                        // Collects the lengths of the bits before the selected one, with capacity
                        // taken from that sublist.
                        ArrayList<Long> lengths = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(precedingBits, 10));
                        for (Bit preceding : precedingBits) {
                            lengths.add(Long.valueOf(preceding.getLength()));
                        }
                        // Gives the media start plus the position within the bit. With media start
                        // 500, position 4500 and one preceding bit of 3000, it is 500 + 4500 -
                        // 3000 = 2000.
                        long startOffset = mediaOffset - CollectionsKt.sumOfLong((Iterable) lengths);
                        // setValue runs synchronously; click handlers run on the main thread,
                        // where LiveData requires it.
                        viewModel.recordingActive.setValue(Boolean.valueOf(true));
                        CoverFrameCaptureKt.captureCoverFrame(viewModel, state, bit, startOffset);
                    }
                }
                break;
            }
        }
    }

    /**
     * A value change on isPlaybackInProgress arrives as field id 0 and marks 0x2, which lies
     * inside the drawable mask 0x1a.
     */
    public final boolean onChangePlaying(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * A value change on hasBits arrives as field id 0 and marks 0x1, which lies inside the
     * visibility mask 0x19.
     */
    public final boolean onChangeHasBits(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
}

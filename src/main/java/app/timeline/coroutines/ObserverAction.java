/*
 * A one-argument callback that picks its branch by kind and acts on the TimelineEditorObservers
 * instance passed as owner. Both branches read the owner's timelineViewModel playback state and
 * may change it. Kind 0 also cancels the owner's shared playbackJob. Kind 1 works together with
 * the position observer, which sets isMarkedRecent. Both branches return Unit.
 */
package app.timeline.coroutines;

import app.timeline.editor.PlaybackState;
import app.timeline.editor.TimelineViewModel;

import kotlinx.coroutines.channels.ReceiveChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Kind 0 reacts to the end of playback, kind 1 to the end of a user scroll.
public final class ObserverAction extends Lambda implements Function1 {
    public final int kind;
    public final Object owner;

    @Override
    public final Object invoke(Object o) {
        switch(this.kind) {
            case 0:
                if (o == null) {
                    Intrinsics.checkNotNullParameter(o, "it");
                    throw null;
                } else {
                    // Only playback that is still in progress is toggled; in any other state the
                    // ended event changes nothing.
                    if ((PlaybackState)((TimelineEditorObservers)this.owner).timelineViewModel.playbackState.getValue() == PlaybackState.PLAYBACK_IN_PROGRESS) {
                        ((TimelineEditorObservers)this.owner).timelineViewModel.togglePlayback();
                        // Cancels the ticker that the position listener last started, if there is
                        // one.
                        ReceiveChannel<kotlin.Unit> previousJob = ((TimelineEditorObservers)this.owner).playbackJob;
                        if (previousJob != null) {
                            CoroutineUtils.cancel(previousJob, null, 1, null);
                        }
                    }

                    return Unit.INSTANCE;
                }
            case 1:
                if (o == null) {
                    Intrinsics.checkNotNullParameter(o, "it");
                    throw null;
                } else {
                    TimelineViewModel viewModel = ((TimelineEditorObservers)this.owner).timelineViewModel;
                    PlaybackState currentPlaybackState = (PlaybackState) viewModel.playbackState.getValue();
                    // The position observer sets PLAYBACK_READY and isMarkedRecent when a user
                    // scroll or fling interrupts playback. This branch resumes only in that case,
                    // and it clears the flag so the resume happens once.
                    if (currentPlaybackState == PlaybackState.PLAYBACK_READY && viewModel.isMarkedRecent) {
                        viewModel.isMarkedRecent = false;
                        viewModel.playbackState.setValue(PlaybackState.PLAYBACK_IN_PROGRESS);
                    }

                    return Unit.INSTANCE;
                }
            default:
                throw null;
        }
    }

    public ObserverAction(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }
}

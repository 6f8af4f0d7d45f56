/*
 * Wires the timeline editor's view model, timeline view, time axis, preview player and progress
 * dialog together. It does this by registering observers in the constructor, all bound to the
 * given lifecycle owner. View-model changes flow out to the views and the player, while timeline
 * position, scroll and scale changes flow back to the player, the view model and the axis. The
 * observers share playbackJob, a ticker channel that drives syncTimelines during playback. They
 * also coordinate through playbackState and isMarkedRecent, so that a user scroll during playback
 * sets PLAYBACK_READY and the end of that scroll sets PLAYBACK_IN_PROGRESS again.
 */
package app.timeline.coroutines;

import android.app.ProgressDialog;
import android.view.TextureView;

import com.fenvivo.models.Viewport;
import com.fenvivo.ui.timeline.widgets.AutoFitTextureView;
import com.fenvivo.ui.timeline.widgets.TimeAxisView;
import com.fenvivo.ui.timeline.widgets.TimelineView;

import app.common.event.EventObserver;
import app.preview.PlayerControl;
import app.timeline.editor.PlaybackState;
import app.timeline.editor.TimelineViewModel;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.TickerChannelsKt;
import kotlinx.coroutines.channels.TickerMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.ReceiveChannel;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimelineEditorObservers {
    public final LifecycleOwner lifecycleOwner;
    public final androidx.lifecycle.LifecycleCoroutineScope lifecycleScope;
    public final TimelineViewModel timelineViewModel;
    public final TimelineView timelineView;
    public final PlayerControl videoPreviewManager;
    public final AutoFitTextureView textureView;
    public final TimeAxisView timeAxis;
    public final ProgressDialog progressBar;
    /**
     * Null until the first position event during playback. It is replaced on each such event and,
     * when non-null, cancelled by the playback-state observer and by the playback-ended action.
     */
    public ReceiveChannel<kotlin.Unit> playbackJob;

    public TimelineEditorObservers(LifecycleOwner lifecycleOwner,
            androidx.lifecycle.LifecycleCoroutineScope lifecycleScope,
            TimelineViewModel timelineViewModel,
            TimelineView timelineView,
            PlayerControl videoPreviewManager,
            AutoFitTextureView textureView,
            TimeAxisView timeAxis,
            ProgressDialog progressBar) {
        // All arguments are checked before any field is set, so a null argument registers no
        // observers: the null check throws a NullPointerException.
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(lifecycleScope, "lifecycleScope");
        Intrinsics.checkNotNullParameter(timelineViewModel, "timelineViewModel");
        Intrinsics.checkNotNullParameter(timelineView, "timelineView");
        Intrinsics.checkNotNullParameter(videoPreviewManager, "videoPreviewManager");
        Intrinsics.checkNotNullParameter(textureView, "textureView");
        Intrinsics.checkNotNullParameter(timeAxis, "timeAxis");
        Intrinsics.checkNotNullParameter(progressBar, "progressBar");
        this.lifecycleOwner = lifecycleOwner;
        this.lifecycleScope = lifecycleScope;
        this.timelineViewModel = timelineViewModel;
        this.timelineView = timelineView;
        this.videoPreviewManager = videoPreviewManager;
        this.textureView = textureView;
        this.timeAxis = timeAxis;
        this.progressBar = progressBar;
        // Hands the texture view to the player as a one-element array; the viewport observer below
        // resizes this same view.
        videoPreviewManager.setTextureViews(new TextureView[]{textureView});


        // Each viewport change resizes the texture view to the width and height ratios of the
        // viewport's kind, then passes the viewport on to the timeline view.
        timelineViewModel.viewport.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                Viewport viewPort = (Viewport) o;
                TimelineEditorObservers.this.textureView.setAspectRatio(viewPort.getKind().getWidthRatio(), viewPort.getKind().getHeightRatio());
                TimelineView timelineView = TimelineEditorObservers.this.timelineView;
                Intrinsics.checkNotNullExpressionValue(viewPort, "viewPort");
                timelineView.setViewPort(viewPort);
            }
        });

        // Gives the timeline view the view model's timeline store as its preview generator, before
        // the timeline-data observer is registered.
        timelineView.setPreviewGenerator(timelineViewModel.getTimelineStore());

        timelineViewModel.timelineData.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                TimelineViewModel.TimelineData timelineData = (TimelineViewModel.TimelineData) o;
                TimelineView view = TimelineEditorObservers.this.timelineView;
                // The timeline view and the player receive the same media and bits, though the two
                // calls take them in opposite argument order.
                view.setData(timelineData.media, timelineData.bits);
                TimelineEditorObservers.this.videoPreviewManager.setBits(timelineData.bits, timelineData.media);
            }
        });

        timelineViewModel.playbackState.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                PlaybackState playbackState = (PlaybackState) o;
                if (playbackState != null) {
                    // Dispatches on the enum ordinal. Ordinal 2 pauses the player and cancels the
                    // ticker, ordinal 3 starts the player, and any other value does nothing.
                    switch (playbackState.ordinal()) {
                        case 2:
                            TimelineEditorObservers.this.videoPreviewManager.pause();
                            ReceiveChannel<kotlin.Unit> previousJob = TimelineEditorObservers.this.playbackJob;
                            if (previousJob != null) {
                                CoroutineUtils.cancel(previousJob, null, 1, null);
                            }
                            break;
                        // Playing does not cancel playbackJob.
                        case 3:
                            TimelineEditorObservers.this.videoPreviewManager.play();
                    }
                }
            }
        });

        timelineViewModel.recordingActive.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean show = (Boolean) o;
                // A null value makes the not-null check throw NullPointerException. The empty
                // catch absorbs it, along with any exception from the dialog, and the dialog is
                // left as it was.
                try {
                    Intrinsics.checkNotNullExpressionValue(show, "show");
                    if (show) {
                        // The isShowing checks keep a repeated value from showing or hiding the
                        // dialog a second time.
                        if (!TimelineEditorObservers.this.progressBar.isShowing()) {
                            TimelineEditorObservers.this.progressBar.show();
                        }
                    } else if (TimelineEditorObservers.this.progressBar.isShowing()) {
                        TimelineEditorObservers.this.progressBar.hide();
                    }
                } catch (Exception ignore) {
                }
            }
        });

        // On each position update during playback, the running job is replaced by a new one.
        final class PlaybackTickListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                ((Number) o).longValue();
                PlaybackState currentPlaybackState = (PlaybackState) TimelineEditorObservers.this.timelineViewModel.playbackState.getValue();
                // Position events outside PLAYBACK_IN_PROGRESS start no ticker and leave any
                // existing one as it is.
                if (currentPlaybackState == PlaybackState.PLAYBACK_IN_PROGRESS) {
                    ReceiveChannel<kotlin.Unit> previousJob = TimelineEditorObservers.this.playbackJob;
                    if (previousJob != null) {
                        CoroutineUtils.cancel(previousJob, null, 1, null);
                    }

                    // A fixed-period ticker with a 15 ms period and no initial delay, built on an
                    // empty coroutine context.
                    TimelineEditorObservers.this.playbackJob = TickerChannelsKt.ticker(15L, 0L, EmptyCoroutineContext.INSTANCE, TickerMode.FIXED_PERIOD);
                    // Runs syncTimelines on the main dispatcher within the lifecycle scope,
                    // passing it this instance, whose fields include the new playbackJob.
                    CoroutineUtils.launch(TimelineEditorObservers.this.lifecycleScope, Dispatchers.getMain(), null,
                            (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                                    (scope, continuation) -> TimelineSyncCoroutineKt.syncTimelines(TimelineEditorObservers.this, continuation), 2, null);
                }

                return Unit.INSTANCE;
            }

            PlaybackTickListener() {
                super(1);
            }
        }

        // Each position event from the player goes to the tick listener above, wrapped in an
        // EventObserver.
        videoPreviewManager.getPosition().observe(lifecycleOwner, new EventObserver(new PlaybackTickListener()));
        videoPreviewManager.getPlaybackEnded().observe(lifecycleOwner, new EventObserver(new ObserverAction(0, this)));

        // Whatever the playback state, every timeline position change ends by storing the position
        // in the view model and moving the time axis.
        timelineView.positionData.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                Long position = (Long) o;
                PlaybackState playbackState = (PlaybackState) TimelineEditorObservers.this.timelineViewModel.playbackState.getValue();
                // A user scroll or fling during playback sets PLAYBACK_READY and isMarkedRecent,
                // then seeks the player to the new position; the scroll-finished action later
                // turns that state back into PLAYBACK_IN_PROGRESS.
                if (playbackState == PlaybackState.PLAYBACK_IN_PROGRESS && (TimelineEditorObservers.this.timelineView.getMode() == TimelineView.TimelineMode.USER_FLING || TimelineEditorObservers.this.timelineView.getMode() == TimelineView.TimelineMode.USER_SCROLL)) {
                    playbackState = (PlaybackState) TimelineEditorObservers.this.timelineViewModel.playbackState.getValue();
                    if (playbackState == PlaybackState.PLAYBACK_IN_PROGRESS) {
                        TimelineEditorObservers.this.timelineViewModel.playbackState.setValue(PlaybackState.PLAYBACK_READY);
                        TimelineEditorObservers.this.timelineViewModel.isMarkedRecent = true;
                    }
                    Intrinsics.checkNotNullExpressionValue(position, "it");
                    TimelineEditorObservers.this.videoPreviewManager.seekTo(position);
                } else if (playbackState != PlaybackState.PLAYBACK_IN_PROGRESS && playbackState != PlaybackState.RECORD_IN_PROGRESS) {
                    Intrinsics.checkNotNullExpressionValue(position, "it");
                    TimelineEditorObservers.this.videoPreviewManager.seekTo(position);
                }
                Intrinsics.checkNotNullExpressionValue(position, "it");
                TimelineEditorObservers.this.timelineViewModel.setPlaybackPosition(position);
                TimelineEditorObservers.this.timeAxis.setPosition(position);
            }
        });
        // Scroll-finished events reach ObserverAction kind 1, with this instance as its owner.
        timelineView.getUserScrollFinishedAction().observe(lifecycleOwner, new EventObserver(new ObserverAction(1, this)));
        timelineView.scaleData.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The timeline view's scale goes straight to the time axis; a null value makes the
                // check throw NullPointerException.
                Integer scale = (Integer) o;
                TimeAxisView axis = TimelineEditorObservers.this.timeAxis;
                Intrinsics.checkNotNullExpressionValue(scale, "it");
                axis.setScale(scale);
            }
        });
    }
}

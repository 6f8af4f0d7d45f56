/*
 * Builds the player and media for timeline playback. createMediaSource turns each bit into a clip
 * of its matched media file. The file is opened through a read-only file descriptor and read
 * through a source factory guarded by a per-descriptor lock, and the clips are joined in bit
 * order. createPlayer assembles a SimpleExoPlayer on the handler's looper, whose renderers factory
 * is given an audio capture processor with a listener that ignores its output. descriptorCache
 * holds the locks and is cleared on each createMediaSource call.
 */
package app.preview;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import androidx.core.net.UriKt;
import androidx.core.util.Preconditions;

import androidx.media2.common.FileMediaItem;

import app.captions.AudioCaptureProcessor;
import app.captions.CaptionRendererSetup;
import app.captions.DescriptorLocks;
import app.captions.ExtractorFactoryHolder;
import app.captions.FileDescriptorSourceFactory;
import app.captions.MediaSourceWrapper;
import app.captions.PreviewRenderersFactory;
import app.captions.SystemClockProvider;

import com.fenvivo.models.Bit;
import com.fenvivo.models.Media;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Clock;

import java.io.File;
import java.io.FileDescriptor;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineSourceFactory extends TimelinePlayer {
    /**
     * Maps each opened FileDescriptor to its DescriptorLock with a use count.
     */
    public final DescriptorLocks descriptorCache = new DescriptorLocks();

    public TimelineSourceFactory(Context context) {
        super(context);

        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public MediaSource createMediaSource(List<Bit> bits, List<Media> media) {
        try {
            Intrinsics.checkNotNullParameter(bits, "bits");
            Intrinsics.checkNotNullParameter(media, "media");

            ConcatenatingMediaSource sources = new ConcatenatingMediaSource();

            // Locks from any earlier build are dropped, so counts start from zero for this list of
            // bits.
            descriptorCache.locks.clear();

            for (Bit bit : bits) {
                Media matched = null;
                // The first media whose id equals the bit's media reference wins; areEqual also
                // matches two nulls.
                for (Media media_item : media) {
                    if (Intrinsics.areEqual((Object) media_item.getId(), (Object) bit.getMediaRef())) {
                        matched = media_item;
                        break;
                    }
                }
                // A single bit without matching media aborts the whole build with
                // NoSuchElementException.
                if (matched == null) throw new NoSuchElementException("Collection contains no element matching the predicate.");

                // toFile accepts only file-scheme URIs and throws IllegalArgumentException for
                // others.
                File file = UriKt.toFile(matched.getUri());
                ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                DescriptorLocks cache = descriptorCache;
                Intrinsics.checkNotNullExpressionValue(fileDescriptor, "fileDescriptor");
                FileDescriptor file_descriptor = fileDescriptor.getFileDescriptor();
                Intrinsics.checkNotNullExpressionValue(file_descriptor, "fileDescriptor.fileDescriptor");

                // Gets or creates the lock for this descriptor and counts one more use of it.
                if (!cache.locks.containsKey(file_descriptor))
                    cache.locks.put(file_descriptor, new DescriptorLocks.DescriptorLock());
                Object cachedLock = cache.locks.get(file_descriptor);
                Preconditions.checkNotNull(cachedLock);

                Intrinsics.checkNotNullExpressionValue(cachedLock, "Preconditions.checkNotNu…Descriptor]\n            )");

                DescriptorLocks.DescriptorLock lock = (DescriptorLocks.DescriptorLock) cachedLock;
                lock.refCount += 1;

                Object dataSourceLock = lock.lock;

                FileDescriptor fileDescriptorValue = fileDescriptor.getFileDescriptor();
                Intrinsics.checkNotNullExpressionValue(fileDescriptorValue, "fileDescriptor.fileDescriptor");

                long length = file.length();

                // The factory reads the whole file, from offset 0 for file.length() bytes, sharing
                // the descriptor's lock object.
                FileDescriptorSourceFactory sourceFactory =
                    new FileDescriptorSourceFactory(fileDescriptorValue, 0L, length, dataSourceLock);

                FileMediaItem.Builder builder = new FileMediaItem.Builder(fileDescriptor);
                long mediaStartOffset = bit.getMediaStartOffset();
                // A negative start offset is clamped to 0 for the start position.
                if (mediaStartOffset < 0L) mediaStartOffset = 0L;
                builder.mStartPositionMs = mediaStartOffset;
                long startOffset = bit.getMediaStartOffset();
                long bitLength = bit.getLength();
                // The end uses the unclamped offset: offset 2000 and length 3000 give start 2000
                // and end 5000 ms, while offset -500 and length 300 give start 0 and end -200,
                // which becomes POSITION_UNKNOWN.
                long endPosition = bitLength + startOffset;
                if (endPosition < 0L) endPosition = FileMediaItem.POSITION_UNKNOWN;
                builder.mEndPositionMs = endPosition;

                FileMediaItem mediaItem = new FileMediaItem(builder);
                Intrinsics.checkNotNullExpressionValue(mediaItem, "FileMediaItem.Builder(fi…set + bit.length).build()");

                MediaSource mediaSource;

                DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

                ExtractorsFactory extractorsFactory = ExtractorFactoryHolder.extractorsFactory;
                // Both checks pass true and so never throw.
                Preconditions.checkState(true);

                Preconditions.checkState(true);

                // A null shared extractors factory falls back to DefaultExtractorsFactory.
                ProgressiveMediaSource extractorSource = new ProgressiveMediaSource(
                    Uri.EMPTY,
                    sourceFactory,
                    extractorsFactory != null ? extractorsFactory : new DefaultExtractorsFactory(),
                    loadErrorHandlingPolicy,
                    null,
                    1048576, mediaItem
                );

                Intrinsics.checkNotNullExpressionValue(extractorSource, "ExtractorMediaSource.Fac…ateMediaSource(Uri.EMPTY)");

                long mediaStart = mediaItem.mStartPositionMs;
                long mediaEnd = mediaItem.mEndPositionMs;

                // Clipping is added only when a start or end is set; a start of 2000 ms becomes
                // 2,000,000 µs through msToUs.
                if (mediaStart != 0L || mediaEnd != FileMediaItem.POSITION_UNKNOWN) {
                    MediaSourceWrapper mediaSourceWrapper = new MediaSourceWrapper(extractorSource);
                    long clipStartUs = C.msToUs(mediaStart);
                    mediaSource = new ClippingMediaSource(mediaSourceWrapper, clipStartUs, C.msToUs(mediaEnd),
                        false, false, true);
                } else {
                    mediaSource = extractorSource;
                }

                // Children are added in bit order, which is the order in which the concatenated
                // source plays them.
                sources.addMediaSource(mediaSource);
            }

            return sources;
        } catch (Throwable thrown) {
            // ParcelFileDescriptor.open throws a checked exception; it is passed on unchanged
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public SimpleExoPlayer createPlayer() {
        // The sink gets no extra audio processors.
        DefaultAudioSink audioSink = new DefaultAudioSink(AudioCapabilities.getCapabilities(getContext()), new AudioProcessor[0]);
        // Capture output goes to NoOpListener, so the format and buffers it receives are
        // discarded.
        AudioCaptureProcessor audioCaptureProcessor = new AudioCaptureProcessor(new NoOpListener());
        CaptionRendererSetup captionRendererSetup = new CaptionRendererSetup(audioCaptureProcessor);

        Context context = getContext();
        PreviewRenderersFactory renderersFactory = new PreviewRenderersFactory(context, audioSink, audioCaptureProcessor);

        // The track selector comes from the caption renderer setup built around the same capture
        // processor.
        DefaultTrackSelector trackSelector = captionRendererSetup.trackSelector;

        DefaultLoadControl loadControl = new DefaultLoadControl();

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        AnalyticsCollector analyticsCollector = new AnalyticsCollector(new SystemClockProvider());

        // The player is built on the handler's looper, so it must be accessed from that thread and
        // reports its events there.
        Looper looper = getHandler().getLooper();

        SimpleExoPlayer create = new SimpleExoPlayer(context, renderersFactory, trackSelector, loadControl, null,
            bandwidthMeter, analyticsCollector, Clock.DEFAULT, looper);

        Intrinsics.checkNotNullExpressionValue(create, "ExoPlayerFactory.newSimp… handler.looper\n        )");
        return create;
    }

    /**
     * Rethrows any Throwable without declaring it: the cast to T is erased at runtime, so checked
     * exceptions pass through unchecked. It never returns, and the RuntimeException return type
     * only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

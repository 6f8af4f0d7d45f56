package app.preview;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.media.session.MediaSessionCompat;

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

import f.g.a.b.c1.a0;
import f.g.a.b.c1.p_2;
import f.g.a.b.c1.r_2;
import f.g.a.b.c1.t;
import f.g.a.b.r0;
import f.g.a.b.s;

import java.io.File;
import java.io.FileDescriptor;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the preview player and one concatenated media source from the timeline bits.
 */
public final class TimelineSourceFactory extends TimelinePlayer {
    public final DescriptorLocks descriptorCache = new DescriptorLocks();

    public TimelineSourceFactory(Context context) {
        super(context);

        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public a0 createMediaSource(List<Bit> bits, List<Media> media) {
        try {
            Intrinsics.checkNotNullParameter(bits, "bits");
            Intrinsics.checkNotNullParameter(media, "media");

            r_2 sources = new r_2();

            // Lock entries from an earlier call are dropped, so refCount only counts sources built
            // in this call.
            descriptorCache.locks.clear();

            for (Bit bit : bits) {
                Media matched = null;
                for (Media media_item : media) {
                    if (Intrinsics.areEqual((Object) media_item.getId(), (Object) bit.getMediaRef())) {
                        matched = media_item;
                        break;
                    }
                }
                if (matched == null) throw new NoSuchElementException("Collection contains no element matching the predicate.");

                File file = MediaSessionCompat.b(matched.getUri());
                ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(file, 268435456);
                DescriptorLocks cache = descriptorCache;
                Intrinsics.checkNotNullExpressionValue(fileDescriptor, "fileDescriptor");
                FileDescriptor file_descriptor = fileDescriptor.getFileDescriptor();
                Intrinsics.checkNotNullExpressionValue(file_descriptor, "fileDescriptor.fileDescriptor");

                // Sources that share a FileDescriptor key share one lock object. refCount records
                // how many sources use it.
                if (!cache.locks.containsKey(file_descriptor))
                    cache.locks.put(file_descriptor, new DescriptorLocks.DescriptorLock());
                Object cachedLock = cache.locks.get(file_descriptor);
                MediaSessionCompat.a(cachedLock);

                Intrinsics.checkNotNullExpressionValue(cachedLock, "Preconditions.checkNotNu…Descriptor]\n            )");

                DescriptorLocks.DescriptorLock lock = (DescriptorLocks.DescriptorLock) cachedLock;
                lock.refCount += 1;

                Object dataSourceLock = lock.lock;

                FileDescriptor fileDescriptorValue = fileDescriptor.getFileDescriptor();
                Intrinsics.checkNotNullExpressionValue(fileDescriptorValue, "fileDescriptor.fileDescriptor");

                long length = file.length();

                // The data source spans the whole file, from offset 0 to the file length. Clipping
                // to the bit is done by the media item and clip wrapper below.
                FileDescriptorSourceFactory sourceFactory =
                    new FileDescriptorSourceFactory(fileDescriptorValue, 0L, length, dataSourceLock);

                FileMediaItem.a builder = new FileMediaItem.a(fileDescriptor);
                long mediaStartOffset = bit.getMediaStartOffset();
                // A negative start offset is clamped to zero.
                if (mediaStartOffset < 0L) mediaStartOffset = 0L;
                builder.b = mediaStartOffset;
                long duration = bit.getMediaStartOffset();
                long length_ = bit.getLength();
                long duration_1 = length_ + duration;
                // If the start plus length sum is negative, it is replaced by the same large
                // sentinel that the clip check below compares against.
                if (duration_1 < 0L) duration_1 = 576460752303423487L;
                builder.c = duration_1;

                FileMediaItem mediaItem = new FileMediaItem(builder);
                Intrinsics.checkNotNullExpressionValue(mediaItem, "FileMediaItem.Builder(fi…set + bit.length).build()");

                a0 mediaSource;

                f.g.a.b.g1.k_2 loadErrorHandlingPolicy = new f.g.a.b.g1.k_2();

                ExtractorFactoryHolder extractorFactoryHolder = ExtractorFactoryHolder.INSTANCE;
                f.g.a.b.z0.j_2 extractorsFactory = ExtractorFactoryHolder.extractorsFactory;
                MediaSessionCompat.c(true);

                MediaSessionCompat.c(true);

                t extractorSource = new t(
                    Uri.EMPTY,
                    sourceFactory,
                    extractorsFactory != null ? extractorsFactory : new f.g.a.b.z0.f_2(),
                    loadErrorHandlingPolicy,
                    null,
                    1048576, mediaItem
                );

                Intrinsics.checkNotNullExpressionValue(extractorSource, "ExtractorMediaSource.Fac…ateMediaSource(Uri.EMPTY)");

                long mediaStart = mediaItem.c;
                long mediaDuration = mediaItem.d;

                // The source is wrapped in a clip only when the item has a nonzero start or an end
                // other than the sentinel. Otherwise the plain extractor source is used.
                if (mediaStart != 0L || mediaDuration != 576460752303423487L) {
                    MediaSourceWrapper mediaSourceWrapper = new MediaSourceWrapper(extractorSource);
                    long clipStartUs = f.g.a.b.r_2.a(mediaStart);
                    mediaSource = new p_2(mediaSourceWrapper, clipStartUs, f.g.a.b.r_2.a(mediaDuration),
                        false, false, true);
                } else {
                    mediaSource = extractorSource;
                }

                sources.a(mediaSource);
            }

            return sources;
        } catch (Throwable thrown) {
            // ParcelFileDescriptor.open throws a checked exception; it is passed on unchanged
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public r0 createPlayer() {
        f.g.a.b.w0.t audioSink = new f.g.a.b.w0.t(f.g.a.b.w0.j_2.a(getContext()), new f.g.a.b.w0.l_2[0]);
        AudioCaptureProcessor captionRendererListener = new AudioCaptureProcessor(new NoOpListener());
        CaptionRendererSetup captionRendererSetup = new CaptionRendererSetup(captionRendererListener);

        Context context = getContext();
        PreviewRenderersFactory mediaSourceFactory = new PreviewRenderersFactory(context, audioSink, captionRendererListener);

        f.g.a.b.e1.c renderer = captionRendererSetup.renderer;

        s loadControl = new s();

        f.g.a.b.g1.j_2 bandwidthMeter = new f.g.a.b.g1.j_2();

        f.g.a.b.v0.a analyticsCollector = new f.g.a.b.v0.a(new SystemClockProvider());

        Looper looper = getHandler().getLooper();

        r0 create = new r0(context, mediaSourceFactory, renderer, loadControl, null,
            bandwidthMeter, analyticsCollector, f.g.a.b.h1.e.a, looper);

        Intrinsics.checkNotNullExpressionValue(create, "ExoPlayerFactory.newSimp… handler.looper\n        )");
        return create;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

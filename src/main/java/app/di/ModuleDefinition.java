package app.di;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * @brief Defines the application's dependency injection module rules, registering all necessary components.
 */
public final class ModuleDefinition extends Lambda implements Function1 {
	/**
	 * The definitions it registers, by kind. Single:
	 * BitmapCache from BitmapCacheFactory, RecentStore from RecentStoreFactory building
	 * PrefsRecentStore, MediaManager from MediaManagerFactory, MediaPickerBase from
	 * GalleryPickerFactory building GalleryPicker, Logger from LoggerFactory building
	 * AndroidLogger, Exporter from ExporterFactory building FFmpegExporter, SupportService from
	 * SupportServiceFactory building IntercomSupportService. Factory: CommandProcessor from
	 * CommandProcessorFactory, FrameSource from VideoThumbnailerFactory building VideoThumbnailer,
	 * ThumbnailExtractor from PreviewGeneratorFactory building PreviewGeneratorImpl,
	 * VideoCaptureManager from VideoCaptureManagerFactory, PlayerControl from
	 * PlayerControlFactory building TimelineSourceFactory, VadExtractor from
	 * VadExtractorFactory.
	 */
	public static final ModuleDefinition INSTANCE = new ModuleDefinition();
	
	public ModuleDefinition() {
		super(1);
	}

	/**
	 * @brief Initializes the Koin module with definitions for essential components and factories.
	 * Registers core services like CommandProcessor, MediaManager, and SupportService with specific factories and singletons.
	 */
	@Override
	public Object invoke(Object value) {
		// A null value passes the cast and is caught by the check below. A non-null value of
		// another type throws ClassCastException before any registration runs.
		q.a.b.l.a _receiver = (q.a.b.l.a) value;
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");

		// Register the CommandProcessor service using a factory function
		q.a.b.p.b.a(_receiver.a, new q.a.b.h.a<app.command.CommandProcessor>(_receiver.a,
		                                                                     Reflection.getOrCreateKotlinClass(app.command.CommandProcessor.class),
		                                                                     null,
		                                                                     app.di.CommandProcessorFactory.INSTANCE,
		                                                                     q.a.b.h.c.Factory,
		                                                                     EmptyList.INSTANCE,
		                                                                     _receiver.a(false, false),
		                                                                     null,
		                                                                     null,
		                                                                     384),
		              false,
		              2);

		// Register the BitmapCache service using a singleton factory function.
		q.a.b.p.b.a(_receiver.a, new q.a.b.h.a<app.image.BitmapCache>(_receiver.a,
		                                                               Reflection.getOrCreateKotlinClass(app.image.BitmapCache.class),
		                                                               null,
		                                                               app.di.BitmapCacheFactory.INSTANCE,
		                                                               q.a.b.h.c.Single,
		                                                               EmptyList.INSTANCE,
		                                                               _receiver.a(false, false),
		                                                               null,
		                                                               null,
		                                                               384),
		              false,
		              2);

		// Register the FrameSource service using a factory function
		q.a.b.p.b.a(_receiver.a, new q.a.b.h.a<app.preview.FrameSource>(_receiver.a,
		                                                                 Reflection.getOrCreateKotlinClass(app.preview.FrameSource.class),
		                                                                 null,
		                                                                 app.di.VideoThumbnailerFactory.INSTANCE,
		                                                                 q.a.b.h.c.Factory,
		                                                                 EmptyList.INSTANCE,
		                                                                 _receiver.a(false, false),
		                                                                 null,
		                                                                 null,
		                                                                 384),
		              false,
		              2);

		// Register the ThumbnailExtractor service using a factory function
		q.a.b.p.b.a(_receiver.a, new q.a.b.h.a<app.preview.ThumbnailExtractor>(_receiver.a,
		                                                                        Reflection.getOrCreateKotlinClass(app.preview.ThumbnailExtractor.class),
		                                                                        null,
		                                                                        app.di.PreviewGeneratorFactory.INSTANCE,
		                                                                        q.a.b.h.c.Factory,
		                                                                        EmptyList.INSTANCE,
		                                                                        _receiver.a(false, false),
		                                                                        null,
		                                                                        null,
		                                                                        384),
		              false,
		              2);

		// Register the RecentStore service using a singleton factory function
		q.a.b.p.b.a(_receiver.a, new q.a.b.h.a<app.prefs.RecentStore>(_receiver.a,
		                                                               Reflection.getOrCreateKotlinClass(app.prefs.RecentStore.class),
		                                                               null,
		                                                               app.di.RecentStoreFactory.INSTANCE,
		                                                               q.a.b.h.c.Single,
		                                                               EmptyList.INSTANCE,
		                                                               _receiver.a(false, false),
		                                                               null,
		                                                               null,
		                                                               384),
		              false,
		              2);

		// Register the MediaManager service using a singleton
		q.a.b.p.b.a(_receiver.a, new q.a.b.h.a<app.media.result.MediaManager>(_receiver.a,
		                                                                       Reflection.getOrCreateKotlinClass(app.media.result.MediaManager.class),
		                                                                       null,
		                                                                       app.di.MediaManagerFactory.INSTANCE,
		                                                                       q.a.b.h.c.Single,
		                                                                       EmptyList.INSTANCE,
		                                                                       _receiver.a(false, false),
		                                                                       null,
		                                                                       null,
		                                                                       384),
		              false,
		              2);

		// Register the MediaPickerBase service using a singleton
		q.a.b.p.b.a(_receiver.a, new q.a.b.h.a<app.media.picker.MediaPickerBase>(_receiver.a,
		                                                                          Reflection.getOrCreateKotlinClass(app.media.picker.MediaPickerBase.class),
		                                                                          null,
		                                                                          app.di.GalleryPickerFactory.INSTANCE,
		                                                                          q.a.b.h.c.Single,
		                                                                          EmptyList.INSTANCE,
		                                                                          _receiver.a(false, false),
		                                                                          null,
		                                                                          null,
		                                                                          384),
		              false,
		              2);

		// Register the VideoCaptureManager service using a factory
		q.a.b.p.b.a(_receiver.a, new q.a.b.h.a<app.preview.VideoCaptureManager>(_receiver.a,
		                                                                         Reflection.getOrCreateKotlinClass(app.preview.VideoCaptureManager.class),
		                                                                         null,
		                                                                         app.di.VideoCaptureManagerFactory.INSTANCE,
		                                                                         q.a.b.h.c.Factory,
		                                                                         EmptyList.INSTANCE,
		                                                                         _receiver.a(false, false),
		                                                                         null,
		                                                                         null,
		                                                                         384),
		              false,
		              2);

		// Register the PlayerControl service using a factory function
		q.a.b.p.b.a(_receiver.a, new q.a.b.h.a<app.preview.PlayerControl>(_receiver.a,
		                                                                   Reflection.getOrCreateKotlinClass(app.preview.PlayerControl.class),
		                                                                   null,
		                                                                   app.di.PlayerControlFactory.INSTANCE,
		                                                                   q.a.b.h.c.Factory,
		                                                                   EmptyList.INSTANCE,
		                                                                   _receiver.a(false, false),
		                                                                   null,
		                                                                   null,
		                                                                   384),
		              false,
		              2);

		// Register the Logging service using a singleton factory function
		q.a.b.p.b.a(_receiver.a, new q.a.b.h.a<app.log.Logger>(_receiver.a,
		                                                        Reflection.getOrCreateKotlinClass(app.log.Logger.class),
		                                                        null,
		                                                        app.di.LoggerFactory.INSTANCE,
		                                                        q.a.b.h.c.Single,
		                                                        EmptyList.INSTANCE,
		                                                        _receiver.a(false, false),
		                                                        null,
		                                                        null,
		                                                        384),
		              false,
		              2);

		// Register the VadExtractor service using a factory function.
		q.a.b.p.b.a(_receiver.a, new q.a.b.h.a<app.vad.VadExtractor>(_receiver.a,
		                                                              Reflection.getOrCreateKotlinClass(app.vad.VadExtractor.class),
		                                                              null,
		                                                              app.di.VadExtractorFactory.INSTANCE,
		                                                              q.a.b.h.c.Factory,
		                                                              EmptyList.INSTANCE,
		                                                              _receiver.a(false, false),
		                                                              null,
		                                                              null,
		                                                              384),
		              false,
		              2);

		// Register the Exporter service using a singleton factory function
		q.a.b.p.b.a(_receiver.a, new q.a.b.h.a<app.export.Exporter>(_receiver.a,
		                                                              Reflection.getOrCreateKotlinClass(app.export.Exporter.class),
		                                                              null,
		                                                              app.di.ExporterFactory.INSTANCE,
		                                                              q.a.b.h.c.Single,
		                                                              EmptyList.INSTANCE,
		                                                              _receiver.a(false, false),
		                                                              null,
		                                                              null,
		                                                              384),
		              false,
		              2);

		// Register the SupportService service using a singleton factory function.
		q.a.b.p.b.a(_receiver.a, new q.a.b.h.a<app.support.SupportService>(_receiver.a,
		                                                                    Reflection.getOrCreateKotlinClass(app.support.SupportService.class),
		                                                                    null,
		                                                                    app.di.SupportServiceFactory.INSTANCE,
		                                                                    q.a.b.h.c.Single,
		                                                                    EmptyList.INSTANCE,
		                                                                    _receiver.a(false, false),
		                                                                    null,
		                                                                    null,
		                                                                    384),
		              false,
		              2);

		// This is reached only if all thirteen calls above complete. There is no try, so an
		// exception from one registration skips every later one.
		return Unit.INSTANCE;
	}
}

/*
 * Fills a Koin module with thirteen dependency definitions when it is called as a one-argument
 * function on that module. Seven are singles (BitmapCache, RecentStore, MediaManager,
 * MediaPickerBase, Logger, Exporter, SupportService), so each factory runs once and its result is
 * reused. Six are factories (CommandProcessor, FrameSource, ThumbnailExtractor,
 * VideoCaptureManager, PlayerControl, VadExtractor), so a new object is built on every lookup.
 * AppModuleHolder passes the shared INSTANCE to CoroutineUtils.module, and the module it gets back
 * is what the rest of the app reads as appModule. The object keeps no state, so every call to
 * invoke adds the same definitions.
 */
package app.di;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.definition.Properties;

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
	
	/**
	 * The object has no fields and only the behaviour of invoke, so a new instance acts exactly
	 * like the shared INSTANCE. Code that builds the module refers to INSTANCE, as AppModuleHolder
	 * does, rather than creating its own.
	 */
	public ModuleDefinition() {
		// Passes 1 to Kotlin's Lambda base as the arity, which matches Function1 and the single
		// Module argument that invoke reads. A different count would make the arity the lambda
		// reports disagree with the interface it implements.
		super(1);
	}

	/**
	 * @brief Initializes the Koin module with definitions for essential components and factories.
	 * Registers core services like CommandProcessor, MediaManager, and SupportService with specific factories and singletons.
	 */
	@Override
	public Object invoke(Object value) {
		// The argument is the module being filled, passed in as the receiver of a module-building
		// lambda. The cast throws ClassCastException for any other type before anything is
		// registered, so this function is only usable with a Module.
		Module _receiver = (Module) value;
		// Rejects a null receiver with an exception naming "$receiver", before any definition is
		// added, so a bad call never leaves a half-filled module. Every block below follows one
		// pattern. It builds a BeanDefinition in the module's root scope, keyed by the Kotlin
		// class of the service type, with a null qualifier, one of the shared factory INSTANCE
		// objects as the definition, a Kind, EmptyList for secondary types, options from
		// makeOptions(false, false), and fresh Properties. It then adds that definition to the
		// module's definition set. Because the qualifier is null, each service is found by its
		// type alone, so a second unnamed definition of the same type would collide with the one
		// here.
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");

		// Register the CommandProcessor service using a factory function
		ModuleKt.addDefinition(_receiver.getDefinitions(), new BeanDefinition<app.command.CommandProcessor>(_receiver.getRootScope(),
		                                                                     Reflection.getOrCreateKotlinClass(app.command.CommandProcessor.class),
		                                                                     null,
		                                                                     app.di.CommandProcessorFactory.INSTANCE,
		                                                                     Kind.Factory,
		                                                                     EmptyList.INSTANCE,
		                                                                     _receiver.makeOptions(false, false),
		                                                                     new Properties()));

		// Register the BitmapCache service using a singleton factory function.
		ModuleKt.addDefinition(_receiver.getDefinitions(), new BeanDefinition<app.image.BitmapCache>(_receiver.getRootScope(),
		                                                               Reflection.getOrCreateKotlinClass(app.image.BitmapCache.class),
		                                                               null,
		                                                               app.di.BitmapCacheFactory.INSTANCE,
		                                                               Kind.Single,
		                                                               EmptyList.INSTANCE,
		                                                               _receiver.makeOptions(false, false),
		                                                               new Properties()));

		// Register the FrameSource service using a factory function
		ModuleKt.addDefinition(_receiver.getDefinitions(), new BeanDefinition<app.preview.FrameSource>(_receiver.getRootScope(),
		                                                                 Reflection.getOrCreateKotlinClass(app.preview.FrameSource.class),
		                                                                 null,
		                                                                 app.di.VideoThumbnailerFactory.INSTANCE,
		                                                                 Kind.Factory,
		                                                                 EmptyList.INSTANCE,
		                                                                 _receiver.makeOptions(false, false),
		                                                                 new Properties()));

		// Register the ThumbnailExtractor service using a factory function
		ModuleKt.addDefinition(_receiver.getDefinitions(), new BeanDefinition<app.preview.ThumbnailExtractor>(_receiver.getRootScope(),
		                                                                        Reflection.getOrCreateKotlinClass(app.preview.ThumbnailExtractor.class),
		                                                                        null,
		                                                                        app.di.PreviewGeneratorFactory.INSTANCE,
		                                                                        Kind.Factory,
		                                                                        EmptyList.INSTANCE,
		                                                                        _receiver.makeOptions(false, false),
		                                                                        new Properties()));

		// Register the RecentStore service using a singleton factory function
		ModuleKt.addDefinition(_receiver.getDefinitions(), new BeanDefinition<app.prefs.RecentStore>(_receiver.getRootScope(),
		                                                               Reflection.getOrCreateKotlinClass(app.prefs.RecentStore.class),
		                                                               null,
		                                                               app.di.RecentStoreFactory.INSTANCE,
		                                                               Kind.Single,
		                                                               EmptyList.INSTANCE,
		                                                               _receiver.makeOptions(false, false),
		                                                               new Properties()));

		// Register the MediaManager service using a singleton
		ModuleKt.addDefinition(_receiver.getDefinitions(), new BeanDefinition<app.media.result.MediaManager>(_receiver.getRootScope(),
		                                                                       Reflection.getOrCreateKotlinClass(app.media.result.MediaManager.class),
		                                                                       null,
		                                                                       app.di.MediaManagerFactory.INSTANCE,
		                                                                       Kind.Single,
		                                                                       EmptyList.INSTANCE,
		                                                                       _receiver.makeOptions(false, false),
		                                                                       new Properties()));

		// Register the MediaPickerBase service using a singleton
		ModuleKt.addDefinition(_receiver.getDefinitions(), new BeanDefinition<app.media.picker.MediaPickerBase>(_receiver.getRootScope(),
		                                                                          Reflection.getOrCreateKotlinClass(app.media.picker.MediaPickerBase.class),
		                                                                          null,
		                                                                          app.di.GalleryPickerFactory.INSTANCE,
		                                                                          Kind.Single,
		                                                                          EmptyList.INSTANCE,
		                                                                          _receiver.makeOptions(false, false),
		                                                                          new Properties()));

		// Register the VideoCaptureManager service using a factory
		ModuleKt.addDefinition(_receiver.getDefinitions(), new BeanDefinition<app.preview.VideoCaptureManager>(_receiver.getRootScope(),
		                                                                         Reflection.getOrCreateKotlinClass(app.preview.VideoCaptureManager.class),
		                                                                         null,
		                                                                         app.di.VideoCaptureManagerFactory.INSTANCE,
		                                                                         Kind.Factory,
		                                                                         EmptyList.INSTANCE,
		                                                                         _receiver.makeOptions(false, false),
		                                                                         new Properties()));

		// Register the PlayerControl service using a factory function
		ModuleKt.addDefinition(_receiver.getDefinitions(), new BeanDefinition<app.preview.PlayerControl>(_receiver.getRootScope(),
		                                                                   Reflection.getOrCreateKotlinClass(app.preview.PlayerControl.class),
		                                                                   null,
		                                                                   app.di.PlayerControlFactory.INSTANCE,
		                                                                   Kind.Factory,
		                                                                   EmptyList.INSTANCE,
		                                                                   _receiver.makeOptions(false, false),
		                                                                   new Properties()));

		// Register the Logging service using a singleton factory function
		ModuleKt.addDefinition(_receiver.getDefinitions(), new BeanDefinition<app.log.Logger>(_receiver.getRootScope(),
		                                                        Reflection.getOrCreateKotlinClass(app.log.Logger.class),
		                                                        null,
		                                                        app.di.LoggerFactory.INSTANCE,
		                                                        Kind.Single,
		                                                        EmptyList.INSTANCE,
		                                                        _receiver.makeOptions(false, false),
		                                                        new Properties()));

		// Register the VadExtractor service using a factory function.
		ModuleKt.addDefinition(_receiver.getDefinitions(), new BeanDefinition<app.vad.VadExtractor>(_receiver.getRootScope(),
		                                                              Reflection.getOrCreateKotlinClass(app.vad.VadExtractor.class),
		                                                              null,
		                                                              app.di.VadExtractorFactory.INSTANCE,
		                                                              Kind.Factory,
		                                                              EmptyList.INSTANCE,
		                                                              _receiver.makeOptions(false, false),
		                                                              new Properties()));

		// Register the Exporter service using a singleton factory function
		ModuleKt.addDefinition(_receiver.getDefinitions(), new BeanDefinition<app.export.Exporter>(_receiver.getRootScope(),
		                                                              Reflection.getOrCreateKotlinClass(app.export.Exporter.class),
		                                                              null,
		                                                              app.di.ExporterFactory.INSTANCE,
		                                                              Kind.Single,
		                                                              EmptyList.INSTANCE,
		                                                              _receiver.makeOptions(false, false),
		                                                              new Properties()));

		// Register the SupportService service using a singleton factory function.
		ModuleKt.addDefinition(_receiver.getDefinitions(), new BeanDefinition<app.support.SupportService>(_receiver.getRootScope(),
		                                                                    Reflection.getOrCreateKotlinClass(app.support.SupportService.class),
		                                                                    null,
		                                                                    app.di.SupportServiceFactory.INSTANCE,
		                                                                    Kind.Single,
		                                                                    EmptyList.INSTANCE,
		                                                                    _receiver.makeOptions(false, false),
		                                                                    new Properties()));

		// Returns Unit because Function1 must return a value and Unit is Kotlin's "no result". All
		// the work is the side effect on the receiver's definition set. Because every definition
		// has an empty secondary-type list, each service is bound only to the class named in its
		// BeanDefinition. Looking up Exporter finds ExporterFactory's single, but a supertype or
		// interface of the built object is not registered by this code. Lookups differ by Kind:
		// asking twice for FrameSource runs VideoThumbnailerFactory twice and yields two objects,
		// while asking twice for Logger runs LoggerFactory once and returns the same object both
		// times. To change lifetime, switch Kind.Single and Kind.Factory.
		return Unit.INSTANCE;
	}
}

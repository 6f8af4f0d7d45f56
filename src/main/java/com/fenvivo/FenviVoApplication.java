/*
 * On process start, starts the Koin dependency container if the global context holds no Koin
 * instance yet, then fetches SupportService from the root scope and initializes it with this
 * application. Startup creates a KoinApplication and registers it with GlobalContext. It then runs
 * a configuration function that installs an Android logger at INFO, declares the application
 * context and loads four modules, and after that creates eager instances. Timings and definition
 * counts are logged only when the logger level passes the isAt check. The SupportService lookup at
 * the end runs whether or not Koin was started here, so a container must exist by then.
 */
package com.fenvivo;

import android.app.Application;
import android.content.Context;

import app.media.file.FileModule;
import app.storage.di.StorageModule;
import app.di.AppModule;
import app.di.AppModuleHolder;
import app.timeline.coroutines.CoroutineUtils;
import app.support.SupportService;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.android.logger.AndroidLogger;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.KoinContext;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;

public class FenviVoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Start Koin only if no context is running yet.
        KoinContext koinContext = GlobalContext.INSTANCE;
        // getOrNull yields null only when nothing is registered, so a container that is already
        // running is reused and not replaced.
        if ((koinContext != null ? koinContext.getOrNull() : null) == null) {
            // Configuration applied to the new application object: logger first, then the Android
            // context, then the modules.
            final class StartKoinLambda extends Lambda implements Function1 {
                @Override
                public Object invoke(Object receiver) {
                    KoinApplication koinApplication = (KoinApplication) receiver;
                    // The null check throws NullPointerException, so a null receiver never gets past
                    // this check.
                    Intrinsics.checkNotNullParameter(koinApplication, "$receiver");
                    Level level = Level.INFO;
                    Intrinsics.checkNotNullParameter(level, "level");
                    koinApplication.getKoin().setupLogger(new AndroidLogger(level));
                    Context androidContext = FenviVoApplication.this.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(androidContext, "applicationContext");
                    // Declares the context as a single (bound to Application when it is one).
                    KoinExtKt.androidContext(koinApplication, androidContext);
                    // Only read in the INFO branch, where it accumulates the definition count of
                    // every scope definition after loading.
                    int definitionCount = 0;
                    // Modules are handed to loadModules in this list order.
                    List modules = CollectionsKt.listOf(new Module[]{AppModuleHolder.appModule, AppModule.appModule,
                            StorageModule.storageModule, FileModule.FILE_MODULE});
                    Intrinsics.checkNotNullParameter(modules, "modules");
                    if (koinApplication.getKoin().getLogger().isAt(Level.INFO)) {
                        double duration = CoroutineUtils.measureDuration(() -> {
                            koinApplication.getKoin().loadModules(modules, false);
                            return Unit.INSTANCE;
                        });
                        // Sums definitions across all scope definitions; for example, scopes
                        // holding 12 and 3 definitions log "loaded 15 definitions - <duration>
                        // ms".
                        Iterable scopeDefinitions = koinApplication.getKoin().getScopeRegistry().getScopeDefinitions().values();
                        ArrayList definitionCounts = new ArrayList<>(
                                CoroutineUtils.collectionSizeOrDefault(scopeDefinitions, 10));
                        for (ScopeDefinition scopeDefinition : (Iterable<ScopeDefinition>) scopeDefinitions) {
                            definitionCounts.add(Integer.valueOf(scopeDefinition.getDefinitions().size()));
                        }
                        for (Number count : (ArrayList<Number>) definitionCounts) {
                            definitionCount += count.intValue();
                        }
                        koinApplication.getKoin().getLogger().info("loaded " + definitionCount + " definitions - " + duration + " ms");
                    } else {
                        koinApplication.getKoin().loadModules(modules, false);
                    }
                    return Unit.INSTANCE;
                }

                public StartKoinLambda() {
                    super(1);
                }
            }
            Function1<KoinApplication, Unit> declaration = new StartKoinLambda();
            // init() declares the root scope before the declaration runs, so modules and later
            // lookups find a root scope.
            KoinApplication koinApplication = KoinApplication.init();
            // GlobalContext.INSTANCE is read again and must be non-null before registration.
            KoinContext currentContext = GlobalContext.INSTANCE;
            if (currentContext == null) {
                throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ");
            }
            // The application is registered, then configured, then eager instances are created, so
            // eager singletons are built only after all four modules are loaded.
            currentContext.register(koinApplication);
            declaration.invoke(koinApplication);
            // Both branches create the eager instances; the DEBUG branch also times that step and
            // logs the duration.
            if (koinApplication.getKoin().getLogger().isAt(Level.DEBUG)) {
                double duration = CoroutineUtils.measureDuration(() -> {
                    koinApplication.getKoin().createEagerInstances$koin_core();
                    return Unit.INSTANCE;
                });
                koinApplication.getKoin().getLogger().debug("instances started in " + duration + " ms");
            } else {
                koinApplication.getKoin().createEagerInstances$koin_core();
            }
        }
        ((SupportService) CoroutineUtils.getKoin(this).getScopeRegistry().getRootScope().get(SupportService.class, null, null)).initialize(this);
    }
}

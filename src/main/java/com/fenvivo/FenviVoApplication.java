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
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import q.a.a.a.a.d;
import q.a.a.b.a;
import q.a.b.e;
import q.a.b.g.b;
import q.a.b.g.c;

/**
 * Starts the dependency container at most once per process, then pulls SupportService from it and
 * initializes it on every onCreate.
 */
public class FenviVoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Start Koin only if no context is running yet.
        b koinContext = c.a;
        // A missing context holder and a holder that returns null both count as "not started yet".
        if ((koinContext != null ? koinContext.a() : null) == null) {
            // Configuration applied to the new application object: logger first, then the Android
            // context, the modules, and finally context creation.
            final class StartKoinLambda extends Lambda implements Function1 {
                @Override
                public Object invoke(Object receiver) {
                    e koinApplication = (e) receiver;
                    // The null check throws NullPointerException, so a null receiver never gets past
                    // this check.
                    Intrinsics.checkNotNullParameter(koinApplication, "$receiver");
                    q.a.b.k.b level = q.a.b.k.b.INFO;
                    Intrinsics.checkNotNullParameter(level, "level");
                    // Every later INFO check reads this logger, so the logger must be set before
                    // anything is declared or loaded.
                    koinApplication.a.b = new a(level);
                    Context androidContext = FenviVoApplication.this.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(androidContext, "applicationContext");
                    if (koinApplication.a.b.a(q.a.b.k.b.INFO)) {
                        koinApplication.a.b.c("[init] declare Android Context");
                    }
                    int definitionCount = 0;
                    // The first context module is registered only when the context is an
                    // Application; the second is always registered.
                    if (androidContext instanceof Application) {
                        koinApplication.a.a(CoroutineUtils.listOf(
                                CoroutineUtils.module(false, false, new q.a.a.a.a.b(androidContext), 3)));
                    }
                    koinApplication.a.a(CoroutineUtils.listOf(
                            CoroutineUtils.module(false, false, new d(androidContext), 3)));
                    List modules = CollectionsKt.listOf(new q.a.b.l.a[]{AppModuleHolder.appModule, AppModule.appModule,
                            StorageModule.storageModule, FileModule.FILE_MODULE});
                    Intrinsics.checkNotNullParameter(modules, "modules");
                    // The else branch loads the modules directly. The other branch hands them to a
                    // timed call and then logs the total.
                    if (koinApplication.a.b.a(q.a.b.k.b.INFO)) {
                        double duration = CoroutineUtils.measureDuration(new q.a.b.c(koinApplication, modules));
                        Iterable scopeDefinitions = koinApplication.a.a.a_4.values();
                        ArrayList definitionCounts = new ArrayList<>(
                                CoroutineUtils.collectionSizeOrDefault(scopeDefinitions, 10));
                        for (q.a.b.p.b scopeDefinition : (Iterable<q.a.b.p.b>) scopeDefinitions) {
                            definitionCounts.add(Integer.valueOf(scopeDefinition.c.size()));
                        }
                        // Sums definitions over all scopes. For example, scopes holding 3 and 5
                        // definitions log "loaded 8 definitions".
                        for (Number count : (ArrayList<Number>) definitionCounts) {
                            definitionCount += count.intValue();
                        }
                        koinApplication.a.b.c("loaded " + definitionCount + " definitions - " + duration + " ms");
                    } else {
                        koinApplication.a.a(modules);
                    }
                    if (koinApplication.a.b.a(q.a.b.k.b.INFO)) {
                        double duration = CoroutineUtils.measureDuration(new q.a.b.d(koinApplication));
                        koinApplication.a.b.c("create context - " + duration + " ms");
                    } else {
                        koinApplication.a.a.a();
                    }
                    return Unit.INSTANCE;
                }

                public StartKoinLambda() {
                    super(1);
                }
            }
            Function1<e, Unit> declaration = new StartKoinLambda();
            q.a.b.g.a globalContext = new q.a.b.g.a();
            // The global context has to exist before c.a is read below; without it the
            // IllegalStateException is thrown.
            c.b.a(globalContext);
            e koinApplication = new e(null);
            q.a.b.o.b scopes = koinApplication.a.a;
            if (scopes == null) {
                throw null;
            }
            // The root scope is stored under q.a.b.p.b.d.a before the declaration runs, so modules
            // and later lookups find a root scope.
            q.a.b.p.b rootScope = new q.a.b.p.b(q.a.b.p.b.d, true, new HashSet<>());
            Map scopeDefinitions = scopes.a_4;
            scopeDefinitions.put(q.a.b.p.b.d.a, rootScope);
            b currentContext = c.a;
            if (currentContext == null) {
                throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ");
            }
            // The application is published globally before its modules load, and the declaration
            // block runs only after that.
            currentContext.a(koinApplication);
            declaration.invoke(koinApplication);
            // At DEBUG the start of instances is timed and logged; at any other level it runs
            // untimed.
            if (koinApplication.a.b.a(q.a.b.k.b.DEBUG)) {
                double duration = CoroutineUtils.measureDuration(new q.a.b.b(koinApplication));
                koinApplication.a.b.a("instances started in " + duration + " ms");
            } else {
                koinApplication.a.a();
            }
        }
        ((SupportService) CoroutineUtils.getKoin(this).a.b().a(Reflection.getOrCreateKotlinClass(SupportService.class), null, null)).initialize(this);
    }
}

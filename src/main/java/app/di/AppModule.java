package app.di;

import app.timeline.coroutines.CoroutineUtils;

public final class AppModule {
    /**
     * Built once, when the class initializes, from AppModuleDefinition.INSTANCE.
     */
    public static final q.a.b.l.a appModule = CoroutineUtils.module(false, false, AppModuleDefinition.INSTANCE, 3);
}

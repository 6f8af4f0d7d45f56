package app.di;

import app.timeline.coroutines.CoroutineUtils;

/**
 * @brief Provides access to the DI module for the application.
 */
public final class AppModuleHolder
{
    /**
     * Evaluated once, when AppModuleHolder is first initialized, from ModuleDefinition.INSTANCE.
     */
    public static final q.a.b.l.a appModule = CoroutineUtils.module(false, false, ModuleDefinition.INSTANCE, 3);
}

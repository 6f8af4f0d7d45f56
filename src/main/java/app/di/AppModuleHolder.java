package app.di;

import app.timeline.coroutines.CoroutineUtils;
import org.koin.core.module.Module;

/**
 * @brief Provides access to the DI module for the application.
 */
public final class AppModuleHolder
{
    /**
     * Evaluated once, when AppModuleHolder is first initialized, from ModuleDefinition.INSTANCE.
     */
    public static final Module appModule = CoroutineUtils.module(false, false, ModuleDefinition.INSTANCE, 3);
}

package app.media.file;

import app.timeline.coroutines.CoroutineUtils;

public final class FileModule {
  /**
   * Built once, when FileModule is loaded, from the five entries in FileModuleDefinition.
   */
  public static final q.a.b.l.a FILE_MODULE =
      CoroutineUtils.module(false, false, FileModuleDefinition.INSTANCE, 3);
}

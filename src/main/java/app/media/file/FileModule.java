/*
 * Exposes the file-layer Koin module, which CoroutineUtils.module builds from
 * FileModuleDefinition.INSTANCE, as one static constant.
 */
package app.media.file;

import app.timeline.coroutines.CoroutineUtils;
import org.koin.core.module.Module;

public final class FileModule {
  public static final Module FILE_MODULE =
      CoroutineUtils.module(false, false, FileModuleDefinition.INSTANCE, 3);
}

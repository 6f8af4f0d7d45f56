/*
 * Koin factory for the "local" MediaFileManager binding. It resolves the unqualified FilePathUtil
 * binding and then the Context binding from the given scope, and builds a LocalMediaRepository
 * from both. The repository therefore uses the same FilePathUtil single as FileHelper.
 */
package app.media.file;

import android.content.Context;

import app.media.file.path.FilePathUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class MediaRepositoryDefinition extends Lambda implements Function2 {
  public static final MediaRepositoryDefinition INSTANCE = new MediaRepositoryDefinition();

  public MediaRepositoryDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object receiver, Object argument) {
    Scope receiver2 = (Scope) receiver;
    DefinitionParameters it = (DefinitionParameters) argument;
    Intrinsics.checkNotNullParameter(receiver2, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // Both results of receiver2.get are checked on assignment; a value of another type throws ClassCastException.
    FilePathUtil filePathUtil = receiver2.get(FilePathUtil.class, null, null);
    Context context = receiver2.get(Context.class, null, null);
    // Argument order is FilePathUtil then Context, matching LocalMediaRepository's constructor.
    return new LocalMediaRepository(filePathUtil, context);
  }
}

/*
 * Koin factory for FileHelper, registered as a single by FileModuleDefinition. It resolves the
 * unqualified FilePathUtil binding from the given scope and passes it to the FileHelper
 * constructor, so FileHelper gets the same FilePathUtil instance as the binding's other consumers.
 */
package app.media.file;

import app.media.file.path.FileHelper;
import app.media.file.path.FilePathUtil;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class FileHelperDefinition extends Lambda implements Function2 {
  public static final FileHelperDefinition INSTANCE = new FileHelperDefinition();

  public FileHelperDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object receiver, Object argument) {
    Scope receiver2 = (Scope) receiver;
    DefinitionParameters it = (DefinitionParameters) argument;
    // Both Koin arguments are null-checked before the FilePathUtil lookup runs.
    Intrinsics.checkNotNullParameter(receiver2, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // The assignment throws ClassCastException if receiver2.get yields another type; the new FileHelper
    // keeps this FilePathUtil.
    FilePathUtil filePathUtil = receiver2.get(FilePathUtil.class, null, null);
    return new FileHelper(filePathUtil);
  }
}

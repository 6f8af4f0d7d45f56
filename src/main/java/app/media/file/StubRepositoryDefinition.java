/*
 * Koin factory for the "remote" MediaFileManager binding. After null-checking its two arguments,
 * it returns a new StubMediaRepository without resolving anything from the scope, so this binding
 * needs no other definitions to be present.
 */
package app.media.file;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class StubRepositoryDefinition extends Lambda implements Function2 {
  public static final StubRepositoryDefinition INSTANCE = new StubRepositoryDefinition();

  public StubRepositoryDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object receiver, Object argument) {
    Scope receiver2 = (Scope) receiver;
    DefinitionParameters it = (DefinitionParameters) argument;
    Intrinsics.checkNotNullParameter(receiver2, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    return new StubMediaRepository();
  }
}

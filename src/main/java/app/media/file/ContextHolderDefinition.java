/*
 * Koin factory for ContextHolder. FileModuleDefinition registers INSTANCE as a single, and Koin
 * calls invoke with the resolving Scope and the request's DefinitionParameters. The body looks up
 * a Context in that scope and wraps it in a new ContextHolder.
 */
package app.media.file;

import android.content.Context;

import app.media.file.path.ContextHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ContextHolderDefinition extends Lambda implements Function2 {
  public static final ContextHolderDefinition INSTANCE = new ContextHolderDefinition();

  public ContextHolderDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object receiver, Object argument) {
    Scope receiver2 = (Scope) receiver;
    DefinitionParameters it = (DefinitionParameters) argument;
    // These checks throw before any lookup if Koin passes null for either argument.
    Intrinsics.checkNotNullParameter(receiver2, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // The assignment throws ClassCastException if receiver2.get yields another type; the new ContextHolder
    // keeps this Context.
    Context context = receiver2.get(Context.class, null, null);
    return new ContextHolder(context);
  }
}

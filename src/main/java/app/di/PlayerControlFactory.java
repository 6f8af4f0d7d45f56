/*
 * Koin definition lambda that null-checks its scope and parameter list and returns a new
 * TimelineSourceFactory built around the Context resolved from the scope.
 */
package app.di;

import android.content.Context;

import app.preview.TimelineSourceFactory;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a TimelineSourceFactory from the Context lookup. ModuleDefinition registers it under
 * PlayerControl with kind Factory.
 */
public final class PlayerControlFactory extends Lambda implements Function2 {
	public static final PlayerControlFactory INSTANCE = new PlayerControlFactory();
	
	public PlayerControlFactory() {
		super(2);
	}
	
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
        // A new object is made on every call, and the Context lookup throws if the scope has no
        // binding for it.
        return new TimelineSourceFactory(_receiver.get(Context.class, null, null));
	}
}

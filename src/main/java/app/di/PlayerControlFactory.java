package app.di;

import android.content.Context;

import app.preview.TimelineSourceFactory;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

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
		q.a.b.p.a _receiver = (q.a.b.p.a) receiver;
		q.a.b.m.a _params = (q.a.b.m.a) parameters;
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
        return new TimelineSourceFactory(_receiver.a(Reflection.getOrCreateKotlinClass(Context.class), null, null));
	}
}

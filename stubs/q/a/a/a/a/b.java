// Stand-in for koin-android's androidContext() module declaration of the Application, under its obfuscated name: single<Application> { context }.
package q.a.a.a.a;

import android.app.Application;
import android.content.Context;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class b extends Lambda<Unit> implements Function1<q.a.b.l.a, Unit> {
    private final Context context;

    public b(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Unit invoke(q.a.b.l.a module) {
        q.a.b.p.b.a(module.a, new q.a.b.h.a<Application>(module.a, Reflection.getOrCreateKotlinClass(Application.class), null,
                (scope, parameters) -> (Application) context, q.a.b.h.c.Single, Collections.emptyList(),
                module.a(false, false), null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}

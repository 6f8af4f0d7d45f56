// Stand-in for the Function0 that KoinApplication.modules times around Koin's loadModules, under its obfuscated name.
package q.a.b;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class c extends Lambda<Unit> implements Function0<Unit> {
    private final e application;
    private final List<q.a.b.l.a> modules;

    public c(e application, List<q.a.b.l.a> modules) {
        super(0);
        this.application = application;
        this.modules = modules;
    }

    @Override
    public Unit invoke() {
        application.a.a(modules);
        return Unit.INSTANCE;
    }
}

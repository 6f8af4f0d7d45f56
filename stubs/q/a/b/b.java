// Stand-in for the Function0 that startKoin times around Koin's createEagerInstances, under its obfuscated name.
package q.a.b;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class b extends Lambda<Unit> implements Function0<Unit> {
    private final e application;

    public b(e application) {
        super(0);
        this.application = application;
    }

    @Override
    public Unit invoke() {
        application.a.a();
        return Unit.INSTANCE;
    }
}

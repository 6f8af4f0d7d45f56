// Stand-in for the Function0 that KoinApplication.createRootScope times around the root scope's creation, under its obfuscated name.
package q.a.b;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class d extends Lambda<Unit> implements Function0<Unit> {
    private final e application;

    public d(e application) {
        super(0);
        this.application = application;
    }

    @Override
    public Unit invoke() {
        application.a.a.a();
        return Unit.INSTANCE;
    }
}

package app.di;

import app.export.ExportOptionsViewModel;

import p.t.b.p_2;
import p.t.c.j_2;
import p.t.c.k_2;

public final class SplashFactory extends k_2 implements p_2 {
    public static final SplashFactory INSTANCE = new SplashFactory();

    public SplashFactory() {
        super(2);
    }

    @Override
    public Object b(Object o, Object o1) {
        q.a.b.p.a scope = (q.a.b.p.a) o;
        q.a.b.m.a parameters = (q.a.b.m.a) o1;
        if (scope == null) {
            // Non-null parameters are required even though none of their values are read.
            j_2.a("$receiver");
            throw null;
        } else if (parameters != null) {
            return new ExportOptionsViewModel();
        } else {
            j_2.a("it");
            throw null;
        }
    }
}

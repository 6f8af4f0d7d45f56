package app.di;

import android.app.Application;

import app.media.importer.ThumbnailViewModel;

import com.fenvivo.models.Media;
import com.fenvivo.models.Viewport;

import p.t.b.p_2;
import p.t.c.j_2;
import p.t.c.k_2;

/**
 * Builds a ThumbnailViewModel for the ThumbnailViewModel key in AppModuleDefinition.
 */
public final class ClipFactory extends k_2 implements p_2 {
    public static final ClipFactory INSTANCE = new ClipFactory();

    public ClipFactory() {
        super(2);
    }

    @Override
    public Object b(Object o, Object o1) {
        q.a.b.p.a scope = (q.a.b.p.a) o;
        q.a.b.m.a parameters = (q.a.b.m.a) o1;
        if (scope == null) {
            j_2.a("$receiver");
            throw null;
        } else if (parameters != null) {
            // Order matters: Media comes first and Viewport second. Swapping them where the
            // parameters are supplied throws ClassCastException here.
            Media media = (Media) parameters.a();
            Viewport viewport = (Viewport) parameters.a(1);
            return new ThumbnailViewModel((Application) scope.a(p.t.c.p_2.a(Application.class), null, null), media, viewport);
        } else {
            j_2.a("<name for destructuring parameter 0>");
            throw null;
        }
    }
}

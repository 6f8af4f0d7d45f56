package app.di;

import android.app.Application;

import app.media.importer.CropViewModel;
import app.media.picker.MediaPickerBase;
import app.media.store2.ProjectRepository;

import p.t.b.p_2;
import p.t.c.j_2;
import p.t.c.k_2;

/**
 * Builds a CropViewModel for the CropViewModel key in AppModuleDefinition.
 */
public final class EditorFactory extends k_2 implements p_2 {
    public static final EditorFactory INSTANCE = new EditorFactory();

    public EditorFactory() {
        super(2);
    }

    @Override
    public Object b(Object o, Object o1) {
        q.a.b.p.a scope = (q.a.b.p.a) o;
        q.a.b.m.a parameters = (q.a.b.m.a) o1;
        // A null scope or null parameters never returns normally. At the latest, throw null raises
        // a NullPointerException.
        if (scope == null) {
            j_2.a("$receiver");
            throw null;
        } else if (parameters != null) {
            // The first parameter value must be a String or null, or this cast throws
            // ClassCastException.
            String argument = (String) parameters.a();
            return new CropViewModel((Application) scope.a(p.t.c.p_2.a(Application.class), null, null), (MediaPickerBase) scope.a(p.t.c.p_2.a(MediaPickerBase.class), null, null), (ProjectRepository) scope.a(p.t.c.p_2.a(ProjectRepository.class), null, null), argument);
        } else {
            j_2.a("<name for destructuring parameter 0>");
            throw null;
        }
    }
}

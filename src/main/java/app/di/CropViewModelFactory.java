package app.di;

import android.app.Application;

import app.media.importer.CropViewModel;
import app.media.picker.MediaPickerBase;
import app.media.store.ProjectRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds a CropViewModel for the CropViewModel key in AppModuleDefinition.
 */
public final class CropViewModelFactory extends Lambda implements Function2 {
    public static final CropViewModelFactory INSTANCE = new CropViewModelFactory();

    public CropViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        q.a.b.p.a scope = (q.a.b.p.a) o;
        q.a.b.m.a parameters = (q.a.b.m.a) o1;
        // A null scope or null parameters never returns normally. At the latest, throw null raises
        // a NullPointerException.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // The first parameter value must be a String or null, or this cast throws
            // ClassCastException.
            String argument = (String) parameters.a();
            return new CropViewModel((Application) scope.a(Reflection.getOrCreateKotlinClass(Application.class), null, null), (MediaPickerBase) scope.a(Reflection.getOrCreateKotlinClass(MediaPickerBase.class), null, null), (ProjectRepository) scope.a(Reflection.getOrCreateKotlinClass(ProjectRepository.class), null, null), argument);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
            throw null;
        }
    }
}

/*
 * Koin definition lambda for the crop screen. A null scope or parameter list ends in an exception;
 * otherwise it reads a String argument, resolves three dependencies from the scope and returns a
 * new CropViewModel.
 */
package app.di;

import android.app.Application;

import app.media.importer.CropViewModel;
import app.media.picker.MediaPickerBase;
import app.media.store.ProjectRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a CropViewModel for the CropViewModel key in AppModuleDefinition.
 */
public final class CropViewModelFactory extends Lambda implements Function2 {
    /**
     * One shared instance serves every call.
     */
    public static final CropViewModelFactory INSTANCE = new CropViewModelFactory();

    public CropViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        // A null scope or null parameters never returns normally. At the latest, throw null raises
        // a NullPointerException.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            // checkNotNullParameter already throws for a null scope, so this throw only closes the
            // branch.
            throw null;
        } else if (parameters != null) {
            // The first parameter value must be a String or null, or this cast throws
            // ClassCastException.
            String argument = (String) parameters.get(0);
            // Application, MediaPickerBase and ProjectRepository are resolved on each call and
            // come before the String argument in the constructor.
            return new CropViewModel(scope.get(Application.class, null, null), scope.get(MediaPickerBase.class, null, null), scope.get(ProjectRepository.class, null, null), argument);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
            throw null;
        }
    }
}

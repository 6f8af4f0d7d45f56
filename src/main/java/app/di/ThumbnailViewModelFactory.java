/*
 * A Koin definition function. Koin calls invoke with the resolving Scope and the caller's
 * DefinitionParameters. It returns a new ThumbnailViewModel built from the Application found in
 * that scope and the Media and Viewport read by position from the parameters. No state is kept, so
 * the one shared INSTANCE serves every call.
 */
package app.di;

import android.app.Application;

import app.media.importer.ThumbnailViewModel;

import com.fenvivo.models.Media;
import com.fenvivo.models.Viewport;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a ThumbnailViewModel for the ThumbnailViewModel key in AppModuleDefinition.
 */
public final class ThumbnailViewModelFactory extends Lambda implements Function2 {
    public static final ThumbnailViewModelFactory INSTANCE = new ThumbnailViewModelFactory();

    public ThumbnailViewModelFactory() {
        // Arity 2 tells the Kotlin runtime that this lambda takes two arguments, matching invoke.
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        // checkNotNullParameter throws for a null scope, so the throw null after it only ends the
        // branch; a null parameters argument goes the same way in the else branch.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // Order matters: Media comes first and Viewport second. Swapping them where the
            // parameters are supplied throws ClassCastException here.
            Media media = (Media) parameters.get(0);
            Viewport viewport = (Viewport) parameters.get(1);
            return new ThumbnailViewModel(scope.get(Application.class, null, null), media, viewport);
        } else {
            Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
            throw null;
        }
    }
}

/*
 * Koin definition lambda that returns a new ExportOptionsViewModel, which takes no constructor
 * arguments, once the scope and parameter list it receives are both non-null.
 */
package app.di;

import app.export.ExportOptionsViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ExportOptionsViewModelFactory extends Lambda implements Function2 {
    /**
     * One instance without state is shared by every resolution.
     */
    public static final ExportOptionsViewModelFactory INSTANCE = new ExportOptionsViewModelFactory();

    public ExportOptionsViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        if (scope == null) {
            // Non-null parameters are required even though none of their values are read.
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            return new ExportOptionsViewModel();
        } else {
            // The parameter list is reported under the name it, since nothing destructures it
            // here.
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}

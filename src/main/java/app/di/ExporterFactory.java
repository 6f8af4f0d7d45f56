/*
 * Koin definition lambda that null-checks its scope and parameter list and returns a new
 * FFmpegExporter on each call.
 */
package app.di;

import app.export.FFmpegExporter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function for creating the Exporter instance as a single Koin-managed singleton service.
 */
public final class ExporterFactory extends Lambda implements Function2 {
	/**
	 * Shared instance; invoke holds no state.
	 */
	public static final ExporterFactory INSTANCE = new ExporterFactory();
	
	public ExporterFactory() {
		super(2);
	}
	
	/**
	 * @brief Creates a new FFmpegExporter instance to be used for the Exporter dependency.
	 */
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		// These casts pass null through to the checks but throw ClassCastException for a non-null
		// value of another type.
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		// The parameter list is named it in the exception, since no value is taken from it.
		Intrinsics.checkNotNullParameter(_params, "it");
        // Neither argument is read after the null checks. ModuleDefinition registers this factory
        // under the Exporter key with kind Single.
        return new FFmpegExporter();
	}
}

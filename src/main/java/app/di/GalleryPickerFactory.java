/*
 * Koin definition lambda that null-checks its scope and parameter list, resolves MediaManager from
 * the scope and wraps it in a new GalleryPicker.
 */
package app.di;

import app.media.picker.GalleryPicker;
import app.media.result.MediaManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a GalleryPicker around the MediaManager lookup. ModuleDefinition registers it as Single
 * under MediaPickerBase, not under GalleryPicker.
 */
public final class GalleryPickerFactory extends Lambda implements Function2 {
	public static final GalleryPickerFactory INSTANCE = new GalleryPickerFactory();
	
	public GalleryPickerFactory() {
		super(2);
	}
	
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
        // The MediaManager lookup runs on every invoke. A scope with no MediaManager binding makes
        // scope.get throw before the picker is built.
        return new GalleryPicker(_receiver.get(MediaManager.class, null, null));
	}
}

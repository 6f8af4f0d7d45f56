/*
 * Two-argument callback that turns an import outcome plus a skip-crop flag into a posting on its
 * CropViewModel. Successful media either goes straight to results or becomes a crop request on
 * events tagged with the stored viewport; failures become Cancelled or Error results.
 */
package app.media.importer;

import app.common.event.Event;
import app.media.result.ImportError;
import app.media.result.MediaResult;

import com.fenvivo.models.Viewport;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImportResultHandler extends Lambda implements Function2 {
    public final CropViewModel viewModel;
    public final Viewport viewport;

    public ImportResultHandler(CropViewModel cropViewModel, Viewport viewport) {
        super(2);
        this.viewModel = cropViewModel;
        this.viewport = viewport;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        MediaResult importResult = (MediaResult) obj;
        boolean skipCrop = (Boolean) obj2;
        if (importResult == null) {
            Intrinsics.checkNotNullParameter(importResult, "importResult");
            throw null;
        } else if (importResult instanceof MediaResult.Success) {
            if (skipCrop) {
                this.viewModel.results.postValue(new Event<>(new CropResult.Success(((MediaResult.Success) importResult).media)));
            } else {
                this.viewModel.events.postValue(new Event<>(new CropEvent(((MediaResult.Success) importResult).media, this.viewport)));
            }
            return Unit.INSTANCE;
        } else if (!(importResult instanceof MediaResult.Failure)) {
            return Unit.INSTANCE;
        } else {
            ImportError error = ((MediaResult.Failure) importResult).reason;
            // Reference comparison: only the ImportError.Cancelled object itself maps to the
            // Cancelled result; any other reason is wrapped in an Error.
            if (error == ImportError.Cancelled) {
                this.viewModel.results.postValue(new Event(CropResult.Cancelled.INSTANCE));
            } else {
                this.viewModel.results.postValue(new Event<>(new CropResult.Error(error)));
            }
            return Unit.INSTANCE;
        }
    }
}

package app.media.importer;

import app.common.event.Event;
import app.media.result.ImportError;
import app.media.result.MediaResult;

import com.fenvivo.models.Viewport;

import p.o_2;
import p.t.b.p_2;
import p.t.c.j_2;
import p.t.c.k_2;

/**
 * Turns one import result and a skip-crop flag into either a finished `CropResult` or a request to
 * crop.
 */
public final class ImportResultHandler extends k_2 implements p_2 {
    public final CropViewModel viewModel;
    public final Viewport viewport;

    public ImportResultHandler(CropViewModel cropViewModel, Viewport viewport) {
        super(2);
        this.viewModel = cropViewModel;
        this.viewport = viewport;
    }

    @Override
    public Object b(Object obj, Object obj2) {
        MediaResult importResult = (MediaResult) obj;
        // Unboxing a null flag here throws NullPointerException.
        boolean skipCrop = (Boolean) obj2;
        if (importResult == null) {
            j_2.a("importResult");
            throw null;
        } else if (importResult instanceof MediaResult.Success) {
            // When skipping the crop, the imported media is returned as the final result.
            // Otherwise a `CropEvent` with this handler's viewport asks for a crop.
            if (skipCrop) {
                this.viewModel.results.a(new Event<>(new CropResult.Success(((MediaResult.Success) importResult).media)));
            } else {
                this.viewModel.events.a(new Event<>(new CropEvent(((MediaResult.Success) importResult).media, this.viewport)));
            }
            return o_2.a;
        } else if (!(importResult instanceof MediaResult.Failure)) {
            return o_2.a;
        } else {
            ImportError error = ((MediaResult.Failure) importResult).reason;
            // A cancelled import becomes `CropResult.Cancelled`, not an `Error`.
            if (error == ImportError.Cancelled) {
                this.viewModel.results.a(new Event(CropResult.Cancelled.INSTANCE));
            } else {
                this.viewModel.results.a(new Event<>(new CropResult.Error(error)));
            }
            return o_2.a;
        }
    }
}

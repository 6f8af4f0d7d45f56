package app.export;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dispatches on index: 0 resolution, 1 frame rate, 2 split length, 3 cover as first frame, 4
 * watermark. viewModel must be an ExportOptionsViewModel or the cast throws.
 */
public final class OptionChangeListener extends Lambda implements Function1 {
    public final int index;
    public final Object viewModel;

    public OptionChangeListener(int index, Object viewModel) {
        super(1);
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        // A null value reaches the throw after Intrinsics.checkNotNullParameter(p1, "it"). A value of the wrong type, such as a
        // Boolean for cases 0 to 2, throws ClassCastException.
        switch (index) {
            case 0:
                if (p1 != null) {
                    ((ExportOptionsViewModel)viewModel).options.setResolution((Integer) p1);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(p1, "it");
                throw null;
            case 1:
                if (p1 != null) {
                    ((ExportOptionsViewModel)viewModel).options.setFrameRate((Integer) p1);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(p1, "it");
                throw null;

            case 2:
                if (p1 != null) {
                    ((ExportOptionsViewModel)viewModel).options.setSplitToLength((Integer) p1);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(p1, "it");
                throw null;


            case 3:
                if (p1 != null) {
                    ((ExportOptionsViewModel)viewModel).options.setCoverAsFirstFrame((Boolean) p1);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(p1, "it");
                throw null;

            case 4:
                if (p1 != null) {
                    ((ExportOptionsViewModel)viewModel).options.setWatermark((Boolean) p1);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(p1, "it");
                throw null;

            // Any index outside 0 to 4 throws NullPointerException.
            default:
                throw null;
        }

    }
}

/*
 * Applies one export option value to the FFMPEGOptions of an ExportOptionsViewModel and returns
 * Unit. It works as a Kotlin one-argument function, and the setter it calls is fixed by the index
 * given at construction.
 */
package app.export;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dispatches on index: 0 resolution, 1 frame rate, 2 split length, 3 cover as first frame, 4
 * watermark.
 */
public final class OptionChangeListener extends Lambda implements Function1 {
    public final int index;
    public final ExportOptionsViewModel viewModel;

    public OptionChangeListener(int index, ExportOptionsViewModel viewModel) {
        // super(1) declares the lambda's arity as one argument, which matches Function1.
        super(1);
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // A null value reaches the throw after Intrinsics.checkNotNullParameter(value, "it"). A value of the wrong type, such as a
        // Boolean for cases 0 to 2, throws ClassCastException.
        switch (index) {
            case 0:
                if (value != null) {
                    // The Integer stored in the chosen option value goes straight to the setter.
                    // For example, picking Full HD passes 1080.
                    viewModel.options.setResolution((Integer) value);
                    return Unit.INSTANCE;
                }
                // The value is null on this path, so checkNotNullParameter throws a
                // NullPointerException that names the parameter "it".
                Intrinsics.checkNotNullParameter(value, "it");
                throw null;
            case 1:
                if (value != null) {
                    viewModel.options.setFrameRate((Integer) value);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(value, "it");
                throw null;

            case 2:
                if (value != null) {
                    // The Off choice passes 0, and the other two choices pass 10 or 15.
                    viewModel.options.setSplitToLength((Integer) value);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(value, "it");
                throw null;


            case 3:
                if (value != null) {
                    viewModel.options.setCoverAsFirstFrame((Boolean) value);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(value, "it");
                throw null;

            case 4:
                if (value != null) {
                    viewModel.options.setWatermark((Boolean) value);
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(value, "it");
                throw null;

            // An index outside 0 to 4 throws a NullPointerException for every value, including
            // non-null ones.
            default:
                throw null;
        }

    }
}

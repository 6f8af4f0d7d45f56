/*
 * Declares the data-binding holder for the timeline editor screen. It keeps typed references to
 * the inflated views, including the action buttons, the preview textures, the time axis and the
 * timeline, and holds a bindable TimelineEditorViewModel. All view fields are final and are set
 * once in the constructor, which passes the binding object, root view and local field count on to
 * ViewDataBinding. A concrete subclass supplies setViewModel, which is how the layout's
 * expressions receive their view model.
 */
package app.binding.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fenvivo.ui.timeline.widgets.AutoFitTextureView;
import com.fenvivo.ui.timeline.widgets.InterceptTouchConstraintLayout;
import com.fenvivo.ui.timeline.widgets.TimeAxisView;
import com.fenvivo.ui.timeline.widgets.TimelineView;

import app.timeline.editor.TimelineEditorViewModel;

/**
 * Abstract because setViewModel has no body here, so only a concrete subclass can be instantiated.
 */
public abstract class EditorTimelineBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBitClone;
    @NonNull
    public final ImageView ivEditorPlayhead;

    @NonNull
    public final ImageView ivEditorActionRecord;

    @NonNull
    public final ImageView bitMenuBg;

    @NonNull
    public final ImageView ivEditorActionPlay;

    @NonNull
    public final ImageView ivEditorActionSwitchCamera;
    @NonNull
    public final ImageView ivEditorActionStop;

    /**
     * Holds the view passed as ivBitCut; the field name differs from the parameter name.
     */
    @NonNull
    public final ImageView cut;

    @NonNull
    public final ImageView ivEditorActionUndo;

    @NonNull
    public final ImageView ivEditorActionRedo;

    @NonNull
    public final ImageView ivBitDelete;

    @NonNull
    public final ImageView ivBitJumpCut;

    @NonNull
    public final ImageView ivEditorExport;

    @NonNull
    public final ImageView ivEditorProjects;

    @NonNull
    public final Flow helpFlow;

    /**
     * previewTexture and videoPreviewTexture are two separate AutoFitTextureView instances, taken
     * from different constructor positions.
     */
    @NonNull
    public final AutoFitTextureView previewTexture;

    @NonNull
    public final ImageView ivEditorHelp;

    @NonNull
    public final ConstraintLayout bitMenuLayout;

    @NonNull
    public final AutoFitTextureView videoPreviewTexture;

    @NonNull
    public final ConstraintLayout rotateDeviceLayout;

    /**
     * Typed as InterceptTouchConstraintLayout instead of a plain ConstraintLayout, so callers can
     * use that widget's own members without a cast.
     */
    @NonNull
    public final InterceptTouchConstraintLayout touchLayout;

    @NonNull
    public final TextView recordedVideoDuration;

    @NonNull
    public final ConstraintLayout recordControls;

    @NonNull
    public final TimeAxisView timeAxis;

    @NonNull
    public final TimelineView timeline;

    @Bindable
    public TimelineEditorViewModel mViewModel;

    /**
     * Several views are accepted but not stored, so they have no field here: icEditorHelp,
     * icRotateDeviceIcon, both record mode buttons, recordModeSelector, rotateDeviceMessage and
     * tvEditorHelp. Arguments are matched by position, so their order must match the caller's.
     */
    public EditorTimelineBinding(@NonNull Object binding, @NonNull View rootView, int localFieldCount,
                                 @NonNull Flow bitMenu, @NonNull ImageView bitMenuBg, @NonNull ConstraintLayout bitMenuLayout,
                                 @NonNull AutoFitTextureView previewTexture, @NonNull ImageView ivBitJumpCut, @NonNull ImageView ivBitCut,
                                 @NonNull ImageView ivBitDelete, @NonNull ImageView ivEditorHelp, @NonNull ImageView ivEditorExport,
                                 @NonNull ImageView ivEditorProjects, @NonNull ImageView ivEditorActionPlay, @NonNull ImageView ivEditorActionRecord,
                                 @NonNull ImageView ivEditorActionStop, @NonNull ImageView ivEditorActionRedo, @NonNull ImageView ivEditorActionUndo,
                                 @NonNull ImageView icEditorHelp, @NonNull ImageView icRotateDeviceIcon, @NonNull ImageView ivEditorActionSwitchCamera,
                                 @NonNull ImageView ivBitClone, @NonNull Flow helpFlow, @NonNull ImageView ivEditorPlayhead,
                                 @NonNull ConstraintLayout recordControls, @NonNull MaterialButton recordModeJumpcut,
                                 @NonNull MaterialButton recordModeNormal, @NonNull MaterialButtonToggleGroup recordModeSelector,
                                 @NonNull TextView recordedVideoDuration, @NonNull InterceptTouchConstraintLayout touchLayout,
                                 @NonNull ConstraintLayout rotateDeviceLayout, @NonNull TextView rotateDeviceMessage,
                                 @NonNull TimeAxisView timeAxis, @NonNull TimelineView timeline,
                                 @NonNull TextView tvEditorHelp, @NonNull AutoFitTextureView videoPreviewTexture) {
        // Must run first, since the superclass needs the binding, root view and local field count
        // before any field of this class is set.
        super(binding, rootView, localFieldCount);
        // The bitMenu Flow argument is not kept either; only helpFlow is stored in a Flow field.
        this.helpFlow = helpFlow;
        this.bitMenuBg = bitMenuBg;
        this.bitMenuLayout = bitMenuLayout;
        this.previewTexture = previewTexture;
        this.ivBitJumpCut = ivBitJumpCut;
        // The argument named ivBitCut is stored in the field cut, so code that refers to the cut
        // view must use cut.
        this.cut = ivBitCut;
        this.ivBitDelete = ivBitDelete;
        this.ivEditorHelp = ivEditorHelp;
        this.ivEditorExport = ivEditorExport;
        this.ivEditorProjects = ivEditorProjects;
        this.ivEditorActionPlay = ivEditorActionPlay;
        this.ivEditorActionRecord = ivEditorActionRecord;
        this.ivEditorActionStop = ivEditorActionStop;
        this.ivEditorActionRedo = ivEditorActionRedo;
        this.ivEditorActionUndo = ivEditorActionUndo;
        this.ivEditorActionSwitchCamera = ivEditorActionSwitchCamera;
        this.ivBitClone = ivBitClone;
        this.ivEditorPlayhead = ivEditorPlayhead;
        this.recordControls = recordControls;
        this.recordedVideoDuration = recordedVideoDuration;
        this.touchLayout = touchLayout;
        this.rotateDeviceLayout = rotateDeviceLayout;
        this.timeAxis = timeAxis;
        this.timeline = timeline;
        this.videoPreviewTexture = videoPreviewTexture;
    }

    /**
     * Left for the concrete binding to implement, since that class stores the model into
     * mViewModel and rebinds the layout.
     */
    public abstract void setViewModel(@Nullable TimelineEditorViewModel viewModel);
}

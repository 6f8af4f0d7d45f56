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
 * Data binding for the editor timeline layout. Each field holds the view with the matching id, and
 * a concrete subclass implements setViewModel.
 */
public abstract class EditorTimelineBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageAdd;
    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView imageCopy;

    @NonNull
    public final ImageView bitMenuBg;

    @NonNull
    public final ImageView imageDelete;

    @NonNull
    public final ImageView imageFilter;
    @NonNull
    public final ImageView imageMute;

    @NonNull
    public final ImageView cut;

    @NonNull
    public final ImageView imageRotate;

    @NonNull
    public final ImageView imageSpeed;

    @NonNull
    public final ImageView imageSplit;

    @NonNull
    public final ImageView imageUndo;

    @NonNull
    public final ImageView imageZoomIn;

    @NonNull
    public final ImageView imageZoomOut;

    @NonNull
    public final Flow optionsFlow;

    @NonNull
    public final AutoFitTextureView previewTexture;

    @NonNull
    public final ImageView imagePlay;

    @NonNull
    public final ConstraintLayout bitMenuLayout;

    @NonNull
    public final AutoFitTextureView videoPreviewTexture;

    @NonNull
    public final ConstraintLayout rotateDeviceLayout;

    @NonNull
    public final InterceptTouchConstraintLayout touchLayout;

    @NonNull
    public final TextView recordedVideoDuration;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final TimeAxisView timeAxis;

    @NonNull
    public final TimelineView timeline;

    /**
     * Layout expressions read this model. A change should go through setViewModel so the subclass
     * can rebind.
     */
    @Bindable
    public TimelineEditorViewModel mViewModel;

    /**
     * Several views are accepted but not stored, so they have no field here: imageEffect,
     * imageEffect2, both aspect ratio buttons, aspectRatioGroup, textNotAvailable and
     * textPlaceholder. Arguments are matched by position, so their order must match the caller's.
     */
    public EditorTimelineBinding(@NonNull Object binding, @NonNull View rootView, int localFieldCount,
                                 @NonNull Flow flow, @NonNull ImageView imageCover, @NonNull ConstraintLayout rootLayout,
                                 @NonNull AutoFitTextureView previewTexture, @NonNull ImageView imageUndo, @NonNull ImageView imageRedo,
                                 @NonNull ImageView imageSplit, @NonNull ImageView imagePlay, @NonNull ImageView imageZoomIn,
                                 @NonNull ImageView imageZoomOut, @NonNull ImageView imageDelete, @NonNull ImageView imageCopy,
                                 @NonNull ImageView imageMute, @NonNull ImageView imageSpeed, @NonNull ImageView imageRotate,
                                 @NonNull ImageView imageEffect, @NonNull ImageView imageEffect2, @NonNull ImageView imageFilter,
                                 @NonNull ImageView imageAdd, @NonNull Flow optionsFlow, @NonNull ImageView imageClose,
                                 @NonNull ConstraintLayout toolbarLayout, @NonNull MaterialButton buttonAspectRatio9by16,
                                 @NonNull MaterialButton buttonAspectRatio16by9, @NonNull MaterialButtonToggleGroup aspectRatioGroup,
                                 @NonNull TextView titleText, @NonNull InterceptTouchConstraintLayout touchLayout,
                                 @NonNull ConstraintLayout bottomLayout, @NonNull TextView textNotAvailable,
                                 @NonNull TimeAxisView timeAxisView, @NonNull TimelineView timelineView,
                                 @NonNull TextView textPlaceholder, @NonNull AutoFitTextureView secondaryPreview) {
        // localFieldCount tells ViewDataBinding how many observable fields it tracks. It must be
        // passed before any view is stored.
        super(binding, rootView, localFieldCount);
        this.optionsFlow = optionsFlow;
        this.bitMenuBg = imageCover;
        this.bitMenuLayout = rootLayout;
        this.previewTexture = previewTexture;
        this.imageUndo = imageUndo;
        this.cut = imageRedo;
        this.imageSplit = imageSplit;
        this.imagePlay = imagePlay;
        this.imageZoomIn = imageZoomIn;
        this.imageZoomOut = imageZoomOut;
        this.imageDelete = imageDelete;
        this.imageCopy = imageCopy;
        this.imageMute = imageMute;
        this.imageSpeed = imageSpeed;
        this.imageRotate = imageRotate;
        this.imageFilter = imageFilter;
        this.imageAdd = imageAdd;
        this.imageClose = imageClose;
        this.toolbarLayout = toolbarLayout;
        this.recordedVideoDuration = titleText;
        this.touchLayout = touchLayout;
        this.rotateDeviceLayout = bottomLayout;
        this.timeAxis = timeAxisView;
        this.timeline = timelineView;
        this.videoPreviewTexture = secondaryPreview;
    }

    /**
     * The signature allows null, so callers may clear the model.
     */
    public abstract void setViewModel(@Nullable TimelineEditorViewModel viewModel);
}

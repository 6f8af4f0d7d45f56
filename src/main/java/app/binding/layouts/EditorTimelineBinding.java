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
    public final ImageView imageCover;

    @NonNull
    public final ImageView imageDelete;

    @NonNull
    public final ImageView imageFilter;
    @NonNull
    public final ImageView imageMute;

    @NonNull
    public final ImageView imageRedo;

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
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AutoFitTextureView secondaryPreview;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final InterceptTouchConstraintLayout touchLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final TimeAxisView timeAxisView;

    @NonNull
    public final TimelineView timelineView;

    /**
     * Layout expressions read this model. A change should go through setViewModel so the subclass
     * can rebind.
     */
    @Bindable
    public TimelineEditorViewModel viewModel;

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
        this.imageCover = imageCover;
        this.rootLayout = rootLayout;
        this.previewTexture = previewTexture;
        this.imageUndo = imageUndo;
        this.imageRedo = imageRedo;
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
        this.titleText = titleText;
        this.touchLayout = touchLayout;
        this.bottomLayout = bottomLayout;
        this.timeAxisView = timeAxisView;
        this.timelineView = timelineView;
        this.secondaryPreview = secondaryPreview;
    }

    /**
     * The signature allows null, so callers may clear the model.
     */
    public abstract void setViewModel(@Nullable TimelineEditorViewModel viewModel);
}

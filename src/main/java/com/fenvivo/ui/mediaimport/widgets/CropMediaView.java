/*
 * Shows a cover bitmap in one ImageView child and sizes itself to the aspect ratio of the current
 * Viewport kind. setViewPort stores the viewport and requests layout, and onMeasure then shrinks
 * one side of the offered size. setMediaCover picks which side of the image fills the container,
 * but only when a viewport is already set, so the viewport must come first. getCroppingRegion
 * reports the image's screen placement as fractions of this view, and touches on the image go to a
 * CropTouchListener built with this view.
 */
package com.fenvivo.ui.mediaimport.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvivo.R;
import com.fenvivo.models.Kind;
import com.fenvivo.models.Viewport;

import app.core.crop.CropTouchListener;
import app.util.UiUtils;

/** View that shows a media cover and lets the user crop a sub-region of it. */
public final class CropMediaView extends FrameLayout {

  public ImageView mediaCoverView;
  /**
   * Null until setViewPort is called; while it is null, onMeasure and setMediaCover leave sizes
   * alone.
   */
  public Viewport  viewport;

  public CropMediaView(@NonNull Context context) {
    super(context);
    setupViews();
  }

  public CropMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setupViews();
  }

  public CropMediaView(
          @NonNull Context context,
          @Nullable AttributeSet attrs,
          int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupViews();
  }

  public CropMediaView(
          @NonNull Context context,
          @Nullable AttributeSet attrs,
          int defStyleAttr,
          int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setupViews();
  }

  /**
   * Returns the region in the containing view where the media cover is placed.
   * These values are relative to the containing view's size.
   */
  public final RectF getCroppingRegion() {
    Rect containerRect = new Rect();
    Rect coverRect = new Rect();
    int[] location = new int[2];
    UiUtils.getScreenRect(this, containerRect, location);
    UiUtils.getScreenRect(mediaCoverView, coverRect, location);
    RectF region = new RectF();
    // Right and bottom are offsets from this view's far edges plus 1. Example: a container
    // spanning 100..1100 with a cover spanning 50..1150 gives left -0.05 and right 1.05, so values
    // fall outside 0..1 when the cover overflows.
    region.left = (float) (coverRect.left - containerRect.left) / containerRect.width();
    region.top = (float) (coverRect.top - containerRect.top) / containerRect.height();
    region.right = (float) (coverRect.right - containerRect.right) / containerRect.width() + 1;
    region.bottom = (float) (coverRect.bottom - containerRect.bottom) / containerRect.height() + 1;
    return region;
  }

  public final void setupViews() {
    // Disabling clipping lets a cover larger than this view still draw past its bounds.
    this.setClipChildren(false);

    mediaCoverView = new ImageView(getContext());
    mediaCoverView.setBackgroundColor(Color.BLACK);
    mediaCoverView.setAdjustViewBounds(true);
    mediaCoverView.setOnTouchListener(new CropTouchListener(this));
    LayoutParams coverLayout = new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    coverLayout.gravity = Gravity.CENTER;
    addView(mediaCoverView, coverLayout);

    // Only in the layout editor preview: a vertical viewport and a bundled drawable give the view
    // something to draw.
    if (isInEditMode()) {
      setViewPort(new Viewport(Kind.Vertical));
      Bitmap render = BitmapFactory.decodeResource(
              this.getResources(),
              R.drawable.exo_icon_circular_play);
      setMediaCover(render);
    }
  }

  /** Defines which region of the sized media cover is shown. */
  public final void setViewPort(@NonNull Viewport viewport) {
    this.viewport = viewport;
    // onMeasure reads the viewport, so a new layout pass is needed for the size to change.
    requestLayout();
  }

  /** The cover picture for the media asset. */
  public final void setMediaCover(@NonNull Bitmap bitmap) {
    mediaCoverView.setImageBitmap(bitmap);
    if (viewport != null) {
      ViewGroup.LayoutParams coverLayout = mediaCoverView.getLayoutParams();
      float bitmapAspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
      // Ratios are width over height. Example: a 1.0 viewport and a 1920x1080 bitmap (1.78) give
      // false, so the image matches the width and wraps its height.
      boolean isWiderThanBitmap = viewport.getKind().getAspectRatio() > bitmapAspectRatio;
      coverLayout.width = isWiderThanBitmap ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
      coverLayout.height = isWiderThanBitmap ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
      mediaCoverView.setLayoutParams(coverLayout);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
    int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
    float parentRatio = (float) parentWidth / parentHeight;
    if (this.viewport != null) {
      // Keeps the largest box of the viewport ratio inside the offered size: 1920x1080 with ratio
      // 1.0 trims the width to 1080, and 1080x1920 trims the height to 1080.
      if (parentRatio > viewport.getKind().getAspectRatio()) {
        float scaledWidth = (float) parentHeight * viewport.getKind().getAspectRatio();
        // A zero-by-zero offered size or a bad ratio can give NaN, which Math.round would turn
        // into 0, so it throws instead.
        if (Float.isNaN(scaledWidth)) {
          throw new IllegalArgumentException("Cannot round NaN value.");
        }
        parentWidth = Math.round(scaledWidth);
      } else {
        float scaledHeight = (float) parentWidth / viewport.getKind().getAspectRatio();
        if (Float.isNaN(scaledHeight)) {
          throw new IllegalArgumentException("Cannot round NaN value.");
        }
        parentHeight = Math.round(scaledHeight);
      }
      // Both specs become EXACTLY, replacing whatever mode the parent passed.
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}

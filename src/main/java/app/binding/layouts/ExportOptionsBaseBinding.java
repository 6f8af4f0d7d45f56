/*
 * Abstract binding base for the export options layout: it holds the current ExportOptionsViewModel
 * and four of the layout's views, and leaves setViewModel to the concrete subclass, which also
 * tracks dirty state and handles clicks.
 */
package app.binding.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.export.ExportOptionsViewModel;

public abstract class ExportOptionsBaseBinding extends ViewDataBinding {
  public ExportOptionsViewModel mViewModel;
  public final ImageView closeIcon;
  public final RecyclerView optionsRecycler;
  public final ConstraintLayout rootLayout;
  public final Button shareButton;

  /**
   * Receives seven views in layout order but stores four; the title and description text views are
   * accepted and dropped, so subclasses cannot reach them through this class.
   */
  public ExportOptionsBaseBinding(Object bindingComponent, View root, int localFieldCount
      , ImageView closeIcon
      , TextView exportShareDescription
      , TextView exportShareTitle
      , RecyclerView optionsRecycler
      , TextView optionsTitle
      , ConstraintLayout rootLayout
      , Button shareButton
  ) {
    super(bindingComponent, root, localFieldCount);
    this.closeIcon = closeIcon;
    this.optionsRecycler = optionsRecycler;
    this.rootLayout = rootLayout;
    this.shareButton = shareButton;
  }

  public abstract void setViewModel(ExportOptionsViewModel viewModel);
}

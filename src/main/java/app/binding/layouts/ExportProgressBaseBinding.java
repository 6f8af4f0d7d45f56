/*
 * Abstract binding base for the export progress layout, holding the ExportViewModel and three
 * views and leaving setViewModel to the subclass.
 */
package app.binding.layouts;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.export.ExportViewModel;

public abstract class ExportProgressBaseBinding extends ViewDataBinding {
  public ExportViewModel mViewModel;
  public final TextView titleText;
  public final ProgressBar progressBar;
  public final TextView percentText;

  public ExportProgressBaseBinding(Object bindingComponent, View root, int localFieldCount
      , TextView exportCancel
      , ProgressBar progressBar
      , TextView exportTitle
      , TextView percentText
  ) {
    super(bindingComponent, root, localFieldCount);
    // titleText is filled from the parameter named exportCancel, the first view argument;
    // exportTitle is passed in but not kept.
    this.titleText = exportCancel;
    this.progressBar = progressBar;
    this.percentText = percentText;
  }

  public abstract void setViewModel(ExportViewModel viewModel);
}

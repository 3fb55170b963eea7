/*
 * Gives typed access to a loan-summary PDF screen: a LinearLayout root holding a PDFView and a
 * toolbar. inflate builds the layout, and bind finds both children by id. If either is absent,
 * bind throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsatix.cardplus.tw.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class LoanSummaryPdfBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final PDFView pdfView;

  /**
   * Typed as a plain View, so callers must cast it to use toolbar-specific methods.
   */
  public final View toolbar;

  private LoanSummaryPdfBinding(LinearLayout rootLayout, PDFView pdfView,
      View toolbar) {
    this.rootLayout = rootLayout;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent given, LayoutInflater has nothing to build the root's layout params from; the
   * caller supplies them when adding the view.
   */
  public static LoanSummaryPdfBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoanSummaryPdfBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loan_summary_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoanSummaryPdfBinding bind(View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pdfViewLoanSummary;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.toolbarLoanSummaryPdf;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new LoanSummaryPdfBinding((LinearLayout) rootView, pdfView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up six required child views of a banner layout under a given root and keeps them as final
 * fields for callers. The static bind method is the only entry point. It checks each child in a
 * fixed order and builds the instance through the private constructor once all are found. If any
 * child is absent it throws, so no instance is created. getRoot returns the same root that was
 * passed to bind, cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsatix.cardplus.tw.R;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBannerCta;

  @NonNull
  public final AppCompatImageView bannerColorBar;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final TextView tvBannerMessage;

  @NonNull
  public final TextView tvBannerTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private BannerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnBannerCta,
      @NonNull AppCompatImageView bannerColorBar, @NonNull CardView cvBanner,
      @NonNull AppCompatImageView ivInfo, @NonNull TextView tvBannerMessage,
      @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.btnBannerCta = btnBannerCta;
    this.bannerColorBar = bannerColorBar;
    this.cvBanner = cvBanner;
    this.ivInfo = ivInfo;
    this.tvBannerMessage = tvBannerMessage;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the throw below, with id
    // still holding the resource id that was not found.
    missingId: {
      id = R.id.btn_CitiBannerCTA;
      AppCompatButton btnBannerCta = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerCta == null) {
        break missingId;
      }

      id = R.id.citiBannerColorBar;
      AppCompatImageView bannerColorBar = ViewBindings.findChildViewById(rootView, id);
      if (bannerColorBar == null) {
        break missingId;
      }

      id = R.id.cv_CitiBanner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.iv_Info;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_CitiBannerMessage;
      TextView tvBannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerMessage == null) {
        break missingId;
      }

      id = R.id.tv_CitiBannerTitle;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout, even when all six children were found.
      return new BannerBinding((ConstraintLayout) rootView, btnBannerCta, bannerColorBar,
          cvBanner, ivInfo, tvBannerMessage, tvBannerTitle);
    }
    // getResourceName yields the full package:type/entry form, so a missing iv_Info is reported by
    // its entry name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

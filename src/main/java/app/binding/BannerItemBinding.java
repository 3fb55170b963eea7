/*
 * Holds one CMS banner's views and keeps its banner data, copying the data's title into the title
 * view as soon as the data is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.cms.CMPBannerData;

/** Binding of banner_item.xml: a full-page CMS banner, its title from the banner variable. */
public class BannerItemBinding extends PlainDataBinding {
    public final View flContainer;
    public final ImageView ivBanner;
    public final View ivShadow;
    public final TextView tvBannerTitle;
    private CMPBannerData bannerData;

    public BannerItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        flContainer = root.findViewById(R.id.flContainer);
        ivBanner = root.findViewById(R.id.ivBanner);
        ivShadow = root.findViewById(R.id.ivShadow);
        tvBannerTitle = root.findViewById(R.id.tvBannerTitle);
    }

    public CMPBannerData getBannerData() {
        return bannerData;
    }

    /**
     * Writes the title at once rather than waiting for a rebind. Passing null clears the title and
     * leaves the other views as they were.
     */
    public void setBannerData(CMPBannerData bannerData) {
        this.bannerData = bannerData;
        tvBannerTitle.setText(bannerData == null ? null : bannerData.getBannerTitle());
    }

    /**
     * Inflates banner_item with the app-wide default binding component. With attachToParent false,
     * parent only supplies layout parameters.
     */
    public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.banner_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}

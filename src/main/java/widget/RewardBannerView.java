package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorsatix.cardplus.tw.R;
import com.lorsatix.dlscore.components.button.DLSButton;

/** A banner of the rewards landing page: a background image, a text and a button. */
public class RewardBannerView extends FrameLayout {
    private final ImageView image;
    private final TextView text;
    private final DLSButton mDbsButton;

    public RewardBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_reward_banner, this, true);
        image = findViewById(R.id.banner_image);
        text = findViewById(R.id.banner_text);
        mDbsButton = findViewById(R.id.banner_button);
    }

    /** The image at url, or the placeholder while it loads and when there is no url. */
    public void loadImage(String url, int placeholderRes) {
        if (url == null || url.isEmpty()) {
            image.setImageResource(placeholderRes);
        } else {
            Glide.with(getContext()).load(url).placeholder(placeholderRes).into(image);
        }
    }

    public void setText(String value) {
        text.setText(value);
    }

    public void setButtonText(String value) {
        mDbsButton.setText(value);
    }

    public DLSButton getmDbsButton() {
        return mDbsButton;
    }
}

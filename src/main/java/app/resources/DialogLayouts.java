package app.resources;

import com.lorsatix.cardplus.tw.R;

/** The modal dialog's content layouts: text only, and text with an image. */
public final class DialogLayouts {
    public static final int textOnly = R.layout.modal_content_text;
    public static final int withImage = R.layout.modal_content_image;
}

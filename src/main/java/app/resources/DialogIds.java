package app.resources;

import com.lorsatix.cardplus.tw.R;

/** The view ids of the modal dialog's content layouts. */
public final class DialogIds {
    public static final int tv_modal_content = R.id.tv_modal_content;
    public static final int iv_modal_content = R.id.iv_modal_content;
}

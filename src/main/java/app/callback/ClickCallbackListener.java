package app.callback;

import android.view.View;

/**
 * A binding's click listener: hands each click to the binding's {@link ClickCallback} with the
 * source id the binding gave the listener, so one callback serves several views.
 */
public final class ClickCallbackListener implements View.OnClickListener {
    private final ClickCallback callback;
    private final int sourceId;

    public ClickCallbackListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}

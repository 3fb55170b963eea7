package app.keyboard.callback;

import android.view.View;

/** A view click passed on to a binding with the id of the expression it came from. */
public final class ClickListener implements View.OnClickListener {
    public interface Listener {
        void onClick(int sourceId, View callbackArg);
    }

    private final Listener listener;
    private final int sourceId;

    public ClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg) {
        listener.onClick(sourceId, callbackArg);
    }
}

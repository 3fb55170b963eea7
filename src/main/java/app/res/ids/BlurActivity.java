/*
 * Abstract activity base that reacts to the system closing its dialogs and to window focus coming
 * back. onCreate registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS and onDestroy unregisters
 * it. Each matching broadcast calls the subclass's dimmedApp, and regaining window focus calls
 * restore. The blur helpers set or clear a render effect on a given view group and do nothing
 * below API level S.
 */
package app.res.ids;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

public abstract class BlurActivity extends androidx.appcompat.app.AppCompatActivity {
    private final IntentFilter closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private final BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                dimmedApp();
            }
        }
    };

    public abstract void dimmedApp();
    public abstract void restore();

    public void doBlurScreen(ViewGroup contentView) {
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.S) {
            // Blur radius is 25 on both axes, and CLAMP repeats edge pixels instead of sampling
            // past the view's bounds.
            contentView.setRenderEffect(RenderEffect.createBlurEffect(25, 25, Shader.TileMode.CLAMP));
        }
    }

    public void restoreBlurScreen(ViewGroup contentView) {
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.S) {
            contentView.setRenderEffect(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
            // From Tiramisu on, RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to
            // this receiver.
            registerReceiver(closeDialogReceiver,closeDialogFilter,RECEIVER_NOT_EXPORTED);
        } else  {
            registerReceiver(closeDialogReceiver,closeDialogFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeDialogReceiver);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            restore();
        }
    }
}

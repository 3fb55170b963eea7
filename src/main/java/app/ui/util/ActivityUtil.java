/*
 * Activity helpers: finding the Activity behind a View's context chain, and measuring the status
 * bar height once, then caching it in a shared static field that later calls reuse.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

public class ActivityUtil {
  public static int statusBarHeight;

  public interface StatusBarHeightListener {
    void onStatusBarHeight(final int statusBarHeight);
  }

  public static void measureStatusBarHeight(final Activity activity, final StatusBarHeightListener statusBarHeightListener) {
    Rect rect = new Rect();
    Window window = activity.getWindow();
    // The measurement is posted to the content view's queue, so it runs on a later UI-thread pass
    // and the listener is called after this method has returned.
    window.findViewById(android.R.id.content).post(() -> computeStatusBarHeight(window, rect, activity, statusBarHeightListener));
  }

  public static Activity getActivity(View view) {
    Context context = view.getContext();
    // Unwraps base contexts one wrapper at a time; returns null when the chain ends at a
    // non-wrapper context without reaching an Activity.
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  private static void computeStatusBarHeight(Window window, Rect rect, Activity activity, StatusBarHeightListener statusBarHeightListener) {
    // Only the first measurement reads the window frame; a top of 0 or less falls back to UiUtil's
    // value. Once the field is nonzero, every activity reuses it.
    if (statusBarHeight == 0) {
      window.getDecorView().getWindowVisibleDisplayFrame(rect);
      statusBarHeight = rect.top;
    }
    if (statusBarHeight <= 0) {
      statusBarHeight = UiUtil.getStatusBarHeight(activity.getApplicationContext());
    }
    if (statusBarHeightListener != null) {
      statusBarHeightListener.onStatusBarHeight(statusBarHeight);
    }
  }
}

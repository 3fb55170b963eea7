package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import com.lorsatix.cardplus.tw.view.element.InputTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import testing.StandInBank;
import ui.otp.OtpView;

/**
 * The start command (build/start.sh): runs the app under Robolectric against the stand-in bank
 * server, opens the activity named by -Dstart.activity with the extras -Dstart.extras
 * ("key=value,...", typed as putTyped says), does the actions -Dstart.actions as a user would
 * ("tap:Text;type:view_id=text;done:view_id;back;allow;pick:file;otp:type;...": done presses the
 * keyboard's Done on a field, back the back key, allow the system's permission prompt's Allow; an
 * activity that the screen opens comes on top, and one that finishes returns its result), prints the
 * texts on the screen and writes a PNG of it to target/<activity>.png. It logs the data file's first
 * customer in unless -Dstart.login=false; -Dstart.fingerprint=true gives the phone a fingerprint
 * reader with one fingerprint enrolled.
 * Not a test: surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInBank.server();
        if (!"false".equals(System.getProperty("start.login"))) {
            StandInBank.loginDefaultCustomer();
        }
        if (Boolean.getBoolean("start.fingerprint")) {
            ShadowFingerprintManager reader = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
            reader.setIsHardwareDetected(true);
            reader.setDefaultFingerprints(1);
        }
        String name = System.getProperty("start.activity", "com.lorsatix.cardplus.tw.view.home.MainActivity");
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Intent intent = new Intent();
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) putTyped(intent, extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        Activity activity = Robolectric.buildActivity(type, intent.setClassName("com.lorsatix.cardplus.tw", name)).setup().get();
        settle();
        for (String action : System.getProperty("start.actions", "").split(";")) {
            if (action.startsWith("tap:")) {
                tap(find(top(activity), action.substring(4)), action.substring(4));
            } else if (action.startsWith("type:")) {
                String[] parts = action.substring(5).split("=", 2);
                View view = find(top(activity), parts[0]);
                EditText box = view instanceof InputTextView ? ((InputTextView) view).getEditText()
                        : view instanceof EditText ? (EditText) view
                        // The OTP dialog's boxes, as otp: types into them.
                        : view instanceof OtpView ? ((OtpView) view).getEditText() : null;
                if (box == null) throw new AssertionError("Nothing to type into: " + action);
                box.setText(parts[1]);
                // An input field's editing finishes with the keyboard's done key.
                if (view instanceof InputTextView) box.onEditorAction(EditorInfo.IME_ACTION_DONE);
            } else if (action.startsWith("done:")) {
                View view = find(top(activity), action.substring(5));
                if (!(view instanceof TextView)) throw new AssertionError("No field to finish: " + action);
                ((TextView) view).onEditorAction(EditorInfo.IME_ACTION_DONE);
            } else if (action.equals("back")) {
                activity.onBackPressed();
            } else if (action.equals("allow")) {
                // The screen's last permission request, granted; the result goes to the screen that asked.
                ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
                if (request == null) throw new AssertionError("No permission asked for: " + action);
                Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]); // each 0: PERMISSION_GRANTED
            } else if (action.startsWith("pick:")) {
                // The file or photo the screen asked the system's picker for.
                ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
                if (request == null) throw new AssertionError("Nothing asks for a file: " + action);
                Shadows.shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(action.substring(5)).getAbsoluteFile())));
            } else if (action.startsWith("otp:")) {
                // The code the bank sent by SMS for the transaction, typed into the OTP dialog.
                StandInBank.typeOtp(top(activity), StandInBank.server().lastOtp(action.substring(4)));
            }
            settle();
            activity = follow(activity);
        }
        View root = top(activity);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + (activity.isFinishing() ? "closed: " : "") + activity.getClass().getName());
        texts.forEach(text -> System.out.println(text));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/" + type.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen: " + png.getPath());
        Intent opened = Shadows.shadowOf(activity).peekNextStartedActivity();
        if (opened != null && opened.getComponent() != null) {
            System.out.println("== opened: " + opened.getComponent().getClassName());
        }
    }

    /** The activities under the one on top, the latest first. */
    private final Deque<Activity> below = new ArrayDeque<>();

    /**
     * The activity on top, as Android shows it: one that the app's own screen started opens over it;
     * one that finished hands its result to the one below, which is on top again.
     */
    private Activity follow(Activity activity) throws ClassNotFoundException {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        if (activity.isFinishing() && !below.isEmpty()) {
            Activity back = below.pop();
            Shadows.shadowOf(back).receiveResult(activity.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
            settle();
            return follow(back);
        }
        Intent next = shadow.peekNextStartedActivity();
        if (next == null || next.getComponent() == null || !next.getComponent().getPackageName().equals(activity.getPackageName())) {
            return activity;
        }
        shadow.getNextStartedActivity();
        below.push(activity);
        System.out.println("== opened: " + next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        settle();
        return follow(opened);
    }

    /** Lets answers from the server arrive and the screen update. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        StandInBank.await(() -> System.currentTimeMillis() > end);
    }

    /** The dialog on top, if one shows, else the activity's window. */
    private static View top(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /**
     * An extra in the type the activity reads: digits as an int (when they fit, without leading zeros:
     * card numbers and codes stay strings), true/false as a boolean, @type/name as that resource's id,
     * "text" (digits an activity reads as a string) and the rest as a string.
     */
    private static void putTyped(Intent intent, String key, String value) {
        if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
            intent.putExtra(key, value.substring(1, value.length() - 1));
        } else if (value.matches("0|-?[1-9][0-9]{0,9}") && Long.parseLong(value) == (int) Long.parseLong(value)) {
            intent.putExtra(key, (int) Long.parseLong(value));
        } else if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else if (value.matches("@[a-z]+/\\w+")) {
            intent.putExtra(key, RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(value.substring(1), null, "com.lorsatix.cardplus.tw"));
        } else {
            intent.putExtra(key, value);
        }
    }

    /**
     * Taps a view as a finger does: only a shown and enabled one; a field that takes focus gets it
     * first; a view that takes no clicks (a row's text) passes the tap to the row around it, and a row
     * of a list does the list's item click.
     */
    private static void tap(View view, String key) {
        if (view == null) throw new AssertionError("Nothing to tap: " + key);
        // An input field's tap lands on its text box.
        if (view instanceof InputTextView) view = ((InputTextView) view).getEditText();
        if (!view.isShown()) throw new AssertionError("Can't tap: " + key + " (not shown)");
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = view.getParent() instanceof AdapterView && !view.isClickable() ? (AdapterView<?>) view.getParent() : null;
        if (!view.isEnabled() || list != null && !list.isEnabled()) throw new AssertionError("Can't tap: " + key + " (disabled)");
        if (view.isFocusableInTouchMode() && !view.isFocused()) view.requestFocus();
        if (list == null) {
            view.performClick();
        } else {
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
    }

    /** A view by its id name, else by its text: a shown one first. */
    private static View find(View root, String key) {
        View shown = find(root, key, true);
        return shown != null ? shown : find(root, key, false);
    }

    private static View find(View view, String key, boolean shown) {
        if (shown && !view.isShown()) return null;
        if (view.getId() > 0 && key.equals(idName(view))) return view;
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key, shown);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) texts.add(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

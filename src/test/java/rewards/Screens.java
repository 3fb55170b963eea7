package rewards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsatix.android_rewards.ui.reward_summary.RewardsSummaryCardPlusActivity;
import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.home.MainActivity;

import java.io.FileReader;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testing.StandInBank;

/** Finds what the rewards screens show: a view by its text, in the top dialog or the activity. */
final class Screens {
    private Screens() {
    }

    static View root(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The first shown view whose text contains text, or null. */
    static TextView text(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return text(root(activity), text) != null;
    }

    static void tap(Activity activity, String text) {
        text(root(activity), text).performClick();
    }

    /** The first customer's rewards as the data file has them (tests share the server). */
    static JsonObject freshRewards() throws IOException {
        JsonObject fresh;
        try (FileReader file = new FileReader("stubs/bank-data.json")) {
            fresh = JsonParser.parseReader(file).getAsJsonObject().getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonObject("rewards");
        }
        StandInBank.server().data().getAsJsonArray("customers").get(0).getAsJsonObject().add("rewards", fresh);
        return fresh;
    }

    /** The card summary's billed tab, with the ways to the reward points. */
    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.EXTRA_GO_PAGE_TAG, "TabHome")).setup().get();
        StandInBank.await(() -> home.findViewById(R.id.billedRewardPoints) != null && home.findViewById(R.id.billedRewardPoints).isShown());
        return home;
    }

    /** The rewards landing as the app opens it: the billed tab's "Reward points". */
    static RewardsSummaryCardPlusActivity landing(MainActivity home) {
        home.findViewById(R.id.billedRewardPoints).performClick();
        return Robolectric.buildActivity(RewardsSummaryCardPlusActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }
}

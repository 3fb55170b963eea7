package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lorsatix.android_redeem.ui.redeem.InstaRedeemActivity;
import com.lorsatix.cardplus.tw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.StandInBank;

@RunWith(RobolectricTestRunner.class)
public class InstaRedeemTest {
    @Test
    public void oneTapOffsetsTheSpendingWithItsPoints() throws Exception {
        StandInBank.loginDefaultCustomer();
        JsonObject rewards = StandInBank.server().data().getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonObject("rewards");
        JsonObject bonus = rewards.getAsJsonArray("schemes").get(0).getAsJsonObject();
        bonus.addProperty("ptAmt", 52000);
        JsonObject spending = rewards.getAsJsonArray("spendings").get(0).getAsJsonObject();
        // Clearing the mark lets the spending be offset whatever an earlier test left in the
        // shared server data.
        spending.remove("redeemed");
        InstaRedeemActivity activity = Robolectric.buildActivity(InstaRedeemActivity.class, new Intent().putExtra("TXNID", "T0001")
                .setClassName("com.lorsatix.cardplus.tw", InstaRedeemActivity.class.getName())).setup().get();
        StandInBank.await(() -> Screens.shows(activity, "以紅利點數 50,000 點折抵"));
        assertTrue(Screens.shows(activity, "好好超市 NT$1,200"));
        activity.findViewById(R.id.insta_redeem_button).performClick();
        StandInBank.await(() -> Screens.shows(activity, "已折抵 NT$500"));
        // The offset uses 50,000 of the 52,000 points, so 52,000 − 50,000 = 2,000 remain on the
        // server.
        assertEquals(2000, bonus.get("ptAmt").getAsInt());
        assertTrue(spending.has("redeemed"));
    }
}

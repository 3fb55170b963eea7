/*
 * Tests the instance from RewardsManager.getInstance by running initialize with a launch bundle on
 * a Robolectric activity. Each test then checks the session and token it stores, the summary
 * activity it starts and whether applyScreenshotBlock sets the window's secure flag. The bundle
 * helper supplies the session, authorization and screenshot values that both tests read back. A
 * LaunchTarget turns the plain start into a start for result, and each test sets its own state
 * through initialize before reading it.
 */
package app.res.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.lorsatix.android_rewards.ui.reward_summary.RewardsSummaryCardPlusActivity;
import com.lorsatix.ccdt.shared.BaseApplication;

import launch.LaunchTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RewardsManagerTest {
    /**
     * Builds the extras that initialize reads: the session ID returned by getSessionId, the
     * authorization passed on to the started activity, and the flag that applyScreenshotBlock
     * follows.
     */
    private Bundle launchBundle(boolean screenshotDisabled) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionID", "S-1");
        bundle.putString("authorization", "Bearer t");
        bundle.putBoolean("screenshot_disabled", screenshotDisabled);
        return bundle;
    }

    @Test
    public void launchStoresTheSessionAndOpensTheSummaryForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardsManager manager = RewardsManager.getInstance();
        // The target carries the access token and request code 7; with LaunchMode.ACTIVITY the
        // summary is started for result, so the shadow records it with that code.
        manager.initialize(activity, launchBundle(true), new LaunchTarget("token", LaunchTarget.LaunchMode.ACTIVITY, 7));

        assertEquals("S-1", manager.getSessionId());
        assertEquals("token", manager.getAccessToken());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RewardsSummaryCardPlusActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        assertEquals("Bearer t", started.intent.getStringExtra("authorization"));

        // With screenshot_disabled true, FLAG_SECURE must be set; masking the flags isolates that
        // one bit.
        manager.applyScreenshotBlock(activity);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void withoutATargetTheSummaryStartsPlainAndScreenshotsFollowTheBundle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardsManager manager = RewardsManager.getInstance();
        // A null target takes the plain start, so the start is read with getNextStartedActivity
        // rather than the for-result variant.
        manager.initialize(activity, launchBundle(false), null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardsSummaryCardPlusActivity.class.getName(), started.getComponent().getClassName());
        manager.applyScreenshotBlock(activity);
        assertFalse((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
        // Two calls with the same application must return the very same component object.
        assertSame(manager.getComponent(application), manager.getComponent(application));
    }
}

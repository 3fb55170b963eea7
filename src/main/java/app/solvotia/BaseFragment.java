package app.solvotia;

import androidx.fragment.app.Fragment;

import com.lorsatix.android_redeem.api.mfeobserver.RedeemDeliveryman;

import app.events.TaggingEvent;

/**
 * Base of the redemption screens. An API error whose code says the session with the bank has
 * ended (M0003) is a relaunch error: the screen reports which API hit it and asks the host to
 * start the module again.
 */
public abstract class BaseFragment extends Fragment {
    public static final String SESSION_EXPIRED_CODE = "M0003";

    protected boolean isRelaunchError(String errorCode) {
        return SESSION_EXPIRED_CODE.equals(errorCode);
    }

    protected void onRelaunchError(String apiName) {
        TaggingEvent<String> event = new TaggingEvent<>();
        event.source = getClass().getSimpleName();
        event.target = "REDEEM_AA_TAGGING";
        event.action = "SESSION_TIMEOUT";
        event.dataType = String.class;
        event.data = apiName;
        RedeemDeliveryman.getInstance().deliverEmitter().onNext(event);
    }
}

package res;

import com.lorsatix.cardplus.tw.R;

/** The OTP view's styleable (R.styleable.OtpView) and the indexes of its attributes. */
public final class OtpStyleables {
    public static final int[] OTP_VIEW = R.styleable.OtpView;
    public static final int OTP_VIEW_OTP_LENGTH = R.styleable.OtpView_otpLength;
    public static final int OTP_VIEW_DISPLAY_OTP = R.styleable.OtpView_displayOTP;
}

/*
 * Exposes three view IDs from the generated R class as public static constants.
 */
package app.theme;

import com.lorsatix.cardplus.tw.R;

public final class ResourceIds {
    public static final int applicationPackageId = R.id.application_package;
    public static final int bulletTxtId = R.id.bullet_txt;
    public static final int commonPasswordEyeId = R.id.common_password_eye;
}

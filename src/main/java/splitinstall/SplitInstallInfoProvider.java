/*
 * Stores a Context and the package name it reports at construction, and creates one static dd.a_2
 * instance with the class name.
 */
package splitinstall;

import android.content.Context;

final class SplitInstallInfoProvider {
    private final Context context;
    private final String packageName;
    private static final dd.a_2 logger = new dd.a_2("SplitInstallInfoProvider");

    SplitInstallInfoProvider(Context context) {
        this.context = context;
        packageName = context.getPackageName();
    }

}

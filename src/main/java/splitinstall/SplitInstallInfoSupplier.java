/*
 * Each zza call takes an object from the wrapped a0_2, casts it to Context and returns a new
 * SplitInstallInfoProvider for it. Any other object causes a ClassCastException.
 */
package splitinstall;

import android.content.Context;

import dd.a0_2;

public final class SplitInstallInfoSupplier implements a0_2 {
    private final a0_2 delegate;

    @Override
    public final Object zza() {
        Context context = (Context) delegate.zza();
        return new SplitInstallInfoProvider(context);
    }

    public SplitInstallInfoSupplier(a0_2 delegate) {
        this.delegate = delegate;
    }
}

// Stand-in for the BR class of androidx data binding's adapters library, which no registry serves:
// the property id that stands for "every property of the object changed".
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}

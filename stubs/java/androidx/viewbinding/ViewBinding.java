// Stand-in for androidx view binding's ViewBinding, which no registry serves: what every binding
// class of a layout gives, its root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

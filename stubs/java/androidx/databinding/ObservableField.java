// Stand-in for androidx data binding's ObservableField, which no registry serves: one value whose
// observers are told when it is set to another value.
package androidx.databinding;

import androidx.databinding.library.baseAdapters.BR;

import java.util.Objects;

public class ObservableField<T> extends BaseObservable {
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        synchronized (this) {
            if (Objects.equals(this.value, value)) {
                return;
            }
            this.value = value;
        }
        notifyPropertyChanged(BR._all);
    }
}

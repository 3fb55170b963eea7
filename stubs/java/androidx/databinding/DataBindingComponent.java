// Stand-in for androidx data binding's DataBindingComponent, which no registry serves: the type a
// binding is created with. The app's bindings call no adapter through it, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}

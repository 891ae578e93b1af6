// Stand-in for androidx.databinding.DataBindingComponent (holder of binding adapters; the app
// passes none, so it is always null here).
package androidx.databinding;

public interface DataBindingComponent {
}

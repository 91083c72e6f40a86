// Stands in for the data-binding runtime (android.databinding.DataBindingComponent), which no
// registry serves. The app declares no instance binding adapters, so the component has no getters.
package android.databinding;

public interface DataBindingComponent {
}

// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime),
// which no registry serves here. Only the members the app calls, under their real names.
package androidx.databinding;

/**
 * The component that carries an app's BindingAdapter instances into its bindings. The data-binding
 * compiler generates its methods from the app's instance binding adapters; this app has none, so
 * it declares no methods.
 */
public interface DataBindingComponent {
}

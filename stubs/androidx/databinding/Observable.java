// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime),
// which no registry serves here. Only the members the app calls, under their real names.
package androidx.databinding;

/**
 * An object whose properties can be watched: a change of property {@code propertyId} (a BR id,
 * {@code BR._all} = 0 for all of them) is reported to each added callback.
 */
public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}

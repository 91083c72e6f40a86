// Stands in for the data-binding runtime (android.databinding.ObservableField), which no registry
// serves; written from what this app calls.
package android.databinding;

/** A value holder that notifies its callbacks when set to another object. */
public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

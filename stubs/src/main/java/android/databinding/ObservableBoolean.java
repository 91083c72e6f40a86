// Stands in for the data-binding runtime (android.databinding.ObservableBoolean), which no
// registry serves; written from what this app calls.
package android.databinding;

/** A boolean holder that notifies its callbacks when the value changes. */
public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

// Stands in for the data-binding runtime (android.databinding.ObservableInt), which no registry
// serves; written from what this app calls.
package android.databinding;

/** An int holder that notifies its callbacks when the value changes. */
public class ObservableInt extends BaseObservable {

    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

// Stands in for the data-binding runtime (android.databinding.adapters.ListenerUtil), which no
// registry serves; written from what this app calls.
package android.databinding.adapters;

import android.view.View;

public class ListenerUtil {

    /** Keeps listener in the view's tag listenerResourceId and returns the one kept there before. */
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T oldValue = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return oldValue;
    }
}

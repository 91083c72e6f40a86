/*
 * Pairs a display label with a no-argument callback that runs when that choice is picked from a
 * popup list.
 */
package com.pelviria.android.v3.fragment.dialog.choice;

public class ChoiceItem {
    public String label;

    public ItemCallback callback;

    public ChoiceItem(String label, ItemCallback callback) {
        this.callback = callback;
        this.label = label;
    }

    public interface ItemCallback {
        void invoke();
    }
}

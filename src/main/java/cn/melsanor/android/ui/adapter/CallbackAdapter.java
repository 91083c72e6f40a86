/*
 * Reports the item list to a DataCallback whenever BaseListAdapter signals a data change.
 */
package cn.melsanor.android.ui.adapter;

import java.util.List;

public class CallbackAdapter<T, D> extends ViewClassAdapter {
    DataCallback<D> callback;

    public CallbackAdapter(Class itemClass, List list, DataCallback<D> callback) {
        super(itemClass, list);
        this.callback = callback;
    }

    @Override
    protected void onDataChanged() {
        // Null during the super constructor's setItems, so the initial list is not reported.
        if (callback != null) {
            callback.onLoaded(this.getItems());
        }
    }

    public interface DataCallback<D> {

        void onLoaded(List<D> list);
    }
}

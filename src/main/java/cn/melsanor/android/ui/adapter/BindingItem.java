/*
 * Wraps one data-binding row view: inflate creates the binding, and the onBind variants fill it
 * for an item and position.
 */
package cn.melsanor.android.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BindingItem<T extends ViewDataBinding, D> {


    protected T binding;
    protected int position;

    public BindingItem() {
    }

    /**
     * Calls the abstract inflate from the constructor; the no-arg form instead leaves inflate to
     * the caller.
     */
    public BindingItem(LayoutInflater inflater, ViewGroup parent) {
        inflate(inflater, parent);
    }

    public View getRootView() {
        return binding.getRoot();
    }

    public abstract void inflate(LayoutInflater inflater, ViewGroup parent);

    public void onBind(Context context, D item, int position) {
    }

    public void onBind(Fragment fragment, Context context, D item, int position){

    }

    public void bindWithFragment(Fragment fragment, Context context, D item, int position){
        onBind(fragment, context, item, position);
        // Forces pending binding changes to apply now rather than on the next frame.
        executeBindings();
    }

    static public <H> H createInstance(Class<H> itemClass) {
        Object object = null;
        try {
            // Needs an accessible no-arg constructor; any failure is swallowed and null is
            // returned.
            object = itemClass.newInstance();
        } catch (Exception ex) {
        }
        return (H) object;
    }

    private void executeBindings() {
        binding.executePendingBindings();
    }
}

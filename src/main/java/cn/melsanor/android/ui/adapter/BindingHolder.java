/*
 * Pairs a row view's binding with onBind for data.
 */
package cn.melsanor.android.ui.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * @desc ViewHolder的Binding实现.
 */
public abstract class BindingHolder<V extends ViewDataBinding, Data> {

    private V binding;

    protected abstract V createBinding();

    public BindingHolder() {
        // createBinding runs inside this constructor, before subclass fields are initialized; the
        // root is then tagged with this holder so HolderAdapter can reuse it.
        binding = createBinding();
        getRootView().setTag(this);
    }

    public View getRootView() {
        return binding.getRoot();
    }

    public void bind(Data data) {
        onBind(data, binding);
    }

    protected abstract void onBind(Data data, V binding);

}

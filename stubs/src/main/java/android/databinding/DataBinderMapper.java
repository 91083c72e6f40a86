// Stands in for the data-binding runtime (android.databinding.DataBinderMapper), which no
// registry serves; the shape the committed DataBinderMapperImpl overrides.
package android.databinding;

import android.view.View;

/** Maps layout ids and root tags to the generated binding classes. */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}

// Stands in for the data-binding runtime (android.databinding.adapters.ViewBindingAdapter), which
// no registry serves; only the adapters this app's bindings call.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    /** android:onClick together with android:clickable: the listener, then the clickable flag. */
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}

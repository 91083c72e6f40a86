// Stands in for the data-binding runtime (android.databinding.adapters.ImageViewBindingAdapter),
// which no registry serves; only the adapter this app's bindings call.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}

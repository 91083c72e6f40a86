// Stands in for the data-binding runtime (android.databinding.adapters.Converters), which no
// registry serves; only the conversion this app's bindings call.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}

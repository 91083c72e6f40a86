// Stands in for the data-binding runtime (android.databinding.generated.callback.OnClickListener),
// which no registry serves; the shape the committed bindings use.
package android.databinding.generated.callback;

/** Forwards a click to the binding with the id of the expression that was clicked. */
public final class OnClickListener implements android.view.View.OnClickListener {

    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}

/*
 * Shows a cancelable info dialog with one message, taken either from a plain string or from a
 * string resource id given at construction. The base class inflates the layout and runs bindViews
 * while it is being constructed. onBeforeShow then fills in the text just before the view is added
 * to the fragment.
 */
package com.pelviria.android.v3.fragment.dialog.view;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.PelviriaFragment;

public class AlertInfoDialogView extends BaseDialogView {

    public AlertInfoDialogView(PelviriaFragment fragment, int msgResId) {
        super(fragment);
        messageResId = msgResId;
    }

    public AlertInfoDialogView(PelviriaFragment fragment, String msg) {
        super(fragment);
        messageText = msg;
    }

    public AlertInfoDialogView(PelviriaFragment fragment) {
        super(fragment);
    }

    /**
     * Declared without an initializer, so the value that bindViews assigns during the super
     * constructor is not overwritten when this subclass's field initializers run.
     */
    TextView messageView;

    int messageResId;
    String messageText;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert_info_view;
    }



    @Override
    protected void bindViews() {
        messageView = findViewById(R.id.contentText);
    }

    @Override
    protected void onBeforeShow() {
        // A non-empty messageText wins; otherwise the resource id is used, which stays 0 for the
        // String and fragment-only constructors.
        if (!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
        } else {
            messageView.setText(messageResId);
        }
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRightClick() {

    }




}

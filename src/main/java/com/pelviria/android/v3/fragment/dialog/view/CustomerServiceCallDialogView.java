/*
 * A cancelable confirmation dialog: the left button only dismisses it, and the right button asks
 * the hosting fragment to dial the hotline and then dismisses.
 */
package com.pelviria.android.v3.fragment.dialog.view;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.PelviriaFragment;

public class CustomerServiceCallDialogView extends BaseDialogView{


    public CustomerServiceCallDialogView(PelviriaFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_customer_service_call_view;
    }


    @Override
    protected void bindViews() {
        
    }

    @Override
    protected void onLeftClick() {
        dismiss();
    }

    @Override
    protected void onRightClick() {
        if (fragment != null){
            fragment.dialHotline();
        }
        dismiss();
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }
}

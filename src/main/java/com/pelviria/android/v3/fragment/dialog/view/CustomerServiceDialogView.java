/*
 * A customer-service chooser dialog whose left button dismisses it and opens the fragment's online
 * service, while the right button dismisses it and calls the caller's CallListener. Each action
 * logs an analytics event tagged with the dialog tag. During construction, bindViews registers a
 * ConfigManager listener that swaps both icons for VIP versions when the CustomerService value has
 * ifVip set.
 */
package com.pelviria.android.v3.fragment.dialog.view;

import android.widget.ImageView;

import com.pelviria.R;
import com.pelviria.android.config.ConfigManager;
import com.pelviria.android.config.model.CustomerService;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import cn.melsanor.android.core.helper.ClickUtil;

public class CustomerServiceDialogView extends BaseDialogView {

    ImageView customerImage;
    ImageView callImage;

    private CallListener listener;
    /**
     * Assigned after super returns, so it is still null inside bindViews; only the click handlers
     * read it.
     */
    private String tag;

    public CustomerServiceDialogView(PelviriaFragment fragment, String dialogTag) {
        super(fragment);
        tag = dialogTag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_customer_service_view;
    }

    @Override
    protected void bindViews() {
        customerImage = findViewById(R.id.customer_img);
        callImage = findViewById(R.id.customer_call_img);

        ConfigManager.registerListener(value -> {
            // The value is cast to CustomerService, so this listener relies on ConfigManager
            // delivering that type.
            if(value != null && ((CustomerService) value).ifVip){
                customerImage.setImageResource(R.drawable.icon_popup_service_online_vip);
                callImage.setImageResource(R.drawable.icon_popup_service_phone_vip);
            }
        });
    }

    @Override
    protected void onLeftClick() {
        if (ClickUtil.isClickAllowed()) {
            dismiss();
            fragment.openUdeskService();
            AnalyticsEvents.trackServiceOverlayClick("在线客服",tag);
        }
    }

    @Override
    protected void onRightClick() {
        // Without a listener the right tap does nothing at all, not even dismiss.
        if (ClickUtil.isClickAllowed() && listener!= null){
            dismiss();
            listener.onCall();
            AnalyticsEvents.trackServiceOverlayClick("拨打电话",tag);
        }
    }

    @Override
    protected boolean isCancelable() {
        // Records a cancel event every time this is called; the result is always true.
        AnalyticsEvents.trackServiceOverlayClick("取消",tag);
        return true;
    }


    public void setClickListener(CallListener listener){
        this.listener = listener;
    }


    public interface CallListener{
        void onCall();
    }
}

/*
 * A general two-button dialog view with a title, optional content text, an optional custom content
 * view and a close control, hosted by a PelviriaRedirectFragment under a tag. Every constructor
 * inflates and wires the views, and the fragment constructor also stores the fragment and tag that
 * dismiss uses. Button taps go through ClickUtil.isClickAllowed to a caller-set ClickListener. The
 * close control dismisses without notifying the listener. Callers fill in text with the setters
 * after construction.
 */
package com.pelviria.android.v3.fragment.dialog.view;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;
import com.pelviria.R;
import com.pelviria.android.v3.fragment.internal.PelviriaRedirectFragment;

public class CommonDialogView extends FrameLayout implements View.OnClickListener {

    ClickListener listener;

    TextView titleText;
    TextView contentText;
    TextView leftButton;
    TextView rightButton;
    View closeButton;
    View footerView;
    FrameLayout contentContainer;

    private PelviriaRedirectFragment redirectFragment;
    private String dialogTag;

    public CommonDialogView(PelviriaRedirectFragment redirectFragment, String dialogTag){
        // Delegates to the context constructor, so the views already exist before the fragment and
        // tag are stored.
        this(redirectFragment.getContext());
        this.redirectFragment = redirectFragment;
        this.dialogTag = dialogTag;
    }

    public CommonDialogView(Context context) {
        super(context);
        initViews();
    }

    public CommonDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommonDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews(){
        inflate(getContext(), R.layout.dialog_common_view,this);
        titleText = findViewById(R.id.dialog_common_title);
        contentText = findViewById(R.id.dialog_common_des);
        leftButton = findViewById(R.id.btnLeft);
        rightButton = findViewById(R.id.btnRight);
        closeButton = findViewById(R.id.dialog_common_close);
        contentContainer = findViewById(R.id.dialog_common_content);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnLeft:
                onLeftClick();
                break;
            case R.id.btnRight:
                onRightClick();
                break;
            case R.id.dialog_common_close:
                onCloseClick();
                break;
            default: break;
        }
    }

    /**
     * Works only after the fragment constructor; the context-only constructors leave
     * redirectFragment null.
     */
    public void dismiss() {
        redirectFragment.removePromptViewsByTag(dialogTag);
    }

    public void onLeftClick(){
        // Both ClickUtil.isClickAllowed and a set listener are needed; if either fails, the tap
        // does nothing.
        if (ClickUtil.isClickAllowed() && listener != null) {
            listener.onLeftClick();
        }
    }

    public void onRightClick(){
        if (ClickUtil.isClickAllowed() && listener != null) {
            listener.onRightClick();
        }
    }

    public void onCloseClick(){
        // Closes without calling the listener, whose interface has no close callback.
        dismiss();
    }

    public void setClickListener(ClickListener listener){
        this.listener = listener;
    }

    public void setTitleText(String textString){
        titleText.setText(textString);
    }

    public void setLeftText(Spanned spanned){
        leftButton.setText(spanned);
    }

    public void setRightText(Spanned spanned){
        rightButton.setText(spanned);
    }

    public void setContentText(Spanned spanned){
        // Null or empty text leaves the view's visibility as it was, so text shown earlier is not
        // hidden again by a later empty call.
        if (!TextUtils.isEmpty(spanned)){
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(spanned);
        }
    }

    public void hideClose(){
        // INVISIBLE rather than GONE keeps the close control's space in the layout.
        closeButton.setVisibility(View.INVISIBLE);
    }

    public void setContent(View view){
        // Appends to any views already in the container, so calling this twice stacks two
        // children.
        contentContainer.addView(view);
    }


    public interface ClickListener{
        void onLeftClick();
        void onRightClick();
    }
}

/*
 * Shows a panel with a number and a gradient button. The fragment fills the number through
 * setMedeNumber and the button through bindButton. setData makes a button tap call the fragment's
 * sign-in handler and then send an analytics event with the number currently shown. The signedIn
 * flag is only stored and returned through its accessors.
 */
package com.pelviria.android.v3.fragment.find.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.find.FindFragment;
import com.pelviria.android.view.GradientButton;

public class MyLimiView extends FrameLayout {
    public TextView numberView;
    public GradientButton button;

    /**
     * The flag defaults to false and changes only through setSignin.
     */
    public boolean signedIn = false;

    public MyLimiView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MyLimiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyLimiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GradientButton getBtn() {return button;}

    public void initView() {
        View view = UiUtils.inflateView(R.layout.view_my_limi);
        numberView = view.findViewById(R.id.tv_wo_de_number);
        button = view.findViewById(R.id.btn);
        addView(view);
    }

    public void setMedeNumber(String amount) {
        numberView.setText(amount);
    }


    public void bindButton(final String btnStr, final int buttonType) {
        button.setButtonType(buttonType);
        // Four spaces on each side widen the button around its label, so "Sign" becomes "    Sign
        // ".
        button.setText("    " + btnStr + "    ");
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void setSignin(boolean signedIn) {
        this.signedIn = signedIn;
    }

    public void setData(final FindFragment fragment) {
        // The click is wired only if the layout supplied a view with id btn.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    fragment.onSignInClick();

                    // The event carries the text currently in numberView, read after onSignInClick
                    // has run. If numberView is null, it sends "0" instead.
                    AnalyticsEvents.trackDiscoverLixingSignInClick(numberView == null ? "0" : numberView.getText().toString());
                }
            });
        }
    }
}

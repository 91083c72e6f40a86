package com.pelviria.android.v3.fragment.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.PelviriaFragment;

/**
 * Sign-in view that is added into a PelviriaFragment through addDialogView. Both of its buttons
 * remove it again using its own getTag().
 */
public class SignInDialogView extends FrameLayout {

    ImageView closeButton, confirmImage;

    TextView  codeText ;

    PelviriaFragment fragment;

    public String countryCode, phone,actionTag;

    public SignInDialogView(Context context) {
        super(context);
        initView();
    }

    public SignInDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SignInDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from every constructor. It inflates the layout and adds it as the only child.
     */
    public void initView() {
        View mainView = UiUtils.inflateView(R.layout.dialog_signin);
        closeButton = (ImageView)mainView.findViewById(R.id.btnClose);
        codeText = (TextView) mainView.findViewById(R.id.text2);
        confirmImage = (ImageView) mainView.findViewById(R.id.iv_image);
        addView(mainView);
    }

    /**
     * Must be called before addToFragment, because that method does nothing while no fragment is
     * bound.
     */
    public void bind(final PelviriaFragment fragment, String countryCode, String phone,final String actionTag) {
        this.fragment = fragment;
        this.countryCode = countryCode;
        this.phone = phone;
        this.actionTag = actionTag;
        // A null country code shows "+0".
        codeText.setText("+" + ((countryCode == null) ? 0 : countryCode));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.removePromptViewsByKey(SignInDialogView.this.getTag());
            }
        });

        confirmImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.removePromptViewsByKey(SignInDialogView.this.getTag());
                // Assumes the bound fragment's activity is a PelviriaHomeActivity, or the cast
                // throws. The action runs on that activity's current fragment, which need not be
                // the bound one. The analytics event is sent only when the action runs.
                if (((PelviriaHomeActivity) (fragment.getActivity())).getCurrentFragment() instanceof PelviriaFragment) {
                    ((PelviriaFragment) ((PelviriaHomeActivity) (fragment.getActivity())).getCurrentFragment()).openUrl(actionTag);
                    AnalyticsEvents.trackSignExchangeButtonClick(1);
                }
            }
        });
    }

    public void addToFragment(String tag) {
        // Nothing is added when no fragment is bound or the fragment is detached.
        if (fragment != null && !fragment.isDetached()) {
            fragment.addPromptView(this, tag);
        }
    }
}

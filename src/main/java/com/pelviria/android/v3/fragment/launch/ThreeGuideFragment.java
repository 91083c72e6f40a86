/*
 * Shows the last guide page, which has two buttons instead of an animated image. Both buttons call
 * back into this fragment's onClick, which forwards See and Get to the GuideActionListener set by
 * the host. The host must call setGuideListener before any click matters. startAnimation only
 * calls refreshButtons, which calls the empty stopAnimation, so this page shows no animation.
 */
package com.pelviria.android.v3.fragment.launch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelviria.R;

public class ThreeGuideFragment extends GuideBaseFragment implements View.OnClickListener {

    public interface GuideActionListener {
        void onSeeClicked();
        void onGetClicked();
    }

    private static final String TAG = "ThreeGuideFragment";
    private GuideActionListener listener;

    private ViewGroup buttonContainer;
    private Button seeButton;
    private Button getButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guid_three;
    }

    @Override
    protected void initViews() {
        // Both buttons are looked up inside the button container, not the whole root view.
        buttonContainer = (ViewGroup)rootView.findViewById(R.id.guide_button_container);
        seeButton = (Button) buttonContainer.findViewById(R.id.guide_button_see);
        getButton = (Button) buttonContainer.findViewById(R.id.guide_button_get);
        seeButton.setOnClickListener(this);
        getButton.setOnClickListener(this);
        refreshButtons();
    }

    private void refreshButtons() {
        stopAnimation();
    }


    @Override
    public void startAnimation() {
        refreshButtons();
    }

    @Override
    public void stopAnimation() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setGuideListener(GuideActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id. With no listener set, clicks do nothing, and any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.guide_button_see:
                if (listener != null) {
                    listener.onSeeClicked();
                }
                break;
            case R.id.guide_button_get:
                if (listener != null) {
                    listener.onGetClicked();
                }
                break;
            default:
                break;
        }
    }
}

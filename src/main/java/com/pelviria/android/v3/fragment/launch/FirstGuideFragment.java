/*
 * Shows the first guide page: initViews sizes its single image through setupImageLayout, and the
 * slide-in animation is restarted on that image whenever the page is selected.
 */
package com.pelviria.android.v3.fragment.launch;

import android.widget.ImageView;

import com.pelviria.R;

public class FirstGuideFragment extends GuideBaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guid_first;
    }

    @Override
    protected void initViews() {
        scaleImage = (ImageView) rootView.findViewById(R.id.text_first_scale);
        setupImageLayout(scaleImage);
    }

    @Override
    public void startAnimation() {
        // Clears any slide still running first, so each selection restarts it from the screen
        // edge.
        stopAnimation();
        scaleImage.startAnimation(slideAnimation);
    }

    @Override
    public void stopAnimation() {

        if (scaleImage != null) {
            scaleImage.clearAnimation();
        }
    }
}

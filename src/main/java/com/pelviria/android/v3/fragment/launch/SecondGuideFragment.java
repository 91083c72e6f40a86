/*
 * Shows the second guide page. initViews sizes its one image with setupImageLayout, and
 * startAnimation and stopAnimation run or clear the shared slide animation on that image.
 */
package com.pelviria.android.v3.fragment.launch;

import android.widget.ImageView;

import com.pelviria.R;

public class SecondGuideFragment extends GuideBaseFragment {

    private static final String TAG = "SecondGuideFragment";
    private ImageView scaleImage2;
    private ImageView extraImage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guid_second;
    }

    @Override
    protected void initViews() {
        scaleImage2 = (ImageView) rootView.findViewById(R.id.text_second_scale);
        setupImageLayout(scaleImage2);
    }

    @Override
    public void startAnimation() {
        // scaleImage2 is null until initViews runs, so calls made before the view exists do
        // nothing.
        if(scaleImage2 != null) {
            scaleImage2.startAnimation(slideAnimation);
        }
    }

    @Override
    public void stopAnimation() {
        if(scaleImage2 != null) {
            scaleImage2.clearAnimation();
        }
    }
}

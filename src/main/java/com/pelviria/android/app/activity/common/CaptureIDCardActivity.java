package com.pelviria.android.app.activity.common;

import com.pelviria.R;

/**
 * Takes the photos of the ID card's front and back (front.jpg, back.jpg) and returns their paths
 * as "idCardFront" and "idCardBack".
 */
public class CaptureIDCardActivity extends CaptureHandHeldActivity {

    @Override
    protected String[] getResultKeys() {
        return new String[]{"idCardFront", "idCardBack"};
    }

    @Override
    protected String[] getFileNames() {
        return new String[]{"front.jpg", "back.jpg"};
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_activity_capture_id_card;
    }
}

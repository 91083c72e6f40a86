/*
 * Runs a three-step identity photo capture. Steps 1 and 2 load child fragments into this
 * fragment's own view, and those children call captureIdCard and captureHandHeld on this parent.
 * After the camera permission is granted, those methods launch a camera activity. onActivityResult
 * stores the returned image paths and moves the step forward or back. Step 3 receives all three
 * paths as arguments. The step field and the three path fields are the shared state, and showStep
 * needs getCurrentView to exist, so the first setStep call comes after super.onActivityCreated.
 */
package com.pelviria.android.v3.fragment.mine.account.security.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.activity.ApiPermitActivity;

import com.pelviria.R;
import com.pelviria.android.app.activity.common.CaptureHandHeldActivity;
import com.pelviria.android.app.activity.common.CaptureIDCardActivity;
import com.pelviria.android.v3.fragment.PelviriaFragment;

public class CaptureFragment extends PelviriaFragment {

    private static final String TAG = "CaptureFragment";

    /**
     * These two codes tell onActivityResult which camera activity returned, so they must stay
     * distinct.
     */
    private static final int ID_CARD_REQUEST_CODE = 101;
    private static final int HAND_HELD_REQUEST_CODE = 102;

    /**
     * Starts at 0 so that the first setStep(1) differs from it and loads step 1; only values 1 to
     * 3 select a child fragment.
     */
    private int step = 0;

    /**
     * Front and back come from the ID card activity and hand-held from the second activity; all
     * three are handed to step 3 together.
     */
    private String frontImagePath, backImagePath, handHeldImagePath;
    

    
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }


    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.capture_verify);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        // The container itself is the content, because the step fragments are loaded into the
        // current view's id rather than inflated here.
        return getContentContainer();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getCurrentView().setBackgroundColor(getResColor(R.color.page_background_light_gray));
        // Because step is still 0, this call always passes the change check and shows step 1.
        setStep(1);
    }

    private void showStep() {
        // Each case replaces the root child fragment in the current view; any other step value
        // leaves the shown fragment as it is.
        switch (step) {
            case 1:
                loadRootFragment(getCurrentView().getId(), new CaptureStep1Fragment(), false, false);
                break;
            case 2:
                loadRootFragment(getCurrentView().getId(), new CaptureStep2Fragment(), false, false);
                break;
            case 3:
                CaptureStep3Fragment fragment = new CaptureStep3Fragment();
                // A path is null if the activity's result lacked that extra; step 3 checks all
                // three before uploading.
                fragment.setArguments(CaptureStep3Fragment.createArguments(frontImagePath, backImagePath, handHeldImagePath));
                loadRootFragment(getCurrentView().getId(), fragment, false, false);
                break;
        }
    }

    /**
     * Setting the current step again does nothing, so a cancelled capture on step 1 does not
     * reload step 1. A real change updates the field at once, but the fragment swap is passed to
     * runWhenVisible rather than run directly.
     */
    public void setStep(int step) {
        if (this.step != step) {
            this.step = step;
            runWhenVisible(new Runnable() {
                @Override
                public void run() {
                    showStep();
                }
            });
        }
    }

    /**
     * The host activity must be an ApiPermitActivity or the cast throws. Request code 5 asks for
     * the camera permission; if it is granted the ID card camera opens, and if it is refused a
     * prompt is shown instead.
     */
    public final void captureIdCard() {
        ((ApiPermitActivity) getActivity()).requestPermission(5, Manifest.permission.CAMERA, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getActivity(), CaptureIDCardActivity.class);
                startActivityForResult(intent, ID_CARD_REQUEST_CODE);
            }
        }, new Runnable() {
            @Override
            public void run() {
                showPromptRes(R.string.need_permit);
            }
        });
    }

    /**
     * Same permission flow as captureIdCard, but it opens the hand-held camera activity with its
     * own request code.
     */
    public final void captureHandHeld() {
        ((ApiPermitActivity) getActivity()).requestPermission(5, Manifest.permission.CAMERA, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getActivity(), CaptureHandHeldActivity.class);
                startActivityForResult(intent, HAND_HELD_REQUEST_CODE);
            }
        }, new Runnable() {
            @Override
            public void run() {
                showPromptRes(R.string.need_permit);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        logDebug(TAG, "onActivityResult: " + requestCode + " " +resultCode + " " +  data);
        // For example, an ID card result with RESULT_OK and data stores both paths and goes to
        // step 2. A cancel, or null data, sets step 1 again. A hand-held result with RESULT_OK
        // goes to step 3; otherwise it returns to step 2. Any other request code is ignored.
        if (requestCode == ID_CARD_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                frontImagePath = data.getStringExtra("idCardFront");
                backImagePath = data.getStringExtra("idCardBack");
                setStep( 2);
            } else {
                setStep( 1);
            }
        } else if (requestCode == HAND_HELD_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                handHeldImagePath = data.getStringExtra("handHeld");
                setStep(3);
            } else {
                setStep(2);
            }
        }
    }
}

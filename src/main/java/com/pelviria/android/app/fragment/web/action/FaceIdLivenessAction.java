/*
 * Bridges web-page requests to a face liveness dialog. The dialog is created on the first call and
 * kept in a field, so later calls reuse the same instance. Before acting, every call hands it the
 * fragment, that fragment's activity and a main-looper handler. The JSON "action" value then
 * chooses between showing the dialog, closing it normally, and closing it with an error message.
 */
package com.pelviria.android.app.fragment.web.action;

import android.os.Handler;
import android.os.Looper;

import com.pelviria.R;
import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.v3.fragment.dialog.FaceIDLivenessDialog;

import cn.melsanor.android.core.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别与 H5 的交互
 */
public class FaceIdLivenessAction extends JSActionBase {

    private static final String FACE_ID_LOG_TAG = "FaceIDLiveness";

    /**
     * Created lazily and never cleared in this class, so later open and close requests reach the
     * same object.
     */
    private FaceIDLivenessDialog faceIdDialog;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public FaceIdLivenessAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        LogUtil.log(FACE_ID_LOG_TAG, "action:  data = " + data);
        if (faceIdDialog == null) {
            if (fragment == null) {
                return;
            }
            faceIdDialog = FaceIDLivenessDialog.newInstance(JSAwareWebViewFragment.getResString(R.string.msg_on_processing));
        }
        if (faceIdDialog == null || fragment == null) {
            return;
        }
        faceIdDialog.setDependencies(fragment, fragment.getActivity(), mainHandler);
        try {
            String action = data.getString("action");
            if (action.equals("faceIDLivenessOpen")) { //开启人脸识别
                GesturePasswordGuard.getInstance().setSkipCheck();
                // The gesture-password skip flag is already set by the time the dialog is shown.
                faceIdDialog.showAllowingStateLoss(fragment.getActivity().getSupportFragmentManager(), "dialogFragment");
            } else if (action.equals("faceIDLivenessClose")) { //关闭人脸识别
                // Passes -1 for a normal close; both error paths pass a string resource id
                // instead.
                faceIdDialog.closeDialog(-1);
            } else { //action不匹配
                faceIdDialog.closeDialog(R.string.liveness_dialog_error_close);
            }
        } catch (JSONException e) {
            // A missing action key lands here and closes the dialog with the same error message as
            // an unrecognised action.
            faceIdDialog.closeDialog(R.string.liveness_dialog_error_close);
        }
    }
}

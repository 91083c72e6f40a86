/*
 * Shows a non-cancellable loading dialog that runs face-liveness detection and hands the result to
 * a web page. setDependencies must be called before the dialog starts, because the background
 * license check needs the context and handler it sets. On each onStart the chain runs: a worker
 * thread fetches a license, then the handler thread requests the camera permission, then
 * startLiveness launches detection. The result callback Base64-encodes the images on another
 * worker thread and builds a JSON string. The handler thread then passes that string to the page's
 * JavaScript bridge and arms a 20-second timeout. Every failure path ends in closeDialog, which
 * may post a toast and then dismisses.
 */
package com.pelviria.android.v3.fragment.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.core.util.NetworkUtil;

import com.google.gson.JsonObject;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessDetector;
import com.pelviria.R;
import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.util.CommonUtil;

import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class FaceIDLivenessDialog extends DialogFragment implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = "FaceIDLivenessDialog";
    private TextView textView;
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_CLOSEABLE = "closeable";
    private Context mContext;
    private Handler handler;
    /**
     * Base64 strings of the two captured images, reset to "" at the start of each result so values
     * from an earlier run cannot leak into a new upload.
     */
    private String mImageBest = "";
    private String mImageEnv = "";
    private static final int REQUEST_CAMERA_CODE = 1000;

    /**
     * The web-view fragment plays two roles: it runs the upload script and it supplies toast text
     * for closeDialog codes.
     */
    private JSAwareWebViewFragment mContextJS;
    /**
     * Set to false by every show path and to true by both dismiss paths, so isDismissed reflects
     * the last show or dismiss call.
     */
    private boolean dismissed = false;
    private String mJsonParam;
    private String mDelta;
    /**
     * Kept as a field so the posted toast Runnable can read it; the Runnable shows whatever the
     * most recent closeDialog stored by the time it runs.
     */
    private String toastMessage = "";

    /**
     * Defaults closeable to true.
     */
    public static FaceIDLivenessDialog newInstance(String message) {
        return newInstance(message, true);
    }

    /**
     * Call before showing: checkNetworkLicense only logs and stops when mContext or handler is
     * null, and then the dialog stays open.
     */
    public void setDependencies(JSAwareWebViewFragment contextJS, Context activity, Handler handler) {
        mContext = activity;
        mContextJS = contextJS;
        this.handler = handler;
    }

    /**
     * The message and flag go into the arguments Bundle, which survives fragment recreation, and
     * setCancelable(false) stops the back key from closing the dialog.
     */
    public static FaceIDLivenessDialog newInstance(String message, boolean closeable) {
        Bundle a = new Bundle(1);
        a.putString(KEY_MESSAGE, message);
        a.putBoolean(KEY_CLOSEABLE, closeable);
        FaceIDLivenessDialog d = new FaceIDLivenessDialog();
        d.setArguments(a);
        d.setCancelable(false);
        return d;
    }

    /**
     * Once the view exists the text changes directly; before that the new message is stored in the
     * arguments, so onCreateView picks it up.
     */
    public void setMessage(String msg) {
        if (textView != null) {
            textView.setText(msg);
        }
        else if (getArguments() != null) {
            getArguments().putString(KEY_MESSAGE, msg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, R.style.BaseDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_loading_dialog_for_faceid_liveness, container, false);
        textView = view.findViewById(R.id.textView_faceid_liveness);
        // A null message, from missing arguments or a missing key, falls back to "Loading...".
        String message = getMessage();
        if (message != null) {
            textView.setText(message);
        }
        else {
            textView.setText("Loading...");
        }
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private String getMessage() {
        return getArguments() != null ? getArguments().getString(KEY_MESSAGE) : null;
    }

    /**
     * The flag is true when arguments exist but lack the key, and false when there are no
     * arguments at all.
     */
    private boolean isCloseable() {
        return getArguments() != null ? getArguments().getBoolean(KEY_CLOSEABLE, true) : false;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void showDeferred(final FragmentManager manager, final String tag) {
        // new Handler() binds to the calling thread's Looper, so show runs on a later turn of that
        // loop instead of inside the current call.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                show(manager, tag);
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        dismissed = false;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        dismissed = false;
        return super.show(transaction, tag);
    }

    /**
     * Removes any fragment already under the same tag, so one dialog per tag remains;
     * commitAllowingStateLoss lets this run even after the host saved its state.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        LogUtil.debug(TAG, "showAllowingStateLoss: run");

        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        if (manager.findFragmentByTag(tag) != null) {
            fragmentTransaction.remove(manager.findFragmentByTag(tag));
        }

        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
        dismissed = false;

    }

    @Override
    public void onStart() {
        LogUtil.debug(TAG, "onStart: run");
        super.onStart();
        // onStart runs every time the fragment becomes started, so returning to the screen
        // restarts the whole license, permission and detection chain.
        checkNetworkLicense();
    }

    private void onLicenseReady() {
        //开始活体检测
        requestCameraPerm();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        dismissed = true;
    }

    @Override
    public void dismissAllowingStateLoss() {
        // When the fragment is not attached there is nothing to dismiss, but the flag is still set
        // so callers see the dialog as closed.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
        dismissed = true;
    }

    /**
     * Any exception thrown while dismissing is logged and swallowed.
     */
    public void dismissSafely() {
        try {
            dismissAllowingStateLoss();
        }
        catch (Exception e) {
            LogUtil.debug("LoadingDialogFragment", e.toString());
        }
    }

    /**
     * The child fragment manager ties the dialog to the given fragment; nothing happens if that
     * fragment is not added.
     */
    public void showInFragment(Fragment fragment, String dialogTag) {
        if (fragment.isAdded()) {
            showAllowingStateLoss(fragment.getChildFragmentManager(), dialogTag);
        }
    }

    /**
     * 根据code编码获取codemsg是否为TextUtil.isempt(codemsg)，如果不为空则展示toast。
     * 如果codemsg为空则不显示toast
     *
     * @param code
     */
    public void closeDialog(int code) {
        // -2 (from scheduleTimeout) and -1 close without a toast; any other code is a string
        // resource id, such as R.string.msg_on_no_network, and the toast text is whatever
        // mContextJS returns for it.
        if (code == -2 || code == -1) {
        }
        else if (mContextJS != null && mContext != null) {
            String msg = mContextJS.getMessageByCode(code);
            toastMessage = msg;
            // An empty message shows no toast; the toast is posted to the handler because callers
            // include the worker threads of the license check and the result processing.
            if (!TextUtils.isEmpty(msg) && handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CoreUtils.getContext(), toastMessage, Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "run: Toast.makeText(CoreUtils.getApplicationContext(),msg,Toast.LENGTH_SHORT).show();");
                    }
                });
            }
        }
        LogUtil.debug(TAG, "closeDialog: end");
        dismissAllowingStateLoss();
    }


    /**
     * Once the upload script has run, if nothing else closes the dialog within 20000 ms (20 s),
     * closeDialog(-2) dismisses it silently.
     */
    private void scheduleTimeout() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    closeDialog(-2);
                }
            }, 20000);
        }
    }

    /**
     * 开始活体检测
     */
    private void startLiveness() {
        LogUtil.info("开始活体检查");

        // The callback passed here has two methods: onLivenessResult(Intent) receives the
        // detection result and onLivenessCancel() runs when detection is cancelled.
        LivenessDetector.getInstance().startLiveness(getActivity(), new LivenessDetector.LivenessCallback() {

            @Override
            public void onLivenessResult(final Intent data) {
                LogUtil.debug(TAG, "onLivenessResult:  run");
                if (data == null) {
                    Log.d(TAG, "onLivenessResult: data==null");
                    closeDialog(R.string.liveness_dialog_error_close);
                }
                else {
                    // Image extraction and Base64 encoding run on a new thread, off the thread
                    // that delivered the result.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            Bundle bundle = data.getExtras();
                            mDelta = bundle.getString("delta");
                            // The map is keyed by "image_best" and "image_env"; a missing map
                            // means detection failed.
                            Map<String, byte[]> images = (Map<String, byte[]>) bundle.getSerializable("images");
                            if (images == null) {
                                Log.d(TAG, "run: images==null");
                                //检测异常。
                                closeDialog(R.string.liveness_dialog_error_close);
                            }
                            else {
                                mImageBest = "";
                                mImageEnv = "";
                                //有bestimage
                                if (images.containsKey("image_best")) {
                                    byte[] imageBestByte = images.get("image_best");
                                    if (imageBestByte != null && imageBestByte.length > 0) {
                                        mImageBest = CommonUtil.encodeBase64(imageBestByte);
                                    }
                                    else {
                                        Log.d(TAG, "run: image_best不存在");
                                        //不存在。
                                        closeDialog(R.string.liveness_dialog_error_close);
                                        return;

                                    }
                                }

                                //有envimage

                                if (images.containsKey("image_env")) {
                                    byte[] imageEnvByte = images.get("image_env");
                                    if (imageEnvByte != null && imageEnvByte.length > 0) {
                                        mImageEnv = CommonUtil.encodeBase64(imageEnvByte);
                                    }
                                    else {
                                        Log.d(TAG, "run: image_env图片不存在");
                                        //不存在。
                                        closeDialog(R.string.liveness_dialog_error_close);
                                        return;
                                    }
                                }
                                // Produces, for example,
                                // {"imageBest":"<base64>","imageEnv":"<base64>","delta":"<delta>"}.
                                mJsonParam = buildJsonParam(mImageBest, mImageEnv, mDelta);
                                LogUtil.debug(TAG, "活体检查结果：" + mJsonParam);
                                LogUtil.debug(TAG, "onLivenessResult: imageBest=" + mImageBest);
                                LogUtil.debug(TAG, "onLivenessResult: imageEnv=" + mImageEnv);
                                LogUtil.debug(TAG, "onLivenessResult: delta=" + mDelta);
                                LogUtil.debug(TAG, "onLivenessResult: jsonParam=" + mJsonParam);

                                // All four values must be non-empty, so a result missing either
                                // image key or the delta ends here with the error message.
                                if (TextUtils.isEmpty(mDelta) || TextUtils.isEmpty(mImageBest) || TextUtils.isEmpty(
                                        mImageEnv) || TextUtils.isEmpty(mJsonParam)) {
                                    LogUtil.debug(TAG,
                                            "run: TextUtils.isEmpty(mDelta)||TextUtils.isEmpty(mImageBest)||TextUtils.isEmpty(mImageEnv)||TextUtils.isEmpty(mJsonParam)");
                                    closeDialog(R.string.liveness_dialog_error_close);
                                }
                                else {
                                    // The timeout and the script call are posted so they run on
                                    // the handler's thread rather than the worker.
                                    handler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            LogUtil.debug(TAG, "活体调用H5");

                                            LogUtil.debug(TAG, "res------------------->" + mJsonParam);
                                            // The timeout is armed before the script runs, so a
                                            // page that never responds still lets the dialog close
                                            // after 20 s.
                                            scheduleTimeout();
                                            if (mContextJS != null) {
                                                // The JSON text is spliced into a single-quoted
                                                // JavaScript string argument of uploadlivenessPic.
                                                mContextJS.runScript(
                                                        "window.WebViewJavascriptBridge.uploadlivenessPic('"
                                                                + mJsonParam + "');");
                                            }
                                            else {
                                                LogUtil.error("mContextJS is null !");
                                            }
                                            LogUtil.debug(TAG, "活体调用H5 结束");
                                        }
                                    });
                                }
                            }
                        }

                        private String buildJsonParam(String imageBest, String imageEnv, String delta) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("imageBest", imageBest);
                            jsonObject.addProperty("imageEnv", imageEnv);
                            jsonObject.addProperty("delta", delta);
                            return jsonObject.toString();
                        }
                    }).start();
                }

            }

            @Override
            public void onLivenessCancel() {
                //onLivenessCancel
                closeDialog(R.string.liveness_cancel);
            }
        });

    }

    // 联网授权
    private void checkNetworkLicense() {
        // The license fetch runs on its own thread; only the success path returns to the handler
        // thread through post.
        new Thread(new Runnable() {
            public void run() {
                LogUtil.debug(TAG, "netWorkWarranty:run ");
                if (mContext == null || handler == null) {
                    LogUtil.debug(TAG, "netWorkWarranty:run mContext=" + String.valueOf(mContext));
                    LogUtil.debug(TAG, "netWorkWarranty:run handler=" + String.valueOf(handler));
                    LogUtil.debug(TAG, "netWorkWarrantyrun: mContext==null||handler==null 失败，" + " end");
                }
                else {
                    // Without a network the dialog closes with the no-network message before any
                    // license request is made.
                    if(!NetworkUtil.isNetworkAvailable(CoreUtils.getContext())){
                        closeDialog(R.string.msg_on_no_network);
                    }else {
                        LogUtil.debug(TAG, "netWorkWarranty:run  begin");
                        Manager manager = new Manager(mContext);
                        LivenessLicenseManager licenseManager = new LivenessLicenseManager(mContext);
                        manager.registerLicenseManager(licenseManager);
                        // The license is requested for the device UUID string from ConUtil, with
                        // the liveness license manager registered to receive it.
                        manager.takeLicenseFromNetwork(com.megvii.livenesslib.util.ConUtil.getUUIDString(mContext));

                        // Any result above zero counts as a usable license; zero or less closes
                        // the dialog with the no-network message.
                        if (licenseManager.checkCachedLicense() > 0) {
                            handler.post(new Runnable() {
                                public void run() {
                                    LogUtil.debug(TAG, "netWorkWarranty:run  成功，" + "end");
                                    onLicenseReady();
                                }
                            });
                        } else {
                            Log.d(TAG, "netWorkWarranty:run  失败，" + "end");
                            closeDialog(R.string.msg_on_no_network);
                        }
                    }

                }
            }
        }).start();
    }

    /**
     * On a grant for REQUEST_CAMERA_CODE the library calls this method again, so hasPermissions
     * now passes and startLiveness runs.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_CODE)
    private void requestCameraPerm() {
        // Without an attached activity nothing happens, and the dialog stays open.
        if (getActivity() != null) {
            String[] perms = {Manifest.permission.CAMERA};
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                startLiveness();
            }
            else {
                EasyPermissions.requestPermissions(this, "请允许相机权限，否则无法使用面部识别功能", REQUEST_CAMERA_CODE,
                        Manifest.permission.CAMERA);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The annotated requestCameraPerm is run by the permission library once access is granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denied camera permission closes the dialog without a toast.
        dismiss();
    }
}

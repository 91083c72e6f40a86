/*
 * Uploads the front, back and hand-held images named in its arguments as one
 * IDCardImageUploadRequest. While the request runs it shows percentage progress, and afterwards a
 * success or failure state. onActivityCreated reads the paths and starts the first upload, and the
 * retry button calls the same method. A response counts as a success only when it has exactly
 * three entries and every one succeeded. Success then refreshes the account info and cleans the
 * photo cache off the UI thread. Back press and the footer both finish with RESULT_CANCELED.
 */
package com.pelviria.android.v3.fragment.mine.account.security.capture;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.rest.listener.ProgressListener;

import com.pelviria.R;
import com.pelviria.android.app.cache.PhotoCacheCleaner;
import com.pelviria.android.security.SafeFile;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.account.security.IDCardImageUploadRequest;
import com.pelviria.android.v2.api.account.security.IDCardImageUploadRequest.IDCardImageUploadResponse;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.CaptureStep3Binding;

public class CaptureStep3Fragment extends PelviriaFragment {

    private static final String TAG = "CaptureStep3Fragment";

    /**
     * Keys shared by createArguments and onActivityCreated; renaming one side breaks the hand-off
     * of the paths.
     */
    private static final String KEY_IMAGE_A = "imageA";
    private static final String KEY_IMAGE_B = "imageB";
    private static final String KEY_IMAGE_HAND_HELD = "imageHandHeld";

    public static Bundle createArguments(String imageAPath, String imageBPath, String handHeldImagePath) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMAGE_A, imageAPath);
        bundle.putString(KEY_IMAGE_B, imageBPath);
        bundle.putString(KEY_IMAGE_HAND_HELD, handHeldImagePath);
        return bundle;
    }
    
    /**
     * These stay null until onActivityCreated copies them from the arguments; uploadImages needs
     * all three.
     */
    private String imageAPath, imageBPath, handHeldImagePath;

    /**
     * Bound in createContent and used by uploadImages and showUploadResult, so createContent must
     * run before any upload starts.
     */
    TextView statusText;
    View progressView;
    ImageView statusIcon;
    Button retryButton;


    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        View footer = createDeprecatedBackMenu(inflater, parent);
        // setOnClickListener replaces any listener the back menu already had, so tapping it
        // finishes with RESULT_CANCELED.
        footer.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    finishWithCode(Activity.RESULT_CANCELED);
                }
            }
        });
        return footer;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, final FrameLayout parent, Bundle savedInstanceState) {
        CaptureStep3Binding binding = CaptureStep3Binding.inflate(inflater);
        this.statusText = binding.progressText;
        this.progressView =  binding.progressView;
        this.statusIcon = binding.uploadImage;
        this.retryButton = binding.uploadButton;
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    uploadImages();
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            this.imageAPath = getArguments().getString(KEY_IMAGE_A);
            this.imageBPath = getArguments().getString(KEY_IMAGE_B);
            this.handHeldImagePath = getArguments().getString(KEY_IMAGE_HAND_HELD);
        }
        // Starts the upload as soon as the paths are read, with no extra tap.
        uploadImages();
    }

    private void uploadImages() {
        // If any path is null, no request is sent; only an internal error prompt appears and the
        // view keeps its inflated state.
        if (imageAPath != null && imageBPath != null && handHeldImagePath != null) {
            // The retry button is hidden while a request is in flight, so a second upload cannot
            // start from it until showUploadResult shows it again.
            this.retryButton.setVisibility(View.GONE);
            this.progressView.setVisibility(View.VISIBLE);
            this.statusText.setText(R.string.capture_preparing_to_upload);
            this.statusIcon.setImageResource(R.drawable.capture_image_upload_circle);
            IDCardImageUploadRequest request = new IDCardImageUploadRequest();
            request.setFrontImage(new SafeFile(imageAPath));
            request.setBackImage(new SafeFile(imageBPath));
            request.setHandHeldImage(new SafeFile(handHeldImagePath));

            request.setProgressListener(new ProgressListener() {
                @Override
                public void onProgress(long current, long max) {
                    // Float math avoids integer division truncating to 0; for example, current 512
                    // and max 2048 give 0.25 times 100, which is 25.
                    final int progress = (int) (1.0f * current / max * 100);
                    // View.post queues the text change on the UI thread, so the listener can be
                    // called from any thread.
                    statusText.post(new Runnable() {
                        @Override
                        public void run() {
                            logDebug(TAG, "onProgressUpdate: " + progress);
                            statusText.setText(BaseFragment.formatResString(R.string.capture_upload_progress_x, progress));
                        }
                    });
                }
            });

            request.call(new RestApi() {
                @Override
                public void onLocalResponse(Object result) {
                    // A local response is always treated as a failure, after its result is shown
                    // as a prompt.
                    showPromptObject(result);
                    showUploadResult(false);
                }

                @Override
                public void onAPIResponse(Object result) {
                    // The cast assumes the API result is an IDCardImageUploadResponse.
                    final IDCardImageUploadResponse response = (IDCardImageUploadResponse)result;
                    boolean succeed = isUploadSuccessful(response);
                    showUploadResult(succeed);
                }

                @Override
                public void onError(int errorType, String msg) {
                    showPrompt(msg);
                    showUploadResult(false);
                }

                @Override
                public boolean isActive() {
                    // Reports the fragment as active only while it is added and not detached.
                    return CaptureStep3Fragment.this.isAdded() && !CaptureStep3Fragment.this.isDetached();
                }
            });
        } else {
            //TODO 不应该为空
            showPromptRes(R.string.msg_on_internal_fatal_error);
        }
    }

    /**
     * A null response or null data, or any length other than 3, shows the generic error and
     * returns false. Otherwise the loop stops at the first null entry, which shows the generic
     * error, or at the first failed entry, which shows that entry's message. For example, entries
     * [ok, failed with "blurred", ok] show "blurred" and return false.
     */
    private boolean isUploadSuccessful(IDCardImageUploadResponse response) {
        if (response != null && response.getData() != null) {
            IDCardImageUploadResponse.Data[] data = response.getData();
            boolean succeed = true;
            if (data.length == 3) {
                for (IDCardImageUploadResponse.Data onData : data) {
                    if (onData != null) {
                        if (!onData.isSuccess()) {
                            succeed = false;
                            showPrompt(onData.getMessage());
                            break;
                        }
                    } else {
                        succeed = false;
                        showPromptRes(R.string.error_msg_null_upload_response_data);
                        break;
                    }
                }
            } else {
                succeed = false;
                showPromptRes(R.string.error_msg_null_upload_response_data);
            }
            return succeed;
        } else {
            showPromptRes(R.string.error_msg_null_upload_response_data);
            return false;
        }
    }

    private void showUploadResult(boolean succeed) {
        // The progress view is hidden for both outcomes; only the failure path shows the retry
        // button again.
        progressView.setVisibility(View.GONE);
        if (!succeed) {
            this.retryButton.setVisibility(View.VISIBLE);
            this.statusIcon.setImageResource(R.drawable.ic_upload_failure);
            this.statusText.setText(R.string.capture_failed_to_upload);
        } else {
            this.retryButton.setVisibility(View.GONE);
            this.statusIcon.setImageResource(R.drawable.ic_upload_success);
            this.statusText.setText(R.string.capture_succeed_to_upload);

            // The account info refresh happens only after a successful upload.
            refreshAccountInfo(true);
        }
        // On failure no cleaning runs, so a retry uses the same paths before any cache cleaning.
        if (succeed) {
            CoreUtils.runOffUi(new PhotoCacheCleaner());
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        finishWithCode(Activity.RESULT_CANCELED);
        return true;
    }
}

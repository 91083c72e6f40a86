/*
 * Feedback page: the user types a message and submits it, or sends the latest crash log by email.
 * Both buttons go through ClickUtil's click gate, and each action shows a loading dialog that its
 * callbacks dismiss. Submitting sends a FeedbackRequest and closes the page only when the server
 * reports the message received; the log action reads crash logs through an Rx subscriber and hands
 * the newest file's path to sendLogEmail.
 */
package com.pelviria.android.v3.fragment.other;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.R;
import com.pelviria.android.util.CrashLogUtil;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.other.FeedbackRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ViewPageFeedbackBinding;

import java.io.File;

import rx.Subscriber;

/**
 * <p>反馈与建议</p>
 */
public class FeedbackFragment extends PelviriaFragment {
    private static final String TAG = "FeedbackFragment";

    ViewPageFeedbackBinding binding;
    ScrollView scrollView;
    EditText contentInput;
    Button submitButton;
    TextView tipView;


    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.feedback);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = ViewPageFeedbackBinding.inflate(inflater);
        binding.setFragment(this);

        scrollView = binding.scrollView;
        // contentInput is read by submitFeedback, so createContent must have run before any submit
        // click.
        contentInput = binding.editText;
        submitButton = binding.submitButton;
        tipView = binding.descriptionText;
        return binding.getRoot();
    }

    public void onSubmitClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            submitFeedback();
        }
    }

    public void onLogClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            sendLatestCrashLog();
        }
    }

    private void submitFeedback() {
        String content = contentInput.getText().toString();
        // Blank content stops here with a prompt, before any dialog or request is created.
        if (HashUtil.isBlank(content)) {
            showPromptRes(R.string.msg_on_null_feedbakc_content);
            return;
        }
        final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_submitting_feedback), true);
        dialog.show();

        FeedbackRequest request = new FeedbackRequest();
        request.setContent(content);
        // Each callback path that ends the request dismisses the dialog shown above.
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object data) {
                // A local response shows the data object as a prompt and leaves the page open.
                showPromptObject(data);
                dialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object data) {
                dialog.dismiss();
                FeedbackRequest.FeedbackResponse response = (FeedbackRequest.FeedbackResponse) data;
                // Missing data counts as failure just like received being false; only success
                // finishes the page.
                if (response.getData() != null && response.getData().isReceived()) {
                    ToastUtil.showShort(getResString(R.string.msg_on_succeeded_to_submit_feedback));
                    finish();
                } else {
                    showPromptRes(R.string.msg_on_failed_to_submit_feedback);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Shows the returned message as it is; the page stays open so the user can submit
                // again.
                showPrompt(message);
                dialog.dismiss();
            }

            // Reports the page as active until the fragment is removed or detached.
            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    private void sendLatestCrashLog() {
        final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_generating_log_file), true);
        dialog.show();
        // The log lookup runs only while external storage is mounted.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            // Reads from a fixed directory; onNext receives a log file, and onCompleted or onError
            // closes the dialog.
            CrashLogUtil.getLatestCrashLog("/sdcard/pelviria/crash/", new Subscriber() {
                @Override
                public void onCompleted() {
                    dialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    dialog.dismiss();
                    showPromptRes(R.string.msg_on_failed_to_generate_log_file);
                }

                @Override
                public void onNext(Object o) {
                    // The emitted item must be a File; the cast throws otherwise.
                    handleLogFile((File) o);
                }

                public void handleLogFile(File log) {
                    // Passes only the absolute path string on to sendLogEmail.
                    sendLogEmail(log.getAbsolutePath());
                }
            });
        }
    }
}

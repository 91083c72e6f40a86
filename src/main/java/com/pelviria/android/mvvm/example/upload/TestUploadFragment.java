/*
 * Provides a test screen that, on a button click, uploads three fixed image files through a
 * TestUploadRequest and logs each callback stage. The layout is inflated through data binding with
 * this fragment bound to it, which is how the button reaches onUploadClick. The list header,
 * footer and empty views inherited from UploadFragment are all left out by returning null.
 */
package com.pelviria.android.mvvm.example.upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.lzy.okgo.model.Progress;
import com.pelviria.android.network.progress.ProgressListener;
import com.pelviria.android.security.SafeFile;
import com.pelviria.android.v3.fragment.common.UploadFragment;
import com.pelviria.databinding.TestUploadFragmentBinding;

import rx.Subscription;

public class TestUploadFragment extends UploadFragment {
    private TestUploadFragmentBinding binding;
    public static final String
            TAG = "TestUploadFragment";

    /**
     * Absolute paths on external storage; each is wrapped in a SafeFile and assigned to one of the
     * request's three file fields.
     */
    public static final String TEST_FILE_1 = "/sdcard/lendapp/crash/test1.png";
    public static final String TEST_FILE_2 = "/sdcard/lendapp/crash/test2.png";
    public static final String TEST_FILE_3 = "/sdcard/lendapp/crash/test3.png";
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup listview) {
        return null;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup listview) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup listview) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout frameLayout, Bundle savedInstanceState) {
        binding = TestUploadFragmentBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    public void onUploadClick(View v) {
        // ClickUtil.isClickAllowed gates repeated taps, so a rejected click returns before any
        // request is built or logged.
        if (!ClickUtil.isClickAllowed()) return;
        LogUtil.logInfo("BaseApiUpLoadRequest", "btnUpload");
        uploadTestFiles();
    }

    public void uploadTestFiles() {
        TestUploadRequest testUploadRequest = new TestUploadRequest();
        testUploadRequest.file1 = new SafeFile(TEST_FILE_1);
        testUploadRequest.file2 = new SafeFile(TEST_FILE_2);
        testUploadRequest.file3 = new SafeFile(TEST_FILE_3);
        LogUtil.logInfo("BaseApiUpLoadRequest", "innerUpload");
        // The listener only logs the start, response and error stages; apiTag and onProgress
        // ignore their arguments, so upload progress is not shown anywhere.
        Subscription subscriber = testUploadRequest.call(new ProgressListener() {

            @Override
            public void apiTag(String tag) {

            }

            @Override
            public void onAPIStart() {
                LogUtil.logInfo(TAG, "onAPIStart");
            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onAPIResponse(Object response) {
                LogUtil.logInfo(TAG, "onAPIResponse" + response);

            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                LogUtil.logInfo(TAG, "onAPIError" + errorMsg + " code-->" + errorCode);
            }

        });
        addSubscription(subscriber);
    }

}

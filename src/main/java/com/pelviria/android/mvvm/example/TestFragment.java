/*
 * Example screen for data binding. createContent inflates the bound layout and attaches a new
 * TestViewModel. A refresh sends a DetailCurrentProductRequest. Cached local data is shown as a
 * prompt first. A successful network response is passed to the view model, and its observable text
 * updates the layout. The header, footer and empty views come from helpers of the PelviriaFragment
 * base class.
 */
package com.pelviria.android.mvvm.example;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.databinding.TestFragmentBinding;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.product.DetailCurrentProductRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;

public class TestFragment extends PelviriaFragment {
    public static final String TAG = "TestFragment";
    private TestFragmentBinding binding;
    private TestViewModel viewModel;

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // 创建这个页面的视图
        binding = TestFragmentBinding.inflate(inflater);
        // 创建视图模型
        viewModel = new TestViewModel(getContext());
        // 绑定视图模型
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.test_binding);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public void onRefresh() {
        LogUtil.log(TAG, "performRefresh");
        loadCurrentProduct();
    }

    private void loadCurrentProduct() {
        // viewModel is only created in createContent, so this requires the content view to exist
        // before a refresh is triggered.
        LogUtil.log(TAG, viewModel.text.get());

        showRefreshing();

        DetailCurrentProductRequest request = new DetailCurrentProductRequest();

        request.call(new RestApi() {
            //缓存的请求，本地数据会即时先返回
            @Override
            public void onLocalResponse(Object localResponse) {
                showPromptObject(localResponse);
                stopRefreshing(false);
            }

            // 整个回调方法，只在网络请求完成后成功的请求调用
            @Override
            public void onAPIResponse(Object networkResponse) {
                stopRefreshing(true);
                // The cast assumes the request always answers with a DetailCurrentProductResponse.
                // The null checks below skip the update when the response or its product is
                // missing.
                DetailCurrentProductRequest.DetailCurrentProductResponse response = (DetailCurrentProductRequest.DetailCurrentProductResponse) networkResponse;
                // 更新数据
                if (null != response && null != response.getCurrentProduct()) {
                    viewModel.showResponse(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                // On error the message is shown and refreshing stops with false, the same way as
                // in the local-response path.
                showPrompt(message);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                // The request can ask this; the fragment counts as active only while it is added
                // and not detached.
                return isAdded() && !isDetached();
            }
        });
    }
}

/*
 * Fetches the product list with ListProductRequest and shows it in a recycler list that supports
 * pull-to-refresh. Each row shows the product's name, description and status, with the status
 * colored by whether it is investable. A row can carry a help icon that opens a dialog, and
 * tapping a row redirects to the product's href. A load runs when the activity is created, when a
 * new intent arrives and on each pull-to-refresh. Every load replaces the adapter's data with the
 * list the server returns.
 */
package com.pelviria.android.v3.fragment.other;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviria.R;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.other.ListProductRequest;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.databinding.PageOtherProjectBinding;

import java.util.List;

/**
 * 其他项目
 */
public class OtherProjectHomeFragment extends PelviriaFragment {

    /**
     * Set in createContent and first read in onActivityCreated, so the content must be created
     * before the activity callback runs.
     */
    PageOtherProjectBinding binding;

    /**
     * The last non-null list from a successful response; failed or empty responses leave it and
     * the displayed rows unchanged.
     */
    List<ListProductRequest.ListProductResponse.AvailableInfo> availableInfos;
    OtherQuickAdapter adapter;

    // 悦系统
    public static final String TYPE_YUEXITONG = "yuexitong";
    // 悟优宝
    public static final String TYPE_WUYOUBAO = "wuyoubao";
    // 新手标
    public static final String TYPE_XINSHOUBIAO = "xinshoubiao";
    // 转让区
    public static final String TYPE_ZHUANRANGQU = "zhuanrangqu";

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.other_project);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = PageOtherProjectBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist and be attached before loadProducts, because onAPIResponse writes
        // the result straight into it with setNewData.
        adapter = new OtherQuickAdapter();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        loadProducts();
    }

    public class OtherQuickAdapter extends BaseQuickAdapter<ListProductRequest.ListProductResponse.AvailableInfo, BaseViewHolder> {

        public OtherQuickAdapter() {
            // Every row is inflated from this item layout, and convert is called once per bound
            // row.
            super(R.layout.view_page_other_project_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListProductRequest.ListProductResponse.AvailableInfo item) {
            // Delegates to convertItem, which is protected so a subclass can change how a row is
            // bound.
            convertItem(helper, item);
        }

        /**
         * 绑定扩展视图
         * @param helper
         * @param info
         */
        protected void convertItem(BaseViewHolder helper, final ListProductRequest.ListProductResponse.AvailableInfo info) {
            // Rows are recycled, so every branch below must set or reset every view property it
            // touches, or a reused row would keep another product's icon and listener.
            TextArrowComposite item = helper.getView(R.id.itemItem);
            final PelviriaTextView desc = helper.getView(R.id.textViewItemDesc);

            item.setLabel(info.productName);
            desc.setText(info.desc);

            // 设置推荐或没有标的的样式
            item.getSubTextView()
                    .setTextColor(BaseFragment.getResColor(
                            info.investable ? R.color.orange_ed8f4a : R.color.gray_light_text));

            item.setSubText(info.status);

            // A non-empty hit string adds a help icon to the description, and tapping the
            // description opens a dialog with that text; null or empty hides both.
            if (!TextUtils.isEmpty(info.hit)) {
                final Drawable drawable = UiUtils.getDrawable(R.drawable.icon_circle_help_grey);
                // setCompoundDrawables draws only drawables that already have bounds, so the
                // intrinsic size is set here first.
                drawable.setBounds(0, 0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());

                desc.setCompoundDrawables(null, null, drawable, null);

                desc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showHomeDialog(info.hit, getFragmentManager(), "");
                    }
                });
            } else {
                // Clearing the listener alone leaves the view clickable, because
                // setOnClickListener(null) does not undo the clickable flag that the earlier
                // listener set, so it is reset explicitly.
                desc.setCompoundDrawables(null, null, null, null);
                desc.setOnClickListener(null);
                desc.setClickable(false);
            }

            // The whole row opens info.href through the redirect activity, using the application
            // context and a null page argument.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PelviriaRedirectActivity.redirectToPage(CoreUtils.getContext(), null, info.href);
                }
            });
        }
    }

    @Override
    public void handleNewIntent(Bundle extras) {
        super.handleNewIntent(extras);
        // The product list is reloaded every time the hosting activity passes in new extras.
        loadProducts();

    }

    @Override
    protected boolean isPullToRefreshAvailable() {
        // Enabling pull-to-refresh routes the gesture to onRefresh, which runs the same load as
        // the first display.
        return true;
    }

    @Override
    protected void onRefresh() {
       loadProducts();
    }

    private void loadProducts() {
        // The spinner starts here, and each of the three result callbacks below stops it with
        // stopRefreshing(false).
        showRefreshing();

        ListProductRequest request = new ListProductRequest();
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object error) {
                showPromptObject(error);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                // Reports the fragment as inactive once it is no longer added or has been
                // detached.
                return isAdded() && !isDetached();
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(false);
                // The response is cast without a check; a null data object or null list leaves the
                // adapter showing its previous rows.
                ListProductRequest.ListProductResponse productResponse = (ListProductRequest.ListProductResponse) response;
                if (productResponse.getData() != null) {
                    availableInfos = productResponse.getData().getList();
                    if (availableInfos != null) {
                        adapter.setNewData(availableInfos);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                showPrompt(error);
                stopRefreshing(false);

            }
        });
    }

}

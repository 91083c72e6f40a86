/*
 * Deposit page for the current product. After the activity is created, it links the timer view and
 * loads the product with DetailCurrentProductRequest. A reply that carries a product stores it and
 * hands it to WybDepositViewModel. The public bind and set methods update the bound views, and the
 * coupon module is attached as a child fragment once a product is known. Account updates re-apply
 * the stored product, and refresh repeats the load.
 */
package com.pelviria.android.v3.fragment.licai.wyb.deposit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.product.DetailCurrentProductRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.WYBCouponModule;
import com.pelviria.android.v3.model.product.CurrentProduct;
import com.pelviria.databinding.FragmentWybDepositBinding;

/**
 * 无忧宝出借页: the first page of WybDepositWrapFragment. The product comes from
 * detail/currentProduct, the amount rules and the pay receipt are in WybDepositViewModel.
 */
public class WybDepositFragment extends PelviriaScrollViewFragment {

    /**
     * When absent, setupCouponModule reads the coupon id as 0.
     */
    public static final String COUPON_ID_KEY = "couponId";
    public static final String SOURCE_KEY = "source";

    /**
     * Set in createContent; every method that touches the views depends on it, so none may run
     * before the content is created.
     */
    public FragmentWybDepositBinding binding;
    public WYBCouponModule couponModule;
    /**
     * Created in createContent with the activity and this fragment; onDestroy unregisters its
     * keyboard listener.
     */
    private WybDepositViewModel viewModel;
    /**
     * The last product from a reply or a bind call. It is null until then, which makes
     * onAccountUpdate skip and setupCouponModule return early.
     */
    private CurrentProduct product;

    /**
     * couponId preselects that privilege principal; source names the entry for the statistics.
     */
    public static Bundle buildCouponSourceArgs(long couponId, String source) {
        Bundle args = new Bundle();
        args.putLong(COUPON_ID_KEY, couponId);
        args.putString(SOURCE_KEY, source);
        return args;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.deposit_wyb);
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = FragmentWybDepositBinding.inflate(inflater, container, false);
        // Created before setViewModel so the layout binds to it from the start.
        viewModel = new WybDepositViewModel(getActivity(), this);
        binding.setViewModel(viewModel);
        setScrollView(binding.scrollView);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after createContent, so binding is already set here.
        binding.timerView.setFragment(this);
        loadProduct();
    }

    @Override
    protected boolean isAccountRequired() {
        return true;
    }

    @Override
    protected void onAccountUpdate(User user) {
        super.onAccountUpdate(user);
        // Re-applies the stored product so the view model sees the new user; before the first
        // product there is nothing to redo.
        if (product != null) {
            viewModel.setProduct(product);
        }
    }

    @Override
    protected void onRefresh() {
        loadProduct();
    }

    /**
     * 拉取无忧宝产品详情
     */
    public void loadProduct() {
        showRefreshing();
        new DetailCurrentProductRequest().call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);
                // stopRefreshing gets false here and in onError, and true only when an API
                // response arrives.
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);
                DetailCurrentProductRequest.DetailCurrentProductResponse data = (DetailCurrentProductRequest.DetailCurrentProductResponse) response;
                // A reply without a product keeps the previous product and the view model's state.
                if (data != null && data.getCurrentProduct() != null) {
                    product = data.getCurrentProduct();
                    viewModel.setProduct(product);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showPrompt(errorMessage);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                // The callback counts as active only while the fragment is added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Called by the view model once the product is bound: the coupon module is made once, with the
     * amount range of the product, and loads its list itself (an empty list reloads the product).
     */
    public void onProductUpdated() {
        setupCouponModule();
    }

    /**
     * 特权本金选择模块
     */
    public void setupCouponModule() {
        // Returns early when the fragment is not added, since its child fragment manager is then
        // unusable, or before any product is known.
        if (!isAdded() || product == null) {
            return;
        }
        // The lookup by tag comes first, so repeated calls and a recreated fragment reuse the
        // existing module without resetting its range or coupon id.
        couponModule = (WYBCouponModule) getChildFragmentManager().findFragmentByTag("couponModule");
        if (couponModule == null) {
            couponModule = new WYBCouponModule();
            // The range is taken only when the module is created; later product updates do not
            // change it.
            couponModule.setWybMin(product.getMinApplyAmount());
            couponModule.setWybMax(product.getMaxUserApplyAmount());
            if (getArguments() != null) {
                // getLong gives 0 when no couponId was passed.
                couponModule.setCouponId(getArguments().getLong(COUPON_ID_KEY));
            }
            // commitAllowingStateLoss lets the transaction go through even after the state is
            // saved, at the cost of losing it if that state is restored.
            getChildFragmentManager().beginTransaction().replace(R.id.itemCoupon, couponModule, "couponModule").commitAllowingStateLoss();
        }
    }

    public void bindOpenProduct(CurrentProduct product) {
        // Stored so that later account updates and coupon setup use this product.
        this.product = product;
        binding.timerView.setVisibility(View.GONE);
        binding.amountInput.setVisibility(View.VISIBLE);
        // The open state shows the amount input instead of the timer and sets the agreement links.
        setAgreementText(product.agreements, UiUtils.getString(R.string.protocol_specification), binding.textViewWYBProtocol);
    }

    public void bindClosedProduct(CurrentProduct product) {
        this.product = product;
        binding.amountInput.setVisibility(View.GONE);
        // The closed state hides the amount input and lets the timer view show the product.
        binding.timerView.setVisibility(View.VISIBLE);
        binding.timerView.setData(product);
    }

    public void setRateInfo(String label, double progress) {
        binding.wybDepositHeader.mProgress.setProgress(label, progress);
    }

    public void setAmountRange(double min, double max) {
        binding.amountInput.refreshHint(min, max);
    }

    public void setInputText(String text) {
        // Writes the text into the view model's inputAmount field.
        viewModel.inputAmount.set(text);
    }

    /**
     * Does the same as setInputText.
     */
    public void setPayAmount(String amount) {
        setInputText(amount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is null here if the content was never created.
        if (viewModel != null) {
            viewModel.unregisterKeyboardListener();
        }
    }
}

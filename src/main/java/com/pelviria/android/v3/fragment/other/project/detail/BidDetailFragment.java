/*
 * Shows the detail page for one of three project types: YXT, YXT claim or DCB. The type is read in
 * onCreate and drives the title, labels, help button, share URL and data loading. A type-specific
 * child module fragment is added under the tag "detailModule". Product data comes either from
 * restoreProduct or, for the two YXT types, from a network request. Either way it passes through
 * bindProduct, which stores it, forwards it to the module and fills the investor count and purpose
 * text. The help button's visibility depends on a web config that fetchHelpConfig loads
 * asynchronously.
 */
package com.pelviria.android.v3.fragment.other.project.detail;

import static com.pelviria.android.business.BusinessAware.PROJECT_TYPE_DCB;
import static com.pelviria.android.business.BusinessAware.PROJECT_TYPE_YXT;
import static com.pelviria.android.business.BusinessAware.PROJECT_TYPE_YXT_CLAIM;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.page.PageUrlRequest;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.api.product.DetailLoanRequest;
import com.pelviria.android.v3.api.product.DetailLoanShareRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.other.project.detail.module.AbsBidDetailModule;
import com.pelviria.android.v3.fragment.other.project.detail.module.DCBDetailModule;
import com.pelviria.android.v3.fragment.other.project.detail.module.YXTClaimDetailModule;
import com.pelviria.android.v3.fragment.other.project.detail.module.YXTDetailModule;
import com.pelviria.android.v3.model.product.BaseProduct;
import com.pelviria.android.v3.model.product.FinancePlan;
import com.pelviria.android.v3.model.product.Loan;
import com.pelviria.android.v3.model.share.BaseShare;
import com.pelviria.android.v3.model.share.LoanShare;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.BidDetailBinding;

/**
 * 项目详情
 */
public class BidDetailFragment extends PelviriaFragment {

    /**
     * Inflated in createContent, which also gives the layout this fragment so it can call
     * onShareClick and onInvestRecordClick.
     */
    BidDetailBinding binding;

    /**
     * The intro container, made visible in onActivityCreated only for DCB and YXT.
     */
    LinearLayout moduleContainer;
    private static final String TAG = BidDetailFragment.class.getSimpleName();

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return super.getCustomSwipeLayout();
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh goes through loadDetail, which sends no request for DCB.
        loadDetail();
    }

    /**
     * 确定项目类型
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // projectType must be set here, before any view is created, because createHeaderView,
        // createEmptyView and createContent all branch on it.
        projectType = getProjectType();
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        View contentView;
        // Only the two YXT types get a title bar; DCB and any other type get a null header.
        switch (projectType) {
            case PROJECT_TYPE_YXT:
            case PROJECT_TYPE_YXT_CLAIM:
                contentView = createTitleView(inflater, container, R.string.yxt_detail);
                break;
            default:
                contentView = null;
                break;
        }
        return contentView;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    private View helpButton;

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        // The help button uses the empty-view slot, and helpButton must be assigned before
        // fetchHelpConfig runs because that callback changes its visibility.
        helpButton = createMenuText(inflater, parent, R.string.help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    if (projectType == PROJECT_TYPE_YXT_CLAIM) {
                    }
                    // The help page matches the type: DCB opens the finance plan help and YXT
                    // opens the loan help, each only when the config holds a non-empty URL.
                    if (projectType == PROJECT_TYPE_DCB && webConfig != null
                            && webConfig.getFinancePlanHelp() != null
                            && !TextUtils.isEmpty(webConfig.getFinancePlanHelp().getUrl())) {
                        openHtmlPage(webConfig.getFinancePlanHelp());
                    }
                    if (projectType == PROJECT_TYPE_YXT && webConfig != null
                            && webConfig.getLoanHelp() != null
                            && !TextUtils.isEmpty(webConfig.getLoanHelp().getUrl())) {
                        openHtmlPage(webConfig.getLoanHelp());
                    }
                }
                // This tracking call runs on every tap, including taps that ClickUtil refuses, and
                // always sends the YXT label.
                AnalyticsEvents.trackHelpButtonClick(UiUtils.getString(R.string.YXT));
            }
        });
        // If the config callback runs synchronously, webConfig is already set for the checks
        // below; otherwise they see null and hide the button until the callback repeats the same
        // checks.
        fetchHelpConfig();

        // DCB is visible only when the finance plan help URL is non-empty. The second block's
        // else-if skips DCB, so a DCB result from this block stands: a DCB project with a URL
        // stays visible. YXT depends on the loan help URL, and the claim type always ends up
        // hidden.
        if (projectType == PROJECT_TYPE_DCB && webConfig != null && webConfig.getFinancePlanHelp() != null
                && !TextUtils.isEmpty(webConfig.getFinancePlanHelp().getUrl())) {
            helpButton.setVisibility(View.VISIBLE);
        } else {
            helpButton.setVisibility(View.GONE);
        }
        if (projectType == PROJECT_TYPE_YXT && webConfig != null && webConfig.getLoanHelp() != null
                && !TextUtils.isEmpty(webConfig.getLoanHelp().getUrl())) {
            helpButton.setVisibility(View.VISIBLE);
        } else if (projectType != PROJECT_TYPE_DCB) {
            helpButton.setVisibility(View.GONE);
        }
        return helpButton;
    }

    TextArrowComposite mainItem;
    TextArrowComposite investRecordItem;
    View detailHeader;
    View detailFooter;
    TextView purposeTitle;
    TextView purposeContent;

    /**
     * Stays null until fetchHelpConfig's callback runs; the help click handler reads it at tap
     * time.
     */
    private WebConfig webConfig;

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = BidDetailBinding.inflate(inflater);
        binding.setFragment(this);
        moduleContainer = binding.linearlayoutIntroduce;

        mainItem = binding.itemProjectDetail;
        investRecordItem = binding.itemInvestRecord;
        detailHeader = binding.projectDetailContainer;
        detailFooter = binding.investRecordContainer;

        purposeTitle = binding.itemIntroduceName;
        purposeContent = binding.itemIntroduceDetail;

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // DCB gets the product detail label and both YXT types get the borrowing detail label;
        // only DCB and YXT show the intro container.
        switch (projectType) {
            case PROJECT_TYPE_DCB:
                moduleContainer.setVisibility(View.VISIBLE);
                mainItem.setLabel(R.string.product_detail);
                break;
            case PROJECT_TYPE_YXT:
                moduleContainer.setVisibility(View.VISIBLE);
                // 继续设置与债权相同的标题
            case PROJECT_TYPE_YXT_CLAIM:
                mainItem.setLabel(R.string.borrowing_detail);
                break;
            default:
                break;
        }
        mainItem.setBottomDivider(true);
        investRecordItem.setLabel(R.string.invest_record);

        // The module must exist before restoreProduct, so that bindProduct can forward restored
        // data to it.
        initDetailModule();

        // When the base class already holds a detail object, no request is sent; the claim type
        // has no restore case and always loads from the network.
        if (!restoreProduct()) {
            loadDetail();
        }
    }

    private void fetchHelpConfig() {
        GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
            @Override
            public void onResult(final WebConfig config) {
                // Stores the config for later help-button taps, then repeats the same visibility
                // rules as createEmptyView.
                webConfig = config;

                if (projectType == PROJECT_TYPE_DCB && webConfig != null && webConfig.getFinancePlanHelp() != null
                        && !TextUtils.isEmpty(webConfig.getFinancePlanHelp().getUrl())) {
                    helpButton.setVisibility(View.VISIBLE);
                } else {
                    helpButton.setVisibility(View.GONE);
                }
                if (projectType == PROJECT_TYPE_YXT && webConfig != null && webConfig.getLoanHelp() != null
                        && !TextUtils.isEmpty(webConfig.getLoanHelp().getUrl())) {
                    helpButton.setVisibility(View.VISIBLE);
                } else if (projectType != PROJECT_TYPE_DCB) {
                    helpButton.setVisibility(View.GONE);
                }
            }
        });
    }

    //模块化开发
    private AbsBidDetailModule detailModule;
    /**
     * The last product given to bindProduct. For type 1, resolveProductId reads its share id
     * from here.
     */
    private Object product;

    // 0: YXT, 1: YXT 债权, 2: DCB
    private int projectType;

    // 分享对应的原始id
    private long shareId = 0;

    /**
     * 初始化各个模块
     */
    private void initDetailModule() {
        // The child fragment manager is used only while this fragment is added.
        if (isAdded()) {
            // An existing module found by its tag is reused, for example after a state restore, so
            // a second module is not stacked in the container.
            detailModule = (AbsBidDetailModule) getChildFragmentManager().findFragmentByTag("detailModule");
            if (detailModule == null) {
                switch (projectType) {
                    case PROJECT_TYPE_YXT:
                        detailModule = new YXTDetailModule();
                        break;
                    case PROJECT_TYPE_YXT_CLAIM:
                        detailModule = new YXTClaimDetailModule();
                        break;
                    case PROJECT_TYPE_DCB:
                        detailModule = new DCBDetailModule();
                        break;
                    default:
                        // Only the three known types are valid; any other type fails here when the
                        // module is first created.
                        throw new RuntimeException("unknown project type");
                }
                // The module receives this fragment's own arguments, so it reads the same ids.
                detailModule.setArguments(getArguments());
                // commitAllowingStateLoss lets the transaction go through even after state has
                // been saved, but such a commit is not kept if the state is later restored.
                getChildFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.module_slide_in_top_and_fade, 0)
                        .replace(R.id.detailModuleContainer, detailModule, ("detailModule"))
                        .commitAllowingStateLoss();
            } else {
                logDebug("TAG", "initDetailModule: already exist");
            }
        }
    }

    /**
     * 项目详情页
     *
     * @param view
     */
    public void onShareClick(View view) {
        if (!ClickUtil.isClickAllowed()) return;

        // Both YXT types need a logged-in user; otherwise the login flow starts and no page opens,
        // while DCB skips the login check.
        boolean isLogin = (projectType == PROJECT_TYPE_YXT_CLAIM || projectType == PROJECT_TYPE_YXT);
        if (isLogin && !isLoggedIn()) {
            startLogin(false, "");
        } else {
            String detailUrl = null;
            // The web page title is the label set in onActivityCreated, such as the borrowing
            // detail label for YXT.
            String title = mainItem.getLabel();
            switch (projectType) {
                case PROJECT_TYPE_YXT_CLAIM:
                    detailUrl = PageUrlRequest.loanDetailShareUrl(resolveProductId());
                    break;
                case PROJECT_TYPE_YXT:
                    detailUrl = PageUrlRequest.loanDetailUrl(resolveProductId());
                    break;
                case PROJECT_TYPE_DCB:
                    // The DCB sub-type picks the URL: 2 uses financePlanDetailUrl, 5 uses
                    // financePlanVDetailUrl, and 0 or less gives no URL, so nothing opens.
                    int dcbType = getDcbType();
                    if (dcbType >= 1 && dcbType <= 3) {
                        detailUrl = PageUrlRequest.financePlanDetailUrl(resolveProductId());
                    } else if (dcbType >= 4) {
                        detailUrl = PageUrlRequest.financePlanVDetailUrl(resolveProductId());
                    }
                    break;
                default:
                    break;
            }
            if (detailUrl != null) {
                openWebPage(title, detailUrl);
            }

        }
    }

    /**
     * 投资记录
     *
     * @param view
     */
    public void onInvestRecordClick(View view) {
        if (!ClickUtil.isClickAllowed()) return;
        if (projectType == PROJECT_TYPE_DCB) {
            getDcbType();
        }
        // A bound share's original id takes priority: after a claim share with origId 123 is
        // bound, records open for 123 rather than the resolved product id.
        long id = shareId > 0 ? shareId : resolveProductId();
        startFragment(InvestRecordFragment.class,
                InvestRecordFragment.createArguments(projectType, id),
                0);
    }

    private void bindProduct(Object product) {
        // The product is stored first because resolveProductId reads it later for the claim type.
        this.product = product;
        if (detailModule != null) {
            detailModule.bindData(product);
        }
        int investors = 0;
        BaseProduct baseProduct = null;
        BaseShare baseShare = null;
        // Only BaseProduct and BaseShare fill the labels; any other object, or null, updates just
        // the stored product and the module.
        if (product instanceof BaseProduct) {
            baseProduct = (BaseProduct) product;
        } else if (product instanceof BaseShare) {
            baseShare = (BaseShare) product;
            // shareId changes only when a share is bound; binding a product leaves the last share
            // id in place.
            shareId = baseShare.getOrigId();
        }

        if (baseProduct != null) {
            investors = baseProduct.getInvestors();

            if (projectType == PROJECT_TYPE_YXT || projectType == PROJECT_TYPE_YXT_CLAIM) {
                // Both YXT types format the count with num_of_investors, while DCB uses
                // num_of_invite.
                investRecordItem.setSubText(formatResString(R.string.num_of_investors, investors));

                // Claim exposure analytics send the left amount with a month suffix and the rate
                // description.
                if (projectType == PROJECT_TYPE_YXT_CLAIM) {
                    // Analytics for Yuexitong Claim Transfer Project exposure.
                    AnalyticsEvents.trackTransferZoneDetailExpose("" + baseProduct.getLeftAmount() + "个月", baseProduct.getAnnualInterestRateDes());
                }
            } else if (projectType == PROJECT_TYPE_DCB) {
                investRecordItem.setSubText(formatResString(R.string.num_of_invite, investors));
            }
            // Purpose text is set only for YXT and DCB; the claim type leaves both views
            // unchanged.
            if (projectType == PROJECT_TYPE_YXT) {
                purposeTitle.setText(R.string.yxt_borrow_purpose);
                purposeContent.setText((baseProduct.getDescription()));
            } else if (projectType == PROJECT_TYPE_DCB) {
                purposeTitle.setText(R.string.dcb_production_introduce);
                purposeContent.setText((baseProduct.getDescription()));
            }
        }
        // For a share only the purpose title is set, and the purpose content keeps whatever it
        // held before.
        if (baseShare != null) {
            investors = baseShare.getInvestors();

            if (projectType == PROJECT_TYPE_YXT || projectType == PROJECT_TYPE_YXT_CLAIM) {
                investRecordItem.setSubText(formatResString(R.string.num_of_investors, investors));
            } else if (projectType == PROJECT_TYPE_DCB) {
                investRecordItem.setSubText(formatResString(R.string.num_of_invite, investors));
            }
            if (projectType == PROJECT_TYPE_YXT) {
                purposeTitle.setText(R.string.yxt_borrow_purpose);
            } else if (projectType == PROJECT_TYPE_DCB) {
                purposeTitle.setText(R.string.dcb_production_introduce);
            }
        }
    }

    /**
     * 检索存在的产品
     *
     * @return true if one existed, otherwise this is a new Product.
     */
    private boolean restoreProduct() {
        // Only YXT and DCB can be restored; the claim type and unknown types return false.
        switch (projectType) {
            case PROJECT_TYPE_YXT: {
                Loan data = getProjectDetail(Loan.class);
                if (data != null) {
                    bindProduct(data);
                    return true;
                }
                break;
            }
            case PROJECT_TYPE_DCB: {
                FinancePlan plan = getProjectDetail(FinancePlan.class);
                if (plan != null) {
                    bindProduct(plan);
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public long getTargetId() {
        // Stays -1 for any type other than the three known ones.
        long targetId = -1;
        switch (projectType) {
            case PROJECT_TYPE_DCB: {
                targetId = getDcbId();
                break;
            }
            case PROJECT_TYPE_YXT:
            case PROJECT_TYPE_YXT_CLAIM: {
                targetId = getYxtId();
                break;
            }
        }
        return targetId;
    }

    /**
     * 解析实体绑定id
     *
     * @return
     */
    private long resolveProductId() {
        switch (projectType) {
            case PROJECT_TYPE_YXT_CLAIM:
                // The claim type uses a bound share's own id when it is positive; with no share
                // bound r stays 0, so getYxtId is used.
                long r = 0L;
                if (product instanceof BaseShare) {
                    r = ((BaseShare) product).getId();
                }
                if (r <= 0) {
                    r = getYxtId();
                }
                return r;
            case PROJECT_TYPE_DCB:
                return getDcbId();
            case PROJECT_TYPE_YXT:
                return getYxtId();
        }
        // Returns -1 for unknown types.
        return -1;
    }

    /**
     * 项目详情网络请求
     */
    private void loadDetail() {
        // DCB has no branch here, so a refresh sends no request and its data comes only from
        // restoreProduct.
        switch (projectType) {
            case PROJECT_TYPE_YXT_CLAIM:
                loadShareDetail();
                break;
            case PROJECT_TYPE_YXT:
                loadLoanDetail();
                break;
            default:
                break;
        }
    }

    private void loadShareDetail() {
        // A successful response stops refreshing with true, while both failure paths pass false.
        showRefreshing();
        DetailLoanShareRequest request = new DetailLoanShareRequest();
        // The claim request uses getYxtClaimId, whereas resolveProductId falls back to getYxtId
        // for the same type.
        request.setId(getYxtClaimId());
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object error) {
                showPromptObject(error);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);
                DetailLoanShareRequest.DetailLoanShareResponse loanShareResponse = (DetailLoanShareRequest.DetailLoanShareResponse) response;
                // A response without a share leaves the current binding and labels unchanged.
                if (loanShareResponse.getLoanShare() != null) {
                    LoanShare loanShare = loanShareResponse.getLoanShare();
                    bindProduct(loanShare);
                }
            }

            @Override
            public void onError(int code, String error) {
                showPrompt(error);
                stopRefreshing(false);
            }
        });
    }

    /**
     * 原标网络请求
     */
    private void loadLoanDetail() {
        showRefreshing();
        DetailLoanRequest request = new DetailLoanRequest();
        // The loan request is keyed by getYxtId, the same id that getTargetId and resolveProductId
        // return for YXT.
        request.setId(getYxtId());
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object error) {
                showPromptObject(error);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);

                DetailLoanRequest.DetailLoanResponse loanResponse = (DetailLoanRequest.DetailLoanResponse) response;
                // A response without a loan leaves the current binding unchanged.
                if (loanResponse.getLoan() != null) {
                    Loan loan = loanResponse.getLoan();
                    bindProduct(loan);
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

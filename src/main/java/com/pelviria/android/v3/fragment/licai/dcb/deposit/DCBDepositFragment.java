/*
 * Deposit screen for one finance plan type: it reads the type from its arguments, loads the plan
 * details and hands them to a DCBDepositViewModel bound to the DepositDcbBinding layout.
 * createContent must run before onActivityCreated, which hides the content, starts the detail
 * request, subscribes to auto-invest amounts and sets up the header animation. A successful
 * response stores the plan, informs a DCBDepositWrapFragment parent and posts the plan id on the
 * event bus. Once the fragment is visible, it adds the coupon module child, binds the plan and
 * reveals the content. Coupon callbacks from that child go to the view model, which holds the
 * amount and coupon state.
 */
package com.pelviria.android.v3.fragment.licai.dcb.deposit;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.product.DetailFinancePlanRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewFragment;
import com.pelviria.android.v3.fragment.other.project.invest.module.DCBCouponModule;
import com.pelviria.android.v3.model.product.FinancePlan;
import com.pelviria.databinding.DepositDcbBinding;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

////////////////////////////////////////////////////////////////////////////////////////////////////
// DCBDepositFragment
////////////////////////////////////////////////////////////////////////////////////////////////////

public class DCBDepositFragment extends PelviriaScrollViewFragment
  implements DCBCouponModule.CouponCallback{
  public static final String RECHARGE_AMOUNT = "recharge_amount";
  public static final String AUTO_INVEST="auto_invest";
  /**
   * TERM_COUNT and ACTIVITY_DESC are argument keys written by the factories below. The plan type
   * itself goes under the literal "dcbType", which getDcbType reads back, so the two spellings
   * must match.
   */
  public static final String TERM_COUNT="dcb_term_count";
  public static final String ACTIVITY_DESC = "dcb_activity_desc";
  public DCBCouponModule couponModule;//红包弹框

  /**
   * Null until the first successful detail response; onPlanLoaded and refreshInvestLimits depend
   * on it.
   */
  FinancePlan financePlan;//数据对象
  /**
   * Holds the last amount received from the auto-invest bus event.
   */
  public double  autoInvestAmount;//存储自动投资金额
  public static final DCBDepositFragment newInstance(){
    return new DCBDepositFragment();
  }
  /**
   * Filled from getDcbType() in createContent and used as the type for the detail request and the
   * coupon module.
   */
  public int dcbType = 0;
  protected DCBDepositViewModel presenter;//提交时的数据处理类
  protected DepositDcbBinding binding;
  private View helpView;//帮助按钮
  private WebConfig webConfig;//web配置
  private PelviriaFragment parentWrapper;
  public static Bundle createTypeArgs(int type) {
    Bundle bundle=new Bundle();
    bundle.putInt("dcbType", type);
    return bundle;
  }
  public static Bundle createTermArgs(int type, int term) {
    Bundle bundle=new Bundle();
    bundle.putInt("dcbType", type);
    bundle.putInt(TERM_COUNT, term);
    return bundle;
  }
  public static Bundle createTermArgsWithDesc(int type, int term,String desc) {
    Bundle bundle=new Bundle();
    bundle.putInt("dcbType", type);
    bundle.putInt(TERM_COUNT, term);
    bundle.putString(ACTIVITY_DESC,desc);
    return bundle;
  }
  @Override
  public int getDcbType() {
    // A digits-only "type" string argument takes priority over the int "dcbType" argument.
    // Example: "type" = "3" gives 3, while "type" = "3a" or no "type" falls back to "dcbType".
    // With no arguments at all the result is -1.
    int type = -1;
    if (getArguments() != null) {
      String typeStr = getArguments().getString("type");
      if (typeStr != null && TextUtils.isDigitsOnly(typeStr)) {
        try {
          type = Integer.parseInt(typeStr);
        } catch (NumberFormatException e) {
          // Empty or out-of-range value: the "dcbType" argument is used instead.
          type = getArguments().getInt("dcbType", -1);
        }
      }else {
        type = getArguments().getInt("dcbType", -1);
      }
    }
    return type;
  }

  @Override
  public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
    return createTitleView(inflater, container, R.string.deposit_dcb);
  }

  @Override
  public View createFooterView(LayoutInflater inflater, ViewGroup container) {
    return createBackButton();
  }

  @Override
  public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
    helpView = createMenuText(inflater, container, R.string.help);
    helpView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The page and its event need both an allowed click and a help URL, while dcb_help_invest
        // below is recorded on every tap.
        if (ClickUtil.isClickAllowed()) {
          if(webConfig==null||webConfig.getFinancePlanHelp()==null||
            TextUtils.isEmpty(webConfig.getFinancePlanHelp().getUrl())){
              return;
          }
          openHtmlPage(webConfig.getFinancePlanHelp());
          StatisticsCollector.onEventMap(BaseFragment.getResString(R.string.dcb_click_help), (Map) null);
        }
        StatisticsCollector.onEventName("dcb_help_invest");
      }
    });
    // This call must come after helpView is assigned, because its callback changes helpView's
    // visibility. The check below uses whatever webConfig is cached at this point, and a later
    // callback sets the visibility again.
    loadWebConfig();
    if(webConfig!=null&&webConfig.getFinancePlanHelp()!=null&&
      !TextUtils.isEmpty(webConfig.getFinancePlanHelp().getUrl())){
      helpView.setVisibility(View.VISIBLE);
    }else{
      helpView.setVisibility(View.GONE);
    }
    return helpView;
  }

  /**
   * 投资基本信息界面
   */
  @Override
  public ViewGroup getTopNoticeContainer() {
    return binding.contentLayout;
  }

  @Override
  protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
    // dcbType is read first so the detail request and the coupon module see the right type. The
    // view model is created with this fragment and bound to the layout before the root is
    // returned.
    dcbType = getDcbType();
    binding = DepositDcbBinding.inflate(inflater, container, false);
    presenter = new DCBDepositViewModel(this);//viewmodel对象
    binding.setViewModel(presenter);// 投资界面绑定viewmodel
    setScrollView(binding.scrollView);//可滚动界面绑定
    return binding.getRoot();
  }

  /**
   * fragment 依存的activity 创建完成的时候
   * @param savedInstanceState
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The content stays hidden until onPlanLoaded reveals it after plan data has arrived.
    hideScrollContent();
    loadDetail();
    observeAutoInvestAmount();// 投资金额变化事件绑定
    setupLayoutTransition();
    HashMap<String,String> map=new HashMap<String,String>();
    map.put("dcb_type",dcbType+"");
    StatisticsCollector.onEventMap("dcb_invest_load",map);

  }

  @Override
  protected boolean isAccountRequired() {
    return true;
  }

  /**
   * 每次用户数据有变化的时候就会更新用户数据
   * @param user
   */
  @Override
  protected void onAccountUpdate(User user) {
    super.onAccountUpdate(user);
    // The balance refresh waits until the fragment is visible. presenter is checked for null
    // because it is set only in createContent.
    runWhenVisible(()->{
      if (presenter != null) {
        presenter.refreshAvailableBalance();
      }
    });
  }

  private void loadWebConfig(){
    GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
      @Override
      public void onResult(WebConfig webConfig) {
        DCBDepositFragment.this.webConfig=webConfig;
        if(webConfig!=null&&webConfig.getFinancePlanHelp()!=null&&
          !TextUtils.isEmpty(webConfig.getFinancePlanHelp().getUrl())){
          helpView.setVisibility(View.VISIBLE);
        }else{
          helpView.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * fragment 的下拉刷新
   */
  @Override
  protected void onRefresh() {
    loadDetail();
  }

  /**
   * 附加一个"自动投资金额"的Observer
   */
   public void observeAutoInvestAmount() {
    // Listens on bus id 8 for Double amounts; each amount triggers presenter.invest(1) and is then
    // stored in autoInvestAmount.
    addSubscription(RxBus.getInstance().observeById(8, Double.class)
      .subscribeOn(AndroidSchedulers.mainThread())
      .subscribe(new Action1<Double>() {
        @Override
        public void call(Double autoInvestAmount) {
         onAutoInvestChanged(autoInvestAmount);
        }

        public void onAutoInvestChanged(Double amount){
          logInfo("DCBDepositFragment", "autoInvsetObserver-->"+amount);
          presenter.invest(1);
          autoInvestAmount=amount;
        }

      }));
  }

  /**
   * 拉取详情数据
   */
   protected void loadDetail() {
    // The refresh indicator is stopped on every callback path: a local response and an error pass
    // false, and an API response passes true.
    showRefreshing();
    DetailFinancePlanRequest request=new DetailFinancePlanRequest();
    request.setType(dcbType);
    request.call(new RestApi() {
      @Override
      public void onLocalResponse(Object response) {
        showPromptObject(response);
        stopRefreshing(false);
      }

      @Override
      public void onAPIResponse(Object response) {
        stopRefreshing(true);

        DetailFinancePlanRequest.DetailFinancePlanResponse data= (DetailFinancePlanRequest.DetailFinancePlanResponse) response;
        // A response without a plan leaves the previous plan and content untouched, and the
        // refresh indicator simply stops.
        if(data!=null&&data.getFinancePlan()!=null){
          financePlan=data.getFinancePlan();
          if(financePlan!=null){
            if (getParentFragment() instanceof DCBDepositWrapFragment) {
              ((DCBDepositWrapFragment) getParentFragment()).setActivityDesc(financePlan.getTitle());
              ((DCBDepositWrapFragment) getParentFragment()).setTermCount(financePlan.getType());
            }
            // Posts the plan id as a string on bus id 9.
            RxBus.getInstance().postById(9,financePlan.getId()+"");
          }
          // The view model gets the plan at once, but the UI work waits in runWhenVisible until
          // the fragment is visible.
          presenter.setFinancePlan(financePlan);
          runWhenVisible(new Runnable() {
            @Override
            public void run() {
              onPlanLoaded();
            }
          });
        }
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        showPrompt(errorMessage);
        stopRefreshing(false);
      }

      @Override
      public boolean isActive() {
        // Callbacks are delivered only while the fragment is still added and not detached.
        return isAdded() && !isDetached();
      }
    });
  }

  /**
   * 详情加载完成后初始化界面
   */
  private void onPlanLoaded() {
    // Order matters: the coupon module is attached before bindFinancePlan, and the content is
    // revealed last.
    if (financePlan != null) {
      showCouponModule();//显示红包选择按钮
      presenter.bindFinancePlan();
      showScrollContent();

    }
  }

  public void setRateInfo(String rate, double maxRate) {
    binding.headerBinding.progressText.setProgress(rate, maxRate);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.unregisterKeyboard();
  }

  private void showCouponModule(){
    if(isAdded()){
      // When a child tagged "couponModule" is found, it only requests coupons again. Otherwise a
      // new module is built from dcbType and the plan's term count and placed into coupon_module.
      // commitAllowingStateLoss lets this run even after the fragment state has been saved, at the
      // risk that the change is lost on restore.
      couponModule = (DCBCouponModule) getChildFragmentManager().findFragmentByTag("couponModule");
      if(null==couponModule){
        Bundle args=DCBCouponModule.newArguments(dcbType,financePlan.getTermCount(),1);
        couponModule=new DCBCouponModule();
        couponModule.setArguments(args);
        getChildFragmentManager().beginTransaction().replace(R.id.coupon_module,couponModule).commitAllowingStateLoss();
      }else{
        couponModule.requestCoupons(true);
      }
    }
  }

  /**
   * 让提交界面的金额编辑框刷新到对应的数据
   */
  public void refreshInvestLimits() {
    // Needs financePlan to be loaded. The input hint is refreshed with the plan's minimum and
    // single-order maximum, and the agreement text is rebuilt from the plan's agreements.
    final double minValue = financePlan.getMinApplyAmount();//最小投资额
    final double maxValue = financePlan.getMaxApplyAmount();//单笔最大投资额
    binding.amountInput.refreshHint(minValue, maxValue);
    setAgreementText(financePlan.agreements, UiUtils.getString(R.string.protocol_specification), binding.drawableText);
  }

  /**
   * 获取设定的金额
   */
  @Override
  public double getAnnualRate() {
    return presenter.getInvestAmount();
  }

  @Override
  public void onAlertChanged(boolean all) {
    // When all is true the view model's coupon alert row is shown; otherwise it is set to GONE and
    // takes no space.
    presenter.couponAlertVisibility.set(all?View.VISIBLE:View.GONE);
  }

  @Override
  public void onAmountsChanged(double minValue, double maxValue, double rate) {
    presenter.refreshReturnEstimate(minValue,maxValue);
  }

  @Override
  public void onCouponSelected(Coupon coupon) {
    presenter.setCoupon(coupon);
  }

  @Override
  public void onEffectiveAmountChanged(double min) {
    // Replaces the typed amount with the new effective minimum, formatted with at most two
    // decimals.
    presenter.amountInput.set(formatMaxDecimals(min, 2));
  }

  public void shakeInvestBox() {
    ViewUtils.shake(binding.amountInput);
  }

  /**
   * loadstart 动画
   */
  private void setupLayoutTransition() {
    // The guard returns early when the binding or its content layout is missing.
    if (null == binding || binding.contentLayout == null) {
      return;
    }

    binding.contentLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        hideSoftInput();
      }
    });
    // Layout changes animate over 200 ms with no start delays. When the header appears, it scales
    // up from zero height while sliding up 50 pixels into place.
    LayoutTransition transition = new LayoutTransition();
    transition.enableTransitionType(LayoutTransition.CHANGING);
    transition.setDuration(200);
    transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
    transition.setStartDelay(LayoutTransition.APPEARING, 0);
    transition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
    PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f);
    PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", 50.0f, 0f);
    transition.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofPropertyValuesHolder(binding.headerBinding.headerLayout, scaleY, translationY));
    binding.contentLayout.setLayoutTransition(transition);
  }

  @Override
  public void onReady() {
    refreshAccountInfoAsync();
  }

}

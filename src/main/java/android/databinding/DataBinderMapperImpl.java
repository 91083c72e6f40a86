/*
 * Maps layout ids and root-view tag strings to data binding classes, and turns small integer ids
 * into variable names. getDataBinder reads the tag from the root view and switches on the layout
 * id. It checks the tag against the one string that layout accepts, then builds the matching
 * binding class from the component and view. getLayoutId is the reverse lookup from a tag string
 * to a layout id, and returns 0 when the tag is null or not listed. convertBrIdToString indexes
 * the static table in InnerBrLookup. No instance state is kept, so adding a layout means adding a
 * case to the getDataBinder switch and a case to the getLayoutId switch.
 */
package android.databinding;

import android.view.View;

import cn.melsanor.android.databinding.FragmentBaseUiNoRefreshBinding;
import com.pelviria.R;
import com.pelviria.databinding.CouponModuleBinding;
import com.pelviria.databinding.CaptchaAlertBinding;
import com.pelviria.databinding.RetrievePasswordVerifyMobileBinding;
import com.pelviria.databinding.RetrievePasswordViaBinding;
import com.pelviria.databinding.RxTestBinding;
import com.pelviria.databinding.SetPasswordBinding;
import com.pelviria.databinding.TestFragmentBinding;
import com.pelviria.databinding.TestUploadFragmentBinding;
import com.pelviria.databinding.TransactionHistoryFragmentBinding;
import com.pelviria.databinding.UnbindPhoneConfirmFragmentBinding;
import com.pelviria.databinding.FragmentVerifyRegisterBinding;
import com.pelviria.databinding.FragmentVerifyRegisterPhoneBinding;
import com.pelviria.databinding.FragmentWybAssetDetailBinding;
import com.pelviria.databinding.FragmentWybAssetHomeBinding;
import com.pelviria.databinding.FragmentWybAssetRecordBinding;
import com.pelviria.databinding.FragmentWybDepositBinding;
import com.pelviria.databinding.WybDepositFailedBinding;
import com.pelviria.databinding.WybDepositHeaderBinding;
import com.pelviria.databinding.FragmentWybDepositSuccessBinding;
import com.pelviria.databinding.FragmentWybHomeAgreementsBinding;
import com.pelviria.databinding.WybHomeBinding;
import com.pelviria.databinding.WybHomeItemBinding;
import com.pelviria.databinding.WybIncomeRecordHomeBinding;
import com.pelviria.databinding.WybSaleOutShareBinding;
import com.pelviria.databinding.WybTransferFragmentBinding;
import com.pelviria.databinding.WybTransferSuccessBinding;
import com.pelviria.databinding.WybWrapBinding;
import com.pelviria.databinding.YxtFinishedListTabBinding;
import com.pelviria.databinding.CouponModuleNewBinding;
import com.pelviria.databinding.FragmentYxtTransDetailBinding;
import com.pelviria.databinding.FrozentipItemBinding;
import com.pelviria.databinding.GestureLockerBinding;
import com.pelviria.databinding.HomeItemAssetFragmentBinding;
import com.pelviria.databinding.DebtSwapAreaFragmentBinding;
import com.pelviria.databinding.DebtSwapAreaItemBinding;
import com.pelviria.databinding.FindFragmentBinding;
import com.pelviria.databinding.HomeItemInvestAboutBinding;
import com.pelviria.databinding.InvestBeianItemBinding;
import com.pelviria.databinding.InvestBottomItemBinding;
import com.pelviria.databinding.HomeItemInvestDcbListItemBinding;
import com.pelviria.databinding.HomeItemInvestFramentBinding;
import com.pelviria.databinding.HomeItemInvestMidItemBinding;
import com.pelviria.databinding.HomeItemInvestNewerListItemBinding;
import com.pelviria.databinding.HomeItemInvestRecommendsItemBinding;
import com.pelviria.databinding.HomeItemInvestSubBannerItemBinding;
import com.pelviria.databinding.HomeItemInvestUnderstandMoreBinding;
import com.pelviria.databinding.HomeItemLendFragmentBinding;
import com.pelviria.databinding.HomeItemMineFragmentBinding;
import com.pelviria.databinding.HomeItemNoticeBinding;
import com.pelviria.databinding.TransferAreaFragmentBinding;
import com.pelviria.databinding.HomeItemTransferAreaItemBinding;
import com.pelviria.databinding.HomeMyFragmentBinding;
import com.pelviria.databinding.RedemptionFragmentBinding;
import com.pelviria.databinding.RedemptionListFragmentBinding;
import com.pelviria.databinding.ShareStepOneBinding;
import com.pelviria.databinding.ShareStepOneItemBinding;
import com.pelviria.databinding.ShareStepThreeMiniprogramBinding;
import com.pelviria.databinding.ShareStepTwoBinding;
import com.pelviria.databinding.ShareStepTwoItemBinding;
import com.pelviria.databinding.TodayProfileDetailFragmentBinding;
import com.pelviria.databinding.TransactionHistoryOptDataItemBinding;
import com.pelviria.databinding.TransactionHistoryOptItemBinding;
import com.pelviria.databinding.TransactionItemBinding;
import com.pelviria.databinding.ViewActivityCaptureHandHeldBinding;
import com.pelviria.databinding.ViewActivityCaptureIdCardBinding;
import com.pelviria.databinding.CaptchaButtonBinding;
import com.pelviria.databinding.CouponHeaderBinding;
import com.pelviria.databinding.ReinvestItemBinding;
import com.pelviria.databinding.ViewDcbReinvestItemNewBinding;
import com.pelviria.databinding.ViewDetailItemBinding;
import com.pelviria.databinding.DcbListItemBinding;
import com.pelviria.databinding.InEffectCouponItemBinding;
import com.pelviria.databinding.InvestItemBinding;
import com.pelviria.databinding.ViewItemInvestNewBinding;
import com.pelviria.databinding.ViewItemInvestWybBinding;
import com.pelviria.databinding.ViewItemInvestedDcbListBinding;
import com.pelviria.databinding.InvestedDcbScreenBinding;
import com.pelviria.databinding.InvestmentListItemBinding;
import com.pelviria.databinding.ViewItemListRedemptionBinding;
import com.pelviria.databinding.ProfitItemBinding;
import com.pelviria.databinding.AssetListItemBinding;
import com.pelviria.databinding.DialogPopItemBinding;
import com.pelviria.databinding.ViewItemListWybAssetHomeHeaderBinding;
import com.pelviria.databinding.ViewItemListWybIncomeHomeRecordBinding;
import com.pelviria.databinding.ViewItemListWybIncomeHomeRecordHeaderBinding;
import com.pelviria.databinding.AssetRecordBinding;
import com.pelviria.databinding.AssetTqbjBinding;
import com.pelviria.databinding.WybTransferRecordItemBinding;
import com.pelviria.databinding.MineActivityItemBinding;
import com.pelviria.databinding.MineItemBinding;
import com.pelviria.databinding.MineTrendsItemBinding;
import com.pelviria.databinding.MyFragmentItemBinding;
import com.pelviria.databinding.YxtFinishedItemBinding;
import com.pelviria.databinding.DcbHomeHeaderBinding;
import com.pelviria.databinding.AssignedClaimDetailBinding;
import com.pelviria.databinding.OriginalBidDetailBinding;
import com.pelviria.databinding.AccountAssetsStatisticsBinding;
import com.pelviria.databinding.AccountTransactionBinding;
import com.pelviria.databinding.BidDetailBinding;
import com.pelviria.databinding.BindEmailBinding;
import com.pelviria.databinding.BindEmailIntroductionBinding;
import com.pelviria.databinding.BindEmailSuccessBinding;
import com.pelviria.databinding.BindMobilePhoneBinding;
import com.pelviria.databinding.BindWeixinBinding;
import com.pelviria.databinding.CapitalDynamicsBinding;
import com.pelviria.databinding.CaptureResultBinding;
import com.pelviria.databinding.CaptureStep1Binding;
import com.pelviria.databinding.CaptureStep2Binding;
import com.pelviria.databinding.FingerprintLockerBinding;
import com.pelviria.databinding.CaptureStep3Binding;
import com.pelviria.databinding.ConfigSrvBinding;
import com.pelviria.databinding.CouponListBinding;
import com.pelviria.databinding.DcbAppointmentBinding;
import com.pelviria.databinding.DcbHomeBinding;
import com.pelviria.databinding.ViewPageDcbHomeDialogItemBinding;
import com.pelviria.databinding.ViewPageDcbHomeTransferredBinding;
import com.pelviria.databinding.ViewPageDcbProjectDetailAgreementsBinding;
import com.pelviria.databinding.DcbProjectDetailBinding;
import com.pelviria.databinding.DcbProjectDetailHeaderBinding;
import com.pelviria.databinding.ProjectDetailInvestmentItemBinding;
import com.pelviria.databinding.ProjectDetailItemBinding;
import com.pelviria.databinding.ProjectDetailProtocolBinding;
import com.pelviria.databinding.ProjectDetailReinvestItemBinding;
import com.pelviria.databinding.ProjectListBinding;
import com.pelviria.databinding.ReinvestBinding;
import com.pelviria.databinding.ReinvestNewBinding;
import com.pelviria.databinding.ReinvestSuccessBinding;
import com.pelviria.databinding.DcbReserveBinding;
import com.pelviria.databinding.DcbReserveSuccessBinding;
import com.pelviria.databinding.DefaultInvestAmountBinding;
import com.pelviria.databinding.DepositDcbBinding;
import com.pelviria.databinding.DepositDcbHeaderNewBinding;
import com.pelviria.databinding.DepositDcbSuccessBinding;
import com.pelviria.databinding.DepositDcbWrapBinding;
import com.pelviria.databinding.EmergencyContactBinding;
import com.pelviria.databinding.FragmentAboutBinding;
import com.pelviria.databinding.ViewPageFeedbackBinding;
import com.pelviria.databinding.ViewPageGesturePasswordIntervalBinding;
import com.pelviria.databinding.ViewPageHomeExpirationReminderItemBinding;
import com.pelviria.databinding.ViewPageIncomeRecordBinding;
import com.pelviria.databinding.ViewPageInvestBinding;
import com.pelviria.databinding.ViewPageInvestRecordBinding;
import com.pelviria.databinding.ViewPageInvestSuccessBinding;
import com.pelviria.databinding.ViewPageInvestmentOverviewYxtBinding;
import com.pelviria.databinding.ViewPageInvestmentOverviewYxtClaimBinding;
import com.pelviria.databinding.ViewPageListProjectBinding;
import com.pelviria.databinding.ViewPageLoadMoreListviewBinding;
import com.pelviria.databinding.ViewPagePasswordIntroductionBinding;
import com.pelviria.databinding.ViewPageModifyGesturePasswordVerifyBinding;
import com.pelviria.databinding.ViewPageModifyLoginPasswordBinding;
import com.pelviria.databinding.ViewPageModifyPayPasswordBinding;
import com.pelviria.databinding.ViewPageMoreV3Binding;
import com.pelviria.databinding.MyCouponPageBinding;
import com.pelviria.databinding.MyCouponExchangeBinding;
import com.pelviria.databinding.MyRepaysPageBinding;
import com.pelviria.databinding.SecurityCenterBinding;
import com.pelviria.databinding.RepaySumUpBinding;
import com.pelviria.databinding.NoticeDetailBinding;
import com.pelviria.databinding.PageNoticeDetailBinding;
import com.pelviria.databinding.PageNoticeListBinding;
import com.pelviria.databinding.PageOfficeTendenceBinding;
import com.pelviria.databinding.PageOtherProjectBinding;
import com.pelviria.databinding.FragmentCgAccountAuthorizationBinding;
import com.pelviria.databinding.PageOtherProjectItemBinding;
import com.pelviria.databinding.PasswordMgmtBinding;
import com.pelviria.databinding.PayPasswordIntroductionBinding;
import com.pelviria.databinding.ProjectUpdateRemindBinding;
import com.pelviria.databinding.PushErrorBinding;
import com.pelviria.databinding.ViewPageRedeemDcbBinding;
import com.pelviria.databinding.ViewPageRedeemYxtBinding;
import com.pelviria.databinding.ViewPageRepaysDetailBinding;
import com.pelviria.databinding.ViewPageReserveDcbListBinding;
import com.pelviria.databinding.RetrievePaymentPwBinding;
import com.pelviria.databinding.RetrievePaymentPwByPhoneAndBankcardBinding;
import com.pelviria.databinding.RetrievePaymentPwBySecurityQuestionBinding;
import com.pelviria.databinding.RetrievePaymentPwResetBinding;
import com.pelviria.databinding.RetrievePaymentPwSuccessBinding;
import com.pelviria.databinding.ViewPageSetLoginPasswordBinding;
import com.pelviria.databinding.ViewPageSetPayPasswordBinding;
import com.pelviria.databinding.ViewPageTestInterestTrendChartBinding;
import com.pelviria.databinding.ViewPageWeixinUnbindBinding;
import com.pelviria.databinding.WybReserveBinding;
import com.pelviria.databinding.YxtInvestmentBinding;
import com.pelviria.databinding.RateViewBinding;
import com.pelviria.databinding.AssetDetailListHeaderBinding;
import com.pelviria.databinding.FragmentCgAccountManagementBinding;
import com.pelviria.databinding.FragmentHotPostsBinding;
import com.pelviria.databinding.FragmentLaunchBinding;
import com.pelviria.databinding.FragmentLendTabDcbBinding;
import com.pelviria.databinding.FragmentLendTabOtherBinding;
import com.pelviria.databinding.FragmentLendTabYxtBinding;
import com.pelviria.databinding.FragmentListBinding;
import com.pelviria.databinding.FragmentLoginBinding;
import com.pelviria.databinding.LoginByPhoneFragmentBinding;
import com.pelviria.databinding.MediaCoverageFragmentBinding;
import com.pelviria.databinding.OfficialAnnouncementFragmentBinding;
import com.pelviria.databinding.PageListFragmentBinding;
import com.pelviria.databinding.PasswordEnterFragmentBinding;
import com.pelviria.databinding.RealNameAuthFragmentBinding;
import com.pelviria.databinding.RegisterByPhoneFragmentBinding;
import com.pelviria.databinding.NicknameResetBinding;
import com.pelviria.databinding.PasswordResetBinding;
import com.pelviria.databinding.RetrievePasswordBinding;
import com.pelviria.databinding.VerifyEmailBinding;

/**
 * Package-private, so only code in the android.databinding package can name it directly. It
 * overrides both getDataBinder overloads, getLayoutId and convertBrIdToString, and declares no
 * fields, so any two instances give identical answers for identical arguments.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing to set up: every lookup is a switch over constants or an index into a static array, so
   * the constructor can run at any time before or after other calls.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Single-root lookup, with three outcomes: a layoutId that matches no case returns null; a known
   * layoutId whose root view has a null tag throws RuntimeException; a known layoutId with any tag
   * other than "layout/<layout name>_0" throws IllegalArgumentException naming the layout and
   * echoing the received tag. Only an exact tag match builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The tag is read before the switch, so a null view throws NullPointerException here, even for
    // a layoutId that matches no case and would otherwise return null.
    final Object tag = view.getTag();
    // Each case ends in a return or a throw, so no case falls through into the next. Case order
    // has no effect on which branch runs.
    switch(layoutId) {
      // Worked example: layoutId R.layout.coupon_module with tag "layout/coupon_module_0" returns
      // a new CouponModuleBinding. The tag "layout/coupon_module_new_0" fails here even though it
      // names a real layout, because this case compares only against its own string.
      case R.layout.coupon_module:
        // The null check sits inside each case rather than before the switch. A null tag is
        // therefore an error only for known layouts; an unknown layoutId with a null tag still
        // reaches the final return null.
        if (tag == null) {
          // IllegalArgumentException extends RuntimeException, so a caller catching
          // RuntimeException sees both this failure and the wrong-tag failure below, and must read
          // the message to tell them apart.
          throw new RuntimeException("view must have a tag");
        }
        // The string literal is the receiver of equals. A tag object of another type, such as an
        // Integer, never equals it and falls through to the throw below instead of causing a
        // ClassCastException.
        if ("layout/coupon_module_0".equals(tag)) {
          // The binding is built with new on every call and nothing is cached. Two calls with the
          // same view produce two distinct binding objects, and the caller owns the one returned.
          return new CouponModuleBinding(bindingComponent, view);
        }
        // String concatenation turns the tag into text through String.valueOf, so a non-String tag
        // shows its toString output. Example: tag "layout/coupon_module_1" gives "The tag for
        // coupon_module is invalid. Received: layout/coupon_module_1".
        throw new IllegalArgumentException("The tag for coupon_module is invalid. Received: " + tag);
      // This name starts with coupon_module, but equals needs the whole string.
      // "layout/coupon_module_0" is rejected here, and "layout/coupon_module_new_0" is rejected by
      // the coupon_module case above.
      case R.layout.coupon_module_new:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/coupon_module_new_0".equals(tag)) {
          return new CouponModuleNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for coupon_module_new is invalid. Received: " + tag);
      // The class drops the dialog_ prefix: a root tagged "layout/dialog_captcha_alert_0" yields
      // CaptchaAlertBinding. Searching the code for the layout name alone will not find the class.
      case R.layout.dialog_captcha_alert:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_captcha_alert_0".equals(tag)) {
          return new CaptchaAlertBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_captcha_alert is invalid. Received: " + tag);
      // Unlike the captcha alert case just above, this class keeps the dialog_ prefix:
      // DialogPopItemBinding. In this mapper, class names cannot be derived mechanically from
      // layout names.
      case R.layout.dialog_pop_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_pop_item_0".equals(tag)) {
          return new DialogPopItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pop_item is invalid. Received: " + tag);
      // With layoutId R.layout.fingerprint_locker, a null tag throws RuntimeException with "view
      // must have a tag" instead of returning null, because this layout id is known.
      case R.layout.fingerprint_locker:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fingerprint_locker_0".equals(tag)) {
          return new FingerprintLockerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fingerprint_locker is invalid. Received: " + tag);
      // Tag "layout/fragment_about_0" builds FragmentAboutBinding. A tag from another layout, such
      // as "layout/fragment_login_0", fails here even though getLayoutId maps it to a valid id,
      // because the layoutId argument alone decides which case runs.
      case R.layout.fragment_about:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      // This binding class is imported from cn.melsanor.android.databinding, not com.pelviria.databinding
      // like the rest. Its layout id and tag still come from the same com.pelviria.R resources as
      // every other case.
      case R.layout.fragment_base_ui_no_refresh:
        // The tag rules here match the surrounding cases: a null tag throws at this check, and
        // only "layout/fragment_base_ui_no_refresh_0" builds FragmentBaseUiNoRefreshBinding.
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_base_ui_no_refresh_0".equals(tag)) {
          return new FragmentBaseUiNoRefreshBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_ui_no_refresh is invalid. Received: " + tag);
      // fragment_cg_account_authorization and fragment_cg_account_management start the same way
      // and differ only in their last word. Exact equals keeps each tag confined to its own case.
      case R.layout.fragment_cg_account_authorization:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_cg_account_authorization_0".equals(tag)) {
          return new FragmentCgAccountAuthorizationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cg_account_authorization is invalid. Received: " + tag);
      // Builds FragmentCgAccountManagementBinding only for
      // "layout/fragment_cg_account_management_0". The comparison is case-sensitive, so
      // "layout/Fragment_cg_account_management_0" is rejected with IllegalArgumentException.
      case R.layout.fragment_cg_account_management:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_cg_account_management_0".equals(tag)) {
          return new FragmentCgAccountManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cg_account_management is invalid. Received: " + tag);
      // The message names this case's layout, not the one the tag came from. Example: "The tag for
      // fragment_hot_posts is invalid. Received: layout/fragment_list_0" shows that the layoutId
      // and the root view belong to different layouts.
      case R.layout.fragment_hot_posts:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_hot_posts_0".equals(tag)) {
          return new FragmentHotPostsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_posts is invalid. Received: " + tag);
      // The class follows the layout name directly: fragment_launch becomes FragmentLaunchBinding.
      // The bindingComponent and view are handed to its constructor unchanged.
      case R.layout.fragment_launch:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_launch_0".equals(tag)) {
          return new FragmentLaunchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_launch is invalid. Received: " + tag);
      // The three fragment_lend_tab layouts end in dcb, other and yxt. That word sits before _0 in
      // each tag, so a view inflated from one tab layout cannot be bound as another.
      case R.layout.fragment_lend_tab_dcb:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_lend_tab_dcb_0".equals(tag)) {
          return new FragmentLendTabDcbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lend_tab_dcb is invalid. Received: " + tag);
      // Tag "layout/fragment_lend_tab_other_0" yields FragmentLendTabOtherBinding.
      // "layout/fragment_lend_tab_other_1" is rejected, because only the _0 form is listed.
      case R.layout.fragment_lend_tab_other:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_lend_tab_other_0".equals(tag)) {
          return new FragmentLendTabOtherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lend_tab_other is invalid. Received: " + tag);
      // Like the other two lend tab cases, this builds a new binding on every call, and the mapper
      // keeps no reference to it.
      case R.layout.fragment_lend_tab_yxt:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_lend_tab_yxt_0".equals(tag)) {
          return new FragmentLendTabYxtBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lend_tab_yxt is invalid. Received: " + tag);
      // Accepts only "layout/fragment_list_0". fragment_page_listview further down maps to
      // PageListFragmentBinding, not to anything named FragmentList.
      case R.layout.fragment_list:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_list_0".equals(tag)) {
          return new FragmentListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
      // fragment_login and fragment_login_by_phone start the same way. A root tagged
      // "layout/fragment_login_by_phone_0" passed with layoutId R.layout.fragment_login throws,
      // and the message names fragment_login.
      case R.layout.fragment_login:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      // The class drops the prefix and moves Fragment to the end:
      // "layout/fragment_login_by_phone_0" yields LoginByPhoneFragmentBinding. The tag still has
      // to use the layout name.
      case R.layout.fragment_login_by_phone:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_login_by_phone_0".equals(tag)) {
          return new LoginByPhoneFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_by_phone is invalid. Received: " + tag);
      // Same renaming as the login-by-phone case: fragment_media_coverage yields
      // MediaCoverageFragmentBinding, and any tag other than "layout/fragment_media_coverage_0"
      // throws.
      case R.layout.fragment_media_coverage:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_media_coverage_0".equals(tag)) {
          return new MediaCoverageFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_coverage is invalid. Received: " + tag);
      // fragment_official_announcement maps to OfficialAnnouncementFragmentBinding. The tag is
      // built from the layout name, so a tag written from the class name would be rejected.
      case R.layout.fragment_official_announcement:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_official_announcement_0".equals(tag)) {
          return new OfficialAnnouncementFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_official_announcement is invalid. Received: " + tag);
      // The class name is not built from the layout name: fragment_page_listview yields
      // PageListFragmentBinding, while the tag must read "layout/fragment_page_listview_0".
      case R.layout.fragment_page_listview:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_page_listview_0".equals(tag)) {
          return new PageListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_page_listview is invalid. Received: " + tag);
      // fragment_password_enter yields PasswordEnterFragmentBinding. A view with no tag throws
      // before any constructor runs, so no binding is created for it.
      case R.layout.fragment_password_enter:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_password_enter_0".equals(tag)) {
          return new PasswordEnterFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_password_enter is invalid. Received: " + tag);
      // The class shortens the layout name: fragment_real_name_authentication yields
      // RealNameAuthFragmentBinding, but the accepted tag spells out authentication in full.
      case R.layout.fragment_real_name_authentication:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_real_name_authentication_0".equals(tag)) {
          return new RealNameAuthFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_real_name_authentication is invalid. Received: " + tag);
      // fragment_register_by_phone yields RegisterByPhoneFragmentBinding.
      // fragment_verify_register_phone further down is a different layout with a different class
      // and tag.
      case R.layout.fragment_register_by_phone:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_register_by_phone_0".equals(tag)) {
          return new RegisterByPhoneFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_by_phone is invalid. Received: " + tag);
      // The word order flips between layout and class: fragment_reset_nickname yields
      // NicknameResetBinding. The tag keeps the layout's order.
      case R.layout.fragment_reset_nickname:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_reset_nickname_0".equals(tag)) {
          return new NicknameResetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_nickname is invalid. Received: " + tag);
      // Same flip as the nickname case: fragment_reset_password yields PasswordResetBinding. A
      // null tag throws RuntimeException.
      case R.layout.fragment_reset_password:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_reset_password_0".equals(tag)) {
          return new PasswordResetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
      // Four fragment_retrieve_password layouts follow. This one accepts only
      // "layout/fragment_retrieve_password_0" and rejects the longer verify_email, verify_mobile
      // and via tags.
      case R.layout.fragment_retrieve_password:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_retrieve_password_0".equals(tag)) {
          return new RetrievePasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retrieve_password is invalid. Received: " + tag);
      // The class keeps only the last two words: fragment_retrieve_password_verify_email yields
      // VerifyEmailBinding, while its verify_mobile sibling keeps the RetrievePassword start.
      case R.layout.fragment_retrieve_password_verify_email:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_retrieve_password_verify_email_0".equals(tag)) {
          return new VerifyEmailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retrieve_password_verify_email is invalid. Received: " + tag);
      // fragment_retrieve_password_verify_mobile yields RetrievePasswordVerifyMobileBinding, named
      // differently from the verify_email case just above.
      case R.layout.fragment_retrieve_password_verify_mobile:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_retrieve_password_verify_mobile_0".equals(tag)) {
          return new RetrievePasswordVerifyMobileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retrieve_password_verify_mobile is invalid. Received: " + tag);
      // Tag "layout/fragment_retrieve_password_via_0" yields RetrievePasswordViaBinding. Equals
      // needs the full string, so the plain retrieve_password tag does not match here.
      case R.layout.fragment_retrieve_password_via:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_retrieve_password_via_0".equals(tag)) {
          return new RetrievePasswordViaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retrieve_password_via is invalid. Received: " + tag);
      // fragment_rxtest yields RxTestBinding. The class splits rxtest into two capitalised words,
      // but the tag must keep the unsplit form "layout/fragment_rxtest_0".
      case R.layout.fragment_rxtest:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_rxtest_0".equals(tag)) {
          return new RxTestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rxtest is invalid. Received: " + tag);
      // fragment_set_password yields SetPasswordBinding. view_page_set_login_password and
      // view_page_set_pay_password are separate layouts, each with its own tag.
      case R.layout.fragment_set_password:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_set_password_0".equals(tag)) {
          return new SetPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_password is invalid. Received: " + tag);
      // fragment_test and fragment_test_upload start the same way. Exact equals keeps
      // "layout/fragment_test_upload_0" out of this case.
      case R.layout.fragment_test:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_test_0".equals(tag)) {
          return new TestFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
      // fragment_test_upload yields TestUploadFragmentBinding, with Fragment moved to the end of
      // the class name.
      case R.layout.fragment_test_upload:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_test_upload_0".equals(tag)) {
          return new TestUploadFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_upload is invalid. Received: " + tag);
      // fragment_transaction_history yields TransactionHistoryFragmentBinding. The row layouts
      // transaction_history_opt_item and transaction_history_opt_data_item have their own cases
      // and tags.
      case R.layout.fragment_transaction_history:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_transaction_history_0".equals(tag)) {
          return new TransactionHistoryFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transaction_history is invalid. Received: " + tag);
      // The tag must keep the layout's spelling, "layout/fragment_unbind_phone_comfrim_0", even
      // though the class is UnbindPhoneConfirmFragmentBinding. A tag written from the class
      // spelling is rejected.
      case R.layout.fragment_unbind_phone_comfrim:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_unbind_phone_comfrim_0".equals(tag)) {
          return new UnbindPhoneConfirmFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unbind_phone_comfrim is invalid. Received: " + tag);
      // fragment_verify_register yields FragmentVerifyRegisterBinding. The _phone layout below is
      // separate, and this case rejects its tag.
      case R.layout.fragment_verify_register:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_verify_register_0".equals(tag)) {
          return new FragmentVerifyRegisterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_register is invalid. Received: " + tag);
      // Accepts only "layout/fragment_verify_register_phone_0". Passing the plain verify_register
      // tag with this layoutId throws, and the message names fragment_verify_register_phone.
      case R.layout.fragment_verify_register_phone:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_verify_register_phone_0".equals(tag)) {
          return new FragmentVerifyRegisterPhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_register_phone is invalid. Received: " + tag);
      // The fragment_wyb_asset layouts (detail, home, record) keep the full Fragment prefix in
      // their class names, here FragmentWybAssetDetailBinding.
      case R.layout.fragment_wyb_asset_detail:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_asset_detail_0".equals(tag)) {
          return new FragmentWybAssetDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_asset_detail is invalid. Received: " + tag);
      // fragment_wyb_asset_home yields FragmentWybAssetHomeBinding. view_item_list_wyb_asset_home,
      // a different layout, yields AssetListItemBinding instead.
      case R.layout.fragment_wyb_asset_home:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_asset_home_0".equals(tag)) {
          return new FragmentWybAssetHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_asset_home is invalid. Received: " + tag);
      // Tag "layout/fragment_wyb_asset_record_0" yields FragmentWybAssetRecordBinding.
      // AssetRecordBinding belongs to view_item_list_wyb_loan_recordbind, not to this layout.
      case R.layout.fragment_wyb_asset_record:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_asset_record_0".equals(tag)) {
          return new FragmentWybAssetRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_asset_record is invalid. Received: " + tag);
      // fragment_wyb_deposit is the shortest of four deposit layouts. Exact equals keeps the
      // _fail, _header and _success tags out of this case.
      case R.layout.fragment_wyb_deposit:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_deposit_0".equals(tag)) {
          return new FragmentWybDepositBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_deposit is invalid. Received: " + tag);
      // The class spells the last word differently and drops Fragment: fragment_wyb_deposit_fail
      // yields WybDepositFailedBinding. The tag keeps fail.
      case R.layout.fragment_wyb_deposit_fail:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_deposit_fail_0".equals(tag)) {
          return new WybDepositFailedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_deposit_fail is invalid. Received: " + tag);
      // fragment_wyb_deposit_header yields WybDepositHeaderBinding without the Fragment prefix,
      // unlike the _success case that follows.
      case R.layout.fragment_wyb_deposit_header:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_deposit_header_0".equals(tag)) {
          return new WybDepositHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_deposit_header is invalid. Received: " + tag);
      // fragment_wyb_deposit_success keeps the prefix and yields FragmentWybDepositSuccessBinding,
      // so the naming differs even among these four deposit layouts.
      case R.layout.fragment_wyb_deposit_success:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_deposit_success_0".equals(tag)) {
          return new FragmentWybDepositSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_deposit_success is invalid. Received: " + tag);
      // fragment_wyb_home yields WybHomeBinding. The _agreements and _item layouts that follow are
      // distinct, and each accepts only its own tag.
      case R.layout.fragment_wyb_home:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_home_0".equals(tag)) {
          return new WybHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_home is invalid. Received: " + tag);
      // fragment_wyb_home_agreements keeps the prefix and yields FragmentWybHomeAgreementsBinding.
      // A null tag throws RuntimeException.
      case R.layout.fragment_wyb_home_agreements:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_home_agreements_0".equals(tag)) {
          return new FragmentWybHomeAgreementsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_home_agreements is invalid. Received: " + tag);
      // fragment_wyb_home_item drops the prefix and yields WybHomeItemBinding. The shorter home
      // tag is rejected here.
      case R.layout.fragment_wyb_home_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_home_item_0".equals(tag)) {
          return new WybHomeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_home_item is invalid. Received: " + tag);
      // fragment_wyb_income_record_home yields WybIncomeRecordHomeBinding. The row layouts
      // view_item_list_wyb_income_home_record and its _header are separate cases.
      case R.layout.fragment_wyb_income_record_home:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_income_record_home_0".equals(tag)) {
          return new WybIncomeRecordHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_income_record_home is invalid. Received: " + tag);
      // A root tagged "layout/fragment_wyb_sale_out_share_0" yields WybSaleOutShareBinding. Any
      // other tag, including null, throws rather than returning null.
      case R.layout.fragment_wyb_sale_out_share:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_sale_out_share_0".equals(tag)) {
          return new WybSaleOutShareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_sale_out_share is invalid. Received: " + tag);
      // fragment_wyb_transfer yields WybTransferFragmentBinding, with Fragment moved to the end.
      // The _success variant below yields a class with no Fragment at all.
      case R.layout.fragment_wyb_transfer:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_transfer_0".equals(tag)) {
          return new WybTransferFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_transfer is invalid. Received: " + tag);
      // Accepts only "layout/fragment_wyb_transfer_success_0" and yields
      // WybTransferSuccessBinding. The shorter transfer tag belongs to the previous case.
      case R.layout.fragment_wyb_transfer_success:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_transfer_success_0".equals(tag)) {
          return new WybTransferSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_transfer_success is invalid. Received: " + tag);
      // fragment_wyb_wrap yields WybWrapBinding. view_page_deposit_dcb_wrap further down is a
      // different layout with its own tag.
      case R.layout.fragment_wyb_wrap:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_wyb_wrap_0".equals(tag)) {
          return new WybWrapBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wyb_wrap is invalid. Received: " + tag);
      // fragment_yxt_finished_list_tab yields YxtFinishedListTabBinding. The row layout
      // view_item_yxt_finished_v4 yields YxtFinishedItemBinding.
      case R.layout.fragment_yxt_finished_list_tab:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_yxt_finished_list_tab_0".equals(tag)) {
          return new YxtFinishedListTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_yxt_finished_list_tab is invalid. Received: " + tag);
      // fragment_yxt_trans_detail keeps the prefix and yields FragmentYxtTransDetailBinding. Any
      // other tag throws.
      case R.layout.fragment_yxt_trans_detail:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_yxt_trans_detail_0".equals(tag)) {
          return new FragmentYxtTransDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_yxt_trans_detail is invalid. Received: " + tag);
      // frozentip_item yields FrozentipItemBinding, and the tag keeps frozentip as one word:
      // "layout/frozentip_item_0".
      case R.layout.frozentip_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/frozentip_item_0".equals(tag)) {
          return new FrozentipItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for frozentip_item is invalid. Received: " + tag);
      // gesture_locker yields GestureLockerBinding. fingerprint_locker near the top of the switch
      // is a separate case whose tag this one rejects.
      case R.layout.gesture_locker:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/gesture_locker_0".equals(tag)) {
          return new GestureLockerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for gesture_locker is invalid. Received: " + tag);
      // home_item_asset_fragment keeps the whole layout name in HomeItemAssetFragmentBinding,
      // unlike several home_item cases that drop the prefix.
      case R.layout.home_item_asset_fragment:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_asset_fragment_0".equals(tag)) {
          return new HomeItemAssetFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_asset_fragment is invalid. Received: " + tag);
      // The class drops home_item: home_item_debt_swap_area_fragment yields
      // DebtSwapAreaFragmentBinding. The tag still has to start with home_item.
      case R.layout.home_item_debt_swap_area_fragment:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_debt_swap_area_fragment_0".equals(tag)) {
          return new DebtSwapAreaFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_debt_swap_area_fragment is invalid. Received: " + tag);
      // Same prefix drop as above: home_item_debt_swap_area_item yields DebtSwapAreaItemBinding.
      // The _fragment tag is rejected here.
      case R.layout.home_item_debt_swap_area_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_debt_swap_area_item_0".equals(tag)) {
          return new DebtSwapAreaItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_debt_swap_area_item is invalid. Received: " + tag);
      // home_item_find_fragment yields FindFragmentBinding. The tag must include the home_item
      // start, so "layout/find_fragment_0" is rejected.
      case R.layout.home_item_find_fragment:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_find_fragment_0".equals(tag)) {
          return new FindFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_find_fragment is invalid. Received: " + tag);
      // home_item_invest_about keeps its prefix and yields HomeItemInvestAboutBinding. The
      // home_item_invest cases do not all name their classes the same way.
      case R.layout.home_item_invest_about:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_invest_about_0".equals(tag)) {
          return new HomeItemInvestAboutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_invest_about is invalid. Received: " + tag);
      // home_item_invest_beian_item yields InvestBeianItemBinding, dropping home_item. A view
      // tagged from the bottom_item layout is rejected here.
      case R.layout.home_item_invest_beian_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_invest_beian_item_0".equals(tag)) {
          return new InvestBeianItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_invest_beian_item is invalid. Received: " + tag);
      // home_item_invest_bottom_item yields InvestBottomItemBinding, shortened in the same way as
      // the beian case.
      case R.layout.home_item_invest_bottom_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_invest_bottom_item_0".equals(tag)) {
          return new InvestBottomItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_invest_bottom_item is invalid. Received: " + tag);
      // home_item_invest_dcb_list_item keeps the full prefix and yields
      // HomeItemInvestDcbListItemBinding. view_item_dcb_list, a different layout, yields
      // DcbListItemBinding.
      case R.layout.home_item_invest_dcb_list_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_invest_dcb_list_item_0".equals(tag)) {
          return new HomeItemInvestDcbListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_invest_dcb_list_item is invalid. Received: " + tag);
      // The tag and the class both keep the layout's spelling frament:
      // "layout/home_item_invest_frament_0" yields HomeItemInvestFramentBinding. A tag spelled
      // fragment is rejected.
      case R.layout.home_item_invest_frament:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_invest_frament_0".equals(tag)) {
          return new HomeItemInvestFramentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_invest_frament is invalid. Received: " + tag);
      // A null tag throws RuntimeException; "layout/home_item_invest_mid_item_0" returns
      // HomeItemInvestMidItemBinding; anything else throws IllegalArgumentException.
      case R.layout.home_item_invest_mid_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_invest_mid_item_0".equals(tag)) {
          return new HomeItemInvestMidItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_invest_mid_item is invalid. Received: " + tag);
      // home_item_invest_newer_list_item yields HomeItemInvestNewerListItemBinding.
      // home_item_invest_dcb_list_item above is a separate row layout with its own tag.
      case R.layout.home_item_invest_newer_list_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_invest_newer_list_item_0".equals(tag)) {
          return new HomeItemInvestNewerListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_invest_newer_list_item is invalid. Received: " + tag);
      // home_item_invest_recommends_item yields HomeItemInvestRecommendsItemBinding. The plural
      // recommends must appear in the tag exactly as written.
      case R.layout.home_item_invest_recommends_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_invest_recommends_item_0".equals(tag)) {
          return new HomeItemInvestRecommendsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_invest_recommends_item is invalid. Received: " + tag);
      // home_item_invest_sub_banner_item yields HomeItemInvestSubBannerItemBinding. A tag missing
      // the sub_ part is rejected.
      case R.layout.home_item_invest_sub_banner_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_invest_sub_banner_item_0".equals(tag)) {
          return new HomeItemInvestSubBannerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_invest_sub_banner_item is invalid. Received: " + tag);
      // The tag keeps the layout's spelling mroe, "layout/home_item_invest_understand_mroe_0",
      // while the class is HomeItemInvestUnderstandMoreBinding. A tag built from the class
      // spelling is rejected.
      case R.layout.home_item_invest_understand_mroe:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_invest_understand_mroe_0".equals(tag)) {
          return new HomeItemInvestUnderstandMoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_invest_understand_mroe is invalid. Received: " + tag);
      // home_item_lend_fragment yields HomeItemLendFragmentBinding. The fragment_lend_tab layouts
      // are separate cases with their own tags.
      case R.layout.home_item_lend_fragment:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_lend_fragment_0".equals(tag)) {
          return new HomeItemLendFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_lend_fragment is invalid. Received: " + tag);
      // home_item_mine_fragment yields HomeItemMineFragmentBinding. home_my_fragment_dev below is
      // a different layout.
      case R.layout.home_item_mine_fragment:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_mine_fragment_0".equals(tag)) {
          return new HomeItemMineFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_mine_fragment is invalid. Received: " + tag);
      // home_item_notice yields HomeItemNoticeBinding. The view_page_notice layouts map to
      // PageNotice and NoticeDetail classes instead.
      case R.layout.home_item_notice:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_notice_0".equals(tag)) {
          return new HomeItemNoticeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_notice is invalid. Received: " + tag);
      // home_item_transfer_area_fragment drops the prefix and yields TransferAreaFragmentBinding,
      // while the _item case below keeps it.
      case R.layout.home_item_transfer_area_fragment:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_transfer_area_fragment_0".equals(tag)) {
          return new TransferAreaFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_transfer_area_fragment is invalid. Received: " + tag);
      // home_item_transfer_area_item keeps the prefix and yields HomeItemTransferAreaItemBinding.
      // The _fragment tag is rejected here.
      case R.layout.home_item_transfer_area_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_item_transfer_area_item_0".equals(tag)) {
          return new HomeItemTransferAreaItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_transfer_area_item is invalid. Received: " + tag);
      // The layout name ends in _dev but the class does not: "layout/home_my_fragment_dev_0"
      // yields HomeMyFragmentBinding, and "layout/home_my_fragment_0" is rejected.
      case R.layout.home_my_fragment_dev:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/home_my_fragment_dev_0".equals(tag)) {
          return new HomeMyFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_my_fragment_dev is invalid. Received: " + tag);
      // redemption_fragment yields RedemptionFragmentBinding. redemption_list_fragment is a
      // separate case, and its tag is rejected here.
      case R.layout.redemption_fragment:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/redemption_fragment_0".equals(tag)) {
          return new RedemptionFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for redemption_fragment is invalid. Received: " + tag);
      // redemption_list_fragment yields RedemptionListFragmentBinding. The row layout
      // view_item_list_redemption yields ViewItemListRedemptionBinding.
      case R.layout.redemption_list_fragment:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/redemption_list_fragment_0".equals(tag)) {
          return new RedemptionListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for redemption_list_fragment is invalid. Received: " + tag);
      // The share_step layouts pair a page with an _item row. This one accepts only
      // "layout/share_step_one_0" and rejects "layout/share_step_one_item_0".
      case R.layout.share_step_one:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/share_step_one_0".equals(tag)) {
          return new ShareStepOneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_step_one is invalid. Received: " + tag);
      // share_step_one_item yields ShareStepOneItemBinding. A null tag throws here rather than
      // falling back to the share_step_one binding.
      case R.layout.share_step_one_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/share_step_one_item_0".equals(tag)) {
          return new ShareStepOneItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_step_one_item is invalid. Received: " + tag);
      // share_step_three_miniprogram yields ShareStepThreeMiniprogramBinding. This switch has no
      // case for a plain share_step_three.
      case R.layout.share_step_three_miniprogram:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/share_step_three_miniprogram_0".equals(tag)) {
          return new ShareStepThreeMiniprogramBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_step_three_miniprogram is invalid. Received: " + tag);
      // share_step_two yields ShareStepTwoBinding. Exact equals rejects
      // "layout/share_step_two_item_0" here.
      case R.layout.share_step_two:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/share_step_two_0".equals(tag)) {
          return new ShareStepTwoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_step_two is invalid. Received: " + tag);
      // share_step_two_item yields ShareStepTwoItemBinding, following the same pairing as
      // share_step_one_item.
      case R.layout.share_step_two_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/share_step_two_item_0".equals(tag)) {
          return new ShareStepTwoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_step_two_item is invalid. Received: " + tag);
      // today_profile_detail_fragment yields TodayProfileDetailFragmentBinding, with the layout
      // words kept in order.
      case R.layout.today_profile_detail_fragment:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/today_profile_detail_fragment_0".equals(tag)) {
          return new TodayProfileDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for today_profile_detail_fragment is invalid. Received: " + tag);
      // transaction_history_opt_data_item yields TransactionHistoryOptDataItemBinding. It is a
      // different layout from transaction_history_opt_item in the next case.
      case R.layout.transaction_history_opt_data_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/transaction_history_opt_data_item_0".equals(tag)) {
          return new TransactionHistoryOptDataItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for transaction_history_opt_data_item is invalid. Received: " + tag);
      // transaction_history_opt_item yields TransactionHistoryOptItemBinding and rejects the
      // longer opt_data_item tag.
      case R.layout.transaction_history_opt_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/transaction_history_opt_item_0".equals(tag)) {
          return new TransactionHistoryOptItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for transaction_history_opt_item is invalid. Received: " + tag);
      // The class drops a word: transaction_list_item yields TransactionItemBinding.
      case R.layout.transaction_list_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/transaction_list_item_0".equals(tag)) {
          return new TransactionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for transaction_list_item is invalid. Received: " + tag);
      // view_activity_capture_hand_held yields ViewActivityCaptureHandHeldBinding. The
      // view_page_capture_step layouts are separate cases.
      case R.layout.view_activity_capture_hand_held:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_activity_capture_hand_held_0".equals(tag)) {
          return new ViewActivityCaptureHandHeldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_activity_capture_hand_held is invalid. Received: " + tag);
      // view_activity_capture_id_card yields ViewActivityCaptureIdCardBinding. The hand_held tag
      // is rejected here.
      case R.layout.view_activity_capture_id_card:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_activity_capture_id_card_0".equals(tag)) {
          return new ViewActivityCaptureIdCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_activity_capture_id_card is invalid. Received: " + tag);
      // The class drops the view_ prefix: view_captcha_button yields CaptchaButtonBinding.
      case R.layout.view_captcha_button:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_captcha_button_0".equals(tag)) {
          return new CaptchaButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_captcha_button is invalid. Received: " + tag);
      // view_coupon_header yields CouponHeaderBinding. coupon_module and coupon_module_new at the
      // top of the switch are other layouts.
      case R.layout.view_coupon_header:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_coupon_header_0".equals(tag)) {
          return new CouponHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_coupon_header is invalid. Received: " + tag);
      // view_dcb_reinvest_item yields ReinvestItemBinding, dropping view_dcb. The _new tag is
      // rejected here.
      case R.layout.view_dcb_reinvest_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_dcb_reinvest_item_0".equals(tag)) {
          return new ReinvestItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_dcb_reinvest_item is invalid. Received: " + tag);
      // The _new variant keeps the full name: view_dcb_reinvest_item_new yields
      // ViewDcbReinvestItemNewBinding, not a ReinvestItemNew class.
      case R.layout.view_dcb_reinvest_item_new:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_dcb_reinvest_item_new_0".equals(tag)) {
          return new ViewDcbReinvestItemNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_dcb_reinvest_item_new is invalid. Received: " + tag);
      // view_detail_item yields ViewDetailItemBinding, and only "layout/view_detail_item_0" is
      // accepted.
      case R.layout.view_detail_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_detail_item_0".equals(tag)) {
          return new ViewDetailItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_detail_item is invalid. Received: " + tag);
      // The word order changes: view_item_dcb_list yields DcbListItemBinding.
      case R.layout.view_item_dcb_list:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_dcb_list_0".equals(tag)) {
          return new DcbListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_dcb_list is invalid. Received: " + tag);
      // view_item_in_effect_coupon_list yields InEffectCouponItemBinding; the class says Item
      // where the layout says list.
      case R.layout.view_item_in_effect_coupon_list:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_in_effect_coupon_list_0".equals(tag)) {
          return new InEffectCouponItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_in_effect_coupon_list is invalid. Received: " + tag);
      // view_item_invest yields InvestItemBinding. The longer _new, _wyb and invested tags are
      // rejected here by exact equals.
      case R.layout.view_item_invest:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_invest_0".equals(tag)) {
          return new InvestItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_invest is invalid. Received: " + tag);
      // view_item_invest_new keeps the full name, ViewItemInvestNewBinding, unlike
      // view_item_invest above.
      case R.layout.view_item_invest_new:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_invest_new_0".equals(tag)) {
          return new ViewItemInvestNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_invest_new is invalid. Received: " + tag);
      // view_item_invest_wyb yields ViewItemInvestWybBinding, and the plain view_item_invest tag
      // is rejected.
      case R.layout.view_item_invest_wyb:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_invest_wyb_0".equals(tag)) {
          return new ViewItemInvestWybBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_invest_wyb is invalid. Received: " + tag);
      // view_item_invested_dcb_list yields ViewItemInvestedDcbListBinding. The _screen tag is
      // rejected here.
      case R.layout.view_item_invested_dcb_list:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_invested_dcb_list_0".equals(tag)) {
          return new ViewItemInvestedDcbListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_invested_dcb_list is invalid. Received: " + tag);
      // view_item_invested_dcb_screen yields InvestedDcbScreenBinding, dropping view_item, unlike
      // the _list case above.
      case R.layout.view_item_invested_dcb_screen:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_invested_dcb_screen_0".equals(tag)) {
          return new InvestedDcbScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_invested_dcb_screen is invalid. Received: " + tag);
      // The class drops the v4 suffix: view_item_list_investment_v4 yields
      // InvestmentListItemBinding. The tag still needs v4 before _0.
      case R.layout.view_item_list_investment_v4:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_list_investment_v4_0".equals(tag)) {
          return new InvestmentListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_list_investment_v4 is invalid. Received: " + tag);
      // view_item_list_redemption yields ViewItemListRedemptionBinding. redemption_list_fragment
      // is a separate layout.
      case R.layout.view_item_list_redemption:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_list_redemption_0".equals(tag)) {
          return new ViewItemListRedemptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_list_redemption is invalid. Received: " + tag);
      // The class name shares no word with the layout: view_item_list_return_recordbind yields
      // ProfitItemBinding.
      case R.layout.view_item_list_return_recordbind:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_list_return_recordbind_0".equals(tag)) {
          return new ProfitItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_list_return_recordbind is invalid. Received: " + tag);
      // view_item_list_wyb_asset_home yields AssetListItemBinding. Its _header layout, next, keeps
      // the full name.
      case R.layout.view_item_list_wyb_asset_home:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_list_wyb_asset_home_0".equals(tag)) {
          return new AssetListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_list_wyb_asset_home is invalid. Received: " + tag);
      // view_item_list_wyb_asset_home_header yields ViewItemListWybAssetHomeHeaderBinding. The
      // non-header tag is rejected here.
      case R.layout.view_item_list_wyb_asset_home_header:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_list_wyb_asset_home_header_0".equals(tag)) {
          return new ViewItemListWybAssetHomeHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_list_wyb_asset_home_header is invalid. Received: " + tag);
      // view_item_list_wyb_income_home_record yields ViewItemListWybIncomeHomeRecordBinding. The
      // _header tag is rejected here.
      case R.layout.view_item_list_wyb_income_home_record:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_list_wyb_income_home_record_0".equals(tag)) {
          return new ViewItemListWybIncomeHomeRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_list_wyb_income_home_record is invalid. Received: " + tag);
      // view_item_list_wyb_income_home_record_header yields
      // ViewItemListWybIncomeHomeRecordHeaderBinding, and the non-header tag is rejected.
      case R.layout.view_item_list_wyb_income_home_record_header:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_list_wyb_income_home_record_header_0".equals(tag)) {
          return new ViewItemListWybIncomeHomeRecordHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_list_wyb_income_home_record_header is invalid. Received: " + tag);
      // view_item_list_wyb_loan_recordbind yields AssetRecordBinding. The recordbind ending of the
      // layout does not appear in the class.
      case R.layout.view_item_list_wyb_loan_recordbind:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_list_wyb_loan_recordbind_0".equals(tag)) {
          return new AssetRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_list_wyb_loan_recordbind is invalid. Received: " + tag);
      // view_item_list_wyb_tqbj_detailbind yields AssetTqbjBinding. The tag must keep the
      // detailbind ending.
      case R.layout.view_item_list_wyb_tqbj_detailbind:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_list_wyb_tqbj_detailbind_0".equals(tag)) {
          return new AssetTqbjBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_list_wyb_tqbj_detailbind is invalid. Received: " + tag);
      // view_item_list_wyb_transfer_recordbind yields WybTransferRecordItemBinding.
      case R.layout.view_item_list_wyb_transfer_recordbind:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_list_wyb_transfer_recordbind_0".equals(tag)) {
          return new WybTransferRecordItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_list_wyb_transfer_recordbind is invalid. Received: " + tag);
      // view_item_mine_activity_item yields MineActivityItemBinding, dropping view_item.
      case R.layout.view_item_mine_activity_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_mine_activity_item_0".equals(tag)) {
          return new MineActivityItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_mine_activity_item is invalid. Received: " + tag);
      // view_item_mine_item yields MineItemBinding. The activity and trends tags are rejected
      // here.
      case R.layout.view_item_mine_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_mine_item_0".equals(tag)) {
          return new MineItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_mine_item is invalid. Received: " + tag);
      // view_item_mine_trends_item yields MineTrendsItemBinding.
      case R.layout.view_item_mine_trends_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_mine_trends_item_0".equals(tag)) {
          return new MineTrendsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_mine_trends_item is invalid. Received: " + tag);
      // view_item_myfragment_item yields MyFragmentItemBinding. The tag keeps myfragment as one
      // word.
      case R.layout.view_item_myfragment_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_myfragment_item_0".equals(tag)) {
          return new MyFragmentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_myfragment_item is invalid. Received: " + tag);
      // view_item_yxt_finished_v4 yields YxtFinishedItemBinding, dropping the v4 suffix that the
      // tag still requires.
      case R.layout.view_item_yxt_finished_v4:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_item_yxt_finished_v4_0".equals(tag)) {
          return new YxtFinishedItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_yxt_finished_v4 is invalid. Received: " + tag);
      // The tag keeps the layout's spelling modue, "layout/view_modue_dcb_home_header_0", and
      // yields DcbHomeHeaderBinding. A tag spelled module is rejected.
      case R.layout.view_modue_dcb_home_header:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_modue_dcb_home_header_0".equals(tag)) {
          return new DcbHomeHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_modue_dcb_home_header is invalid. Received: " + tag);
      // view_module_assigned_claim_detail yields AssignedClaimDetailBinding. This layout name uses
      // module, unlike the case above.
      case R.layout.view_module_assigned_claim_detail:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_module_assigned_claim_detail_0".equals(tag)) {
          return new AssignedClaimDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_module_assigned_claim_detail is invalid. Received: " + tag);
      // view_module_original_bid_detail yields OriginalBidDetailBinding. view_page_bid_detail
      // further down yields BidDetailBinding.
      case R.layout.view_module_original_bid_detail:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_module_original_bid_detail_0".equals(tag)) {
          return new OriginalBidDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_module_original_bid_detail is invalid. Received: " + tag);
      // view_page_account_assets_statistics yields AccountAssetsStatisticsBinding. Some view_page
      // cases from here drop view_page from the class, and some keep it as ViewPage.
      case R.layout.view_page_account_assets_statistics:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_account_assets_statistics_0".equals(tag)) {
          return new AccountAssetsStatisticsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_account_assets_statistics is invalid. Received: " + tag);
      // view_page_account_transaction yields AccountTransactionBinding. The assets_statistics tag
      // is rejected here.
      case R.layout.view_page_account_transaction:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_account_transaction_0".equals(tag)) {
          return new AccountTransactionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_account_transaction is invalid. Received: " + tag);
      // view_page_bid_detail yields BidDetailBinding. The original_bid_detail tag belongs to a
      // separate case.
      case R.layout.view_page_bid_detail:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_bid_detail_0".equals(tag)) {
          return new BidDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_bid_detail is invalid. Received: " + tag);
      // view_page_bind_email yields BindEmailBinding. The _introduct and _success tags that extend
      // it are rejected here.
      case R.layout.view_page_bind_email:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_bind_email_0".equals(tag)) {
          return new BindEmailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_bind_email is invalid. Received: " + tag);
      // The class completes the word: view_page_bind_email_introduct yields
      // BindEmailIntroductionBinding, while the tag keeps introduct.
      case R.layout.view_page_bind_email_introduct:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_bind_email_introduct_0".equals(tag)) {
          return new BindEmailIntroductionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_bind_email_introduct is invalid. Received: " + tag);
      // view_page_bind_email_success yields BindEmailSuccessBinding. The plain bind_email tag is
      // rejected here.
      case R.layout.view_page_bind_email_success:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_bind_email_success_0".equals(tag)) {
          return new BindEmailSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_bind_email_success is invalid. Received: " + tag);
      // view_page_bind_mobile_phone yields BindMobilePhoneBinding. A null tag throws
      // RuntimeException.
      case R.layout.view_page_bind_mobile_phone:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_bind_mobile_phone_0".equals(tag)) {
          return new BindMobilePhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_bind_mobile_phone is invalid. Received: " + tag);
      case R.layout.view_page_bind_weixin:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_bind_weixin_0".equals(tag)) {
          return new BindWeixinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_bind_weixin is invalid. Received: " + tag);
      // view_page_capital_dynamics yields CapitalDynamicsBinding, and only its _0 tag is accepted.
      case R.layout.view_page_capital_dynamics:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_capital_dynamics_0".equals(tag)) {
          return new CapitalDynamicsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_capital_dynamics is invalid. Received: " + tag);
      // view_page_capture_result yields CaptureResultBinding. The capture_step tags are rejected
      // here.
      case R.layout.view_page_capture_result:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_capture_result_0".equals(tag)) {
          return new CaptureResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_capture_result is invalid. Received: " + tag);
      // The three capture_step tags differ only in the digit before _0.
      // "layout/view_page_capture_step_1_0" yields CaptureStep1Binding, and the _2 or _3 tags are
      // rejected here.
      case R.layout.view_page_capture_step_1:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_capture_step_1_0".equals(tag)) {
          return new CaptureStep1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_capture_step_1 is invalid. Received: " + tag);
      // view_page_capture_step_2 yields CaptureStep2Binding. The step digit comes before the _0
      // suffix, so the full tag is "layout/view_page_capture_step_2_0".
      case R.layout.view_page_capture_step_2:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_capture_step_2_0".equals(tag)) {
          return new CaptureStep2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_capture_step_2 is invalid. Received: " + tag);
      // view_page_capture_step_3 yields CaptureStep3Binding. "layout/view_page_capture_step_3"
      // without _0 is rejected.
      case R.layout.view_page_capture_step_3:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_capture_step_3_0".equals(tag)) {
          return new CaptureStep3Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_capture_step_3 is invalid. Received: " + tag);
      // view_page_config_srv yields ConfigSrvBinding, dropping view_page.
      case R.layout.view_page_config_srv:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_config_srv_0".equals(tag)) {
          return new ConfigSrvBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_config_srv is invalid. Received: " + tag);
      // view_page_coupon_list yields CouponListBinding. view_item_in_effect_coupon_list is a
      // different layout.
      case R.layout.view_page_coupon_list:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_coupon_list_0".equals(tag)) {
          return new CouponListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_coupon_list is invalid. Received: " + tag);
      // view_page_dcb_appointment yields DcbAppointmentBinding.
      case R.layout.view_page_dcb_appointment:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_appointment_0".equals(tag)) {
          return new DcbAppointmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_appointment is invalid. Received: " + tag);
      // view_page_dcb_home yields DcbHomeBinding, while its _dialog_item and _transferred
      // extensions keep the ViewPage prefix.
      case R.layout.view_page_dcb_home:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_home_0".equals(tag)) {
          return new DcbHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_home is invalid. Received: " + tag);
      // view_page_dcb_home_dialog_item yields ViewPageDcbHomeDialogItemBinding. The plain dcb_home
      // tag is rejected here.
      case R.layout.view_page_dcb_home_dialog_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_home_dialog_item_0".equals(tag)) {
          return new ViewPageDcbHomeDialogItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_home_dialog_item is invalid. Received: " + tag);
      // view_page_dcb_home_transferred yields ViewPageDcbHomeTransferredBinding.
      case R.layout.view_page_dcb_home_transferred:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_home_transferred_0".equals(tag)) {
          return new ViewPageDcbHomeTransferredBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_home_transferred is invalid. Received: " + tag);
      // The view_page_dcb_project_detail layouts number seven here. This base one yields
      // DcbProjectDetailBinding and rejects each longer tag.
      case R.layout.view_page_dcb_project_detail:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_project_detail_0".equals(tag)) {
          return new DcbProjectDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_project_detail is invalid. Received: " + tag);
      // view_page_dcb_project_detail_agreements keeps the full name:
      // ViewPageDcbProjectDetailAgreementsBinding.
      case R.layout.view_page_dcb_project_detail_agreements:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_project_detail_agreements_0".equals(tag)) {
          return new ViewPageDcbProjectDetailAgreementsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_project_detail_agreements is invalid. Received: " + tag);
      // view_page_dcb_project_detail_header yields DcbProjectDetailHeaderBinding.
      case R.layout.view_page_dcb_project_detail_header:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_project_detail_header_0".equals(tag)) {
          return new DcbProjectDetailHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_project_detail_header is invalid. Received: " + tag);
      // view_page_dcb_project_detail_investment_item yields ProjectDetailInvestmentItemBinding,
      // dropping view_page_dcb.
      case R.layout.view_page_dcb_project_detail_investment_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_project_detail_investment_item_0".equals(tag)) {
          return new ProjectDetailInvestmentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_project_detail_investment_item is invalid. Received: " + tag);
      // view_page_dcb_project_detail_item yields ProjectDetailItemBinding. The investment_item and
      // reinvest_item tags also end in item, but they fail exact equals here.
      case R.layout.view_page_dcb_project_detail_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_project_detail_item_0".equals(tag)) {
          return new ProjectDetailItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_project_detail_item is invalid. Received: " + tag);
      // view_page_dcb_project_detail_protocol yields ProjectDetailProtocolBinding.
      case R.layout.view_page_dcb_project_detail_protocol:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_project_detail_protocol_0".equals(tag)) {
          return new ProjectDetailProtocolBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_project_detail_protocol is invalid. Received: " + tag);
      // view_page_dcb_project_detail_reinvest_item yields ProjectDetailReinvestItemBinding.
      // view_dcb_reinvest_item maps to ReinvestItemBinding instead.
      case R.layout.view_page_dcb_project_detail_reinvest_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_project_detail_reinvest_item_0".equals(tag)) {
          return new ProjectDetailReinvestItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_project_detail_reinvest_item is invalid. Received: " + tag);
      // view_page_dcb_project_list yields ProjectListBinding. view_page_list_project, with its
      // words swapped, yields ViewPageListProjectBinding.
      case R.layout.view_page_dcb_project_list:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_project_list_0".equals(tag)) {
          return new ProjectListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_project_list is invalid. Received: " + tag);
      // view_page_dcb_reinvest yields ReinvestBinding. The _new and _success tags are rejected
      // here.
      case R.layout.view_page_dcb_reinvest:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_reinvest_0".equals(tag)) {
          return new ReinvestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_reinvest is invalid. Received: " + tag);
      // view_page_dcb_reinvest_new yields ReinvestNewBinding.
      case R.layout.view_page_dcb_reinvest_new:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_reinvest_new_0".equals(tag)) {
          return new ReinvestNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_reinvest_new is invalid. Received: " + tag);
      // view_page_dcb_reinvest_success yields ReinvestSuccessBinding.
      case R.layout.view_page_dcb_reinvest_success:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_reinvest_success_0".equals(tag)) {
          return new ReinvestSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_reinvest_success is invalid. Received: " + tag);
      // view_page_dcb_reserve yields DcbReserveBinding. view_page_reserve_dcb_list and
      // view_page_wyb_reserve are other layouts.
      case R.layout.view_page_dcb_reserve:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_reserve_0".equals(tag)) {
          return new DcbReserveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_reserve is invalid. Received: " + tag);
      // view_page_dcb_reserve_success yields DcbReserveSuccessBinding. The plain reserve tag is
      // rejected here.
      case R.layout.view_page_dcb_reserve_success:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_dcb_reserve_success_0".equals(tag)) {
          return new DcbReserveSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_dcb_reserve_success is invalid. Received: " + tag);
      // view_page_default_invest_amount yields DefaultInvestAmountBinding.
      case R.layout.view_page_default_invest_amount:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_default_invest_amount_0".equals(tag)) {
          return new DefaultInvestAmountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_default_invest_amount is invalid. Received: " + tag);
      // Four view_page_deposit_dcb layouts share this start. This one yields DepositDcbBinding and
      // rejects the _header_new, _success and _wrap tags.
      case R.layout.view_page_deposit_dcb:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_deposit_dcb_0".equals(tag)) {
          return new DepositDcbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_deposit_dcb is invalid. Received: " + tag);
      // view_page_deposit_dcb_header_new yields DepositDcbHeaderNewBinding. A tag without _new is
      // rejected.
      case R.layout.view_page_deposit_dcb_header_new:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_deposit_dcb_header_new_0".equals(tag)) {
          return new DepositDcbHeaderNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_deposit_dcb_header_new is invalid. Received: " + tag);
      // view_page_deposit_dcb_success yields DepositDcbSuccessBinding.
      case R.layout.view_page_deposit_dcb_success:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_deposit_dcb_success_0".equals(tag)) {
          return new DepositDcbSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_deposit_dcb_success is invalid. Received: " + tag);
      // view_page_deposit_dcb_wrap yields DepositDcbWrapBinding.
      case R.layout.view_page_deposit_dcb_wrap:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_deposit_dcb_wrap_0".equals(tag)) {
          return new DepositDcbWrapBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_deposit_dcb_wrap is invalid. Received: " + tag);
      // view_page_emergency_contact yields EmergencyContactBinding.
      case R.layout.view_page_emergency_contact:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_emergency_contact_0".equals(tag)) {
          return new EmergencyContactBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_emergency_contact is invalid. Received: " + tag);
      // view_page_feedback keeps the prefix and yields ViewPageFeedbackBinding.
      case R.layout.view_page_feedback:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_feedback_0".equals(tag)) {
          return new ViewPageFeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_feedback is invalid. Received: " + tag);
      // view_page_gesture_password_interval yields ViewPageGesturePasswordIntervalBinding.
      // gesture_locker is a separate case.
      case R.layout.view_page_gesture_password_interval:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_gesture_password_interval_0".equals(tag)) {
          return new ViewPageGesturePasswordIntervalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_gesture_password_interval is invalid. Received: " + tag);
      // view_page_home_expiration_reminder_item yields ViewPageHomeExpirationReminderItemBinding.
      case R.layout.view_page_home_expiration_reminder_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_home_expiration_reminder_item_0".equals(tag)) {
          return new ViewPageHomeExpirationReminderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_home_expiration_reminder_item is invalid. Received: " + tag);
      // view_page_income_record yields ViewPageIncomeRecordBinding. view_page_invest_record is a
      // different layout.
      case R.layout.view_page_income_record:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_income_record_0".equals(tag)) {
          return new ViewPageIncomeRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_income_record is invalid. Received: " + tag);
      // view_page_invest yields ViewPageInvestBinding. It rejects the longer _record, _success and
      // investment_overview tags.
      case R.layout.view_page_invest:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_invest_0".equals(tag)) {
          return new ViewPageInvestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_invest is invalid. Received: " + tag);
      // view_page_invest_record yields ViewPageInvestRecordBinding.
      case R.layout.view_page_invest_record:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_invest_record_0".equals(tag)) {
          return new ViewPageInvestRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_invest_record is invalid. Received: " + tag);
      // view_page_invest_success yields ViewPageInvestSuccessBinding.
      case R.layout.view_page_invest_success:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_invest_success_0".equals(tag)) {
          return new ViewPageInvestSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_invest_success is invalid. Received: " + tag);
      // view_page_investment_overview_yxt yields ViewPageInvestmentOverviewYxtBinding. The _claim
      // tag is rejected here.
      case R.layout.view_page_investment_overview_yxt:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_investment_overview_yxt_0".equals(tag)) {
          return new ViewPageInvestmentOverviewYxtBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_investment_overview_yxt is invalid. Received: " + tag);
      // view_page_investment_overview_yxt_claim yields ViewPageInvestmentOverviewYxtClaimBinding.
      case R.layout.view_page_investment_overview_yxt_claim:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_investment_overview_yxt_claim_0".equals(tag)) {
          return new ViewPageInvestmentOverviewYxtClaimBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_investment_overview_yxt_claim is invalid. Received: " + tag);
      // view_page_list_project yields ViewPageListProjectBinding, not the ProjectListBinding of
      // view_page_dcb_project_list.
      case R.layout.view_page_list_project:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_list_project_0".equals(tag)) {
          return new ViewPageListProjectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_list_project is invalid. Received: " + tag);
      // view_page_load_more_listview yields ViewPageLoadMoreListviewBinding.
      case R.layout.view_page_load_more_listview:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_load_more_listview_0".equals(tag)) {
          return new ViewPageLoadMoreListviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_load_more_listview is invalid. Received: " + tag);
      // The class drops the word login: view_page_login_password_introduction yields
      // ViewPagePasswordIntroductionBinding. view_page_pay_password_introduction maps to
      // PayPasswordIntroductionBinding.
      case R.layout.view_page_login_password_introduction:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_login_password_introduction_0".equals(tag)) {
          return new ViewPagePasswordIntroductionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_login_password_introduction is invalid. Received: " + tag);
      // view_page_modify_gesture_password_verify yields
      // ViewPageModifyGesturePasswordVerifyBinding.
      case R.layout.view_page_modify_gesture_password_verify:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_modify_gesture_password_verify_0".equals(tag)) {
          return new ViewPageModifyGesturePasswordVerifyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_modify_gesture_password_verify is invalid. Received: " + tag);
      // view_page_modify_login_password yields ViewPageModifyLoginPasswordBinding. The
      // pay_password tag is rejected here.
      case R.layout.view_page_modify_login_password:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_modify_login_password_0".equals(tag)) {
          return new ViewPageModifyLoginPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_modify_login_password is invalid. Received: " + tag);
      // view_page_modify_pay_password yields ViewPageModifyPayPasswordBinding.
      case R.layout.view_page_modify_pay_password:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_modify_pay_password_0".equals(tag)) {
          return new ViewPageModifyPayPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_modify_pay_password is invalid. Received: " + tag);
      // view_page_more_v3 yields ViewPageMoreV3Binding, keeping the version suffix that some other
      // cases drop.
      case R.layout.view_page_more_v3:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_more_v3_0".equals(tag)) {
          return new ViewPageMoreV3Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_more_v3 is invalid. Received: " + tag);
      // The class moves Page to the end: view_page_my_coupon yields MyCouponPageBinding. The
      // _exchange tag is rejected here.
      case R.layout.view_page_my_coupon:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_my_coupon_0".equals(tag)) {
          return new MyCouponPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_my_coupon is invalid. Received: " + tag);
      // view_page_my_coupon_exchange yields MyCouponExchangeBinding, without the Page that the
      // previous case adds.
      case R.layout.view_page_my_coupon_exchange:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_my_coupon_exchange_0".equals(tag)) {
          return new MyCouponExchangeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_my_coupon_exchange is invalid. Received: " + tag);
      // view_page_my_repays yields MyRepaysPageBinding. view_page_repays_detail is a separate
      // layout.
      case R.layout.view_page_my_repays:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_my_repays_0".equals(tag)) {
          return new MyRepaysPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_my_repays is invalid. Received: " + tag);
      // view_page_my_security_center yields SecurityCenterBinding, dropping my.
      case R.layout.view_page_my_security_center:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_my_security_center_0".equals(tag)) {
          return new SecurityCenterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_my_security_center is invalid. Received: " + tag);
      // view_page_next_repay_sum_up yields RepaySumUpBinding, dropping next.
      case R.layout.view_page_next_repay_sum_up:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_next_repay_sum_up_0".equals(tag)) {
          return new RepaySumUpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_next_repay_sum_up is invalid. Received: " + tag);
      // view_page_notice_detail yields PageNoticeDetailBinding. Its look-alike
      // view_page_notice_detail1 yields NoticeDetailBinding, so the class without Page belongs to
      // the layout ending in 1.
      case R.layout.view_page_notice_detail:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_notice_detail_0".equals(tag)) {
          return new PageNoticeDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_notice_detail is invalid. Received: " + tag);
      // The trailing 1 comes before _0, so the accepted tag is
      // "layout/view_page_notice_detail1_0", which yields NoticeDetailBinding.
      case R.layout.view_page_notice_detail1:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_notice_detail1_0".equals(tag)) {
          return new NoticeDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_notice_detail1 is invalid. Received: " + tag);
      // view_page_notice_list yields PageNoticeListBinding.
      case R.layout.view_page_notice_list:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_notice_list_0".equals(tag)) {
          return new PageNoticeListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_notice_list is invalid. Received: " + tag);
      // view_page_officetendence yields PageOfficeTendenceBinding. The tag keeps officetendence as
      // one word.
      case R.layout.view_page_officetendence:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_officetendence_0".equals(tag)) {
          return new PageOfficeTendenceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_officetendence is invalid. Received: " + tag);
      // view_page_other_project yields PageOtherProjectBinding. The _item tag is rejected here.
      case R.layout.view_page_other_project:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_other_project_0".equals(tag)) {
          return new PageOtherProjectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_other_project is invalid. Received: " + tag);
      // view_page_other_project_item yields PageOtherProjectItemBinding.
      case R.layout.view_page_other_project_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_other_project_item_0".equals(tag)) {
          return new PageOtherProjectItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_other_project_item is invalid. Received: " + tag);
      // The class abbreviates: view_page_password_management yields PasswordMgmtBinding, while the
      // tag keeps management.
      case R.layout.view_page_password_management:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_password_management_0".equals(tag)) {
          return new PasswordMgmtBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_password_management is invalid. Received: " + tag);
      // view_page_pay_password_introduction yields PayPasswordIntroductionBinding.
      case R.layout.view_page_pay_password_introduction:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_pay_password_introduction_0".equals(tag)) {
          return new PayPasswordIntroductionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_pay_password_introduction is invalid. Received: " + tag);
      // view_page_project_update_remind yields ProjectUpdateRemindBinding.
      case R.layout.view_page_project_update_remind:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_project_update_remind_0".equals(tag)) {
          return new ProjectUpdateRemindBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_project_update_remind is invalid. Received: " + tag);
      // view_page_push_error yields PushErrorBinding.
      case R.layout.view_page_push_error:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_push_error_0".equals(tag)) {
          return new PushErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_push_error is invalid. Received: " + tag);
      // view_page_redeem_dcb yields ViewPageRedeemDcbBinding. The _yxt tag is rejected here.
      case R.layout.view_page_redeem_dcb:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_redeem_dcb_0".equals(tag)) {
          return new ViewPageRedeemDcbBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_redeem_dcb is invalid. Received: " + tag);
      // view_page_redeem_yxt yields ViewPageRedeemYxtBinding.
      case R.layout.view_page_redeem_yxt:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_redeem_yxt_0".equals(tag)) {
          return new ViewPageRedeemYxtBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_redeem_yxt is invalid. Received: " + tag);
      // view_page_repays_detail yields ViewPageRepaysDetailBinding. view_page_my_repays maps to
      // MyRepaysPageBinding.
      case R.layout.view_page_repays_detail:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_repays_detail_0".equals(tag)) {
          return new ViewPageRepaysDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_repays_detail is invalid. Received: " + tag);
      // view_page_reserve_dcb_list yields ViewPageReserveDcbListBinding.
      case R.layout.view_page_reserve_dcb_list:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_reserve_dcb_list_0".equals(tag)) {
          return new ViewPageReserveDcbListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_reserve_dcb_list is invalid. Received: " + tag);
      // Five view_page_retrieve_payment_pw layouts share this start. This one yields
      // RetrievePaymentPwBinding and rejects the four longer tags.
      case R.layout.view_page_retrieve_payment_pw:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_retrieve_payment_pw_0".equals(tag)) {
          return new RetrievePaymentPwBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_retrieve_payment_pw is invalid. Received: " + tag);
      // view_page_retrieve_payment_pw_by_phone_and_bankcard yields
      // RetrievePaymentPwByPhoneAndBankcardBinding. The tag keeps bankcard as one word.
      case R.layout.view_page_retrieve_payment_pw_by_phone_and_bankcard:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_retrieve_payment_pw_by_phone_and_bankcard_0".equals(tag)) {
          return new RetrievePaymentPwByPhoneAndBankcardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_retrieve_payment_pw_by_phone_and_bankcard is invalid. Received: " + tag);
      // view_page_retrieve_payment_pw_by_security_question yields
      // RetrievePaymentPwBySecurityQuestionBinding.
      case R.layout.view_page_retrieve_payment_pw_by_security_question:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_retrieve_payment_pw_by_security_question_0".equals(tag)) {
          return new RetrievePaymentPwBySecurityQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_retrieve_payment_pw_by_security_question is invalid. Received: " + tag);
      // view_page_retrieve_payment_pw_reset yields RetrievePaymentPwResetBinding.
      case R.layout.view_page_retrieve_payment_pw_reset:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_retrieve_payment_pw_reset_0".equals(tag)) {
          return new RetrievePaymentPwResetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_retrieve_payment_pw_reset is invalid. Received: " + tag);
      // view_page_retrieve_payment_pw_success yields RetrievePaymentPwSuccessBinding.
      case R.layout.view_page_retrieve_payment_pw_success:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_retrieve_payment_pw_success_0".equals(tag)) {
          return new RetrievePaymentPwSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_retrieve_payment_pw_success is invalid. Received: " + tag);
      // view_page_set_login_password yields ViewPageSetLoginPasswordBinding. fragment_set_password
      // maps to SetPasswordBinding.
      case R.layout.view_page_set_login_password:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_set_login_password_0".equals(tag)) {
          return new ViewPageSetLoginPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_set_login_password is invalid. Received: " + tag);
      // view_page_set_pay_password yields ViewPageSetPayPasswordBinding. The login variant's tag
      // is rejected here.
      case R.layout.view_page_set_pay_password:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_set_pay_password_0".equals(tag)) {
          return new ViewPageSetPayPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_set_pay_password is invalid. Received: " + tag);
      // view_page_test_interest_trend_chart yields ViewPageTestInterestTrendChartBinding.
      case R.layout.view_page_test_interest_trend_chart:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_test_interest_trend_chart_0".equals(tag)) {
          return new ViewPageTestInterestTrendChartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_test_interest_trend_chart is invalid. Received: " + tag);
      case R.layout.view_page_weixin_unbind:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_weixin_unbind_0".equals(tag)) {
          return new ViewPageWeixinUnbindBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_weixin_unbind is invalid. Received: " + tag);
      // view_page_wyb_reserve yields WybReserveBinding. view_page_dcb_reserve is a separate case.
      case R.layout.view_page_wyb_reserve:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_wyb_reserve_0".equals(tag)) {
          return new WybReserveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_wyb_reserve is invalid. Received: " + tag);
      // view_page_yxt_investment yields YxtInvestmentBinding.
      case R.layout.view_page_yxt_investment:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_page_yxt_investment_0".equals(tag)) {
          return new YxtInvestmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_page_yxt_investment is invalid. Received: " + tag);
      // The class reverses the word order: view_rate yields RateViewBinding, and the tag must
      // still be "layout/view_rate_0".
      case R.layout.view_rate:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_rate_0".equals(tag)) {
          return new RateViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_rate is invalid. Received: " + tag);
      // view_wyb_asset_detail_list_header yields AssetDetailListHeaderBinding.
      // fragment_wyb_asset_detail is a separate case.
      case R.layout.view_wyb_asset_detail_list_header:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/view_wyb_asset_detail_list_header_0".equals(tag)) {
          return new AssetDetailListHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_wyb_asset_detail_list_header is invalid. Received: " + tag);
    }
    // Reached only when layoutId matches no case. The tag is not checked on this path, so null
    // here means the mapper does not know the layout, not that the tag is bad.
    return null;
  }

  /**
   * Multi-root overload. It returns null for any layoutId and any array, including layout ids the
   * single-view overload handles, so a caller asking for a binding over several root views gets no
   * binding and no exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The views array is never read, so a null or empty array also yields null without an
    // exception.
    return null;
  }

  /**
   * Reverse lookup from a full tag string to a layout id. The tag must match a label exactly,
   * including the "layout/" start and the "_0" end. "layout/fragment_login_0" returns
   * R.layout.fragment_login, while "fragment_login" or "layout/fragment_login_1" returns 0, so
   * callers must check for 0 before using the result.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException, so this guard is what turns a null
    // tag into the 0 result instead of a crash.
    if (tag == null) {
      return 0;
    }
    // The String switch matches by hashCode and then equals. Case order does not affect the
    // result, matching is case-sensitive, and a second identical label would not compile.
    switch(tag) {
      // Returns the id for view_module_assigned_claim_detail. The tag spelled view_modue belongs
      // to a different layout and is matched by its own case further down.
      case "layout/view_module_assigned_claim_detail_0":
        return R.layout.view_module_assigned_claim_detail;
      // Matches only the exact bind_email tag. "layout/view_page_bind_email_success_0" and
      // "layout/view_page_bind_email_introduct_0" have their own cases even though they begin the
      // same way.
      case "layout/view_page_bind_email_0":
        return R.layout.view_page_bind_email;
      case "layout/view_page_project_update_remind_0":
        return R.layout.view_page_project_update_remind;
      case "layout/home_item_invest_bottom_item_0":
        return R.layout.home_item_invest_bottom_item;
      case "layout/home_item_mine_fragment_0":
        return R.layout.home_item_mine_fragment;
      case "layout/fragment_wyb_deposit_header_0":
        return R.layout.fragment_wyb_deposit_header;
      case "layout/view_page_login_password_introduction_0":
        return R.layout.view_page_login_password_introduction;
      // The three capture step tags differ in one digit. "layout/view_page_capture_step_1_0"
      // returns the step 1 id, and an unlisted step such as "layout/view_page_capture_step_4_0"
      // falls through to 0.
      case "layout/view_page_capture_step_1_0":
        return R.layout.view_page_capture_step_1;
      case "layout/view_page_capture_step_2_0":
        return R.layout.view_page_capture_step_2;
      case "layout/view_page_capture_step_3_0":
        return R.layout.view_page_capture_step_3;
      // Returns the register-by-phone layout id only. The binding class for it,
      // RegisterByPhoneFragmentBinding, is chosen later by getDataBinder from this id.
      case "layout/fragment_register_by_phone_0":
        return R.layout.fragment_register_by_phone;
      case "layout/home_item_invest_newer_list_item_0":
        return R.layout.home_item_invest_newer_list_item;
      case "layout/view_page_list_project_0":
        return R.layout.view_page_list_project;
      case "layout/view_page_modify_gesture_password_verify_0":
        return R.layout.view_page_modify_gesture_password_verify;
      case "layout/home_item_invest_dcb_list_item_0":
        return R.layout.home_item_invest_dcb_list_item;
      case "layout/view_page_deposit_dcb_header_new_0":
        return R.layout.view_page_deposit_dcb_header_new;
      // Exact matching separates "layout/fragment_retrieve_password_0" from the three tags that
      // extend it (verify_email, verify_mobile, via); each of those returns its own id.
      case "layout/fragment_retrieve_password_0":
        return R.layout.fragment_retrieve_password;
      // fragment_verify_register and fragment_verify_register_phone both have cases here. A tag
      // ending in "_phone_0" returns the phone id, not this one.
      case "layout/fragment_verify_register_0":
        return R.layout.fragment_verify_register;
      case "layout/view_page_config_srv_0":
        return R.layout.view_page_config_srv;
      case "layout/fragment_test_upload_0":
        return R.layout.fragment_test_upload;
      case "layout/view_page_bind_email_success_0":
        return R.layout.view_page_bind_email_success;
      case "layout/home_item_transfer_area_item_0":
        return R.layout.home_item_transfer_area_item;
      case "layout/fragment_cg_account_management_0":
        return R.layout.fragment_cg_account_management;
      case "layout/fragment_password_enter_0":
        return R.layout.fragment_password_enter;
      case "layout/home_item_debt_swap_area_item_0":
        return R.layout.home_item_debt_swap_area_item;
      case "layout/view_page_my_repays_0":
        return R.layout.view_page_my_repays;
      case "layout/home_item_lend_fragment_0":
        return R.layout.home_item_lend_fragment;
      case "layout/today_profile_detail_fragment_0":
        return R.layout.today_profile_detail_fragment;
      // "layout/view_page_my_coupon_0" returns the my_coupon id.
      // "layout/view_page_my_coupon_exchange_0" is matched by a separate case.
      case "layout/view_page_my_coupon_0":
        return R.layout.view_page_my_coupon;
      case "layout/view_dcb_reinvest_item_new_0":
        return R.layout.view_dcb_reinvest_item_new;
      case "layout/view_detail_item_0":
        return R.layout.view_detail_item;
      // The tag uses the layout name, so "layout/fragment_login_by_phone_0" returns this id, even
      // though getDataBinder builds LoginByPhoneFragmentBinding for it.
      case "layout/fragment_login_by_phone_0":
        return R.layout.fragment_login_by_phone;
      case "layout/view_page_other_project_0":
        return R.layout.view_page_other_project;
      case "layout/view_page_load_more_listview_0":
        return R.layout.view_page_load_more_listview;
      case "layout/view_item_invest_0":
        return R.layout.view_item_invest;
      // view_page_notice_detail and view_page_notice_detail1 are separate tags. The digit comes
      // before _0, so "layout/view_page_notice_detail1_0" goes to its own case.
      case "layout/view_page_notice_detail_0":
        return R.layout.view_page_notice_detail;
      case "layout/view_page_retrieve_payment_pw_0":
        return R.layout.view_page_retrieve_payment_pw;
      case "layout/view_item_mine_item_0":
        return R.layout.view_item_mine_item;
      case "layout/view_page_deposit_dcb_0":
        return R.layout.view_page_deposit_dcb;
      case "layout/fragment_wyb_deposit_success_0":
        return R.layout.fragment_wyb_deposit_success;
      case "layout/view_item_myfragment_item_0":
        return R.layout.view_item_myfragment_item;
      case "layout/transaction_history_opt_data_item_0":
        return R.layout.transaction_history_opt_data_item;
      case "layout/view_page_dcb_project_detail_header_0":
        return R.layout.view_page_dcb_project_detail_header;
      case "layout/fragment_real_name_authentication_0":
        return R.layout.fragment_real_name_authentication;
      case "layout/view_page_redeem_dcb_0":
        return R.layout.view_page_redeem_dcb;
      case "layout/view_page_redeem_yxt_0":
        return R.layout.view_page_redeem_yxt;
      case "layout/fingerprint_locker_0":
        return R.layout.fingerprint_locker;
      case "layout/view_item_list_wyb_income_home_record_header_0":
        return R.layout.view_item_list_wyb_income_home_record_header;
      case "layout/view_page_dcb_home_0":
        return R.layout.view_page_dcb_home;
      case "layout/home_item_invest_sub_banner_item_0":
        return R.layout.home_item_invest_sub_banner_item;
      case "layout/dialog_pop_item_0":
        return R.layout.dialog_pop_item;
      case "layout/view_item_list_wyb_income_home_record_0":
        return R.layout.view_item_list_wyb_income_home_record;
      case "layout/fragment_wyb_asset_detail_0":
        return R.layout.fragment_wyb_asset_detail;
      case "layout/home_my_fragment_dev_0":
        return R.layout.home_my_fragment_dev;
      case "layout/fragment_base_ui_no_refresh_0":
        return R.layout.fragment_base_ui_no_refresh;
      case "layout/home_item_notice_0":
        return R.layout.home_item_notice;
      case "layout/view_page_income_record_0":
        return R.layout.view_page_income_record;
      case "layout/view_page_notice_list_0":
        return R.layout.view_page_notice_list;
      case "layout/view_page_deposit_dcb_success_0":
        return R.layout.view_page_deposit_dcb_success;
      case "layout/view_item_invested_dcb_screen_0":
        return R.layout.view_item_invested_dcb_screen;
      case "layout/view_item_list_wyb_asset_home_header_0":
        return R.layout.view_item_list_wyb_asset_home_header;
      case "layout/home_item_asset_fragment_0":
        return R.layout.home_item_asset_fragment;
      case "layout/fragment_reset_password_0":
        return R.layout.fragment_reset_password;
      case "layout/view_wyb_asset_detail_list_header_0":
        return R.layout.view_wyb_asset_detail_list_header;
      // fragment_page_listview and fragment_list are separate tags. "layout/fragment_list_0" does
      // not match here.
      case "layout/fragment_page_listview_0":
        return R.layout.fragment_page_listview;
      case "layout/fragment_list_0":
        return R.layout.fragment_list;
      case "layout/view_item_list_wyb_tqbj_detailbind_0":
        return R.layout.view_item_list_wyb_tqbj_detailbind;
      case "layout/view_page_test_interest_trend_chart_0":
        return R.layout.view_page_test_interest_trend_chart;
      case "layout/fragment_login_0":
        return R.layout.fragment_login;
      // Returns the view_page_notice_detail1 id. The same tag without the 1 returns a different
      // id.
      case "layout/view_page_notice_detail1_0":
        return R.layout.view_page_notice_detail1;
      case "layout/fragment_wyb_sale_out_share_0":
        return R.layout.fragment_wyb_sale_out_share;
      case "layout/view_page_dcb_project_list_0":
        return R.layout.view_page_dcb_project_list;
      case "layout/view_page_reserve_dcb_list_0":
        return R.layout.view_page_reserve_dcb_list;
      case "layout/view_page_default_invest_amount_0":
        return R.layout.view_page_default_invest_amount;
      case "layout/view_module_original_bid_detail_0":
        return R.layout.view_module_original_bid_detail;
      case "layout/home_item_debt_swap_area_fragment_0":
        return R.layout.home_item_debt_swap_area_fragment;
      case "layout/view_item_mine_activity_item_0":
        return R.layout.view_item_mine_activity_item;
      // Even the short view_rate name needs the full "layout/view_rate_0" form; "view_rate" alone
      // returns 0.
      case "layout/view_rate_0":
        return R.layout.view_rate;
      case "layout/transaction_history_opt_item_0":
        return R.layout.transaction_history_opt_item;
      // Maps the recordbind tag to its layout id. getDataBinder builds ProfitItemBinding for that
      // id.
      case "layout/view_item_list_return_recordbind_0":
        return R.layout.view_item_list_return_recordbind;
      case "layout/view_page_dcb_reserve_0":
        return R.layout.view_page_dcb_reserve;
      case "layout/view_page_pay_password_introduction_0":
        return R.layout.view_page_pay_password_introduction;
      case "layout/view_page_dcb_reinvest_new_0":
        return R.layout.view_page_dcb_reinvest_new;
      // fragment_test returns its own id and "layout/fragment_test_upload_0" returns a different
      // one. No prefix matching takes place.
      case "layout/fragment_test_0":
        return R.layout.fragment_test;
      case "layout/view_page_investment_overview_yxt_claim_0":
        return R.layout.view_page_investment_overview_yxt_claim;
      case "layout/view_page_emergency_contact_0":
        return R.layout.view_page_emergency_contact;
      case "layout/view_item_invest_new_0":
        return R.layout.view_item_invest_new;
      case "layout/view_page_dcb_reserve_success_0":
        return R.layout.view_page_dcb_reserve_success;
      case "layout/view_item_invest_wyb_0":
        return R.layout.view_item_invest_wyb;
      case "layout/fragment_wyb_home_item_0":
        return R.layout.fragment_wyb_home_item;
      case "layout/view_activity_capture_hand_held_0":
        return R.layout.view_activity_capture_hand_held;
      case "layout/view_page_retrieve_payment_pw_by_phone_and_bankcard_0":
        return R.layout.view_page_retrieve_payment_pw_by_phone_and_bankcard;
      case "layout/view_page_my_coupon_exchange_0":
        return R.layout.view_page_my_coupon_exchange;
      // The frament spelling is part of the tag. "layout/home_item_invest_fragment_0" has no label
      // here and returns 0.
      case "layout/home_item_invest_frament_0":
        return R.layout.home_item_invest_frament;
      case "layout/view_page_home_expiration_reminder_item_0":
        return R.layout.view_page_home_expiration_reminder_item;
      case "layout/view_page_weixin_unbind_0":
        return R.layout.view_page_weixin_unbind;
      case "layout/view_page_next_repay_sum_up_0":
        return R.layout.view_page_next_repay_sum_up;
      case "layout/transaction_list_item_0":
        return R.layout.transaction_list_item;
      case "layout/view_page_bind_email_introduct_0":
        return R.layout.view_page_bind_email_introduct;
      case "layout/view_page_set_login_password_0":
        return R.layout.view_page_set_login_password;
      case "layout/fragment_retrieve_password_verify_mobile_0":
        return R.layout.fragment_retrieve_password_verify_mobile;
      case "layout/fragment_wyb_transfer_0":
        return R.layout.fragment_wyb_transfer;
      case "layout/view_page_dcb_project_detail_agreements_0":
        return R.layout.view_page_dcb_project_detail_agreements;
      case "layout/home_item_transfer_area_fragment_0":
        return R.layout.home_item_transfer_area_fragment;
      case "layout/view_page_retrieve_payment_pw_success_0":
        return R.layout.view_page_retrieve_payment_pw_success;
      // view_page_invest_record returns its own id. "layout/view_page_invest_0" is a different
      // case, and so is view_page_income_record.
      case "layout/view_page_invest_record_0":
        return R.layout.view_page_invest_record;
      case "layout/dialog_captcha_alert_0":
        return R.layout.dialog_captcha_alert;
      case "layout/view_page_invest_success_0":
        return R.layout.view_page_invest_success;
      case "layout/gesture_locker_0":
        return R.layout.gesture_locker;
      case "layout/view_page_modify_login_password_0":
        return R.layout.view_page_modify_login_password;
      case "layout/redemption_list_fragment_0":
        return R.layout.redemption_list_fragment;
      case "layout/view_item_list_wyb_loan_recordbind_0":
        return R.layout.view_item_list_wyb_loan_recordbind;
      case "layout/view_item_list_redemption_0":
        return R.layout.view_item_list_redemption;
      case "layout/home_item_invest_recommends_item_0":
        return R.layout.home_item_invest_recommends_item;
      case "layout/view_page_retrieve_payment_pw_reset_0":
        return R.layout.view_page_retrieve_payment_pw_reset;
      case "layout/view_page_feedback_0":
        return R.layout.view_page_feedback;
      case "layout/fragment_wyb_asset_home_0":
        return R.layout.fragment_wyb_asset_home;
      case "layout/view_page_dcb_appointment_0":
        return R.layout.view_page_dcb_appointment;
      case "layout/view_item_invested_dcb_list_0":
        return R.layout.view_item_invested_dcb_list;
      case "layout/fragment_lend_tab_other_0":
        return R.layout.fragment_lend_tab_other;
      case "layout/redemption_fragment_0":
        return R.layout.redemption_fragment;
      case "layout/fragment_verify_register_phone_0":
        return R.layout.fragment_verify_register_phone;
      case "layout/fragment_set_password_0":
        return R.layout.fragment_set_password;
      case "layout/fragment_cg_account_authorization_0":
        return R.layout.fragment_cg_account_authorization;
      // view_page_set_pay_password and view_page_set_login_password map to two distinct ids. A tag
      // with neither pay nor login in that place returns 0.
      case "layout/view_page_set_pay_password_0":
        return R.layout.view_page_set_pay_password;
      // fragment_wyb_home returns its own id. The _agreements and _item tags have their own cases.
      case "layout/fragment_wyb_home_0":
        return R.layout.fragment_wyb_home;
      case "layout/view_page_dcb_project_detail_protocol_0":
        return R.layout.view_page_dcb_project_detail_protocol;
      case "layout/view_activity_capture_id_card_0":
        return R.layout.view_activity_capture_id_card;
      case "layout/view_page_yxt_investment_0":
        return R.layout.view_page_yxt_investment;
      case "layout/view_page_push_error_0":
        return R.layout.view_page_push_error;
      case "layout/view_coupon_header_0":
        return R.layout.view_coupon_header;
      case "layout/home_item_find_fragment_0":
        return R.layout.home_item_find_fragment;
      case "layout/fragment_wyb_home_agreements_0":
        return R.layout.fragment_wyb_home_agreements;
      case "layout/view_dcb_reinvest_item_0":
        return R.layout.view_dcb_reinvest_item;
      case "layout/fragment_retrieve_password_verify_email_0":
        return R.layout.fragment_retrieve_password_verify_email;
      case "layout/fragment_wyb_deposit_fail_0":
        return R.layout.fragment_wyb_deposit_fail;
      case "layout/view_item_yxt_finished_v4_0":
        return R.layout.view_item_yxt_finished_v4;
      case "layout/view_page_dcb_home_dialog_item_0":
        return R.layout.view_page_dcb_home_dialog_item;
      case "layout/fragment_launch_0":
        return R.layout.fragment_launch;
      case "layout/coupon_module_new_0":
        return R.layout.coupon_module_new;
      case "layout/fragment_official_announcement_0":
        return R.layout.fragment_official_announcement;
      case "layout/view_page_retrieve_payment_pw_by_security_question_0":
        return R.layout.view_page_retrieve_payment_pw_by_security_question;
      case "layout/fragment_wyb_transfer_success_0":
        return R.layout.fragment_wyb_transfer_success;
      case "layout/view_page_bind_mobile_phone_0":
        return R.layout.view_page_bind_mobile_phone;
      case "layout/fragment_wyb_wrap_0":
        return R.layout.fragment_wyb_wrap;
      case "layout/view_page_invest_0":
        return R.layout.view_page_invest;
      case "layout/view_page_capture_result_0":
        return R.layout.view_page_capture_result;
      case "layout/view_page_gesture_password_interval_0":
        return R.layout.view_page_gesture_password_interval;
      case "layout/view_page_my_security_center_0":
        return R.layout.view_page_my_security_center;
      case "layout/view_page_bid_detail_0":
        return R.layout.view_page_bid_detail;
      case "layout/view_page_officetendence_0":
        return R.layout.view_page_officetendence;
      // view_page_dcb_reinvest returns its own id. Its _new and _success extensions are matched by
      // other labels.
      case "layout/view_page_dcb_reinvest_0":
        return R.layout.view_page_dcb_reinvest;
      case "layout/fragment_hot_posts_0":
        return R.layout.fragment_hot_posts;
      case "layout/share_step_one_item_0":
        return R.layout.share_step_one_item;
      case "layout/view_page_modify_pay_password_0":
        return R.layout.view_page_modify_pay_password;
      case "layout/view_item_mine_trends_item_0":
        return R.layout.view_item_mine_trends_item;
      // share_step_one and share_step_one_item are separate labels. Removing the _item part of a
      // row tag would resolve to the page id instead.
      case "layout/share_step_one_0":
        return R.layout.share_step_one;
      case "layout/share_step_two_0":
        return R.layout.share_step_two;
      case "layout/fragment_yxt_finished_list_tab_0":
        return R.layout.fragment_yxt_finished_list_tab;
      case "layout/view_page_wyb_reserve_0":
        return R.layout.view_page_wyb_reserve;
      case "layout/view_page_dcb_project_detail_reinvest_item_0":
        return R.layout.view_page_dcb_project_detail_reinvest_item;
      case "layout/view_page_dcb_reinvest_success_0":
        return R.layout.view_page_dcb_reinvest_success;
      case "layout/share_step_two_item_0":
        return R.layout.share_step_two_item;
      case "layout/view_page_password_management_0":
        return R.layout.view_page_password_management;
      case "layout/view_page_dcb_project_detail_0":
        return R.layout.view_page_dcb_project_detail;
      case "layout/view_page_deposit_dcb_wrap_0":
        return R.layout.view_page_deposit_dcb_wrap;
      case "layout/view_page_capital_dynamics_0":
        return R.layout.view_page_capital_dynamics;
      case "layout/view_captcha_button_0":
        return R.layout.view_captcha_button;
      // The tag keeps the comfrim spelling. A tag spelled confirm has no label here and returns 0.
      case "layout/fragment_unbind_phone_comfrim_0":
        return R.layout.fragment_unbind_phone_comfrim;
      // view_modue_dcb_home_header and view_module_assigned_claim_detail spell their second word
      // differently. Each tag maps only to its own layout id.
      case "layout/view_modue_dcb_home_header_0":
        return R.layout.view_modue_dcb_home_header;
      case "layout/fragment_media_coverage_0":
        return R.layout.fragment_media_coverage;
      case "layout/view_page_dcb_project_detail_item_0":
        return R.layout.view_page_dcb_project_detail_item;
      case "layout/fragment_reset_nickname_0":
        return R.layout.fragment_reset_nickname;
      case "layout/fragment_wyb_income_record_home_0":
        return R.layout.fragment_wyb_income_record_home;
      // understand_mroe is matched exactly as spelled. getDataBinder then builds
      // HomeItemInvestUnderstandMoreBinding for the id returned here.
      case "layout/home_item_invest_understand_mroe_0":
        return R.layout.home_item_invest_understand_mroe;
      case "layout/fragment_rxtest_0":
        return R.layout.fragment_rxtest;
      case "layout/view_page_other_project_item_0":
        return R.layout.view_page_other_project_item;
      case "layout/fragment_wyb_asset_record_0":
        return R.layout.fragment_wyb_asset_record;
      case "layout/view_page_dcb_project_detail_investment_item_0":
        return R.layout.view_page_dcb_project_detail_investment_item;
      case "layout/view_item_list_wyb_transfer_recordbind_0":
        return R.layout.view_item_list_wyb_transfer_recordbind;
      case "layout/view_page_bind_weixin_0":
        return R.layout.view_page_bind_weixin;
      case "layout/home_item_invest_about_0":
        return R.layout.home_item_invest_about;
      case "layout/fragment_retrieve_password_via_0":
        return R.layout.fragment_retrieve_password_via;
      case "layout/home_item_invest_beian_item_0":
        return R.layout.home_item_invest_beian_item;
      case "layout/view_page_coupon_list_0":
        return R.layout.view_page_coupon_list;
      case "layout/frozentip_item_0":
        return R.layout.frozentip_item;
      case "layout/fragment_lend_tab_dcb_0":
        return R.layout.fragment_lend_tab_dcb;
      case "layout/fragment_lend_tab_yxt_0":
        return R.layout.fragment_lend_tab_yxt;
      case "layout/view_item_in_effect_coupon_list_0":
        return R.layout.view_item_in_effect_coupon_list;
      case "layout/view_page_dcb_home_transferred_0":
        return R.layout.view_page_dcb_home_transferred;
      case "layout/fragment_yxt_trans_detail_0":
        return R.layout.fragment_yxt_trans_detail;
      case "layout/view_page_investment_overview_yxt_0":
        return R.layout.view_page_investment_overview_yxt;
      case "layout/view_page_account_assets_statistics_0":
        return R.layout.view_page_account_assets_statistics;
      case "layout/view_page_repays_detail_0":
        return R.layout.view_page_repays_detail;
      case "layout/fragment_about_0":
        return R.layout.fragment_about;
      // share_step_three_miniprogram has a label, but "layout/share_step_three_0" does not and
      // returns 0.
      case "layout/share_step_three_miniprogram_0":
        return R.layout.share_step_three_miniprogram;
      case "layout/view_page_more_v3_0":
        return R.layout.view_page_more_v3;
      case "layout/view_item_dcb_list_0":
        return R.layout.view_item_dcb_list;
      case "layout/home_item_invest_mid_item_0":
        return R.layout.home_item_invest_mid_item;
      // "layout/coupon_module_0" returns the coupon_module id and "layout/coupon_module_new_0" the
      // coupon_module_new id. Matching is case-sensitive, so "layout/Coupon_module_0" returns 0.
      case "layout/coupon_module_0":
        return R.layout.coupon_module;
      case "layout/view_page_account_transaction_0":
        return R.layout.view_page_account_transaction;
      case "layout/fragment_wyb_deposit_0":
        return R.layout.fragment_wyb_deposit;
      case "layout/view_item_list_investment_v4_0":
        return R.layout.view_item_list_investment_v4;
      case "layout/view_item_list_wyb_asset_home_0":
        return R.layout.view_item_list_wyb_asset_home;
      // A tag that matches no label drops to the return 0 below, including a listed layout name
      // with a suffix other than _0.
      case "layout/fragment_transaction_history_0":
        return R.layout.fragment_transaction_history;
    }
    // 0 is the answer for both a null tag and an unknown tag, so callers cannot tell the two apart
    // from the result alone.
    return 0;
  }

  /**
   * Looks up a name by index in InnerBrLookup.sKeys. With the ten entries there, ids 0 through 9
   * return names: 0 gives "_all", 4 gives "model" and 9 gives "viewModer". 10, any larger id and
   * any negative id return null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are checked before indexing, which keeps ArrayIndexOutOfBoundsException from
    // escaping for negative or too-large ids. The upper bound reads sKeys.length on each call, so
    // it follows whatever array the field holds at that moment.
    String tmpVal = localId >= 0 && localId < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[localId] : null;
    // The result may be null, so callers must handle an out-of-range id instead of expecting a
    // placeholder string.
    return tmpVal;
  }

  // BR variable names, indexed by BR id
  private static class InnerBrLookup {
    /**
     * The position of a name is its id, so inserting a name anywhere but the end shifts every
     * later id. For example, adding an entry before "model" would make convertBrIdToString(4)
     * return the new name. The ten entries are listed in ascending String order.
     */
    static String[] sKeys = {"_all", "adapter", "cs", "index", "model", "user", "viewModel", "viewModelRecommends",
        "viewModelTransferAreaBeans", "viewModer"};
  }
}

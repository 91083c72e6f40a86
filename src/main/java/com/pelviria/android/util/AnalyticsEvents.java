/*
 * Reports user actions and page views to an analytics service as named events with optional text
 * properties. Each public static method picks an event name, either a literal or a string resource
 * read through BaseFragment.getResString, and chains properties onto a new EventBuilder. It then
 * calls send(), which copies each property value as text into a JSONObject, passes it with the
 * application context to the Zhuge SDK's track call and logs it. Many methods first turn an int
 * code or a boolean into a label. The static shareTitle field is the only mutable state shared
 * between calls, and trackWxShareResult reads it.
 */
package com.pelviria.android.util;

import android.text.TextUtils;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.asset.AssetFragement;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositSuccessFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestSuccessFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveSuccessFragment;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositSuccessFragment;
import com.pelviria.android.v3.fragment.licai.wyb.reserve.WYBReserveDCBSuccessFragment;
import com.pelviria.android.v3.fragment.other.project.invest.InvestSuccessFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers use the class without an instance, and each tracking call
 * builds and sends its own EventBuilder, which is never kept or reused.
 */
public class AnalyticsEvents {
	
	/**
	 * Read by trackWxShareResult and sent as the share-title property; whatever value the field
	 * holds when a share result is tracked is what gets reported, and a null value is sent as the
	 * text "null".
	 */
	public static String shareTitle;
	/**
	 * Collects one event name and its properties. addProperty returns the same builder so calls
	 * can be chained, and send() is the final step that turns the collected data into a tracked
	 * event.
	 */
	public static class EventBuilder{
		private String eventName;
		/**
		 * Stays null until the first addProperty call; send() treats a null map and an empty map
		 * the same way and sends an empty JSON object.
		 */
		private HashMap<String,Object> properties;
		public EventBuilder(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * 增加事件属性
		 */
		public EventBuilder addProperty(String key,Object value){
			// The map is created before the key is checked, so even a call with an empty key
			// leaves an empty map behind, which send() then skips as having no entries.
			if(properties == null){
				properties = new HashMap<>();
			}
			// Null or empty keys are dropped without notice. A null value under a valid key is
			// still stored and later makes send() fail. A repeated key overwrites the earlier
			// value, because the HashMap keeps one entry per key.
			if(!TextUtils.isEmpty(key)){
				 properties.put(key, value);
			}
			return this;
		}
		
		/**
		 * Events with a null or empty name are dropped before any JSON is built, so a resource
		 * lookup that yields an empty string records nothing.
		 */
		public void send(){
			if (TextUtils.isEmpty(eventName)) {
				return;
			}
			// Each value is stored through toString(), so numeric properties arrive as text; for
			// example an int term of 12 is sent as the string "12".
			JSONObject jsonObject = new JSONObject();
			try {
				// The size check only skips the loop when the map is empty; a map with a single
				// entry is still copied into the JSON.
				if (properties != null && properties.entrySet().size() >= 1) {
					for (Map.Entry<String, Object> entry : properties.entrySet()) {
						// A null property value throws a NullPointerException here. The catch
						// below swallows it, so the whole event is lost, not just that one
						// property.
						jsonObject.put(entry.getKey(), entry.getValue().toString());
					}
				}
				// The SDK gets the event name and the filled JSON object. The log line runs only
				// after track returns normally, so a failure inside track also skips the log
				// entry.
				com.zhuge.analysis.stat.ZhugeSDK.getInstance().track(CoreUtils.getContext(), eventName, jsonObject);
				LogUtil.log("ZhuGe-->", eventName + "  --->" + jsonObject.toString());
			} catch (Exception e) {
				// Any exception thrown while building the JSON, tracking or logging is printed and
				// swallowed here, so it never reaches the UI code that asked for the event.
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			}
			
		}
	}
	
	/**
	 * 点击
	 */
	public static void trackTappedEvent(String moudleName){
		// Appends the suffix "_点击" to the module name. A null module still yields the non-empty
		// name "null_点击", so that event is sent instead of being dropped.
		new EventBuilder(moudleName+"_点击").send();
	}
	/**
	 * 埋点明确事件
	 */
	public static void trackEvent(String eventName){
		// Sends a bare event with no properties. An empty name is dropped by send(), and a null
		// name is dropped the same way.
		new EventBuilder(eventName).send();
	}
	
	/**
	 * Behaves exactly like trackEvent and trackPlainEvent: the argument is the whole event name
	 * and no properties are attached.
	 */
	public static void trackNamedEvent(String moudelName){
		new EventBuilder(moudelName).send();
	}
	/**
	 * 已开通消息推送权限时埋点
	 */
	public static void trackPushPermissionStatus() {
		// Sends only when notifications are enabled for the app context. When they are disabled
		// nothing is recorded, so the event counts the enabled state and not the number of checks.
		if (NotificationPermissionUtil.isNotificationEnabled(CoreUtils.getContext())) {
			new EventBuilder("开通消息推送权限").send();
		}
	}
	/**
	 * 点击资产tab页
	 */
	public static void trackAssetClick(){
		// Event names that come from string resources are resolved each time the method runs, so
		// changing a resource's text changes the event name reported to analytics.
		new EventBuilder(BaseFragment.getResString(R.string.asset_click)).send();
	}
	
	/**
	 * 资产tab页
	 */
	public static void trackAssetLoaded(User user){
		// A null user or null obsMap throws here, outside send()'s catch, and reaches the caller.
		// If any of the four lookups returns null, send() fails on that value and drops the whole
		// event.
		new EventBuilder(BaseFragment.getResString(R.string.asset_loaded))
		.addProperty("账户总资产", user.obsMap.get("totalAssets"))
		.addProperty("今日期待回报", user.obsMap.get("todayEarnings"))
		.addProperty("累计期待回报", user.obsMap.get("totalEarnings"))
		.addProperty("可用余额", user.obsMap.get("availableBalance"))
		.send();
	}
	/**
	 * 资产tab页-点击总资产dialog
	 */
	public static void trackTotalAssetDialogClick(){
		new EventBuilder(BaseFragment.getResString(R.string.asset_click_total_asset_dialog)).send();
	}
	/**
	 * 资产tab页-点击总资产弹框
	 */
	public static void trackTotalAssetDialogShow(){
		new EventBuilder(BaseFragment.getResString(R.string.asset_click_total_asset_dialog)).send();
	}
	/**
	 * 资产tab页-点击本息担保
	 */
	public static void trackSafetyGuaranteeClick(){
		new EventBuilder(BaseFragment.getResString(R.string.asset_click_safety_guarantee)).send();
	}
	/**
	 * 资产tab页-点击今日回款
	 */
	public static void trackTodayRepayClick(){
		new EventBuilder(BaseFragment.getResString(R.string.asset_click_today_repay)).send();
	}
	/**
	 * 资产tab页-点击累计回款
	 */
	public static void trackAccumulativeRepayClick(){
		new EventBuilder(BaseFragment.getResString(R.string.asset_click_accumulative_repay)).send();
	}
	/**
	 * 资产tab页-点击可用余额
	 */
	public static void trackAvailableBalanceClick(){
		new EventBuilder(BaseFragment.getResString(R.string.asset_click_available_balance)).send();
	}
	/**
	 * 资产tab页-点击提现
	 */
	public static void trackPutForwardClick(){
		new EventBuilder(BaseFragment.getResString(R.string.asset_click_put_forward)).send();
	}
	/**
	 * 资产tab页-点击充值
	 */
	public static void trackRechargeClick(){
		new EventBuilder(BaseFragment.getResString(R.string.asset_click_recharge)).send();
	}
	/**
	 * 资产tab页-点击交易记录
	 */
	public static void trackTransactionRecordClick(){
		new EventBuilder(BaseFragment.getResString(R.string.asset_click_transaction_record)).send();
	}
	/**
	 * 资产tab页-点击下期回报
	 */
	public static void trackNextPeriodReturnClick(){
		new EventBuilder(BaseFragment.getResString(R.string.asset_click_next_period_return)).send();
	}
	/**
	 * 资产tab页-点击我的无忧宝
	 */
	public static void trackMyWybClick(){
		new EventBuilder(BaseFragment.getResString(R.string.asset_click_myWyb)).send();
	}
	/**
	 * 资产tab页-点击我的定存宝
	 */
	public static void trackMyDcbClick(){
		new EventBuilder(BaseFragment.getResString(R.string.asset_click_myDcb)).send();
	}
	/**
	 * 资产tab页-点击定时存
	 */
	public static void trackTimingDepositClick(){
		new EventBuilder(BaseFragment.getResString(R.string.asset_click_timing_deposit)).send();
	}
	/**
	 * 资产tab页-切换是否隐藏资产
	 */
	public static void trackAssetTabHideToggle(boolean isHideAsset) {
		// True is recorded as the hidden label and false as the shown label, so this property
		// always has one of two values.
		new EventBuilder("资产tab页_隐藏按钮点击")
		.addProperty("是否隐藏", (isHideAsset?"隐藏":"显示"))
		.send();
	}
	/**
	 * 交易记录页面展示
	 * @param entrance 入口
	 */
	public static void trackTransactionRecordLoaded(String entrance){
		// Joining the entrance with "" turns null into the text "null", so send() never sees a
		// null value and the event still goes out. Methods that pass the raw string do not get
		// this protection.
		new EventBuilder(BaseFragment.getResString(R.string.transactionRecord_loaded))
		.addProperty("入口", ""+entrance)
		.send();
	}
	
	/**
	 * 我的无忧宝页面展示
	 * @param total 总金额
	 * @param today 今日期待回报
	 * @param totel 累计期待回报
	 */
	public static void trackMyWybLoaded(String total,String today,String totel){
		// All three arguments go through the same "" join, so a null total, today or accumulated
		// value is reported as "null" and the event is still sent.
		new EventBuilder(BaseFragment.getResString(R.string.myWyb_loaded))
		.addProperty("总金额", ""+total)
		.addProperty("今日期待回报", ""+today)
		.addProperty("累计期待回报", ""+totel)
		.send();
	}
	/**
	 * Literal event names like this one are fixed in code; only the resource-based names above
	 * change when the resources do.
	 */
	public static void trackWybHelpClick(){
		new EventBuilder("无忧宝_帮助_点击").send();
	}
	public static void trackWybBorrowClick(){
		new EventBuilder("我的无忧宝_立即出借_点击").send();
	}
	/**
	 * 我的无忧宝-点击总资产弹框
	 */
	public static void trackMyWybTotalAssetDialogClick(){
		new EventBuilder(BaseFragment.getResString(R.string.myWyb_click_total_asset_dialog)).send();
	}

	public static void trackNothing() {

	}
	/**
	 * 我的无忧宝-点击累计回报
	 */
	public static void trackMyWybAccumulativeRepayClick(){
		new EventBuilder(BaseFragment.getResString(R.string.myWyb_click_accumulative_repay)).send();
	}
	/**
	 * 我的无忧宝-点击资产动态
	 */
	public static void trackMyWybAssetDynamicClick(){
		new EventBuilder(BaseFragment.getResString(R.string.myWyb_click_asset_dynamic)).send();
	}
	/**
	 * 我的无忧宝-点击尊享本金
	 */
	public static void trackMyWybPrivilegedPrincipalClick(){
		new EventBuilder(BaseFragment.getResString(R.string.myWyb_click_privileged_principal)).send();
	}
	/**
	 * 我的无忧宝-点击转存定存宝
	 */
	public static void trackMyWybDepositDcbClick(){
		new EventBuilder(BaseFragment.getResString(R.string.myWyb_click_deposit_dcb)).send();
	}
	/**
	 * 我的无忧宝-点击转让
	 */
	public static void trackMyWybTransferClick(){
		new EventBuilder(BaseFragment.getResString(R.string.myWyb_to_transfer)).send();
	}
	/**
	 * 无忧宝资产动态页面展现
	 * @param entrance 入口
	 */
	public static void trackMyWybAssetDynamicLoaded(String entrance){
		new EventBuilder(BaseFragment.getResString(R.string.myWybAssetDynamic_loaded))
		.addProperty("入口", ""+entrance)
		.send();
	}
	/**
	 * 无忧宝资产动态页面-点击立即出借
	 */
	public static void trackMyWybImmediateDepositClick(){
		new EventBuilder(BaseFragment.getResString(R.string.myWybAssetDynamic_Immediate_deposit)).send();
	}
	/**
	 * 无忧宝资产动态页面-点击回报记录
	 */
	public static void trackRepayRecordClick(){
		new EventBuilder(BaseFragment.getResString(R.string.myWybAssetDynamic_click_repay_record)).send();
	}
	/**
	 * 无忧宝资产动态页面-点击出借记录
	 */
	public static void trackDepositRecordClick(){
		new EventBuilder(BaseFragment.getResString(R.string.myWybAssetDynamic_click_deposit_record)).send();
	}
	/**
	 * 无忧宝资产动态页面-点击转让记录
	 */
	public static void trackTransferRecordClick(){
		new EventBuilder(BaseFragment.getResString(R.string.myWybAssetDynamic_click_transfer_record)).send();
	}
	/**
	 * 无忧宝资产动态页面-点击预约定存宝
	 */
	public static void trackAppointmentDcbClick(){
		new EventBuilder(BaseFragment.getResString(R.string.myWybAssetDynamic_click_appointment_dcb)).send();
	}
	/**
	 * 无忧宝资产动态-转让记录页，点击‘取消转让’
	 */
	public static void trackTransferRecordCancelClick(){
		new EventBuilder(BaseFragment.getResString(R.string.myWybAssetDynamic_transfer_record_click_cancel_transfer)).send();
	}
	/**
	 * 无忧宝资产动态-转让记录页，点击‘取消转让’后点击弹框
	 */
	public static void trackTransferCancelDialogClick(boolean isCancel){
		// True is recorded as the think-again label and false as the cancel-transfer label. The
		// coupon variant and both appointment variants below use the same pairing, so callers must
		// pass the flag with that meaning.
		new EventBuilder(BaseFragment.getResString(R.string.myWybAssetDynamic_transfer_record_click_cancel_transfer_dialog))
		.addProperty("是否取消转让", (isCancel?"再想想":"取消转让"))
		.send();
	}
	/**
	 * 无忧宝资产动态-转让记录页，点击‘取消转让’(有优惠券)后点击弹框
	 */
	public static void trackTransferCancelCouponDialogClick(boolean isCancel){
		new EventBuilder(BaseFragment.getResString(R.string.myWybAssetDynamic_transfer_record_click_cancel_transfer_dialog_coupon))
		.addProperty("是否取消转让", (isCancel?"再想想":"取消转让"))
		.send();
	}
	/**
	 * 无忧宝资产动态-预约定存宝页，点击‘取消转让’
	 */
	public static void trackAppointmentDcbCancelTransferClick(){
		new EventBuilder(BaseFragment.getResString(R.string.myWybAssetDynamic_appointment_dcb_click_cancel_transfer)).send();
	}
	/**
	 * 无忧宝资产动态-预约定存宝页，点击‘取消转让’后点击弹框
	 */
	public static void trackAppointmentDcbCancelTransferDialogClick(boolean isCancel){
		new EventBuilder(BaseFragment.getResString(R.string.myWybAssetDynamic_appointment_dcb_click_cancel_transfer_dialog))
		.addProperty("是否取消转让", (isCancel?"再想想":"取消转让"))
		.send();
	}
	/**
	 * 无忧宝资产动态-预约定存宝页，点击‘取消转让’(有优惠券)后点击弹框
	 */
	public static void trackAppointmentDcbCancelTransferCouponDialogClick(boolean isCancel){
		new EventBuilder(BaseFragment.getResString(R.string.myWybAssetDynamic_appointment_dcb_click_cancel_transfer_dialog_coupon))
		.addProperty("是否取消转让", (isCancel?"再想想":"取消转让"))
		.send();
	}
	/**
	 * 无忧宝转存定存宝页面进入
	 * @param amount 金额
	 */
	public static void trackWybToDcbLoaded(String amount){
		// The amount is joined with "", so a null amount is sent as "null" instead of making
		// send() drop the event.
		new EventBuilder(BaseFragment.getResString(R.string.wybToDcb_loaded))
		.addProperty("金额", ""+amount)
		.send();
	}
	/**
	 * 无忧宝转存定存宝页面 点击转存定存宝
	 * @param amount 金额
	 * @param couponName 红包名称
	 */
	public static void trackWybDepositToDcbClick(String amount,String couponName){
		// The amount and coupon name are passed unchanged. If either is null, send() fails on that
		// value and the whole click event is lost.
		new EventBuilder(BaseFragment.getResString(R.string.wybToDcb_click_deposit_to_dcb))
		.addProperty("金额", amount)
		.addProperty("红包名称", couponName)
		.send();
	}
	/**
	 * 无忧宝转存定存宝页面 -选择优惠券dialog 点击转存定存宝
	 */
	public static void trackWybDepositCouponDialogShow(){
		new EventBuilder(BaseFragment.getResString(R.string.wybToDcb_click_deposit_to_dcb_show_coupon_dialog)).send();
	}
	/**
	 * 无忧宝转存定存宝页面 -选择预约时间dialog 点击转存定存宝
	 */
	public static void trackWybDepositAppointmentTimeDialogShow(){
		new EventBuilder(BaseFragment.getResString(R.string.wybToDcb_click_deposit_to_dcb_show_appointment_time_dialog)).send();
	}
	/**
	 * 无忧宝转存定存宝页面-点击完成预约
	 */
	public static void trackWybCompleteDepositDcbClick(){
		new EventBuilder(BaseFragment.getResString(R.string.wybToDcb_click_complete_to_deposit_dcb)).send();
	}
	/**
	 * 无忧宝转存定存宝页面-点击取消预约
	 */
	public static void trackWybCancelDepositDcbClick(){
		new EventBuilder(BaseFragment.getResString(R.string.wybToDcb_click_cancel_to_deposit_dcb)).send();
	}
	/**
	 * 最终点击取消预约
	 * @param isCancel 是否取消预约
	 */
	public static void trackWybCancelDepositDcbDialogClick(boolean isCancel){
		// Here true is recorded as cancel and false as think again. This is the reverse of the
		// transfer-cancel dialogs above, so each method's meaning for the flag has to be checked
		// on its own.
		new EventBuilder(BaseFragment.getResString(R.string.wybToDcb_click_cancel_to_deposit_dcb_dialog))
		.addProperty("是否确认取消预约", (isCancel?"取消":"再想想"))
		.send();
	}
	/**
	 * 最终点击取消预约（有优惠券）
	 * @param isCancel 是否取消预约
	 */
	public static void trackWybCancelDepositDcbCouponDialogClick(boolean isCancel){
		new EventBuilder(BaseFragment.getResString(R.string.wybToDcb_click_cancel_to_deposit_dcb_dialog_coupon))
		.addProperty("是否确认取消预约", (isCancel?"取消":"再想想"))
		.send();
	}
	
	/**
	 * 点击‘转让’
	 * @param time 预计到账日期
	 * @param fee 转让手续费
	 */
	public static void trackWybTransferClick(String time,String fee){
		// The arrival date and fee are passed as raw strings, so a null value in either drops the
		// event inside send().
		new EventBuilder(BaseFragment.getResString(R.string.wybTransfer_click_Transfer))
		.addProperty("预计到账日期", time)
		.addProperty("转让手续费", fee)
		.send();
	}
	/**
	 * 无忧宝-点击去转让dialog
	 */
	public static void trackWybTransferInfoDialogClick(){
		new EventBuilder(BaseFragment.getResString(R.string.wybTransfer_click_Transfer_i_dialog)).send();
	}
	/**
	 * 无忧宝-点击转让确认dialog
	 * @param isCancel 取消转让、确认转让
	 */
	public static void trackWybTransferConfirmDialogClick(boolean isCancel){
		// Both labels are string resources read at call time.
		// trackDcbRedeemServiceChargeDialogClick uses the same two labels under a different event
		// name.
		new EventBuilder(BaseFragment.getResString(R.string.wybTransfer_click_Transfer_confirm_dialog))
		.addProperty("是否确认转让", (isCancel?BaseFragment.getResString(R.string.cancel):BaseFragment.getResString(R.string.confirm_transfer)))
		.send();
	}
	
	/**
	 * 无忧宝-点击转让尊享本金确认dialog
	 * @param isTransfer 再想想、转让
	 */
	public static void trackWybPrivilegedPrincipalDialogClick(boolean isTransfer){
		// True is recorded as the think-again label and false as the transfer label.
		new EventBuilder(BaseFragment.getResString(R.string.wybTransfer_click_privileged_principal_dialog))
		.addProperty("是否转让", (isTransfer?"再想想":"转让"))
		.send();
	}
	/**
	 * 无忧宝-点击操作完成
	 */
	public static void trackWybTransferCompleteClick(){
		new EventBuilder(BaseFragment.getResString(R.string.wybTransfer_click_complete)).send();
	}
	/**
	 * 我的定存宝
	 * @param amount 总资产
	 * @param principal 出借本金
	 * @param expectedReturn 期待回报
	 */
	public static void trackMyDcbLoaded(String amount,String principal,String expectedReturn){
		// All three values are passed raw, so any null among them drops the whole event inside
		// send().
		new EventBuilder(BaseFragment.getResString(R.string.myDcb_loaded))
		.addProperty("总资产", amount)
		.addProperty("出借本金", principal)
		.addProperty("期待回报", expectedReturn)
		.send();
		
	}
	
	/**
	 * 我的定存宝-点击收本收息
	 */
	public static void trackDcbReceivePrincipalInterestClick(){
		new EventBuilder(BaseFragment.getResString(R.string.myDcb_click_receive_principal_and_interest)).send();
	}
	/**
	 * 我的定存宝页—总资产i
	 */
	public static void trackDepositMyPageTotalAssetsImpression() {
		// The prefixed literal is the complete event name. Changing any part of it, including the
		// prefix, makes the analytics side see a different event.
		new EventBuilder("v3.28.00我的定存宝页-总资产i").send();
	}
	/**
	 * 我的定存宝页—期待回报i
	 */
	public static void trackDepositMyPageExpectedReturnImpression() {
		new EventBuilder("v3.28.00我的定存宝页-期待回报i").send();
	}
	/**
	 * 我的定存宝页—列表—续投
	 */
	public static void trackDepositListContinueInvestClick() {
		new EventBuilder("v3.28.00我的定存宝列表-续投").send();
	}
	/**
	 * 我的定存宝页—列表—我要出借
	 */
	public static void trackDepositListBorrowClick() {
		new EventBuilder("v3.28.00我的定存宝列表-我要出借").send();
	}
	/**
	 * 我的定存宝页—列表—项目
	 */
	public static void trackDepositListProjectClick() {
		new EventBuilder("v3.28.00我的定存宝列表-项目").send();
	}
	/**
	 * 我的定存宝页—列表—已转让项目 
	 */
	public static void trackTransferredProjectClick() {
		new EventBuilder("v3.28.00我的定存宝列表-已转让项目").send();
	}
	/**
	 * 已转让入口
	 */
	public static void trackTransferredInEntry() {
		new EventBuilder("v3.28.00已转让入口").send();
	}
	/**
	 * 定存宝出借中页面—进入出借中页面
	 * 
	 * @param borrowStatus 出借状态
	 * @param appointmentType 预约出借类型
	 */
	public static void trackDcbDetailLoaded(String borrowStatus,String appointmentType){
		// Only the appointment type is joined with ""; the borrow status is passed raw, so only a
		// null borrow status makes send() drop this event.
		new EventBuilder(BaseFragment.getResString(R.string.dcbDetail_loaded))
		.addProperty("出借状态", borrowStatus)
		.addProperty("预约出借类型", ""+appointmentType)
		.send();
	}
	/**
	 * 定存宝出借中页面—点击转让 
	 */
	public static void trackDcbDetailTransferClick(boolean isCanPreTransfer){
		// The flag picks between the can-transfer-early and cannot-transfer-early labels, so the
		// property is never empty.
		new EventBuilder(BaseFragment.getResString(R.string.dcbDetail_click_transfer))
		.addProperty("是否可提前转让", isCanPreTransfer?"可提前转让":"不可提前转让")
		.send();
	}
	/**
	 * 定存宝出借中页面—点击取消预约
	 */
	public static void trackDcbDetailCancelAppointmentClick(boolean isCanCancel){
		new EventBuilder(BaseFragment.getResString(R.string.dcbDetail_click_cancel_appointment))
		.addProperty("是否可取消预约", (isCanCancel?"可取消":"不可取消"))
		.send();
	}
	/**
	 * 定存宝出借中页面—点击取消预约后弹窗
	 */
	public static void trackDcbDetailCancelAppointmentDialogClick(boolean isCancel){
		new EventBuilder(BaseFragment.getResString(R.string.dcbDetail_click_cancel_appointment_dialog))
		.addProperty("是否取消预约", (isCancel?"再想想":"取消预约"))
		.send();
	}
	/**
	 * 定存宝出借中页面—点击期待回报弹窗
	 */
	public static void trackDcbDetailExpectedReturnDialogClick(){
		new EventBuilder(BaseFragment.getResString(R.string.dcbDetail_click_expected_return_dialog))
		.send();
	}
	/**
	 * 定存宝出借中页面—点击定存宝项目
	 */
	public static void trackDcbDetailDepositProjectClick() {
		new EventBuilder(BaseFragment.getResString(R.string.dcbDetail_click_deposit_project)).send();
	}
	/**
	 * 定存宝出借中页面—点击定存宝项目后引导
	 */
	public static void trackDcbDetailDepositHintDialogClick(String isWhiteBorrower){
		new EventBuilder(BaseFragment.getResString(R.string.dcbDetail_click_deposit_hint_dialog)).send();
	}
	
	/**
	 * 我的定存宝详情页-设置/修改续投
	 */
	public static void trackDepositDetailSettingsClick(String isBorrow) {
		// The string is sent unchanged under the click key, so a null argument drops the event
		// inside send().
		new EventBuilder("v3.28.00我的定存宝详情-设置/修改续投")
		.addProperty("点击", isBorrow)
		.send();
	}
	
	/**
	 * 锁定期列表登录（出借进入）埋点
	 * @param entrance 入口
	 */
	public static void trackLockUpPeriodLogin(String entrance){
		// The entrance string is passed raw, unlike the transaction-record and asset-dynamic
		// methods, so a null entrance loses the event.
		new EventBuilder(BaseFragment.getResString(R.string.lockUpPeriod_login))
		.addProperty("入口", entrance)
		.send();
	}

	/**
	 * 锁定期列表展现(出借进入)
	 * @param defaultOption 默认续投选项
	 */
	public static void trackLockUpPeriodLoaded(String defaultOption){
		new EventBuilder(BaseFragment.getResString(R.string.lockUpPeriod_loaded))
		.addProperty("默认续投选项", defaultOption)
		.send();
	}
	/**
	 * 锁定期列表点击确认安排（出借进入）
	 * @param schedule 选择安排
	 * @param coupon 选择红包
	 */
	public static void trackLockUpPeriodConfirmClick(String schedule,String coupon){
		// The schedule and coupon are passed raw; a null coupon, like any null value, makes send()
		// drop the event.
		new EventBuilder(BaseFragment.getResString(R.string.lockUpPeriod_click_confirm))
		.addProperty("选择安排", schedule)
		.addProperty("选择红包", coupon)
		.send();
	}
	/**
	 * 锁定期列表点击续投定存宝
	 */
	public static void trackLockUpReinvestDcbClick(){
		new EventBuilder(BaseFragment.getResString(R.string.lockUpPeriod_click_reinvest_dcb)).send();
	}
	
	/**
	 * 锁定期列表点击续投无忧宝
	 */
	public static void trackLockUpReinvestWybClick(){
		new EventBuilder(BaseFragment.getResString(R.string.lockUpPeriod_click_reinvest_wyb)).send();
	}
	
	/**
	 * 锁定期列表点击续投余额
	 */
	public static void trackLockUpReinvestBalanceClick(){
		new EventBuilder(BaseFragment.getResString(R.string.lockUpPeriod_click_reinvest_balance)).send();
	}
	
	/**
	 * 锁定期列表续投为无忧宝提示弹窗点击
	 * @param isCancel 取消续投、不取消续投
	 */
	public static void trackLockUpReinvestWybDialogClick(boolean isCancel){
		new EventBuilder(BaseFragment.getResString(R.string.lockUpPeriod_click_reinvest_wyb_dialog))
		.addProperty("是否取消续投", (isCancel?"取消续投":"不取消续投"))
		.send();
	}
	
	/**
	 * 锁定期列表续投为余额提示弹窗点击
	 * @param isCancel 取消续投、不取消续投
	 * @param types 上次续投的类型 1.定存宝 2.无忧宝 其他.余额
	 */
	public static void trackLockUpReinvestBalanceDialogClick(boolean isCancel,int types){
		// The initial empty string is always replaced: 2 gives the wyb label, 1 the dcb label, and
		// every other value, including 0 or 3, falls to the balance label.
		String lastTypes = "";
		if (types == 2) {
			lastTypes = "无忧宝";
		} else if (types == 1) {
			lastTypes = "定存宝";
		} else {
			lastTypes = "余额";
		}
		new EventBuilder(BaseFragment.getResString(R.string.lockUpPeriod_click_reinvest_balance_dialog))
		.addProperty("是否取消续投", (isCancel?"取消续投":"不取消续投"))
		.addProperty("上次续投类型", lastTypes)
		.send();
	}
	
	/**
	 * 锁定期列表续投提示弹窗路由
	 * 
	 * @param type 1.续投无忧宝弹窗；2.续投余额弹窗(上次为定存宝)；3.续投余额弹窗(上次为无忧宝)
	 * @param isCancel 是否取消续投
	 */
	public static void trackLockUpReinvestDialogRoute(int type, boolean isCancel) {
		// Type 1 goes to the wyb dialog method, and types 2 and 3 go to the balance dialog method
		// with last type 1 or 2. For example, type 3 with isCancel true sends the balance-dialog
		// event with the cancel label and the last type 无忧宝. Any other type sends nothing, because
		// the switch has no default.
		switch (type) {
		case 1:
			trackLockUpReinvestWybDialogClick(isCancel);
			break;
		case 2:
			trackLockUpReinvestBalanceDialogClick(isCancel, 1);
			break;
		case 3:
			trackLockUpReinvestBalanceDialogClick(isCancel, 2);
			break;
		}
	}
	/**
	 * 锁定期列表点击完成
	 */
	public static void trackLockUpCompleteClick(){
		new EventBuilder(BaseFragment.getResString(R.string.lockUpPeriod_click_complete)).send();
	}
	/**
	 * 锁定期列表点击收本收息
	 */
	public static void trackLockUpPrincipalInterestClick(){
		new EventBuilder(BaseFragment.getResString(R.string.lockUpPeriod_click_principal_and_interest)).send();
	}
	/**
	 * 锁定期列表点击收本金
	 */
	public static void trackLockUpPrincipalClick(){
		new EventBuilder(BaseFragment.getResString(R.string.lockUpPeriod_click_principal)).send();
	}
	/**
	 * 锁定期列表点击修改金额
	 */
	public static void trackLockUpModifyAmountClick(){
		new EventBuilder(BaseFragment.getResString(R.string.lockUpPeriod_click_modify_sum_of_money)).send();
	}
	/**
	 * 转存定存宝列表点击定存宝Item
	 * @param productName 产品名称
	 * @param returnRate 回报率
	 */
	public static void trackDepositToDcbListItemClick(String productName,String returnRate){
		// Product name and rate are passed raw, so a null in either drops the item-click event.
		new EventBuilder(BaseFragment.getResString(R.string.depositToDcbList_click_deposit_item))
		.addProperty("产品名称", productName)
		.addProperty("回报率", returnRate)
		.send();
	}
	/**
	 * 转存定存宝列表点击预约定存宝
	 * @param position 位置
	 */
	public static void trackDepositToDcbListAppointmentClick(String position){
		new EventBuilder(BaseFragment.getResString(R.string.depositToDcbList_click_appointment))
		.addProperty("位置", position)
		.send();
	}
	/**
	 * 预约定存宝页面加载完成
	 */
	public static void trackDcbAppointmentLoaded(){
		new EventBuilder(BaseFragment.getResString(R.string.dcbAppointment_loaded)).send();
	}
	
	/**
	 * 预约定存宝页面点击预约按钮
	 * @param productName 产品名称
	 * @param appointmentType 预约方式
	 */
	public static void trackDcbAppointmentClick(String productName,String appointmentType){
		new EventBuilder(BaseFragment.getResString(R.string.dcbAppointment_click_appointment))
		.addProperty("产品名称", productName)
		.addProperty("预约方式", appointmentType)
		.send();
	}
	
	/**
	 * 无忧宝资金-预约定存宝加载完成
	 */
	public static void trackWybCapitalAppointmentLoaded(){
		new EventBuilder(BaseFragment.getResString(R.string.wybCapitalAppointment_appointment_loaded)).send();
	}
	/**
	 * 账户余额-预约定存宝加载完成
	 */
	public static void trackAccountBalanceAppointmentLoaded(){
		new EventBuilder(BaseFragment.getResString(R.string.accountBalanceAppointment_loaded)).send();
	}
	/**
	 * 定时存加载完成
	 * @param entrance 入口
	 */
	public static void trackTimingDepositLoaded(String entrance){
		new EventBuilder(BaseFragment.getResString(R.string.timingDeposit_loaded))
		.addProperty("入口", entrance)
		.send();
	}
	/**
	 * 签到
	 */
	public static void trackMineSignClick(){
		new EventBuilder(BaseFragment.getResString(R.string.mine_click_signBtn)).send();
	}
	
	/**
	 * 定存宝赎回页面加载完成
	 */
	public static void trackDcbRedeemLoaded(){
		new EventBuilder(BaseFragment.getResString(R.string.dcbRedeem_loaded)).send();
	}
	
	/**
	 * 定存宝赎回页面按钮点击
	 */
	public static void trackDcbRedeemClick(){
		new EventBuilder(BaseFragment.getResString(R.string.dcbRedeem_click_redeem)).send();
	}
	
	/**
	 * 定存宝赎回页面"服务费"弹窗点击
	 */
	public static void trackDcbRedeemServiceChargeDialogClick(boolean cancel) {
		// The labels are the same two resources used by trackWybTransferConfirmDialogClick, read
		// at call time.
		new EventBuilder(BaseFragment.getResString(R.string.dcbRedeem_click_redeem_dialog_service_charge))
				.addProperty("是否确认转让", cancel ? BaseFragment.getResString(R.string.cancel)
						: BaseFragment.getResString(R.string.confirm_transfer)).send();
	}

	/**
	 * 定存宝赎回页面"活动加息"弹窗点击
	 */
	public static void trackDcbRedeemIncreaseInterestDialogClick(boolean cancel) {
		// True is recorded as give up and false as continue, under the same property key as the
		// service-charge dialog.
		new EventBuilder(BaseFragment.getResString(R.string.dcbRedeem_click_redeem_dialog_activity_increase_interest))
				.addProperty("是否确认转让", cancel ? "放弃" : "继续").send();
	}

	/**
	 * 定存宝赎回页面"放弃转让"弹窗点击
	 */
	public static void trackDcbRedeemCancelRedepositDialogClick(boolean cancel) {
		// True records the give-up-transfer label and false the continue-transfer label.
		new EventBuilder(BaseFragment.getResString(R.string.dcbRedeem_click_redeem_dialog_cancel_redeposit))
				.addProperty("是否继续转让", cancel ? "放弃转让" : "继续转让").send();
	}
	
	/**
	 * 定存宝赎回成功
	 */
	public static void trackDcbRedeemSuccessClick(){
		new EventBuilder(BaseFragment.getResString(R.string.dcbRedeem_click_redeem_success)).send();
	}
	
	/**
	 * 定存宝赎回失败
	 * @param redeemFailType 失败原因
	 */
	public static void trackDcbRedeemFailClick(String redeemFailType){
		// Joining with "" turns a null failure reason into the text "null", so the failure is
		// still recorded.
		new EventBuilder(BaseFragment.getResString(R.string.dcbRedeem_click_redeem_fail))
		.addProperty("失败原因", ""+redeemFailType)
		.send();
	}
	
	/**
	 * 首页续投卡片续投按钮点击
	 * 
	 * @param term 期限
	 */
	public static void trackHomeContinueInvestCardClick(String term){
		// The term is passed raw, so a null term drops this event inside send().
		new EventBuilder("首页_续投卡片续投按钮点击")
		.addProperty("期限", term)
		.send();
	}
	/**
	 * 首页新手专区模块展现 
	 * 
	 * @param type 1：开户，2：风险测评，其他不埋点
	 */
	public static void trackHomeNewbieZoneExpose(int type){
		// The builder is created first but is sent only in cases 1 and 2. Any other type leaves it
		// unsent, so nothing reaches the SDK.
		EventBuilder builder = new EventBuilder("首页_新手专区模块展现");
		switch (type) {
		case 1:
			builder.addProperty("名称", "开户展现").send();
			break;
		case 2:
			builder.addProperty("名称", "风险测评展现").send();
			break;
		default:
			break;
		}
		
	}

	/**
	 * 活动规则详情点击
	 */
	public static void trackActivityRateRuleDetailClick(){
		// These activity methods each send a bare event whose name is a separate string resource,
		// so each action can be renamed by editing its resource alone.
		new EventBuilder(BaseFragment.getResString(R.string.activityIncreaseInterestRate20180706_user_click_rule_detail)).send();
	}

	public static void trackActivityRateShareDialogClick() {
		new EventBuilder(BaseFragment.getResString(R.string.activityIncreaseInterestRate20180706_user_click_dialog_share)).send();
	}

	public static void trackActivityRateDepositSuccessBannerClick() {
		new EventBuilder(BaseFragment.getResString(R.string.activityIncreaseInterestRate20180706_user_click_deposit_success_banner)).send();
	}

	public static void trackActivityRateNotificationItemClick() {
		new EventBuilder(BaseFragment.getResString(R.string.activityIncreaseInterestRate20180706_user_click_notification_item)).send();
	}

	public static void trackActivityRateShareWeixinClick() {
		new EventBuilder(BaseFragment.getResString(R.string.activityIncreaseInterestRate20180706_user_click_share_icon_weixin)).send();
	}

	public static void trackActivityRateShareWeixinMomentClick() {
		new EventBuilder(BaseFragment.getResString(R.string.activityIncreaseInterestRate20180706_user_click_share_icon_weixin_montent)).send();
	}

	public static void trackActivityRateShareWeiboClick() {
		new EventBuilder(BaseFragment.getResString(R.string.activityIncreaseInterestRate20180706_user_click_share_icon_weibo)).send();
	}

	public static void trackActivityRateShareMsgClick() {
		new EventBuilder(BaseFragment.getResString(R.string.activityIncreaseInterestRate20180706_user_click_share_icon_msg)).send();
	}

	/**
	 * 分享结果埋点
	 * @param shareResult 0 分享成功，1 分享失败，2 分享取消
	 */
	public static void trackWxShareResult(int shareResult) {
		// The name starts empty and stays empty for any code other than 0, 1 or 2; the check below
		// relies on this to skip sending.
		String eventName = "";
		switch (shareResult) {
			case 0:
				eventName = BaseFragment.getResString(R.string.wx_share_success);
				break;
			case 1:
				eventName = BaseFragment.getResString(R.string.wx_share_fail);
				break;
			case 2:
				eventName = BaseFragment.getResString(R.string.wx_share_cancel);
				break;
			default:
				break;
		}
		// A share result code outside 0 to 2 records nothing. The title is read from the static
		// field at this moment, and joining it with "" turns null into "null".
		if (!TextUtils.isEmpty(eventName)) {
			new EventBuilder(eventName).addProperty("分享标题", shareTitle+"").send();
		}
	}

	public static final int TYPE_FIRST = 0;
	public static final int TYPE_SECOND = 1;
	public static final int TYPE_THIRD = 2;

	/**
	 * The source is passed raw, so a null source drops the exposure event.
	 */
	public static void trackBorrowToDepositExpose(String from) {
		new EventBuilder("出借至定存宝页展现").addProperty("来源", from).send();
	}

	public static void trackDepositBorrowInputAmountHint() {
		// Goes through trackEvent, which builds a bare event with this literal name, just as a
		// direct EventBuilder call would.
		AnalyticsEvents.trackEvent("出借定存宝页-立即出借-输入金额提示");
	}

	public static void trackDepositBorrowBalanceInsufficientDialog(boolean confirm) {
		new EventBuilder("出借定存宝页_立即出借_余额不足弹窗").addProperty("是否继续支付",confirm?"确认":"取消").send();
	}

	/**
	 * The argument is a boxed Boolean. A null argument throws a NullPointerException when it is
	 * unboxed for the label, before send() and outside its catch, so the exception reaches the
	 * caller.
	 */
	public static void trackDepositBorrowCouponHintDialog(Boolean userCoupon) {
		new EventBuilder("出借定存宝页_立即出借_优惠券提示弹窗").addProperty("是否使用优惠券",userCoupon? "使用优惠" : "不使用优惠" ).send();
	}

	public static void trackDepositBorrowSelectCouponClick() {
		new EventBuilder("出借定存宝页_点击选择优惠券").send();
	}

	public static void trackDepositBorrowCouponFloatExpose() {
		new EventBuilder("出借定存宝页_展现优惠券浮层").send();
	}

	public static void trackDepositBorrowCouponFloatMoreClick() {
		new EventBuilder("出借定存宝页_优惠券浮层_点击更多").send();
	}

	public static void trackDepositBorrowRechargeClick(int period){
		// The int period is boxed into the map and turned into its decimal text in send(); for
		// example, 6 is sent as "6".
		new EventBuilder("定存宝出借页_充值按钮点击").addProperty("产品期限",period).send();
	}

	public static void trackDepositBorrowImmediateClick(int period) {
		new EventBuilder("点击定存宝-立即出借_点击").addProperty("产品期限",period).send();
	}

	public static void trackDepositTargetProductDetailExpose() {
		new EventBuilder("定存宝标的页_产品详情页面展现").send();
	}

	public static void trackDepositHelpClick() {
		new EventBuilder("定存宝_点击帮助").send();
	}

	public static void trackDepositViewAuthLetterClick() {
		new EventBuilder("定存宝_查看授权委托书").send();
	}

	public static void trackBorrowWybBalanceInsufficientDialog(boolean confirm) {
		new EventBuilder("出借无忧宝页_立即出借_余额不足弹窗").addProperty("是否继续支付",confirm?"确认":"取消").send();
	}

	public static void trackEnterBorrowWybPage() {
		new EventBuilder("进入出借无忧宝页面").send();
	}

	public static void trackWybImmediateBorrowClick() {
		new EventBuilder("无忧宝_立即出借_点击").send();
	}

	public static void trackWybBorrowFailPageExpose() {
		new EventBuilder("无忧宝_出借失败页").send();
	}

	public static void trackWybCapitalTransferRecordClick() {
		new EventBuilder("无忧宝资金动态-点击转让记录").send();
	}

	public static void trackWybCapitalBorrowRecordClick() {
		new EventBuilder("无忧宝资金动态-点击出借记录").send();
	}

	public static void trackWybCapitalRepayRecordClick() {
		new EventBuilder("无忧宝资金动态-点击回报记录").send();
	}

	public static void trackWybCapitalAppointmentDepositClick() {
		new EventBuilder("无忧宝资金动态-点击预约定存宝").send();
	}

	public static void trackWybBoostPopupWithCouponExpose() {
		new EventBuilder("无忧宝提升回报页-出借至定存宝“有待选优惠券”的弹窗提示").send();
	}

	public static void trackWybBoostPopupAppointmentExpose() {
		new EventBuilder("无忧宝提升回报页-出借至定存宝“预约时间”的弹窗提示").send();
	}

	public static void trackAccountBalanceAppointmentExpose() {
		new EventBuilder("账户余额预约页面展现").send();
	}
	public static void trackPlainEvent(String event){
		new EventBuilder(event).send();
	}
	public static void trackAccountUpgradeGoClick(String page){
		// The caller's page string is the event name and the dialog choice is the property, so one
		// page reports both its go and close choices under the same event name.
		new EventBuilder(page).addProperty("账户升级弹窗","立即前往").send();
	}
	public static void trackAccountUpgradeCloseClick(String page){
		new EventBuilder(page).addProperty("账户升级弹窗","关闭").send();
	}

	public static void trackAccountOpenGoClick(String page){
		new EventBuilder(page).addProperty("开户弹窗","立即前往").send();
	}

	public static void trackAccountOpenCloseClick(String page){
		new EventBuilder(page).addProperty("开户弹窗","关闭").send();
	}

	public static void trackMobileChangeClick() {
		new EventBuilder(BaseFragment.getResString(R.string.click_mobile_number_click_change)).send();
	}

	public static void trackDepositoryTransactionPasswordClick() {
		new EventBuilder(BaseFragment.getResString(R.string.click_on_the_depository_transaction_password)).send();
	}

	public static void trackCustodyTransactionPasswordPageClick() {
		new EventBuilder(BaseFragment.getResString(R.string.click_on_the_custody_transaction_password_page)).send();
	}

	public static void trackCustodyTransactionRetrievePageClick() {
		new EventBuilder(BaseFragment.getResString(R.string.click_on_the_custody_transaction_retrieve_page)).send();
	}

	public static void trackBankCardManagementClick() {
		new EventBuilder(BaseFragment.getResString(R.string.account_and_security_click_on_bank_card_management)).send();
	}

	public static void trackAuthorizeOpenAccountClick() {
		new EventBuilder(BaseFragment.getResString(R.string.click_deposit_account_click_authorization_to_open_account)).send();
	}

	public static void trackAccountInfoChangeClick() {
		new EventBuilder(BaseFragment.getResString(R.string.my_tab_page_click_deposit_account_click_account_information_change)).send();
	}

	public static void trackDepositAccountRemovalClick() {
		new EventBuilder(BaseFragment.getResString(R.string.click_deposit_account_click_deposit_account_removal)).send();
	}

	public static void trackMeTabPageEvent(String action){
		// The event name is the resource text, an underscore and the action; a null action gives a
		// name ending in "_null", which is still sent.
		new EventBuilder(BaseFragment.getResString(R.string.me_tab_page)+"_"+action).send();
	}

	public static void trackDepositAccountRetailerDialogClick(boolean stillOldScheme) {
		// True records the still-close-account label and false the close label.
		new EventBuilder(BaseFragment.getResString(R.string.deposit_account_management_page_click_deposit_account_retailer)).addProperty("提示弹窗",stillOldScheme?"仍要销户":"关闭").send();
	}

	public static void trackDepositAccountRetailerConfirmClick(boolean isConfirm) {
		new EventBuilder(BaseFragment.getResString(R.string.deposit_account_management_page_click_deposit_account_retailer_2)).addProperty("是否销户",isConfirm?"确定":"返回").send();
	}

	public static void trackFloatImageClick(PelviriaFragment fragment) {
		String source = "";
		// Checks the fragment's type branch by branch and keeps the first match. A fragment of any
		// other type, or null (instanceof is false for null), leaves the source empty.
		if (fragment instanceof AssetFragement) {
			source = "App资产页";
		} else if (fragment instanceof DCBDepositSuccessFragment) {
			source = "[定存宝]出借成功页";
		} else if (fragment instanceof DCBReserveSuccessFragment) {
			source = "[定存宝]预约成功页";
		} else if (fragment instanceof DCBReinvestSuccessFragment) {
			source = "[续投]设置成功页";
		} else if (fragment instanceof WybDepositSuccessFragment) {
			source = "[无忧宝]出借成功页";
		} else if (fragment instanceof WYBReserveDCBSuccessFragment) {
			source = "[无转定]设置成功页";
		} else if (fragment instanceof InvestSuccessFragment) {
			source = "[月息通]出借成功页";
		}
		// The event is sent even when no branch matched, so an empty page source means the caller
		// passed a fragment that is not in the list above.
		new EventBuilder(BaseFragment.getResString(R.string.float_image_click)).addProperty("页面来源", source).send();
	}

	public static void trackRegistrationPageExpose(int type) {
		String page = "";
		// Codes 0 to 3 select a registration page label. Any other code still sends the event with
		// an empty label, because there is no default.
		switch (type) {
			case 0:
				page = "[弹窗]确认发送短信";
				break;
			case 1:
				page = "输入短信验证码页";
				break;
			case 2:
				page = "设置登陆密码页";
				break;
			case 3:
				page = "注册成功";
				break;
		}
		new EventBuilder("注册流程各页面展现").addProperty("各页面展现", page).send();
	}

	/**
	 * Codes 0 to 2 select a login button label; other codes send the event with an empty button
	 * value.
	 */
	public static void trackLoginButtonClick(int type) {
		String button = "";
		switch (type) {
			case 0:
				button = "手机号登陆/注册";
				break;
			case 1:
				button = "用户名/邮箱登陆";
				break;
			case 2:
				button = "微信登陆";
				break;
		}
		new EventBuilder("登陆页按钮点击").addProperty("点击按钮", button).send();
	}

	public static void trackMineTabItemClick(String title) {
		new EventBuilder("我的_tab页_item点击").addProperty("title", title).send();
	}

	public static void trackAccountSecurityMessageExpose() {
		new EventBuilder("我的tab页_账户与安全_展现我的消息").addProperty("来源页面", "Android").send();
	}

	public static void trackDepositSuccessSource(int tabType) {
		// Only 2, the balance source, and 1, the recharge source, send an event. Any other tabType
		// records nothing, and trackWybSuccessSource below follows the same rule.
		if (tabType == 2) {
			new EventBuilder("定存宝_出借成功页").addProperty("来源", "余额出借").send();
		} else if (tabType == 1) {
			new EventBuilder("定存宝_出借成功页").addProperty("来源", "充值出借").send();
		}
	}

	public static void trackWybSuccessSource(int tabType) {
		if (tabType == 2) {
			new EventBuilder("无忧宝_出借成功页").addProperty("来源", "余额出借").send();
		} else if (tabType == 1) {
			new EventBuilder("无忧宝_出借成功页").addProperty("来源", "充值出借").send();
		}
	}

	public static void trackMyBenefitPageExpose() {
		new EventBuilder("我的福利页面展现").send();
	}

	public static void trackMyBenefitCouponClick() {
		new EventBuilder("我的福利_点击可用优惠券").send();
	}

	public static void trackHomePopupResult(int type, String title) {
		String way = "";
		// The title and the action are joined with an underscore. For example, type 1 with the
		// title T sends "T_进入", while an unknown type leaves "T_" and a null title gives "null_"
		// plus the action.
		switch (type) {
			case 0:
				way = "展现";
				break;
			case 1:
				way = "进入";
				break;
			case 2:
				way = "关闭";
				break;
		}
		new EventBuilder("首页弹窗").addProperty("活动名称与点击情况", title + "_" + way).send();
	}

	public static void trackRechargeButtonSource(int position) {
		String where = "";
		// Positions 1 and 2 fall through to the same label, and any other position sends an empty
		// source.
		switch (position) {
			case 0:
				where = "资产页";
				break;
			case 1:
			case 2:
				where = "出借定存宝_弹窗";
				break;
		}
		new EventBuilder("充值按钮点击").addProperty("来源", where).send();
	}

	public static void trackRechargeFromSource(JSONObject extraJson) {
		// getString throws a JSONException when "from" is absent, and the catch below prints it,
		// so a missing key sends nothing. A null extraJson is skipped before any lookup.
		if (extraJson != null) {
			try {
				String where = extraJson.getString("from");
				// An empty source is also skipped, so this event only records non-empty sources.
				if (!TextUtils.isEmpty(where)) {
					new EventBuilder("充值按钮点击(多个来源)").addProperty("来源", where).send();
				}
			} catch (JSONException e) {
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
			}
		}
	}

	public static void trackReinvestSuccessSource(int fromType) {
		String where = "";
		// Codes 1 to 3 select the product the reinvestment came from; other codes send an empty
		// source.
		switch (fromType) {
			case 1:
				where = "定存宝";
				break;
			case 2:
				where = "无忧宝";
				break;
			case 3:
				where = "余额";
				break;
		}
		new EventBuilder("续投成功页面展现").addProperty("来源", where).send();
	}

	public static void trackCustomerServiceClick() {
		new EventBuilder("点击客服电话按钮").addProperty("页面", "关于青禾").send();
	}

	public static void trackMineMoreClick() {
		new EventBuilder("我的tab页_点击更多").send();
	}

	public static void trackHelpButtonClick(String where) {
		new EventBuilder("点击帮助按钮").addProperty("页面", where).send();
	}

	public static void trackReinvestSettingsRuleClick() {
		new EventBuilder("v3.28.00续投设置页-规则").send();
	}

	public static void trackReinvestSettingsMaxAmountClick() {
		new EventBuilder("v3.28.00续投设置页-最大金额").send();
	}

	public static void trackReinvestServicePeriodSelect(int index) {
		String periods = "";
		// Indexes 0 to 5 map, in order, to the 24, 12, 6 and 3 month terms, then wyb, then
		// balance. For example, index 2 sends "6个月". Indexes outside that range send an empty
		// label.
		switch (index) {
			case 0:
				periods = "24个月";
				break;
			case 1:
				periods = "12个月";
				break;
			case 2:
				periods = "6个月";
				break;
			case 3:
				periods = "3个月";
				break;
			case 4:
				periods = "无忧宝";
				break;
			case 5:
				periods = "余额";
				break;
		}
		new EventBuilder("v3.28.00续投设置页-选择服务期").addProperty("点击", periods).send();
	}

	public static void trackBorrowPageExpose(int tabType) {
		String pageName = "";
		// tabType 0 to 2 names the three lending tabs, in the same order used by
		// trackBorrowPageTopTabClick. Other values send an empty page name.
		switch (tabType) {
			case 0:
				pageName = "定存宝";
				break;
			case 1:
				pageName = "月息通";
				break;
			case 2:
				pageName = "转让区";
				break;
		}
		new EventBuilder("出借页展现").addProperty("页面名称", pageName).send();
	}

	public static void trackBorrowPageTopTabClick(int index) {
		String tabName = "";
		switch (index) {
			case 0:
				tabName = "定存宝";
				break;
			case 1:
				tabName = "月息通";
				break;
			case 2:
				tabName = "转让区";
				break;
		}
		new EventBuilder("出借页顶部tab点击").addProperty("名称", tabName).send();
	}

	/**
	 * The term and rate are passed raw, while the flag becomes one of two fixed labels, so only a
	 * null term or rate drops the event.
	 */
	public static void trackMonthlyPassProjectClick(String term, String rate, boolean isClick) {
		new EventBuilder("出借页_月息通项目_点击")
				.addProperty("期限", term)
				.addProperty("是否点击按钮", isClick?"是":"否")
				.addProperty("利率", rate)
				.send();
	}

	public static void trackTransferZoneProjectClick(String term, String rate, boolean isClick) {
		new EventBuilder("出借页_转让区项目_点击")
				.addProperty("期限", term)
				.addProperty("是否点击按钮", isClick?"是":"否")
				.addProperty("利率", rate)
				.send();
	}

	public static void trackMonthlyPassDetailExpose(String term, String rate) {
		new EventBuilder("月息通详情页展现")
				.addProperty("期限", term)
				.addProperty("利率", rate)
				.send();
	}

	public static void trackMonthlyPassDetailBorrowExpose(String term, String rate) {
		new EventBuilder("月息通详情页展现")
				.addProperty("期限", term)
				.addProperty("利率", rate)
				.send();
	}

	public static void trackMonthlyPassBorrowPageExpose(String term, String rate, int tabType) {
		String where = "";
		// tabType 0 and 1 pick the source label; any other value sends an empty source with the
		// term and rate.
		switch (tabType) {
			case 0:
				where = "出借页按钮点击";
				break;
			case 1:
				where = "月息通详情";
				break;
		}
		new EventBuilder("月息通我要出借页展现")
				.addProperty("期限", term)
				.addProperty("利率", rate)
				.addProperty("来源", where)
				.send();
	}

	public static void trackMonthlyPassBorrowConfirmClick(String term, String rate) {
		new EventBuilder("月息通我要出借页_确认出借点击")
				.addProperty("期限", term)
				.addProperty("利率", rate)
				.send();
	}

	public static void trackMonthlyPassBorrowSuccessExpose(String term, String rate) {
		new EventBuilder("月息通出借成功页展现")
				.addProperty("期限", term)
				.addProperty("利率", rate)
				.send();
	}

	public static void trackTransferZoneDetailExpose(String term, String rate) {
		new EventBuilder("转让区详情页展现")
				.addProperty("剩余期限", term)
				.addProperty("利率", rate)
				.send();
	}

	public static void trackTransferZoneBorrowClick(String term, String rate) {
		new EventBuilder("转让区详情页出借按钮点击")
				.addProperty("剩余期限", term)
				.addProperty("利率", rate)
				.send();
	}

	public static void trackTransferZoneBorrowPageExpose(String term, String rate, int tabType) {
		String where = "";
		switch (tabType) {
			case 0:
				where = "出借页按钮点击";
				break;
			case 1:
				where = "转让区详情";
				break;
		}
		new EventBuilder("转让区我要出借页展现")
				.addProperty("剩余期限", term)
				.addProperty("利率", rate)
				.addProperty("来源", where)
				.send();
	}

	public static void trackTransferZoneBorrowConfirmClick(String term, String rate) {
		new EventBuilder("转让区我要出借页_确认出借点击")
				.addProperty("剩余期限", term)
				.addProperty("利率", rate)
				.send();
	}

	public static void trackTransferZoneBorrowSuccessExpose(String term, String rate) {
		new EventBuilder("转让区出借成功页展现")
				.addProperty("剩余期限", term)
				.addProperty("利率", rate)
				.send();
	}

	/****************************************************************************/
	/** start 发现页埋点 **/
	/****************************************************************************/
	public static void trackDiscoverPageExpose(){
		// The discover-page methods below use literal event names, with properties passed raw from
		// the caller.
		new EventBuilder("发现页_展现").send();
	}

	public static void trackDiscoverBannerClick(String activity, String position, String url) {
		new EventBuilder("发现页_banner_点击")
				.addProperty("活动名称", activity)
				.addProperty("位置", position)
				.addProperty("url", url)
				.send();
	}

	public static void trackDiscoverLixingSignInClick(String item) {
		new EventBuilder("发现页_利米签到_点击")
				.addProperty("利米值", item)
				.send();
	}

	/**
	 * Four raw strings are attached, so a null in any one of them drops the whole click event
	 * inside send().
	 */
	public static void trackDiscoverItemClick(String title, String coupon, String subLabel, String position) {
		new EventBuilder("发现页_item_点击")
				.addProperty("标题", title)
				.addProperty("优惠券值", coupon)
				.addProperty("小标签名称", subLabel)
				.addProperty("位置", position)
				.send();
	}

	public static void trackDiscoverMerchantClick(String numberCoupon, String pendingCoupon, String title) {
		new EventBuilder("发现页_利友商城_点击")
				.addProperty("用户利友券值", numberCoupon)
				.addProperty("用户待领取利友券值", pendingCoupon)
				.addProperty("活动标题名称", title)
				.send();
	}

	/**
	 * Six raw strings are attached, and the same rule applies: one null value loses the entire
	 * event.
	 */
	public static void trackDiscoverMerchantProductClick(String numberCoupon, String pendingCoupon, String price, String originPrice, String position, String name) {
		new EventBuilder("发现页_利友商城商品_点击")
				.addProperty("用户利友券值", numberCoupon)
				.addProperty("用户待领取利友券值", pendingCoupon)
				.addProperty("商品现价", price)
				.addProperty("商品原价", originPrice)
				.addProperty("位置", position)
				.addProperty("商品名称", name)
				.send();
	}

	public static void trackDiscoverMerchantMoreClick() {
		new EventBuilder("发现页_利友商城查看更多_点击").send();
	}

	public static void trackDiscoverResearchPositionClick(String title, String position, String url) {
		new EventBuilder("发现页_青禾研究院位置_点击")
				.addProperty("标题名称", title)
				.addProperty("顺序号", position)
				.addProperty("URL", url)
				.send();
	}

	public static void trackDiscoverContentExpose(int position) {
		String content = "";
		// The same position-to-name table appears in the exposure, click and more-click methods,
		// so a new content tab has to be added to all three. Unknown positions send an empty name.
		switch(position) {
			case 0:
				content = "热门帖子";
				break;
			case 1:
				content = "媒体报道";
				break;
			case 2:
				content = "官方公告";
				break;
		}
		new EventBuilder("发现页_内容_展现")
				.addProperty("名称", content)
				.send();
	}

	public static void trackDiscoverContentClick(int position) {
		String content = "";
		switch(position) {
			case 0:
				content = "热门帖子";
				break;
			case 1:
				content = "媒体报道";
				break;
			case 2:
				content = "官方公告";
				break;
		}
		// The index property is always the fixed text "0", whatever the position.
		new EventBuilder("发现页_内容_点击")
				.addProperty("名称", content)
				.addProperty("序号", "0")
				.send();
	}

	public static void trackDiscoverContentMoreClick(int position) {
		String content = "";
		switch(position) {
			case 0:
				content = "热门帖子";
				break;
			case 1:
				content = "媒体报道";
				break;
			case 2:
				content = "官方公告";
				break;
		}
		new EventBuilder("发现页_内容查看更多按钮_点击")
				.addProperty("页面名称", content)
				.send();
	}

	public static void trackDiscoverFloatBallClick() {
		new EventBuilder("发现页_悬浮球_点击").send();
	}
	/****************************************************************************/
	/** end 发现页埋点  **/
	/****************************************************************************/
	// 客服入口埋点
	public static void trackServiceEntryClick(int type, int value) {
		String title = "";
		// Two separate switches are used: type picks the source page and value picks the service
		// level. Each leaves an empty label outside 0 and 1 and the event is still sent; for
		// example, type 1 with value 0 sends the level 普通客服 from 我的.
		switch (type) {
			case 0:
				title = "发现";
				break;
			case 1:
				title = "我的";
				break;
		}

		String level = "";
		switch (value) {
			case 0:
				level = "普通客服";
				break;
			case 1:
				level = "专属客服";
				break;
		}
		new EventBuilder("客服入口_点击").addProperty("等级", level).addProperty("来源", title).send();
	}
	// 客服浮层按钮点击
	public static void trackServiceOverlayClick(String position, String name) {
		// The position argument goes under the button-name key and the name argument under the
		// source key.
		new EventBuilder("客服覆层按钮_点击").addProperty("按钮名称", position).addProperty("来源", name).send();
	}

	/****************************************************************************/
	/** start 续投埋点 **/
	/****************************************************************************/

	/**
	 * 续投使用优惠券点击
	 */
	public static void trackReinvestUseCouponClick() {
		new EventBuilder("续投设置页_使用优惠_点击").send();
	}

	/**
	 * 续投确认按钮点击
	 */
	public static void trackReinvestConfirmClick() {
		new EventBuilder("续投设置页_确认按钮_点击").send();
	}

	/**
	 * 续投修改金额点击
	 */
	public static void trackReinvestModifyAmountClick() {
		new EventBuilder("续投设置页_修改金额_点击").send();
	}

	/**
	 * 续投取消续投点击
	 */
	public static void trackReinvestCancelClick() {
		// One call sends two events in order, the cancel click and then the exposure of the
		// confirm dialog, so tracking that exposure again elsewhere would count it twice.
		new EventBuilder("续投设置页_取消续投_点击").send();
		new EventBuilder("续投设置页_取消续投确认弹框_展现").send();
	}

	/**
	 * 取消续投弹框点击
	 *
	 * @param type 0：取消续投，1：再想想
	 */
	public static void trackReinvestCancelDialogClick(int type) {
		String name = "";
		// Types other than 0 and 1 leave the name empty, and the event is still sent with that
		// empty name.
		if (type == 0) name = "取消续投";
		else if (type == 1) name = "再想想";
		new EventBuilder("续投设置页_取消续投确认弹框_点击").addProperty("名称", name).send();
	}

	/**
	 * 续投余额不足弹框展现
	 */
	public static void trackReinvestInsufficientDialogExpose() {
		new EventBuilder("续投设置页_余额不足弹框_展现").send();
	}

	/**
	 * 续投协议点击
	 */
	public static void trackReinvestAgreementToastClick() {
		new EventBuilder("续投设置页_勾选协议Toast_点击").send();
	}
	/****************************************************************************/
	/** end 续投埋点  **/
	/****************************************************************************/

	/****************************************************************************/
	/** start 截图埋点  **/
	/****************************************************************************/

	/**
	 * 截图弹窗展现
	 */
	public static void trackScreenshotDialogExpose() {
		// The screenshot methods each send one bare literal event and take no arguments.
		new EventBuilder("截图弹窗_展现").send();
	}

	/**
	 * 截图弹窗问题反馈点击
	 */
	public static void trackScreenshotFeedbackClick() {
		new EventBuilder("截图弹窗_问题反馈_点击").send();
	}

	/**
	 * 截图弹窗分享好友点击
	 */
	public static void trackScreenshotShareFriendClick() {
		new EventBuilder("截图弹窗_分享好友_点击").send();
	}

	/**
	 * 截图弹窗分享好友弹窗点击-微信
	 */
	public static void trackScreenshotShareWeixinClick() {
		new EventBuilder("截图弹窗_分享好友弹窗_微信_点击").send();
	}

	/**
	 * 截图弹窗分享好友弹窗点击-朋友圈
	 */
	public static void trackScreenshotShareMomentClick() {
		new EventBuilder("截图弹窗_分享好友弹窗_朋友圈_点击").send();
	}

	/**
	 * 截图弹窗分享好友弹窗点击-取消
	 */
	public static void trackScreenshotShareCancelClick() {
		new EventBuilder("截图弹窗_分享好友弹窗_取消_点击").send();
	}

	/****************************************************************************/
	/** end 截图埋点  **/
	/****************************************************************************/

	private static final String FINGERPRINT_EXPOSE = "指纹登录展示";
	/**
	 * Event names used for fingerprint login are held in constants and each is sent as a bare
	 * event.
	 */
	private static final String FINGERPRINT_SUCCESS = "指纹登录成功";

	public static void trackFingerprintLoginExpose() {
		new EventBuilder(FINGERPRINT_EXPOSE).send();
	}

	public static void trackFingerprintLoginSuccess() {
		new EventBuilder(FINGERPRINT_SUCCESS).send();
	}

	/****************************************************************************/
	/** start 签到埋点 **/
	/****************************************************************************/
	private static final String SIGN_EXCHANGE_DIALOG_EXPOSE = "签到兑换弹框展现";

	/**
	 * These keys and labels are shared by the sign-exchange methods below, so the dialog exposure
	 * and the button events use the same property names and source text.
	 */
	private static final String SIGN_EXCHANGE_BTN_CLICK = "签到兑换弹框按钮点击";
	private static final String SIGN_EXCHANGE_BTN_TITLE = "名称";
	private static final String SIGN_EXCHANGE_BTN_ORIGIN = "来源";

	private static final String SIGN_EXCHANGE_BTN_CLICK_CANCEL = "关闭";
	private static final String SIGN_EXCHANGE_BTN_CLICK_GO = "去看看";

	private static final String SIGN_EXCHANGE_FROM_DISCOVER = "发现";

	public static void trackSignExchangeDialogExpose() {
		new EventBuilder(SIGN_EXCHANGE_DIALOG_EXPOSE).send();
	}

	public static void trackSignExchangeButtonClick(int type) {
		// Type 0 records the close label and type 1 the go label, both with the discover source;
		// any other type sends nothing.
		if (type == 0) {
			new EventBuilder(SIGN_EXCHANGE_BTN_CLICK).addProperty(SIGN_EXCHANGE_BTN_TITLE, SIGN_EXCHANGE_BTN_CLICK_CANCEL).addProperty(SIGN_EXCHANGE_BTN_ORIGIN, SIGN_EXCHANGE_FROM_DISCOVER).send();
		} else if (type == 1) {
			new EventBuilder(SIGN_EXCHANGE_BTN_CLICK).addProperty(SIGN_EXCHANGE_BTN_TITLE, SIGN_EXCHANGE_BTN_CLICK_GO).addProperty(SIGN_EXCHANGE_BTN_ORIGIN, SIGN_EXCHANGE_FROM_DISCOVER).send();
		}
	}

	public static void trackSignExchangeDiscoverExpose() {
		// This uses the same event name as trackSignExchangeDialogExpose but adds the discover
		// source, so the two exposures differ only by that property.
		new EventBuilder(SIGN_EXCHANGE_DIALOG_EXPOSE).addProperty(SIGN_EXCHANGE_BTN_ORIGIN, SIGN_EXCHANGE_FROM_DISCOVER).send();
	}
	/****************************************************************************/
	/** end 签到埋点  **/
	/****************************************************************************/

	public static void trackRechargeButtonClickWithSource(String name) {
		// This uses the same event name and key as trackRechargeButtonSource but takes the source
		// text directly, so callers can report sources that method's fixed codes do not cover.
		new EventBuilder("充值按钮点击").addProperty("来源", name).send();
	}
	/**
	 * 定存宝出借页: the confirm button, with the term of the plan.
	 */
	public static void trackInvestConfirm(int termCount) {
		// The term count is boxed and sent as its decimal text, like the period in
		// trackDepositBorrowRechargeClick.
		new EventBuilder("定存宝出借页_确认出借").addProperty("产品期限", termCount).send();
	}

	public static void trackRechargeClick(int termCount) {
		new EventBuilder("定存宝出借页_充值").addProperty("产品期限", termCount).send();
	}

	/**
	 * The source is an int code sent as its decimal text; unlike the switch-based methods above,
	 * no label mapping is applied.
	 */
	public static void trackInvestEntry(int source) {
		new EventBuilder("定存宝出借页_进入").addProperty("来源", source).send();
	}

	public static void trackAmountError() {
		new EventBuilder("定存宝出借页_金额错误").send();
	}
}

/*
 * Lists reservation records page by page from an asset-record request of type 4, and cancels a
 * reservation on request. The base list fragment asks createRequest for each page, then reads the
 * response through hasMorePages and extractList, and items render through PromoteRecordListItem,
 * which is given this fragment. Cancelling takes two server calls: cancelReservation first asks
 * whether the reservation holds a coupon that would expire and shows a matching confirmation
 * dialog. Only a confirmation reaches deleteReservation, which sends the delete and reloads from
 * page one. One loading dialog can be handed from the first call to the second so it stays up
 * across both.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.dynamics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.ui.adapter.BaseListAdapter;

import com.pelviria.R;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.reservation.DeleteReservationRequest;
import com.pelviria.android.v2.api.reservation.DetailReservationCouponStatusRequest;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.api.product.AssetRecordRequest;
import com.pelviria.android.v3.fragment.PelviriaListViewFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.licai.wyb.record.list.PromoteRecordListItem;

import java.util.List;

/**
 * 随心拨动态-预约记录
 *
 */
public class WYBPromoteRecordFragment extends PelviriaListViewFragment {
    @Override
    protected boolean hasMorePages(Object response) {
        // The base class hands the response over as Object; a response of any other type would
        // fail this cast with a ClassCastException.
        return hasMoreRecords((AssetRecordRequest.AssetRecordResponse) response);
    }

    @Override
    protected List extractList(Object response) {
        return getRecordList((AssetRecordRequest.AssetRecordResponse) response);
    }

    protected boolean hasMoreRecords(AssetRecordRequest.AssetRecordResponse response) {
        // A missing or empty list counts as the last page even when the server's more-data flag is
        // set, so paging stops at the first empty page.
        return ((response != null) && (response.getData() != null) && (response.getData().getList() != null) && (response.getData().getList().size() != 0)) && (response.getData().hasMoreData());
    }

    protected List getRecordList(AssetRecordRequest.AssetRecordResponse response) {
        // Returns null, not an empty list, when the response, its data or its list is missing or
        // empty.
        return ((response != null) && (response.getData() != null) && (response.getData().getList() != null) && (response.getData().getList().size() != 0)) ? response.getData().getList() : null;
    }

    @Override
    protected PelviriaV3APIRequest createRequest(int page) {
        AssetRecordRequest request = new AssetRecordRequest();
        request.setPage(page);
        // The page number comes from the base class; the page size is fixed at 20 records.
        request.setPageSize(20);
        //动态记录的type=4
        request.setType(4);
        return request;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // The adapter receives this fragment as its constructor argument.
        return new PromoteRecordListItem(this);
    }

    /**
     * Tapping a row does nothing.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.reserve_dcb_by_wyb_recode);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // No empty view is built here; the empty state is attached in setEmptyAdapter instead.
        return null;
    }

    @Override
    public void setEmptyAdapter(BaseListAdapter adapter) {
        // The empty state shows the empty icon with the no-reservation text.
        addDefaultEmptyView(adapter, R.drawable.icon_empty, R.string.no_reserve);
    }

    /**
     * 取消预约
     */
    public void cancelReservation(final long reservationId) {
        // This dialog stays up while the coupon check runs. Each outcome of the check either
        // dismisses it or passes it on to deleteReservation.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        //调用api 判断预约是否存在优惠券，是否过期
        DetailReservationCouponStatusRequest request = new DetailReservationCouponStatusRequest();
        request.setReservationId(reservationId);
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                loadingDialog.dismiss();
                // A local response ends the flow here: the dialog is closed and no confirmation is
                // shown.
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                DetailReservationCouponStatusRequest.DetailReservationCouponStatusResponse detailReservationCouponStatusResponse = (DetailReservationCouponStatusRequest.DetailReservationCouponStatusResponse) response;
                // Only present data with the coupon-and-expire flag set takes this branch; missing
                // data falls to the plain confirmation below. The loading dialog is closed now
                // because the confirm path later calls deleteReservation with null, which opens
                // its own.
                if (null != detailReservationCouponStatusResponse.getData() && detailReservationCouponStatusResponse.getData().isHasCouponAndExpire()) {
                    loadingDialog.dismiss();
                    // This dialog is shown through runWhenVisible, while the plain confirmation
                    // below is shown directly.
                    runWhenVisible(new Runnable() {
                        @Override
                        public void run() {
                            Bundle showCancelAlertDialog = PelviriaAlertDialog.createArgumentsWithButtons(
                                    getResString(R.string.hint),
                                    getResString(R.string.msg_on_cancale_reservation_with_coupon_expired),
                                    getResString(R.string.yes), getResString(R.string.no));
                            PelviriaAlertDialog pelviriaAlertDialog = new PelviriaAlertDialog();
                            pelviriaAlertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                                @Override
                                public void onLeftClick() {//确定
                                    // Passing null makes deleteReservation create and show a new
                                    // loading dialog, since the first one is already closed.
                                    deleteReservation(null, reservationId);//执行删除记录操作
                                    // The analytics flag is false for confirming and true for
                                    // declining, in both dialogs.
                                    AnalyticsEvents.trackWybCancelDepositDcbCouponDialogClick(false);
                                }

                                @Override
                                public void onRightClick() {//取消
                                    AnalyticsEvents.trackWybCancelDepositDcbCouponDialogClick(true);
                                }
                            });
                            pelviriaAlertDialog.setArguments(showCancelAlertDialog);
                            pelviriaAlertDialog.show(getFragmentManager(),"alertDialog");
                        }
                    });

                } else {
                    // The loading dialog is still open here; the user's choice decides whether it
                    // is handed on or closed.
                    Bundle EverybodyReadyBundle = PelviriaAlertDialog.createArgumentsWithButtons(
                            UiUtils.getString(R.string.hint),
                            UiUtils.getString(R.string.wyb_appointdcb_cancel_alert),
                            UiUtils.getString(R.string.wyb_reservation_cancel),
                            UiUtils.getString(R.string.think_about_it_again));
                    PelviriaAlertDialog pelviriaAlertDialog = new PelviriaAlertDialog();
                    pelviriaAlertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                        @Override
                        public void onLeftClick() {//提交
                            // The still-open loading dialog is handed over so it covers the delete
                            // call without flicker.
                            deleteReservation(loadingDialog, reservationId);
                            AnalyticsEvents.trackWybCancelDepositDcbDialogClick(false);
                        }

                        @Override
                        public void onRightClick() {//关闭
                            // Declining must close the loading dialog, which this branch had kept
                            // open.
                            loadingDialog.dismiss();
                            AnalyticsEvents.trackWybCancelDepositDcbDialogClick(true);
                        }
                    });
                    pelviriaAlertDialog.setArguments(EverybodyReadyBundle);
                    pelviriaAlertDialog.show(getFragmentManager(), "alertDialog");
                }
            }

            @Override
            public void onError(int errno, String errmsg) {
                loadingDialog.dismiss();
                showPrompt(errmsg);
            }

            @Override
            public boolean isActive() {
                // Reports the fragment as active only while it is added and not detached.
                return isAdded() && !isDetached();
            }
        });
        // This is tracked as soon as the request is sent, before any response arrives.
        AnalyticsEvents.trackWybCancelDepositDcbClick();
    }


    /**
     * 取消预约提交操作
     */
    private void deleteReservation(LoadingDialog loadingDialog, long reservationId) {
        // A null dialog means the caller had already closed its own, so a fresh one is shown for
        // the delete call.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
            loadingDialog.show();
        }
        // The parameter is reassigned above, so it is not effectively final; this final copy lets
        // the anonymous callback capture it.
        final LoadingDialog dialog = loadingDialog;
        DeleteReservationRequest request = new DeleteReservationRequest();
        request.setReservationId(reservationId);
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);
                dialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object response) {
                dialog.dismiss();

                // Promotion data is refreshed at once after a successful cancel, before the toast
                // and the list reload.
                PromotionManager.getInstance().refreshImmediately();

                final String toastMsg =
                        UiUtils.getString(R.string.cancel_appointment_success);
                showPrompt(toastMsg);

                //删除成功刷新列表
                loadData(true);
            }

            @Override
            public void onError(int errno, String errmsg) {
                showPrompt(errmsg);
                dialog.dismiss();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });

    }

}

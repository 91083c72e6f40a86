/*
 * Shows one paged record list whose kind comes from the type argument: lend, transfer or reserve
 * records. The base list fragment drives loading. It calls createRequest for each page, then
 * hasMorePages and extractList on the response. It also asks createAdapter and setEmptyAdapter for
 * the row adapter and empty page that fit the type. The same type picks the analytics event sent
 * on each resume. cancelWithdraw and cancelReservation run server calls for single rows and call
 * loadData(true) after a successful cancel.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.dynamics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;

import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.reservation.DeleteReservationRequest;
import com.pelviria.android.v2.api.reservation.DetailReservationCouponStatusRequest;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.api.product.AssetRecordRequest;
import com.pelviria.android.v3.api.withdraw.WithdrawCancelRequest;
import com.pelviria.android.v3.fragment.PelviriaListViewFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.licai.wyb.record.list.CapitalDynamicsListItem;
import com.pelviria.android.v3.fragment.licai.wyb.record.list.SpecialRecordListItem;
import com.pelviria.android.v3.model.product.AssetRecord;
import com.pelviria.android.v3.view.PageEmptyView;
import com.pelviria.android.control.account.promotion.PromotionManager;

import java.util.List;

public class CapitalDynamicsDetailFragment extends PelviriaListViewFragment {
    public static final int TYPE_LEND = 2; //出借记录
    public static final int TYPE_TRANSFER = 6; //转让
    public static final int TYPE_RETURN = 3; //回款
    public static final int TYPE_WITHDRAW = 5;
    public static final int TYPE_RESERVE =4;
    private static final String ARG_TYPE = "type";
    private static final String ARG_AUTO_OPEN = "autoOpen";

    /**
     * Set by createAdapter; it keeps its old value when the type has no adapter case.
     */
    private BaseListAdapter adapter;
    /**
     * -1 means no type chosen. onCreate sets it from the arguments newInstance gives.
     */
    public int type=-1;//标志
    /**
     * Read from the arguments in onCreate and cleared by parseList once one record has been
     * opened.
     */
    public boolean autoOpen=false;

    /**
     * Casts to AssetRecordResponse, the type the request built in createRequest returns; any other
     * response type would throw ClassCastException.
     */
    @Override
    protected boolean hasMorePages(Object response) {
        return hasMore((AssetRecordRequest.AssetRecordResponse) response);
    }

    @Override
    protected List extractList(Object response) {
        return parseList((AssetRecordRequest.AssetRecordResponse) response);
    }

    /**
     * type and autoOpen are put in the arguments Bundle, so a page the system recreates keeps them.
     */
    public static CapitalDynamicsDetailFragment newInstance(int type, boolean autoOpen){
        CapitalDynamicsDetailFragment fragment=new CapitalDynamicsDetailFragment();
        Bundle arguments=new Bundle();
        arguments.putInt(ARG_TYPE,type);
        arguments.putBoolean(ARG_AUTO_OPEN,autoOpen);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // A missing type key leaves -1, which every switch in this class treats as its default
            // case.
            type=getArguments().getInt(ARG_TYPE,-1);
            autoOpen=getArguments().getBoolean(ARG_AUTO_OPEN);
        }
    }

    /**
     * A missing or empty list means no more pages, even if the server flag says otherwise; only a
     * non-empty page defers to hasMoreData.
     */
    protected boolean hasMore(AssetRecordRequest.AssetRecordResponse response) {
        return (response == null || response.getData() == null || response.getData().getList() == null || response.getData().getList().size() == 0) ? false : response.getData().hasMoreData();
    }

    /**
     * Returns null, not an empty list, when the response, its data or its list is missing or
     * empty.
     */
    protected List parseList(AssetRecordRequest.AssetRecordResponse response) {
        List<AssetRecord> list=null;

        if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
            list= response.getData().getList();
            // If no record on this page has status 10, autoOpen stays true, so the next page
            // loaded is checked too. For example, statuses 20, 10, 10 open only index 1.
            if(autoOpen){
                // open the first record with status 10, only once
                for (int i=0;i<list.size();i++){
                    if(list.get(i).status==10){
                        list.get(i).isOpen=true;
                        autoOpen=false;
                        break;
                    }
                }
            }
        }
        return list;
    }

    @Override
    protected PelviriaV3APIRequest createRequest(int page) {
        // Page size is fixed at 20; the page number comes from the base fragment and the type is
        // sent with every request.
        AssetRecordRequest request = new AssetRecordRequest();
        request.setPage(page);
        request.setPageSize(20);
        request.setType(type);
        return request;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // TYPE_TRANSFER and TYPE_RESERVE use the same adapter class. Any other type, such as
        // TYPE_RETURN or TYPE_WITHDRAW, only logs an error and returns whatever the field already
        // holds, which is null on a first call.
        switch (type) {
            case TYPE_LEND:
                adapter = new SpecialRecordListItem();
                break;
            case TYPE_RESERVE:
                adapter = new CapitalDynamicsListItem(this);
                break;
            case TYPE_TRANSFER:
                adapter = new CapitalDynamicsListItem(this);
                break;
            default:
                LogUtil.e("非法调用");
                break;
        }
        return adapter;

    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public void setEmptyAdapter(BaseListAdapter adapter) {
        // Built with the context from CoreUtils rather than the activity; for an unmatched type
        // the view keeps its own default text.
        PageEmptyView pageEmptyView = new PageEmptyView(CoreUtils.getContext());
        switch (type) {
            case TYPE_LEND:
                pageEmptyView.setTvEmptyText(UiUtils.getString(R.string.no_lend));
                break;
            case TYPE_RESERVE:
                pageEmptyView.setTvEmptyText(UiUtils.getString(R.string.no_reserve));
                break;
            case TYPE_TRANSFER:
                pageEmptyView.setTvEmptyText(UiUtils.getString(R.string.no_transfer));
                break;
            default:
                LogUtil.e("非法调用");
                break;
        }
        attachEmptyView(adapter,pageEmptyView);
    }

    /**
     * 取消提现请求
     */
    public void cancelWithdraw(long recordId) {
        // Starts the refresh indicator. Every failing path below stops it, while the success path
        // calls loadData(true) instead.
        showRefreshing();

        WithdrawCancelRequest request = new WithdrawCancelRequest();
        request.recordId = recordId;
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object o) {
                // A local response shows its prompt and ends refreshing without reloading.
                showPromptObject(o);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object o) {
                WithdrawCancelRequest.WithdrawCancelResponse mRes = (WithdrawCancelRequest.WithdrawCancelResponse) o;
                // A null response or null data only stops refreshing, with no prompt; data whose
                // result is false also shows its resultDesc.
                if (mRes == null || mRes.getData() == null || !mRes.getData().result) {
                    if (mRes != null && mRes.getData() != null) {
                        showPrompt(mRes.getData().resultDesc);
                    }
                    stopRefreshing(false);
                }
                else {
                    // On success the list is reloaded and the promotion manager refreshed, then
                    // the server's message is shown.
                    loadData(true);
                    PromotionManager.getInstance().refreshImmediately();
                    showPrompt(mRes.getData().resultDesc);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showPrompt(errorMessage);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                // Reports whether the fragment is still added and not detached; each RestApi in
                // this class returns this same expression.
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * 取消预约
     */
    public void cancelReservation(final long recordId){
        // Shown while the coupon status is checked; which branch below dismisses it depends on the
        // answer.
        final LoadingDialog loadingDialog=new LoadingDialog(getActivity(),getResString(R.string.msg_on_processing),true);
        loadingDialog.show();
        DetailReservationCouponStatusRequest reservationRequest = new DetailReservationCouponStatusRequest();
        reservationRequest.setRecordId(recordId);
        reservationRequest.call(new RestApi() {
            @Override
            public void onLocalResponse(Object o) {
                loadingDialog.dismiss();
                showPromptObject(o);
            }

            @Override
            public void onAPIResponse(Object o) {
                DetailReservationCouponStatusRequest.DetailReservationCouponStatusResponse response =(DetailReservationCouponStatusRequest.DetailReservationCouponStatusResponse)o;
                // Coupon case: the loading dialog is dismissed here, and a confirmed cancel later
                // opens a new one through deleteReservation(null, ...). This alert is built inside
                // runOnUiThread; the other branch builds its alert directly.
                if(response.getData()!=null&&response.getData().isHasCouponAndExpire()){
                    loadingDialog.dismiss();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = PelviriaAlertDialog.createArgumentsWithButtons(
                                    BaseFragment.getResString(R.string.hint),
                                    BaseFragment.getResString(R.string.msg_cancel_reservation_dcb),
                                    UiUtils.getString(R.string.wyb_reservation_cancel),
                                    UiUtils.getString(R.string.think_about_it_again));
                            PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
                            alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                                @Override
                                public void onLeftClick() {
                                    // The left button confirms the cancel. The tracking flag is
                                    // false for the left button and true for the right one, which
                                    // only records the choice.
                                    deleteReservation(null, recordId);
                                    AnalyticsEvents.trackAppointmentDcbCancelTransferCouponDialogClick(false);
                                }

                                @Override
                                public void onRightClick() {
                                    AnalyticsEvents.trackAppointmentDcbCancelTransferCouponDialogClick(true);
                                }
                            });
                            alertDialog.setArguments(bundle);
                            alertDialog.show(
                                    getFragmentManager(),
                                    "alertDialog");
                        }
                    });
                }else {
                    // Without an expiring coupon, the loading dialog stays up behind the alert. It
                    // is passed to deleteReservation on confirm, or dismissed if the user keeps
                    // the reservation.
                    Bundle bundle = PelviriaAlertDialog.createArgumentsWithButtons(
                            UiUtils.getString(R.string.hint),
                            UiUtils.getString(R.string.wyb_appointdcb_cancel_alert),
                            UiUtils.getString(R.string.wyb_reservation_cancel),
                            UiUtils.getString(R.string.think_about_it_again));
                    PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
                    alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                        @Override
                        public void onLeftClick() {
                            deleteReservation(loadingDialog, recordId);
                            AnalyticsEvents.trackAppointmentDcbCancelTransferDialogClick(false);
                        }

                        @Override
                        public void onRightClick() {
                            loadingDialog.dismiss();
                            AnalyticsEvents.trackAppointmentDcbCancelTransferDialogClick(true);
                        }
                    });
                    alertDialog.setArguments(bundle);
                    alertDialog.show(
                            getFragmentManager(),
                            "alertDialog");
                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                loadingDialog.dismiss();
                showPrompt(errorMessage);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });

    }

    /**
     * 中途取消请求
     */
    private void deleteReservation(LoadingDialog loadingDialog,long recordId) {
        // A null dialog means the caller already dismissed its own, so a new one is created and
        // shown for the delete call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
            loadingDialog.show();
        }

        DeleteReservationRequest request = new DeleteReservationRequest();
        request.setRecordId(recordId);

        // The parameter is reassigned above, so it is not effectively final; this copy is what
        // lets the anonymous callback capture it.
        final LoadingDialog finalLoadingDialog = loadingDialog;
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object o) {
                showPromptObject(o);

                finalLoadingDialog.dismiss();

            }

            // No field of the response is read: any API response dismisses the dialog, shows the
            // success message and reloads the list.
            @Override
            public void onAPIResponse(Object o) {
                finalLoadingDialog.dismiss();
                PromotionManager.getInstance().refreshImmediately();
                showPrompt(UiUtils.getString(R.string.cancel_appointment_success));
                loadData(true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showPrompt(errorMessage);

                finalLoadingDialog.dismiss();
            }

            @Override
            public boolean isActive() {
                return CapitalDynamicsDetailFragment.this.isAdded() && !CapitalDynamicsDetailFragment.this.isDetached();
            }
        });
    }

    @Override
    public void onResume() {
        // Sends one analytics event for the shown type every time the page resumes, including on
        // return from another screen.
        super.onResume();
        switch (type) {
            case TYPE_LEND:
                AnalyticsEvents.trackWybCapitalBorrowRecordClick();
                break;
            case TYPE_RESERVE:
                AnalyticsEvents.trackWybCapitalAppointmentDepositClick();
                break;
            case TYPE_TRANSFER:
                AnalyticsEvents.trackWybCapitalTransferRecordClick();
                break;
            default:
                LogUtil.e("非法调用");
                break;
        }
    }
}

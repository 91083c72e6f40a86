/*
 * Shows one asset record in detail: a header built from the record, a history list, an optional
 * footer note, and a cancel button whose state follows the record status. The record and a type
 * number come in through the arguments and are read in onCreate before the title and cancel button
 * are created from that type. Pull-to-refresh, and the cancel flows after they succeed, call
 * fetchRecord, which replaces the record and calls refreshViews to rebind everything. Leaving the
 * page by the back menu or back key returns the current record as the result, so the opener can
 * pick up changes.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.detail;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.reservation.DeleteReservationRequest;
import com.pelviria.android.v2.api.reservation.DetailReservationCouponStatusRequest;
import com.pelviria.android.v3.api.product.DetailRecordRequest;
import com.pelviria.android.v3.api.withdraw.WithdrawCancelRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.licai.wyb.record.detail.adapter.DetailListAdapter;
import com.pelviria.android.v3.fragment.licai.wyb.record.list.WYBAssetListFragment;
import com.pelviria.android.v3.model.product.AssetRecord;
import com.pelviria.databinding.FragmentWybAssetDetailBinding;

public class WYBAssetDetailFragment extends PelviriaFragment {
    public FragmentWybAssetDetailBinding binding;
    private static final String ARG_TYPE = "type";
    private AssetRecord assetRecord;
    private DetailListAdapter adapter;
    /**
     * Tag used by every log call in this fragment.
     */
    String logTag = "WYBAssetDetailFragment";

    /**
     * Read from the arguments in onCreate; -1 when absent.
     */
    private int type = -1;
    /**
     * Stays true only when type is 2.
     */
    private boolean needsRefresh = true;

    AssetRecordView headerView;
    TextView cancelButton;
    TextView footerView;

    /**
     * Packs the serialized record under the key "projectDetail" and the type under ARG_TYPE;
     * onCreate reads both back.
     */
    public static Bundle newArguments(byte[] recordObject, int type) {
        Bundle args = new Bundle();
        args.putByteArray("projectDetail", recordObject);
        args.putInt(ARG_TYPE, type);
        return args;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        LogUtil.logInfo(logTag, "onCreateRightMenu");
        // The cancel button is made in this slot; its text depends on type, so type must already
        // be read in onCreate. Type 4 picks the reservation text, any other value the appointment
        // text.
        cancelButton = (TextView) createMenuText(inflater, container, type == 4 ?
                R.string.cancel_reservation : R.string.wyb_appoint_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelConfirm(type);
            }
        });
        // Starts hidden; updateCancelButton shows it later once the status has been checked.
        cancelButton.setVisibility(View.GONE);
        return cancelButton;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        int titleId = R.string.wyb_asset_detail_in_title;
        LogUtil.logInfo(logTag, "onCreateCenterMenu");
        // Types 3, 4 and 5 get their own titles; 1, 2, -1 and any other value keep the default
        // title.
        switch (type) {
            case 3:
                titleId = R.string.wyb_asset_detail_out_title;
                break;
            case 4:
                titleId = R.string.wyb_asset_detail_to_dcb_title;
                break;
            case 5:
                titleId = R.string.wyb_asset_detail_to_bank_card_title;
                break;
            default:
                break;
        }
        return createTitleView(inflater, container, titleId);
    }


    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View leftMenuView = createMenuText(inflater, container, R.string.back);
        leftMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within ClickUtil's throttle window are ignored, so a double tap doesn't
                // finish twice.
                if (ClickUtil.isClickAllowed()) {
                    Bundle recordArgs = WYBAssetListFragment.createRecordArguments(assetRecord);
                    finishWithResult(recordArgs);
                }
            }
        });
        return leftMenuView;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (assetRecord != null) {
            LogUtil.logInfo(logTag, assetRecord.toString());
            Bundle args = WYBAssetListFragment.createRecordArguments(assetRecord);
            finishWithResult(args);
            return true;
        }

        return false;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = FragmentWybAssetDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onRefresh() {
        LogUtil.logInfo(logTag, "performRefresh");
        // True shows the refresh spinner during the fetch.
        fetchRecord(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logInfo(logTag, "onCreate");
        // Reads back the record packed by newArguments, then initialises its detail status; a
        // missing record would fail on the next call.
        assetRecord = getProjectDetail(AssetRecord.class);
        assetRecord.initDetailStatus();
        type = getArguments().getInt(ARG_TYPE, -1);
        if (type != 2) {
            needsRefresh = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.logInfo(logTag, "onActivityCreated");
        LogUtil.logInfo(logTag, "getArgsProjectDetail---->" + assetRecord.toString());

        // Pull-to-refresh is on only for types 4 or 5 with status 10. For example type 4 at status
        // 10 enables it, while type 4 at status 20 or type 3 at status 10 disables it.
        if ((type == 4 ||
                type == 5) &&
                assetRecord.status == 10) {
            enablePullToRefresh();
        } else {
            disablePullToRefresh();
        }

        refreshViews();
    }

    /**
     * 延迟更新取消按钮并刷新列表
     */
    private void refreshViews() {
        // The Handler is bound to the looper of the calling thread, and the button is updated 800
        // ms later rather than at once; bindRecord runs immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCancelButton();
            }
        }, 800L);

        bindRecord();
    }

    private void bindRecord() {
        bindHeader();

        addFooterText();

        // The adapter is created and attached once, after bindHeader has added the header; later
        // calls only replace its items.
        if (adapter != null) {
            adapter.setItems(assetRecord.getRecordHistory());
        } else {
            adapter = new DetailListAdapter();
            adapter.setItems(assetRecord.getRecordHistory());
            binding.listView.setAdapter(adapter);
        }
    }

    private void bindHeader() {
        // Keeps a single header view in the list and rebinds it whenever the record changes.
        if (headerView != null) {
            headerView.bindRecord(assetRecord);
        } else {
            headerView = new AssetRecordView(getContext());
            headerView.bindRecord(assetRecord);
            binding.listView.addHeaderView(headerView);
        }
    }

    /**
     * 拼接footView文本内容
     */
    private void addFooterText() {
        // The footer is built only for types other than 1 and 2, and only once, so its text
        // reflects the record at the first bind and is not rebuilt by later refreshes.
        if (type != 1
                && type != 2
                && footerView == null) {
            footerView = new TextView(getContext());
            // Padding values are raw pixels, not converted from dp.
            footerView.setPadding(60, 75, 60, 0);
            footerView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light_text));
            footerView.setTextSize(14);
            // Text is assembled by status and type. Type 5 at status 10 gives text a, a newline,
            // then b; type 5 at status 30 gives only a line a when status is 10, else nothing;
            // type 4 always ends with text c alone, since it overwrites whatever was added; type 3
            // at status 20 gives an empty string.
            String guid = "";
            if (assetRecord.status == 10) {
                guid += getContext().getString(R.string.wyb_transfer_detail_footer_des_a) + "\n";
            }
            if (type == 5 && assetRecord.status != 30) {
                guid += getContext().getString(R.string.wyb_transfer_detail_footer_des_b);
            }
            if (type == 4) {
                guid = getContext().getString(R.string.wyb_transfer_detail_footer_des_c);
            }
            footerView.setText(guid);
            binding.listView.addFooterView(footerView);
        }
    }

    /**
     * 请求记录详情
     *
     * @param needShowRefreshing
     */
    private void fetchRecord(boolean needShowRefreshing) {
        // The request is keyed by this page's type and the current record id.
        DetailRecordRequest request = new DetailRecordRequest();
        request.type = type;
        request.recordId = assetRecord.getId();
        if (needShowRefreshing) {
            showRefreshing();
        }
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object messageObject) {
                showPromptObject(messageObject);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object o) {
                // On success the new record replaces the old one and all views are rebound; a
                // missing response or record keeps the old one shown.
                stopRefreshing(true);
                DetailRecordRequest.DetailRecordResponse response = (DetailRecordRequest.DetailRecordResponse) o;
                if (response != null && response.assetRecord != null) {
                    assetRecord = response.assetRecord;
                    refreshViews();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Errors leave the current record and views unchanged.
                showPrompt(message);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * 更新取消按钮是否显示
     */
    private void updateCancelButton() {
        // Status 10 shows an active button; 20 and 40 show it disabled; 30 and any other status
        // hide it.
        switch (assetRecord.status) {
            case 10:
                cancelButton.setClickable(true);
                cancelButton.setEnabled(true);
                cancelButton.setVisibility(View.VISIBLE);
                break;
            case 20:
            case 40:
                cancelButton.setClickable(false);
                cancelButton.setEnabled(false);
                cancelButton.setVisibility(View.VISIBLE);
                break;
            case 30:
                cancelButton.setVisibility(View.GONE);
                break;
            default:
                cancelButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 取消预约时的提示
     *
     * @param type 取消的类型
     */
    private void showCancelConfirm(final int type) {
        Bundle args;
        PelviriaAlertDialog mAlertDialog;
        // Type 4 goes through the coupon check before deleting a reservation; every other type
        // cancels the withdrawal directly. In both dialogs only the left button starts the action.
        if (type == 4) {
            // The type 4 message is formatted with the withdrawal free time read from
            // SettingsManager.
            args = PelviriaAlertDialog.createArgumentsWithButtons(getResString(R.string.hint),
                    formatResString(R.string.wyb_appointdcb_cancel_alert, SettingsManager.getWybWithdrawFreeTime()),
                    getResString(R.string.ok),
                    getResString(R.string.cancel));
            mAlertDialog = new PelviriaAlertDialog();
            mAlertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                @Override
                public void onLeftClick() {
                    checkCouponThenCancel();
                }

                @Override
                public void onRightClick() {
                }
            });
        } else {
            args = PelviriaAlertDialog.createArgumentsWithButtons(getResString(R.string.hint),
                    getResString(R.string.wyb_appoint_cancel_alert),
                    getResString(R.string.wyb_appoint_cancel_alert_ok),
                    getResString(R.string.wyb_appoint_cancel_alert_cancel));
            mAlertDialog = new PelviriaAlertDialog();
            mAlertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                @Override
                public void onLeftClick() {
                    cancelWithdraw();
                }

                @Override
                public void onRightClick() {
                }
            });
        }
        // Both branches share the same arguments and show calls.
        mAlertDialog.setArguments(args);
        mAlertDialog.show(getFragmentManager(), "alertDialog");
    }

    private void cancelWithdraw() {
        // The spinner stays up on success because fetchRecord is then called with false and stops
        // the spinner itself when it finishes.
        showRefreshing();
        WithdrawCancelRequest request = new WithdrawCancelRequest();
        request.recordId = assetRecord.getId();
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object messageObject) {
                showPromptObject(messageObject);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object o) {
                WithdrawCancelRequest.WithdrawCancelResponse response = (WithdrawCancelRequest.WithdrawCancelResponse) o;
                // Success needs a response, its data and a true result flag; it then refetches the
                // record and refreshes promotions.
                if (response != null && response.getData() != null && response.getData().result) {
                    fetchRecord(false);
                    PromotionManager.getInstance().refreshImmediately();
                } else {
                    // On a failed result, the server's description is shown when there is data;
                    // either way the spinner stops.
                    if (response != null && response.getData() != null) {
                        showPrompt(response.getData().resultDesc);
                    }
                    stopRefreshing(false);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                showPrompt(message);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * 取消前检验 是否有优惠券
     */
    private void checkCouponThenCancel() {
        // This dialog either is dismissed here or is handed on to deleteReservation so a single
        // dialog covers both requests.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        DetailReservationCouponStatusRequest request = new DetailReservationCouponStatusRequest();
        request.setRecordId(assetRecord.getId());
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object messageObject) {
                loadingDialog.dismiss();
                showPromptObject(messageObject);
            }

            @Override
            public void onAPIResponse(Object o) {
                DetailReservationCouponStatusRequest.DetailReservationCouponStatusResponse response = (DetailReservationCouponStatusRequest.DetailReservationCouponStatusResponse) o;
                // When the data reports a coupon that has expired, the dialog is closed and a
                // second confirmation is shown once the fragment is visible; a null data object
                // counts as no coupon and goes straight to deletion.
                if (response.getData() != null && response.getData().isHasCouponAndExpire()) {
                    loadingDialog.dismiss();
                    runWhenVisible(new Runnable() {
                        @Override
                        public void run() {
                            Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(getResString(R.string.hint),
                                    getResString(R.string.msg_on_cancale_reservation_with_coupon_expired),
                                    getResString(R.string.yes),
                                    getResString(R.string.no));
                            PelviriaAlertDialog mAlertDialog = new PelviriaAlertDialog();
                            mAlertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                                @Override
                                public void onLeftClick() {
                                    // No dialog is passed here because the first one was already
                                    // dismissed; deleteReservation creates a new one.
                                    deleteReservation(null);
                                }

                                @Override
                                public void onRightClick() {
                                }
                            });
                            mAlertDialog.setArguments(args);
                            mAlertDialog.show(getFragmentManager(), "alertDialog");
                        }
                    });
                } else {
                    deleteReservation(loadingDialog);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                loadingDialog.dismiss();
                showPrompt(message);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * 取消预约记录
     *
     * @param loadingDialog
     */
    private void deleteReservation(LoadingDialog loadingDialog) {
        // A null argument means the caller has no dialog showing, so a new one is created and
        // shown.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
            loadingDialog.show();
        }
        DeleteReservationRequest request = new DeleteReservationRequest();
        request.setRecordId(assetRecord.getId());
        // Copied into a final local so the anonymous callback can capture it; the parameter itself
        // may be reassigned above.
        final LoadingDialog loadingDialog1 = loadingDialog;
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object messageObject) {
                showPromptObject(messageObject);
                loadingDialog1.dismiss();
            }

            @Override
            public void onAPIResponse(Object o) {
                // After a successful delete, promotions are refreshed and the record is refetched
                // without a spinner, which updates the status and cancel button.
                loadingDialog1.dismiss();
                PromotionManager.getInstance().refreshImmediately();
                fetchRecord(false);
            }

            @Override
            public void onError(int errorCode, String message) {
                showPrompt(message);
                loadingDialog1.dismiss();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }
}

/*
 * Overview screen for the user's experience fund. It has rows for balance, unclaimed interest,
 * projects and two record lists, plus a banner and a hint that link to a help web page. Account
 * data is fetched by loadDataFromSrv on creation, on pull-to-refresh, and when the broadcast
 * receiver fires. The receiver is registered only between onResume and onPause. A successful
 * response stores the balance and unclaimed interest in fields that the row click handlers later
 * pass to the detail pages. Red dots on two rows are refreshed each time the page is brought to
 * front.
 */
package com.pelviria.android.v3.fragment.discover.licaijin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.redpoint.RedPointContrller;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.licaijin.DetailUserEliteAccountRequest;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewAwareFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class LiCaiJinFragment extends PelviriaScrollViewAwareFragment {

    @ViewById TextArrowComposite itemBalance;
    @ViewById TextArrowComposite itemUnclaimedInterest;
    @ViewById TextArrowComposite itemProject;
    @ViewById TextArrowComposite itemObtainRecord;
    @ViewById TextArrowComposite itemInvestRecord;
    @ViewById PelviriaTextView textViewHint;
    @ViewById(R.id.imageViewBanner) ImageView imageViewBanner;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.licaijin_my_licaitiyanjin);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // This slot holds a "help" menu text that opens the same help page as the banner and the
        // hint link.
        View view = createMenuText(inflater, container, R.string.help);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (ClickUtil.onClick()) {
                    toLiCaiJinWebHelpPage();
                }
            }
        });
        return view;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_licaijin, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        itemBalance.setLabel(R.string.licaijin_balance);
        itemBalance.setBottomDivider(true);
        itemUnclaimedInterest.setLabel(R.string.licaijin_unclaimed_interest);
        itemProject.setLabel(R.string.licaijin_project);
        itemObtainRecord.setLabel(R.string.licaijin_obtain_record);
        itemObtainRecord.setBottomDivider(true);
        itemInvestRecord.setLabel(R.string.licaijin_invest_record);

        postOnResumed(new Runnable() {
            @Override
            public void run() {
                // The link covers offsets 78 to 85 of the licaijin_hint text, so changing that
                // string means updating the range too. Setting the links runs through
                // postOnResumed rather than directly.
                textViewHint.setLinks(
                    getString(R.string.licaijin_hint),
                    new LinkTextView.LinkSpec().setRange(78, 85).setColor(getTextBlueColor())
                        .setAction(new Runnable() {
                            @Override
                            public void run() {
                                if (ClickUtil.onClick()) {
                                    toLiCaiJinWebHelpPage();
                                }
                            }
                        })
                );
            }
        });

        // First load. Later loads come from onRefresh and from the broadcast receiver.
        loadDataFromSrv();
    }

    @Override
    public void onBringToFront() {
        // Each flag is read from RedPointContrller under its own key, "discover_tylc_none" and
        // "discover_tylc_no_draw", every time the page comes to front.
        itemBalance.setRedDotWithSubText(
            RedPointContrller.getInstance().getIsRed("discover_tylc_none"),
            getStringSafe(R.string.licaijin_balance_available)
        );
        itemUnclaimedInterest.setRedDotWithSubText(
            RedPointContrller.getInstance().getIsRed("discover_tylc_no_draw"),
            getStringSafe(R.string.licaijin_unclaimed_interest_available)
        );

    }

    @Click
    public void itemBalance() {
        if (ClickUtil.onClick()) {
            Bundle args = new Bundle();
            // Passes the last loaded balance. Before the first successful response this is 0.0,
            // which the balance page shows as its "none" state.
            args.putDouble(LiCaiJinBalanceFragment.ARGS_BALANCE, licaijinLeftAmount);
            startFragment(LiCaiJinBalanceFragment_.class, args, 0);
        }
    }

    @Click
    public void itemUnclaimedInterest() {
        if (ClickUtil.onClick()) {
            Bundle args = new Bundle();
            // Sent as 0.0 until a response has been received.
            args.putDouble("unclaimedInterest", unclaimedInterest);
            startFragment(LiCaiJinUnclaimedInterest_.class, args, 0);
        }
    }

    @Click
    public void itemProject() {
        if (ClickUtil.onClick()) {
            Bundle b = new Bundle();
            // Same "amount" key that LiCaiJinBalanceFragment uses when it opens the project list.
            b.putDouble("amount", licaijinLeftAmount);

            startFragment(LiCaiJinProjectListFragment_.class, b, 0);
        }
    }

    @Click
    public void itemObtainRecord() {
        if (ClickUtil.onClick()) {
            // The record lists take no arguments.
            startFragment(LiCaiJinObtainRecordFragment_.class, null, 0);
        }
    }

    @Click
    public void itemInvestRecord() {
        if (ClickUtil.onClick()) {
            startFragment(LiCaiJinInvestRecordFragment_.class, null, 0);
        }
    }

    @Click
    public void imageViewBanner() {
        if (ClickUtil.onClick()) {
            toLiCaiJinWebHelpPage();
        }
    }

    /**
     * performRefresh reloads the account data. The receiver is registered in onResume and
     * unregistered in onPause.
     */
    private LicaijinBroadcastReceiver licaijinBroadcastReceiver = new LicaijinBroadcastReceiver() {

        @Override
        protected void performRefresh() {
            i("", "performRefresh......................");
            loadDataFromSrv();
        }
    };

    private void loadDataFromSrv() {
        // Every reload path starts the refresh indicator, and each of the three callbacks below
        // stops it.
        showRefreshing();
        DetailUserEliteAccountRequest request = new DetailUserEliteAccountRequest();

        request.call(new PelviriaAPIListener() {

            @Override
            public void onLocalResponse(Object response) {
                // For a local response, the refresh stops with false and the response is shown as
                // a prompt. No fields change.
                stopRefreshing(false);

                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                // The response is cast without checking. The stored amounts change only when
                // getData() is non-null, otherwise the previous values and sub-texts stay.
                stopRefreshing(true);

                DetailUserEliteAccountRequest.DetailUserEliteAccountResponse detailUserEliteAccountResponse = (DetailUserEliteAccountRequest.DetailUserEliteAccountResponse) response;
                if (detailUserEliteAccountResponse.getData() != null) {
                    setData(detailUserEliteAccountResponse.getData().getLeftAmount(),
                        detailUserEliteAccountResponse.getData().getUnreceivedProfit());
                }
            }

            @Override
            public void onAPIError(int retcode, String msg) {
                stopRefreshing(false);

                showPrompt(msg);
            }

            @Override
            public boolean isActive() {
                // The listener reports itself active while the fragment is added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }

    @Override
    protected void onRefresh() {
        loadDataFromSrv();
    }

    /**
     * Both values are written only by setData. The click handlers read them, so they hold the last
     * successful response.
     */
    private double licaijinLeftAmount;
    private double unclaimedInterest;

    private void setData(double licaijinLeftAmount, double unclaimedInterest) {
        this.licaijinLeftAmount = licaijinLeftAmount;

        this.unclaimedInterest = unclaimedInterest;

        // Positive amounts show as a cny_x currency string. Zero or less clears the sub-text.
        if (licaijinLeftAmount > 0) {
            itemBalance.setSubText(getStringSafe(R.string.cny_x, formatMoney(licaijinLeftAmount)));
        } else {
            itemBalance.setSubText("");
        }

        if (unclaimedInterest > 0) {
            itemUnclaimedInterest.setSubText(getStringSafe(R.string.cny_x, formatMoney(unclaimedInterest)));
        } else {
            itemUnclaimedInterest.setSubText("");
        }
    }

    private void toLiCaiJinWebHelpPage() {
        GlobalConfigUtil.getWebConfig(new AbsDataCallback<WebConfig>() {
            @Override
            public void onDataAvailable(WebConfig data) {
                // Nothing happens if the web config or its help entry is missing.
                if (data != null && data.getEliteHelp() != null) {
                    openWebPage(data.getEliteHelp().getTitle(), data.getEliteHelp().getSignUrl());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering here and unregistering in onPause with the same application context means
        // broadcasts sent while the page is paused trigger no reload.
        licaijinBroadcastReceiver.register(getApplicationContext());
    }

    @Override
    public void onPause() {
        super.onPause();

        licaijinBroadcastReceiver.unregister(getApplicationContext());
    }
}

/*
 * Shows a deposit screen whose button opens the plan list for logged-in users and the login flow
 * otherwise, plus a help menu that opens a web page taken from the global web config. When it
 * becomes visible to a logged-in user, and again three seconds after refresh() is called, it calls
 * isFinancePlan and, if that returns true, finishes itself and opens DCBProjectHomeFragment_ in
 * single-instance mode.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ScrollView;

import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.core.view.utils.ClickUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DCBProjectNotInvestFragment extends PelviriaFragment {

    @ViewById
    ScrollView scrollView;

    @ViewById
    Button btnDeposit;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return super.createTitleView(inflater, container, R.string.deposit_dcb);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return super.createDeprecatedBackMenu(inflater, container);
    }

    /**
     * Despite its name, builds the right-hand help menu. A throttled click loads the web config
     * and opens its finance-plan help page only if both the config and that entry are non-null;
     * the statistics event is sent right after requesting the config, whether or not a page opens.
     */
    @Override
    public View createEmptyView(LayoutInflater inflater,
            ViewGroup container) {
        View helpView = super.createMenuText(inflater, container, R.string.help);
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (ClickUtil.onClick()) {
                    GlobalConfigUtil.getWebConfig(new AbsDataCallback<WebConfig>() {
                        @Override
                        public void onDataAvailable(WebConfig data) {
                            if (data != null && null != data.getFinancePlanHelp()) {
                                openWebPage(data.getFinancePlanHelp().getTitle(),
                                        data.getFinancePlanHelp().getSignUrl());
                            }
                        }
                    });
                    PelviriaAppStatisticsCollector.getInstance()
                        .notifyEvent("dcb_help_no_invest_click", "dcb_help_no_invest_click_inc");
                }
            }
        });
        return helpView;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_dcb_not_invest, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Acts only when becoming visible while logged in; the check is deferred through
     * postOnResumed, and finish comes before startFragment so this screen does not remain beneath
     * the home screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser == true && isLoggedIn()) {
            postOnResumed(new Runnable() {
                @Override
                public void run() {
                    if(isFinancePlan()) {
                        finish();
                        startFragment(DCBProjectHomeFragment_.class, null, LaunchParams.MODE_SINGLE_INSTANCE);
                    }
                }
            });

        }
    }

    protected View getConflictViewOnPullingDown() {
        return scrollView;
    }

    protected boolean enablePullGesture() {
        return false;
    }

    @Click
    public void btnDeposit() {
        if (ClickUtil.onClick()) {
            if (isLoggedIn()) {
                startFragment(DCBProjectListFragment_.class, null, 0);
            } else {
                startLogin(false, "");
            }
        }
    }

    /**
     * Only when logged in at call time, repeats the visibility check on the UI thread after a 3000
     * ms delay; isFinancePlan is read when the delay ends, not when refresh is called.
     */
    public void refresh(){
        if (isLoggedIn()) {
            CoreUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinancePlan()) {
                        finish();
                        startFragment(DCBProjectHomeFragment_.class, null, LaunchParams.MODE_SINGLE_INSTANCE);
                    }
                }
            }, 3000L);
        }

    }
}

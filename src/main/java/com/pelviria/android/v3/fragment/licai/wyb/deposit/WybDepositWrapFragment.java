/*
 * Wraps the deposit screen for this product type by supplying the title, the child
 * WybDepositFragment, the project type and a help menu entry. The help entry is visible only when
 * the web configuration has a help page with a non-empty URL. Its visibility is set once from the
 * current webConfig field right after the fetch starts, and again when the fetch delivers its
 * result. A click re-checks the same condition before opening the page and logging the analytics
 * event.
 */
package com.pelviria.android.v3.fragment.licai.wyb.deposit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.common.ResultListener;

import com.pelviria.R;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.licai.common.DepositWrapFragment;

public class WybDepositWrapFragment extends DepositWrapFragment {

    public static final String CHILD_FRAGMENT_NAME = "WybDepositFragment";
    private View helpView;
    /**
     * Null until the fetchWebConfig callback assigns it. Both the visibility checks and the click
     * handler read it.
     */
    private WebConfig webConfig;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.deposit_wyb);
    }


    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // helpView is assigned before fetchHelpConfig runs, because the fetch callback sets its
        // visibility.
        helpView = createMenuText(inflater,container,R.string.help);
        helpView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The condition is checked again at click time because a later fetch result may
                // have replaced webConfig, including with null.
                if (webConfig != null && webConfig.getCurrentProductHelp() != null && !TextUtils.isEmpty(webConfig.getCurrentProductHelp().getUrl())) {
                    openHtmlPage(webConfig.getCurrentProductHelp());
                    AnalyticsEvents.trackHelpButtonClick(UiUtils.getString(R.string.WYB));
                }
            }
        });

        fetchHelpConfig();
        // If the fetch answers synchronously, webConfig is already set here. Otherwise this check
        // sees null, hides the entry, and the callback shows it later.
        if (webConfig != null && webConfig.getCurrentProductHelp() != null && !TextUtils.isEmpty(webConfig.getCurrentProductHelp().getUrl())) {
            helpView.setVisibility(View.VISIBLE);
        } else {
            helpView.setVisibility(View.GONE);
        }
        return helpView;
    }

    @Override
    protected Fragment createDepositFragment(Bundle args) {
        // The child deposit fragment is built from the application context with the wrapper's own
        // arguments passed through unchanged.
        return Fragment.instantiate(getAppContext(), WybDepositFragment.class.getName(), args);
    }

    @Override
    protected int getDetailPageType() {
        return BusinessAware.PROJECT_TYPE_WUYOUBAO;
    }

    private void fetchHelpConfig() {
        GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
            @Override
            public void onResult(WebConfig webConfig) {
                // The result is stored even when it is null, which hides the help entry and makes
                // clicks do nothing.
                WybDepositWrapFragment.this.webConfig = webConfig;
                if (WybDepositWrapFragment.this.webConfig != null && WybDepositWrapFragment.this.webConfig.getCurrentProductHelp() != null && !TextUtils.isEmpty(WybDepositWrapFragment.this.webConfig.getCurrentProductHelp().getUrl())) {
                    helpView.setVisibility(View.VISIBLE);
                } else {
                    helpView.setVisibility(View.GONE);
                }
            }
        });
    }

}

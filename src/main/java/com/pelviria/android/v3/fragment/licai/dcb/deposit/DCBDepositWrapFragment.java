/*
 * Wraps the DCB deposit screen. It works out the product type from the arguments, builds a title
 * that names the term in months, and adds a help menu entry that is visible only while a web
 * config with a finance-plan help url is held. createDepositFragment instantiates the inner
 * DCBDepositFragment with the given bundle and keeps it, so that onReady can forward to it.
 */
package com.pelviria.android.v3.fragment.licai.dcb.deposit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.ViewPagerFragmentAdapter;
import com.pelviria.android.v3.fragment.licai.common.DepositWrapFragment;
import com.pelviria.databinding.DepositDcbWrapBinding;

public class DCBDepositWrapFragment extends DepositWrapFragment {
    private DepositDcbWrapBinding binding;
    private ViewPagerFragmentAdapter pagerAdapter;
    private String activityDesc;
    private int termCount;

    @Override
    public int getDcbType() {
        // A numeric string argument named type takes precedence over the int argument dcbType, and
        // -1 means neither was usable. For example, type "124" gives 124, while type "abc" falls
        // back to dcbType.
        int dcbType = -1;
        if (getArguments() != null) {
            String type = getArguments().getString("type");
            dcbType = getArguments().getInt("dcbType", -1);
            if (type != null && TextUtils.isDigitsOnly(type)) {
                try {
                    dcbType = Integer.parseInt(type);
                } catch (NumberFormatException ignored) {
                    // Empty or out-of-range value: keep the "dcbType" argument.
                }
            }
        }
        return dcbType;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        int dcbType = getDcbType();
        int periodMonth = 0;
        // Shadows the field of the same name, so the header reads the description from the
        // arguments and not from setActivityDesc.
        String activityDesc = null;
        if (getArguments() != null) {
            periodMonth = getArguments().getInt("dcb_term_count");
            activityDesc = getArguments().getString("dcb_activity_desc");
        }
        // A term count of 0, which is also the value when the key is absent, is replaced by a
        // fixed month count for known types. Unknown types keep 0.
        if (periodMonth == 0) {
            switch (dcbType) {
                case 1:
                    periodMonth = 3;
                    break;
                case 2:
                    periodMonth = 6;
                    break;
                case 3:
                    periodMonth = 12;
                    break;
                case 101:
                    periodMonth = 1;
                    break;
                case 124:
                    periodMonth = 24;
                    break;
            }
        }
        // Type 101 always gets a month title, prefixed by activityDesc and a hyphen when one is
        // given. Other types get a month title only for a positive term; for example, type 2 with
        // no term count shows 6 months. Otherwise the plain deposit title is used.
        return dcbType == 101 ?
                TextUtils.isEmpty(activityDesc) ? createTitleTextView(inflater, container, formatResString(R.string.deposit_dcb_during_n, periodMonth)) :
                        createTitleTextView(inflater, container, activityDesc + "-" + formatResString(R.string.deposit_dcb_during, periodMonth))
                : periodMonth > 0 ?
                createTitleTextView(inflater, container, formatResString(R.string.deposit_dcb_during, periodMonth)) : createTitleView(inflater, container, R.string.deposit_dcb);


    }

    private DCBDepositFragment depositFragment;

    @Override
    public void onReady() {
        // depositFragment is assigned only in createDepositFragment, so that must have run before
        // this call.
        depositFragment.onReady();

    }

    private WebConfig webConfig;

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public int getTermCount() {
        return termCount;
    }

    public void setTermCount(int termCount) {
        this.termCount = termCount;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // The empty-view slot holds the help menu entry. A click opens the help page only when a
        // help url is present at click time.
        helpView = createMenuText(inflater, container, R.string.help);
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed() && webConfig != null &&
                        webConfig.getFinancePlanHelp() != null && !TextUtils.isEmpty(webConfig.getFinancePlanHelp().getUrl())) {
                    openHtmlPage(webConfig.getFinancePlanHelp());
                    AnalyticsEvents.trackHelpButtonClick(UiUtils.getString(R.string.DCB));
                }
            }
        });
        // helpView is assigned before the fetch because the callback sets its visibility, whether
        // the result arrives at once or later. The check below uses whatever config is already
        // held.
        loadWebConfig();
        if (webConfig != null && webConfig.getFinancePlanHelp() != null && !TextUtils.isEmpty(webConfig.getFinancePlanHelp().getUrl())) {
            helpView.setVisibility(View.VISIBLE);
        } else {
            helpView.setVisibility(View.GONE);
        }
        return helpView;
    }

    private void loadWebConfig() {
        GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
            @Override
            public void onResult(WebConfig webConfig) {
                DCBDepositWrapFragment.this.webConfig = webConfig;
                if (DCBDepositWrapFragment.this.webConfig != null &&
                        DCBDepositWrapFragment.this.webConfig.getFinancePlanHelp() != null && !TextUtils.isEmpty(DCBDepositWrapFragment.this.webConfig.getFinancePlanHelp().getUrl())) {
                    helpView.setVisibility(View.VISIBLE);
                } else {
                    helpView.setVisibility(View.GONE);
                }
            }
        });
    }

    private View helpView;

    @Override
    protected Fragment createDepositFragment(Bundle bundle) {
        // onReady forwards to the reference kept here.
        depositFragment = (DCBDepositFragment) Fragment.instantiate(getAppContext(), DCBDepositFragment.class.getName(), bundle);
        return depositFragment;
    }

    @Override
    protected int getDetailPageType() {
        return BusinessAware.PROJECT_TYPE_DCB;
    }
}

/*
 * Shows the result page for a full-amount holding and lets the user share an invite link through
 * WeChat. The caller builds the arguments with prepareArgs: three ready-formatted strings for the
 * total, the profit and the fund. showSaleOutStatus styles the total inside a string resource and
 * shows the other two as given. Once the invite config arrives, it attaches the share actions to
 * the two images. The page has refresh turned off and makes no request of its own.
 */
package com.pelviria.android.v3.fragment.licai.wyb;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.common.AbsDataCallback;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.InviteConfig;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.user.share.WeChatShare;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class WYBSaleOutShareFragment extends PelviriaFragment {
    /**
     * These keys are shared by prepareArgs and onActivityCreated; renaming one needs the same
     * change in the other.
     */
    static final String TOTAL_AMOUNT = "totalAccount";
    static final String PROFILE = "profile";
    static final String EQUAL_FUND = "fund";

    @ViewById(R.id.textViewTotalAccount)
    TextView textViewTotalAccount;

    @ViewById(R.id.textViewEveryProfile)
    TextView textViewEveryProfile;

    @ViewById(R.id.textViewEqualFund)
    TextView textViewEqualFund;

    @ViewById(R.id.iv_VieWebChatShare)
    ImageView imageVieWebChatShare;

    @ViewById(R.id.iv_FriendShare)
    ImageView imageViewFriendShare;

    /**
     * Callers pass already-formatted text. The home fragment passes empty strings for profile and
     * fund when the profit is missing.
     */
    public static Bundle prepareArgs(String totalAccount, String profile, String found) {
        Bundle args = new Bundle();
        args.putString(TOTAL_AMOUNT, totalAccount);
        args.putString(PROFILE, profile);
        args.putString(EQUAL_FUND, found);
        return args;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Expects the Bundle built by prepareArgs; no null checks are made on it or on its three
        // strings.
        Bundle bundle = getArguments();
        String totalAccount = bundle.getString(TOTAL_AMOUNT);
        String profile = bundle.getString(PROFILE);
        String fund = bundle.getString(EQUAL_FUND);
        showSaleOutStatus(totalAccount, profile, fund);
    }

    private void showSaleOutStatus(String totalAccount, String profile, String fund) {
        String showTotalAmount = getStringSafe(R.string.wyb_total_account, totalAccount);
        SpannableString sp = new SpannableString(showTotalAmount);
        // Finds the inserted amount within the formatted text so that only that range is styled.
        // For a formatted text "X 12.50 Y", start is 2 and the spans cover indexes 2 to 7.
        int start = showTotalAmount.indexOf(totalAccount);
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the range takes on the
        // larger size, and text inserted at its end does not.
        sp.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.btn_small_height)), start, start + totalAccount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_text)), start, start + totalAccount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        textViewTotalAccount.setText(sp);
        textViewEveryProfile.setText(profile);
        textViewEqualFund.setText(fund);
        // The share actions are attached only after the invite config arrives; until then this
        // code sets no click listener on either image.
        GlobalConfigUtil.getInviteConfig(new AbsDataCallback<InviteConfig>() {
            @Override
            public void onDataAvailable(final InviteConfig data) {
                imageVieWebChatShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        if (data != null && data.getWeixin() != null) {
                            // Both targets share the same weixin title, description, icon and
                            // link; only the scene code passed to WeChatShare differs.
                            WeChatShare.shareWebpage(WeChatShare.SCENE_SESSION,
                                    data.getWeixin().getTitle(),
                                    data.getWeixin().getDesc(),
                                    data.getWeixin().getIcon(),
                                    data.getWeixin().getUrl());
                        }
                    }
                });
                imageViewFriendShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        // The timeline scene uses the same weixin fields as the session share
                        // above.
                        if (data != null && data.getWeixin() != null) {
                            WeChatShare.shareWebpage(WeChatShare.SCENE_TIMELINE,
                                    data.getWeixin().getTitle(),
                                    data.getWeixin().getDesc(),
                                    data.getWeixin().getIcon(),
                                    data.getWeixin().getUrl());
                        }
                    }
                });
            }
        });
    }


    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_wyb_sale_out_share, container, false);
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.deposit_wyb);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        View navibarsMenu = createMenuText(inflater, container, R.string.help);
        navibarsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Same help lookup as the other pages, but without a statistics event.
                GlobalConfigUtil.getWebConfig(new AbsDataCallback<WebConfig>() {
                    @Override
                    public void onDataAvailable(WebConfig data) {
                        if (data != null && data.getCurrentProductHelp() != null) {
                            openWebPage(data.getCurrentProductHelp().getTitle(), data.getCurrentProductHelp().getSignUrl());
                        }
                    }
                });
            }
        });
        return navibarsMenu;
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Pull-to-refresh is off because everything shown comes from the arguments.
        return false;
    }
}

/*
 * Shows the user's account tab: name, phone, total and today's profit, available balance, total
 * assets, and a four-cell grid of shortcuts for recharge, withdraw, investments and coupons. When
 * the user is logged in, onActivityCreated and every onResume call changeToMineOverview. That
 * method reveals the overview layout, rebuilds the grid, calls updateAccountInfo, runs the parent
 * HomeTabFragment's onBringToFront, and queues updateView for when the fragment is resumed.
 * Account callbacks and pull-to-refresh feed updateAccountOverviewDisplay, which also caches
 * today's profit as a Bundle for the detail page. Header rows and grid cells open other fragments
 * and each sends a statistics event.
 */
package com.pelviria.android.v3.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.core.view.utils.ClickUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.redpoint.RedPointContrller;
import com.pelviria.android.control.settings.SettingsUtil;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.common.GridImageTextItem;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.mine.account.AccountAssetsStatisticsFragment_;
import com.pelviria.android.v3.fragment.mine.account.AccountTransactionFragment_;
import com.pelviria.android.v3.fragment.mine.account.IncomeRecordFragment_;
import com.pelviria.android.v3.fragment.mine.account.coupon.CouponFragment;
import com.pelviria.android.v3.fragment.mine.account.security.AccountSecurityHomeFragment;
import com.pelviria.android.v3.fragment.mine.account.security.notice.NoticeListFragment;
import com.pelviria.android.v3.fragment.user.RetrievePasswordFragment;
import com.pelviria.android.v3.fragment.user.register.RegisterByPhoneFragment;
import com.pelviria.android.v3.model.user.Finance;
import com.pelviria.android.view.PelviriaGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 我的Fragment。
 */
@EFragment
public class MineFragment extends PelviriaFragment {
    private static final String TAG = "LoginFragment";

    @ViewById
    LinearLayout layoutIncome;

    @ViewById
    LinearLayout mineLinearLayout;

    @ViewById
    ImageView imageViewTopRedDot;

    @ViewById
    TextView textViewName;

    @ViewById
    TextView textViewMobile;

    @ViewById
    TextView textViewTotalEarnings;

    @ViewById
    TextView textViewTodayNetProfit;

    @ViewById
    TextView textViewAvailableBalance;

    @ViewById
    TextView textViewTotalAmount;

    @ViewById
    ScrollView scrollView;

    @ViewById LinearLayout layoutAvailableBalance;
    @ViewById
    LinearLayout layoutSecurity;
    @ViewById
    ImageView imageViewSecure;

    @ViewById
    LinearLayout layoutAssets;

    @ViewById
    LinearLayout securityYangguanLayout;

    @ViewById
    PelviriaGridView gridViewMine;


    public static final String ARGS_USERNAME = "username";
    public static final String ARGS_PASSWORD = "password";
    public static final String ARGS_REDIRECT_TO_ACCOUNT_OVERVIEW = "redirectToAccountOverview";

    /**
     * The adapter and its item list are always replaced together by initGridView; updateGridView
     * does nothing until both are set.
     */
    private GridMineItemAdapter projectAdapter;
    private List<GridImageTextItem> projects;

    // 页面间跳转需使用的参数（今日盈利详细页面）
    Bundle todayBundle;

    public static boolean autoScrollBanner = true;

    /**
     * The tab supplies only a content view; the header, footer and empty-view hooks all return
     * null.
     */
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_home_mine, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a logged-in user gets the overview; otherwise mineLinearLayout's visibility is left
        // as it is.
        if (isLoggedIn()) {
            changeToMineOverview();
        }
        // Runs whether or not the user is logged in, so the scroll behaviour is set up once for
        // every instance.
        disableAutoScrollToBottom();
    }

    /**
     * When the fragment first appears while logged in, this runs twice: once from
     * onActivityCreated and once from onResume. Each run builds a new grid adapter.
     */
    private void changeToMineOverview() {
        mineLinearLayout.setVisibility(View.VISIBLE);
        initGridView();
        updateAccountInfo();
        ((HomeTabFragment)getParentFragment()).onBringToFront();
        // The header fill is deferred through postOnResumed rather than done directly, because
        // onResume reaches this point before super.onResume() has run.
        postOnResumed(new Runnable() {
            @Override
            public void run() {
                updateView();
            }
        });
    }

    @SuppressWarnings("unused")
    @Click
    public void btnRegister() {
        // Every click handler in this class acts only when ClickUtil.onClick() returns true, a
        // gate shared by all of them.
        if (ClickUtil.onClick()) {
            PelviriaAppStatisticsCollector.getInstance().notifyEvent("register_click", "register_click_inc");
            startFragment(RegisterByPhoneFragment.class, null, 0);
        }
    }

    @SuppressWarnings("unused")
    @Click
    public void btnForgotPassword() {
        if (ClickUtil.onClick()) {
            startFragment(RetrievePasswordFragment.class, null, 0);
            PelviriaAppStatisticsCollector.getInstance().notifyEvent("forgot_password", "forgot_password_inc");
        }
    }

    /**
     * Builds the four grid cells from parallel arrays indexed 0 to 3. The loop bound is fixed at
     * 4, so every array must keep four entries in the same order. For example, index 2 yields the
     * my_invest label, url "assets", red-point key "mine_invest" and the investment icon.
     */
    public List<GridImageTextItem> generateData() {
        List<GridImageTextItem> list = new ArrayList<>();
        String[] strNameArray = {getString(R.string.recharge), getString(R.string.withdraw),
                getString(R.string.my_invest), getString(R.string.my_coupons)};
        String[] strDescArray = {"", "", "", ""};
        // Only the invest and coupon cells carry red-point keys; the recharge and withdraw cells
        // get empty keys.
        String[] strRedPointKeyArray = {"", "", "mine_invest", "mine_hongbao"};
        // These url strings are exactly what the adapter's click listener matches on: "recharge",
        // "withdraw", "assets" and "coupon".
        String[] strUrl = {"recharge", "withdraw", "assets", "coupon"};
        int[] resIds = {R.drawable.icon_recharge, R.drawable.icon_withdrawdeposit,
                R.drawable.icon_investment, R.drawable.icon_red_envelope};
        for (int i = 0; i < 4; i++) {
            GridImageTextItem temp = new GridImageTextItem();
            temp.setName(strNameArray[i]);
            temp.setDesc(strDescArray[i]);
            temp.setUrl(strUrl[i]);
            temp.setRedPointKey(strRedPointKeyArray[i]);
            // Status is taken now for the new item and taken again for every item by
            // updateGridView.
            temp.setRedPointStatus();
            temp.setDrawable(getResources().getDrawable(resIds[i]));
            list.add(temp);
        }
        return list;
    }

    /**
     * Replaces both the list and the adapter on each call, so any earlier items are dropped rather
     * than refreshed.
     */
    public void initGridView() {
        projects = generateData();
        projectAdapter = new GridMineItemAdapter(getApplicationContext(), projects);
        gridViewMine.setAdapter(projectAdapter);
    }

    /**
     * Recomputes each existing item's red-dot status in place, then redraws the grid. If
     * onBringToFront fires before initGridView has ever run, for example while logged out, nothing
     * happens.
     */
    public void updateGridView() {
        if (projects != null && projectAdapter != null) {
            Iterator<GridImageTextItem> iter = projects.iterator();
            while (iter.hasNext()) {
                GridImageTextItem item = iter.next();
                item.setRedPointStatus();
            }
            projectAdapter.notifyDataSetChanged();
        } else {
            return;
        }
    }

    @Override
    public void onBringToFront() {
        // The "mine_invest_yesx" dot is shown only when the user is logged in, balance interest is
        // not open, and the stored is_clicked flag is false. For example, logged in, not open and
        // never clicked gives true; every other case writes false. MyInvestmentHomeFragment reads
        // this same key for its balance-interest row.
        boolean showYESXred = false;
        if (isLoggedIn()) {
            if (!isOpenBalanceInterest() && !SettingsUtil.getRedPointContrl("is_clicked_mine_invest_yesx")) {
                showYESXred = true;
            }
        }
        RedPointContrller.getInstance().setIsRed("mine_invest_yesx", showYESXred);
        updateGridView();
    }

    private void updateView() {
        // A null user still goes through the display method, which then shows empty text and zero
        // amounts.
        User account = getUser();
        updateAccountOverviewDisplay(account);
    }

    @SuppressWarnings("unused")
    @Click
    public void layoutSecurity() {
        if (ClickUtil.onClick()) {
            startFragment(AccountSecurityHomeFragment.class, null, 0);
            PelviriaAppStatisticsCollector.getInstance().notifyEvent("mine_account_security", "mine_account_security_inc");
        }
    }
    @SuppressWarnings("unused")
    @Click
    public void layoutAvailableBalance() {
        if (ClickUtil.onClick()) {
            startFragment(AccountTransactionFragment_.class, null, 0);
            PelviriaAppStatisticsCollector.getInstance().notifyEvent("mine_account_available_balance", "mine_account_available_balance_inc");
        }
    }

    @SuppressWarnings("unused")
    @Click
    public void layoutAssets() {
        if (ClickUtil.onClick()) {
            startFragment(AccountAssetsStatisticsFragment_.class, null, 0);
            PelviriaAppStatisticsCollector.getInstance().notifyEvent("mine_account_assets_statics", "mine_account_assets_statics_inc");
        }
    }

    @SuppressWarnings("unused")
    @Click
    void layoutIncome() {
        if (ClickUtil.onClick()) {
            startFragment(IncomeRecordFragment_.class, null, 0);
            PelviriaAppStatisticsCollector.getInstance().notifyEvent("mine_account_income", "mine_account_income_inc");
        }
    }

    @SuppressWarnings("unused")
    @Click
    public void securityYangguanLayout() {
        if (ClickUtil.onClick()) {
            // The web config arrives through a callback. The sign page opens only when both the
            // config and its getSunshineInsurance entry are non-null; otherwise the click shows
            // nothing.
            GlobalConfigUtil.getWebConfig(new AbsDataCallback<WebConfig>() {
                @Override
                public void onDataAvailable(WebConfig data) {
                    if (data != null) {
                        if (data.getSunshineInsurance() != null) {
                            openWebPage(data.getSunshineInsurance().getTitle(),
                                    data.getSunshineInsurance().getSignUrl());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Runs before super.onResume() on every resume, so returning from a pushed page rebuilds
        // the grid and re-reads the account.
        if (isLoggedIn()) {
            changeToMineOverview();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onAccountLogin(User account) {
        super.onAccountLogin(account);
        // Login triggers the same refreshAccountInfo(true) call as pull-to-refresh.
        refreshAccountInfo(true);
    }

    @Override
    protected void onAccountUpdate(User account) {
        super.onAccountUpdate(account);
        // The header is redrawn directly from the user passed in, not from getUser().
        updateAccountOverviewDisplay(account);
    }

    @Override
    protected void onAccountLogout() {
        // Nothing here resets the header; it keeps its last values until
        // updateAccountOverviewDisplay runs again.
        super.onAccountLogout();
    }

    /**
     * 启用下拉刷新
     */
    protected boolean enablePullGesture() {
        return true;
    }

    /**
     * 刷新
     */
    @Override
    protected void onRefresh() {
        // Pulling while logged out does nothing, matching isRefreshEnabled, which already disables
        // the gesture in that state.
        if (isLoggedIn()) {
            refreshAccountInfo(true);
        }
    }

    /**
     * Starts every value at empty or 0.0 and overwrites only what is present, null-checking each
     * step of account, finance, profit or assets, then cashAssets. For example, a user with
     * finance but no profit shows both profit figures as formatted 0.0, while balance and total
     * still come from assets. todayBundle is set only when a profit exists and is never cleared
     * here, so it keeps the last profit seen.
     */
    public void updateAccountOverviewDisplay(User account) {
        String name = "";
        String mobile = "";

        double earnings = 0.0D, availableBalance = 0.0D, totalAmount = 0.0D, todayNetProfit = 0.0D;
        if (account != null) {
            name = account.getNickName();
            mobile = account.getPhone();
            if (account.getFinance() != null) {
                Finance finance = account.getFinance();
                Finance.Profit netProfit = finance.getProfit();
                if (netProfit != null) {
                    earnings = netProfit.getTotal();
                    todayNetProfit = netProfit.getToday();
                    todayBundle = TodayProfileDetailFragment_.prepareArgs(netProfit.toBytes());
                }
                if (finance.getAssets() != null) {
                    totalAmount = finance.getAssets().getTotal();
                    if (finance.getAssets().getCashAssets() != null) {
                        availableBalance = finance.getAssets().getCashAssets().getCash();
                    }
                }
            }
        }

        textViewName.setText(name);
        // A null phone is shown as empty text rather than passed to setText.
        if (mobile != null) {
            textViewMobile.setText(mobile);
        } else {
            textViewMobile.setText("");
        }
        textViewTotalEarnings.setText(formatMoney(earnings));
        textViewTodayNetProfit.setText(formatMoney(todayNetProfit));
        // Only the balance is placed into a formatted string resource; the other amounts show the
        // bare formatMoney output.
        textViewAvailableBalance.setText(getString(R.string.available_balance_yuan_with_x,
                formatMoney(availableBalance)));
        textViewTotalAmount.setText(formatMoney(totalAmount));
    }

    /**
     * 未登录时禁用下拉刷新
     */
    @Override
    protected boolean isRefreshEnabled() {
        if (!isLoggedIn()) {
            return false;
        }
        return super.isRefreshEnabled();
    }

    /**
     * 下拉冲突的视图
     */
    protected View getConflictViewOnPullingDown() {
        return scrollView;
    }

    /**
     * Both page ids do the same thing. The security home page is opened first, then the notice
     * list is launched on top of it.
     */
    public void setPage(int pageId) {
        switch (pageId) {
            case 4896:
            case 4897: {
                Bundle bundle = new Bundle();
                bundle.putInt("targetPageId", pageId);
                startActivity(AccountSecurityHomeFragment.class);
                startFragment(NoticeListFragment.class, null, 0);
                break;
            }
        }
    }

    /**
     * Binds GridImageTextItem cells to view_item_grid_mine and reuses each cell view through a
     * ViewHolder kept in its tag. The list is the same object as MineFragment.projects, so
     * updateGridView's in-place changes appear after notifyDataSetChanged. Item ids are simply
     * positions.
     */
    public class GridMineItemAdapter extends BaseAdapter {
        private List<GridImageTextItem> list;
        private LayoutInflater layoutInflater;

        public GridMineItemAdapter(Context context, List<GridImageTextItem> list) {
            this.list = list;
            layoutInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (layoutInflater != null) {
                ViewHolder holder;

                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.view_item_grid_mine, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // The item is final so the listener below keeps the cell it was bound for. The
                // listener is replaced on every bind, so a recycled view never fires for its old
                // position.
                final GridImageTextItem data = (GridImageTextItem) getItem(position);
                // 绑定数据
                parseData(data, holder);
                // 添加数据点击处理
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // Dispatches on the url set by generateData; an unknown url matches no
                        // branch and does nothing. Recharge and withdraw are handed to the parent
                        // only when it is a HomeTabFragment, but their statistics event is sent
                        // either way.
                        String url = data.getUrl();
                        if (url.equals("recharge")) {
                            if (MineFragment.this.getParentFragment() instanceof HomeTabFragment) {
                                HomeTabFragment fragment = (HomeTabFragment) MineFragment.this.getParentFragment();
                                fragment.recharge();
                            }
                            PelviriaAppStatisticsCollector.getInstance().notifyEvent("mine_recharge",
                                    "mine_recharge_inc");
                        } else if (url.equals("withdraw")) {
                            if (MineFragment.this.getParentFragment() instanceof HomeTabFragment) {
                                HomeTabFragment fragment = (HomeTabFragment) MineFragment.this.getParentFragment();
                                fragment.openWithdraw();
                            }
                            PelviriaAppStatisticsCollector.getInstance().notifyEvent("mine_withdraw",
                                    "mine_withdraw_inc");
                        } else if (url.equals("assets")) {
                            MineFragment.this.startFragment(MyInvestmentHomeFragment_.class, null, 0);
                            PelviriaAppStatisticsCollector.getInstance().notifyEvent("mine_assets",
                                    "mine_assets_inc");
                        } else if (url.equals("coupon")) {
                            MineFragment.this.startFragment(CouponFragment.class, null, 0);
                            // Opening coupons clears the "mine_hongbao" point, the coupon cell's
                            // key. The cell's dot changes when updateGridView next re-reads the
                            // statuses.
                            RedPointContrller.getInstance().setIsRed("mine_hongbao", false);
                            PelviriaAppStatisticsCollector.getInstance().notifyEvent("mine_coupon",
                                    "mine_coupon_inc");
                        }
                    }
                });
            }
            return convertView;
        }

        public void parseData(final GridImageTextItem data, ViewHolder viewHolder) {
            // A null item leaves a recycled view showing whatever it displayed last.
            if (data != null) {
                // 是否为红点
                viewHolder.imageViewRedDot.setVisibility(data.isShowRedDot() ? View.VISIBLE : View.GONE);
                // 名称
                viewHolder.textViewName.setText(data.getName());
                // 指示器
                viewHolder.imageViewIndicator.setImageDrawable(data.getDrawable());
            }
        }

        /**
         * Looks up the three child views once per inflated cell, so rebinding a recycled cell
         * skips findViewById.
         */
        public class ViewHolder {
            // 指示器
            public ImageView imageViewIndicator;
            // 红点
            public ImageView imageViewRedDot;
            // 名称
            public TextView textViewName;

            ViewHolder(View convertView) {
                imageViewIndicator = (ImageView) convertView.findViewById(R.id.imageViewIndicator);
                imageViewRedDot = (ImageView) convertView.findViewById(R.id.imageViewRedDot);
                textViewName = (TextView) convertView.findViewById(R.id.textViewName);
            }
        }
    }

    @SuppressWarnings("unused")
    @Click(R.id.layoutTodayProfile)
    public void showTodayProfile() {
        if (ClickUtil.onClick()) {
            // todayBundle is null until a profit has reached updateAccountOverviewDisplay, and
            // until then the click does nothing.
            if (todayBundle != null) {
                startFragment(TodayProfileDetailFragment_.class, todayBundle, 0);
                PelviriaAppStatisticsCollector.getInstance().notifyEvent("today_profile_click",
                        "today_profile_click_inc");
            }
        }
    }

    /**
     * Makes the ScrollView focusable and lets it take focus before its children, so a focusable
     * child is not scrolled into view on its own. The touch listener hands focus back to the
     * scroll view on each touch and returns false, so scrolling and child clicks still happen.
     */
    private void disableAutoScrollToBottom() {
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                v.requestFocusFromTouch();
                return false;
            }
        });
    }
}

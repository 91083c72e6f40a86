/*
 * Builds the wealth-management tab: a banner carousel filtered by login state and time window, a
 * list of project rows (three when logged in, two otherwise), a three-tile info grid, and a
 * discovery link. onActivityCreated wires the banner click handler, fills both adapters from
 * config callbacks, then loads banners, and setUserVisibleHint rebuilds the rows and banners when
 * the row count meets its login-based test. A broadcast receiver is registered in onResume and
 * unregistered in onPause, and while registered it starts or stops banner auto-scroll as the tab's
 * visibility changes. Row clicks and setPage both choose between a product's home screen and its
 * not-invested screen using login state and holdings.
 */
package com.pelviria.android.v3.fragment.licai;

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
import cn.melsanor.android.view.Util;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.redpoint.RedPointContrller;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.view.BannerView;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.common.GridImageTextItem;
import com.pelviria.android.v3.fragment.home.HomeTabBroadcastReceiver;
import com.pelviria.android.v3.fragment.licai.dcb.DCBProjectHomeFragment_;
import com.pelviria.android.v3.fragment.licai.dcb.DCBProjectNotInvestFragment_;
import com.pelviria.android.v3.fragment.licai.wyb.WYBProjectHomeFragment_;
import com.pelviria.android.v3.fragment.licai.wyb.WYBProjectNotInvestFragment_;
import com.pelviria.android.v3.fragment.other.OtherProjectHomeFragment;
import com.pelviria.android.view.PelviriaGridView;
import com.pelviria.android.view.listview.PelviriaListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class LiCaiFragment extends PelviriaFragment {

    @ViewById
    BannerView bannerView;

    @ViewById
    ScrollView scrollView;

    @ViewById(R.id.gridViewInfo)
    PelviriaGridView gridViewInfo;

    @ViewById(R.id.discoveryLinearLayout)
    LinearLayout discoveryLinearLayout;

    @ViewById(R.id.listViewProject)
    PelviriaListView listViewProject;

    public static boolean autoScrollBanner = true;

    private List<GridImageTextItem> projects;

    private ProjectItemAdapter projectAdapter;

    /**
     * Description slots indexed like the project rows: 0 for wyb, 1 for dcb, 2 for other. Being a
     * field, the array keeps its values between rebuilds, so each rebuild reads whatever the
     * config callback last wrote.
     */
    String [] strProjectDescArray = {"","",""};

    /**
     * Tab-visibility listener; it only affects the banner, and it only receives events between
     * onResume and onPause.
     */
    private HomeTabBroadcastReceiver homeTabBroadcastReceiver = new HomeTabBroadcastReceiver() {
        @Override
        public void onProjectTypeChanged(int pageId){
            // 没有内部page
        }

        @Override
        public void onVisibilityChanged(boolean isVisibleToUser) {
            // Auto-scroll needs at least two banners; with zero or one, any pending scroll is
            // cancelled so a single banner stays still.
            if (isVisibleToUser && bannerView.getBannerCount() > 1) {
                bannerView.scheduleAutoScroll();
            } else {
                bannerView.cancelAutoScroll();
            }
        }
    };


    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_home_licai, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 10 dp is converted to pixels against the current display density before it is used as
        // the indicator margin.
        bannerView.setIndicatorBottomMargin(Util.dpToPx(getResources(), 10f));

        bannerView.setOnBannerItemClickListener(new BannerView.OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(int position, final BannerConfig data) {

                // ClickUtil.onClick() gates the handler; when it returns false the click is
                // dropped before any page opens or any event is counted.
                if (!ClickUtil.onClick()) return;
                if (data != null) {
                    String url = data.getSignUrl();
                    String title = data.getTitle();
                    // The banner's title and sign URL go straight to openWebPage, and a statistics
                    // event follows only when the banner data is non-null.
                    openWebPage(title,url);

                    PelviriaAppStatisticsCollector.getInstance().notifyEvent("wealth_manager_banner_click", "wealth_manager_banner_click_inc");
                }
            }
        });

        // Both lists are built here, after view injection, because the adapters are set on
        // injected views that must already exist.
        initProjectGridView();
        initProjectInfoGridView();

        loadDataFromSrv();

        // Runs last, after the content is filled, so the scroll view takes focus before any child
        // can pull the scroll position.
        disableAutoScrollToBottom();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Logged in with fewer than three rows means the list was built while logged out, so
            // the rows are rebuilt at three and the banners reloaded, because the banner filter
            // also depends on login.
            if (isLoggedIn() && listViewProject != null && listViewProject.getAdapter() != null && listViewProject.getAdapter().getCount() < 3) {
                initProjectGridView();
                loadDataFromSrv();
            }
            else if (!isLoggedIn() && listViewProject != null && listViewProject.getAdapter() != null && listViewProject.getAdapter().getCount() >= 2) {
                initProjectGridView();
                loadDataFromSrv();
            }
        }
    }

    /**
     * 项目数据
     * @return
     */
    public List<GridImageTextItem> generateProjectData() {
        // Returns a new list on each call; callers replace their list and adapter instead of
        // editing them in place.
        List<GridImageTextItem> list = new ArrayList<GridImageTextItem>();

        String[] strNameArray = {getString(R.string.wyb_title), getString(R.string.dcb_title),
                getString(R.string.other_title)};

        // Writes the homepage descriptions into the shared field array; the loop below copies
        // whatever the array holds when it runs, and slots stay unchanged when the title config or
        // its homepage part is missing.
        GlobalConfigUtil.getGlobalConfig(new AbsDataCallback<GlobalConfig>() {
            @Override
            public void onDataAvailable(GlobalConfig data) {

                if (data.getTitleConfig() != null && data.getTitleConfig().getHomePage() != null) {
                    strProjectDescArray[0] = data.getTitleConfig().getHomePage().getCurrentProduct();
                    strProjectDescArray[1] = data.getTitleConfig().getHomePage().getFinancePlan();
                    strProjectDescArray[2] = data.getTitleConfig().getHomePage().getOtherProduct();
                }
            }
        });

        int[] resIds = {R.drawable.icon_wuyoubao, R.drawable.icon_dingcunbao, R.drawable.icon_others};
        // Routing keys: the row click handler matches these prefixes to pick the destination
        // screen.
        String[] strUrlArray = {"wyb", "dcb", "other"};
        // The dcb row has an empty red-dot key, so it is the only row with no named red-point
        // entry.
        String[] strRedPointKeyArray = {"licai_wyb", "", "licai_other"};

        // 如果未登录, 只需显示两个项目
        int maxItems = 3;
        // Logged out, the loop stops at index 2, so the "other" row (index 2) is left out and only
        // wyb and dcb appear.
        if (!isLoggedIn()) {
            maxItems = 2;
        }
        for (int i = 0; i < maxItems; i++) {
            GridImageTextItem temp = new GridImageTextItem();
            temp.setName(strNameArray[i]);
            temp.setDesc(strProjectDescArray[i]);
            temp.setUrl(strUrlArray[i]);

            // Indexes 0 and 1 (wyb, dcb) get status text "TM"; the "other" row at index 2 gets an
            // empty status.
            if (i < 2) {
                temp.setStatus("TM");
            }
            else {
                temp.setStatus("");
            }

            temp.setDrawable(getResources().getDrawable(resIds[i]));
            temp.setRedPointKey(strRedPointKeyArray[i]);
            // The red-dot state is taken from the key just set, so setRedPointKey must come before
            // this call.
            temp.setRedPointStatus();

            list.add(temp);
        }

        return list;
    }

    /**
     * 项目信息
     * @return
     */
    public List<GridImageTextItem> generateProjectInfoData() {
        List<GridImageTextItem> list = new ArrayList<GridImageTextItem>();

        final String[] strDescArray ;
        final String[] strNameArray;
        final String[] urls;

        // Three slots, one per advantage tile; a slot stays null when the matching advantage block
        // is absent from the web config.
        strDescArray = new String[3];
        strNameArray = new String[3];
        urls = new String[3];

        // Each advantage fills the same index in all three arrays, so name, subtitle and URL for a
        // tile always come from one source.
        GlobalConfigUtil.getWebConfig(new AbsDataCallback<WebConfig>() {
            @Override
            public void onDataAvailable(WebConfig data) {
                if (data != null) {
                    if (data.getAdvantage1() != null) {
                        strDescArray[0] = data.getAdvantage1().getSubtitle();
                        urls[0] = data.getAdvantage1().getSignUrl();
                        strNameArray[0] = data.getAdvantage1().getTitle();
                    }

                    if (data.getAdvantage2() != null) {
                        strDescArray[1] = data.getAdvantage2().getSubtitle();
                        urls[1] = data.getAdvantage2().getSignUrl();
                        strNameArray[1] = data.getAdvantage2().getTitle();
                    }

                    if (data.getAdvantage3() != null) {
                        strDescArray[2] = data.getAdvantage3().getSubtitle();
                        urls[2] = data.getAdvantage3().getSignUrl();
                        strNameArray[2] = data.getAdvantage3().getTitle();
                    }
                }
            }
        });

        int[] resIds = {R.drawable.icon_raise, R.drawable.icon_reward, R.drawable.icon_safe};

        // Items copy the array entries as they stand when the loop runs; the drawables are fixed
        // per index and are set whatever the config holds.
        for (int i = 0; i < 3; i++) {
            GridImageTextItem temp = new GridImageTextItem();
            temp.setName(strNameArray[i]);
            temp.setDesc(strDescArray[i]);
            temp.setUrl(urls[i]);

            temp.setDrawable(getResources().getDrawable(resIds[i]));
            list.add(temp);
        }

        return list;
    }

    private void initProjectGridView() {
        // Replaces both the list and its adapter, so updateProjectGridView afterwards works on the
        // new list.
        projects = generateProjectData();

        projectAdapter = new ProjectItemAdapter(getApplicationContext(), projects);
        listViewProject.setAdapter(projectAdapter);
    }

    private void updateProjectGridView() {
        // Does nothing before initProjectGridView has run at least once.
        if (projects == null || projectAdapter == null) {
            return;
        }

        Iterator<GridImageTextItem> iter = projects.iterator();
        while (iter.hasNext()) {
            GridImageTextItem item = iter.next();
            // Only the red-dot flags are refreshed; names, descriptions and row count stay as
            // built, so a change in login state needs initProjectGridView instead.
            item.setRedPointStatus();
        }

        // Makes the list view rebind its rows so the refreshed dot visibility is drawn.
        projectAdapter.notifyDataSetChanged();
    }

    private void initProjectInfoGridView() {
        List<GridImageTextItem> projectInfo = generateProjectInfoData();

        GridInfoItemAdapter infoAdatper = new GridInfoItemAdapter(getApplicationContext(), projectInfo);
        gridViewInfo.setDrawHaflLine(true);
        gridViewInfo.setAdapter(infoAdatper);
    }

    private void loadDataFromSrv() {
        GlobalConfigUtil.getBanners(new AbsDataCallback<BannerConfig[]>() {
            @Override
            public void onDataAvailable(BannerConfig[] data) {
                /*更新banner的数据*/

                List<BannerConfig> list = new ArrayList<BannerConfig>();

                // A null array leaves the list empty, which then hides the indicator and stops
                // auto-scroll below.
                if (data != null) {
                    if (isLoggedIn()) {
                        for(int i = 0; i < data.length; i++) {
                            // Logged in, banners tagged "logout" are dropped; untagged ones and
                            // any other tag stay.
                            if (null != data[i]
                                    && (data[i].getLogin() == null || !data[i].getLogin().equals("logout"))) {

                                // 没有设置开始时间, 展示banner
                                // 或者开始时间小于系统时间, 展示banner
                                // 没有设置结束时间, 展示banner
                                // 或者结束时间大于系统时间, 展示banner
                                boolean isShow = (data[i].getStart() == null || data[i].getStart() == 0
                                        || PelviriaTimeUtil.currentTimeMillis() > data[i].getStart())
                                        && (data[i].getEnd() == null || data[i].getEnd() == 0
                                        || PelviriaTimeUtil.currentTimeMillis() < data[i].getEnd());
                                // Both bounds are open and null or zero disables one: start 1000,
                                // end 5000, now 3000 shows; now 6000 hides; start 0, end 5000, now
                                // 100 shows.
                                if (isShow) {
                                    list.add(data[i]);
                                }
                            }
                        }
                    }
                    else {
                        for(int i = 0; i < data.length; i++) {
                            // Logged out, the check mirrors the branch above: banners tagged
                            // "login" are dropped and the same time window applies.
                            if (null != data[i]
                                    && (data[i].getLogin() == null || !data[i].getLogin().equals("login"))) {
                                // 没有设置开始时间, 展示banner
                                // 或者开始时间小于系统时间, 展示banner
                                // 没有设置结束时间, 展示banner
                                // 或者结束时间大于系统时间, 展示banner
                                boolean isShow = (data[i].getStart() == null || data[i].getStart() == 0
                                        || PelviriaTimeUtil.currentTimeMillis() > data[i].getStart())
                                        && (data[i].getEnd() == null || data[i].getEnd() == 0
                                        || PelviriaTimeUtil.currentTimeMillis() < data[i].getEnd());
                                if (isShow) {
                                    list.add(data[i]);
                                }
                            }
                        }
                    }
                }

                // The filtered list is set before auto-scroll is decided, so the scroll decision
                // uses the same count the view now holds.
                bannerView.setBanners(list);
                if (list.size() > 1) {
                    bannerView.scheduleAutoScroll();
                } else {
                    // With one or no banner the page indicator is hidden along with stopping the
                    // scroll.
                    bannerView.setIndicatorInvisible();
                    bannerView.cancelAutoScroll();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so visibility events reach the banner only while the
        // fragment is resumed.
        homeTabBroadcastReceiver.register(getApplicationContext());
    }

    @Override
    public void onBringToFront() {
        // Returns from another screen refresh only the red dots, not the rows themselves.
        updateProjectGridView();
    }

    @Override
    public void onPause() {
        super.onPause();
        homeTabBroadcastReceiver.unregister(getApplicationContext());
    }

    @Click
    public void discoveryLinearLayout () {
        // Same click gate as the banner handler, applied before opening the discovery page.
        if (!ClickUtil.onClick()) return;

        toDiscoverPage();
    }

    private void toDiscoverPage() {

        GlobalConfigUtil.getGlobalConfig(new AbsDataCallback<GlobalConfig>() {
            @Override
            public void onDataAvailable(GlobalConfig data) {

                // Any missing level of the config chain ends the call without opening a page.
                if (data == null || data.getWebConfig()==null || data.getWebConfig().getDiscoveryPelviria() == null) {
                    return;
                }
                WebConfig webConfig = data.getWebConfig();
                openWebPage(webConfig.getDiscoveryPelviria().getTitle(), webConfig.getDiscoveryPelviria().getSignUrl());
            }
        });
    }

    /**
     * Project row adapter; it shows the list it was constructed with and sends taps on a row to
     * the screen for that product.
     */
    public class ProjectItemAdapter extends BaseAdapter {

        private List<GridImageTextItem> list;
        private LayoutInflater layoutInflater;

        public ProjectItemAdapter(Context context, List<GridImageTextItem> list) {
            this.list = list;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With no inflater the view passed in is returned unchanged, which can be null when
            // nothing is recycled.
            if (layoutInflater != null) {
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.view_item_grid_project, parent, false);
                    // The holder is stored as the tag so recycled views skip the findViewById
                    // lookups.
                    convertView.setTag(new ViewHolder(convertView));
                }

                ViewHolder holder = (ViewHolder) convertView.getTag();

                final GridImageTextItem data = (GridImageTextItem) getItem(position);
                parseData(data, holder);

                // A new listener is attached on every bind because a recycled view would otherwise
                // keep the previous row's item.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        if (data != null && data.getUrl() != null) {
                            String url = data.getUrl();
                            // Prefix matching on the keys set in generateProjectData: "wyb", "dcb"
                            // or "other".
                            if (url.startsWith("wyb")) {
                                // 清除红点
                                RedPointContrller.getInstance().setIsRed("licai_wyb", false);

                                // Both login and holdings are required for the home screen; either
                                // one missing opens the not-invested screen and counts the
                                // matching event.
                                if (isLoggedIn() && hasCurrentProduct()) {
                                    startFragment(WYBProjectHomeFragment_.class, null, 0);
                                    PelviriaAppStatisticsCollector.getInstance().notifyEvent("wealth_manager_wyb_invest_click", "wealth_manager_wyb_invest_click_inc");
                                }
                                else {
                                    startFragment(WYBProjectNotInvestFragment_.class, null, 0);
                                    notifyWYBNoLoginOrNoInvest();
                                }
                            } else if (url.startsWith("dcb")) {
                                // Same split as wyb, but holdings are tested with isFinancePlan();
                                // the dcb path clears no red dot.
                                if (isLoggedIn() && isFinancePlan()) {
                                    startFragment(DCBProjectHomeFragment_.class, null, 0);
                                    PelviriaAppStatisticsCollector.getInstance().notifyEvent("wealth_manager_dcb_invest_click", "wealth_manager_dcb_invest_click_inc");
                                }
                                else {
                                    startFragment(DCBProjectNotInvestFragment_.class, null, 0);
                                    notifyDCBNoLoginOrNoInvest();
                                }
                            } else if (url.startsWith("other")) {
                                // 统计事件
                                PelviriaAppStatisticsCollector.getInstance().notifyEvent("wealth_manager_other_click", "wealth_manager_other_click_inc");
                                startFragment(OtherProjectHomeFragment.class, null, 0);
                            }
                        }
                    }
                });
            }
            return convertView;
        }

        /**
         * Records which reason sent the user to the wyb not-invested screen: no holdings while
         * logged in, or not logged in at all.
         */
        private void notifyWYBNoLoginOrNoInvest() {
            // 统计事件
            if (isLoggedIn()) {
                PelviriaAppStatisticsCollector.getInstance().notifyEvent("wealth_manager_wyb_no_invest_click", "wealth_manager_wyb_no_invest_click_inc");
            }
            else {
                PelviriaAppStatisticsCollector.getInstance().notifyEvent("wealth_manager_wyb_no_login_click", "wealth_manager_wyb_no_login_click_inc");
            }
        }

        /**
         * Same reason split as the wyb helper, for the dcb not-invested screen.
         */
        private void notifyDCBNoLoginOrNoInvest() {
            // 统计事件
            if (isLoggedIn()) {
                PelviriaAppStatisticsCollector.getInstance().notifyEvent("wealth_manager_dcb_no_invest_click", "wealth_manager_dcb_no_invest_click_inc");
            }
            else {
                PelviriaAppStatisticsCollector.getInstance().notifyEvent("wealth_manager_dcb_no_login_click", "wealth_manager_dcb_no_login_click_inc");
            }
        }

        public void parseData(GridImageTextItem data, ViewHolder viewHolder) {
            if (data != null) {
                // The dot uses GONE, not INVISIBLE, so a row with no dot takes no space for it.
                viewHolder.imageViewRedDot.setVisibility(data.isShowRedDot()?View.VISIBLE:View.GONE);

                viewHolder.textViewName.setText(data.getName());
                viewHolder.textViewInfo.setText(data.getDesc());
                viewHolder.textViewStatus.setText(data.getStatus());
                viewHolder.imageViewIndicator.setImageDrawable(data.getDrawable());
            }
        }

        /**
         * Field caches for one recycled row view, filled once when the row is inflated.
         */
        public class ViewHolder {
            public ImageView imageViewIndicator;
            public ImageView imageViewRedDot;
            public TextView textViewName;
            public TextView textViewStatus;
            public TextView textViewInfo;

            ViewHolder(View convertView) {
                imageViewIndicator = (ImageView) convertView.findViewById(R.id.imageViewIndicator);
                imageViewRedDot = (ImageView) convertView.findViewById(R.id.imageViewRedDot);
                textViewName = (TextView) convertView.findViewById(R.id.textViewName);
                textViewStatus = (TextView) convertView.findViewById(R.id.textViewStatus);
                textViewInfo = (TextView) convertView.findViewById(R.id.textViewInfo);
            }
        }
    }

    /**
     * Info tile adapter for the grid; each tap opens a web page built from the tapped tile's data.
     */
    public class GridInfoItemAdapter extends BaseAdapter {

        private List<GridImageTextItem> list;
        private LayoutInflater layoutInflater;

        public GridInfoItemAdapter(Context context, List<GridImageTextItem> list) {
            this.list = list;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (layoutInflater != null) {
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.view_item_grid_licai_info, parent, false);
                    convertView.setTag(new ViewHolder(convertView));
                }

                ViewHolder holder = (ViewHolder) convertView.getTag();

                final GridImageTextItem data = (GridImageTextItem) getItem(position);
                parseData(data, holder);

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // The page title is the tile's name while the tile itself shows the
                        // description, so the two texts can differ.
                        openWebPage(data.getName(), data.getUrl());
                    }
                });
            }
            return convertView;
        }

        public void parseData(GridImageTextItem data, ViewHolder viewHolder) {
            if (data != null) {
                // The description, not the name, is the text shown on the tile.
                viewHolder.textViewName.setText(data.getDesc());
                viewHolder.imageViewIndicator.setImageDrawable(data.getDrawable());
            }
        }

        public class ViewHolder {
            public ImageView imageViewIndicator;
            public TextView textViewName;

            ViewHolder(View convertView) {
                imageViewIndicator = (ImageView) convertView.findViewById(R.id.imageViewIndicator);
                textViewName = (TextView) convertView.findViewById(R.id.textViewName);
            }
        }
    }

    /**
     * 打开指定的项目页面
     * @param pageId
     */
    public void setPage(int pageId) {
        // Routes like a row tap but clears no red dot and counts no statistics events; any id not
        // listed here does nothing.
        switch (pageId) {
            case R.id.index_page_of_wyb:
                if (isLoggedIn() && hasCurrentProduct()) {
                    startFragment(WYBProjectHomeFragment_.class, null, 0);
                }
                else {
                    startFragment(WYBProjectNotInvestFragment_.class, null, 0);
                }
                break;
            case R.id.index_page_of_dcb:
                if (isLoggedIn() && isFinancePlan()) {
                    startFragment(DCBProjectHomeFragment_.class, null, 0);
                }
                else {
                    startFragment(DCBProjectNotInvestFragment_.class, null, 0);
                }
                break;
            case R.id.index_page_of_other:
                startFragment(OtherProjectHomeFragment.class, null, 0);
                break;
        }
    }

    private void disableAutoScrollToBottom() {
        // Letting the scroll view take focus before its children keeps a focusable child from
        // scrolling the page to itself when content loads.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                // Each touch moves focus back to the scroll view; returning false leaves the touch
                // to normal scrolling.
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

}

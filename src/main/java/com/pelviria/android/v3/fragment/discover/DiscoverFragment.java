/*
 * Shows the discover tab, which is a header banner above a grid of entries that open native pages
 * or web pages. refresh() builds the grid from three built-in entries when the stored refresh time
 * is 0. Otherwise it uses a DiscoverConfig parsed from a private file. If more than an hour has
 * passed since that time, it fetches a new config, then saves it and rebuilds the view once the
 * fragment is resumed. generateData turns a config into GridImageTextItems, filtered by time
 * window and registered with RedPointContrller, and GridDiscoverItemAdapter binds them and routes
 * taps. The global config callback supplies urlDisover, which is used for the second built-in
 * entry.
 */
package com.pelviria.android.v3.fragment.discover;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.core.image.BitmapManager;
import cn.melsanor.android.core.image.impl.OnDecodeAbsListBitmapListener;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.control.redpoint.RedPointContrller;
import com.pelviria.android.control.settings.SettingsUtil;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.discover.ConfigDiscoverRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.common.GridImageTextItem;
import com.pelviria.android.v3.fragment.discover.licaijin.LiCaiJinFragment_;
import com.pelviria.android.v3.model.discover.DiscoverConfig;
import com.pelviria.android.view.MatchParentWidthImageView;
import com.pelviria.android.view.PelviriaGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DiscoverFragment extends PelviriaFragment {
    /**
     * Holds the list from the latest generateData call; updateProjectGridView walks it to refresh
     * red-point state.
     */
    private List<GridImageTextItem> projects;
    private GridDiscoverItemAdapter projectAdapter;

    @ViewById
    MatchParentWidthImageView imageViewHeader;

    @ViewById
    ScrollView scrollView;

    /**
     * Holds the config most recently read from disk or received from the server; it stays
     * unchanged when a read fails.
     */
    DiscoverConfig discoverConfig;

    String urlDisover;

    public static boolean autoScrollBanner = true;

    /**
     * Names the private file shared by readDiscoverConfig and saveConfig.
     */
    private static String FILE_DISCOVER_CONFIG_NAME = "e92443f61e651fca";

    /**
     * The header aspect ratio, passed to setImageRatio for both the built-in header and the server
     * banner.
     */
    private final float IMAGE_RATIO = 1.8292683f;

    @ViewById(R.id.gridViewDiscover)
    PelviriaGridView gridViewDiscover;

    /**
     * Indexed in step with the built-in name, description, icon and URL arrays in generateData.
     */
    private String[] strRedPointKeyArray = {
            "discover_tylc",
            "",
            "discover_gfdt",
    };

    /**
     * Binds GridImageTextItems to grid cells and turns a tap into navigation based on the item's
     * URL.
     */
    public class GridDiscoverItemAdapter extends SimpleObjectAdapter<GridImageTextItem> {

        public class ViewHolder {
            public ImageView imageViewIndicator;

            public ImageView imageViewRedDot;

            public TextView textViewName;

            public TextView textViewInfo;

            ViewHolder(View v) {
                imageViewIndicator = (ImageView) v.findViewById(R.id.imageViewIndicator);
                imageViewRedDot = (ImageView) v.findViewById(R.id.imageViewRedDot);
                textViewName = (TextView) v.findViewById(R.id.textViewName);
                textViewInfo = (TextView) v.findViewById(R.id.textViewInfo);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled view, and stores the holder as the tag so
            // later binds skip findViewById.
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_grid_discover, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            final GridImageTextItem data = getItem(position);
            parseData(data, holder);

            // Set on every bind because a recycled cell may now show a different item; the
            // listener captures this position's item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // Clears the item's red point before routing, even when the URL leads nowhere.
                    RedPointContrller.getInstance().setIsRed(data.getRedPointKey(), false);
                    String url = data.getUrl();
                    // "pelviria" links are routed by suffix and "http:" links open a web page; any
                    // other prefix does nothing on tap.
                    if (url == null) {
                        return;
                    }
                    if (url.startsWith("pelviria")){
                            // Routes by suffix: "tylc" opens LiCaiJinFragment_ when logged in,
                            // otherwise it starts login, and the statistics event is sent either
                            // way. "gfdt" opens OfficeTendenceFragment_. Any other suffix does
                            // nothing.
                            if (url.endsWith("tylc")){
                                if (isLoggedIn()) {
                                    startFragment(LiCaiJinFragment_.class, null, 0);
                                } else {
                                    startLogin(false, "");
                                }
                                PelviriaAppStatisticsCollector.getInstance().notifyEvent("discover_licai", "discover_licai_inc");
                            }else if (url.endsWith("gfdt")){
                                startFragment(OfficeTendenceFragment_.class, null, 0);
                                PelviriaAppStatisticsCollector.getInstance().notifyEvent("discover_officail", "discover_officail_inc");
                            }
                    } else if (url.startsWith("http:")){
                        // Signed items require login and open getSignedUrl(); unsigned items open
                        // the raw URL.
                        if (data.isSign()) {
                            if (isLoggedIn()) {
                                openWebNotSigned(data.getName(), data.getSignedUrl(), true);
                            } else {
                                startLogin(false, "");
                            }
                        } else {
                            openWebNotSigned(data.getName(), data.getUrl(), true);
                        }
                    // Only http: links reach this check; the event fires when the item name
                    // contains the page-id string.
                    if (data.getName().contains(getStringSafe(R.string.page_id_woderenwu))) {
                        PelviriaAppStatisticsCollector.getInstance().notifyEvent("discover_woderenwu", "discover_woderenwu_inc");
                    }
                }
                }
            });
            return convertView;
        }

        /**
         * Built-in entries carry a local drawable, while server entries have a null drawable and
         * load their icon from imageUrl. If data is null, the cell keeps whatever its previous
         * bind showed.
         */
        public void parseData(GridImageTextItem data, ViewHolder viewHolder) {
            if (null != data) {
                viewHolder.imageViewRedDot.setVisibility(data.isShowRedDot()?View.VISIBLE: View.GONE);
                viewHolder.textViewName.setText(data.getName());
                viewHolder.textViewInfo.setText(data.getDesc());
                if (data.getDrawable() == null) {
                    getBitmapFromServerAsync(data.getImageUrl(), viewHolder.imageViewIndicator);
                } else {
                    viewHolder.imageViewIndicator.setImageDrawable(data.getDrawable());
                }
            }
        }
    }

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
        return inflater.inflate(R.layout.view_page_home_discover, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // urlDisover is set only when the config, its web config and the discovery entry are all
        // non-null; otherwise it keeps its earlier value.
        GlobalConfigUtil.getGlobalConfig(new AbsDataCallback<GlobalConfig>() {
            @Override
            public void onDataAvailable(final GlobalConfig data) {
                if (data != null && data.getWebConfig() != null && data.getWebConfig().getDiscoveryPelviria() != null) {
                    urlDisover = data.getWebConfig().getDiscoveryPelviria().getUrl();
                }
            }
        });
        // The global config is requested before refresh(), but the second built-in entry gets
        // whatever urlDisover holds when generateData runs.
        refresh();
        disableAutoScrollToBottom();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    /**
     * Example: with a refresh time of 0, the built-in grid is shown, and since now minus 0 exceeds
     * 3,600,000 ms a server load follows. With a config saved 30 minutes ago (1,800,000 ms), the
     * stored config is shown and no request is made. If the file read fails, discoverConfig keeps
     * its prior value, which is null on first use, so the built-in grid appears.
     */
    public void refresh() {
        if (SettingsUtil.getDiscoverConfigRefreshTime() == 0) {
            //上次刷新时间为0,使用默认配置
            initView(null);
        } else {
            //使用上次刷新的配置信息
            readDiscoverConfig();
            initView(discoverConfig);
        }
        if(PelviriaTimeUtil.currentTimeMillis() - SettingsUtil.getDiscoverConfigRefreshTime() > 3600*1000) {
            LoadDataFromSrv();
        }
    }

    /**
     * Recomputes each item's red-point state and redraws. It does nothing until initView has
     * created both the list and the adapter.
     */
    private void updateProjectGridView(){
        if(projects != null && projectAdapter != null) {
            Iterator <GridImageTextItem> iter = projects.iterator();
            while(iter.hasNext()) {
                GridImageTextItem item = iter.next();
                item.setRedPointStatus();
            }
            projectAdapter.notifyDataSetChanged();
        }
        return;
    }

    /**
     * Parses the private file with Jackson; any exception is printed and discoverConfig is left as
     * it was.
     */
    private void readDiscoverConfig() {
        ObjectMapper om = new ObjectMapper();
        try {
            discoverConfig = om.readValue(FileUtil.readFromPrivateFile(CoreUtils.getApplicationContext(), FILE_DISCOVER_CONFIG_NAME), DiscoverConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The refresh time advances only when toBytes() is non-null. A config that fails to serialize
     * keeps the old time, so the next refresh after the hour tries the server again.
     */
    private void saveConfig(DiscoverConfig discoverConfig) {
        byte[] content = discoverConfig.toBytes();
        if (content != null) {
            FileUtil.writeToPrivateFile(CoreUtils.getApplicationContext(), content, FILE_DISCOVER_CONFIG_NAME);
            SettingsUtil.setDiscoverConfigRefreshTime(PelviriaTimeUtil.currentTimeMillis());
        }
    }

    /**
     * Fetches a new config from the server. isActive ties delivery to the fragment being added and
     * not detached. A response with a null config is ignored. Saving and rebuilding go through
     * postOnResumed, so views are only touched while the fragment is resumed.
     */
    private void LoadDataFromSrv() {
        ConfigDiscoverRequest request = new ConfigDiscoverRequest();
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object response) {
                showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                ConfigDiscoverRequest.ConfigDiscoverResponse availableRequestResponse = (ConfigDiscoverRequest.ConfigDiscoverResponse) response;
                if (availableRequestResponse.getDiscoverConfig() != null) {
                    discoverConfig = availableRequestResponse.getDiscoverConfig();
                    RedPointContrller.getInstance().updateDiscoverTree(availableRequestResponse);
                    availableRequestResponse.getExtra();
                    postOnResumed(new Runnable() {
                        @Override
                        public void run() {
                            saveConfig(discoverConfig);
                            initView(discoverConfig);
                        }
                    });
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                showPrompt(errorMsg);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * A null config yields the three built-in entries with local icons. A non-null config yields
     * every item whose time window contains now. In both cases the list is handed to
     * RedPointContrller before it is returned.
     */
    public List<GridImageTextItem> generateData(DiscoverConfig disconConfig){
        List<GridImageTextItem> list = new ArrayList<GridImageTextItem>();
        if (disconConfig == null) {
            String[] strNameArray = {
                    getString(R.string.faxian_tiayan),
                    getString(R.string.faxian_pelviria),
                    getString(R.string.faxian_office_news),
            };
            String[] strDescArray = {
                    getString(R.string.faxian_tiayan_desc),
                    getString(R.string.faxian_pelviria_desc),
                    "",
            };
            int[] nResId = {
                    R.drawable.icon_fxlicai,
                    R.drawable.icon_fxfx,
                    R.drawable.icon_fxnews,
            };


            String[] strUrl = new String[]{
                    "pelviria://home/faxian/tylc",
                    urlDisover,
                    "pelviria://home/faxian/gfdt",
            };

            // The count of 3 matches the length of each parallel array above and of
            // strRedPointKeyArray.
            for (int i = 0; i < 3; i++) {
                GridImageTextItem temp = new GridImageTextItem();
                temp.setName(strNameArray[i]);
                temp.setDesc(strDescArray[i]);
                temp.setUrl(strUrl[i]);
                temp.setDrawable(getResources().getDrawable(nResId[i]));
                temp.setRedPointKey(strRedPointKeyArray[i]);
                temp.setRedPointStatus();
                list.add(temp);
            }
        } else {
            long now = PelviriaTimeUtil.currentTimeMillis();
            int size = disconConfig.getItems().size();
            for (int i = 0; i < size; i++) {
                DiscoverConfig.ConfigItem item = disconConfig.getItems().get(i);
                // Both bounds are exclusive and a null bound is open. With start=1000 and
                // end=2000, now=1500 keeps the item, while now=1000 or now=2000 drops it.
                if ((null == item.getStart() || now > item.getStart()) && (null == item.getEnd() || now < item.getEnd())) {
                    GridImageTextItem temp = new GridImageTextItem();
                    temp.setName(item.getTitle());
                    temp.setDesc(item.getSubtitle());
                    temp.setSign(item.isSign());
                    temp.setUrl(item.getUrl());
                    temp.setDrawable(null);
                    // A server item's name doubles as its red-point key.
                    temp.setRedPointKey(item.getName());
                    temp.setRedPointStatus();
                    temp.setImageUrl(item.getImageUrl());
                    list.add(temp);
                }
            }
        }
        RedPointContrller.getInstance().updateDiscoverTree(list);
        return list;
    }
    /**
     * The adapter is created once and reused, and it is reattached on each call. With a config
     * whose banner is null, the header keeps its previous image, but the ratio is still applied.
     */
    public void initView(DiscoverConfig disconConfig) {

        projects = generateData(disconConfig);
        if (projectAdapter == null) {
            projectAdapter = new GridDiscoverItemAdapter();
        }
        gridViewDiscover.setAdapter(projectAdapter);
        if (projects != null) {
            projectAdapter.setData(projects);
        }
        projectAdapter.notifyDataSetChanged();

        if (disconConfig == null) {
            //默认显示图片
            imageViewHeader.setImageResource(R.drawable.view_fxbg_a);
            imageViewHeader.setImageRatio(IMAGE_RATIO);
        } else {
            //设置banner图片
            if (disconConfig.getBanner() != null) {
                getBitmapFromServerAsync(disconConfig.getBanner().getImage(), imageViewHeader);
            }
            imageViewHeader.setImageRatio(IMAGE_RATIO);
        }
    }

    /**
     * BitmapManager returns a cached bitmap right away when it has one. Otherwise onDecodeSuccess
     * later sets the bitmap on the listener's image view, skipping the update if that view is
     * null. Either path clears the background once an image is shown.
     */
    private void getBitmapFromServerAsync(String urlBanner, ImageView imageView) {

        //缓存处理，同步
        Bitmap bmp = BitmapManager.getInstance(getApplicationContext()).request(urlBanner, null, new OnDecodeAbsListBitmapListener(imageView) {

            @Override
            public void onDecodeSuccess(Bitmap bitmap) {
                ImageView view = ((ImageView) this.getImageView());
                if (null != view) {
                    view.setImageBitmap(bitmap);
                    view.setBackgroundColor(Color.TRANSPARENT);
                }

            }

            @Override
            public void onDecodeProgress(long pos, long total) {
            }

            @Override
            public void onDecodeStop() {
            }

            @Override
            public void onDecodeError() {
                //暂时不用处理
            }
        });
        //如果缓存路径存在，即直接显示
        if (null != bmp) {
            imageView.setImageBitmap(bmp);
            imageView.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    /**
     * Rebuilds from config on each return to front, then updates red points so taps made elsewhere
     * are reflected.
     */
    @Override
    public void onBringToFront() {
        refresh();
        updateProjectGridView();
    }

    @Override
    protected void onAccountLogin(User user) {
        super.onAccountLogin(user);
    }

    @Override
    protected void onAccountLogout() {
        super.onAccountLogout();
    }


    /**
     * Blocking descendant focus stops the grid from taking focus, which would make the ScrollView
     * jump to it. The ScrollView itself takes focus on touch instead. Returning false lets the
     * touch continue to normal scrolling.
     */
    private void disableAutoScrollToBottom() {
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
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

    /**
     * 4624 and 4640 open the same pages as the "tylc" and "gfdt" taps. 4672 opens the fourth grid
     * item's signed URL, or starts login, and only when the adapter holds more than three items.
     */
    public void setPage(int pageId) {
        switch (pageId) {
            case 4624:
                startFragment(LiCaiJinFragment_.class, null, 0);
                break;
            case 4640:
                startFragment(OfficeTendenceFragment_.class, null, 0);
                break;
            case 4672:
                if (projectAdapter.getCount() > 3) {
                    GridImageTextItem item = projectAdapter.getItem(3);
                    if (isLoggedIn()) {
                        openWebNotSigned(item.getName(), item.getSignedUrl(), true);
                    } else {
                        startLogin(false, "");
                    }
                }
                break;
            default:
                break;
        }

    }
}

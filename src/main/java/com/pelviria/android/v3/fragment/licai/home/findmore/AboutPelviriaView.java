/*
 * A home-page section that inflates its own data-binding layout and fills four areas: a
 * three-column advantages grid, a rotating line of transaction dynamics, a three-column data panel
 * and a two-column records grid, plus a day counter split into digits. Setup runs in two steps.
 * setFragment builds the advantages grid and starts the dynamics feed. bindData fills the panels
 * from a ListHomeProductResponse. The adapters and click handlers built in bindData use the stored
 * fragment, so setFragment is expected first. Dynamics playback lives in playbackController, which
 * is created on the first non-empty list and paused or resumed through setMarqueeActive.
 */
package com.pelviria.android.v3.fragment.licai.home.findmore;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.adapter.PositionClickListener;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelviria.R;
import com.pelviria.databinding.HomeItemInvestAboutBinding;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.dynamics.DynamicsManager;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.PlaybackController;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.api.product.ListHomeProductRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.common.CommonItemData;
import com.pelviria.android.v3.fragment.licai.home.AdvantageItems;
import com.pelviria.android.v3.fragment.mine.OfficeTendenceFragment;

import java.util.List;
import java.util.Map;

public class AboutPelviriaView extends LinearLayout {
    static String TAG = "AboutPelviriaView";
    
    private ViewGroup container;
    private PelviriaFragment fragment;

    /**
     * Created by initBinding in every constructor, so it is never null after construction.
     */
    private HomeItemInvestAboutBinding binding;

    /**
     * Data from the last non-null response given to bindData; null until then.
     */
    private ListHomeProductRequest.ListHomeProductResponse.Data data;

    /**
     * Null until a non-empty dynamics list arrives, and set back to null when an empty list hides
     * the switcher.
     */
    PlaybackController playbackController;

    public AboutPelviriaView(Context context) {
        super(context);
        initBinding(context);
    }

    public AboutPelviriaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public AboutPelviriaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context context) {
        // attachToRoot true makes the inflated layout a child of this view. setAboutView exposes
        // this view to the layout's binding expressions.
        binding = HomeItemInvestAboutBinding.inflate(LayoutInflater.from(context),this,true);
        binding.setAboutView(this);
    }

    /**
     * A null fragment is ignored and earlier setup stays in place. Each non-null call builds a new
     * advantages adapter and registers a new dynamics callback.
     */
    public void setFragment(PelviriaFragment fragment) {
        if (null != fragment) {
            this.fragment = fragment;
            initAdvantages();
            initTransactionDynamics();
        }
    }

    /**
     * A null response changes nothing. Otherwise all three panels are rebuilt from the new data.
     */
    public void bindData(ListHomeProductRequest.ListHomeProductResponse response) {
        if (null != response) {
            data = response.getData();
            initDataPanel();
            initRecords();
            bindDate();
        }
    }

    private void initAdvantages() {
        // The list must hold at least three items, because the config callback writes to indexes 0
        // to 2.
        final List<CommonItemData> advantages = AdvantageItems.executeBindings();
        // The adapter below is built at once over the same list objects. When the web config
        // arrives, its three advantages are loaded into those objects in place.
        GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
            @Override
            public void onResult(WebConfig result) {
                if (result != null) {
                    advantages.get(0).loadFromPage(result.getAdvantage1());
                    advantages.get(1).loadFromPage(result.getAdvantage2());
                    advantages.get(2).loadFromPage(result.getAdvantage3());
                }
            }
        });
        RecyclerItemAdapter<AdvantageItems, CommonItemData> adapter = new RecyclerItemAdapter<>(fragment, getContext(), AdvantageItems.class, advantages);
        binding.topRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        binding.topRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PositionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0, 1 and 2 each send their own statistics event. Any other position
                // sends none but still opens its item below.
                switch (position) {
                    case 0:
                        StatisticsCollector.sendEventMap(UiUtils.getString(R.string.home_click_see_transaction_data),(Map) null);
                        break;
                    case 1:
                        StatisticsCollector.sendEventMap(UiUtils.getString(R.string.home_click_see_mechanism_data),(Map) null);
                        break;
                    case 2:
                        StatisticsCollector.sendEventMap(UiUtils.getString(R.string.home_click_see_safety_guarantee),(Map) null);
                        break;
                    default:
                        break;
                }
                fragment.openWebItem(advantages.get(position));
            }
        });
    }

    public void onLearnMoreClick(View sender) {
        // Acts only when ClickUtil.isClickAllowed returns true; otherwise the tap is dropped.
        if (ClickUtil.isClickAllowed()) {
            fragment.startActivityWithExtras(OfficeTendenceFragment.class, OfficeTendenceFragment.newArguments(true));
            AnalyticsEvents.trackTappedEvent("首页_了解有利网更多");
        }
    }

    private void initTransactionDynamics() {
        // Each view the switcher rotates through is a TextView with 14dp text in blue_41508A.
        binding.transactionSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView myText = new TextView(CoreUtils.getContext());
                myText.setTextColor(UiUtils.getColor(R.color.blue_41508A));
                myText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                return myText;
            }
        });
        // The callback is registered before refresh is called, so the load that refresh triggers
        // can reach it.
        DynamicsManager.getInstance().setCallback(new DynamicsManager.DynamicsCallback() {
            @Override
            public void onDynamicsLoaded(List<String> dynamicsList) {
                // For a non-empty list the switcher is shown. The first such list creates and
                // starts a controller, and later lists only replace its items.
                if (null != dynamicsList && dynamicsList.size() != 0) {
                    binding.transactionSwitcher.setVisibility(VISIBLE);
                    if (playbackController == null) {
                        playbackController = new PlaybackController(binding.transactionSwitcher, dynamicsList, fragment);
                        playbackController.start();
                    } else {
                        playbackController.updateItems(dynamicsList);
                    }
                } else {
                    // A null or empty list hides the switcher and drops the controller only when
                    // isClickAllowedForKey allows it for the key "transactionDynamics" and 2000.
                    // Otherwise the empty result is ignored and the old items keep playing.
                    // UnderStandPelviriaView checks the same key.
                    if (ClickUtil.isClickAllowedForKey(2000, "transactionDynamics")) {
                        binding.transactionSwitcher.setVisibility(GONE);
                        if (playbackController != null) {
                            playbackController.pause();
                            playbackController = null;
                        }
                    }
                }
            }
        });
        DynamicsManager.getInstance().refresh();
    }

    /**
     * active is unboxed, so it must not be null. The call does nothing while no controller exists.
     */
    public void setMarqueeActive(Boolean active) {
        if (playbackController != null) {
            if (active) {
                playbackController.resume();
            } else {
                playbackController.pause();
            }
        }
    }

    private void initDataPanel() {
            // fromCardModels returns an empty list for a null dataList. Every cell opens
            // OfficeTendenceFragment on tab 3, whatever its position.
            List<MidInfo> midItemVms = MidInfo.fromCardModels(data.dataList);
            RecyclerItemAdapter<MidInfoHolder, MidInfo> adapter = new RecyclerItemAdapter(fragment, getContext(), MidInfoHolder.class, midItemVms);
            binding.midRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
            binding.midRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new PositionClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    fragment.startActivityWithExtras(OfficeTendenceFragment.class, OfficeTendenceFragment.newArgumentsWithTab(true,3));
                    AnalyticsEvents.trackTappedEvent("首页_平台数据区域");
                }
            });
    }

    private void initRecords() {
        // CardHolder picks a placeholder icon by position from an eight-entry table, so this list
        // is bound one card per position.
        List<ListHomeProductRequest.ListHomeProductResponse.CardModel> accreditedCardVms = data.recordsList;
        RecyclerItemAdapter<CardHolder, ListHomeProductRequest.ListHomeProductResponse.CardModel> adapter = new RecyclerItemAdapter(fragment, getContext(), CardHolder.class, accreditedCardVms);
        binding.aboutRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        binding.aboutRecyclerView.setAdapter(adapter);
    }

    /**
     * Splits data.day into hundreds, tens and units digits and hides leading zeros. For "57":
     * 57/100=0, 57%100/10=5, 57%10=7, so hundreds are hidden and "57" shows. For "7" both upper
     * digits are hidden. For "105" all three show, since tens are hidden only when hundreds are
     * zero. Text that does not parse leaves day at 0, so only "0" shows.
     */
    private void bindDate() {
        if (data != null) {
            binding.yearText.setText(data.year);
            int day = 0;
            try {
                day = Integer.parseInt(data.day);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            int day100Num = day / 100;
            int day10Num = day % 100 / 10;
            int day1Num = day % 10;
            binding.day100Text.setText("" + day100Num);
            binding.day10Text.setText("" + day10Num);
            binding.day1Text.setText("" + day1Num);

            // Comparing the string with "0" is the same test as day100Num == 0.
            if (("" + day100Num).equals("0")) {
                binding.day100Text.setVisibility(GONE);
            } else {
                binding.day100Text.setVisibility(VISIBLE);
            }
            if ((day100Num == 0) && ("" + day10Num).equals("0")) {
                binding.day10Text.setVisibility(GONE);
            } else {
                binding.day10Text.setVisibility(VISIBLE);
            }

        }
    }
}

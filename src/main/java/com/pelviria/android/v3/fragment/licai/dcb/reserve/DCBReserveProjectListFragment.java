/*
 * Lists the appointments a user can reserve in a cover-flow carousel and starts the reservation
 * page for the selected one, paying either from the cash balance or in WYB mode.
 * onActivityCreated() fetches the list with ListAppointmentRequest. applyResponse() stores the
 * appointments, bookable amount, usable amount and cancel limit, fills the carousel and sets the
 * button and waiting text. The carousel reports selections to onItemSelected(), which updates
 * selectedAppointment and the waiting text styled by setWaitingText(). onReserveClick() passes the
 * stored values to DCBReserveByWYBFragment or DCBReserveFragment according to wybMode, and later
 * returns to the page refresh only the usable amount and balance button.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reserve;

import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.util.AgreementCache;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.product.ListAppointmentRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewFragment;
import com.pelviria.android.v3.fragment.licai.common.adapter.FixedTermItem;
import com.pelviria.android.v3.fragment.licai.common.view.CoverFlow;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.deposit.DCBReserveByWYBFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.deposit.DCBReserveFragment;
import com.pelviria.android.v3.model.product.Appointment;
import com.pelviria.databinding.ViewPageReserveDcbListBinding;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DCBReserveProjectListFragment extends PelviriaScrollViewFragment implements CoverFlow.OnItemSelectedListener {

    public static final String TAG = "DCBReserveProjectListFragment";
    public static final String ARG_IS_WYB_RESERVE = "isWYBReserve";
    public static final String ARG_RESERVE_TYPE = "reserveType";

    /**
     * Each builder returns a new Bundle holding a single key, so setting both values means merging
     * the two bundles.
     */
    public static Bundle buildWybArgs(boolean isWyb) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_WYB_RESERVE, isWyb);
        return args;
    }

    public static Bundle buildReserveTypeArgs(int reserveType) {
        Bundle args = new Bundle();
        args.putInt(ARG_RESERVE_TYPE, reserveType);
        return args;
    }

    /**
     * Whether the page reserves with WYB funds (buildWybArgs); applyResponse() copies it into wybMode.
     */
    public boolean isWybReserve() {
        return getArguments() != null && getArguments().getBoolean(ARG_IS_WYB_RESERVE);
    }

    /**
     * Without arguments the type is 3; with arguments that lack the key, Bundle.getInt gives 0.
     */
    public int getReserveType() {
        return getArguments() != null ? getArguments().getInt(ARG_RESERVE_TYPE) : 3;
    }

    @Override
    public View createHeaderView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createTitleView(layoutInflater, viewGroup, R.string.reserve_dcb);
    }

    @Override
    public View createFooterView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createDeprecatedBackMenu(layoutInflater, viewGroup);
    }

    private View helpView;
    private WebConfig webConfig;

    /**
     * helpView must exist before fetchHelpConfig(), whose callback changes its visibility. The
     * check below covers a config that is already loaded.
     */
    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        helpView = createMenuText(inflater, container, R.string.help);
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isClickAllowed()) {
                    return;
                }
                // The URL is checked again on each tap because webConfig is replaced whenever the
                // fetch callback runs.
                if (webConfig != null &&
                        webConfig.getAppointmentHelp() != null &&
                        !TextUtils.isEmpty(webConfig.getAppointmentHelp().getUrl())) {
                    openHtmlPage(webConfig.getAppointmentHelp());
                }
            }
        });
        fetchHelpConfig();
        if (webConfig != null &&
                webConfig.getAppointmentHelp() != null &&
                !TextUtils.isEmpty(webConfig.getAppointmentHelp().getUrl())) {
            helpView.setVisibility(View.VISIBLE);
        } else {
            helpView.setVisibility(View.GONE);
        }
        return helpView;
    }

    /**
     * Set in onActivityCreated() and cleared by the first onBringToFront(), so the list request
     * made at creation is not followed at once by a refreshBalance() call.
     */
    private boolean skipReload = false;


    private ViewPageReserveDcbListBinding binding;
    /**
     * Bound to the layout through binding.setFragment(this), and both start VISIBLE.
     * applyResponse() hides the WYB part in WYB mode, and onBalanceSelected() hides the balance
     * part.
     */
    public ObservableInt wybVisibility;
    public ObservableInt balanceVisibility;


    private List<Appointment> appointments = null;
    /**
     * Starts null and stays null when the list is empty; onReserveClick() and onBalanceSelected()
     * skip their appointment work while it is null.
     */
    private Appointment selectedAppointment;
    private ListAppointmentRequest.ListAppointmentResponse.BookableAmount bookableAmount = null;
    /**
     * Refreshed by both applyResponse() and refreshBalance(); only the WYB reservation page
     * receives it.
     */
    private double usableAmount;//用于预约 当前产品可预约可争抢金额
    private boolean wybMode = false;
    /**
     * Holds 3 until a response with a non-null list replaces it.
     */
    private int maxCancelTimes = 3;

    private int productType;
    private String wybDescText;

    @Override
    public ViewGroup getTopNoticeContainer() {
        // binding is set in createContent(), so this must not be called before the content view is
        // built.
        return binding.reserveListContainer;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = ViewPageReserveDcbListBinding.inflate(inflater, parent, false);
        wybVisibility = new ObservableInt(View.VISIBLE);
        balanceVisibility = new ObservableInt(View.VISIBLE);
        binding.setFragment(this);
        setScrollView(binding.scrollView);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatisticsCollector.onEventName("dcb_appointment_list_load");
        // skipReload is set before the request so the onBringToFront() that follows creation does
        // not send a second request.
        skipReload = true;
        loadAppointments(true);
    }

    private void fetchHelpConfig() {
        GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
            @Override
            public void onResult(WebConfig config) {
                webConfig = config;
                if (webConfig != null &&
                        webConfig.getAppointmentHelp() != null &&
                        !TextUtils.isEmpty(webConfig.getAppointmentHelp().getUrl())) {
                    helpView.setVisibility(View.VISIBLE);
                } else {
                    helpView.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * With preferLocalPrompt true (the first load), the scroll content stays hidden until an API
     * response is applied. Pull-to-refresh passes false, so the current list stays on screen while
     * reloading.
     */
    private void loadAppointments(boolean preferLocalPrompt) {
        showRefreshing();
        if (preferLocalPrompt) {
            hideScrollContent();
        }
        new ListAppointmentRequest().call(new RestApi() {
            @Override
            public void onLocalResponse(Object localResponse) {
                showPromptObject(localResponse);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);

                final ListAppointmentRequest.ListAppointmentResponse result = (ListAppointmentRequest.ListAppointmentResponse) response;
                if (result != null && result.getData() != null) {
                    // UI changes wait for runWhenVisible(), but the agreements are cached under
                    // TAG at once; onDestroyView() removes them.
                    runWhenVisible(new Runnable() {
                        @Override
                        public void run() {
                            applyResponse(result);
                            showScrollContent();
                        }
                    });
                    AgreementCache.getInstance().putAgreements(TAG, result.getData().agreements);
                }
            }

            @Override
            public void onError(int statusCode, String description) {
                showPrompt(description);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Repeats the list request but keeps the current appointments and selection. It updates
     * usableAmount and the balance button text, whose amount comes from getCashBalance() rather
     * than from the response.
     */
    private void refreshBalance() {
        showRefreshing();
        new ListAppointmentRequest().call(new RestApi() {
            @Override
            public void onLocalResponse(Object localResponse) {
                showPromptObject(localResponse);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);

                final ListAppointmentRequest.ListAppointmentResponse result = (ListAppointmentRequest.ListAppointmentResponse) response;
                if (result != null && result.getData() != null) {
                    runWhenVisible(new Runnable() {
                        @Override
                        public void run() {
                            usableAmount = result.getData().getCurrentProductUsableAmount();
                            binding.btnSubscribe.setTexts(BaseFragment.getResString(R.string.balance_reserve_dcb),
                                    BaseFragment.formatResString(R.string.available_x_yuan, PelviriaBusinessAwareFragment.formatMoney(getCashBalance())));
                        }
                    });
                }
            }

            @Override
            public void onError(int statusCode, String description) {
                showPrompt(description);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }


    @Override
    protected void onRefresh() {
        loadAppointments(false);
    }

    @Override
    public void onBringToFront() {
        // onActivityCreated 已加载过列表，跳过首次刷新
        if (skipReload) {
            skipReload = false;
        } else {
            refreshBalance();
        }
    }

    @SuppressWarnings("unchecked")
    private void applyResponse(ListAppointmentRequest.ListAppointmentResponse response) {
        // Without arguments, wybMode keeps its previous value.
        if (getArguments() != null) {
            wybMode = isWybReserve();
        }

        // usableAmount is updated even when the response carries no list.
        usableAmount = response.getData().getCurrentProductUsableAmount();
        // A null list leaves the previous appointments, selection and carousel adapter in place; a
        // non-null one replaces all of them and builds a new adapter.
        if (response.getData() != null && response.getData().getList() != null) {
            maxCancelTimes = response.getData().getMaxCancelTimes();
            appointments = response.getData().getList();
            bookableAmount = response.getData().getBookableAmount();
            // The first appointment becomes the selection; an empty list leaves none selected.
            selectedAppointment = appointments.isEmpty() ? null : appointments.get(0);
            RecyclerItemAdapter adapter = new RecyclerItemAdapter(this, activity,
                    FixedTermItem.class, appointments);
            // Registering this fragment routes carousel selections to onItemSelected(), whose
            // position indexes the same appointments list the adapter was built from.
            binding.coverFlow.setOnItemSelectedListener(this);
            binding.coverFlow.setAdapter(adapter);
            binding.coverFlow.setConflictParentView(getSwipeRefreshLayout());
        }

        if (response.getData() != null) {
            // wybDescText is rebuilt from the current product's 7-day yield on every response,
            // though it is shown only in WYB mode.
            wybDescText = formatResString(R.string.wyb_reserve_dcb_desc, formatDecimalsFixed(response.getData().getCurrentProduct7DayYield(), 4));
        }
        // WYB mode shows the yield text and hides the WYB part. Balance mode sets the button to
        // the current cash balance and then runs onBalanceSelected().
        if (wybMode) {
            binding.textViewReserveAmount.setText(wybDescText);
            wybVisibility.set(View.GONE);
        } else {
            binding.btnSubscribe.setTexts(getResString(R.string.balance_reserve_dcb),
                    formatResString(R.string.available_x_yuan, formatMoney(getCashBalance())));
            binding.btnSubscribe.setVisibility(View.VISIBLE);
            // Shows the wait text only when the list branch above selected an appointment.
            onBalanceSelected(null);
        }
    }

    /**
     * Switches the page to balance mode: wybMode becomes false, the reserve amount text is
     * cleared, the balance part is hidden and the button gets the blue style. The view argument is
     * never read, which is why applyResponse() can pass null.
     */
    public void onBalanceSelected(View view) {
        wybMode = false;
        binding.textViewReserveAmount.setText("");
        balanceVisibility.set(View.GONE);
        if (selectedAppointment != null) {
            setWaitingText(selectedAppointment.getbalanceWaitStr());
        }
        binding.btnSubscribe.applyBlueStyle();
    }

    /**
     * Does nothing until an appointment is selected. Both targets are started with request code 0,
     * and only the WYB target also receives usableAmount.
     */
    public void onReserveClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        if (selectedAppointment != null) {
            AnalyticsEvents.trackDcbAppointmentClick(selectedAppointment.getTermCount() + "", wybMode ? "无忧宝" : "账户余额");
            if (wybMode) {
                AnalyticsEvents.trackWybCapitalAppointmentLoaded();
                startActivityWithExtrasForResult(DCBReserveByWYBFragment.class,
                        DCBReserveByWYBFragment.newWybArguments(selectedAppointment, bookableAmount, usableAmount, maxCancelTimes, 1),
                        0);
            } else {
                AnalyticsEvents.trackAccountBalanceAppointmentLoaded();
                startActivityWithExtrasForResult(
                        DCBReserveFragment.class, DCBReserveFragment.newArguments(
                                selectedAppointment, bookableAmount, maxCancelTimes, 1), 0);
            }
        }
    }


    // 取第一段数字
    public String extractFirstNumber(String symbol) {
        // For example, "Wait 12 days" gives "12", and text without digits gives an empty string; a
        // null argument throws from Pattern.matcher.
        String regex = "\\d+";
        String num = "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(symbol);
        if (matcher.find()) {
            num = matcher.group(0);
        }
        return num;
    }

    /**
     * Puts a space on each side of the first number and styles it. For "Wait 12 days", fontStr is
     * "Wait " and numberStr is "12", giving "Wait  12  days". The spans cover indexes 6 to 8, the
     * number plus the space after it, in blue at 18dp. The split assumes the text opens with
     * non-digits followed by the number: text starting with a digit has its pieces reordered, and
     * text with no digit just gets two trailing spaces.
     */
    public void setWaitingText(String text) {
        String numberStr = extractFirstNumber(text);
        String fontStr = extractFirstNonDigits(text);
        String lastStr = fontStr + " " + numberStr + " " + text.substring(fontStr.length() + numberStr.length());

        SpannableString spannableString = new SpannableString(lastStr);
        spannableString.setSpan(new ForegroundColorSpan(getResColor(R.color.blue_text)),
                (fontStr.length() + 1),
                (fontStr.length() + numberStr.length() + 2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new AbsoluteSizeSpan(18, true),
                fontStr.length() + 1,
                numberStr.length() + 2 + fontStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.textViewReserveWait.setText(spannableString);


    }

    // 取第一段非数字
    public String extractFirstNonDigits(String text) {
        // Returns the first run of non-digit characters, spaces included, such as "Wait " for
        // "Wait 12 days". Text that is all digits, or empty, gives an empty string.
        String regex = "\\D+";
        String fontStr = "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            fontStr = matcher.group(0);
        }
        return fontStr;
    }


    @Override
    public void onItemSelected(int position) {
        // position must be a valid index into appointments. The waiting string shown follows the
        // current wybMode, and productType is taken from the same item.
        LogUtil.debug(TAG, "onItemSelected" + position);
        selectedAppointment = appointments.get(position);
        productType = appointments.get(position).getType();
        if (wybMode) {
            setWaitingText(selectedAppointment.getWybWaitStr());
        } else {
            setWaitingText(selectedAppointment.getbalanceWaitStr());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the agreements cached under TAG by loadAppointments().
        AgreementCache.getInstance().removeAgreements(TAG);
    }
}

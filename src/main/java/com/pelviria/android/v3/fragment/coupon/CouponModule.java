/*
 * Fragment module that shows which coupon applies to an investment, lets the user pick one from a
 * dropdown list, and tells listeners about the pick. On activity creation it registers the parent
 * fragment as a coupon observer when the parent implements that interface. It also registers
 * itself for amount changes with the parent, which must be a MoneyAmountObservable, and loads the
 * first page of coupons. Server pages fill one shared adapter, and the same adapter backs a popup
 * list that is rebuilt on every tap; an extra header row in that list means "no coupon". Picking a
 * row stores the coupon, notifies observers and refreshes the one-line summary, which is also
 * recomputed when the amount or the loading state changes.
 */
package com.pelviria.android.v3.fragment.coupon;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.business.BusinessUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.coupon.ListUserCouponFinancePlanVRequest;
import com.pelviria.android.v2.api.coupon.ListUserCouponLoanRequest;
import com.pelviria.android.v2.api.coupon.ListUserCouponNoviceRequest;
import com.pelviria.android.v2.api.coupon.ListUserCouponRequest;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.coupon.ListUserCouponFinancePlanRequest;
import com.pelviria.android.v3.fragment.PelviriaModuleFragment;

import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 优惠券模块<br>
 * 父窗口必须实现 {@link MoneyAmountObservable} 接口；若实现了 {@link CouponObservable.CouponObserver}，则会收到优惠券选择的通知
 */
@EFragment
public class CouponModule extends PelviriaModuleFragment implements MoneyAmountObservable.MoneyAmountObserver,
        CouponObservable {

	/**
	 * Bundle keys written by prepareArgs and read back in onActivityCreated; the other argument
	 * keys are plain string literals inside prepareArgs.
	 */
	private static final String ARGS_CHOOSE_DEFAULT_COUPON = "chooseDefaultCoupon";	// 开窗时是否自动选中第一个优惠券项目
	private static final String ARGS_COUPON_TERM_COUNT = "termCount";	// 分期数

	@ViewById
	ProgressBar progressBar;
	@ViewById
	TextView textViewName;
	private CouponAdapter adapter;
	private SimpleLoadMoreListView listView;
	/**
	 * Next page to request, starting at 1. It moves forward only after a response reports more
	 * data, so page 1 always means "replace the list" rather than "append".
	 */
	private int page = 1;
	private boolean hasMoreData = true;
	/**
	 * Currently picked coupon; null means either nothing is picked yet or the user chose the "do
	 * not use" header row.
	 */
	private Coupon choosedCoupon = null;
	private boolean chooseDefaultCoupon = false;
    private int mTermCount;
    /**
     * Last amount pushed through onAmountChanged and 0 until the first push. Only the annual-rate
     * texts use it; the fixed-discount texts ask the parent for the amount instead.
     */
    private double mInputMoney;

    /**
     * While true, the summary shows only the progress bar and an empty name.
     */
    private boolean loadingCoupons = false;	// 是否正在加载优惠券列表

	// 优惠券选择结果的监听器列表
	private List<CouponObserver> couponObservers = new LinkedList<CouponObserver>();

	/**
	 * 为优惠券列表组合参数. 这些参数将传递给服务器以便于筛选合适的优惠券
	 *
	 * @param projectType 项目类型
	 * @param noviceOnly 是否只显示新手专享券
	 * @param targetProjectId 要显示优惠券的项目ID
	 * @param chooseDefaultCoupon 开窗时是否自动选中第一个优惠券项目
	 * @param termCount 分期数
	 * @return 组合好的 {@link android.os.Bundle}
	 */
	public static Bundle prepareArgs(int projectType, boolean noviceOnly, int targetProjectId,
            boolean chooseDefaultCoupon, int termCount) {
		Bundle args = new Bundle();
		args.putInt("projectType", projectType);
		args.putBoolean("noviceOnly", noviceOnly);
		// The int project id is widened and stored as a long under "targetId".
		args.putLong("targetId", targetProjectId);
		args.putBoolean(ARGS_CHOOSE_DEFAULT_COUPON, chooseDefaultCoupon);
        args.putInt(ARGS_COUPON_TERM_COUNT, termCount);
		return args;
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_module_coupon, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 允许其父窗口监听优惠券选择事件
		if (getParentFragment() instanceof CouponObservable.CouponObserver) {
			// The parent is registered before any load starts, so it also receives the
			// default-coupon pick made by the first response.
			addObserver((CouponObservable.CouponObserver) getParentFragment());
		}

		// 准备基础数据及参数
		chooseDefaultCoupon = getArguments().getBoolean(ARGS_CHOOSE_DEFAULT_COUPON);
        mTermCount = getArguments().getInt(ARGS_COUPON_TERM_COUNT,0);

		// 准备适配器
		adapter = new CouponAdapter();

		// 使该区域要支持点击
		getModuleView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
				if (!ClickUtil.onClick()) {
					return;
				}

				// With no coupons there is nothing to choose from, so taps are ignored and the
				// summary keeps its "no coupon" text.
				if (adapter.getCount() > 0) {
					popUpCouponList(v);
				}
			}
		});

		// 监听投资额变化，并从服务器加载数据
		getMoneyAmountObservable().addObserver(this);
		loadDataFromSrv(true);
	}

	/**
	 * 获取投资额变化的监听器
	 *
	 * @return 可监听投资额变化的对象
	 */
	private MoneyAmountObservable getMoneyAmountObservable() {
		if (!(getParentFragment() instanceof MoneyAmountObservable)) {
			// Fails fast, because both the amount lookup and the amount-change registration depend
			// on this parent.
			throw new RuntimeException("The parent fragment of CouponModule should implement MoneyAmountObservable");
		}

		return (MoneyAmountObservable) getParentFragment();
	}

	/**
	 * 获取当前的投资额
	 *
	 * @return 当前的投资额
	 */
	private double getInvestAmount() {
		return getMoneyAmountObservable().getAmount();
	}

	/**
	 * 把选中的优惠券保存起来.
	 * <p/>
	 * 该函数将会通知此前注册过的监听器
	 *
	 * @param coupon 选中或取消的优惠券。如果要消除优惠券，请将其置空
	 */
	private void setChoosedCoupon(Coupon coupon) {
		choosedCoupon = coupon;

		// Observers are called while the list's monitor is held, and addObserver and
		// removeObserver lock the same monitor.
		synchronized (couponObservers) {
			for (CouponObserver observer : couponObservers) {
				observer.onCouponChoosed(coupon);
			}
		}
	}

	/**
	 * 更新界面，必须在UI线程中执行
	 */
	private void updateCouponDisplay() {
		double investAmount = getInvestAmount();

		// 优惠券名称
		textViewName.setText("");
		if (loadingCoupons) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);

			// The "none available" text wins over any previous pick, because an empty adapter is
			// checked first.
			if (adapter.getCount() <= 0) {
				textViewName.setText(R.string.no_in_effect_coupon);
			} else if (choosedCoupon != null) {
                Coupon.Discount dis = choosedCoupon.getDiscount();
                if (dis != null && CouponUtils.isAnnualRate(dis.getType())) {
                    double value = dis.getPromotionalAnnualInterestRate();
                    String des;
                    boolean isShowUp = false;
                    if (dis != null && CouponUtils.isAnnualRate(dis.getType())) {
                        // Estimated extra interest over the term: amount × rate% × months / 12.
                        // For example, 10000 × 2 / 100 × 6 / 12 = 100. If the discount amount is
                        // 80, then 100 > 80 and the capped text variant is shown. With mInputMoney
                        // still 0, the estimate is 0 and the plain rate text is used.
                        double temValue = mInputMoney*dis.getPromotionalAnnualInterestRate()/100*mTermCount/12;
                        if (temValue > dis.getAmount()) {
                            isShowUp = true;
                        }
                    }
                    if (isShowUp) {
                        des = getStringSafe(R.string.coupon_annual_rate__desc_up, formatInterest(value), formatInterest(dis.getAmount()));
                    } else {
                        des = getStringSafe(R.string.coupon_annual_rate_desc, formatInterest(value));
                    }
                    textViewName.setText(des);
                } else {
                    // Fixed-value coupons: the discount is worked out from the parent's current
                    // amount and shown next to the coupon's remaining amount.
                    double discount = BusinessUtil.calCouponDiscountAmount(choosedCoupon, investAmount);
                    Coupon.Amount amount = choosedCoupon.getAmount();
                    if (amount != null) {
                        textViewName.setText(getStringSafe(R.string.coupon_effective_desc, Double.valueOf(discount), amount.getLeft()));

                        // Observers get the usage-state callback only from this branch, so it does
                        // not fire for annual-rate coupons or when the amount is null.
                        boolean canBeUsedOnlyOnceAndHasAmountLeft = CouponUtils.isCouponCanBeUsedOnlyOnceAndHasAmountLeft(choosedCoupon, investAmount);
                        synchronized (couponObservers) {
                            for (CouponObserver observer : couponObservers) {
                                observer.onCouponStateChanged(canBeUsedOnlyOnceAndHasAmountLeft);
                            }
                        }
                    }
                }

			} else {
				textViewName.setText(R.string.do_not_use_investment_coupon);
			}
		}
	}

	/**
	 * With reset true, paging restarts at page 1 and the next response replaces the adapter data.
	 * With reset false, the current page is fetched and appended. The loading flag is set and the
	 * display refreshed before the request is built.
	 */
	public void loadDataFromSrv(boolean reset) {
		loadingCoupons = true;
		updateCouponDisplay();

		if (reset) {
			page = 1;
			hasMoreData = true;
		}

		int projectType = getProjectType();
		boolean noviceOnly = isNoviceOnly();
		ListUserCouponRequest request = null;

		// The novice-only flag takes priority over the project type. Any project type outside the
		// three handled ones throws before a request is sent.
		if (noviceOnly) {
			request = new ListUserCouponNoviceRequest(projectType);
		} else {
			switch (projectType) {
			case BusinessAware.PROJECT_TYPE_YXT:
				request = new ListUserCouponLoanRequest();
				break;
			case BusinessAware.PROJECT_TYPE_DCB:
				request = new ListUserCouponFinancePlanRequest();
				break;
			case BusinessAware.PROJECT_TYPE_DCB_V:
				request = new ListUserCouponFinancePlanVRequest();
				break;
			default:
				throw new RuntimeException("illegal project type " + projectType);
			}
		}
		request.setPage(page);
		request.setId(getTargetId());

		request.call(new PelviriaAPIListener() {

			@Override
			public void onLocalResponse(Object response) {
				// A local response clears the loading state without changing the adapter's data or
				// the paging state.
				loadingCoupons = false;
				if (listView != null) {
					listView.notifyLoadingFinish(false);
				}
				updateCouponDisplay();
			}

			@Override
			public void onAPIResponse(Object response) {
				loadingCoupons = false;

				ListUserCouponRequest.ListUserCouponResponse listUserCouponResponse = (ListUserCouponRequest.ListUserCouponResponse)response;
				if (listUserCouponResponse.getData() != null) {
					List<Coupon> data = listUserCouponResponse.getData().getList();
					if (page == 1) {
						adapter.setData(data);
						// The first item is auto-selected only on a page-1 response, so later
						// pages never replace the user's pick.
						if (adapter.getCount() > 0 && chooseDefaultCoupon) {
							// 向监听器发送优惠券选中消息
							setChoosedCoupon(adapter.getItem(0));
						}
					} else {
						adapter.addData(data);
					}

					hasMoreData = listUserCouponResponse.getData().hasMoreData();
					if (hasMoreData) {
						// When no more data is reported, page stays where it is and hasMoreData
						// stops the list from asking again.
						++page;
					}
				} else {
					// A response without data ends paging.
					hasMoreData = false;
				}

				if (listView != null) {
					listView.notifyLoadingFinish(true);
					listView.setLoadingFooterVisibility(hasMoreData);
				}

				updateCouponDisplay();
			}

			@Override
			public void onAPIError(int errorCode, String errorMessage) {
				loadingCoupons = false;

				if (listView != null) {
					listView.notifyLoadingFinish(false);
				}

				updateCouponDisplay();
			}

			@Override
			public boolean isActive() {
				// The callbacks above run only while the fragment is still added and not detached.
				return isAdded() && !isDetached();
			}
		});

	}

	private void popUpCouponList(View v) {
		// A new popup and list are built on every tap. The listView field is pointed at the newest
		// one so that load callbacks can update its footer.
		View view = getLayoutInflater().inflate(R.layout.view_popup_load_more_listview, null);

		// 准备异步加载更多的列表
		listView = (SimpleLoadMoreListView) view.findViewById(R.id.listView);
		// The header row shifts adapter positions by one, which is why a click maps to adapter
		// position - 1.
		listView.addHeaderView(getLayoutInflater().inflate(R.layout.view_item_in_effect_coupon_list_do_not_use_coupon, listView,
				false));
		listView.setAdapter(adapter);

		listView.setOnLoadMoreListener(new LoadMoreListView.HasMoreChecker() {

			@Override
			public boolean hasMore() {
				boolean result = false;
				// Returns true whenever more data exists, even while a load is already running, so
				// the footer stays. A new request is only started when isSwipeRefreshing() returns
				// false.
				if (hasMoreData) {
					if (!isSwipeRefreshing()) {
						loadDataFromSrv(false);
					}

					result = true;
				}
				return result;
			}
		});

		listView.setLoadingFooterVisibility(hasMoreData);

		// 弹出优惠券列表窗
		final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
		                                                ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focus, outside touch and a background drawable together let a touch outside the popup
		// dismiss it.
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Drops the popup below the module, pulled up by the dp2 dimension so that the two overlap
		// slightly.
		popupWindow.showAsDropDown(v, 0, -getResources().getDimensionPixelSize(R.dimen.dp2));

		// 点击某个投资券后的行为
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow.dismiss();

				// 类型更改
				if (position == 0) {
					// The header row clears the pick, and observers receive null.
					setChoosedCoupon(null);
				} else {
					setChoosedCoupon(adapter.getItem(position - 1));
				}

				// 文本显示更改
				updateCouponDisplay();
			}

		});
	}

	@Override
	public void onAmountChanged(double amount) {
        // The amount is stored first so that both the summary and each row's annual-rate text are
        // computed from the new value.
        mInputMoney = amount;
		updateCouponDisplay();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/* -------- 可监听优惠券变化的对象的接口实现 -------- */
	@Override
	public void addObserver(CouponObserver o) {
		synchronized (couponObservers) {
			// Registering the same observer twice has no effect, so each observer gets one
			// notification per event.
			if (!couponObservers.contains(o)) {
				couponObservers.add(o);
			}
		}
	}

	@Override
	public void removeObserver(CouponObserver o) {
		synchronized (couponObservers) {
			couponObservers.remove(o);
		}
	}

	/* -------- 当前已选中的优惠券 -------- */
	@Override
	public Coupon getChoosedCoupon() {
		return choosedCoupon;
	}

	/**
	 * Row renderer for the popup list. It reuses convertView when one is given, and it leaves all
	 * four texts empty when the item is null.
	 */
	private class CouponAdapter extends SimpleObjectAdapter<Coupon> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.view_item_in_effect_coupon_list, parent, false);
			}

			String name = "";
			String expiryDate = "";
			String manual = "";
			String amount = "";

			Coupon coupon = getItem(position);
			if (coupon != null) {
				name = coupon.getTitle();
				if (coupon.getTime() != null) {
					expiryDate = getStringSafe(R.string.valid_until_x,
							TimeUtil.formatDateYYYYMMDDDividedByDot(coupon.getTime().getExpire()));
				}

				// A max-use count of 1 shows the one-time text, 0 shows the multi-use text, and
				// any other count, such as 3, is put into the text as a number.
				if (coupon.getMaxUsedTimes() == 1) {
					manual = getStringSafe(R.string.coupon_use_one_time_no_dot);
				} else if(coupon.getMaxUsedTimes() == 0){
					manual = getStringSafe(R.string.coupon_use_multi_time_no_dot);
				} else {
					manual = getStringSafe(R.string.coupon_use_many_time, coupon.getMaxUsedTimes());
				}

                Coupon.Amount allAmount = coupon.getAmount();
                Coupon.Discount discount = coupon.getDiscount();
                if (discount != null && CouponUtils.isAnnualRate(discount.getType())) {
                    double value = discount.getPromotionalAnnualInterestRate();
                    String des;
                    // Same estimate as in updateCouponDisplay, so a row and the summary pick the
                    // same text for the same amount.
                    double currentRate = mInputMoney*discount.getPromotionalAnnualInterestRate()/100 * mTermCount/12;
                    if (currentRate > discount.getAmount()) {
                        des = getStringSafe(R.string.coupon_annual_rate__desc_up, formatInterest(value), formatInterest(discount.getAmount()));
                    } else {
                        des = getStringSafe(R.string.coupon_annual_rate_desc, formatInterest(value));
                    }
                    amount = des;
                } else if (allAmount != null) {
                    // The fixed discount uses the parent's amount, not mInputMoney.
                    amount = getStringSafe(R.string.coupon_effective_desc, Double.valueOf(BusinessUtil.calCouponDiscountAmount(coupon, getInvestAmount())), allAmount
                            .getLeft());
                }
			}

			TextView textViewName = (TextView) convertView.findViewById(R.id.textViewName);
			TextView textViewExpiryDate = (TextView) convertView.findViewById(R.id.textViewExpiryDate);
			TextView textViewCouponAmount = (TextView) convertView.findViewById(R.id.textViewCouponAmount);
			TextView textViewCouponManual = (TextView) convertView.findViewById(R.id.textViewCouponManual);

			textViewName.setText(name);
			textViewCouponAmount.setText(amount);
			textViewCouponManual.setText(manual);
			textViewExpiryDate.setText(expiryDate);

			return convertView;
		}
	}

}

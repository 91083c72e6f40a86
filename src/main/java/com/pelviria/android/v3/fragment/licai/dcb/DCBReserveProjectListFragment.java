/*
 * Shows the reservable deposit terms returned by ListAppointmentRequest as a refreshable list,
 * with a note about balance interest under it. onActivityCreated creates the adapter and starts
 * the first load, and onRefresh runs the same load again. A successful response replaces the
 * adapter's rows and stores the yield, bookable amount and cancel limit in fields that updateView
 * and the row click handler read later. Tapping a row opens DCBReserveFragment for that item and
 * records a statistics event. The empty-view slot holds a Help text that opens a help web page
 * taken from the web config.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.api.product.ListAppointmentRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewAwareFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.deposit.DCBReserveFragment;
import com.pelviria.android.v3.fragment.mine.account.balanceinterest.BalanceInterestOverviewFragment_;
import com.pelviria.android.v3.model.product.Appointment;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DCBReserveProjectListFragment extends PelviriaScrollViewAwareFragment {
  @ViewById
  SimpleLoadMoreListView listView;
  @ViewById
  PelviriaTextView textViewBalanceInterest;

  DCBReserveProjectAdapter adapter;
  /**
   * Seven-day yield from the last response that carried data. updateView shows it to one decimal,
   * and it stays 0.0 until such a response arrives.
   */
  double currency;
  /**
   * Bookable amount from the last response with data. It is null before that, and a response
   * without data keeps the previous value. It is read when a row is tapped, not when the row is
   * bound.
   */
  ListAppointmentRequest.ListAppointmentResponse.BookableAmount bookalbeAmount;
  /**
   * Cancel limit passed to DCBReserveFragment. It follows the same update rule as bookalbeAmount
   * and starts at 0.
   */
  int maxCancelTimes;

  @Override
  public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
    return createTitleView(inflater, container, R.string.reserve_dcb);
  }

  @Override
  public View createFooterView(LayoutInflater inflater, ViewGroup container) {
    return createDeprecatedBackMenu(inflater,container);
  }

  /**
   * The Help text fills the empty-view slot. A tap goes ahead only when ClickUtil.onClick()
   * returns true, and then the web config is fetched asynchronously. The help page opens only when
   * both the config and its appointment help entry are non-null; otherwise the tap does nothing.
   */
  @Override
  public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
    View view =  createMenuText(inflater,container,R.string.help);
    view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    NBSEventTrace.onClickEvent(v);
			    if(ClickUtil.onClick()){
			        GlobalConfigUtil.getWebConfig(new AbsDataCallback<WebConfig>() {
						@Override
						public void onDataAvailable(WebConfig data) {
						    if(data != null&&data.getAppointmentHelp()!= null){
						    	openWebPage(data.getAppointmentHelp().getTitle(),data.getAppointmentHelp().getSignUrl());
						    }
						}
					});
			    }
			}
		});
    return view;
  }

  @Override
  protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.view_page_dcb_reserve_project_list, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initListView();
    loadDataFromSrv();
  }

  /**
   * The adapter must exist before loadDataFromSrv runs, because the response handler writes to it.
   * The loading footer stays hidden since no load-more step is issued here and each load replaces
   * the whole list.
   */
  private void initListView() {
    adapter = new DCBReserveProjectAdapter();
    listView.setAdapter(adapter);
    listView.setLoadingFooterVisibility(false);
  }


  @Override
  protected View getConflictViewOnPullingDown() {
    return this.scrollView;
  }

  @Override
  protected void onRefresh() {
    loadDataFromSrv();
  }

  /**
   * Picks one of two texts by isOpenBalanceInterest(). In the first, the characters from offset 5
   * to the end are tinted gray and nothing is clickable. In the second, fixed offsets 43 to 51
   * become a blue link that opens BalanceInterestOverviewFragment_. Both ranges count characters
   * of the formatted string, so editing the resource text, or a formatted yield whose length
   * shifts the text before those offsets, moves what gets colored or linked.
   */
  private void updateView(){
      if(isOpenBalanceInterest()){
          //参加活动显示的文案
          String textTemp = getStringSafe(R.string.reserve_balance_interest_extra_profit,formatDecimals(currency,1));
          textViewBalanceInterest.setLinksWithoutMovement(textTemp,new LinkTextView.LinkSpec()
          .setColor(getColorSafe(R.color.gray_light_text)).setRange(5,textTemp.length()));
      }else{
          //未参加活动显示的文案
          textViewBalanceInterest.setTextColor(getColorSafe(R.color.gray_light_text));
          textViewBalanceInterest.setLinks(getStringSafe(R.string.extra_profit,formatDecimals(currency,1)),
                  new LinkTextView.LinkSpec().setColor(getTextBlueColor()).setRange(43,51).setAction(new Runnable() {
                    @Override
                    public void run() {
                        startFragment(BalanceInterestOverviewFragment_.class, null, 0);
                    }
                  }));
      }
  }


    /**
     * Shows the refresh indicator. Each callback below stops it, and only onAPIResponse passes
     * true.
     */
    private void loadDataFromSrv() {
    showRefreshing();
    new ListAppointmentRequest().call(new PelviriaAPIListener() {
      @Override
      public void onLocalResponse(Object response) {
        showPromptObject(response);
        stopRefreshing(false);
      }

      @Override
      public void onAPIResponse(Object response) {
        stopRefreshing(true);
        ListAppointmentRequest.ListAppointmentResponse listReservationResponse = (ListAppointmentRequest.ListAppointmentResponse) response;
        // Stays null when the response has no data, so the adapter receives null while the stored
        // yield, amount and cancel limit keep their earlier values.
        List<Appointment> data = null;
        if (listReservationResponse.getData() != null) {
          data = listReservationResponse.getData().getList();
          currency = listReservationResponse.getData().getCurrencyFund7DayYield();
          bookalbeAmount = listReservationResponse.getData().getBookableAmount();
          maxCancelTimes = listReservationResponse.getData().getMaxCancelTimes();
        }
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        // updateView is deferred through postOnResumed instead of being called directly. It reads
        // currency, which was set just above.
        postOnResumed(new Runnable() {
            @Override
            public void run() {
              updateView();               
            }
        });

      }

      @Override
      public void onAPIError(int errorCode, String errorMsg) {
        showPrompt(errorMsg);
        stopRefreshing(false);
      }

      @Override
      public boolean isActive() {
        return isAdded() && !isDetached();
      }
    });
  }

  /**
   * Binds each Appointment to a recycled row layout. Click handlers read the fragment's fields at
   * tap time, so they see the latest bookalbeAmount and maxCancelTimes.
   */
  protected class DCBReserveProjectAdapter extends SimpleObjectAdapter<Appointment> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A ViewHolder is created only for a newly inflated view and kept in its tag, so recycled
      // views skip the findViewById lookups.
      if (convertView == null) {
        convertView = getLayoutInflater().inflate(R.layout.view_item_list_dcb_reserve, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
      }
      ViewHolder holder = (ViewHolder) convertView.getTag();
      final Appointment reservation = getItem(position);
      parseData(reservation, holder, convertView);

      // Only the last row gets a transparent content background.
      if (position == getCount() - 1) {
    	if(holder != null){
    	  holder.linearLayoutReserveContent.setBackgroundColor(getColorSafe(R.color.transparent));
    	}
      }
      // A new listener is set on every bind so that it captures this position's reservation.
      // Keeping the old one would open the item the recycled view showed before.
      convertView.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 			    NBSEventTrace.onClickEvent(v);
 			    if(ClickUtil.onClick()){
 			      startFragment(DCBReserveFragment.class, DCBReserveFragment.newArguments(reservation,bookalbeAmount,maxCancelTimes,reservation.getType()), 0);
 		      	  HashMap<String,String> ext = new HashMap<String,String>();
 		      	  ext.put("dcb_type", reservation.getType()+"");
				  PelviriaAppStatisticsCollector.getInstance().notifyEvent("dcb_reserve_list", "dcb_reserve_list_inc", ext);
 			    }
 			}
 		});
      return convertView;
    }

    /**
     * Fills the three text views of one row. The waiting text uses the server's getWaitDaysStr
     * when it is non-null. Otherwise it formats the numeric getWaitDays with a different resource.
     */
    public void parseData(Appointment data, ViewHolder viewHolder, View convertView) {
      //期限
      String duration = getStringSafe(R.string.num_of_months, data.getTermCount());
      //预期年化收益率
      String annualRate = getStringSafe(R.string.annual_rate_percent, formatInterest(data.getAnnualInterestRate()));
      //预约等待文案
      String desc;
      if(data.getWaitDaysStr() != null){
        desc = getString(R.string.reserve_waiting,data.getWaitDaysStr());
      }else{
        desc = getStringSafe(R.string.reserve_waiting_period,data.getWaitDays());
      }

      viewHolder.textViewProjectDuration.setText(duration);
      viewHolder.textViewAnnualRate.setText(annualRate);
      viewHolder.textViewDescription.setTextColor(getColorSafe(R.color.blue_text));
      viewHolder.textViewDescription.setText(desc);
    }

    public class ViewHolder {
      LinearLayout linearLayoutReserveContent;

      TextView textViewProjectDuration;

      TextView textViewAnnualRate;

      ImageView imageViewRightArrow;

      TextView textViewDescription;

      /**
       * Looks up the row's subviews once; an id missing from the layout leaves its field null.
       */
      ViewHolder(View convertView) {
        linearLayoutReserveContent = (LinearLayout) convertView.findViewById(R.id.linearLayoutReserveContent);
        textViewProjectDuration = (TextView) convertView.findViewById(R.id.textViewProjectDuration);
        textViewAnnualRate = (TextView) convertView.findViewById(R.id.textViewAnnualRate);
        imageViewRightArrow = (ImageView) convertView.findViewById(R.id.imageViewRightArrow);
        textViewDescription = (TextView) convertView.findViewById(R.id.textViewDescription);
      }
    }

  }

}

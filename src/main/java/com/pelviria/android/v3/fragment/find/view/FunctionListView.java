/*
 * Shows function entries as a grid whose column count depends on the number of entries, and hides
 * itself when there are none. bindItems installs a new adapter and layout manager. Each row shows
 * a title, an optional marker, an icon and a red dot. Coupon and message center entries also show
 * a count taken from the fragment or the logged-in account. refresh rebinds every row so those
 * counts and dots can change without binding a new list.
 */
package com.pelviria.android.v3.fragment.find.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviria.R;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.GlideUtils;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.find.FindRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.find.FindFragment;

import java.util.List;

public class FunctionListView extends FrameLayout{

    RecyclerView recyclerView;
    View rootView;
    PelviriaFragment fragment;
    Adpater adapter;

    public FunctionListView(Context context) {
        super(context);
        initView();
    }

    public FunctionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FunctionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        rootView = UiUtils.inflateView(R.layout.view_function_list);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        addView(rootView);
    }

    public void bindItems(List<FindRequest.Items> list, PelviriaFragment fragment){
        this.fragment = fragment;
        // A null or empty list hides the whole view and leaves any adapter and layout manager from
        // an earlier call in place.
        if(list == null || list.size() == 0){
            rootView.setVisibility(GONE);
        }else{
            rootView.setVisibility(VISIBLE);
            adapter = new Adpater(list);
            recyclerView.setAdapter(adapter);
            //设置每行的个数
            int count = list.size();
            GridLayoutManager gridLayoutManager ;
            // Four, seven or eight entries use four columns, and any other count up to eight uses
            // three. So 6 entries fill two rows of 3, and 7 entries fill a row of 4 and a row of
            // 3. Above eight no layout manager is set here, so the recycler keeps whatever it
            // already had.
            if(count <= 8) {

                if (count == 4 || count == 7 || count == 8) {
                    gridLayoutManager = new GridLayoutManager(CoreUtils.getApplication(), 4);
                } else {
                    gridLayoutManager = new GridLayoutManager(CoreUtils.getApplication(), 3);
                }
                recyclerView.setLayoutManager(gridLayoutManager);

            }


        }
    }

    public void refresh(){
        // Does nothing before the first non-empty bindItems call.
        if(adapter != null){

            adapter.notifyDataSetChanged();


            LogUtil.debug("FunctionListView","update");
            LogUtil.debug("RedPointContrller", "FunctionListView adpater update");
        }
    }

    public class Adpater extends BaseQuickAdapter<FindRequest.Items, BaseViewHolder>{

        public Adpater(@Nullable List<FindRequest.Items> data) {
            super(R.layout.view_item_function, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final FindRequest.Items item) {
            // A holder marked non-recyclable is kept out of the recycled pool, so rows do not hand
            // their views and click listeners to other positions.
            holder.setIsRecyclable(false);

            ImageView iconView = (ImageView) holder.getView(R.id.iv);
            ConstraintLayout content = (ConstraintLayout) holder.getView(R.id.item_content);
            TextView titleNumber = (TextView) holder.getView(R.id.tv_title_number);
            TextView extend = (TextView) holder.getView(R.id.tv_extend);
            ImageView red = (ImageView) holder.getView(R.id.red);

            holder.setText(R.id.tv_title,item.title.trim());

            String iconUrl = item.image;
            String exString = item.marker;
            if (!TextUtils.isEmpty(exString)) {
                extend.setVisibility(VISIBLE);
                holder.setText(R.id.tv_extend, exString);
            }else{
                // INVISIBLE still takes up layout space, unlike GONE.
                extend.setVisibility(View.INVISIBLE);
            }

            item.showRed(holder.getView(R.id.red));

            content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!ClickUtil.isClickAllowed()) {
                        return;
                    }

                    // The item handles navigation itself and receives the red dot view so it can
                    // update it.
                    item.openUrl(fragment, holder.getView(R.id.red));

                    // Analytics are sent only when the host is a FindFragment: a discover click,
                    // plus a second named event that carries the title.
                    if(fragment instanceof FindFragment){
                        AnalyticsEvents.trackDiscoverItemClick(item.title, "0", item.marker, "0");

                        new AnalyticsEvents
                                .EventBuilder("\u6211\u7684\u9875_\u5e95\u90e8item_\u70b9\u51fb")
                                .addProperty("\u6807\u9898", item.title)
                                .send();
                    }

                }
            });


            // The coupon count shows as "(n)" only when the user is logged in and the fragment's
            // count text is non-empty and not "0". This branch also hides the count for every
            // other entry, and the message center branch below may then show it again.
            if("coupon".equals(item.itemKey)&&!TextUtils.isEmpty(fragment.getAvailableCouponCountText())&&!"0".equals(fragment.getAvailableCouponCountText())&&fragment.isLoggedIn()){
                titleNumber.setVisibility(VISIBLE);
                titleNumber.setText(String.format("(%s)",fragment.getAvailableCouponCountText()));
            }else{
                titleNumber.setVisibility(View.GONE);
            }

            if("messageCenter".equals(item.itemKey)&&fragment.isLoggedIn()){
                User user = PelviriaAccountController.getInstance().getAccountInfo();
                // Without account info, the count keeps the hidden state set by the coupon branch
                // for this entry.
                if(user != null) {
                    int count = user.getUnreadInnerMailCount();
                    if(count >0){
                        titleNumber.setVisibility(VISIBLE);
                        // Unread counts above 99 are capped: 150 shows "(99+)" and 5 shows "(5)".
                        titleNumber.setText(String.format("(%s)",count > 99 ? "99+":"" + count));
                    }else{
                        titleNumber.setVisibility(View.GONE);
                    }
                }
            }


            if(!TextUtils.isEmpty(iconUrl)){
                iconView.setVisibility(VISIBLE);
                GlideUtils.with(fragment).load(iconUrl).into(iconView);
            }else{
                iconView.setVisibility(INVISIBLE);
            }
        }
    }
}

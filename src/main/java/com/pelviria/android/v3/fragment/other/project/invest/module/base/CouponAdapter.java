/*
 * Shows a user's coupons in a RecyclerView as a usable section and a section needing a larger
 * amount, with at most one coupon checked. setData stores the full list and calls updateByAmount,
 * which, like selectCoupon, runs rebuildList to split coupons by the entered amount, work out the
 * checked row's display position and pick a recommended coupon, then buildDisplayList to add title
 * rows and, in some cases, a "more" footer that folds usable coupons beyond the second. Clicking
 * the footer puts the folded coupons back where the footer was. Row types come from each bean's
 * viewType, and the checkbox follows selectedCouponId, so selectCouponAt only has to refresh the
 * old and new rows.
 */
package com.pelviria.android.v3.fragment.other.project.invest.module.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.coupon.ListUserCouponFinancePlanRequest;
import com.pelviria.android.v3.fragment.coupon.CouponUtils;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<CouponBean> displayBeans;//展示的数据，含标题、footer和卡券项
    private List<CouponBean> hiddenBeans;//不可用的卡券，构建展示列表后为被折叠的卡券
    private List<CouponBean> allBeans;//全部列表的数据（可用+不可用）
    /**
     * Index into displayBeans, which counts title and footer rows, so it is recomputed on every
     * rebuild and shifted when the footer expands; -1 means no row.
     */
    private int selectedPosition = -1;//表示选中的某个卡券
    private long selectedCouponId = -1;//表示选中的某张卡券
    /**
     * Coupons whose effective amount is above this value go to the unavailable section; starting
     * at -1 means any other first amount counts as a change in isAmountValid.
     */
    double amountThreshold = -1;// 用户输入的金额阈值(输入）
    long projectId = 0;
    /**
     * Scanned in order by rebuildList; the first grade whose rate beats the selected rate coupon
     * supplies the recommended coupon's id.
     */
    private List<ListUserCouponFinancePlanRequest.ListUserCouponResponse.Grad> grades;

    /**
     * Number of usable coupons at the last rebuild, counted before titles, footer and folding are
     * applied.
     */
    private int displayedCount = 0;
    private OnItemClickListener itemClickListener = null;
    public Coupon selectedCoupon; //用户选取的卡券
    /**
     * Cleared on every rebuild and set again only when selectedCoupon is a rate coupon and a
     * better one is found.
     */
    public Coupon recommendedCoupon;//推荐使用的卡券

    public CouponAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type comes from the bean at this position, so title and footer beans get their
        // own holders and every other type is bound as a coupon.
        switch (getItemViewType(position)) {
            case CouponBean.VIEW_TYPE_MORE:
                FooterViewHolder footerViewHold = (FooterViewHolder) holder;
                footerViewHold.bindFooter();
                break;
            case CouponBean.VIEW_TYPE_DIVIDER:
                final TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.bind(displayBeans.get(position).viewStatusStr, position);
                break;
            default:
                final CouponViewHolder viewHolder = (CouponViewHolder) holder;
                viewHolder.bind(displayBeans.get(position), position);
                if (itemClickListener != null) {
                    // Wired only if a listener was set before this bind; getLayoutPosition is read
                    // at click time, so the reported position reflects rows inserted since this
                    // row was bound.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = viewHolder.getLayoutPosition();
                            itemClickListener.onItemClick(holder.itemView, pos);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layout item1 is used for titles, item3 for the footer, and item2 for coupons and any
        // other type.
        switch (viewType) {
            case CouponBean.VIEW_TYPE_DIVIDER:
                return new TitleViewHolder(context, inflater.inflate(R.layout.coupon_module_popup_listview_item1, parent, false));
            case CouponBean.VIEW_TYPE_MORE:
                return new FooterViewHolder(context, inflater.inflate(R.layout.coupon_module_popup_listview_item3, parent, false));
            default:
                return new CouponViewHolder(context, inflater.inflate(R.layout.coupon_module_popup_listview_item2, parent, false));
        }
    }

    // COUPON VIEW HOLDER
    class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView typeDesc;
        TextView amountSign;
        TextView amountText;
        TextView conditionDesc;
        TextView dataDesc;
        CheckBox checkBox;

        public CouponViewHolder(Context context, View itemView) {
            super(itemView);
            typeDesc = (TextView) itemView.findViewById(R.id.coupon_type_desc);
            amountSign = (TextView) itemView.findViewById(R.id.coupon_amount_sign);
            amountText = (TextView) itemView.findViewById(R.id.coupon_amount);
            conditionDesc = (TextView) itemView.findViewById(R.id.coupon_condition_desc);
            dataDesc = (TextView) itemView.findViewById(R.id.coupon_data_desc);
            checkBox = (CheckBox) itemView.findViewById(R.id.coupon_checked);
        }

        public void bind(CouponBean bean, int pos) {
            // A null bean or one without a discount leaves the row's views as they were.
            if (bean != null && bean.getDiscount() != null) {
                String amount = "";
                String type = "¥";
                if (bean.getDiscount() != null) {
                    Coupon.Discount discount = bean.getDiscount();
                    // Rate coupons show the promotional rate to two decimals with " %" behind a
                    // "+" sign at size 18; others show the left amount to two decimals behind "¥"
                    // at size 24, or an empty amount when getAmount() is null.
                    if (CouponUtils.isAnnualRate(discount.getType())) {
                        amount = PelviriaBusinessAwareFragment.formatDecimals(discount.getPromotionalAnnualInterestRate(), 2) + " %";
                        itemView.setBackground(UiUtils.getDrawable(R.drawable.img_98x_popupselect_couponstbg_red));
                        amountSign.setTextSize(18);
                        type = "+";
                    } else {
                        if (bean.getAmount() != null) {
                            amount = PelviriaBusinessAwareFragment.formatDecimals(bean.getAmount().getLeft(), 2);
                        }
                        itemView.setBackground(UiUtils.getDrawable(R.drawable.img_98x_popupselect_couponstbg_red));
                        amountSign.setTextSize(24);
                    }
                }
                amountText.setText(amount);
                amountSign.setText(type);
                typeDesc.setText(bean.getDiscount().couponName);
                conditionDesc.setText(bean.getDiscount().couponDesc);
                dataDesc.setText(bean.getDiscount().couponLimitTime);
                // Checked state is matched by coupon id rather than position, so it stays right
                // after the list is rebuilt or shifted.
                checkBox.setChecked(bean.getId() == selectedCouponId);
            }
        }
    }

    // TITLE VIEW HOLDER
    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleDesc;
        private View divider;

        public TitleViewHolder(Context context, View itemView) {
            super(itemView);
            titleDesc = (TextView) itemView.findViewById(R.id.coupn_usable_desc);
            divider = itemView.findViewById(R.id.coupn_usable_desc_div);
        }

        public void bind(String titleStr, int position) {
            titleDesc.setText(titleStr);
            // Only a title at position 0, the first section header, shows its divider.
            divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }

    // FOOTER VIEW HOLDER
    class FooterViewHolder extends RecyclerView.ViewHolder {
        View footerView;

        public FooterViewHolder(Context context, View itemView) {
            super(itemView);
            footerView = itemView;
        }

        public void bindFooter() {
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // footer位于第3位，点击后在原位置展开被折叠的卡券
                    removeItem(3);
                    // Folded coupons are inserted from index 3 in their order, each insert
                    // notified on its own row.
                    int position = 3;
                    for (CouponBean bean : hiddenBeans) {
                        insertItem(bean, position);
                        position++;
                    }
                    // Rows from index 5 on (the unavailable title sat at 4) move by the number
                    // inserted minus the removed footer; e.g. five usable coupons fold three, so a
                    // selection at 5 moves to 7.
                    if (selectedPosition >= 5) {
                        selectedPosition = selectedPosition + hiddenBeans.size() - 1;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onMoreClick(v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setData has created the display list.
        return displayBeans != null ? displayBeans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView only asks for positions below getItemCount, so displayBeans is non-null
        // here.
        return displayBeans.get(position).viewType;
    }

    public Coupon getCoupon(int position) {
        // Title and footer beans live in the same list and are returned too; a position at or past
        // the end gives null, while a negative one throws.
        if (position < displayBeans.size()) {
            return displayBeans.get(position);
        }
        return null;
    }

    /**
     * Only moves the checked row: the list is not rebuilt and selectedCoupon is not changed. The
     * old row is refreshed so its checkbox clears, and a position of -1 refreshes only the old
     * row.
     */
    public void selectCouponAt(long id, int position) {
        selectedCouponId = id;
        //选中某个卡券，刷新该卡券所在行
        int lastPos = selectedPosition;
        selectedPosition = position;

        if (lastPos >= 0) {
            notifyItemChanged(lastPos);
        }
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * The selection is cleared before updateByAmount so isAmountValid accepts the amount and the
     * list is built; with null or empty beans the display list stays empty.
     */
    public void setData(List<CouponBean> beans, double amount, long projectId, List<ListUserCouponFinancePlanRequest.ListUserCouponResponse.Grad> grades) {
        this.projectId = projectId;
        this.allBeans = beans;
        this.displayBeans = new ArrayList<>();
        this.hiddenBeans = new ArrayList<>();
        this.grades = grades;
        //用户未选择卡券
        this.selectedCouponId = -1;
        this.selectedPosition = -1;
        this.updateByAmount(amount);
    }

    public void updateByAmount(double amount) {
        // Unset or empty data leaves the current display untouched.
        if (allBeans == null || allBeans.size() == 0) {
            return;
        }
        // A rejected amount keeps both the threshold and the display unchanged.
        if (!isAmountValid(amount)) {
            return;
        }
        amountThreshold = amount;
        boolean cIsInlist = rebuildList();
        buildDisplayList(cIsInlist);
        this.notifyDataSetChanged();
    }

    public void selectCoupon(Coupon coupon) {
        if (coupon != null) {
            this.selectedCouponId = coupon.getId();
            selectedCoupon = coupon;
            // Rebuilds even when the amount is unchanged; setData must have run first, since
            // rebuildList clears displayBeans and walks allBeans.
            boolean cIsInlist = rebuildList();
            buildDisplayList(cIsInlist);
            this.notifyDataSetChanged();
        }
    }

    private boolean isAmountValid(double amount) {
        // 金额有更改，或者用户没有选择任何卡券，amount有效
        if (Double.compare(amount, amountThreshold) != 0 || selectedCouponId == -1) {
            return true;
        }
        // With the same amount and a coupon selected, the rebuild is skipped when nothing is
        // folded or the selection is among the folded coupons; at this point hiddenBeans holds the
        // usable coupons after the second that the last buildDisplayList kept aside.
        if (hiddenBeans.size() == 0) {
            return false;
        }
        for (CouponBean hideBean : hiddenBeans) {
            if (selectedCouponId == hideBean.getId()) {
                return false;
            }
        }
        return true;
    }

    //allBeans==》displayBeans
    private boolean rebuildList() {
        // Splits allBeans in their given order into usable (displayBeans) and unavailable
        // (hiddenBeans) coupons, turns the selected coupon's index into a display position, and
        // picks a recommendation; the result tells buildDisplayList whether to show everything
        // expanded.
        boolean expandAll = false;
        this.displayBeans.clear();
        this.hiddenBeans.clear();
        recommendedCoupon = null;

        // 选中卡券在所属列表中的位置，以及是否在可用列表中（null表示未找到）
        int flag = -1;
        Boolean cIsInlist = null;
        for (CouponBean cBean : allBeans) {
            // 普通卡券项
            cBean.viewType = CouponBean.VIEW_TYPE_DATA;
            // 先检查金额限制
            if (cBean.getDiscount() != null) {
                double availAmount = cBean.getDiscount().getEffectiveAmount();
                // 检查是否有门槛
                if (amountThreshold < availAmount) {
                    this.hiddenBeans.add(cBean);
                    if (selectedCouponId != -1 && selectedCouponId == cBean.getId()) {
                        // flag is the 1-based index within hiddenBeans.
                        flag = this.hiddenBeans.size();
                        cIsInlist = false;
                    }
                    continue;
                }
            }
            this.displayBeans.add(cBean);
            if (selectedCouponId != -1 && selectedCouponId == cBean.getId()) {
                // A selection at usable index 3 or later (1-based) asks for full expansion, since
                // only the first two usable coupons stay visible when folded.
                if (displayBeans.size() > 2) {
                    expandAll = true;
                }
                flag = this.displayBeans.size();
                cIsInlist = true;
            }
        }
        this.displayedCount = this.displayBeans.size();

        // 根据选中卡券所在列表计算其在展示列表中的位置
        if (cIsInlist != null) {
            if (cIsInlist) {
                this.selectedPosition = flag;
            } else {
                if (displayedCount == 0) {
                    this.selectedPosition = flag;
                } else if (displayedCount > 2) {
                    this.selectedPosition = flag + 4;//title2+footer
                } else {
                    this.selectedPosition = displayBeans.size() + flag + 1;
                }
            }
        }
        // 选中加息券时，推荐收益率更高的卡券
        if (cIsInlist != null && selectedCoupon != null && selectedCoupon.isRateCoupon()) {
            //推荐条件1：在可用列表中判定
            if (cIsInlist && selectedPosition != 1 && displayBeans.get(0).getDiscount() != null && displayBeans.get(0).getDiscount().getPromotionalAnnualInterestRate() > selectedCoupon.getDiscount().getPromotionalAnnualInterestRate()) {
                // No title has been added yet, so index 0 is the first usable coupon;
                // selectedPosition 1 would mean that coupon is itself the selection.
                recommendedCoupon = displayBeans.get(0);
                //推荐条件2：在收益率gradeBounds中,推荐大于当前最接近收益率卡券
            } else if (grades != null && grades.size() > 0) {
                // The first grade with a higher rate wins and its id is looked up in allBeans, so
                // recommendedCoupon stays null if no coupon has that id.
                for (int i = 0; i < grades.size(); i++) {
                    if (grades.get(i).promotionalAnnualInterestRate > selectedCoupon.getDiscount().getPromotionalAnnualInterestRate()) {
                        recommendedCoupon = findCouponById(grades.get(i).id);
                        return expandAll;
                    }
                }
            }
        }
        return expandAll;
    }

    /**
     * Linear search over allBeans; null when data is unset or no id matches.
     */
    private Coupon findCouponById(long id) {
        if (allBeans != null) {
            for (CouponBean bean : allBeans) {
                if (id == bean.getId()) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * @param cIsInlist whether the selected coupon lies past the first two usable ones, so the list is shown expanded
     */
    private void buildDisplayList(boolean cIsInlist) {
        // avail and unavail are the sizes rebuildList left, taken before any title or footer is
        // added.
        int avail = this.displayBeans.size();
        int unavail = this.hiddenBeans.size();
        int availEnd;
        if (avail > 0) {
            // 加入可用头部
            // FIXME 删除字符串硬编码
            CouponBean title = new CouponBean();
            title.viewType = CouponBean.VIEW_TYPE_DIVIDER;
            title.viewStatusStr = "当前可用";
            this.displayBeans.add(0, title);
            // availEnd is one past the last usable coupon once the title sits at index 0.
            availEnd = avail + 1;
        } else {
            availEnd = avail;
        }
        // 加入备份项头部,仅当不可用项不为空时
        if (unavail > 0) {
            // The footer is added only when folding applies: more than two usable, some
            // unavailable, and no expansion needed.
            if (!cIsInlist) {
                if (avail > 2) {
                    CouponBean footer = new CouponBean();
                    footer.viewType = CouponBean.VIEW_TYPE_MORE;
                    this.displayBeans.add(footer);
                }
            }
            CouponBean besides = new CouponBean();
            besides.viewType = CouponBean.VIEW_TYPE_DIVIDER;
            besides.viewStatusStr = "增加出借金额，可享更多优惠";
            this.displayBeans.add(besides);
        }
        // From here hiddenBeans is reused to hold folded usable coupons instead of unavailable
        // ones.
        this.displayBeans.addAll(this.hiddenBeans);
        this.hiddenBeans.clear();
        if (avail > 2 && unavail > 0) {
            // Indices 3 to availEnd - 1 are the usable coupons after the first two, e.g. 3 to 5
            // for five usable; they are always recorded for the footer but only removed from
            // display when not expanding.
            this.hiddenBeans.addAll(this.displayBeans.subList(3, availEnd));
            // 无需展开时，先折叠前两项之后的可用卡券，点击footer再展示
            if (!cIsInlist) {
                this.displayBeans.removeAll(this.hiddenBeans);
            }
        }
    }

    public void insertItem(CouponBean bean, int pos) {
        // Notifies only the inserted row, so other rows are not rebound.
        synchronized (displayBeans) {
            displayBeans.add(pos, bean);
            notifyItemInserted(pos);
        }
    }

    protected void removeItem(int position) {
        synchronized (displayBeans) {
            displayBeans.remove(position);
            // 通知adapter变化
            notifyItemRemoved(position);
        }
    }

    public int getDisplayedCount() {
        return displayedCount;
    }

    /**
     * Must be set before rows are bound for their clicks to be wired.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * onItemClick gets the layout position read at click time; onMoreClick runs after the folded
     * coupons have been inserted.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        //footer 点击回调
        void onMoreClick(View v);
    }
}

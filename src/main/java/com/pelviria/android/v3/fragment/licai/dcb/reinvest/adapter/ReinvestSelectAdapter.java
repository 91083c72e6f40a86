/*
 * Drives a single-choice list of investment options: one row per appointment, then a protocol row
 * when the protocol data has a main description, then a final balance row. getItemCount and
 * getItemViewType derive this layout from the appointment count and protocolData, so protocolData
 * must be set before the adapter is counted or bound. A click on a row, or any of the select
 * methods, moves selectedPosition, keeps the old value in previousPosition and reports the new
 * position to the listener; only clicks also redraw the list. The getters map selectedPosition
 * back to an appointment or its type, giving -1 or null for the protocol and balance rows.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.api.product.InvestReinvestRequest;
import com.pelviria.android.v3.model.product.Appointment;

import java.util.ArrayList;

public class ReinvestSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DCB = 1;
    private static final int TYPE_WYB = 2;
    private static final int TYPE_BALANCE = 3;

    private ArrayList<Appointment> appointments = new ArrayList<>();

    /**
     * Starts at 0, so the first row is highlighted before any choice. selectByType sets it to -1
     * when no type matches, and then no row is highlighted.
     */
    private int selectedPosition = 0;
    private int previousPosition = 0;

    /**
     * 当前选中的下标
     *
     * @return
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 之前选中的下标
     *
     * @return
     */
    public int getPreviousPosition() {
        return previousPosition;
    }

    public void setAppointments(ArrayList<Appointment> appointments) {
        // Keeps the caller's list itself and calls no notify method, so the caller must refresh
        // the adapter after setting or changing it.
        this.appointments = appointments;
    }

    public void setProtocolData(InvestReinvestRequest.ProtocolData protocolData) {
        this.protocolData = protocolData;
    }

    public InvestReinvestRequest.ProtocolData getProtocolData() {
        return protocolData;
    }

    /**
     * 是否存在委托协议
     *
     * @return
     */
    public boolean hasProtocolDesc() {
        // TextUtils.isEmpty treats null and "" alike; protocolData itself must be non-null here.
        return !TextUtils.isEmpty(protocolData.protocolMainDesc);
    }

    private InvestReinvestRequest.ProtocolData protocolData;
    private InvestReinvestRequest.ProtocolData balanceProtocolData;

    public void setBalanceProtocolData(InvestReinvestRequest.ProtocolData balanceProtocolData) {
        this.balanceProtocolData = balanceProtocolData;
    }

    /**
     * @return 有委托协议时为倒数第二个位置，否则为最后一个位置
     */
    public int getBalanceItemPosition() {
        if (hasProtocolDesc()) {
            return getItemCount() - 2;
        } else {
            return getItemCount() - 1;
        }
    }

    /**
     * @return 协议所在的位置（没有协议返回-1）
     */
    public int getProtocolItemPosition() {
        // Example: three appointments with a protocol give five rows, so this returns 3, the row
        // right after the last appointment.
        return hasProtocolDesc() ? getItemCount() - 2 : -1;
    }

    /**
     * @return 最后一个位置
     */
    public int getLastItemPosition() {
        return getItemCount() - 1;
    }

    public OnPositionSelectedListener selectListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DCB)
            return new DcbViewHolder(UiUtils.inflateView(R.layout.view_item_invest_card_dcb));
        else if (viewType == TYPE_WYB)
            return new InterestViewHolder(UiUtils.inflateView(R.layout.view_item_invest_card_wyb));
        else if (viewType == TYPE_BALANCE) {
            return new ContentViewHolder(UiUtils.inflateView(R.layout.view_item_invest_card_balance));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // All three branches draw the selected row with the filled variant of its drawable and
        // every other row with the empty one, and share the same click handling.
        final int itemViewType = holder.getItemViewType();
        if (itemViewType == TYPE_DCB) {
            DcbViewHolder dcbHolder = (DcbViewHolder) holder;
            Appointment appointment = appointments.get(position);
            dcbHolder.timeText.setText(appointment.getTermCount() + "个月");
            dcbHolder.interestText.setText(appointment.getAnnualInterestRate() + "%");

            // A nonzero benchmark rate is shown as an extra, e.g. 0.5 gives "+0.5%", together with
            // the special icon. Zero hides both with GONE, so a recycled row loses them.
            double benchmarkRate = appointment.benchmarkRate;
            if (benchmarkRate != 0) {
                dcbHolder.increaseInterestText.setText("+" + benchmarkRate + "%");
                dcbHolder.increaseInterestText.setVisibility(View.VISIBLE);
                dcbHolder.specialIcon.setVisibility(View.VISIBLE);
            } else {
                dcbHolder.increaseInterestText.setVisibility(View.GONE);
                dcbHolder.specialIcon.setVisibility(View.GONE);
            }

            //选中框
            if (position == selectedPosition) {
                dcbHolder.container.setBackground(UiUtils.getDrawable(R.drawable.img_blue_yixuan));
            } else {
                dcbHolder.container.setBackground(UiUtils.getDrawable(R.drawable.img_blue_weixuan));
            }
            // position is captured as final. The click saves the old choice, takes this row and
            // redraws every row so only this one keeps the selected background, then tells the
            // listener.
            dcbHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previousPosition = selectedPosition;
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (selectListener != null) {
                        selectListener.onPositionSelected(position);
                    }
                }
            });

        } else if (itemViewType == TYPE_WYB) {
            final InterestViewHolder interestHolder = (InterestViewHolder) holder;
            if (protocolData != null) {
                interestHolder.timeText.setText(protocolData.protocolMainDesc);
                interestHolder.interestText.setText(protocolData.annualInterestRate);
            }
            //选中框
            if (position == selectedPosition) {
                interestHolder.container.setBackground(UiUtils.getDrawable(R.drawable.img_yellow_yixuan));
            } else {
                interestHolder.container.setBackground(UiUtils.getDrawable(R.drawable.img_yellow_weixuan));
            }
            interestHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previousPosition = selectedPosition;
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (selectListener != null) {
                        selectListener.onPositionSelected(position);
                    }
                }
            });

        } else if (itemViewType == TYPE_BALANCE) {
            final ContentViewHolder contentHolder = (ContentViewHolder) holder;
            // Balance text comes from the separate balanceProtocolData; when that is null, the
            // text stays as the layout or an earlier binding left it.
            if (balanceProtocolData != null) {
                contentHolder.contentText.setText(balanceProtocolData.protocolMainDesc);
            }
            //选中框
            if (position == selectedPosition) {
                contentHolder.container.setBackground(UiUtils.getDrawable(R.drawable.img_white_yixuan));
            } else {
                contentHolder.container.setBackground(UiUtils.getDrawable(R.drawable.img_white_weixuan));
            }
            contentHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previousPosition = selectedPosition;
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (selectListener != null) {
                        selectListener.onPositionSelected(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with two appointments: without a protocol, positions 0 and 1 are TYPE_DCB and 2
        // is TYPE_BALANCE; with a protocol, 2 becomes TYPE_WYB and 3 is TYPE_BALANCE.
        if (TextUtils.isEmpty(protocolData.protocolMainDesc)) {
            if (appointments.size() > position) {
                return TYPE_DCB;
            } else {
                return TYPE_BALANCE;
            }
        } else {
            if (appointments.size() > position) {
                return TYPE_DCB;
            } else if (appointments.size() == position) {
                return TYPE_WYB;
            } else {
                return TYPE_BALANCE;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the balance, or two when a protocol row sits between the appointments
        // and the balance row; this must agree with getItemViewType.
        if (!hasProtocolDesc()) {
            return appointments.size() + 1;
        } else {
            return appointments.size() + 2;
        }
    }

    /**
     * Views of an appointment row; container is the FrameLayout whose background marks the
     * selection and which takes the clicks.
     */
    static class DcbViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        TextView timeText;
        TextView interestText;
        TextView increaseInterestText;
        ImageView specialIcon;

        public DcbViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.fl_item_select);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            interestText = (TextView) itemView.findViewById(R.id.tv_interest);
            increaseInterestText = (TextView) itemView.findViewById(R.id.tv_increase_interest);
            specialIcon = (ImageView) itemView.findViewById(R.id.iv_special);
        }
    }

    /**
     * Views of the protocol row; its container is looked up as fl_item, while the appointment row
     * uses fl_item_select.
     */
    static class InterestViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        TextView timeText;
        TextView interestText;

        public InterestViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.fl_item);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            interestText = (TextView) itemView.findViewById(R.id.tv_interest);
        }
    }

    /**
     * Views of the balance row, which shows a single line of text inside a clickable container.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;
        TextView contentText;

        public ContentViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.fl_item);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public void setSelectListener(OnPositionSelectedListener listener) {
        this.selectListener = listener;
    }

    /**
     * Receives the new position after a click or a select method; selectByType can pass -1.
     */
    public interface OnPositionSelectedListener {
        void onPositionSelected(int position);

    }

    /**
     * 查找制定类型的产品的下标
     *
     * @param type
     * @return
     */
    public int findPositionByType(int type) {
        // Returns the index of the first appointment whose type equals the argument, skipping null
        // entries and logging any cast failure; returns -1 when nothing matches.
        if (appointments != null) {
            for (int i = 0; i < appointments.size(); i++) {
                final Object appointmentObject = appointments.get(i);
                if (appointmentObject != null) {
                    try {
                        Appointment appointment = (Appointment) appointmentObject;
                        final int appintmentType = appointment.getType();
                        if (appintmentType == type) {
                            return i;
                        }
                    } catch (Exception ex) {
                        ThrowableExtension.printStackTrace(ex);
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 根据类型来选定
     */
    public void selectByType(int type) {
        // Does nothing without a listener. Unlike a click, it calls no notifyDataSetChanged, so
        // row backgrounds change only on the next redraw. An unmatched type sets the selection to
        // -1.
        int position = findPositionByType(type);
        if (selectListener != null) {
            previousPosition = selectedPosition;
            selectedPosition = position;
            selectListener.onPositionSelected(selectedPosition);
        }

    }

    /**
     * 选中委托协议
     */
    public void selectProtocolItem() {
        if (selectListener != null) {
            // Acts only when a protocol row exists; getItemCount() - 2 is then that row, equal to
            // the appointment count.
            if (!TextUtils.isEmpty(protocolData.protocolMainDesc)) {
                previousPosition = selectedPosition;
                selectedPosition = getItemCount() - 2;
                selectListener.onPositionSelected(selectedPosition);
            }
        }

    }

    /**
     * 选中出借余额
     */
    public void selectBalanceItem() {
        if (selectListener != null) {
            previousPosition = selectedPosition;
            // The last row is always the balance row, with or without a protocol row.
            selectedPosition = getItemCount() - 1;
            selectListener.onPositionSelected(selectedPosition);
        }

    }


    /**
     * Only appointment rows carry a type. The protocol row, the balance row, a selection of -1 and
     * a null or empty list all give -1.
     */
    public int getSelectedType() {
        if (appointments == null || appointments.size() <= 0) {
            return -1;
        }
        if (selectedPosition >= 0 && selectedPosition < appointments.size()) {
            final Object appointmentObject = appointments.get(selectedPosition);
            if (appointmentObject != null) {
                try {
                    Appointment appointment = (Appointment) appointmentObject;
                    return appointment.getType();
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
            }
        }
        return -1;
    }

    /**
     * Type of the first appointment, whatever the current selection; -1 when the list is null or
     * empty or its first entry is null.
     */
    public int getFirstType() {
        if (appointments == null || appointments.size() <= 0) {
            return -1;
        }
        final Object appointmentObject = appointments.get(0);
        if (appointmentObject != null) {
            try {
                Appointment appointment = (Appointment) appointmentObject;
                return appointment.getType();
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }

        return -1;
    }

    public Appointment getSelectedAppointment() {
        if (appointments == null || appointments.size() <= 0) {
            return null;
        }
        // Returns null when the selection is the protocol row, the balance row or out of range.
        if (selectedPosition >= 0 && selectedPosition < appointments.size()) {
            final Object appointmentObject = appointments.get(selectedPosition);
            if (appointmentObject != null) {
                try {
                    return (Appointment) appointmentObject;
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
            }
        }
        return null;
    }

    public Appointment getFirstAppointment() {
        if (appointments == null || appointments.size() <= 0) {
            return null;
        }
        // First appointment, whatever the selection; null when the list is null or empty or its
        // first entry is null.
        final Object appointmentObject = appointments.get(0);
        if (appointmentObject != null) {
            try {
                return (Appointment) appointmentObject;
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }

        return null;
    }
}

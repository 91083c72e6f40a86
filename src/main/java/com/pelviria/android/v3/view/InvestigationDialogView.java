/*
 * Shows a questionnaire as a prompt view layered over a host fragment. The constructor forces the
 * soft keyboard visible with resize, then initView inflates the layout, sets the title by fragment
 * type and binds the answer list. The adapter and both buttons share the caller's items list and
 * its isCheck flags: list taps mark answers, and the confirm button reads them back. Confirm joins
 * the checked ids and passes them, with the typed text, to the OnConfirmListener. Cancel and
 * confirm both clear every flag, remove the view through dismiss and send an analytics event
 * chosen by fragment type. show must be called to attach the view.
 */
package com.pelviria.android.v3.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.api.user.GetInvestigationRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.detail.DCBProjectDetailFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestNewFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *
 * 问卷弹窗UI
 *
 */
public class InvestigationDialogView extends FrameLayout {

    // 问卷调查dialog的标题内容
    TextView titleText;
    // 问卷列表
    RecyclerView itemList;
    // 输入框
    EditText inputEdit;
    // 输入view整体
    LinearLayout inputLayout;
    // 输入框计数文本
    TextView currentInputText;
    // 取消文本
    TextView cancelText;
    // 提交文本
    TextView okText;
    // 所在的fragment
    PelviriaFragment fragment;
    // 列表选中的索引
    Set<Integer> selectedPositions = new HashSet<>();
    // 按钮点击回调
    OnConfirmListener confirmListener;
    // 问卷选项列表
    List<GetInvestigationRequest.Data> items;

    /**
     * fragment.getActivity() must be non-null here, because the activity window's keyboard mode is
     * changed before any view is built.
     */
    public InvestigationDialogView(Context context, PelviriaFragment fragment, List<GetInvestigationRequest.Data> items) {
        super(context);

        this.fragment = fragment;
        fragment.getActivity()
                .getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                                          | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.items = items;
        initView();
    }

    public void initView() {
        // The layout is inflated without a parent and then added as the only child of this
        // FrameLayout.
        View dialogView = UiUtils.inflateView(R.layout.dialog_investigation_view);

        titleText = dialogView.findViewById(R.id.tv_title);
        itemList = dialogView.findViewById(R.id.rv);
        inputEdit = dialogView.findViewById(R.id.et_input);
        inputLayout = dialogView.findViewById(R.id.ll_input);
        currentInputText = dialogView.findViewById(R.id.tv_current_input);
        cancelText = dialogView.findViewById(R.id.tv_cancel);
        okText = dialogView.findViewById(R.id.tv_ok);

        addView(dialogView);

        // Any other fragment type keeps the title defined in the layout.
        if (fragment instanceof DCBProjectDetailFragment) {
            titleText.setText("\u63d0\u524d\u8f6c\u8ba9");
        } else if (fragment instanceof DCBReinvestNewFragment) {
            titleText.setText("\u53d6\u6d88\u7eed\u6295");
        }

        // 输入文本改变监听
        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence,
                                          int start,
                                          int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence,
                                      int start,
                                      int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the length capped at 50: 12 characters show "12" and 60
                // characters show "50". The text itself is not shortened here.
                if (editable != null) {
                    if (editable.toString().length() > 50) {
                        // 最大输入文本长度50
                        currentInputText.setText("50");
                    } else {
                        currentInputText.setText(editable.toString().length() + "");
                    }
                } else {
                    currentInputText.setText("0");
                }
            }
        });

        // 设置列表适配
        itemList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        itemList.setAdapter(new InvestigationAdapter());

        // 取消点击事件
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 清除所有勾选状态
                if (items != null && items.size() > 0) {
                    // Clearing the flags lets the same items list be shown again with nothing
                    // checked.
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).isCheck = false;
                    }
                }
                // dismiss only removes the tagged prompt view and leaves the fragment reference in
                // place, so the type checks below still see the host fragment.
                InvestigationDialogView.this.dismiss();
                if (fragment instanceof DCBProjectDetailFragment) {
                    new AnalyticsEvents.EventBuilder("\u5b9a\u5b58\u5b9d\u51fa\u501f\u8be6\u60c5\u9875_\u95ee\u5377\u53d6\u6d88\u6309\u94ae_\u70b9\u51fb").send();
                } else if (fragment instanceof DCBReinvestNewFragment) {
                    new AnalyticsEvents.EventBuilder("\u7eed\u6295\u8bbe\u7f6e\u9875_\u95ee\u5377\u53d6\u6d88\u6309\u94ae_\u70b9\u51fb").send();
                }
            }
        });

        // 提交点击事件
        okText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the flags are left as they are and the view is only
                // dismissed.
                if (confirmListener != null) {
                    StringBuffer temp = new StringBuffer();
                    if (items != null && items.size() > 0) {
                        // Each id is appended with a trailing comma, so checked ids 3 and 7 give
                        // "3,7," and no checked items give an empty string. Each flag is cleared
                        // in the same pass right after it is read.
                        for (int i = 0; i < items.size(); i++) {
                            // 拼接选中项的id
                            if (items.get(i).isCheck) {
                                temp.append(items.get(i).id + ",");
                            }
                            // 清除选中
                            items.get(i).isCheck = false;
                        }
                    }

                    // The typed text is sent even when the input box is hidden.
                    String content = inputEdit.getText().toString();
                    // 回调选中结果和输入内容
                    confirmListener.onConfirm(temp.toString(), content);
                }
                InvestigationDialogView.this.dismiss();
                if (fragment instanceof DCBProjectDetailFragment) {
                    new AnalyticsEvents.EventBuilder("\u5b9a\u5b58\u5b9d\u51fa\u501f\u8be6\u60c5\u9875_\u95ee\u5377\u786e\u8ba4\u6309\u94ae_\u70b9\u51fb").send();
                } else if (fragment instanceof DCBReinvestNewFragment) {
                    new AnalyticsEvents.EventBuilder("\u7eed\u6295\u8bbe\u7f6e\u9875_\u95ee\u5377\u786e\u8ba4\u6309\u94ae_\u70b9\u51fb").send();
                }
            }
        });
    }

    /**
     * 显示问卷框
     *
     * @param fragment
     */
    public void show(PelviriaFragment fragment) {
        // A null or detached fragment makes this do nothing. Otherwise any earlier view under the
        // same tag is removed first, so questionnaires are replaced rather than stacked. The
        // fragment given here also replaces the constructor's one for later dismiss calls and type
        // checks.
        if (fragment != null && !fragment.isDetached()) {
            this.fragment = fragment;
            fragment.removePromptViewsByTag("InvestigationDialogView");
            fragment.addPromptView(this, "InvestigationDialogView");
        }
    }

    public void dismiss() {
        // Removes every prompt view under this tag from the current fragment; nothing happens if
        // the fragment is null or detached.
        if (fragment != null && !fragment.isDetached()) {
            fragment.removePromptViewsByTag("InvestigationDialogView");
        }
    }

    /**
     * 提交按钮点击事件回调
     *
     * @param listenr
     */
    public void setOnConfirmListenr(OnConfirmListener listenr) {
        this.confirmListener = listenr;
    }

    /**
     * 问卷实体类
     */
    public class InvestigationItem {
        public int id;
        public String description;
        public boolean isChecked = false;
    }

    /**
     * 确认按钮点击事件回调
     */
    public interface OnConfirmListener {

        /**
         * @param selectedIds  已选择的问卷项
         * @param inputContent 自定义输入的问题内容
         */
        void onConfirm(String selectedIds, String inputContent);
    }

    /**
     * 问卷列表ViewHolder
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public TextView descriptionText;
        public LinearLayout contentLayout;

        /**
         * Row views are looked up once here and reused on every bind of this holder.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.checkIcon = itemView.findViewById(R.id.iv_check);
            this.descriptionText = itemView.findViewById(R.id.tv_description);
            this.contentLayout = itemView.findViewById(R.id.ll_content);
        }
    }

    /**
     * 问卷列表适配器
     */
    public class InvestigationAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                          int viewType) {
            View itemView = UiUtils.inflateView(R.layout.item_investigation_view);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                     final int position) {
            // Rows come straight from the caller's list, so items must be non-null when the list
            // lays out. The icon is set from the stored flag, so recycled rows show the right
            // state.
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final GetInvestigationRequest.Data item = items.get(position);
            itemViewHolder.descriptionText.setText(item.description);
            if (item.isCheck) {
                itemViewHolder.checkIcon.setImageDrawable(UiUtils.getDrawable(R.drawable.icon_check_select_square));
            } else {
                itemViewHolder.checkIcon.setImageDrawable(UiUtils.getDrawable(R.drawable.icon_check_default_square));
            }

            itemViewHolder.contentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time. The flag is flipped on the
                    // shared item, which is the same object as item, so the icon and
                    // selectedPositions follow its new value.
                    items.get(position).isCheck = !items.get(position).isCheck;
                    if (item.isCheck) {
                        // 选中的列表项集合添加索引
                        selectedPositions.add(position);
                        itemViewHolder.checkIcon.setImageDrawable(UiUtils.getDrawable(R.drawable.icon_check_select_square));
                    } else {
                        // 移除取消选中的索引
                        selectedPositions.remove(position);
                        itemViewHolder.checkIcon.setImageDrawable(UiUtils.getDrawable(R.drawable.icon_check_default_square));
                    }

                    // 选中最后一项时显示输入框
                    if (selectedPositions.contains(items.size() - 1)) {
                        inputLayout.setVisibility(VISIBLE);
                    } else {
                        inputLayout.setVisibility(GONE);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the shared list directly.
            return items.size();
        }
    }
}

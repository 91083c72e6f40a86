/*
 * Shows a single-column list of ChoiceItems with dividers and a cancel button. init inflates the
 * layout and builds a RecyclerItemAdapter over items, with ChoiceItemViewModel rows. Row clicks go
 * through performItemAction to the chosen item's callback. setDate swaps in a caller's list.
 * cancel dismisses the view through the owning fragment when there is one, otherwise by removing
 * it from its parent. Each constructor runs init exactly once.
 */
package com.pelviria.android.v3.fragment.dialog.choice;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.ui.adapter.PositionClickListener;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.R;
import com.pelviria.android.view.decoration.DividerItemDecoration;
import com.pelviria.android.v3.fragment.internal.PelviriaRedirectFragment;

import java.util.ArrayList;
import java.util.List;

public class PopupDialogView extends FrameLayout {

    private PelviriaRedirectFragment fragment;
    RecyclerView recyclerView;
    TextView cancelButton;
    List<ChoiceItem> items = new ArrayList<>();

    public PopupDialogView(Context context) {
        super(context);
        init();
    }

    /**
     * init() runs inside this(...) before this.fragment is assigned, so the adapter built there
     * receives the field's value at that moment. cancel() dismisses through the field, so views
     * made here are removed from the fragment's prompt views.
     */
    public PopupDialogView(PelviriaRedirectFragment fragment) {
        this(fragment.getContext());
        this.fragment = fragment;

    }


    public PopupDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public PopupDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A null or empty list is ignored and the current items are kept. Otherwise the field and the
     * adapter both take the list given here, so performItemAction indexes the rows being shown.
     */
    public void setDate(List<ChoiceItem> items) {
        if (items != null && items.size() > 0) {
            this.items = items;
            ((RecyclerItemAdapter) recyclerView.getAdapter()).setItems(items);
        }
    }

    /**
     * Seeds items with three entries that toast their own label, so the list has rows even if
     * setDate is never called.
     */
    public void init() {
        items.add(new ChoiceItem("1", () -> {
            ToastUtil.showShort("1");
        }));
        items.add(new ChoiceItem("2", () -> {
            ToastUtil.showShort("2");
        }));
        items.add(new ChoiceItem("3", () -> {
            ToastUtil.showShort("3");
        }));
        inflate(getContext(), R.layout.dialog_pop_view, this);
        recyclerView = findViewById(R.id.pop_list_view);
        cancelButton = findViewById(R.id.textViewCancel);

        RecyclerItemAdapter adapter = new RecyclerItemAdapter<>(fragment, getContext(), ChoiceItemViewModel.class, items);
        // A vertical grid with span 1 lays the rows out as a plain single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        DividerItemDecoration item_decoration = new DividerItemDecoration(getContext(), 1, false);
        item_decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_horizontal));
        recyclerView.addItemDecoration(item_decoration);

        adapter.setOnItemClickListener(new PositionClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                performItemAction(pos);
            }
        });


        // The cancel button goes through cancel(), so it follows the same fragment-or-parent
        // dismissal.
        cancelButton.setOnClickListener(view -> {
            cancel();
        });
    }


    /**
     * pos must be a valid index into items and the item's callback must be non-null; otherwise the
     * call throws.
     */
    public void performItemAction(int pos) {
        if (items != null) {
            if (items.get(pos) != null) {
                items.get(pos).callback.invoke();
            }
        }
    }

    /**
     * With an owning fragment, the dialog must have been added under this view's tag, since that
     * tag is the dismissal key. A view made without one is taken out of its parent.
     */
    public void cancel() {
        if (fragment != null) {
            fragment.removePromptViewsByKey(getTag());
        } else if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }


}

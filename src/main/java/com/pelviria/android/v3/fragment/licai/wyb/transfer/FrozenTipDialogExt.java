/*
 * Shows a titleless tip dialog whose KEY_DESC text is split into lines and listed in a
 * RecyclerView rather than in hand-built TextViews. onCreateView parses the argument, converts the
 * array with toList and hands the list to a RecyclerItemAdapter that uses TitleItemModel as its
 * item class. The OK button dismisses the dialog, and show commits the add itself.
 */
package com.pelviria.android.v3.fragment.licai.wyb.transfer;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.licai.TitleItemModel;

import java.util.ArrayList;
import java.util.List;

public class FrozenTipDialogExt extends DialogFragment {
    /**
     * Argument key for the tip text: one string, with lines separated by newline characters.
     */
    public static final String KEY_DESC = "desc";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, so it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wyb_transfer_tip_ext, container, false);
        //1.data
        String[] items = null;
        if (getArguments() != null) {
            String des = getArguments().getString(KEY_DESC);
            LogUtil.debug("tip", des);
            //if des exists
            if (!TextUtils.isEmpty(des)) {
                if (des.contains("\n")) {
                    // split drops trailing empty strings, so "a\nb\n" yields two items.
                    items = des.split("\n");
                } else {
                    items = new String[]{des};
                }
            }
        }

        // toList returns an empty list when items is null, so the adapter always receives a
        // non-null list even without a description.
        List<String> strings = toList(items);
        RecyclerView rv= (RecyclerView) view.findViewById(R.id.tipsLayout);
        // The adapter is given this fragment, the context, TitleItemModel as the item class and
        // the parsed strings in their original order.
        RecyclerItemAdapter mAdapter = new RecyclerItemAdapter<>(this, getContext(), TitleItemModel.class, strings);
        // A RecyclerView shows nothing without a layout manager, so a vertical LinearLayoutManager
        // is set before the adapter.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        //confirm click
        Button btnOk = (Button) view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    /**
     * Copies the array into a new ArrayList in the same order; a null or zero-length array gives
     * an empty list instead of null.
     */
    private List<String> toList(String[] items) {
        List<String> lists = new ArrayList<String>();
        if (items == null || items.length == 0)
            return lists;
        for (String item :
                items) {
            lists.add(item);
        }
        return lists;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Adds the fragment with commitAllowingStateLoss instead of the default show; a null
        // manager makes the call do nothing.
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}

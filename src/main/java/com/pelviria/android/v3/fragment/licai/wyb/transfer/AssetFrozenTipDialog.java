/*
 * Shows a titleless dialog listing tip lines from the KEY_DESC argument, closed by its OK button.
 * onCreate sets the style, and onCreateView splits the text on newlines and adds one grey 14sp
 * TextView per line to tipsLayout. show adds the fragment through its own transaction. Each line
 * appears as plain text because the SpannableString carries no spans.
 */
package com.pelviria.android.v3.fragment.licai.wyb.transfer;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;

public class AssetFrozenTipDialog extends DialogFragment {
    /**
     * Argument key for the tip text: one string, with lines separated by newline characters.
     */
    public static final String KEY_DESC="desc";



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, so it is called here in
        // onCreate.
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
        View view = inflater.inflate(R.layout.dialog_asset_info_tip, container, false);
        LinearLayout tipsLayout = (LinearLayout) view.findViewById(R.id.tipsLayout);
        //1.data
        String []items=null;
        // With no arguments or an empty description, items stays null and the dialog shows only
        // the OK button.
        if(getArguments()!=null) {
            String des = getArguments().getString(KEY_DESC);
            LogUtil.debug("tip", des);
            //if des exists
            if(!TextUtils.isEmpty(des)){
                if(des.contains("\n")) {
                    // split drops trailing empty strings, so "a\nb\n" gives two rows, while
                    // "a\n\nb" gives three rows with an empty one in the middle.
                    items=des.split("\n");
                }else{
                    items=new String[]{des};
                }
            }
        }
        //2.add view to dialog
        if(items!=null){
            for(String text:items){
                SpannableString spannableString = new SpannableString(text);
                TextView tipTV=new TextView(getContext());
                tipTV.setTextSize(14.0f);
                tipTV.setPadding(5,5,5,5);
                tipTV.setTextColor(BaseFragment.getResColor(R.color.gray_dark_text));
                tipTV.setText(spannableString);
                //add View to linear layout
                tipsLayout.addView(tipTV);
            }
        }
        //confirm click
        Button btnOk=(Button) view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Replaces the default show so the add is committed with commitAllowingStateLoss; a null
        // manager makes the call do nothing.
        if(fragmentManager != null ){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}

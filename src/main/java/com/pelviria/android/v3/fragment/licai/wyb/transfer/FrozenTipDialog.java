/*
 * Shows a titleless tip dialog whose lines come from the KEY_DESC argument, each drawn with a
 * leading icon, and closes on its OK button. onCreate sets the style before the dialog exists.
 * onCreateView splits the text on newlines, builds one grey 14sp TextView per line and adds it to
 * tipsLayout. show commits the add itself so it can run after state is saved.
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
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.IconSpan;

public class FrozenTipDialog extends DialogFragment {
    /**
     * Argument key for the tip text: one string, with lines separated by newline characters.
     */
    public static final String KEY_DESC="desc";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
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
        View view = inflater.inflate(R.layout.dialog_wyb_transfer_tip, container, false);
        LinearLayout tipsLayout = (LinearLayout) view.findViewById(R.id.tipsLayout);
        //1.data
        String []items=null;
        // Missing arguments or an empty description leave items null, so no rows are added.
        if(getArguments()!=null) {
            String des = getArguments().getString(KEY_DESC);
            LogUtil.debug("tip", des);
            //if des exists
            if(!TextUtils.isEmpty(des)){
                if(des.contains("\n")) {
                     // A trailing newline adds no row because split drops trailing empty strings,
                     // but "a\n\nb" yields an empty middle row that still gets an icon.
                     items=des.split("\n");
                }else{
                    items=new String[]{des};
                }
            }
        }

        //2.add view to dialog
        if(items!=null){
            for(String text:items){
                // A new IconSpan is created for each row instead of sharing one span object
                // between TextViews.
                IconSpan span=new IconSpan(CoreUtils.getContext(),R.drawable.shape_round_blue_stroke);
                // the icon span covers the first of the leading spaces
                SpannableString spannableString = new SpannableString("   "+text);
                // The span covers index 0 to 1 only, so the other two spaces form a gap: "Fee"
                // becomes "   Fee", with the icon at index 0 and the text starting at index 3.
                spannableString.setSpan(span,0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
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
                // Dismissing with state loss allowed avoids an exception if the host has already
                // saved its state.
                dismissAllowingStateLoss();
            }
        });


        return view;
    }


    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Commits with commitAllowingStateLoss instead of the default show; a null manager means
        // nothing is shown.
        if(fragmentManager != null ){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}

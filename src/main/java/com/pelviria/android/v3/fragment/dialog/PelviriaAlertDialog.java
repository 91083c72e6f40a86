/*
 * Shows a modal alert with a title, a message and two buttons, as a DialogFragment. Its texts and
 * left-button visibility come from an arguments Bundle made by one of the static createArguments
 * helpers. Two more values live only on the instance, the message gravity and the click listener,
 * so both must be set before the view is built. Either button dismisses the dialog and then
 * reports the choice to the listener, and back presses and outside taps are turned off, so the
 * buttons are the user's only way to close it. show and showDialog both replace any fragment
 * already added under the same tag.
 */
package com.pelviria.android.v3.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

public class PelviriaAlertDialog extends DialogFragment {
    /**
     * Argument keys shared by the createArguments helpers and the private getters. A missing
     * string key reads back as null, and a missing KEY_HIDE_LEFT reads back as false.
     */
    public static final String KEY_TITLE="title";
    public static final String KEY_DESC="desc";
    public static final String KEY_LEFT_TEXT="leftText";
    public static final String KEY_RIGHT_TEXT="rightText";
    public static final String KEY_HIDE_LEFT = "hideLeft";

    private TextView titleView;

    private TextView descView;
    private Button leftButton;

    private Button rightButton;

    /**
     * Read only inside onCreateView, so it must be set before the view is created. It is not
     * stored in the arguments, so an instance the framework recreates falls back to NO_GRAVITY.
     */
    private int gravity = Gravity.NO_GRAVITY;

    /**
     * Both callbacks run after dismiss() has already been called on the dialog.
     */
    public static interface PelviriaAlertClickListener {
        public void onLeftClick();
        public void onRightClick();
    }

    /**
     * Without label keys the buttons keep the texts from the layout. Without KEY_HIDE_LEFT the
     * left button stays visible, because the missing key reads as false.
     */
    public static Bundle createArguments(String title, String desc) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_DESC, desc);

        return bundle;
    }

    /**
     * A null label here leaves that button's layout text unchanged, because onCreateView sets only
     * non-null labels.
     */
    public static Bundle createArgumentsWithButtons(String title, String desc , String leftText, String rightText) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_DESC, desc);
        bundle.putString(KEY_LEFT_TEXT, leftText);
        bundle.putString(KEY_RIGHT_TEXT, rightText);

        return bundle;
    }

    /**
     * The flag hides the left button and the divider together.
     */
    public static Bundle createArgumentsWithHideLeft(String title, String desc , String leftText, String rightText,boolean isHideLeft) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_DESC, desc);
        bundle.putString(KEY_LEFT_TEXT, leftText);
        bundle.putString(KEY_RIGHT_TEXT, rightText);
        bundle.putBoolean(KEY_HIDE_LEFT, isHideLeft);

        return bundle;
    }

    /**
     * When no arguments were set, every getter returns null or false. The title and message are
     * then hidden, and both buttons show their layout texts.
     */
    private String getTitle(){
        return (this.getArguments() != null) ? this.getArguments().getString(KEY_TITLE) : null;
    }

    private boolean isHideLeft(){
        return (this.getArguments() != null) ? this.getArguments().getBoolean(KEY_HIDE_LEFT) : false;
    }


    private String getDesc(){
        return (this.getArguments() != null) ? this.getArguments().getString(KEY_DESC) : null;
    }

    private String getLeftText(){
        return (this.getArguments() != null) ? this.getArguments().getString(KEY_LEFT_TEXT) : null;
    }

    private String getRightText(){
        return (this.getArguments() != null) ? this.getArguments().getString(KEY_RIGHT_TEXT) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style must be set before onCreateDialog builds the dialog. STYLE_NO_TITLE removes
        // the platform title bar, because the layout has its own title view.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_dialog_alert, container, false);

        titleView = (TextView) rootView.findViewById(R.id.textViewTitle);

        descView = (TextView) rootView.findViewById(R.id.textViewDesc);
        View split = rootView.findViewById(R.id.divider);

        leftButton = (Button) rootView.findViewById(R.id.btnLeft);
        rightButton =  (Button) rootView.findViewById(R.id.btnRight);


        String title = this.getTitle();
        String desc = this.getDesc();

        // Only null hides the title. An empty string keeps the view visible with no text.
        if(title == null){
            titleView.setVisibility(View.GONE);
        }else{
            titleView.setText(title);
        }
        if(desc == null){
            descView.setVisibility(View.GONE);
        }else{
            // Only text that contains the word color is parsed as HTML. For example, <font
            // color='#f00'>Late</font> shows a red "Late", while any other text, tags included, is
            // shown literally.
            if (desc.contains("color")){
                descView.setText(UiUtils.fromHtml(desc));
            }else {
                descView.setText(desc);
            }

        }

        // Applied whether or not the message is visible. Until setGravity is called, the value is
        // NO_GRAVITY.
        descView.setGravity(gravity);

        String leftText = this.getLeftText();
        String rightText = this.getRightText();

        if(leftText != null){
            leftButton.setText(leftText);
        }

        if(rightText != null){
            rightButton.setText(rightText);
        }

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click counts only when ClickUtil.isClickAllowed() returns true. The dialog is
                // dismissed before the callback, and with no listener the click only closes it.
                if (ClickUtil.isClickAllowed()){
                    PelviriaAlertDialog.this.dismiss();
                    if(PelviriaAlertDialog.this.clickListener != null){
                        PelviriaAlertDialog.this.clickListener.onLeftClick();
                    }
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()){
                    PelviriaAlertDialog.this.dismiss();
                    if(PelviriaAlertDialog.this.clickListener != null){
                        PelviriaAlertDialog.this.clickListener.onRightClick();
                    }
                }
            }
        });

        // Hiding the left button also hides the divider view, so the right button stands alone.
        leftButton.setVisibility(this.isHideLeft() ? View.GONE : View.VISIBLE);

        split.setVisibility(this.isHideLeft() ? View.GONE :View.VISIBLE);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With cancelable set to false, back presses and outside touches do nothing.
        this.setCancelable(false);
    }

    /**
     * Kept only on the instance, not in the arguments. A dialog the framework recreates from saved
     * state therefore has no listener, and its buttons just dismiss it.
     */
    PelviriaAlertClickListener clickListener;

    public void setClickListener(PelviriaAlertClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setGravity(int gravity){
        this.gravity = gravity;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // A null manager shows nothing. Otherwise the fragment found under the tag is removed and
        // this one is added in a single transaction. commitAllowingStateLoss avoids the exception
        // a plain commit throws after the activity has saved its state, but the transaction can
        // then be lost if the activity is restored.
        if (fm != null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            if (fm.findFragmentByTag(tag) != null) {
                fragmentTransaction.remove(fm.findFragmentByTag(tag));
            }

            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Performs exactly the same steps as show.
     */
    public void showDialog(FragmentManager fm, String tag) {
        if (fm != null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            if (fm.findFragmentByTag(tag) != null) {
                fragmentTransaction.remove(fm.findFragmentByTag(tag));
            }

            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}

/*
 * Shows a non-cancellable dialog with a title, a description, two text buttons and a close icon,
 * all configured through the arguments Bundle. Builder writes every setting into that Bundle, and
 * onCreateView reads the settings back through the private getters. A null text hides its view.
 * Button clicks go to an ActionListener held in a plain field, and a click does nothing when no
 * listener is set. show replaces any fragment under the same tag and commits while allowing state
 * loss.
 */
package com.pelviria.android.v3.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

public class ForceUpdateDialog extends DialogFragment {

    public static final String KEY_TITLE = "title";
    public static final String KEY_DESC = "desc";
    public static final String KEY_LEFT_TEXT = "leftText";
    public static final String KEY_RIGHT_TEXT = "rightText";

    public static final String KEY_HIDE_CLOSE = "hideClose";
    public static final String KEY_HIDE_EXPLAIN = "hideExplain";
    public static final String KEY_HIDE_LEFT = "hideLeft";

    public static final String KEY_TITLE_COLOR = "titileColor";
    /**
     * Held only in this field, not in the arguments; left and right clicks check it for null.
     */
    ActionListener listener;

    private String getTitle() {
        return getArguments() != null ? getArguments().getString(KEY_TITLE) : null;
    }

    private boolean isHideClose() {
        // An absent key or missing arguments means the close icon stays visible.
        return getArguments() != null ? getArguments().getBoolean(KEY_HIDE_CLOSE) : false;
    }

    private boolean isHideExplain() {
        return getArguments() != null ? getArguments().getBoolean(KEY_HIDE_EXPLAIN) : false;
    }

    private String getDesc() {
        return getArguments() != null ? getArguments().getString(KEY_DESC) : null;
    }

    private String getLeftText() {
        return getArguments() != null ? getArguments().getString(KEY_LEFT_TEXT) : null;
    }

    private String getRightText() {
        return getArguments() != null ? getArguments().getString(KEY_RIGHT_TEXT) : null;
    }

    /**
     * Falls back to blue only when the key is absent. Builder always stores titleColor, and a built
     * dialog with no colour set gets blue.
     */
    private int getTitleColor() {
        return getArguments() != null ? getArguments().getInt(KEY_TITLE_COLOR,
                UiUtils.getColor(R.color.blue)) : UiUtils.getColor(R.color.blue);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Removing the title and using a transparent window background means only the inflated
        // layout is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = UiUtils.inflateView(R.layout.dialog_force_update);
        TextView tv_force_update_title = ((TextView) view.findViewById(R.id.tv_force_update_title));
        TextView tv_force_update_des = ((TextView) view.findViewById(R.id.tv_force_update_des));
        TextView tv_force_update_left = ((TextView) view.findViewById(R.id.tv_force_update_left));
        TextView tv_force_update_right = ((TextView) view.findViewById(R.id.tv_force_update_right));
        ImageView iv_force_update_close = ((ImageView) view.findViewById(R.id.iv_force_update_close));

        String title = getTitle();
        String desc = getDesc();

        iv_force_update_close.setVisibility(isHideClose() ? View.GONE : View.VISIBLE);
        // A null title hides the title view; a non-null title also gets its colour from
        // getTitleColor.
        if (title == null) {
            tv_force_update_title.setVisibility(View.GONE);
        }
        else {
            tv_force_update_title.setText(title);
            tv_force_update_title.setTextColor(getTitleColor());
        }

        if (desc == null) {
            tv_force_update_des.setVisibility(View.GONE);
        }
        else {
            //兼容带颜色格式。
            if (desc.contains("color")) {
                tv_force_update_des.setText(UiUtils.fromHtml(desc));
            }
            else {
                tv_force_update_des.setText(desc);
            }
        }

        String leftText = getLeftText();
        // The left button shows only when its text is non-null and KEY_HIDE_LEFT is not true; for
        // example, text "Later" with hideLeft set is hidden.
        if (leftText != null && !(getArguments() != null && getArguments().getBoolean(KEY_HIDE_LEFT))) {
            tv_force_update_left.setText(leftText);
        }
        else {
            tv_force_update_left.setVisibility(View.GONE);
        }

        String rightText = getRightText();
        // A null right text hides the right button.
        if (rightText != null) {
            tv_force_update_right.setText(rightText);
        }
        else {
            tv_force_update_right.setVisibility(View.GONE);
        }

        iv_force_update_close.setOnClickListener(v -> {
        });
        tv_force_update_left.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick();
            }
        });
        tv_force_update_right.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick();
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With cancelable false, neither the back key nor a touch outside closes the dialog; only
        // code can dismiss it.
        setCancelable(false);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager does nothing; otherwise any fragment already under the tag is removed in
        // the same transaction, so one dialog per tag remains.
        if (manager != null) {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            if (manager.findFragmentByTag(tag) != null) {
                fragmentTransaction.remove(manager.findFragmentByTag(tag));
            }
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Receives the two button clicks; neither click dismisses the dialog by itself.
     */
    public interface ActionListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * Every field is written to the Bundle in build(), including unset ones: null strings hide
     * their views, and titleColor defaults to blue.
     */
    public static class Builder {
        boolean hideClose = false;
        boolean hideExplain = false;
        boolean hideLeft = false;
        String title;
        String desc;
        String leftText;
        String rightText;
        /**
         * Resolved when the Builder is constructed, so a built dialog with no colour set still
         * stores blue.
         */
        int titleColor = UiUtils.getColor(R.color.blue);
        private ActionListener listener;

        public Builder() {
        }

        public Builder setTitle(String t) {
            this.title = t;
            return this;

        }

        public Builder setTitleColor(int t) {
            this.titleColor = t;
            return this;
        }

        public Builder setDesc(String d) {
            this.desc = d;
            return this;
        }

        public Builder setLeftText(String l) {
            this.leftText = l;
            return this;
        }

        public Builder setRightText(String r) {
            this.rightText = r;
            return this;
        }

        public Builder setHideClose(boolean hide) {
            this.hideClose = hide;
            return this;
        }

        public Builder setHideExplain(boolean hide) {
            this.hideExplain = hide;
            return this;
        }

        public Builder setHideLeft(boolean hide) {
            this.hideLeft = hide;
            return this;
        }

        public Builder setListener(ActionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The listener is attached only when one was set.
         */
        public ForceUpdateDialog build() {

            ForceUpdateDialog dialog = new ForceUpdateDialog();

            Bundle bundle = new Bundle();
            bundle.putString(KEY_TITLE, title);
            bundle.putString(KEY_DESC, desc);
            bundle.putString(KEY_LEFT_TEXT, leftText);
            bundle.putString(KEY_RIGHT_TEXT, rightText);

            bundle.putBoolean(KEY_HIDE_CLOSE, hideClose);
            bundle.putBoolean(KEY_HIDE_EXPLAIN, hideExplain);
            bundle.putBoolean(KEY_HIDE_LEFT, hideLeft);
            bundle.putInt(KEY_TITLE_COLOR, titleColor);

            dialog.setArguments(bundle);
            if (listener != null) {
                dialog.setListener(listener);
            }
            return dialog;
        }

        /**
         * The built dialog is not returned, so a caller that needs to dismiss it later must call
         * build() and show it itself.
         */
        public void show(FragmentManager manager, String tag) {
            build().show(manager, tag);
        }


    }
}

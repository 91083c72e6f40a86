/*
 * Shows a maintenance notice that cannot be canceled. Its title, HTML description and up to two
 * buttons come from the arguments Bundle that Builder writes in build(). onCreateView reads those
 * arguments through the private getters, hides the parts that have no text, and wires each button
 * to dismiss the dialog; the left and right buttons then call the Listener held in a plain field.
 * onActivityCreated turns cancelation off, so for the user the close icon and the two buttons are
 * the only ways out. show replaces any fragment under the same tag before adding this one.
 */
package com.pelviria.android.v3.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.app.fragment.web.PelviriaWebView;
import com.pelviria.android.util.UiUtils;

/**
 * Create instances with Builder. Without arguments the title, description and both buttons end up
 * hidden or empty, and only the close icon stays visible.
 */
public class SystemMaintenanceDialog extends DialogFragment {

    /**
     * Keys shared by build() and the getters; both sides must use the same constants.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESC = "desc";
    public static final String KEY_LEFT_TEXT = "leftText";
    public static final String KEY_RIGHT_TEXT = "rightText";
    public static final String KEY_HIDE_CLOSE = "hideClose";
    public static final String KEY_HIDE_EXPLAIN = "hideExplain";
    public static final String KEY_HIDE_LEFT = "hideLeft";
    public static final String KEY_TITLE_COLOR = "titileColor";


    /**
     * Getters return null or false when no arguments are set, and Bundle gives the same null or
     * false for a missing key, so onCreateView sees both cases alike.
     */
    private String getTitle() {
        return getArguments() != null ? getArguments().getString(KEY_TITLE) : null;
    }

    private boolean isHideClose() {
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
     * The Builder stores titleColor only when it is non-zero, so unless setTitleColor is called
     * the key is missing. The blue default applies when arguments or the key are missing.
     */
    private int getTitleColor() {
        return getArguments() != null ? getArguments().getInt(KEY_TITLE_COLOR, UiUtils.getColor(R.color.blue)) : UiUtils.getColor(R.color.blue);
    }

    /**
     * Sets every visible part from the arguments each time the view is created, so a recreated
     * view rebuilds its state from them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before the content view, which DialogFragment sets after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves the layout's own shape as the only visible frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = UiUtils.inflateView(R.layout.dialog_system_maintenance);
        TextView title = (TextView) root.findViewById(R.id.tv_force_update_title);
        // The description view is a web view, so desc is rendered as HTML rather than plain text.
        PelviriaWebView desc = (PelviriaWebView) root.findViewById(R.id.tv_force_update_des);

        desc.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        desc.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

        TextView left = (TextView) root.findViewById(R.id.tv_force_update_left);
        TextView right = (TextView) root.findViewById(R.id.tv_force_update_right);
        ImageView close = (ImageView) root.findViewById(R.id.iv_force_update_close);


        final String titleStr = getTitle();
        final String descStr = getDesc();

        // The close icon shows unless hideClose was set, whether or not any other text exists.
        close.setVisibility(isHideClose() ? View.GONE : View.VISIBLE);
        // Only null hides the title; an empty string leaves an empty visible title. The left and
        // right buttons follow the same null-only rule, and hideLeft hides the left one as well.
        if (titleStr == null) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(titleStr);
            title.setTextColor(getTitleColor());
        }
        // Loads desc as an HTML document with no base URL, so relative links or images in it have
        // nothing to resolve against; an empty or null desc skips the load and leaves the view
        // blank.
        if (!TextUtils.isEmpty(descStr)) {
            desc.loadDataWithBaseURL(null, descStr, "text/html", "UTF-8", null);
        }

        String leftText = getLeftText();
        if (leftText!=null && !(getArguments() != null && getArguments().getBoolean(KEY_HIDE_LEFT))){
            left.setText(leftText);
        }else {
            left.setVisibility(View.GONE);
        }

        String rightText = getRightText();
        if (rightText!=null){
            right.setText(rightText);
        }else {
            right.setVisibility(View.GONE);
        }

        // Close only dismisses; neither listener method runs.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        // dismiss() is called before the callback, so the listener runs after the dismissal was
        // requested; unlike dismissAllowingStateLoss, dismiss() throws IllegalStateException if
        // the host has already saved its state.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (listener!=null){
                    listener.onLeftClick();
                }
            }
        });
        // Same order as the left button: dismiss, then onRightClick if a listener is set.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener!=null){
                    listener.onRightClick();
                }
            }
        });
        return root;
    }


    /**
     * Runs after the dialog exists. With false, back presses and outside touches don't close it,
     * which leaves only the three buttons.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCancelable(false);
    }


    /**
     * The old fragment under the tag is removed in the same transaction that adds this one; the
     * commit tolerates saved state, and a null manager does nothing.
     */
    public void show(FragmentManager fm, String tag) {
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            if (fm.findFragmentByTag(tag) != null) {
                ft.remove(fm.findFragmentByTag(tag));
            }
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * An unset titleColor is not stored, so the blue default applies.
     */
    public static class Builder {
        String title;
        String desc;
        String leftText;
        String rightText;
        boolean hideClose = false;
        boolean hideExplain = false;
        boolean hideLeft = false;
        int titleColor;

        /**
         * Kept out of the Bundle and set on the dialog directly in build().
         */
        private Listener listener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor= titleColor;
            return this;
        }


        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setHideClose(boolean hideClose) {
            this.hideClose = hideClose;
            return this;
        }

        public Builder setHideExplain(boolean hideExplain) {
            this.hideExplain = hideExplain;
            return this;
        }

        public Builder setHideLeft(boolean hideLeft) {
            this.hideLeft = hideLeft;
            return this;
        }


        public Builder setListener(Listener confirmListener) {
            this.listener = confirmListener;
            return this;
        }

        public SystemMaintenanceDialog build() {
            SystemMaintenanceDialog dialog = new SystemMaintenanceDialog();
            Bundle b = new Bundle();
            b.putString(KEY_TITLE, title);
            b.putString(KEY_DESC, desc);
            b.putString(KEY_LEFT_TEXT, leftText);
            b.putString(KEY_RIGHT_TEXT, rightText);
            b.putBoolean(KEY_HIDE_CLOSE, hideClose);
            b.putBoolean(KEY_HIDE_EXPLAIN, hideExplain);
            b.putBoolean(KEY_HIDE_LEFT, hideLeft);

            // Example: setTitleColor(Color.TRANSPARENT) passes 0, which is skipped here, so the
            // title shows blue rather than transparent.
            if (titleColor != 0) {
                b.putInt(KEY_TITLE_COLOR, titleColor);
            }

            dialog.setArguments(b);
            if (listener != null) {
                dialog.setListener(listener);
            }
            return dialog;
        }

        /**
         * Returns nothing, so a caller that needs the instance later must call build() and show
         * itself, or look the dialog up by its tag.
         */
        public void showDialog(FragmentManager fm, String tag) {
            SystemMaintenanceDialog dialog = build();
            dialog.show(fm, tag);
        }
    }

    /**
     * Held only in a field, so a dialog the framework recreates from its arguments has no
     * listener, and its buttons only dismiss.
     */
    Listener listener;

    /**
     * Each method runs after its button has dismissed the dialog; neither runs for the close icon.
     */
    public interface Listener {
        void onLeftClick();

        void onRightClick();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}

/*
 * A configurable, non-cancelable alert DialogFragment with an optional title, a description, left
 * and right buttons, a close icon and a RecyclerView list. Builder writes its values into an
 * arguments Bundle under the keys below and hands the listeners and adapter to the instance
 * directly. onCreateView reads the bundle back through the private getters and hides each part
 * whose value is missing. Each button dismisses the dialog and then calls ActionListener and
 * DialogListener in that order; the close icon calls DialogListener only. show replaces any
 * fragment with the same tag.
 */
package com.pelviria.android.v3.fragment.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

public class PelviriaV3AlertDialog extends DialogFragment {

    ActionListener actionListener;
    DialogListener dismissListener;
    /**
     * These keys are the contract between Builder.build and the getters below. A key must match on
     * both sides, or the value reads as absent.
     */
    public static final String
            TITLE_KEY = "title",
            DESC_KEY = "desc",
            LEFT_TEXT_KEY = "leftText",
            RIGHT_TEXT_KEY = "rightText",
            HIDE_CLOSE_KEY = "hideClose",
            HIDE_EXPLAIN_KEY = "hideExplain",
            TITLE_COLOR_KEY = "titileColor",
            LEFT_TEXT_COLOR_KEY = "left_text_color",
            RIGHT_TEXT_COLOR_KEY = "right_text_color",
            RIGHT_TEXT_BOLD_KEY = "right_text_bold";



    private String getTitle() {
        return getArguments() != null ? getArguments().getString(TITLE_KEY) : null;
    }

    /**
     * Without arguments or the key, this is false, so the close icon shows.
     */
    private boolean isHideClose() {
        return getArguments() != null ? getArguments().getBoolean(HIDE_CLOSE_KEY) : false;
    }

    private String getDesc() {
        return getArguments() != null ? getArguments().getString(DESC_KEY) : null;
    }

    private String getLeftText() {
        return getArguments() != null ? getArguments().getString(LEFT_TEXT_KEY) : null;
    }

    private String getLeftTextColor() {
        return getArguments() != null ? getArguments().getString(LEFT_TEXT_COLOR_KEY) : null;
    }

    private String getRightText() {
        return getArguments() != null ? getArguments().getString(RIGHT_TEXT_KEY) : null;
    }

    private String getRightTextColor() {
        return getArguments() != null ? getArguments().getString(RIGHT_TEXT_COLOR_KEY) : null;
    }

    public boolean isRightTextBold() {
        return getArguments() != null ? getArguments().getBoolean(RIGHT_TEXT_BOLD_KEY) : false;
    }

    private int getTitleColor() {
        return getArguments() != null ? getArguments().getInt(TITLE_COLOR_KEY, R.color.black_90) : R.color.black_90;
    }

    /**
     * Has to be set before onCreateView runs for the list to appear. Builder sets it through the
     * private setAdapter.
     */
    public RecyclerView.Adapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature is requested here, before the dialog's content is set. The
        // transparent window background leaves only the layout's own drawing visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = UiUtils.inflateView(R.layout.dialog_alert_v3);

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView desc = (TextView) view.findViewById(R.id.tv_des);
        TextView left = (TextView) view.findViewById(R.id.tv_left);
        TextView right = (TextView) view.findViewById(R.id.tv_right);

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcv);

        View divider = view.findViewById(R.id.view_1);

        String mTitle = getTitle();
        String mDesc = getDesc();

        // INVISIBLE rather than GONE, so the hidden close icon still takes up its space.
        close.setVisibility(isHideClose() ? View.INVISIBLE : View.VISIBLE);

        if (mTitle == null) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(mTitle);
            // The title colour is always the black_90 resource here.
            title.setTextColor(UiUtils.getColor(R.color.black_90));
        }

        // When the text contains "color", "strong" or "font", newlines become <br> before HTML
        // parsing, since HTML ignores them. Example: "A\n<strong>B</strong>" keeps its two lines.
        // Plain text keeps its newlines as they are.
        if (mDesc == null) desc.setVisibility(View.GONE);
        else if (mDesc.contains("color") || mDesc.contains("strong") || mDesc.contains("font")) desc.setText(UiUtils.fromHtml(mDesc.replace("\n", "<br>")));
        else desc.setText(mDesc);

        String leftText = getLeftText();
        // Only null hides the button, so an empty string still shows it. The divider is hidden
        // together with the left button.
        if (leftText != null) {
            left.setText(leftText);
            String leftTextColor = getLeftTextColor();
            // A null or empty colour keeps the layout's colour. Any other value goes to
            // Color.parseColor, which throws IllegalArgumentException on a format it cannot parse.
            if (!TextUtils.isEmpty(leftTextColor))
                left.setTextColor(Color.parseColor(leftTextColor));
        } else {
            left.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        String rightText = getRightText();
        if (rightText != null) {
            right.setText(rightText);

            String rightTextColor = getRightTextColor();
            if (!TextUtils.isEmpty(rightTextColor))
                right.setTextColor(Color.parseColor(rightTextColor));

            boolean isBold = isRightTextBold();
            if (isBold) right.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // Only the right button is hidden. The divider stays if the left button is shown.
            right.setVisibility(View.GONE);
        }

        if (adapter == null) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // A vertical LinearLayoutManager built with CoreUtils.getContext() displays the
            // caller's adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(CoreUtils.getContext()));
            recyclerView.setAdapter(adapter);
        }

        // Unlike the task dialog, these clicks are not checked through ClickUtil. The close icon
        // calls DialogListener.onCloseClick only.
        close.setOnClickListener(v -> {
                dismiss();
                if (dismissListener != null) dismissListener.onCloseClick();
        });

        left.setOnClickListener(v -> {
                dismiss();
                // Both listeners may be set. ActionListener is called before DialogListener, and
                // both run after dismiss().
                if (actionListener != null)
                    actionListener.onLeftClick();
                if (dismissListener != null)
                    dismissListener.onLeftClick();
        });

        right.setOnClickListener(v -> {
                dismiss();
                if (actionListener != null)
                    actionListener.onRightClick();
                if (dismissListener != null)
                    dismissListener.onRightClick();
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With cancelable off, the back key and outside touches leave the dialog open.
        setCancelable(false);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Private, but reachable from the nested Builder.
     */
    private void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public interface ActionListener {
        void onLeftClick();
        void onRightClick();
    }

    public interface DialogListener {
        void onLeftClick();
        void onRightClick();
        void onCloseClick();
    }

    public void setDismissListener(DialogListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager is ignored without notice. Otherwise any fragment under the same tag is
        // replaced in the same transaction.
        if (manager != null) {
            FragmentTransaction ft = manager.beginTransaction();
            if (manager.findFragmentByTag(tag) != null)
                ft.remove(manager.findFragmentByTag(tag));
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Holds the values until build(). hideClose defaults to false, and titleColor defaults to 0
     * unless setTitleColor is called.
     */
    public static class Builder {
        String title;
        String desc;
        String leftText;
        String leftTextColor;
        String rightText;
        String rightTextColor;
        boolean rightTextBold;
        boolean hideClose = false;
        int titleColor;
        public RecyclerView.Adapter adapter;
        private ActionListener actionListener;
        private DialogListener dismissListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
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

        public Builder setLeftTextColor(String leftTextColor) {
            this.leftTextColor = leftTextColor;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setRightTextColor(String rightTextColor) {
            this.rightTextColor = rightTextColor;
            return this;
        }

        public Builder setRightTextBold(boolean rightTextBold) {
            this.rightTextBold = rightTextBold;
            return this;
        }

        public Builder setHideClose(boolean hideClose) {
            this.hideClose = hideClose;
            return this;
        }

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setActionListener(ActionListener actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        public Builder setDismissListener(DialogListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public PelviriaV3AlertDialog build() {
            PelviriaV3AlertDialog dialog = new PelviriaV3AlertDialog();
            // Every key is written, even when the value is null. A null string therefore reads
            // back as null, and that part is hidden.
            Bundle bundle = new Bundle();
            bundle.putString(TITLE_KEY, title);
            bundle.putString(DESC_KEY, desc);
            bundle.putString(LEFT_TEXT_KEY, leftText);
            bundle.putString(RIGHT_TEXT_KEY, rightText);
            bundle.putString(LEFT_TEXT_COLOR_KEY, leftTextColor);
            bundle.putString(RIGHT_TEXT_COLOR_KEY, rightTextColor);
            bundle.putBoolean(RIGHT_TEXT_BOLD_KEY, rightTextBold);
            bundle.putBoolean(HIDE_CLOSE_KEY, hideClose);
            bundle.putInt(TITLE_COLOR_KEY, titleColor);

            dialog.setArguments(bundle);

            // Listeners and the adapter are not stored in the bundle. They are set on the instance
            // only when they are non-null.
            if (actionListener != null) dialog.setActionListener(actionListener);
            if (dismissListener != null) dialog.setDismissListener(dismissListener);
            if (adapter != null) dialog.setAdapter(adapter);
            return dialog;
        }

        public void show(FragmentManager manager, String tag) {
            // Each call builds and shows a new dialog instance.
            build().show(manager, tag);
        }
    }
}

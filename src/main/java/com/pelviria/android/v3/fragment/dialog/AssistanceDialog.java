/*
 * Dialog with an optional title, a description, left and right buttons, a close icon and a detail
 * link, usually created through the nested Builder. Builder.build copies texts and flags into the
 * fragment arguments, which the private getters read back in onCreateView. The listener, banner
 * config and redirect fragment travel as plain fields instead. Each click dismisses the dialog
 * first, then calls the listener or, for the detail link, opens the banner's page through the
 * redirect fragment. show replaces any fragment already under the same tag rather than adding a
 * second copy.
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
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.internal.PelviriaRedirectFragment;

@Deprecated
public class AssistanceDialog extends DialogFragment {
    /**
     * Keys shared by Builder.build, which writes them, and the getters below, which read them;
     * changing a key on only one side silently drops that setting.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_DESC = "desc";
    public static final String ARG_LEFT_TEXT = "leftText";
    public static final String ARG_RIGHT_TEXT = "rightText";
    public static final String ARG_HIDE_CLOSE = "hideClose";
    public static final String ARG_HIDE_EXPLAIN = "hideExplain";
    public static final String ARG_IS_CANCELABLE = "isCancelable";
    public static final String ARG_HIDE_LEFT = "hideLeft";
    public static final String ARG_TITLE_COLOR = "titileColor";

    /**
     * Each getter falls back when there are no arguments: null for texts, false for flags and blue
     * for the title color. A missing boolean key also reads as false, so a dialog made without the
     * Builder is not cancelable and shows its close icon, left button and detail link.
     */
    private String getTitle() {
        return getArguments() != null ? getArguments().getString(ARG_TITLE) : null;
    }

    private boolean isHideClose() {
        return getArguments() != null ? getArguments().getBoolean(ARG_HIDE_CLOSE) : false;
    }

    private boolean isCancelableArg() {
        return getArguments() != null ? getArguments().getBoolean(ARG_IS_CANCELABLE) : false;
    }

    private boolean isHideExplain() {
        return getArguments() != null ? getArguments().getBoolean(ARG_HIDE_EXPLAIN) : false;
    }

    private boolean isHideLeft() {
        return getArguments() != null ? getArguments().getBoolean(ARG_HIDE_LEFT) : false;
    }

    private String getDesc() {
        return getArguments() != null ? getArguments().getString(ARG_DESC) : null;
    }

    private String getLeftText() {
        return getArguments() != null ? getArguments().getString(ARG_LEFT_TEXT) : null;
    }

    private String getRightText() {
        return getArguments() != null ? getArguments().getString(ARG_RIGHT_TEXT) : null;
    }

    private int getTitleColor() {
        return getArguments() != null ? getArguments().getInt(ARG_TITLE_COLOR, UiUtils.getColor(R.color.blue)) : UiUtils.getColor(R.color.blue);
    }

    /**
     * Unlike the argument values, these three fields are not restored when the system recreates
     * the fragment; they are filled only by the setters below, which Builder.build calls.
     */
    Listener listener;
    private BannerConfig bannerConfig;
    private PelviriaRedirectFragment redirectFragment;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is made title-less with a transparent background so only the inflated
        // layout's own shape is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = UiUtils.inflateView(R.layout.dialog_assistance);
        TextView leftBtn = (TextView) v.findViewById(R.id.tv_force_update_left);
        TextView rightBtn = (TextView) v.findViewById(R.id.tv_force_update_right);
        TextView showDetail = (TextView) v.findViewById(R.id.show_detail);
        ImageView ivClose = (ImageView) v.findViewById(R.id.iv_force_update_close);
        TextView title = (TextView) v.findViewById(R.id.tv_force_update_title);
        TextView desc = (TextView) v.findViewById(R.id.tv_force_update_des);
        title.setText(getTitle());
        title.setTextColor(getTitleColor());
        // Title and description are hidden when null or empty. The left button is hidden only by
        // its flag, never because its text is empty.
        title.setVisibility(TextUtils.isEmpty(getTitle()) ? View.GONE : View.VISIBLE);
        desc.setText(getDesc());
        desc.setVisibility(TextUtils.isEmpty(getDesc()) ? View.GONE : View.VISIBLE);
        leftBtn.setText(getLeftText());
        leftBtn.setVisibility(isHideLeft() ? View.GONE : View.VISIBLE);
        rightBtn.setText(getRightText());
        showDetail.setVisibility(isHideExplain() ? View.GONE : View.VISIBLE);
        ivClose.setVisibility(isHideClose() ? View.GONE : View.VISIBLE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Back presses and outside taps close the dialog only when the cancelable argument is
        // true; the Builder defaults it to true, while a dialog with no arguments gets false.
        setCancelable(isCancelableArg());

        // The dialog is dismissed and the click tracked even when no page opens. A page opens only
        // when a banner config and a redirect fragment were supplied and the URL starts with
        // "http", which also admits "https"; a null URL or a relative path opens nothing.
        showDetail.setOnClickListener(vv -> {
            dismiss();
            AnalyticsEvents.trackActivityRateRuleDetailClick();
            if(bannerConfig != null){
                HtmlPage htmlPage = new HtmlPage();
                htmlPage.setTitle(bannerConfig.getTitle());
                htmlPage.setSign(bannerConfig.isSign());
                htmlPage.setUrl(bannerConfig.getUrl());
                if(null != redirectFragment && htmlPage.getUrl() != null && htmlPage.getUrl().startsWith("http")) {
                    redirectFragment.openHtmlPageWithFlag(htmlPage, true);
                }
            }
        });

        // Both buttons dismiss before calling back. With no listener set, a click only closes the
        // dialog, and for the right button it is also tracked.
        rightBtn.setOnClickListener(vv -> {
            dismiss();
            AnalyticsEvents.trackActivityRateShareDialogClick();
            if(listener != null){
                listener.onRightClick();
            }
        });

        leftBtn.setOnClickListener(vv -> {
            dismiss();
            if (listener != null) {
                listener.onLeftClick();
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setBannerConfig(BannerConfig bannerConfig) {
        this.bannerConfig = bannerConfig;
    }

    public void setRedirectFragment(PelviriaRedirectFragment fragment){
        this.redirectFragment = fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A null manager is ignored. An existing fragment under the same tag is removed in the same
     * transaction, so only one dialog per tag is shown; commitAllowingStateLoss lets this run
     * after the host has saved its state without throwing.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if(manager == null) return;
        FragmentTransaction ft = manager.beginTransaction();
        if (manager.findFragmentByTag(tag) != null) {
            ft.remove(manager.findFragmentByTag(tag));
        }
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Collects settings in fields and turns them into arguments and setter calls in build. With
     * the defaults, the dialog is cancelable and its close icon, left button and detail link are
     * all visible.
     */
    public static class Builder {
        String title;
        int titleColor;
        String desc;
        String leftText;
        String extraText;
        boolean extraFlag = false;
        boolean extraFlag2 = false;
        String rightText;
        boolean hideClose = false;
        boolean hideExplain = false;
        boolean hideLeft = false;
        boolean cancelable = true;
        private Listener listener;
        private BannerConfig bannerConfig;
        private PelviriaRedirectFragment redirectFragment;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setBannerConfig(BannerConfig bannerConfig){
            this.bannerConfig = bannerConfig;
            return this;
        }

        public Builder setRedirectFragment(PelviriaRedirectFragment fragment){
            this.redirectFragment = fragment;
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

        public Builder setExtraText(String extraText) {
            this.extraText = extraText;
            return this;
        }

        public Builder setExtraFlag(boolean extraFlag) {
            this.extraFlag = extraFlag;
            return this;
        }

        public Builder setExtraFlag2(boolean extraFlag2) {
            this.extraFlag2 = extraFlag2;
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

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A new dialog is created on each call, so one Builder can produce several independent
         * dialogs with the same settings.
         */
        public AssistanceDialog build() {
            AssistanceDialog dialog = new AssistanceDialog();
            Bundle args = new Bundle();
            args.putString(ARG_TITLE, title);
            args.putString(ARG_DESC, desc);
            args.putString(ARG_LEFT_TEXT, leftText);
            args.putString(ARG_RIGHT_TEXT, rightText);
            args.putBoolean(ARG_HIDE_CLOSE, hideClose);
            args.putBoolean(ARG_HIDE_EXPLAIN, hideExplain);
            args.putBoolean(ARG_HIDE_LEFT, hideLeft);
            args.putBoolean(ARG_IS_CANCELABLE, cancelable);
            // An unset titleColor is not stored, so the title keeps the blue default.
            if (titleColor != 0) {
                args.putInt(ARG_TITLE_COLOR, titleColor);
            }
            dialog.setArguments(args);
            // The banner config and redirect fragment are attached with or without a listener.
            if (listener != null) {
                dialog.setListener(listener);
            }
            dialog.setBannerConfig(bannerConfig);
            dialog.setRedirectFragment(redirectFragment);
            return dialog;
        }

        /**
         * Shorthand for build followed by the dialog's own show, with the same replacement of any
         * fragment under the tag.
         */
        public void show(FragmentManager fragmentManager, String tag) {
            AssistanceDialog dialog = build();
            dialog.show(fragmentManager, tag);
        }
    }

    /**
     * Callbacks for the two buttons, each invoked after the dialog has been asked to dismiss.
     */
    public interface Listener {
        void onLeftClick();
        void onRightClick();
    }
}

/*
 * Shows a configurable dialog with an optional remote top image, a title, a message, a
 * caller-supplied content view, a close icon and up to two buttons. PelviriaCommonBuilder writes
 * every option into an arguments Bundle, turning a width ratio into pixels, and passes the click
 * listener straight to the fragment. onCreateView reads the arguments back, hides whatever is
 * empty, parses all texts as HTML and wires the clicks. onStart sizes the window, and
 * onActivityCreated applies cancelability from the arguments. A view given through setContentView
 * is attached in onCreateView and detached again in onDestroyView.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.DeviceInfo;

import com.pelviria.R;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.GlideUtils;
import com.pelviria.android.view.PelviriaImagView;

public class PelviriaCommonDialog extends DialogFragment {
    /**
     * Set on the instance only, never in the arguments. When it is null, the buttons just dismiss
     * the dialog.
     */
    PelviriaCommonClickListener clickListener;

    public static final String KEY_TITLE = "title";
    public static final String KEY_DESC = "desc";
    public static final String KEY_LEFT_TEXT = "leftText";
    public static final String KEY_LEFT_TEXT_BG = "leftText_bg";
    public static final String KEY_RIGHT_TEXT = "rightText";
    public static final String KEY_RIGHT_TEXT_BG = "rightText_bg";
    public static final String KEY_TOP_IMAGE = "topImage";
    public static final String KEY_PAGE_PATH = "pagePath";
    public static final String KEY_IS_CANCEL = "isCancel";
    public static final String KEY_HIDE_CLOSE = "hideClose";
    public static final String KEY_OTHER_CONTENT = "other_content";

    /**
     * Window width in pixels. A value of 0, or a missing key, makes onStart fall back to a share
     * of the screen width.
     */
    public static final String KEY_WIDTH = "width_of_dialog";

    private FrameLayout contentFrame;
    /**
     * Owned by the caller. It is a child of contentFrame only while this dialog's view exists.
     */
    private View contentView;

    private String getTitle() {
        return (getArguments() != null) ? getArguments().getString(KEY_TITLE) : null;
    }

    private boolean isHideClose() {
        return (getArguments() != null) ? getArguments().getBoolean(KEY_HIDE_CLOSE) : false;
    }

    private boolean isCancel() {
        return (getArguments() != null) ? getArguments().getBoolean(KEY_IS_CANCEL) : false;
    }

    private String getDesc() {
        return (getArguments() != null) ? getArguments().getString(KEY_DESC) : null;
    }

    private String getLeftText() {
        return (getArguments() != null) ? getArguments().getString(KEY_LEFT_TEXT) : null;
    }

    private String getRightText() {
        return (getArguments() != null) ? getArguments().getString(KEY_RIGHT_TEXT) : null;
    }

    /**
     * The value is later passed to setBackgroundResource, so it is treated as a resource id. When
     * the key is missing, the id of the transparent color is the fallback.
     */
    private int getRightTextBg() {
        return (getArguments() != null) ? getArguments().getInt(KEY_RIGHT_TEXT_BG, R.color.transparent) : UiUtils.getColor(R.color.transparent);
    }

    private int getLeftTextBg() {
        return (getArguments() != null) ? getArguments().getInt(KEY_LEFT_TEXT_BG, R.color.transparent) : UiUtils.getColor(R.color.transparent);
    }

    private String getTopImage() {
        return (getArguments() != null) ? getArguments().getString(KEY_TOP_IMAGE) : null;
    }

    private String getPagePath() {
        return (getArguments() != null) ? getArguments().getString(KEY_PAGE_PATH) : null;
    }

    /**
     * Returns 0 when nothing is set, which onStart treats as "no explicit width".
     */
    private int getWidth() {
        return (getArguments() != null) ? getArguments().getInt(KEY_WIDTH) : 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before content is added. The transparent window
        // background means only the layout's own background is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = UiUtils.inflateView(R.layout.dialog_common);
        TextView title = view.findViewById(R.id.dialog_common_title);
        TextView desc = view.findViewById(R.id.dialog_common_des);
        contentFrame = view.findViewById(R.id.dialog_common_content);
        TextView left = view.findViewById(R.id.btnLeft);
        TextView right = view.findViewById(R.id.btnRight);
        ImageView close = view.findViewById(R.id.dialog_common_close);
        PelviriaImagView image = view.findViewById(R.id.dialog_common_top_image);
        View split = view.findViewById(R.id.v_divider);
        View splitH = view.findViewById(R.id.h_divider);

        String topImage = getTopImage();
        String pagePath = getPagePath();

        // A non-empty URL is loaded with Glide, and the bundled placeholder shows until the image
        // arrives. A null or empty URL hides the image view.
        if (!TextUtils.isEmpty(topImage)) {
            GlideUtils.withContext(CoreUtils.getContext()).load(topImage)
                    .placeholder(R.drawable.commond_dialog_top)
                    .into(image);
        } else {
            image.setVisibility(View.GONE);
        }

        // Tapping the image opens pagePath through PelviriaRedirectActivity and does not dismiss
        // the dialog. Without a path, the image has no click handler.
        if (!TextUtils.isEmpty(pagePath)) {
            image.setOnClickListener(v -> {
                PelviriaRedirectActivity.redirectToPage(CoreUtils.getContext(), null, pagePath);
            });
        }

        String titleContent = getTitle();
        String descContent = getDesc();

        // The close icon is visible unless KEY_HIDE_CLOSE is true, and a missing key reads as
        // false.
        close.setVisibility(isHideClose() ? View.GONE : View.VISIBLE);
        // Title and message are always parsed as HTML. Both null and empty text hide the view.
        if (!TextUtils.isEmpty(titleContent)) {
            title.setVisibility(View.VISIBLE);
            title.setText(UiUtils.fromHtml(titleContent));
        } else {
            title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(descContent)) {
            desc.setVisibility(View.VISIBLE);
            desc.setText(UiUtils.fromHtml(descContent));
        } else {
            desc.setVisibility(View.GONE);
        }

        String leftContent = getLeftText();
        // The builder always stores a background, 0 when none was given, and
        // setBackgroundResource(0) clears the background. The transparent fallback therefore
        // applies only when the key is absent.
        int leftClor = getLeftTextBg();
        if (!TextUtils.isEmpty(leftContent)) {
            left.setText(UiUtils.fromHtml(leftContent));
            left.setVisibility(View.VISIBLE);
            left.setBackgroundResource(leftClor);
        } else {
            // Losing either button also removes the vertical divider between the two.
            left.setVisibility(View.GONE);
            split.setVisibility(View.GONE);
        }

        String rightContent = getRightText();
        int rightColor = getRightTextBg();
        if (!TextUtils.isEmpty(rightContent)) {
            right.setVisibility(View.VISIBLE);

            right.setText(UiUtils.fromHtml(rightContent));
            right.setBackgroundResource(rightColor);
        } else {
            right.setVisibility(View.GONE);
            split.setVisibility(View.GONE);
        }

        // The horizontal divider is removed only when both buttons are gone. For example, a left
        // "Cancel" with no right text keeps it, but drops the right button and the vertical
        // divider.
        if (TextUtils.isEmpty(rightContent) && TextUtils.isEmpty(leftContent)) {
            splitH.setVisibility(View.GONE);
        }

        // addView needs contentView to have no parent. onDestroyView makes sure of this by
        // removing it before the old view is discarded.
        if (contentView != null) {
            contentFrame.addView(contentView);
        }

        // The close icon only dismisses the dialog and does not call the listener.
        close.setOnClickListener((View v) -> {
            dismiss();
        });
        // Each button dismisses the dialog first and then calls the listener, if one is set.
        left.setOnClickListener((View v) -> {
            dismiss();
            if (clickListener != null) {
                clickListener.onLeftClick();
            }
        });
        right.setOnClickListener((View v) -> {
            dismiss();
            if (clickListener != null) {
                clickListener.onRightClick();
            }
        });

        return view;
    }

    /**
     * Takes effect in the next onCreateView, so call it before the dialog is shown.
     */
    public void setContentView(View view) {
        this.contentView = view;
    }

    @Override
    public void onDestroyView() {
        // Detaching the view here lets the same instance be attached again when the dialog's view
        // is recreated.
        if (contentView != null) {
            contentFrame.removeView(contentView);
        }

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Defaults to 74% of the screen width unless an explicit width was given
        int width = (int) (DeviceInfo.getScreenWidth(CoreUtils.getContext()) * 0.74);
        // With a 1080 px screen and no stored width, the window is 799 px wide (1080 × 0.74 =
        // 799.2, cut to an int). Any positive stored width, such as 900, takes precedence. The
        // height always wraps the content.
        if (getWidth() > 0) {
            width = getWidth();
        }
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Not cancelable by default, because a missing key reads as false and the builder also
        // defaults to false.
        setCancelable(isCancel());
    }

    public void setClickListener(PelviriaCommonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // A null manager shows nothing. Otherwise any fragment under the same tag is removed and
        // this one is added in one transaction. The commit allows state loss, so it does not throw
        // after the activity has saved its state.
        if (fm != null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            if (fm.findFragmentByTag(tag) != null) {
                fragmentTransaction.remove(fm.findFragmentByTag(tag));
            }
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public static interface PelviriaCommonClickListener {
        public void onLeftClick();

        public void onRightClick();
    }

    /**
     * Collects the options. build() copies them into the arguments and sets the listener directly
     * on the new fragment.
     */
    public static class PelviriaCommonBuilder {
        String title;
        String desc;
        String leftText;
        String rightText;
        int leftBg;
        int rightBg;
        String topImage;
        String pagePath;

        boolean hideClose = false;
        boolean cancelable = false;
        private PelviriaCommonClickListener clickListener;

        /**
         * Fraction of the screen width, used only while width is still 0 and the ratio is
         * positive.
         */
        double widthRatio;
        int width = 0;

        public PelviriaCommonBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PelviriaCommonBuilder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public PelviriaCommonBuilder setButtonTexts(String leftText, String rightText) {
            this.leftText = leftText;
            this.rightText = rightText;
            return this;
        }

        public PelviriaCommonBuilder setButtonBackgrounds(int leftBg, int rightBg) {
            this.leftBg = leftBg;
            this.rightBg = rightBg;
            return this;
        }

        /**
         * Note the parameter order: the page path comes first and the image URL second.
         */
        public PelviriaCommonBuilder setTopImage(String pagePath, String image) {
            this.topImage = image;
            this.pagePath = pagePath;
            return this;
        }

        public PelviriaCommonBuilder setHideClose(boolean hide) {
            this.hideClose = hide;
            return this;
        }

        public PelviriaCommonBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PelviriaCommonBuilder setWidthRatio(double widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public PelviriaCommonBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public PelviriaCommonBuilder setClickListener(PelviriaCommonClickListener listener) {
            this.clickListener = listener;
            return this;
        }


        public PelviriaCommonDialog build() {
            PelviriaCommonDialog fragment = new PelviriaCommonDialog();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_TITLE, title);
            bundle.putString(KEY_DESC, desc);
            bundle.putString(KEY_LEFT_TEXT, leftText);
            bundle.putString(KEY_RIGHT_TEXT, rightText);
            bundle.putInt(KEY_LEFT_TEXT_BG, leftBg);
            bundle.putInt(KEY_RIGHT_TEXT_BG, rightBg);
            bundle.putString(KEY_TOP_IMAGE, topImage);
            bundle.putString(KEY_PAGE_PATH, pagePath);
            bundle.putBoolean(KEY_HIDE_CLOSE, hideClose);
            bundle.putBoolean(KEY_IS_CANCEL, cancelable);
            // For example, width 0, ratio 0.8 and a 1080 px screen give 864 px. The result is
            // written back into the builder's width field, so a later build() reuses 864 and does
            // not recompute from the ratio.
            if (width == 0 && widthRatio > 0.0f) {
                width = (int) (DeviceInfo.getScreenWidth(CoreUtils.getContext()) * widthRatio);
            }
            bundle.putInt(KEY_WIDTH, width);
            // The arguments are attached before the fragment is added, so the getters can read
            // them in onCreateView.
            fragment.setArguments(bundle);

            if (this.clickListener != null) {
                fragment.setClickListener(this.clickListener);
            }

            return fragment;
        }

        /**
         * Builds a new fragment on every call and shows it, replacing any fragment under the same
         * tag.
         */
        public void showDialog(FragmentManager fm, String tag) {
            PelviriaCommonDialog fragment = build();
            fragment.show(fm, tag);
        }
    }

}

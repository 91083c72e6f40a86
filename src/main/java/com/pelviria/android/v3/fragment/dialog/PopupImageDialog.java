/*
 * Shows an image popup whose settings travel in the arguments Bundle: Builder copies its fields
 * into that Bundle in build(), and the private getters read them back with fallbacks. onCreateView
 * shows a placeholder until Glide delivers the image named by the image argument. It wires the
 * close button to dismiss and notify closeListener. When a path is set, a tap on the image opens
 * that path through redirectFragment or PelviriaRedirectActivity, then notifies confirmListener.
 * onResume sizes the window from the width and height arguments in dp and sets the dim. Listeners,
 * redirectFragment and bannerConfig are plain fields set by build(), not part of the Bundle.
 */
package com.pelviria.android.v3.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.WindowManager;
import android.widget.ImageView;

import cn.melsanor.android.core.CoreUtils;

import cn.melsanor.android.core.util.DeviceInfo;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelviria.R;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.GlideUtils;
import com.pelviria.android.v3.fragment.internal.PelviriaRedirectFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomeFragment;
import com.pelviria.android.v3.fragment.licai.wyb.transfer.WYBTransferFragment;
import com.pelviria.android.view.PelviriaImagView;

/**
 * Configured only through its arguments Bundle, so create it with Builder; an instance with no
 * arguments falls back to the default in each getter, such as 270 by 342 dp.
 */
@Deprecated
public class PopupImageDialog extends DialogFragment {

    /**
     * Keys of the arguments Bundle; build() writes them and the getters read them, so a renamed
     * key must change on both sides.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESC = "desc";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_PATH = "path";
    public static final String KEY_LEFT_TEXT = "leftText";
    public static final String KEY_RIGHT_TEXT = "rightText";
    public static final String KEY_RIGHT_TEXT_COLOR = "rightTextColor";
    public static final String KEY_HIDE_CLOSE = "hideClose";
    public static final String KEY_HIDE_EXPLAIN = "hideExplain";
    public static final String KEY_HIDE_LEFT = "hideLeft";
    public static final String KEY_TITLE_COLOR = "titileColor";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_IS_CANCELABLE="isCancelable";
    public static final String KEY_FROM_PATH="fromPath";
    public static final String KEY_H5_URL="h5Url";
    public static final String KEY_H5_SIGN="h5Sign";

    public static final String KEY_H5_TITLE="h5Title";


    /**
     * Each getter returns its own fallback only when there are no arguments at all; with a Bundle
     * that lacks the key, Bundle's defaults apply instead: null for strings, false for booleans, 0
     * for ints.
     */
    private String getTitle() {
        return getArguments() != null ? getArguments().getString(KEY_TITLE) : null;
    }

    private boolean isHideClose() {
        return getArguments() != null ? getArguments().getBoolean(KEY_HIDE_CLOSE) : false;
    }
    /**
     * The Builder defaults cancelable to true, but with no arguments this returns false, so a
     * dialog made without the Builder can't be closed by back press or outside touch.
     */
    private boolean isCancelableFromArgs() {
        return getArguments() != null ? getArguments().getBoolean(KEY_IS_CANCELABLE) : false;
    }


    private int getFromPath() {
        return getArguments() != null ? getArguments().getInt(KEY_FROM_PATH) : 0;
    }
    /**
     * 342 is used only without arguments; build() always writes KEY_HEIGHT, so a built dialog that
     * never called setHeight reads 0 here, which onResume treats as leaving the window height as
     * it is.
     */
    private int getHeight() {
        return getArguments() != null ? getArguments().getInt(KEY_HEIGHT) : 342;
    }

    /**
     * Same rule as getHeight: 270 only without arguments, and 0 from a Builder whose setWidth was
     * not called.
     */
    private int getWidth() {
        return getArguments() != null ? getArguments().getInt(KEY_WIDTH) : 270;
    }

    private boolean isHideExplain() {
        return getArguments() != null ? getArguments().getBoolean(KEY_HIDE_EXPLAIN) : false;
    }

    private String getDesc() {
        return getArguments() != null ? getArguments().getString(KEY_DESC) : null;
    }

    private String getPath() {
        return getArguments() != null ? getArguments().getString(KEY_PATH) : null;
    }

    private String getLeftText() {
        return getArguments() != null ? getArguments().getString(KEY_LEFT_TEXT) : null;
    }

    private String getRightText() {
        return getArguments() != null ? getArguments().getString(KEY_RIGHT_TEXT) : null;
    }

    /**
     * build() in this class does not write KEY_TITLE_COLOR, so for a built dialog the key is
     * missing and the blue resource color is returned.
     */
    private int getTitleColor() {
        return getArguments() != null ? getArguments().getInt(KEY_TITLE_COLOR, UiUtils.getColor(R.color.blue)) : UiUtils.getColor(R.color.blue);
    }

    /**
     * A long because the Builder setter takes a long; the white fallback applies only when the key
     * is missing, while build() always writes it, with black as the Builder default.
     */
    private long getRightTextColor() {
        return getArguments() != null ? getArguments().getLong(KEY_RIGHT_TEXT_COLOR, UiUtils.getColor(R.color.white)) : UiUtils.getColor(R.color.white);
    }

    private String getH5Url() {
        return getArguments() != null ? getArguments().getString(KEY_H5_URL) : null;
    }

    private String getH5Title() {
        return getArguments() != null ? getArguments().getString(KEY_H5_TITLE) : null;
    }

    private String getImage() {
        return getArguments() != null ? getArguments().getString(KEY_IMAGE) : null;
    }


    /**
     * False when unset; for http paths the value is passed on to openSignedWeb.
     */
    private boolean isH5Sign() {
        return getArguments() != null ? getArguments().getBoolean(KEY_H5_SIGN) : false;
    }

    /**
     * Replaces any earlier listener. The listener is held in a field, not in the arguments, so an
     * instance the framework recreates from its arguments starts with it null.
     */
    public void setCloseListener(CloseListener mCloseListener) {
        this.closeListener = mCloseListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * topImage is assigned in onCreateView and read later by the Glide callback; the two listeners
     * are called only after the dialog has dismissed itself.
     */
    PelviriaImagView topImage;
    CloseListener closeListener;
    ConfirmListener confirmListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content view is set, which DialogFragment does after
        // onCreateView returns; requesting a window feature after that throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves the layout's own shape, including the rounded
        // image, as the only visible frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = UiUtils.inflateView(R.layout.dialog_wyb_transfer);
        topImage = (PelviriaImagView) root.findViewById(R.id.dialog_wyb_transfer_top_image);
        final View topImage_new_defaultImag = root.findViewById(R.id.dialog_wyb_transfer_top_image_new_default);

        ImageView close = (ImageView) root.findViewById(R.id.dialog_wyb_transfer_close);

        final String image = getImage();
        int fromPath = getFromPath();

        // The placeholder is shown first and hidden only in onResourceReady, so an empty image
        // argument or a failed load leaves it on screen.
        topImage_new_defaultImag.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(image)) {
            // Glide hands the finished drawable here, and it becomes topImage's background rather
            // than its image source, so it is drawn to fill the view's bounds.
            SimpleTarget<Drawable> bitmapTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    topImage_new_defaultImag.setVisibility(View.GONE);
                    topImage.setBackgroundDrawable(resource);
                }

            };
            // Corners are rounded by 6 dp, converted to pixels by UiUtils.dpToPx, before the
            // drawable reaches the target.
            GlideUtils.withContext(CoreUtils.getContext())
                    .load(image)
                    .transform(new RoundedCorners(UiUtils.dpToPx(6)))
                    .into(bitmapTarget);
        }
        // Close dismisses first, allowing state loss so a click after the host has saved its state
        // does not throw, then calls closeListener if one is set.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (redirectFragment instanceof WYBTransferFragment){

                }
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });


        long rightTextColor = getRightTextColor();


        // Builds the color as a hex string padded on the left to six digits: 0xFF gives "ff", then
        // "0000ff". Long.toHexString reads the value as unsigned, so a negative long gives sixteen
        // digits and needs no padding.
        StringBuilder stringBuilder = new StringBuilder(Long.toHexString(rightTextColor));
        while (stringBuilder.length() < 6) {
            stringBuilder.insert(0, "0");
        }

        // The image becomes clickable only when the path is non-empty; otherwise a tap does
        // nothing, and confirmListener is never called, since this handler is its only caller.
        final String path = getPath();
        if (!TextUtils.isEmpty(path)) {
            topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before redirecting, allowing state loss for the same reason as the
                    // close button.
                    dismissAllowingStateLoss();
                    if (redirectFragment instanceof WYBTransferFragment){

                    }
                    if (redirectFragment instanceof DCBProjectHomeFragment){
                    }
                    // Any path starting with "http" (including "https") opens as a web page
                    // through redirectFragment when one is set. Any other path, or a missing
                    // fragment, goes to PelviriaRedirectActivity. The path is read again from the
                    // arguments.
                    if (path.startsWith("http") && redirectFragment != null) {
                        // The fragment opens the web page, passing the sign flag and page title
                        // taken from the arguments.
                        redirectFragment.openSignedWeb(isH5Sign(), getH5Title(), getPath());
                    } else {
                        PelviriaRedirectActivity.redirectToPage(getContext(),null, getPath());
                    }
                    // confirmListener runs after the redirect has started, whichever branch
                    // handled it.
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                }
            });
        }


        // Applied from the arguments. With the Builder's default this is true, so back press and
        // outside touch close the dialog without calling closeListener.
        setCancelable(isCancelableFromArgs());
        return root;
    }


    /**
     * Sizing runs in onResume, once the dialog window exists, so the layout params set here
     * override the window's defaults each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Width and height are in dp. With height 342 and density 2.0 the window gets 684 px; the
        // cast truncates, so width 271 at density 1.5 gives 406 px.
        float devicePixels = DeviceInfo.getDensity(CoreUtils.getContext());



        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        int height = getHeight();
        int width = getWidth();
        // Zero means no size was given, so the window keeps the size it already has in that
        // dimension.
        if (height != 0) {
            p.height = (int) (height * devicePixels);
        }
        if (width != 0) {
            p.width = (int) (width * devicePixels);
        }

        getDialog().getWindow().setAttributes(p);
        // Dims the content behind the dialog to 40 percent, set again on every resume.
        getDialog().getWindow().setDimAmount(0.4f);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Set only through setRedirectFragment or the Builder. It handles http paths, and when it is
     * null every path goes to PelviriaRedirectActivity.
     */
    private PelviriaRedirectFragment redirectFragment;
    private BannerConfig bannerConfig;

    public void setBannerConfig(BannerConfig bannerConfig) {
        this.bannerConfig = bannerConfig;
    }

    public void setRedirectFragment(PelviriaRedirectFragment fragment) {
        redirectFragment = fragment;
    }

    /**
     * Removes any fragment already under the tag in the same transaction that adds this one, so
     * showing under a used tag replaces the old dialog. commitAllowingStateLoss lets this run
     * after the host has saved its state, at the cost of the add being lost on restore. A null
     * manager does nothing.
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
     * Collects settings in fields and turns them into the dialog's arguments in build(); each
     * setter returns the Builder so calls can be chained.
     */
    public static class Builder {
        String title;
        String desc;
        String path;
        String leftText;
        String rightText;
        String image;
        String h5Title;


        boolean hideBottom = false;
        boolean hideRightButton = false;
        boolean hideClose = false;
        boolean hideExplain = false;
        boolean hideLeft = false;
        /**
         * Defaults to true, unlike the dialog's own fallback of false when it has no arguments.
         */
        boolean cancelable = true;
        int fromPath = 0;
        int titleColor;
        int width;
        int height;
        /**
         * Resolved through UiUtils when the Builder is created; this black default is what build()
         * writes unless setRightTextColor is called.
         */
        long rightTextColor = UiUtils.getColor(R.color.black);

        private CloseListener closeListener;
        private ConfirmListener confirmListener;

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setFromPath(int fromPath) {
            this.fromPath = fromPath;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        private BannerConfig bannerConfig;


        public Builder setBannerConfig(BannerConfig bannerConfig) {
            this.bannerConfig = bannerConfig;
            return this;
        }

        private PelviriaRedirectFragment redirectFragment;

        public Builder setRedirectFragment(PelviriaRedirectFragment fragment) {
            this.redirectFragment = fragment;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        boolean h5Sign=false;
        public Builder setH5Title(String h5Title) {
            this.h5Title = h5Title;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }


        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setH5Sign(boolean h5Sign){
            this.h5Sign=h5Sign;
            return this;
        }

        public Builder setHideBottom(boolean hideBottom) {
            this.hideBottom = hideBottom;
            return this;
        }

        public Builder setHideRightButton(boolean hideRightButton) {
            this.hideRightButton = hideRightButton;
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

        public Builder setCloseListener(CloseListener listener) {
            this.closeListener = listener;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setRightTextColor(long rightTextColor) {
            this.rightTextColor = rightTextColor;
            return this;
        }

        /**
         * Copies the fields into a fresh Bundle, storing null strings as null for the getters to
         * return. The listeners, bannerConfig and redirectFragment are not stored in the Bundle;
         * they are set on the instance directly.
         */
        public PopupImageDialog build() {
            PopupImageDialog dialog = new PopupImageDialog();
            Bundle b = new Bundle();
            // Written even when zero, so getWidth and getHeight see 0 rather than their 270 and
            // 342 fallbacks.
            b.putInt(KEY_WIDTH,width);
            b.putInt(KEY_HEIGHT,height);
            b.putString(KEY_TITLE, title);
            b.putString(KEY_DESC, desc);
            b.putString(KEY_PATH, path);
            b.putString(KEY_IMAGE, image);
            b.putString(KEY_LEFT_TEXT, leftText);


            b.putString(KEY_RIGHT_TEXT, rightText);
            b.putBoolean(KEY_HIDE_CLOSE, hideClose);
            b.putBoolean(KEY_HIDE_EXPLAIN, hideExplain);
            b.putBoolean(KEY_HIDE_LEFT, hideLeft);
            b.putBoolean(KEY_IS_CANCELABLE, cancelable);
            b.putInt(KEY_FROM_PATH, fromPath);

            b.putLong(KEY_RIGHT_TEXT_COLOR, rightTextColor);

            b.putBoolean(KEY_H5_SIGN,h5Sign);
            b.putString(KEY_H5_TITLE,h5Title);

            dialog.setArguments(b);
            // Null listeners are skipped, which leaves the dialog's fields null; its click
            // handlers check for that.
            if (closeListener != null) {
                dialog.setCloseListener(closeListener);
            }
            if (confirmListener != null) {
                dialog.setConfirmListener(confirmListener);
            }

            dialog.setBannerConfig(bannerConfig);
            dialog.setRedirectFragment(redirectFragment);
            return dialog;
        }

        /**
         * Builds the dialog, shows it through the tag-replacing show, and returns the instance so
         * the caller can keep it, for example to dismiss it later.
         */
        public PopupImageDialog showDialog(FragmentManager fm, String tag) {
            PopupImageDialog fragment = build();
            fragment.show(fm, tag);
            return fragment;
        }
    }

    /**
     * Called after the close button dismisses the dialog; not called on back press or outside
     * touch.
     */
    public interface CloseListener {
        void onClose();
    }
    /**
     * Called after a tap on the image dismisses the dialog and starts the redirect for the path.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}

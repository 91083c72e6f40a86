/*
 * Shows a dialog with an optional remote image, a message, a close icon and two buttons,
 * configured through WeeklyPraiseBuilder. build() writes the options into an arguments Bundle and
 * passes the click listener and related objects to the new instance through setters. onCreateView
 * reads the arguments back and sets texts, visibility, the right button's background color and
 * cancelability, then starts the image load. When the image arrives, it is placed into the image
 * view and the close icon is given a top margin. Either button dismisses the dialog before
 * reporting to the listener, and show replaces any fragment under the same tag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.DeviceInfo;

import com.bumptech.glide.request.transition.Transition;
import com.pelviria.R;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.GlideUtils;
import com.pelviria.android.v3.fragment.internal.PelviriaRedirectFragment;
import com.pelviria.android.view.PelviriaImagView;

@Deprecated
public class WeeklyPraiseDialog extends DialogFragment{

    /**
     * Kept on the instance only, not in the arguments. When it is null, the buttons only dismiss
     * the dialog.
     */
    WeeklyPraiseClickListener clickListener;

    public static final String KEY_TITLE = "title";
    public static final String KEY_DESC = "desc";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_DETAIL_SHOW = "detail_show";
    public static final String KEY_HINT_SHOW = "hint_show";
    public static final String KEY_LEFT_TEXT = "leftText";
    public static final String KEY_RIGHT_TEXT = "rightText";
    public static final String KEY_RIGHT_TEXT_COLOR = "rightTextColor";
    public static final String KEY_HIDE_CLOSE = "hideClose";
    public static final String KEY_HIDE_EXPLAIN = "hideExplain";
    public static final String KEY_IS_CANCELABLE = "isCancelable";
    public static final String KEY_HIDE_LEFT = "hideLeft";
    public static final String KEY_TITLE_COLOR = "titileColor";
    public static final String KEY_RIGHT_COLOR = "rightColor";
    /**
     * Handed over by the builder through setters and not stored in the arguments. A recreated
     * instance therefore has neither value.
     */
    private PelviriaRedirectFragment redirectFragment;
    private BannerConfig bannerConfig;

    private String getTitle(){
        return (getArguments() != null) ? getArguments().getString(KEY_TITLE) : null;
    }

    private boolean isHideClose(){
        return (getArguments() != null) ? getArguments().getBoolean(KEY_HIDE_CLOSE) : false;
    }

    /**
     * A missing key reads as false, although the builder writes true unless setCancelable(false)
     * was called.
     */
    private boolean isCancelableArgument(){
        return (getArguments() != null) ? getArguments().getBoolean(KEY_IS_CANCELABLE) : false;
    }

    private boolean isDetailShow(){
        return (getArguments() != null) ? getArguments().getBoolean(KEY_DETAIL_SHOW) : false;
    }

    private boolean isHintShow(){
        return (getArguments() != null) ? getArguments().getBoolean(KEY_HINT_SHOW) : false;
    }

    private boolean isHideExplain(){
        return (getArguments() != null) ? getArguments().getBoolean(KEY_HIDE_EXPLAIN) : false;
    }

    private boolean isHideLeft(){
        return (getArguments() != null) ? getArguments().getBoolean(KEY_HIDE_LEFT) : false;
    }

    private String getDesc(){
        return (getArguments() != null) ? getArguments().getString(KEY_DESC) : null;
    }

    private String getImage(){
        return (getArguments() != null) ? getArguments().getString(KEY_IMAGE) : null;
    }

    private String getLeftText(){
        return (getArguments() != null) ? getArguments().getString(KEY_LEFT_TEXT) : null;
    }

    private String getRightText(){
        return (getArguments() != null) ? getArguments().getString(KEY_RIGHT_TEXT) : null;
    }

    private int getRightTextValue(){
        return (getArguments() != null) ? getArguments().getInt(KEY_RIGHT_TEXT) : 0;
    }

    /**
     * Blue is used only when the arguments or the key are missing. The builder always writes
     * titleColor, which is 0 unless it was set.
     */
    private int getTitleColor(){
        return (getArguments() != null) ? getArguments().getInt(KEY_TITLE_COLOR
                , UiUtils.getColor(R.color.blue)) : UiUtils.getColor(R.color.blue);
    }

    /**
     * Stored as a long in the Bundle, and the builder always writes it, 0 by default. The blue
     * fallback therefore applies only when the key is absent. onCreateView narrows the value to an
     * int before using it.
     */
    private long getRightColor(){
        return (getArguments() != null) ? getArguments().getLong(KEY_RIGHT_COLOR
                , UiUtils.getColor(R.color.blue)) : UiUtils.getColor(R.color.blue);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before content is added. The transparent window
        // background leaves only the layout's own background visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = UiUtils.inflateView(R.layout.dialog_weekly_praise);

        TextView desc = (TextView) view.findViewById(R.id.weekly_desc);
        TextView left = (TextView) view.findViewById(R.id.weekly__left);
        TextView right = (TextView) view.findViewById(R.id.weekly__right);
        ImageView close = (ImageView) view.findViewById(R.id.weekly_close);
        // The close icon is visible unless KEY_HIDE_CLOSE is true. Tapping it only dismisses the
        // dialog, with no listener callback.
        close.setVisibility(isHideClose() ? View.GONE : View.VISIBLE);
        close.setOnClickListener(v -> dismiss());

        String dsc = getDesc();
        // A null or empty message is made INVISIBLE rather than GONE, so it still takes up its
        // space in the layout.
        if (TextUtils.isEmpty(dsc)){
            desc.setVisibility(View.INVISIBLE);
        }else {
            // Only text that contains the word color is parsed as HTML. For example, <font
            // color='#f00'>3 days</font> is shown in red, while any other text is set literally.
            if (dsc.contains("color")){
                desc.setText(UiUtils.fromHtml(dsc));
            }else {
                desc.setText(dsc);
            }
        }

        // Labels are set as stored. A null label shows as empty text, because TextView treats null
        // as an empty string.
        left.setText(getLeftText());
        left.setVisibility(isHideLeft() ? View.GONE : View.VISIBLE);
        right.setText(getRightText());
        // The cast keeps the low 32 bits, so 0xFFFF0000L becomes -65536, which is opaque red. The
        // builder's default of 0 gives a fully transparent background.
        right.setBackgroundColor((int)getRightColor());


        // Cancelability is read from the arguments while the view is built. The builder default is
        // true.
        setCancelable(isCancelableArgument());

        // A one-element array lets the anonymous Glide target below reach the view through an
        // effectively final local.
        final PelviriaImagView[] topImage = {(PelviriaImagView) view.findViewById(R.id.weekly_image)};

        String iamgeUrl = getImage();
        // Without a URL nothing is loaded, and the close icon keeps its margin from the layout.
        if (!TextUtils.isEmpty(iamgeUrl)){
            GlideUtils.withContext(CoreUtils.getContext()).load(iamgeUrl)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The image view is filled only when it was found in the layout.
                    if(topImage[0] != null){
                        topImage[0].setImageDrawable(resource);
                    }
                    // 40 dp is converted to pixels using the screen density, so a density of 3.0
                    // gives a 120 px top margin. The cast assumes the close icon's parent is a
                    // RelativeLayout.
                    float density = DeviceInfo.getDensity(CoreUtils.getContext());
                    int margin = 40;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)close.getLayoutParams();
                    layoutParams.setMargins(0,(int)(density * margin), 0, 0);
                    close.setLayoutParams(layoutParams);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    super.onLoadCleared(placeholder);
                }
            });
        }

        // Each button dismisses the dialog first and then calls the listener, if one is set.
        left.setOnClickListener((View v) ->    {
            dismiss();
            if (clickListener != null){
                clickListener.onLeftClick();
            }

        });
        right.setOnClickListener((View v) ->{ dismiss();
            if (clickListener != null){
                clickListener.onRightClick();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setBannerConfig(BannerConfig bannerConfig) {
        this.bannerConfig = bannerConfig;
    }

    public void setRedirectFragment(PelviriaRedirectFragment redirectFragment) {
        this.redirectFragment = redirectFragment;
    }

    public void setClickListener(WeeklyPraiseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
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
     * Both callbacks run after dismiss() has been called on the dialog.
     */
    public static interface WeeklyPraiseClickListener {
        public void onLeftClick();
        public void onRightClick();
    }

    /**
     * Fields start as null, 0 or false, except cancelable. build() writes every field into the
     * Bundle, whether or not its setter was called.
     */
    public static class WeeklyPraiseBuilder{
        private WeeklyPraiseClickListener clickListener;
        private PelviriaRedirectFragment redirectFragment;
        private BannerConfig bannerConfig;
        String title;
        String desc;
        String image;
        String leftText;
        String rightText;
        int titleColor;
        /**
         * Raw ARGB values, not resource ids. rightColor is later passed to setBackgroundColor
         * after being narrowed to an int.
         */
        long rightColor;
        boolean hideClose = false;
        boolean hideExplain = false;
        boolean detailShow = false;
        boolean hintShow = false;
        boolean hideLeft = false;
        /**
         * Unlike PelviriaCommonBuilder, dialogs from this builder are cancelable unless told
         * otherwise.
         */
        boolean cancelable = true;


        public WeeklyPraiseBuilder setTitle(String title){
            this.title = title;
            return this;
        }

        public WeeklyPraiseBuilder setTitleColor(int color){
            this.titleColor = color;
            return this;
        }

        public WeeklyPraiseBuilder setBannerConfig(BannerConfig bannerConfig){
            this.bannerConfig = bannerConfig;
            return this;
        }

        public WeeklyPraiseBuilder setRedirectFragment(PelviriaRedirectFragment redirectFragment) {
            this.redirectFragment = redirectFragment;
            return this;
        }

        public WeeklyPraiseBuilder setDesc(String desc){
            this.desc = desc;
            return this;
        }

        public WeeklyPraiseBuilder setImage(String imageUrl){
            this.image = imageUrl;
            return this;
        }

        public WeeklyPraiseBuilder setDetailShow(boolean detailShow){
            this.detailShow = detailShow;
            return this;
        }

        public WeeklyPraiseBuilder setHintShow(boolean hintShow){
            this.hintShow = hintShow;
            return this;
        }

        public WeeklyPraiseBuilder setLeftText(String txt){
            this.leftText = txt;
            return this;
        }

        public WeeklyPraiseBuilder setRightText(String right){
            this.rightText = right;
            return this;
        }

        /**
         * Accepts a long, so an ARGB literal such as 0xFF3366FFL can be passed directly. Only its
         * low 32 bits reach the button.
         */
        public WeeklyPraiseBuilder setRightColor(long color){
            this.rightColor = color;
            return this;
        }

        public WeeklyPraiseBuilder setHideClose(boolean hide){
            this.hideClose = hide;
            return this;
        }

        public WeeklyPraiseBuilder setHideExplain(boolean hide){
            this.hideExplain = hide;
            return this;
        }

        public WeeklyPraiseBuilder setHideLeft(boolean hide){
            this.hideLeft = hide;
            return this;
        }

        public WeeklyPraiseBuilder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        public WeeklyPraiseBuilder setClickListener(WeeklyPraiseClickListener listener){
            this.clickListener = listener;
            return this;
        }

        /**
         * Creates a fresh fragment each time, so each call yields an independent dialog built from
         * the builder's current fields.
         */
        public WeeklyPraiseDialog build(){
            WeeklyPraiseDialog fragment = new WeeklyPraiseDialog();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_TITLE, title);
            bundle.putString(KEY_DESC, desc);
            bundle.putString(KEY_IMAGE, image);
            bundle.putBoolean(KEY_DETAIL_SHOW, detailShow);
            bundle.putBoolean(KEY_HINT_SHOW, hintShow);
            bundle.putString(KEY_LEFT_TEXT, leftText);
            bundle.putString(KEY_RIGHT_TEXT, rightText);
            bundle.putBoolean(KEY_HIDE_CLOSE, hideClose);
            bundle.putBoolean(KEY_HIDE_EXPLAIN, hideExplain);
            bundle.putBoolean(KEY_HIDE_LEFT, hideLeft);
            bundle.putBoolean(KEY_IS_CANCELABLE, cancelable);
            bundle.putInt(KEY_TITLE_COLOR, titleColor);
            bundle.putLong(KEY_RIGHT_COLOR,rightColor);
            // Arguments are attached before the fragment is added, so the getters can read them
            // during onCreateView.
            fragment.setArguments(bundle);
            if (this.clickListener != null){
                fragment.setClickListener(this.clickListener);
                fragment.setBannerConfig(this.bannerConfig);
                fragment.setRedirectFragment(this.redirectFragment);
            }
            return fragment;
        }

        /**
         * Builds a new fragment on every call and shows it, replacing any fragment under the same
         * tag.
         */
        public void showDialog(FragmentManager fm, String tag) {
            WeeklyPraiseDialog fragment = build();
            fragment.show(fm, tag);
        }
    }
}

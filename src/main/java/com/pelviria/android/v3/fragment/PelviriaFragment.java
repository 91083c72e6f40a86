/*
 * Base page fragment that adds shared features on top of PelviriaRedirectFragment: closing a
 * tagged dialog on pause, building a top notice on every start when a subclass supplies a
 * container, and, each time the page comes to front and shouldLoadPageNotice() allows it, fetching
 * the invite page and showing a draggable animated icon for it. It also attaches a draggable
 * floating image, a screen-capture overlay, empty views that follow adapter data, and agreement
 * text with tappable links. The icon code shares animIcon, animStartTime and restoreIconTask
 * between updatePageIcon, its click handler and resetTopNoticeIcon.
 */
package com.pelviria.android.v3.fragment;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.database.DataSetObserver;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.bumptech.glide.Glide;
import com.pelviria.R;
import com.pelviria.android.config.SupplementConfigManager;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.config.model.PageNoticeConfig;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.internal.PelviriaRedirectFragment;
import com.pelviria.android.v3.fragment.licai.home.TopNoticeView;
import com.pelviria.android.v3.model.product.Agreements;
import com.pelviria.android.v3.view.DragTouchListener;
import com.pelviria.android.v3.view.PixelHitImageView;
import com.pelviria.android.view.PelviriaTextViewDrawable;

import java.util.List;

/**
 * 基础Fragment, 为其他界面提供基础功能.
 */
public abstract class PelviriaFragment extends PelviriaRedirectFragment {

    /**
     * Tag that onPause looks up; a DialogFragment shown under this tag is dismissed whenever the
     * page pauses.
     */
    public static final String ON_PAUSE_HIDE_DIALOG_TAG = "onpause_hide_dialog_tag";
    public static final String ALERT_DIALOG_TAG = "alertDialog";
    /**
     * Static, so one cached value serves every instance; 0 means not yet resolved.
     */
    private static int cachedTextBlueColor = 0;

    /**
     * Set by initTopNotice and read by showTopNotice; stays null when getTopNoticeContainer()
     * returns null.
     */
    TopNoticeView topNotice;
    // -1 until a floating view has been attached; 0 when idle; otherwise the start time of the enter animation
    private long animStartTime = -1;
    /**
     * Built lazily by updatePageIcon; null until the first visible invite page arrives with an
     * activity attached.
     */
    private ImageView animIcon;
    /**
     * Keeps the last delayed exit task so resetTopNoticeIcon can cancel it before it fires.
     */
    private Runnable restoreIconTask;
    /**
     * Created in the constructor with the application context, so it exists before any view;
     * showFloatingImage attaches it to the page on first use.
     */
    ImageView floatingImage;
    /**
     * These four hold the values from the last showFloatingImage call; the click listener reads
     * them at click time, so a later call changes where an already attached image leads.
     */
    public String imageUrl = "";
    public String linkUrl = "";
    public String title = "";
    public boolean sign = false;

    public PelviriaFragment() {
        super();
        floatingImage = new ImageView(CoreUtils.getApplication());
    }

    /**
     * Uses the child fragment manager while added and the fragment's own manager otherwise.
     */
    @Override
    public void onPause() {
        super.onPause();

        FragmentManager fm;
        if (isAdded()) {
            fm = getChildFragmentManager();
        } else {
            fm = getFragmentManager();
        }
        if (fm.findFragmentByTag(ON_PAUSE_HIDE_DIALOG_TAG) != null) {
            // A failed cast, when the tagged fragment is not a DialogFragment, or a failing
            // dismiss is logged so onPause still completes.
            try {
                ((DialogFragment) fm.findFragmentByTag(ON_PAUSE_HIDE_DIALOG_TAG)).dismiss();
            } catch (Exception e) {
                logError("PelviriaFragment :onPause", e.toString());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs whether a notice container exists, together with this fragment's identity.
        logInfo("TopNoticeView-Top", "" + (null != getTopNoticeContainer()) + "    " + this);

        // Runs on every start, so each start builds a new TopNoticeView when getTopNoticeContainer() is
        // non-null.
        initTopNotice();
    }

    /**
     * Refreshes the invite-page icon every time this page returns to the front.
     */
    @Override
    public void onBringToFront() {
        super.onBringToFront();
        loadPageNotice();
    }

    /**
     * Only subclasses that override getTopNoticeContainer to return a container get a notice; the
     * view loads its content with this fragment passed in.
     */
    public void initTopNotice() {
        if (null != getTopNoticeContainer()) {
            topNotice = new TopNoticeView(getContext());
            topNotice.loadNotice(this);
        }
    }

    /**
     * Ignored when initTopNotice has not created a notice view.
     */
    public void showTopNotice(PageNoticeConfig notice) {
        if (null != topNotice) {
            topNotice.setState(notice);
        }
    }

    /**
     * First returns any existing icon to its still frame and cancels a pending exit animation,
     * then requests the invite page; the result goes to updatePageIcon, which shows, hides or
     * builds the icon.
     */
    protected void loadPageNotice() {
        if (shouldLoadPageNotice()) {
            resetTopNoticeIcon();
            SupplementConfigManager.getInviteFriendsPage(new ResultListener<HtmlPage>() {
                @Override
                public void onResult(HtmlPage page) {
                    updatePageIcon(page);
                }
            });
        }
    }

    /**
     * Hook: the default null turns the top notice off for this page.
     */
    public ViewGroup getTopNoticeContainer() {
        return null;
    }

    /**
     * Hook: the default false means loadPageNotice does nothing; subclasses return true to get the
     * invite-page icon.
     */
    protected boolean shouldLoadPageNotice() {
        return false;
    }

    public void reload() {
        reloadContent();
    }

    /** Opens a page on the host's page stack; mode is the launch mode. */
    public void startFragment(Class<?> fragmentClass, Bundle args, int mode) {
        addFragmentWithExtras(fragmentClass, args, mode);
    }

    /**
     * Shorthand overloads fill in null arguments and launch mode 0.
     */
    public void startFragment(Class<?> fragmentClass, Bundle args) {
        startFragment(fragmentClass, args, 0);
    }

    public void startFragment(Class<?> fragmentClass) {
        startFragment(fragmentClass, null, 0);
    }

    /**
     * Does nothing unless all three strings are non-empty; otherwise stores them and reloads the
     * image through Glide on every call.
     */
    public void showFloatingImage(String imageUrl, String linkUrl, String title, boolean sign){
        if(!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(linkUrl) && !TextUtils.isEmpty(title)){
            this.imageUrl = imageUrl;
            this.linkUrl = linkUrl;
            this.title = title;
            this.sign = sign;
            Glide.with(this).load(imageUrl).into(floatingImage);
            // The view is added only while it has no parent, so only once.
            if (floatingImage.getParent() == null) {
                // A 70dp square placed at the bottom right, 109dp above the bottom edge;
                // getCurrentView() must be a ViewGroup that accepts FrameLayout parameters.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
                params.height = UiUtils.dpToPx(70);
                params.width = UiUtils.dpToPx(70);
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.bottomMargin = UiUtils.dpToPx(109);
                ((ViewGroup)getCurrentView()).addView(floatingImage,params);
                // The drag listener lets the user move the image; the click path is gated by
                // ClickUtil.isClickAllowed() so rapid repeat taps are dropped.
                floatingImage.setOnTouchListener(new DragTouchListener());
                floatingImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ClickUtil.isClickAllowed()){
                            openLinkOrExternal(PelviriaFragment.this.title,PelviriaFragment.this.linkUrl,PelviriaFragment.this.sign);
                            AnalyticsEvents.trackDiscoverFloatBallClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * Inflates view_screen_capture as a 165 by 110dp overlay at the bottom right, 209dp up; each
     * call adds another copy and nothing here removes it.
     */
    public void showScreenCapture(){
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
        params.height = UiUtils.dpToPx(110);
        params.width = UiUtils.dpToPx(165);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.bottomMargin = UiUtils.dpToPx(209);
        View childView = UiUtils.inflateView(R.layout.view_screen_capture);
        ((ViewGroup) getCurrentView()).addView(childView, params);

    }

    private void updatePageIcon(HtmlPage page) {
        // The icon counts as visible only for a non-null page with a non-empty URL.
        boolean visible = null != page && !TextUtils.isEmpty(page.getUrl());
        // Once the icon exists, later results only change its visibility.
        if (null != animIcon) {
            animIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (visible && null != getActivity()) {
            // Both animations are loaded once here and captured by the click handler, which
            // replays them on every cycle.
            final AnimationDrawable enterDrawable = (AnimationDrawable) UiUtils.getDrawable(R.drawable.frame_anim_enter);
            final AnimationDrawable exitDrawable = (AnimationDrawable) UiUtils.getDrawable(R.drawable.frame_anim_exit);

            animIcon = new PixelHitImageView(getActivity());
            animIcon.setImageDrawable(UiUtils.getDrawable(R.drawable.frame_anim_pic_10));
            animIcon.setOnTouchListener(new DragTouchListener());
            // Two-stage tap: an idle icon (animStartTime 0) plays the enter animation and
            // schedules the exit; a further tap more than 500ms later opens the page. Example: a
            // tap at 0ms starts enter, a tap at 300ms is ignored, a tap at 2000ms opens the link,
            // and at 8500ms the exit plays and the icon is idle again. The page captured here is
            // the one from the call that built the icon, since later calls only toggle visibility.
            animIcon.setOnClickListener(v -> {
                if (0 == animStartTime) {
                    animIcon.setImageDrawable(enterDrawable);
                    enterDrawable.start();
                    animStartTime = System.currentTimeMillis();
                    restoreIconTask = new Runnable() {
                        @Override
                        public void run() {
                            if (null != animIcon) {
                                animIcon.setImageDrawable(exitDrawable);
                                exitDrawable.start();
                            }
                            // Returning to 0 lets the next tap start a new enter animation.
                            animStartTime = 0;
                        }
                    };
                    // Posted on the main handler; resetTopNoticeIcon removes it if the page is
                    // refreshed first.
                    CoreUtils.getMainHandler().postDelayed(restoreIconTask, 8500);
                } else if ((System.currentTimeMillis() - animStartTime) > 500) {
                    openLinkOrExternal(page.getTitle(), page.getUrl(), page.isSign());
                    AnalyticsEvents.trackFloatImageClick(PelviriaFragment.this);
                }
            });
            // Added once, when the icon is built and animStartTime is still -1.
            if (animStartTime < 0) {
                // Top right, 70dp below the top edge.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                params.gravity = Gravity.RIGHT;
                params.topMargin = UiUtils.dpToPx(70);
                // Module fragments create no content view, so the icon goes into the parent's
                // view; the parent must be a PelviriaFragment.
                if (this instanceof PelviriaModuleFragment) {
                    ((ViewGroup) ((PelviriaFragment) getParentFragment()).getCurrentView()).addView(animIcon, params);
                } else {
                    ((ViewGroup) getCurrentView()).addView(animIcon, params);
                }
                // Marks the icon as attached and idle, which is the state the click handler's
                // first branch expects.
                animStartTime = 0;
            }
        }
    }

    /**
     * Does nothing until the icon exists; it sets the still frame and idle state and cancels the
     * exit task so that task cannot swap the image afterwards, leaving visibility unchanged.
     */
    private void resetTopNoticeIcon() {
        if (null != animIcon) {
            animStartTime = 0;
            animIcon.setImageDrawable(UiUtils.getDrawable(R.drawable.frame_anim_pic_10));
            if (null != restoreIconTask) {
                CoreUtils.getMainHandler().removeCallbacks(restoreIconTask);
            }
        }
    }

    /**
     * Hides the arrow of each composite passed; with no arguments nothing happens.
     */
    public static void hideArrows(TextArrowComposite... arrowComposite) {
        for (TextArrowComposite textArrowComposite : arrowComposite) {
            textArrowComposite.hideArrow();
        }
    }

    public final int getTextBlueColor() {
        // A color that resolves to 0 is indistinguishable from the unresolved state, so it would
        // be looked up again on every call.
        if (cachedTextBlueColor == 0) {
            cachedTextBlueColor = getResColor(R.color.text_blue);
        }

        return cachedTextBlueColor;
    }

    /**
     * The layout must contain itemEmptyImage and itemEmptyText; the image is centered, the text
     * comes from a string resource, and the root is returned after attaching so the caller can
     * adjust it.
     */
    public final View addEmptyView(BaseAdapter adapter, int layoutId, int emptyImage, int emptyText) {
        View root = View.inflate(getAppContext(), layoutId, null);
        ImageView iv = (ImageView) root.findViewById(R.id.itemEmptyImage);
        iv.setImageResource(emptyImage);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        TextView tv = (TextView) root.findViewById(R.id.itemEmptyText);
        tv.setText(getResString(emptyText));
        attachEmptyView(adapter, root);
        return root;
    }

    /**
     * Same as addEmptyView with the view_empty layout, without returning the view.
     */
    public final void addDefaultEmptyView(BaseAdapter adapter, int emptyImage, int emptyText) {
        View root = View.inflate(getAppContext(), R.layout.view_empty, null);
        ImageView iv = (ImageView) root.findViewById(R.id.itemEmptyImage);
        iv.setImageResource(emptyImage);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        TextView tv = (TextView) root.findViewById(R.id.itemEmptyText);
        tv.setText(getResString(emptyText));
        attachEmptyView(adapter, root);
    }

    /**
     * Adds the empty view over the whole page; with no adapter it is always shown, otherwise its
     * visibility changes only on the adapter's onChanged, so until the first data change it keeps
     * the layout's default visibility.
     */
    public final void attachEmptyView(BaseAdapter adapter, final View emptyView) {
        ((ViewGroup) getCurrentView()).addView(emptyView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        if (null == adapter) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (adapter.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Like attachEmptyView but into a given group, and the visibility is set from
     * adapter.isEmpty() right away instead of waiting for the first change.
     */
    public final void attachEmptyViewTo(ViewGroup viewGroup, final BaseAdapter adapter,final View emptyView) {
        viewGroup.addView(emptyView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        if (null == adapter) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (adapter.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Builds "prefix name1、name2 suffix" with one link per agreement; null or empty agreements
     * hide the drawable.
     */
    public void setAgreementText(List<Agreements.AgreementsData> agreements, String preStr, PelviriaTextViewDrawable agreementDrawable) {
        if (agreements != null && agreements.size() > 0) {
            String[] str;
            // A "!!" in preStr splits it into prefix and suffix; anything other than exactly two
            // parts is logged and the drawable is left untouched.
            if (!TextUtils.isEmpty(preStr) && preStr.contains("!!")) {
                str = preStr.split("!!");
                if (str.length != 2) {
                    LogUtil.error("错误的 startStr");
                    return;
                }
            } else {
                str = new String[]{preStr};
            }
            // One slot per agreement plus the last slot for the prefix link that toggles the
            // checkbox.
            LinkTextView.LinkSpec[] linkSpecs = new LinkTextView.LinkSpec[agreements.size() + 1];
            SpannableStringBuilder spanEnd = new SpannableStringBuilder(str[0]);
            // The prefix link covers 0 to endStart, the prefix length plus the drawable's offset;
            // tapping it calls toggle() on the drawable.
            int endStart = spanEnd.length() + agreementDrawable.getOffset();

            linkSpecs[linkSpecs.length - 1] = new LinkTextView.LinkSpec().setRange(0, endStart).setColor(UiUtils.getColor(R.color.black_30)).setAction(new Runnable() {
                @Override
                public void run() {
                    agreementDrawable.toggle();
                }
            });
            // Each name's link starts at endStart and spans one character less than its segment.
            // Example: with an 8-character prefix and offset 0, "Terms、" (6 characters) gets range
            // 8 to 13 and endStart becomes 14, then "Privacy " (8 characters) gets range 14 to 21.
            for (int i = 0; i < agreements.size(); i++) {
                final Agreements.AgreementsData data = agreements.get(i);

                SpannableString end;
                // The last item, including a lone one, ends with a space; every other item ends
                // with 、 so the names read as a list.
                if (i == 0 && agreements.size() == 1) {
                    end = new SpannableString(data.name + " ");
                } else if (i == agreements.size() - 1) {
                    end = new SpannableString(data.name + " ");
                } else
                    end = new SpannableString(data.name + "、");

                spanEnd.append(end);
                linkSpecs[i] = new LinkTextView.LinkSpec().setColor(UiUtils.getColor(R.color.black_60))
                        .setRange(endStart, endStart + end.length() - 1).setAction(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.log("" + data.name);
                                // The open is gated by ClickUtil.isClickAllowed() to drop repeated
                                // taps.
                                if (ClickUtil.isClickAllowed()) {
                                    openLinkOrExternal(data.title, data.url, data.sign);
                                }
                            }
                        });
                endStart += end.length();
            }

            // The suffix follows the names and is covered by no link.
            if (str.length == 2) {
                spanEnd.append(str[1]);
            }
            // Hands the text and links to the drawable, then makes it visible.
            agreementDrawable.setCheckableText(spanEnd, linkSpecs);
            agreementDrawable.setVisibility(View.VISIBLE);
        } else {
            agreementDrawable.setVisibility(View.GONE);
        }
    }

}

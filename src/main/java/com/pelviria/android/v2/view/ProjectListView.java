/*
 * Load-more project list that can carry one header with a release text. setupHeader builds and
 * adds the header the first time it is called. That call, and any later updateHeader call, then
 * decides from the server clock whether the text shows. updateHeader only stores projectType until
 * setupHeader has run. onActivityAttached supplies the context the header views are built with;
 * without it the view's own context is used.
 */
package com.pelviria.android.v2.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.android.util.DateUtils;

/**
 * Project list that loads more at its end, with a header telling when the next projects are
 * released (shown while a future release time is known).
 */
public class ProjectListView extends SimpleLoadMoreListView {

    private int projectType;
    private Activity activity;
    private FrameLayout header;
    private TextView releaseText;

    public ProjectListView(Context context) {
        super(context);
    }

    public ProjectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProjectListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public int getProjectType() {
        return projectType;
    }

    public void onActivityAttached(Activity activity) {
        this.activity = activity;
    }

    /** Adds the release header (once) and fills it. */
    public void setupHeader(Fragment fragment, int projectType, Long nextReleaseTime, String releaseTimeDesc) {
        // Guard so repeated calls reuse the one header instead of adding another.
        if (header == null) {
            Context context = activity != null ? activity : getContext();
            header = new FrameLayout(context);
            releaseText = new TextView(context);
            // 10 dp converted to pixels on every side, e.g. 30 px at density 3.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            releaseText.setPadding(padding, padding, padding, padding);
            releaseText.setGravity(Gravity.CENTER);
            header.addView(releaseText);
            // The header is added as not selectable, so tapping it is not treated as an item
            // click.
            addHeaderView(header, null, false);
        }
        updateHeader(projectType, nextReleaseTime, releaseTimeDesc);
    }

    public void updateHeader(int projectType, Long nextReleaseTime, String releaseTimeDesc) {
        this.projectType = projectType;
        if (releaseText == null) {
            return;
        }
        // nextReleaseTime is compared directly with getServerTimeSeconds(), so it must be in the
        // same unit. A time equal to the server time already counts as past. A null time or an
        // empty description hides the text as well.
        boolean upcoming = nextReleaseTime != null && nextReleaseTime > DateUtils.getServerTimeSeconds()
                && !TextUtils.isEmpty(releaseTimeDesc);
        releaseText.setText(upcoming ? releaseTimeDesc : "");
        // GONE rather than INVISIBLE, so an empty header takes no space apart from its frame.
        releaseText.setVisibility(upcoming ? View.VISIBLE : View.GONE);
    }
}

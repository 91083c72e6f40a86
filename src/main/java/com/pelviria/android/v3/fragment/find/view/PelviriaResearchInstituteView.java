/*
 * Shows the research-institute banners and picks the container height and each item's style from
 * the banner count. One banner gets a centered 138dp container. Two banners get 98dp, with a first
 * and second style. Three or more get 88dp, with left, middle and right styles. An empty list
 * hides the whole section. Otherwise the container is cleared and rebuilt on every bind.
 */
package com.pelviria.android.v3.fragment.find.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.api.find.FindRequest.InstituteBanners;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.List;

public class PelviriaResearchInstituteView extends FrameLayout {
    View rootView;
    LinearLayout bannerContainer;


    public PelviriaResearchInstituteView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PelviriaResearchInstituteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PelviriaResearchInstituteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        rootView = UiUtils.inflateView(R.layout.view_pelviria_research_institute);
        bannerContainer = rootView.findViewById(R.id.ll_research_content);
        addView(rootView);
    }

    public void bindBanners(List<InstituteBanners> banners, final PelviriaFragment fragment) {
        int size;
        // An empty list hides the section and returns before removeAllViews, so the earlier
        // banners stay attached but are not shown.
        if (banners.size() == 0) {
            rootView.setVisibility(GONE);
            return;
        } else {
            rootView.setVisibility(VISIBLE);
        }
        // Clearing first stops a repeated bind from stacking new items after old ones.
        bannerContainer.removeAllViews();
        size = banners.size();
        if (size == 1) {
            // The cast holds only while bannerContainer's parent is a FrameLayout. The same params
            // object is changed in place and set back.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
            params.height = UiUtils.dpToPx(138);
            // Gravity is set only in this branch. Because the params object is reused, a later
            // bind with more banners keeps the centered gravity.
            params.gravity = Gravity.CENTER;
            bannerContainer.setLayoutParams(params);
            ResearchInstituteItemView researchInstituteItemView = new ResearchInstituteItemView(CoreUtils.getApplication());
            // The banner count is passed to each item, together with its style.
            researchInstituteItemView.bindBanner(ResearchInstituteItemView.STYLE_FIRST, banners.get(0), fragment, size);
            bannerContainer.addView(researchInstituteItemView);
        } else if (size == 2) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
            params.height = UiUtils.dpToPx(98);
            bannerContainer.setLayoutParams(params);
            // With two banners, index 0 gets STYLE_SECOND_LINE and index 1 gets STYLE_SECOND.
            for (int i = 0; i < size; i++) {
                ResearchInstituteItemView researchInstituteItemView = new ResearchInstituteItemView(CoreUtils.getApplication());
                if (i == 0) {
                    researchInstituteItemView.bindBanner(ResearchInstituteItemView.STYLE_SECOND_LINE, banners.get(0), fragment, size);
                } else {
                    researchInstituteItemView.bindBanner(ResearchInstituteItemView.STYLE_SECOND, banners.get(1), fragment, size);
                }
                bannerContainer.addView(researchInstituteItemView);
            }
        } else {

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
            params.height = UiUtils.dpToPx(88);
            bannerContainer.setLayoutParams(params);
            // The first banner gets the left style, the last gets the right style, and any in
            // between get STYLE_THIRD. For example, four banners give left, third, third, right.
            for (int i = 0; i < size; i++) {
                ResearchInstituteItemView researchInstituteItemView = new ResearchInstituteItemView(CoreUtils.getApplication());
                if (i == 0) {
                    researchInstituteItemView.bindBanner(ResearchInstituteItemView.STYLE_THIRD_LEFT, banners.get(i), fragment, size);
                } else if (i == size - 1) {
                    researchInstituteItemView.bindBanner(ResearchInstituteItemView.STYLE_THIRD_RIGHT, banners.get(i), fragment, size);
                } else {
                    researchInstituteItemView.bindBanner(ResearchInstituteItemView.STYLE_THIRD, banners.get(i), fragment, size);
                }
                bannerContainer.addView(researchInstituteItemView);
            }
        }
    }
}

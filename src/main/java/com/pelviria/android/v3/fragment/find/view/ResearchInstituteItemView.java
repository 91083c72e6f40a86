/*
 * Draws one card of a banner grid that opens a link when tapped. initViews inflates the card and
 * keeps references to its title, description, content box, divider line and the left and right
 * spacer views. bindBanner sets the text, picks a background drawable from the banner's image key
 * and the card's position, attaches a throttled click handler that opens the banner URL and logs
 * an analytics event, and then sizes the card for a style code. The style codes give cards per
 * row: 1 is full width, 2 is half width and 3 keeps the inflated size; the 21, 31 and 32 variants
 * also show a spacer view or add a margin.
 */
package com.pelviria.android.v3.fragment.find.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;

import com.orhanobut.logger.Logger;
import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.api.find.FindRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;

public class ResearchInstituteItemView extends FrameLayout {

    TextView titleView;
    TextView timeView;
    LinearLayout contentLayout;
    LinearLayout itemLayout;
    View lineView;
    View leftView;
    View rightView;

    /* 一行一个*/
    public static final    int STYLE_FIRST = 1;
    /* 一行两个*/
    public static final    int STYLE_SECOND = 2;
    /* 一行两个*/
    public static final    int STYLE_SECOND_LINE=21;
    /* 一行三个*/
    public static final    int STYLE_THIRD     = 3;
    /* 一行三个*/
    public static final    int STYLE_THIRD_LEFT     = 31;
    /* 一行三个*/
    public static final    int STYLE_THIRD_RIGHT     = 32;

    /**
     * Static, so one value is shared by every instance; it starts at STYLE_FIRST.
     */
    public static int currentStyle = STYLE_FIRST ;

    public ResearchInstituteItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ResearchInstituteItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ResearchInstituteItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Must run before bindBanner, since every view field used there is found here in the inflated
     * layout.
     */
    public void initViews(){
        itemLayout =(LinearLayout) UiUtils.inflateView(R.layout.view_pelviria_research_institute_list_item);
        contentLayout = (LinearLayout) itemLayout.findViewById(R.id.ll_recorded_interest_content);
        titleView = (TextView) itemLayout.findViewById(R.id.tv_recorded_interest_title);
        timeView = (TextView) itemLayout.findViewById(R.id.tv_recorded_interest_time);
        lineView = itemLayout.findViewById(R.id.view_line);
        leftView = itemLayout.findViewById(R.id.view_left);
        rightView = itemLayout.findViewById(R.id.view_right);

        addView(itemLayout);
    }


    /**
     * style should be one of the STYLE constants, position picks the drawable set, and
     * banners.image must not be null because equals is called on it.
     */
    public void bindBanner (int style, final FindRequest.InstituteBanners banners , final PelviriaFragment fragment ,  int position){

        final String  headLine = banners.headLine;
        String desc =  banners.desc;

        String image = banners.image;

        titleView .setText(headLine);
        timeView .setText(desc);


        // Position 1 uses the _1 drawables, 2 uses _2, and any other value (0, 3, negatives) uses
        // _3; within each set an unknown image key falls back to the weekly drawable. For example,
        // position 5 with key "yl_net_academy_ceo_" gives img_academy_ceo_3.
        if(position ==1){

            if(image.equals("yl_net_academy_weekly_")){
                contentLayout.setBackground(UiUtils.getDrawable(R.drawable.img_academy_weekly_1));
            }
            else if(image.equals("yl_net_academy_month_")){
                contentLayout.setBackground(UiUtils.getDrawable(R.drawable.img_academy_month_1));
            }
            else if(image.equals("yl_net_academy_ceo_")){
                contentLayout.setBackground(UiUtils.getDrawable(R.drawable.img_academy_ceo_1));
            }
            else {
                contentLayout.setBackground(UiUtils.getDrawable(R.drawable.img_academy_weekly_1));
            }
        }
        else if (position ==2){
            if(image.equals("yl_net_academy_weekly_")){
                contentLayout.setBackground(UiUtils.getDrawable(R.drawable.img_academy_weekly_2));
            }
            else if(image.equals("yl_net_academy_month_")){
                contentLayout.setBackground(UiUtils.getDrawable(R.drawable.img_academy_month_2));
            }
            else if(image.equals("yl_net_academy_ceo_")){
                contentLayout.setBackground(UiUtils.getDrawable(R.drawable.img_academy_ceo_2));
            }
            else {
                contentLayout.setBackground(UiUtils.getDrawable(R.drawable.img_academy_weekly_2));
            }
        }
        else {
            if(image.equals("yl_net_academy_weekly_")){
                contentLayout.setBackground(UiUtils.getDrawable(R.drawable.img_academy_weekly_3));
            }
            else if(image.equals("yl_net_academy_month_")){
                contentLayout.setBackground(UiUtils.getDrawable(R.drawable.img_academy_month_3));
            }
            else if(image.equals("yl_net_academy_ceo_")){
                contentLayout.setBackground(UiUtils.getDrawable(R.drawable.img_academy_ceo_3));
            }
            else {
                contentLayout.setBackground(UiUtils.getDrawable(R.drawable.img_academy_weekly_3));
            }
        }

        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless ClickUtil.isClickAllowed returns true, so a tap it
                // rejects neither opens the URL nor logs an event.
                if(ClickUtil.isClickAllowed()){
                    fragment .openUrl(banners.title  , banners.url ,banners.sign);
                    // Logs the headline, a fixed "0" and the URL for the click.
                    AnalyticsEvents.trackDiscoverResearchPositionClick (headLine, "0" , banners.url);
                }
            }
        });


        //2.判断格式

        switch (style){
            // Full-width card: screen width minus 60dp, 125dp high, with a larger 24dp title and a
            // 21dp-wide divider. On a 1080px screen at density 3, 60dp is 180px, so the card is
            // 900px wide.
            case STYLE_FIRST:

                LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();

                int width = UiUtils.getScreenWidth() - UiUtils.dpToPx(60);
                param2 .width = width;
                param2.height= UiUtils.dpToPx(125);
                contentLayout .setLayoutParams(param2);

                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) titleView .getLayoutParams();
                titleParam.setMargins(UiUtils.dpToPx(13), UiUtils.dpToPx(24), 0, 0);
                titleView .setLayoutParams(titleParam);

                timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                LinearLayout.LayoutParams lineParam = (LinearLayout.LayoutParams) lineView .getLayoutParams();
                lineParam.width= UiUtils.dpToPx(21);
                lineParam.setMargins(UiUtils.dpToPx(13), UiUtils.dpToPx(13), 0, 0);
                lineView .setLayoutParams(lineParam);

                break;

            // Sets a 15dp left margin on the content box's params before applyHalfWidthLayout
            // sizes the card, then shows the right spacer.
            case STYLE_SECOND:


                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) contentLayout .getLayoutParams();
                param.setMargins(UiUtils.dpToPx(15), 0, 0, 0);


                rightView.setVisibility(VISIBLE);
               applyHalfWidthLayout();

                break;
            // Half-width card with the left spacer shown and no extra margin.
            case STYLE_SECOND_LINE:

                leftView.setVisibility(VISIBLE);
                applyHalfWidthLayout();

                break;
            // Third-width style only adds a 10dp left margin and keeps the size from the layout
            // file.
            case STYLE_THIRD:
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) contentLayout .getLayoutParams();
                layoutParams2.setMargins(UiUtils.dpToPx(10), 0, 0, 0);
                contentLayout .setLayoutParams(layoutParams2);

                break;

            // Only shows the left spacer; size and margins stay as inflated.
            case STYLE_THIRD_LEFT:
                leftView.setVisibility(VISIBLE);
                break;

            // Shows the right spacer and sets a 10dp left margin on the content box's existing
            // params object.
            case STYLE_THIRD_RIGHT:

                rightView.setVisibility(VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout .getLayoutParams();
                layoutParams.setMargins(UiUtils.dpToPx(10), 0, 0, 0);

                break;

            // Any other style is only logged; the card keeps the text, background and click
            // handler set above.
            default: Logger.e("不支持" );
        }

    }

    /**
     * Sets each card's width to (screen width minus 75dp) / 2 and its height to 88dp, with a
     * smaller title and divider margins. At 1080px and density 3, 75dp is 225px, so the width is
     * (1080 - 225) / 2 = 427px after integer division.
     */
    private void applyHalfWidthLayout(){
        int screenWidth = UiUtils.getScreenWidth();
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) contentLayout .getLayoutParams();
        int width =  (screenWidth -UiUtils.dpToPx(75))/2;


        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        param2.height=UiUtils.dpToPx(88);
        contentLayout .setLayoutParams(param2);

        // Width is set after setLayoutParams, on the object read from
        // contentLayout.getLayoutParams().
        param.width = width;

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) titleView .getLayoutParams();

        titleParam.setMargins(UiUtils.dpToPx(13), UiUtils.dpToPx(12), 0, 0);


        titleView .setLayoutParams(titleParam);

        timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

        LinearLayout.LayoutParams lineParam = (LinearLayout.LayoutParams) lineView .getLayoutParams();
        lineParam.setMargins(UiUtils.dpToPx(13), UiUtils.dpToPx(7), 0, 0);
        lineView .setLayoutParams(lineParam);
    }

}

/*
 * ViewPager indicator whose tabs each show an icon, the adapter's page title and a red dot that
 * callers show or hide by position. createIndicatorView builds each tab from a layout, picks an
 * icon for positions 0 through 3, and stores the tab in itemViews so showRedDot and hideRedDot can
 * reach it later.
 */
package com.pelviria.android.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.view.viewpager.indicator.ViewPagerIndicator;

import com.pelviria.R;

import java.util.ArrayList;
import java.util.List;

public class ImageTextIndicator extends ViewPagerIndicator {
    public ImageTextIndicator(Context context) {
        super(context);
        init();
    }

    public ImageTextIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageTextIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init(){

    }
    /**
     * The list index equals the page position; the red dot methods throw IndexOutOfBoundsException
     * for a position whose tab has not been created yet.
     */
    private List<View> itemViews=new ArrayList<>();
    public void hideRedDot(int position){
        ImageView imageViewRedDot=(ImageView) itemViews.get(position).findViewById(R.id.imageViewRedDot);
        imageViewRedDot.setVisibility(View.GONE);
    }
    public void showRedDot(int position){
        ImageView imageViewRedDot=(ImageView) itemViews.get(position).findViewById(R.id.imageViewRedDot);
        imageViewRedDot.setVisibility(View.VISIBLE);
    }

    @Override
    protected View createIndicatorView(int position, int count) {
        View view= inflate(getContext(), R.layout.view_module_indicator_image_text_reddot,null);
        TextView textViewIndicator=(TextView) view.findViewById(R.id.textViewIndicator);
        ImageView imageViewIndicator=(ImageView) view.findViewById(R.id.imageViewIndicator);
        // The cast requires getPageTitle to return a String or null.
        String title=(String) getAttachedViewPager().getAdapter().getPageTitle(position);
        textViewIndicator.setText(title);
        // Only positions 0 to 3 get an icon here; any later position keeps whatever image the
        // layout defines.
        switch (position) {
            case 0:
                imageViewIndicator.setImageDrawable(getResources().getDrawable(R.drawable.selector_menu_licai));
                break;
            case 1:
                imageViewIndicator.setImageDrawable(getResources().getDrawable(R.drawable.selector_menu_lend));
                break;
            case 2:
                imageViewIndicator.setImageDrawable(getResources().getDrawable(R.drawable.selector_menu_find));
                break;
            case 3:
                imageViewIndicator.setImageDrawable(getResources().getDrawable(R.drawable.selector_menu_mine));
                break;
        }

        // When tabs are rebuilt, the existing slot is replaced so the list does not grow. The
        // first add at a position requires position <= size, so tabs must first be created in
        // increasing order starting from 0.
        if(itemViews.size()>position){
            itemViews.set(position,view);
        }else{
            itemViews.add(position,view);
        }
        return view;
    }
}

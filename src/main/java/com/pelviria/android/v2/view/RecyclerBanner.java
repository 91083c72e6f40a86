/*
 * Horizontal image carousel. A RecyclerView with a PagerSnapHelper shows one banner per page, and
 * a main-thread Handler runs turn to scroll forward every INTERVAL_MILLIS while playing is true.
 * current tracks the page shown; turn advances it, and it is resynced from the layout when a
 * scroll settles, so a user swipe and the timer stay in step. setBanners, setPlaying and the end
 * of a touch all go through restart(), which removes any pending turn before posting a new one, so
 * at most one turn is queued.
 */
package com.pelviria.android.v2.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of images paged sideways in a RecyclerView, turning to the next one every few seconds
 * while playing. While the user drags it, the conflicting parent (the pull-to-refresh layout) is
 * kept from taking the gesture.
 */
public class RecyclerBanner extends FrameLayout {

    /**
     * Both the pause between turns and the delay before the first turn after restart().
     */
    private static final long INTERVAL_MILLIS = 4000;

    public interface OnPagerClickListener {
        void onItemClick(BannerConfig bannerConfig, int position);
    }

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    /**
     * Owned by this view; setBanners copies into it, so later changes to the caller's list don't
     * reach the adapter.
     */
    private final List<BannerConfig> banners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPagerClickListener onPagerClickListener;
    private View conflictParent;
    private boolean playing = false;
    private int current = 0;

    /**
     * Wraps with modulo, so with 3 banners current goes 0, 1, 2, 0. Once playing is false or fewer
     * than two banners remain, it stops rescheduling itself, and only restart() starts it again.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (playing && banners.size() > 1) {
                current = (current + 1) % banners.size();
                recyclerView.smoothScrollToPosition(current);
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
        }
    };

    public RecyclerBanner(Context context) {
        this(context, null);
    }

    public RecyclerBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Makes a fling stop on exactly one page instead of scrolling freely.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new BannerAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Returns -1 while no page is fully visible. That case is ignored, so current
                    // keeps its last value.
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position >= 0) {
                        current = position;
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPagerClickListener(OnPagerClickListener listener) {
        onPagerClickListener = listener;
    }

    public void setConflictParentView(View parent) {
        conflictParent = parent;
    }

    /**
     * A null list is treated as empty. Playback resets to page 0 and the timer starts again if
     * playing.
     */
    public void setBanners(List<BannerConfig> list) {
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        current = 0;
        recyclerView.getAdapter().notifyDataSetChanged();
        // Jumps without animation, so the first page is shown at once after new data arrives.
        recyclerView.scrollToPosition(0);
        restart();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        restart();
    }

    /**
     * Removing first keeps repeated calls from stacking several turns on the handler.
     */
    private void restart() {
        handler.removeCallbacks(turn);
        if (playing) {
            handler.postDelayed(turn, INTERVAL_MILLIS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // ACTION_DOWN counts as dragging too, so even a tap disables the parent until ACTION_UP or
        // ACTION_CANCEL. Any other action, such as a second finger going down, counts as not
        // dragging: it enables the parent again but neither cancels nor restarts the timer.
        boolean dragging = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (conflictParent != null) {
            conflictParent.setEnabled(!dragging);
        }
        // No turning under the user's finger.
        if (dragging) {
            handler.removeCallbacks(turn);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        // Called last, so the RecyclerView still gets every event; this method only observes and
        // never consumes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the turns once the view is detached. playing stays true, so a view that is
        // attached again stays still until setPlaying, setBanners or the end of a touch calls
        // restart().
        handler.removeCallbacks(turn);
    }

    private class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each page is a bare ImageView filling the banner; the ViewHolder is an anonymous
            // subclass because RecyclerView.ViewHolder is abstract.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Captured per bind so the click reports the banner that was bound to this holder.
            final BannerConfig banner = banners.get(position);
            ImageLoader.with(holder.itemView.getContext()).load(banner.getImage()).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPagerClickListener != null) {
                        // The position is read at click time and can be RecyclerView.NO_POSITION
                        // (-1) while the item is being removed or the data is changing.
                        onPagerClickListener.onItemClick(banner, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }
    }
}

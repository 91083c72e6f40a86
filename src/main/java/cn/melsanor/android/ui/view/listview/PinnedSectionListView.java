/*
 * On each draw, after the rows, dispatchDraw walks back from the first visible position to the
 * nearest pinned row, gets a view for it from the adapter, measures it to the list's inner width
 * and draws it over the top. The pinned view is kept with its position between draws and rebuilt
 * when the section changes. The data set observer, registered by setAdapter, drops it on any data
 * change. An adapter that isn't a PinnedSectionListAdapter gets nothing extra drawn.
 */
package cn.melsanor.android.ui.view.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose section rows stay pinned: while the list scrolls, the row of the section the top
 * row belongs to is drawn at the top, pushed up by the next section's row as it arrives.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View pinnedView;
    /**
     * Adapter position of pinnedView; -1 when none is held.
     */
    private int pinnedPosition = -1;

    private final DataSetObserver pinnedObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The row at that position may have changed, so the copy is rebuilt on the next draw.
            pinnedView = null;
            pinnedPosition = -1;
        }

        @Override
        public void onInvalidated() {
            pinnedView = null;
            pinnedPosition = -1;
        }
    };

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean isPinned(PinnedSectionListAdapter adapter, int position) {
        return adapter.isItemViewTypePinned(adapter.getItemViewType(position));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves with the adapter, so that changes in an adapter no longer shown don't
        // reset the pinned view.
        ListAdapter old = getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(pinnedObserver);
        }
        super.setAdapter(adapter);
        pinnedView = null;
        pinnedPosition = -1;
        if (adapter != null) {
            adapter.registerDataSetObserver(pinnedObserver);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!(getAdapter() instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            return;
        }
        PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) getAdapter();
        int first = getFirstVisiblePosition();
        int section = first;
        // E.g. first visible position 7, with a pinned row at 4 and none at 5 to 7, gives section
        // 4; with no pinned row above, the walk ends at -1 and nothing is drawn.
        while (section >= 0 && !isPinned(adapter, section)) {
            section--;
        }
        // The section row itself at the very top needs no copy.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= 0)) {
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            pinnedView = adapter.getView(section, section == pinnedPosition ? pinnedView : null, this);
            pinnedPosition = section;
            // Width matches the rows' inner width, and the height is left unconstrained, so the
            // row takes its natural height.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY);
            pinnedView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Laid out at the origin; its place on screen comes from the canvas translation below.
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        int offset = 0;
        // When the next row is a section row, the pinned copy moves up by as much as that row
        // overlaps it: with a height of 40 and the next row's top at 25, the offset is -15; at 40
        // or below, it is 0.
        if (getChildCount() > 1 && first + 1 < adapter.getCount() && isPinned(adapter, first + 1)) {
            offset = Math.min(0, getChildAt(1).getTop() - pinnedView.getHeight());
        }
        canvas.save();
        // Padding is added because the view was laid out at 0,0, and the push-up offset shifts it
        // further.
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        pinnedView.draw(canvas);
        canvas.restore();
    }
}

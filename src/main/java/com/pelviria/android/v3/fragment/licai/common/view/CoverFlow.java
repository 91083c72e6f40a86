/*
 * Hosts a horizontally paged RecyclerView and two arrow TextViews inside an inflated layout, and
 * keeps one selected position. Selection can come from setSelection, arrow taps, item taps or the
 * ScaleLayoutManager page callback. Each path ends in onPageChanged, which stores currentPosition,
 * updates arrow visibility, notifies the OnItemSelectedListener and sets selectFlag on the
 * Appointment items. The layout manager and the arrow listeners exist only after setAdapter, so it
 * must be called after construction. Touch handling also disables an optional conflict parent
 * while a drag is mostly horizontal.
 */
package com.pelviria.android.v3.fragment.licai.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.PositionClickListener;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.model.product.Appointment;
import com.pelviria.android.v3.view.layoutmanager.BaseLayoutManager;
import com.pelviria.android.v3.view.layoutmanager.ScaleLayoutManager;
import com.pelviria.android.v3.view.layoutmanager.SnapScrollListener;

import java.util.List;

public class CoverFlow extends RelativeLayout {

    private static final String TAG = "CoverFlow";

    public RecyclerView recyclerView;
    protected TextView leftArrow;
    protected TextView rightArrow;

    /**
     * Assigned only by setAdapter; the arrow and item click handlers read it at click time.
     */
    protected RecyclerItemAdapter adapter;

    /**
     * Created on the first setAdapter call and reused after that. While it is null, the arrows
     * have no listeners and setSelection selects without scrolling.
     */
    private ScaleLayoutManager layoutManager;
    /**
     * Disabled during a mostly horizontal move, and re-enabled on a vertical move, on up or on
     * cancel.
     */
    ViewGroup conflictParent;                       //侧滑与滚动冲突的处理
    /**
     * Coordinates of the last ACTION_DOWN, compared against each move to judge its direction.
     */
    private float downX;
    private float downY;
    /**
     * Set once a valid selection is made, so a later setAdapter keeps currentPosition instead of
     * selecting 0.
     */
    private boolean selectionSet = false;
    private boolean horizontalScrolling = false;

    public int currentPosition;//选中的position

    /**
     * 0 when the coverItemLayout attribute is missing; fancy_cover is then inflated instead.
     */
    int layoutResId;//布局ID
    private OnItemSelectedListener onItemSelectedListener;

    public CoverFlow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.CoverFlow);
        //从attr.xml文件获取自定义属性
        layoutResId = a.getResourceId(R.styleable.CoverFlow_coverItemLayout, 0);
        a.recycle();
        initView();
    }

    public CoverFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverFlow(Context context) {
        this(context, null);
    }

    private int getInflateLayout() {
        int resId = R.layout.fancy_cover;
        if (layoutResId != 0) {
            resId = layoutResId;
        }
        return resId;
    }

    private void initView() {
        LogUtil.debug(TAG, "init: run");
        // The inflated layout must hold fancyCoverFlow, left and right. A missing RecyclerView
        // makes setAdapter throw, while missing arrows are only skipped.
        inflate(getContext(), getInflateLayout(), this);

        recyclerView = (RecyclerView) findViewById(R.id.fancyCoverFlow);
        DeviceInfo.init(getContext());

        leftArrow = (TextView) findViewById(R.id.left);
        rightArrow = (TextView) findViewById(R.id.right);
        // layoutManager is still null here, so no listeners are attached yet; setAdapter calls
        // this again.
        setArrowListeners();

        //adapter放入在后，初始化还是必须最后，所有的变量都必须存在
        if (adapter != null && recyclerView != null && layoutManager != null
                && onItemSelectedListener != null && leftArrow != null && rightArrow != null) {
            setAdapter(adapter);
        }
    }

    /**
     * Order matters. The adapter is stored first because setupLayoutManager attaches its item
     * click listener. The layout manager must exist before setArrowListeners checks it and before
     * the first selection scrolls.
     */
    public void setAdapter(RecyclerItemAdapter a) {
        adapter = a;
        recyclerView.setAdapter(a);
        setupLayoutManager();
        setArrowListeners();
        selectFirstIfNeeded();
    }

    private void selectFirstIfNeeded() {
        // With an empty adapter, setSelection(0) is rejected and selectionSet stays false, so the
        // next setAdapter tries again.
        if (!selectionSet) {
            setSelection(0);
        }
    }

    public void setSelection(int position) {
        // Out-of-range positions, including -1, are ignored without any effect.
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            if (layoutManager != null) {
                layoutManager.scrollToPosition(position);
            }
            onPageChanged(position);
            selectionSet = true;
        }
    }

    /**
     * @param position 标记某一项为选中状态，切颜色变化
     */
    private void markItemSelected(RecyclerItemAdapter adapter, int position) {

        // E.g. items [A, B, C] and position 1: B gets selectFlag true, A and C get false, then the
        // same list goes to adapter.setItems. A null entry returns early and skips setItems, but
        // flags already changed stay changed.
        if (adapter != null && position >= 0) {
            List items = adapter.getItems();
            if (items != null) {
                Object o = items.get(position);
                if (o instanceof Appointment) {
                    Appointment selectedAppointment = (Appointment) o;
                    selectedAppointment.selectFlag = true;
                    items.set(position, selectedAppointment);
                    for (Object item : items) {
                        if (item != null) {
                            int index = items.indexOf(item);
                            if (item != items.get(position)) {
                                Appointment appointment = (Appointment) item;
                                appointment.selectFlag = false;
                                items.set(index, appointment);
                            }
                        } else {
                            return;
                        }
                    }
                    adapter.setItems(items);
                }
            }
        }
    }


    /**
     * 切换 页面状态变更 更新按钮状态与回调
     */
    private void onPageChanged(int position) {
        // Stored first because the arrow handlers compute their next target from currentPosition.
        this.currentPosition = position;
        updateArrowVisibility(position);
        markItemSelected(adapter, position);
    }

    /**
     * 设置左右按钮监听
     */
    private void setArrowListeners() {

        if (leftArrow != null && rightArrow != null && layoutManager != null) {
            // The left arrow moves to currentPosition + 1 and the right arrow to currentPosition -
            // 1. A target outside 0..itemCount-1 is ignored, so with 3 items at position 2 the
            // left arrow does nothing.
            leftArrow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentPosition + 1 > 0 && currentPosition + 1 < adapter.getItemCount()) {
                        layoutManager.scrollToPosition(currentPosition + 1);
                        onPageChanged(currentPosition + 1);
                    }
                }
            });

            rightArrow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentPosition - 1 >= 0 && currentPosition - 1 < adapter.getItemCount()) {
                        layoutManager.scrollToPosition(currentPosition - 1);
                        onPageChanged(currentPosition - 1);
                    }
                }
            });
        }
    }

    /**
     * 更新按钮状态
     */
    private void updateArrowVisibility(int position) {
        if (leftArrow != null) {
            // Left shows only at position 0 and right only at the last index, so with one item
            // both show. E.g. with 3 items, position 0 shows only left. The listener is notified
            // only when both arrows and the adapter exist, and it fires on every change, even to
            // the same position.
            if (position == 0) {
                leftArrow.setVisibility(View.VISIBLE);
            } else {
                leftArrow.setVisibility(View.GONE);
            }
            if (adapter != null && rightArrow != null) {
                if (position == adapter.getItemCount() - 1) {
                    rightArrow.setVisibility(View.VISIBLE);
                } else {
                    rightArrow.setVisibility(View.GONE);
                }
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(position);
                }

            }
        }
    }

    /**
     * Each call replaces the page listener and the item click listener, but adds another
     * SnapScrollListener to the RecyclerView.
     */
    private void setupLayoutManager() {

        if (layoutManager == null) {
            layoutManager = new ScaleLayoutManager(UiUtils.dpToPx(45));
        }
        layoutManager.setPageChangeListener(new BaseLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtil.debug(TAG, "onPageSelected: position=" + position);
                onPageChanged(position);
            }

            @Override
            public void onPageScrolled(int position) {

            }
        });
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new SnapScrollListener());
            if (layoutManager != null && recyclerView != null) {
                recyclerView.setLayoutManager(layoutManager);
                adapter.setOnItemClickListener(new PositionClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (layoutManager != null) {
                            layoutManager.scrollToPosition(position);
                        }
                        onPageChanged(position);
                    }
                });
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setConflictParentView(ViewGroup parent) {
        conflictParent = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Runs here and again in onInterceptTouchEvent, so one event may be handled twice. This
        // does no harm, because handling only records the down point and toggles the parent.
        handleTouch(ev);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        handleTouch(ev);

        return super.onInterceptTouchEvent(ev);
    }

    private void handleTouch(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            horizontalScrolling = false;
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // E.g. down at (100,100) and a move to (130,110): 30 > 10, so the parent is disabled.
            // A later move to (105,140) gives 5 < 40 and enables it again.
            if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                horizontalScrolling = true;
                if (conflictParent != null) {
                    conflictParent.setEnabled(false);
                }
            } else {
                horizontalScrolling = false;
                if (conflictParent != null) {
                    conflictParent.setEnabled(true);
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Re-enabled on both up and cancel, so the parent is never left disabled after the
            // gesture ends.
            horizontalScrolling = false;
            if (conflictParent != null) {
                conflictParent.setEnabled(true);
            }
        }
    }

    /**
     * Called from updateArrowVisibility with the newly selected position.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

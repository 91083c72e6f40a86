/*
 * Adds lookups by Appointment type to CoverFlow. It can find the first position holding a type,
 * read the type or item at currentPosition, and select by type through setSelection.
 */
package com.pelviria.android.v3.fragment.licai.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pelviria.android.v3.model.product.Appointment;

import java.util.List;

public class CoverFlowNew extends CoverFlow {

    public CoverFlowNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public CoverFlowNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0); // 初始化控件之间的关系
    }

    public CoverFlowNew(Context context) {
        this(context, null);
    }

    /**
     * @param type appointment的type值
     * @return 该type对应的position，没有则返回-1
     */
    public int getPositionByType(int type) {

        // Linear scan, so duplicate types resolve to the lowest index: types [1, 3, 3] and type 3
        // give 1. Null entries are skipped. A non-Appointment entry's ClassCastException is
        // printed and the scan goes on. The method returns -1 when the adapter, its list or a
        // match is missing.
        if (adapter != null) {
            List items = adapter.getItems();
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    Object o = items.get(i);
                    if (o != null) {
                        try {
                            Appointment appointment = ((Appointment) o);
                            if (appointment.getType() == type) {
                                return i;
                            }
                        } catch (Exception e) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }

                    }
                }
            }
        }
        return -1;
    }

    /**
     * 获取当前选中数据的type
     */
    public int getCurrentType() {

        // Needs setAdapter to have run, because adapter is used without a check. Returns -1 for a
        // null list, a null entry or an entry that is not an Appointment.
        List items = adapter.getItems();

        if (items != null) {
            Object o = items.get(currentPosition);
            if (o != null) {
                try {
                    Appointment appointment = ((Appointment) o);
                    return appointment.getType();
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }

            }
        }
        return -1;
    }

    /**
     * 获取当前选中数据的Item
     */
    public Appointment getCurrentData() {

        // Same preconditions as getCurrentType, but returns null instead of -1.
        List items = adapter.getItems();

        if (items != null) {
            Object o = items.get(currentPosition);
            if (o != null) {
                try {
                    return (Appointment) o;
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }

            }
        }
        return null;
    }

    public void setSelectionByType(int type) {

        int position = getPositionByType(type);
        // An unknown type gives -1, which setSelection rejects, so the current selection stays.
        setSelection(position);

    }

}

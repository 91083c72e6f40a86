/*
 * Binds one AssetRecord to the layout view_item_list_wyb_tqbj_detailbind. The money-days value,
 * action-time description, status description and description go into four text views. setRecord
 * sets dirty bit 0x1 and invalidateAll sets 0x2. Either bit makes executeBindings call all four
 * getters again and rewrite all four texts. The title layout, arrow, detail container and time
 * axis view come from ids and are public fields that this binding never writes. No observable
 * fields are registered, so changes inside a record show only after another setRecord or
 * invalidateAll.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;

/**
 * Binding for view_item_list_wyb_tqbj_detailbind: one AssetRecord with its amount, time, status and description. The adapter
 * expands llRecordDetail and fills the time axis itself.
 */
public class AssetTqbjBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Registers the id-only views at indices 5 to 8, directly after the five tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
        sViewsWithIds.put(R.id.ll_record_detail, 7);
        sViewsWithIds.put(R.id.tav_record_detail, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView statusDescText;
    @NonNull
    private final com.pelviria.android.v2.view.textview.PelviriaTextView mboundView4;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.LinearLayout llRecordDetail;
    @NonNull
    public final com.pelviria.android.v3.view.timeaxis.TimeAxisVIew tavRecordDetail;
    /**
     * Null is allowed; each text view then receives null.
     */
    @Nullable
    private com.pelviria.android.v3.model.product.AssetRecord record;
    /**
     * 0x1 is a new record and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1;

    public AssetTqbjBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots are reserved, matching the onFieldChange below that always returns
        // false.
        super(bindingComponent, root, 0);
        // The array holds 9 entries: 0 to 4 found by tag, 5 to 8 by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.statusDescText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[3];
        this.statusDescText.setTag(null);
        this.mboundView4 = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];
        this.mboundView4.setTag(null);
        // These four views are taken by id and keep their tags untouched.
        this.titleLayout = (android.widget.RelativeLayout) bindings[5];
        this.ivArrow = (android.widget.ImageView) bindings[6];
        this.llRecordDetail = (android.widget.LinearLayout) bindings[7];
        this.tavRecordDetail = (com.pelviria.android.v3.view.timeaxis.TimeAxisVIew) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2, which the 0x3 mask treats the same as a new record.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 9 is the only variable accepted; anything else returns false and changes nothing.
        if (9 == variableId) {
            setRecord((com.pelviria.android.v3.model.product.AssetRecord) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecord(@Nullable com.pelviria.android.v3.model.product.AssetRecord record) {
        this.record = record;
        synchronized (this) {
            // An OR keeps any full-rebind bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public com.pelviria.android.v3.model.product.AssetRecord getRecord() {
        return record;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable was registered to report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed together under the lock, so a bit set during the pass
        // survives for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.v3.model.product.AssetRecord record = this.record;
        java.lang.CharSequence value0 = null;
        // The four reads share mask 0x3. For example, setRecord(r) leaves 0x1 pending, and the
        // next pass calls all four getters on r and sets all four texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (record != null) {
                // read record.getMoneyDays()
                value0 = record.getMoneyDays();
            }
        }
        java.lang.CharSequence value1 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (record != null) {
                // read record.getActionTimeDesc()
                value1 = record.getActionTimeDesc();
            }
        }
        java.lang.CharSequence value2 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (record != null) {
                // read record.getStatusDesc()
                value2 = record.getStatusDesc();
            }
        }
        java.lang.CharSequence value3 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (record != null) {
                // read record.getDesc()
                value3 = record.getDesc();
            }
        }
        // Writes happen only after every getter has returned.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, value0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, value1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // statusDescText is public, so other code can reach it, but each rebind overwrites its
            // text with the status description.
            TextViewBindingAdapter.setText(this.statusDescText, value2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, value3);
        }
    }

    @NonNull
    public static AssetTqbjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AssetTqbjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AssetTqbjBinding>inflate(inflater, R.layout.view_item_list_wyb_tqbj_detailbind, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AssetTqbjBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AssetTqbjBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then checked by bind.
        return bind(inflater.inflate(R.layout.view_item_list_wyb_tqbj_detailbind, null, false), bindingComponent);
    }
    @NonNull
    public static AssetTqbjBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AssetTqbjBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws with the tag
        // that was found.
        if (!"layout/view_item_list_wyb_tqbj_detailbind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AssetTqbjBinding(bindingComponent, view);
    }
}

/*
 * Binds the view_item_list_wyb_transfer_recordbind layout to an AssetRecord, copying six of its
 * strings into text views and hiding three of those views when their string is empty. The record
 * is read through plain getters with no observable registration, so a change inside the record
 * shows only after setRecord or invalidateAll runs again. The dirty bits are 0x1 for a replaced
 * record and 0x2 for a full refresh; both fall in the mask 0x3, so either one rewrites every bound
 * view. The views from the title row to the cancel button are only looked up and exposed as public
 * fields for callers to use.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.model.product.AssetRecord;
import com.pelviria.android.v3.view.timeaxis.TimeAxisVIew;

public class WybTransferRecordItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 7 to 12 hold views found only by id; slots 1 to 6 are the bound text views found
        // by their layout tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.rv_item_title, 7);
        sViewsWithIds.put(R.id.wyb_asset_record_divider, 8);
        sViewsWithIds.put(R.id.iv_arrow, 9);
        sViewsWithIds.put(R.id.ll_record_detail, 10);
        sViewsWithIds.put(R.id.tav_record_detail, 11);
        sViewsWithIds.put(R.id.btn_cancel_transfer, 12);
    }

    @NonNull
    public final Button btnCancelTransfer;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final PelviriaTextView actionTimeText;
    @Nullable
    private AssetRecord record;
    @NonNull
    public final PelviriaTextView descText;
    @NonNull
    public final View divider;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView textStringView;
    @NonNull
    public final PelviriaTextView statusDescText;
    @NonNull
    private final TextView helpText;
    @NonNull
    public final PelviriaTextView moneyDaysText;
    @NonNull
    public final LinearLayout llRecordDetail;
    @NonNull
    public final TimeAxisVIew tavRecordDetail;
    private long dirtyFlags = -1L;

    public WybTransferRecordItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, so nothing inside the record is watched for changes.
        super(bindingComponent, root, 0);
        // Thirteen slots, 0 to 12, matching the highest index read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnCancelTransfer = (Button) bindings[12];
        this.ivArrow = (ImageView) bindings[9];
        this.llRecordDetail = (LinearLayout) bindings[10];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Views reached by a layout tag get that tag cleared once mapped; views listed in
        // sViewsWithIds are left as they are.
        this.helpText = (TextView) bindings[5];
        this.helpText.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[7];
        this.tavRecordDetail = (TimeAxisVIew) bindings[11];
        this.textStringView = (TextView) bindings[6];
        this.textStringView.setTag(null);
        this.actionTimeText = (PelviriaTextView) bindings[4];
        this.actionTimeText.setTag(null);
        this.divider = (View) bindings[8];
        this.moneyDaysText = (PelviriaTextView) bindings[2];
        this.moneyDaysText.setTag(null);
        this.statusDescText = (PelviriaTextView) bindings[1];
        this.statusDescText.setTag(null);
        this.descText = (PelviriaTextView) bindings[3];
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies within the mask 0x3, so the first executeBindings after construction writes
            // all six text views even when no record is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 9 is the record; any other id returns false.
        if (9 == variableId) {
            setRecord((AssetRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecord(@Nullable AssetRecord Record) {
        this.record = Record;
        synchronized (this) {
            // Bit 0x1 alone triggers the full rewrite, since executeBindings makes no finer split
            // per getter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public AssetRecord getRecord() {
        return record;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no registered observables there are no field changes to route.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setRecord arriving during the view
        // writes sets a fresh bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String statusDesc = null;
        java.lang.String helpHeader = null;
        int helpHeaderHelpTextViewVISIBLEHelpTextViewGONE = 0;
        java.lang.String actionTimeAssetRecordActionTimeDesc = null;
        int textStringLinearLayoutVISIBLEGONE = 0;
        java.lang.String descAssetRecordDesc = null;
        java.lang.String textStringAssetRecordTextString = null;
        int descDescTextViewVISIBLEDescTextViewGONE = 0;
        java.lang.String moneyDaysAssetRecordMoneyDays = null;
        boolean isTextStringEmtpyAssetRecordTextString = false;
        boolean isDescEmptyAssetRecordDesc = false;
        // Read once so that every getter below is called on the same record.
        AssetRecord record = this.record;
        boolean isHelpHeaderEmptyAssetRecordHeader = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null record every string stays null, which makes the three empty checks
                // below true and hides helpText, descText and textStringView.
                if (record != null) {
                    // read record.statusDesc
                    statusDesc = record.getStatusDesc();
                    // read record.helpDesc
                    helpHeader = record.getHelpDesc();
                    // read record.actionTimeDesc
                    actionTimeAssetRecordActionTimeDesc = record.getActionTimeDesc();
                    // read record.desc
                    descAssetRecordDesc = record.getDesc();
                    // read record.textString
                    textStringAssetRecordTextString = record.getTextString();
                    // read record.moneyDays
                    moneyDaysAssetRecordMoneyDays = record.getMoneyDays();
                }


                // read TextUtils.isEmpty(record.helpDesc)
                isHelpHeaderEmptyAssetRecordHeader = TextUtils.isEmpty(helpHeader);
            // read TextUtils.isEmpty(record.desc)
            isDescEmptyAssetRecordDesc = TextUtils.isEmpty(descAssetRecordDesc);
            // read TextUtils.isEmpty(record.textString)
            isTextStringEmtpyAssetRecordTextString = TextUtils.isEmpty(textStringAssetRecordTextString);
            if((dirtyFlags & 0x3L) != 0) {
                if(isHelpHeaderEmptyAssetRecordHeader) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isDescEmptyAssetRecordDesc) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isTextStringEmtpyAssetRecordTextString) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read TextUtils.isEmpty(record.helpDesc) ? View.GONE : View.VISIBLE
                helpHeaderHelpTextViewVISIBLEHelpTextViewGONE = isHelpHeaderEmptyAssetRecordHeader ? View.GONE : View.VISIBLE;
                // read TextUtils.isEmpty(record.desc) ? View.GONE : View.VISIBLE
                descDescTextViewVISIBLEDescTextViewGONE = isDescEmptyAssetRecordDesc ? View.GONE : View.VISIBLE;
                // read TextUtils.isEmpty(record.textString) ? View.GONE : View.VISIBLE
                textStringLinearLayoutVISIBLEGONE = isTextStringEmtpyAssetRecordTextString ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text and visibility both come from record.helpDesc in the same pass, so the shown
            // state always matches the text just written.
            TextViewBindingAdapter.setText(this.helpText, helpHeader);
            // Example: a helpDesc of "" makes isEmpty true, so helpText gets View.GONE; a nonempty
            // value gives View.VISIBLE, and null counts as empty.
            this.helpText.setVisibility(helpHeaderHelpTextViewVISIBLEHelpTextViewGONE);
            TextViewBindingAdapter.setText(this.textStringView, textStringAssetRecordTextString);
            // textStringView follows the same empty-means-GONE rule on record.textString.
            this.textStringView.setVisibility(textStringLinearLayoutVISIBLEGONE);
            // actionTimeDesc, moneyDays and statusDesc get text only, so these views keep their
            // current visibility whatever the values are.
            TextViewBindingAdapter.setText(this.actionTimeText, actionTimeAssetRecordActionTimeDesc);
            TextViewBindingAdapter.setText(this.moneyDaysText, moneyDaysAssetRecordMoneyDays);
            TextViewBindingAdapter.setText(this.statusDescText, statusDesc);
            TextViewBindingAdapter.setText(this.descText, descAssetRecordDesc);
            // descText is hidden when record.desc is null or empty and shown otherwise.
            this.descText.setVisibility(descDescTextViewVISIBLEDescTextViewGONE);
        }
    }
    @NonNull
    public static WybTransferRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybTransferRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<WybTransferRecordItemBinding>inflate(inflater, R.layout.view_item_list_wyb_transfer_recordbind, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WybTransferRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybTransferRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent routes through bind, so the tag check applies; the overloads
        // with a parent let DataBindingUtil build the binding.
        return bind(inflater.inflate(R.layout.view_item_list_wyb_transfer_recordbind, null, false), bindingComponent);
    }
    @NonNull
    public static WybTransferRecordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WybTransferRecordItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is accepted; any other view throws before
        // the constructor casts the thirteen slots.
        if (!"layout/view_item_list_wyb_transfer_recordbind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WybTransferRecordItemBinding(bindingComponent, view);
    }
}

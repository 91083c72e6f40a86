/*
 * Holds the observable display state for one asset row: title, note, a fixed amount label, and
 * visibility flags for the note and divider. The constructor and later rebinds both go through
 * update, so a recycled row is refreshed by changing these fields rather than replacing the model.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.asset.adapter;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.mvvm.BaseObservableModel;
import com.pelviria.android.v3.api.product.DetailCurrentProductAssetRequest;

public class AssetListItemViewModel extends BaseObservableModel {
    private static final String TAG = "AssetListItemViewModel";

    /**
     * Fields start as empty strings and visible, then update overwrites all of them.
     */
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> note = new ObservableField<>("");
    public ObservableField<String> amountLabel = new ObservableField<>("");
    public ObservableInt noteVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt dividerVisibility = new ObservableInt(View.VISIBLE);


    public AssetListItemViewModel(Context context, DetailCurrentProductAssetRequest.ProductAssetItem item, int position, int listSize) {
        update(context, item, position, listSize);
    }

    public void update(Context context, DetailCurrentProductAssetRequest.ProductAssetItem item, int position, int listSize) {
        title.set(item.getTitle());
        // Label text comes from a string resource and is the same for every row.
        amountLabel.set(CoreUtils.getString(R.string.amount_yuan));
        note.set(item.getNote());

        // An empty or null note hides the note with GONE, so it takes no space; any other text
        // shows it.
        if (TextUtils.isEmpty(item.getNote())) {
            noteVisibility.set(View.GONE);
        } else {
            noteVisibility.set(View.VISIBLE);
        }

        // INVISIBLE keeps the divider's space but doesn't draw it. Position 0 gets INVISIBLE,
        // position 3 gets VISIBLE.
        if (position == 0) {
            dividerVisibility.set(View.INVISIBLE);
        } else {
            dividerVisibility.set(View.VISIBLE);
        }
    }
}

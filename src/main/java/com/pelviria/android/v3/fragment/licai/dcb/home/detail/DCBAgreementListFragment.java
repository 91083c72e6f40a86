/*
 * Shows a titled list of agreement cards passed in through the fragment arguments, or an
 * illustrated empty state when there are none. createArguments serializes the list to JSON under
 * one key with Gson, and getAgreements parses it back on each call, so the arguments bundle is the
 * only state the methods share. createContent binds the parsed list into the layout and keeps the
 * layout for later. onResume then either fills the table and shows it, or hides it and queues the
 * empty view, so it needs createContent to have run first.
 */
package com.pelviria.android.v3.fragment.licai.dcb.home.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelviria.R;
import com.pelviria.databinding.ViewPageDcbProjectDetailAgreementsBinding;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.user.CardModel;

import java.util.List;

public class DCBAgreementListFragment extends PelviriaFragment {

    private static final String AGREEMENTS_KEY = "agreements_data";

    ViewPageDcbProjectDetailAgreementsBinding binding;

    private View contentView;

    /**
     * A null list serializes to the JSON text null, which getAgreements turns back into null, and
     * onResume treats that as the empty case.
     */
    public static Bundle createArguments(List<CardModel> agreements){
        Bundle args = new Bundle();
        args.putString(AGREEMENTS_KEY, new Gson().toJson(agreements));
        return args;
    }

    /**
     * Returns null when there are no arguments or the key is absent, since Gson yields null for a
     * null string. Each call parses a new list, so callers never share one instance.
     */
    public List<CardModel> getAgreements(){
        List<CardModel> agreements = null;
        if(getArguments() != null){
            String json = getArguments().getString(AGREEMENTS_KEY);
            // The anonymous TypeToken subclass keeps the generic element type, so entries come
            // back as CardModel objects rather than plain maps.
            agreements = new Gson().fromJson(json, new TypeToken<List<CardModel>>(){}.getType());
        }
        return agreements;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.my_wyb_agreement);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent,
            Bundle savedInstanceState) {
        binding = ViewPageDcbProjectDetailAgreementsBinding.inflate(inflater);
        binding.setAgreements(this.getAgreements());
        // Kept so onResume can switch the agreements layout between visible and gone.
        contentView = binding.agreementsLayout;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        List<CardModel> agreements = getAgreements();
        // A null list and an empty list take the same path: the table stays unfilled and only the
        // default empty view is shown.
        if (agreements == null || agreements.isEmpty()) {
            contentView.setVisibility(View.GONE);
            runWhenVisible(new Runnable() {
                @Override
                public void run() {
                    addDefaultEmptyView(null, R.drawable.img_illustration_round_enpty, R.string.my_dcb_agreement_empty);
                }
            });
        } else {
            binding.agreementsTable.setItems(true, agreements);
            contentView.setVisibility(View.VISIBLE);
        }
    }
}

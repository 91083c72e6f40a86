/*
 * Shows a list of agreements that arrive as fragment arguments. createArguments turns the list
 * into JSON with Gson under one key. getAgreements parses that JSON again on each call:
 * createContent uses the result to bind the list view, and onResume uses it to choose between the
 * content layout and an empty illustration. The header is a title and the footer is the back menu.
 */
package com.pelviria.android.v3.fragment.licai.wyb.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelviria.R;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.product.Agreements;
import com.pelviria.databinding.FragmentWybHomeAgreementsBinding;

import java.util.List;

public class WybAgreementListFragment extends PelviriaFragment {

    private static final String AGREEMENTS_DATA_KEY = "agreements_data";
    private View contentView;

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
        // Returns null, so this fragment supplies no view here; its empty state is added from
        // onResume through addDefaultEmptyView instead.
        return null;
    }

    public static Bundle createArguments(List<Agreements.AgreementsData> data){
        Bundle bundle = new Bundle();
        // Gson writes a null list as the JSON text "null", which getAgreements parses back to
        // null.
        bundle.putString(AGREEMENTS_DATA_KEY, new Gson().toJson(data));
        return bundle;
    }

    /**
     * 从参数中解析协议列表
     */
    public List<Agreements.AgreementsData> getAgreements() {
        // Stays null when the fragment has no arguments; onResume treats that the same as an empty
        // list.
        List<Agreements.AgreementsData> data = null;
        if(getArguments() != null) {
            String json = getArguments().getString(AGREEMENTS_DATA_KEY);
            // The anonymous TypeToken subclass captures the full generic type, so Gson rebuilds
            // AgreementsData objects rather than plain maps.
            java.lang.reflect.Type type = new TypeToken<List<Agreements.AgreementsData>>(){}.getType();
            data = new Gson().fromJson(json, type);
        }
        return data;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstance) {
        FragmentWybHomeAgreementsBinding binding = FragmentWybHomeAgreementsBinding.inflate(inflater);
        binding.agreementList.bindAgreements(true, getAgreements(), this);
        // Kept so that onResume can hide the content. onResume therefore depends on createContent
        // having run first.
        contentView = binding.contentLayout;
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        List<Agreements.AgreementsData> data = getAgreements();
        // An empty JSON array "[]" parses to a list of size 0 and takes the empty branch, just
        // like null.
        if (data != null && !data.isEmpty()) {
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
            // The empty view is added only once the fragment is visible. isBusy chooses between
            // the busy illustration (a refresh is running) and the plain empty one.
            runWhenVisible(new Runnable() {
                @Override
                public void run() {
                    if (isSwipeRefreshing()) {
                        // isSwipeRefreshing is what picks this busy illustration and its own
                        // string resource.
                        addDefaultEmptyView(null, R.drawable.img_illustration_round_bussy, R.string.my_wyb_agreement_empty_);
                    } else {
                        addDefaultEmptyView(null, R.drawable.img_illustration_round_enpty, R.string.my_wyb_agreement_empty);
                    }
                }
            });
        }
    }
}

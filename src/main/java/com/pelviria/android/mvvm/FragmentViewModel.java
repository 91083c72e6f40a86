/*
 * Base view model for a fragment. The constructor stores the fragment and the app context and then
 * calls init for subclass setup. onCleared drops the Rx subscriptions, releases both references
 * and cancels every OkGo request tag collected in tags.
 */
package com.pelviria.android.mvvm;

import android.content.Context;

import cn.melsanor.android.core.CoreUtils;

import com.lzy.okgo.OkGo;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.ArrayList;

/**
 * fragment对应的viewmodel 需要网络请求的定义好 tag，在 onCleared 时统一取消请求
 */
public abstract class FragmentViewModel extends BaseObservableModel {
    protected PelviriaFragment fragment;
    protected Context context;
    protected ArrayList<String> tags = new ArrayList<>();

    public FragmentViewModel(PelviriaFragment fragment) {
        this.fragment = fragment;
        this.context = CoreUtils.getContext();
        // init runs inside the superclass constructor, so a subclass field initializer runs after
        // it and would overwrite what init assigned.
        init();
    }

    public abstract void init();

    @Override
    public void onCleared() {
        super.onCleared();
        context = null;
        fragment = null;
        for (String s : tags) {
            OkGo.getInstance().cancelTag(s);
        }
    }
}

/*
 * Example view model with one observable string, text, that the layout binds to. It starts as the
 * sign_in string resource and becomes the response's toString once showResponse is called.
 * createTextWatcher gives a watcher that only logs each change as it happens.
 */
package com.pelviria.android.mvvm.example;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextWatcher;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.mvvm.BaseObservableModel;
import com.pelviria.android.v3.api.product.DetailCurrentProductRequest;

/**
 * 数据绑定示例的 ViewModel
 */
public class TestViewModel extends BaseObservableModel {
    private static final String TAG = "TestViewModel";

    private Context context;
    private DetailCurrentProductRequest.DetailCurrentProductResponse lastResponse;
    public ObservableField<String> text;

    public TestViewModel(Context context) {
        this.context = context;
        // The context has to be non-null here, because the starting text is read from resources in
        // the constructor.
        text = new ObservableField<>(context.getString(R.string.sign_in));
    }

    @Override
    public void onCleared() {
        // Only the stored context reference is released here.
        context = null;
    }

    /**
     * 显示接口返回的数据
     */
    public void showResponse(DetailCurrentProductRequest.DetailCurrentProductResponse response) {
        LogUtil.log(TAG, "data------->  " + response.toString());
        // Setting the ObservableField notifies the bound views, so the layout shows the whole
        // response text.
        text.set(response.toString());
    }

    public TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.log(TAG, "TextWatcher------->  " + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
}

/*
 * Example view model for a login form. username and password are observable fields the layout can
 * bind, and login builds a LoginRequest from their current values. The returned subscription goes
 * to addSubscription and the request tag goes into tags, so onCleared can unsubscribe and cancel
 * the request. The callbacks drive the fragment's refresh indicator and write the response text
 * into resultText.
 */
package com.pelviria.android.mvvm.rxtest;

import android.databinding.ObservableField;

import com.pelviria.android.mvvm.FragmentViewModel;
import com.pelviria.android.network.ApiCallback;
import com.pelviria.android.network.requests.LoginRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;

/**
 * 登录请求测试用的 ViewModel
 */
public class RxTestViewModel extends FragmentViewModel {
    private static final String TAG = "RxTestViewModel";

    public ObservableField<String> username;
    public ObservableField<String> password;
    public ObservableField<String> resultText;

    public RxTestViewModel(PelviriaFragment fragment) {
        super(fragment);
    }

    public void init() {
        // The fields are created here and not in their declarations, because the superclass
        // constructor calls init first.
        username = new ObservableField<>();
        password = new ObservableField<>();
        resultText = new ObservableField<>("API-CallBack");
    }

    public void login() {
        LoginRequest request = new LoginRequest();
        // The values are read once when login is called; later edits do not change a request that
        // was already sent.
        request.nickName = username.get();
        request.password = password.get();
        addSubscription(request.call(new ApiCallback() {
            @Override
            public void apiTag(String value) {
                // Saving the tag lets FragmentViewModel.onCleared cancel this request through
                // OkGo.
                tags.add(value);
            }

            @Override
            public void onAPIStart() {
                fragment.showRefreshing();
            }

            @Override
            public void onAPIResponse(Object response) {
                fragment.stopRefreshing(true);
                resultText.set(response.toString());
            }

            @Override
            public void onAPIError(int code, String message) {
                fragment.stopRefreshing(false);
                fragment.showPrompt(message);
            }
        }));
    }
}

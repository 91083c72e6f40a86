/*
 * Handles replies to FindFragment.setSignInState, writing the result into the fragment's
 * signInResponse and sign-in view. showPrompt mirrors the flag passed to setSignInState. When it
 * is true, a completed sign-in that asks for a popup opens a SignInDialogView, and error text is
 * toasted. The class writes the fragment's package-private fields directly, so it must stay in the
 * fragment's package.
 */
package com.pelviria.android.v3.fragment.find;

import android.text.TextUtils;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.R;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.discover.SignInRequest;
import com.pelviria.android.v3.fragment.dialog.SignInDialogView;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;

class SignInCallback extends RestApi {
    final boolean showPrompt;
    final FindFragment fragment;

    SignInCallback(FindFragment fragment, boolean showPrompt) {
        this.fragment = fragment;
        this.showPrompt = showPrompt;
    }

    @Override
    public void onLocalResponse(Object response) {
        fragment.hideRefreshing();
    }

    @Override
    public void onAPIResponse(Object response) {
        fragment.hideRefreshing();
        fragment.signInResponse = (SignInRequest.SignInResponse) response;
        // A null reply leaves the view as it was. A non-null reply must carry data, because
        // getData() is dereferenced without a check.
        if (fragment.signInResponse != null) {

            // sb holds the button text: either the already-signed string, or the sign-in string
            // followed by signDesc. bindButton gets 3 for signed and 2 for not yet signed.
            StringBuffer sb = new StringBuffer();
            // 已完成签到
            if (fragment.signInResponse.getData().signFlag) {
                fragment.binding.signInView.setMedeNumber("" + fragment.signInResponse.getData().points);
                fragment.binding.signInView.bindButton(sb.append(BaseFragment.getResString(R.string.sign_in_already)).toString(), 3);
                fragment.binding.signInView.setSignin(true);
            } else {
                fragment.binding.signInView.setSignin(false);
                sb.append(BaseFragment.getResString(R.string.sign_in));
                // 添加米德
                if (fragment.isLoggedIn()) {
                    int points = fragment.signInResponse.getData().points;
                    fragment.binding.signInView.setMedeNumber(String.valueOf(points));
                } else {

                    // Logged-out users see "--" in place of a points count.
                    fragment.binding.signInView.setMedeNumber("--");
                }
                fragment.binding.signInView.bindButton(sb.append(fragment.signInResponse.getData().signDesc).toString(), 2);

            }

            // The dialog needs a popup request, a prompting call and a completed sign-in. Any
            // other combination toasts resultDesc when it is non-empty, so a plain state query can
            // also toast.
            if (fragment.signInResponse.getData().isPopUp() && showPrompt &&
                    fragment.signInResponse.getData().signFlag) {

                String signinPoints = fragment.signInResponse.getData().obtainedPoints;
                // No dialog is shown when there is no parent, or when obtainedPoints is empty or
                // "0"; "5" would show it. In those cases nothing is toasted either.
                if (fragment.getParentFragment() != null && !TextUtils.isEmpty(signinPoints) &&
                        !signinPoints.equals("0")) {
                    // Built on the application context and attached to the parent HomeTabFragment
                    // under the key FindFragmentSignIn.
                    SignInDialogView dlg = new SignInDialogView(CoreUtils.getApplication());
                    HomeTabFragment homeTabFragment = (HomeTabFragment) fragment.getParentFragment();
                    dlg.bind(homeTabFragment, fragment.signInResponse.getData().obtainedPoints,
                            fragment.signInResponse.getData().buttonDesc,
                            fragment.signInResponse.getData().url);
                    dlg.addToFragment("FindFragmentSignIn");

                }

            } else {
                if (!TextUtils.isEmpty(fragment.signInResponse.getData().resultDesc))
                    ToastUtil.showSignToast(fragment.signInResponse.getData().resultDesc);
            }
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        // Clearing the in-flight mark lets the next sign-in tap through. Only prompting calls show
        // the error text, as a long toast.
        fragment.signInRequesting = false;
        fragment.hideRefreshing();

        if (showPrompt) {
            if (!TextUtils.isEmpty(error)) {
                ToastUtil.showLong(error);
            }
        }
    }

    @Override
    public boolean isActive() {
        return fragment.isAdded() && !fragment.isDetached();
    }
}

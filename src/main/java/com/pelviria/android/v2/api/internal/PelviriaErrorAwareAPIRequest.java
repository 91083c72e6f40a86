/*
 * Turns server error responses into listener errors and app-level reactions. A null response, or
 * any ErrorAware response with a non-zero code, is reported once through notifyError, and
 * handleError then returns true. Code 0 returns false. Error type 2, and the illegal-token code,
 * log the user out, redirect to the home page and show a toast. Type 1 redirects home with the
 * message in the "suggestMessage" extra. All other errors reach the listener as
 * ERROR_CODE_WEAK_PROMPT.
 */
package com.pelviria.android.v2.api.internal;

import android.os.Bundle;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.StringUtil;
import cn.melsanor.android.rest.api.APIListener;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v2.api.APIErrorAware;
import cn.melsanor.android.ui.view.ToastUtil;

public abstract class PelviriaErrorAwareAPIRequest extends PelviriaBaseAPIRequest
	implements APIErrorAware {

    @Override
    protected boolean handleError(APIListener listener, Object response) {
	// A null response is reported with ERROR_NULL_SRV_RESPONSE and a localized message, and true
	// marks it as handled.
	if (response == null) {
	    notifyError(listener, ERROR_NULL_SRV_RESPONSE, getString(R.string.error_null_srv_response));

	    return true;
	}

	if (response instanceof ErrorAware) {
	    ErrorAware obj = (ErrorAware) response;

	    int errorCode = obj.getErrorCode();
	    // A zero code means no error, so the method returns false further down.
	    if (errorCode != 0) {
		String errorMsg = obj.getErrorMessage();
		int errorType = obj.getErrorType();
		if (errorType == 2) {
		    // 被踢下线
		    // 清理缓存
		    PelviriaAccountController.getInstance().logout();

		    // 跳转到首页
		    PelviriaRedirectActivity.redirectToTargetPage(getContext(),
			    PelviriaHomeActivity.class,
			    16, null);

		    // 弹出提示
		    ToastUtil.showShort(errorMsg);

		    // 表示处理过了
		    notifyError(listener, errorCode, errorMsg);

		} else if (errorType == 1) {
		    // 弹出提示，并返回首页
		    Bundle args = new Bundle();
		    // The home page receives the server's message under the "suggestMessage" key in the
		    // bundle.
		    args.putString("suggestMessage", errorMsg);
		    // 直接跳转到首页
		    PelviriaRedirectActivity.redirectToTargetPage(getContext(),
			    PelviriaHomeActivity.class,
			    48, args);

		    // 表示处理过了
		    notifyError(listener, errorCode, errorMsg);
		} else {
		    // 将错误返回给调用者
		    boolean boom = false;
		    // A response that could not be parsed hides the server's text behind
		    // msg_on_system_busy, then goes through the weak-prompt path below.
		    if (errorCode == ErrorAware.ERROR_CODE_ILLEGAL_RESPONSE_FORMAT) {
			errorMsg = getString(R.string.msg_on_system_busy);
		    } else if (errorCode == ERROR_ILLEGAL_TOKEN){
			// 清理本地缓存
			PelviriaAccountController.getInstance().logout();

			// 跳转到首页
			PelviriaRedirectActivity.redirectToTargetPage(getContext(),
				PelviriaHomeActivity.class,
				16, null);

			// 弹出提示
			ToastUtil.showShort(errorMsg);

			// 表示处理过了
			notifyError(listener, errorCode, errorMsg);
			
			boom = true;
		    }
		    
		    // The illegal-token branch has already called notifyError, so this early return stops
		    // the listener from being notified a second time.
		    if(boom){
			// 已经在if里面处理过了，不再通知给调用者
			return true;
		    }

		    // With no message, the code is shown in hex with %1$#x; for example, code 255 becomes
		    // "0xff".
		    if (StringUtil.isEmptyString(errorMsg)) {
			errorMsg = CoreUtils
				.getApplicationContext()
				.getString(R.string.error_from_srv_x,
					String.format("%1$#x", errorCode));
		    }
		    // On this path the listener always receives ERROR_CODE_WEAK_PROMPT. The original code
		    // survives only in the fallback message.
		    errorCode = ErrorAware.ERROR_CODE_WEAK_PROMPT;
		    notifyError(listener, errorCode, errorMsg);
		}
		return true;
	    } else {
		return false;
	    }
	} else {
	    // Any non-null response that is not ErrorAware throws, so every response type used with
	    // this class must implement ErrorAware.
	    throw new RuntimeException("handleError: illegal response type "
		    + response.getClass());
	}
    }
}

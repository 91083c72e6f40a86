/*
 * Turns failed replies into user-visible outcomes before a listener sees them. handleError treats
 * a null reply as a missing server response. For a ResponseMarker with a non-zero code, it uses
 * the error code and type to log out, redirect, show a toast or alert, or post a bus event, and
 * otherwise reports a weak-prompt error. Each of those paths calls notifyError exactly once, and
 * any other reply type is rejected with a RuntimeException.
 */
package com.pelviria.android.v2.api.request;

import android.os.Bundle;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;
import cn.melsanor.android.rest.model.response.error.ResponseMarker;
import cn.melsanor.android.rest.api.ResponseListener;
import cn.melsanor.android.ui.view.ToastUtil;

import com.google.gson.Gson;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.network.errorResponse.ErrorLendingRiskAssessmentResponse;
import com.pelviria.android.v2.api.APIErrorAware;
import com.pelviria.android.v2.api.ResultCodes;

public abstract class ErrorHandlingAPIRequest extends BaseAPIRequest implements ResultCodes {

    // return value: true, 如果错误已处理，调用者不再对错误进行处理.
    //               false, 如果错误未处理，调用者需要对错误进行通知来处理.
    @Override
    protected boolean handleError(ResponseListener l, Object response) {
        boolean errorHandled = false;
        if (null == response) {
            errorHandled = true;
            notifyError(l, APIErrorAware.ERROR_NULL_SRV_RESPONSE, getString(com.pelviria.R.string.error_null_srv_response));
        } else if (response instanceof ResponseMarker) {
            ResponseMarker errorResponse = (ResponseMarker) response;
            int errorCode = errorResponse.getErrorCode();
            // A zero code means no error: nothing is notified and false is returned.
            if (0 != errorCode) {
                String errorMessage = errorResponse.getErrorMessage();
                int errorType = errorResponse.getErrorType();
                // The type is checked before the code, so a type 2 or type 1 reply takes its
                // branch whatever its code, including ERROR_ILLEGAL_TOKEN. Type 2 logs out, sends
                // the user to the mine page except for code 65550, shows the message as a toast,
                // and passes an empty message on.
                if (errorType == 2) {
                    PelviriaAccountController.getInstance().logout();
                    if (errorCode != 65550) {
                        PelviriaRedirectActivity.redirectToMine(getContext(), null);
                    }
                    ToastUtil.showShort(errorMessage);
                    notifyError(l, errorCode, "");
                    errorHandled = true;
                } else if (errorType == 1) {
                    // The server message is shown on an alert screen through the "suggestMessage"
                    // extra. The listener gets code 0xff with an empty message instead of the
                    // server code.
                    Bundle extras = new Bundle();
                    extras.putString("suggestMessage", errorMessage);
                    PelviriaRedirectActivity.redirectToAlert(getContext(), extras);
                    notifyError(l, 0xff, "");
                    errorHandled = true;
                } else {
                    if (errorCode == ErrorAware.ERROR_CODE_ILLEGAL_RESPONSE_FORMAT) {
                        // A malformed reply swaps in the system-busy text and then falls through
                        // to the weak prompt below.
                        errorMessage = getString(com.pelviria.R.string.msg_on_system_busy);
                    } else if (errorCode == APIErrorAware.ERROR_ILLEGAL_TOKEN) {
                        PelviriaAccountController.getInstance().logout();
                        PelviriaRedirectActivity.redirectToMine(getContext(), null);
                        ToastUtil.showShort(errorMessage);
                        notifyError(l, errorCode, errorMessage);
                        return true;
                    } else if (errorType == 3) {
                        Gson gson = new Gson();
                        ErrorLendingRiskAssessmentResponse errorLendingRiskAssessmentResponse = gson.fromJson(
                          errorMessage, ErrorLendingRiskAssessmentResponse.class);
                        RxBus.getInstance().postById(25, errorLendingRiskAssessmentResponse);
                        notifyError(l, errorCode, "");
                        return true;
                    }
                    // Other errors report ERROR_CODE_WEAK_PROMPT with the server text, or with the
                    // code in hex when blank: 255 formats as "0xff".
                    errorHandled = true;
                    notifyError(
                      l, ErrorAware.ERROR_CODE_WEAK_PROMPT,
                      HashUtil.isBlank(errorMessage)
                        ? CoreUtils.getContext().getString(com.pelviria.R.string.error_from_srv_x, String.format("%1$#x", errorCode))
                        : errorMessage);
                }
            }
        } else {
            // Only null and ResponseMarker replies are expected here.
            throw new RuntimeException("handleError: illegal response type " + response.getClass());
        }
        return errorHandled;
    }
}

/*
 * Lets a user who has security questions set recover the payment password by answering one of
 * them. When the activity is created, the user's questions are loaded from the server into a
 * shared adapter. Tapping the question row shows that adapter in a popup list, and picking an
 * entry writes its text into the row. The verify button reads that text back together with the
 * typed answer, checks neither is empty, and sends both to the server. A successful response with
 * data carries a security token, which is passed with type 2 to RetrievePaymentPWResetFragment
 * while this page finishes.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BackPressAware;
import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.util.StringUtil;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;
import cn.melsanor.android.ui.view.ViewUtils;
import cn.melsanor.android.view.Util;

import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordSecurityQuestionLandingRequest;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordSecurityQuestionLandingRequest.RetrieveUserPayPasswordSecurityQuestionLandingResponse;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordSecurityQuestionLandingRequest.RetrieveUserPayPasswordSecurityQuestionLandingResponse.Data.UserSecurityQuestion;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordSecurityQuestionRequest;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordSecurityQuestionRequest.RetrieveUserPayPasswordSecurityQuestionResponse;
import com.pelviria.android.v2.view.composite.EditTextComposite;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 已设留密保问题，找回支付密码
 * 
 * @see PelviriaFragment
 */
@EFragment
public class RetrievePaymentPWBySecurityQuestionFragment extends PelviriaFragment implements BackPressAware {

    /**
     * The row's sub text is the only record of the chosen question; performVerify reads it back
     * from here, not from the adapter.
     */
    @ViewById
    TextArrowComposite itemQuestion;

    @ViewById
    EditTextComposite itemAnswer;

    @ViewById
    Button btnVerify;

    /**
     * Shared between the load callback that fills it and every popup that displays it.
     */
    private SecurityQuestionAdapter adapter;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup root) {
        return createTitleView(inflater, root, R.string.security_retrieve_payment_pw);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup root) {
        return createBackMenuWithConfirm(inflater, root,
                R.string.security_retrieve_payment_pw_back_query);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup root) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_retrieve_payment_pw_by_security_question, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        itemQuestion.setLabel(R.string.security_choose_your_security_question);
        itemAnswer.setHint(R.string.security_enter_answer_to_security_question);
        // Must exist before loadSecurityQuestions runs, because onAPIResponse writes the question
        // list into it.
        adapter = new SecurityQuestionAdapter();
        loadSecurityQuestions();
    }

    @Click
    public void itemQuestion() {
        if (ClickUtil.onClick()) {
            popUpSecurityQuestionList(itemQuestion);
        }
    }

    @Click
    public void btnVerify() {
        if (ClickUtil.onClick()) {
            performVerify();
        }
    }

    /**
     * @see BackPressAware#onBackPressed()
     */
    @Override
    public boolean onBackPressed() {
        // Always reports the press as handled after asking through showConfirmDialog, with the same
        // query text the left navigation menu uses.
        showConfirmDialog(R.string.security_retrieve_payment_pw_back_query);
        return true;
    }

    private void loadSecurityQuestions() {
        // Every callback path ends with stopRefreshing, and only onAPIResponse passes true.
        showRefreshing();

        RetrieveUserPayPasswordSecurityQuestionLandingRequest request;
        request = new RetrieveUserPayPasswordSecurityQuestionLandingRequest();
        request.call(new PelviriaAPIListener() {

            @Override
            public void onLocalResponse(Object obj) {
                showPromptObject(obj);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object obj) {
                stopRefreshing(true);
                RetrieveUserPayPasswordSecurityQuestionLandingResponse response = (RetrieveUserPayPasswordSecurityQuestionLandingResponse) obj;
                // With null data the adapter keeps its previous contents (empty on first load), so
                // tapping the question row later opens nothing.
                if (response.getData() != null) {
                    adapter.setData(response.getData().getList());
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                showPrompt(errorMsg);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                // Reports the listener as active only while the fragment is added and not
                // detached.
                return isAdded() && !isDetached();
            }
        });
    }

    private void performVerify() {
        // An empty sub text means no question was picked from the popup yet.
        String question = itemQuestion.getSubTextView().getText().toString();
        // The question is checked before the answer; each failure shakes the field, shows the same
        // text used as its label or hint, and returns before any dialog or request is made.
        if (StringUtil.isEmptyString(question)) {
            ViewUtils.shakeView(itemQuestion);
            showPromptRes(R.string.security_choose_your_security_question);
            return;
        }
        String answer = itemAnswer.getEditText().getText().toString();
        if (StringUtil.isEmptyString(answer)) {
            showPromptRes(R.string.security_enter_answer_to_security_question);
            ViewUtils.shakeView(itemAnswer);
            return;
        }
        // Shown only after both checks pass; every callback closes it with
        // dismissAllowingStateLoss.
        final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getString(R.string.msg_on_loading));
        dialogFragment.show(getFragmentManager(), "dialogFragment");

        RetrieveUserPayPasswordSecurityQuestionRequest request;
        request = new RetrieveUserPayPasswordSecurityQuestionRequest();
        request.setAnswer(answer);
        // The question is sent as its displayed text, not as an index into the list.
        request.setQuestion(question);
        request.call(new PelviriaAPIListener() {

            @Override
            public void onLocalResponse(Object obj) {
                showPromptObject(obj);
                dialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public void onAPIResponse(Object obj) {
                dialogFragment.dismissAllowingStateLoss();

                RetrieveUserPayPasswordSecurityQuestionResponse response = (RetrieveUserPayPasswordSecurityQuestionResponse) obj;
                // If data is null, only the dialog closes and the user stays on this page with no
                // prompt.
                if (response.getData() != null) {
                    final String token = response.getData().getSecurityToken();
                    // The token is held in a final local so the deferred Runnable can still read
                    // it.
                    postOnResumed(new Runnable() {
                        @Override
                        public void run() {
                            // token type 2: token obtained via security question
                            finish();
                            // This page finishes before the reset page starts; the 2 is stored
                            // there and sent back to the server as the token type with the new
                            // password.
                            startFragment(RetrievePaymentPWResetFragment_.class, RetrievePaymentPWResetFragment.prepareArgs(token, 2), 0);
                        }
                    });
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                showPrompt(errorMsg);
                dialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    private void popUpSecurityQuestionList(View anchor) {
        // With no loaded questions, for example while loading or after an error, the tap does
        // nothing.
        int count = adapter.getCount();
        if (count > 0) {
            // A new content view is inflated on every tap, but it reuses the same adapter.
            View contentView = getLayoutInflater().inflate(R.layout.view_popup_list, null);
            ListView listView = (ListView) contentView.findViewById(R.id.listView);
            listView.setAdapter(adapter);
            // The popup is anchored to the question row, spans the full width, and wraps its
            // height to the list.
            final PopupWindow popupWindow = Util.popUp(anchor, contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            listView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    UserSecurityQuestion item = adapter.getItem(position);
                    // A null item leaves the popup open and the selection unchanged.
                    if (item != null) {
                        itemQuestion.setSubText(item.getQuestion());
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Renders each question as a single TextView row inflated through the outer fragment's
     * inflater.
     */
    private class SecurityQuestionAdapter extends SimpleObjectAdapter<UserSecurityQuestion> {

        /**
         * @see SimpleObjectAdapter#getView(int, View, ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; the cast below relies on the row layout's root being
            // a TextView.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_list_security_question, parent, false);
            }
            TextView view = (TextView) convertView;
            UserSecurityQuestion sq = getItem(position);
            if (sq != null) {
                view.setText(sq.getQuestion());
            }
            return convertView;
        }
    }
}

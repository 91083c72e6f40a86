/*
 * Shows the user's emergency (second) contact and lets them add or change it. On activity creation
 * the edit section is measured and hidden, the modify button is hidden, and the account is
 * refreshed. showContact then either fills the read-only fields and calls exitEditMode, or opens
 * edit mode when no named contact exists. The modify menu text and the save button switch between
 * the two modes, and the editing flag keeps account refreshes from overwriting fields while the
 * user types. Saving validates the inputs, sends an update request when a named contact exists or
 * an add request otherwise, then refreshes the account and leaves edit mode.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;
import cn.melsanor.android.ui.view.ViewUtils;
import cn.melsanor.android.view.DensityUtils;

import com.pelviria.R;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.user.AddUserSecondContactRequest;
import com.pelviria.android.v2.api.user.UpdateUserSecondContactRequest;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.EditTextComposite;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewFragment;
import com.pelviria.databinding.EmergencyContactBinding;

public class EmergencyContactFragment extends PelviriaScrollViewFragment {

    /**
     * Menu text created in createEmptyView and null until then, so each visibility change on it is
     * guarded by a null check.
     */
    private View modifyButton = null;

    EditTextComposite nameField;
    EditTextComposite mobileField;
    EditTextComposite relationField;
    EditTextComposite passwordField;
    LinearLayout contentLayout, formLayout;
    EmergencyContactBinding binding;

    /**
     * Natural height of contentLayout, measured once in onActivityCreated and used as the target
     * height each time enterEditMode expands the section.
     */
    private int contentHeight;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.emergency_contact);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // Visible only outside edit mode: enterEditMode hides it and exitEditMode shows it again.
        modifyButton = createMenuText(inflater, container, R.string.modify);
        {
            modifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isClickAllowed()) {
                        enterEditMode();
                    }
                }
            });
        }
        return modifyButton;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = EmergencyContactBinding.inflate(inflater);
        // Hands the binding's scroll root to the base class, which showScrollContent and
        // hideScrollContent then act on.
        setScrollView(binding.scrollRoot);
        nameField = binding.itemName;
        mobileField = binding.itemMobilePhone;
        relationField = binding.itemRelation;
        passwordField = binding.itemPassword;
        contentLayout = binding.layoutModify;
        // Save goes through onSaveClick, which applies the click gate and canProceed before
        // saveContact validates the form.
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick(v);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nameField.getEditText().setHint(R.string.hint_on_enter_emergency_contact_name);
        nameField.setBottomDivider(true);
        mobileField.getEditText().setHint(R.string.hint_on_enter_emergency_contact_mobile_phone);
        mobileField.setBottomDivider(true);
        mobileField.setNumberInputType();
        relationField.getEditText().setHint(R.string.hint_on_choose_emergency_contact_relation);
        // The relation field is not typed into; its text comes only from the picker opened in edit
        // mode or from a loaded contact.
        relationField.getEditText().setFocusable(false);
        passwordField.getEditText().setHint(R.string.please_enter_pelviria_payment_password);
        passwordField.setPasswordInputType();
        passwordField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        // UNSPECIFIED specs in both directions give the layout's full wrap-content height without
        // regard to parent size; this single measurement is reused by every enterEditMode call.
        contentLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        contentHeight = contentLayout.getMeasuredHeight();
        // Content stays hidden and the modify button gone until onRefresh delivers a user to
        // showContact.
        hideScrollContent();
        if (modifyButton != null) {
            modifyButton.setVisibility(View.GONE);
        }
        onRefresh();
    }

    /**
     * True while the form is editable; showContact leaves the fields untouched while it is set, so
     * a refresh cannot overwrite what the user is typing.
     */
    private boolean editing = false;

    /**
     * Returns the form to read-only display: it collapses the edit section, restores the modify
     * button, removes the picker listener from the relation field, makes the text fields
     * unfocusable and clears the password field.
     */
    private void exitEditMode() {
        editing = false;
        showScrollContent();
        DensityUtils.collapse(contentLayout, 0L);
        if (modifyButton != null) {
            modifyButton.setVisibility(View.VISIBLE);
        }
        // Without clearing this listener, taps on the relation field would keep opening the picker
        // after leaving edit mode.
        relationField.getEditText().setOnClickListener(null);
        nameField.getEditText().setFocusable(false);
        mobileField.getEditText().setFocusable(false);
        passwordField.getEditText().setFocusable(false);
        passwordField.setText("");
    }

    /**
     * Opens the form for editing: it expands contentLayout to the measured contentHeight, hides
     * the modify button, makes the relation field open the picker and makes the text fields
     * focusable again.
     */
    private void enterEditMode() {
        editing = true;
        showScrollContent();
        LogUtil.debug("Contact", "," + contentHeight);
        DensityUtils.expand(contentLayout, 0L, contentHeight);
        if (modifyButton != null) {
            modifyButton.setVisibility(View.GONE);
        }
        relationField.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    // The relation labels are read from resources on each tap and passed to a
                    // picker anchored on the relation field.
                    String[] relationArray = BaseFragment.getAppContext().getResources().getStringArray(R.array.emergency_contact_relation_array);
                    showRelationPicker(relationArray, relationField);
                }
            }
        });
        // Both calls are needed, because setFocusable(false) in exitEditMode also clears the
        // touch-mode focus flag, and without it taps would not focus the field.
        nameField.getEditText().setFocusable(true);
        nameField.getEditText().setFocusableInTouchMode(true);
        mobileField.getEditText().setFocusable(true);
        mobileField.getEditText().setFocusableInTouchMode(true);
        passwordField.getEditText().setFocusable(true);
        passwordField.getEditText().setFocusableInTouchMode(true);
    }

    public void onSaveClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            if (canProceed()) {
                saveContact();
            }
        }
    }

    /**
     * Checks run in this order: blank name, blank mobile, mobile format, then relation. The first
     * failure shows a prompt, shakes that field and returns before the dialog opens or any request
     * is sent.
     */
    private void saveContact() {
        final String realName = nameField.getEditText().getText().toString();
        if (HashUtil.isBlank(realName)) {
            showPromptRes(R.string.hint_on_enter_emergency_contact_name);
            ViewUtils.shake(nameField);
            nameField.getEditText().requestFocus();
            return;
        }
        String mobile = mobileField.getEditText().getText().toString();
        if (HashUtil.isBlank(mobile)) {
            showPromptRes(R.string.hint_on_enter_emergency_contact_mobile_phone);
            ViewUtils.shake(mobileField);
            mobileField.getEditText().requestFocus();
            return;
        }

        try {
            // checkMobile signals a bad number by throwing ValidationException, and its message
            // becomes the prompt.
            InputValidator.checkMobile(mobile);
        } catch (InputValidator.ValidationException ex) {
            showPrompt(ex.getMessage());
            ViewUtils.shake(mobileField);
            mobileField.getEditText().requestFocus();
            return;
        }

        // The relation field is checked rather than the text box, since the box is only ever
        // filled from it; the relation field has no focusable text to move to.
        if (relation == null) {
            showPromptRes(R.string.hint_on_choose_emergency_contact_relation);
            ViewUtils.shake(relationField);
            return;
        }

        final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        dialog.show();

        LegacyApi verifyRequest;
        User user = getUser();
        // A stored contact with a non-null name selects the update request; a null user, no
        // contact, or a nameless contact selects the add request. showContact uses the same test,
        // and both requests carry the same three values.
        if (null != user && null != user.getSecondContact() && null != user.getSecondContact().getName()) {
            UpdateUserSecondContactRequest request = new UpdateUserSecondContactRequest();
            verifyRequest = request;
            request.setName(realName);
            request.setPhone(mobile);
            request.setRelationship(relation);
        } else {
            AddUserSecondContactRequest request = new AddUserSecondContactRequest();
            verifyRequest = request;
            request.setName(realName);
            request.setPhone(mobile);
            request.setRelationship(relation);
        }
        // isActive reports whether the fragment is still added and not detached; the other three
        // callbacks each dismiss the loading dialog.
        verifyRequest.call(new RestApi() {
            @Override
            public void onAPIResponse(Object response) {
                dialog.dismiss();
                // 刷新 user 信息
                refreshAccount(true, new ResultListener<User>() {
                    @Override
                    public void onResult(User response) {
                        showContact(response);
                    }
                });


                // exitEditMode clears editing, which showContact requires before it refills the
                // read-only fields from the refreshed user.
                exitEditMode();
                showPromptRes(R.string.msg_on_save_success);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dialog.dismiss();
                handleError(errorCode, errorMessage);
            }

            @Override
            public void onLocalResponse(Object errorResponse) {
                showPromptObject(errorResponse);
                dialog.dismiss();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    @Override
    protected void onRefresh() {
        // Loads the account, hands the user to showContact, and only then stops the refresh
        // indicator.
        refreshAccount(false, new ResultListener<User>() {
            @Override
            public void onResult(User response) {
                showContact(response);
                stopRefreshing(false);
            }
        });
    }

    /**
     * A null user hides the content, and while editing nothing changes, so typed input survives.
     * Otherwise a stored named contact fills name, mobile and relation and switches to read-only;
     * with none the form opens for entry. Example: a user with no second contact lands directly in
     * edit mode with the modify button hidden.
     */
    private void showContact(User user) {
        if (user == null) {
            hideScrollContent();
        } else if (!editing) {
            if (null != user && null != user.getSecondContact() && null != user.getSecondContact().getName()) {
                nameField.setText(user.getSecondContact().getName());
                mobileField.setText(user.getSecondContact().getPhone());
                relation = user.getSecondContact().getRelationship();
                relationField.setText(relation);
                exitEditMode();
            } else {
                enterEditMode();
            }
        }
    }

    /**
     * Chosen relationship label sent on save; null until the picker or a loaded contact sets it,
     * and saveContact refuses to send while it is null.
     */
    private String relation = null;

    /**
     * Each row shows one relation string and reuses convertView when the list hands one back.
     */
    private class RelationAdapter extends BaseListAdapter<String> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_relation_list, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.textView);
            textView.setText(getItem(position));
            return convertView;
        }
    }

    /**
     * Builds a new dropdown on every call, as wide as the anchor. Because it is focusable,
     * touchable outside and has a background, a tap outside closes it. Choosing a row closes it
     * and stores the label in relation and in the field.
     */
    private void showRelationPicker(String[] relationArray, View anchorView) {
        View view = getLayoutInflater().inflate(R.layout.view_popup_listview, null);
        EmergencyContactFragment.RelationAdapter adapter = new EmergencyContactFragment.RelationAdapter();
        adapter.setItems(relationArray);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        final PopupWindow popupWindow = new PopupWindow(view, anchorView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.showAsDropDown(anchorView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                relation = adapter.getItem(position);
                relationField.setText(relation);
            }
        });
    }
}

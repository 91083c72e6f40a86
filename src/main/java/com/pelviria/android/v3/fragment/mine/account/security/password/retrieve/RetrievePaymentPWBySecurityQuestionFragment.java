/*
 * Lets a user retrieve their payment password by answering a security question. When the activity
 * is created, it creates the question adapter and requests the user's questions, which fill the
 * adapter on success. The user picks a question from a popup, which writes its text into the
 * question arrow's sub-text. submitAnswer reads that sub-text back as the chosen question and
 * sends it with the typed answer. A successful check yields a security token, which is passed to
 * RetrievePaymentPWResetFragment with type 2.
 */
package com.pelviria.android.v3.fragment.mine.account.security.password.retrieve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;
import cn.melsanor.android.ui.view.ViewUtils;
import cn.melsanor.android.view.DensityUtils;

import com.pelviria.R;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordSecurityQuestionLandingRequest;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordSecurityQuestionLandingRequest.RetrieveUserPayPasswordSecurityQuestionLandingResponse;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordSecurityQuestionLandingRequest.RetrieveUserPayPasswordSecurityQuestionLandingResponse.Data.UserSecurityQuestion;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordSecurityQuestionRequest;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordSecurityQuestionRequest.RetrieveUserPayPasswordSecurityQuestionResponse;
import com.pelviria.android.v2.view.composite.EditTextComposite;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.RetrievePaymentPwBySecurityQuestionBinding;

/**
 * 通过安全问题找回理财密码
 */
public class RetrievePaymentPWBySecurityQuestionFragment extends PelviriaFragment {

  TextArrowComposite questionArrow;
  EditTextComposite answerInput;
  Button submitButton;

  // 安全问题列表
  private SecurityQuestionAdapter questionAdapter;

  @Override
  public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
    return createTitleView(inflater, parent, R.string.security_retrieve_payment_pw);
  }

  @Override
  public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
    return createBackMenuWithConfirm(inflater, parent, R.string.security_retrieve_payment_pw_back_query);
  }

  @Override
  public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
    return null;
  }

  @Override
  protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
    // Held only as a local; nothing after this method needs the binding, unlike the bank-card
    // screen.
    final RetrievePaymentPwBySecurityQuestionBinding binding = RetrievePaymentPwBySecurityQuestionBinding.inflate(inflater);

    // 数据解析绑定
    questionArrow = binding.questionComposite;
    answerInput = binding.answerComposite;

    // 安全问题选择
    questionArrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickUtil.isClickAllowed())
          showSecurityQuestionPopup(questionArrow);
      }
    });

    // 提交按钮
    binding.confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickUtil.isClickAllowed())
          submitAnswer();
      }
    });

    return (binding.getRoot());
  }

  @Override
  protected boolean isRefreshEnabled() {
    return false;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // The adapter is created before loadSecurityQuestions because that request's success callback
    // calls setItems on it.
    super.onActivityCreated(savedInstanceState);

    // 安全问题选择
    questionArrow.setLabel(R.string.security_choose_your_security_question);

    // 安全问题回答输入
    answerInput.setHint(R.string.security_enter_answer_to_security_question);

    // 安全问题列表
    questionAdapter = new SecurityQuestionAdapter();

    // 加载安全问题列表
    loadSecurityQuestions();
  }

  @Override
  public boolean onBackPressedSupport() {

    // 展示确认对话框
    showConfirmDialog(R.string.security_retrieve_payment_pw_back_query);

    // Returning true consumes the back press, so the screen stays open until the confirm dialog
    // shown above decides.
    return true;
  }

  /**
   * 加载安全问题列表
   */
  private void loadSecurityQuestions() {
    // Unlike the bank-card screen, the content is not hidden while loading; a tap on the question
    // arrow before the reply does nothing because the adapter is still empty.
    showRefreshing();

    // 请求安全问题列表
    new RetrieveUserPayPasswordSecurityQuestionLandingRequest().call(new RestApi() {

      // 本地响应
      @Override
      public void onLocalResponse(Object response) {

        // 显示接口信息
        showPromptObject(response);
        stopRefreshing(false);
      }

      // 远端响应
      @Override
      public void onAPIResponse(Object response) {
        stopRefreshing(true);

        // 解析安全问题列表
        RetrieveUserPayPasswordSecurityQuestionLandingResponse resp = (RetrieveUserPayPasswordSecurityQuestionLandingResponse) response;
        // Null data leaves the adapter empty, so the question popup never opens.
        if (resp.getData() != null) {
          questionAdapter.setItems(resp.getData().getList());
        }
      }

      // 异常响应
      @Override
      public void onError(int status, String message) {

        // 显示错误信息
        showPrompt(message);
        stopRefreshing(false);
      }

      // 验证接口
      @Override
      public boolean isActive() {
        // Callbacks count as active only while the fragment is added and not detached.
        return isAdded() && !isDetached();
      }
    });
  }

  /**
   * 调用安全问题验证接口
   */
  private void submitAnswer() {

    // 选择的安全问题
    String question = questionArrow.getSubTextView().getText().toString();
    // The question is the sub-text shown in the arrow, which in this class only a popup selection
    // fills, so the question text itself is what gets sent.
    if (HashUtil.isBlank(question)) {
      ViewUtils.shake(questionArrow);
      showPromptRes(R.string.security_choose_your_security_question);
      return;
    }

    // 安全问题答案
    String answer = answerInput.getEditText().getText().toString();
    // The answer is sent exactly as typed, with no trimming; only a blank answer is refused here.
    if (HashUtil.isBlank(answer)) {
      showPromptRes(R.string.security_enter_answer_to_security_question);
      ViewUtils.shake(answerInput);
      return;
    }

    // 弹出对话框
    final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
    dialog.show();

    // 发送请求
    RetrieveUserPayPasswordSecurityQuestionRequest request = new RetrieveUserPayPasswordSecurityQuestionRequest();
    request.setAnswer(answer);
    request.setQuestion(question);
    request.call(new RestApi() {

      // 本地响应
      @Override
      public void onLocalResponse(Object response) {

        // 显示提示
        showPromptObject(response);

        // 关闭等待框
        dialog.dismiss();
      }

      // 成功响应
      @Override
      public void onAPIResponse(Object response) {

        // 关闭加载框
        dialog.dismiss();

        // 进入下一个阶段
        RetrieveUserPayPasswordSecurityQuestionResponse resp = (RetrieveUserPayPasswordSecurityQuestionResponse) response;
        if (resp.getData() != null) {
          // The token is captured in a final local for the deferred Runnable and goes to
          // RetrievePaymentPWResetFragment with 2, where the bank-card screen passes 1.
          final String securityToken = resp.getData().getSecurityToken();

          runWhenVisible(new Runnable() {
            @Override
            public void run() {
              replaceActivityWithExtras(RetrievePaymentPWResetFragment.class, RetrievePaymentPWResetFragment.createArguments(securityToken, 2), 0);
            }
          });
        }
      }

      // 异常响应事件
      @Override
      public void onError(int status, String message) {

        // 显示提示
        showPrompt(message);

        // 关闭等待框
        dialog.dismiss();
      }

      // 判断接口是否起作用
      @Override
      public boolean isActive() {
        return isAdded() && !isDetached();
      }
    });
  }

  /**
   * 展示安全问题
   */
  private void showSecurityQuestionPopup(View anchor) {
    // Returns without a popup until the question list has loaded with at least one entry.
    if (questionAdapter.getCount() <= 0) {
      return;
    }

    // 加载弹出列表
    View view = getLayoutInflater().inflate(R.layout.view_popup_list, null);
    ListView listView = (ListView) view.findViewById(R.id.listView);
    listView.setAdapter(questionAdapter);

    // 生成弹出窗口
    final PopupWindow popup = DensityUtils.createPopupWindow(anchor, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // 弹出窗口绑定事件处理器
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike in the bank-card popup, item taps here are also throttled by ClickUtil before the
        // selection is applied.
        if (!ClickUtil.isClickAllowed()) {
          return;
        }
        UserSecurityQuestion userSecurityQuestion = questionAdapter.getItem(position);
        if (userSecurityQuestion != null) {

          // 设置UI显示
          questionArrow.setSubText(userSecurityQuestion.getQuestion());

          popup.dismiss();
        }
      }
    });
  }

  /**
   * 安全问题适配器
   */
  private class SecurityQuestionAdapter extends BaseListAdapter<UserSecurityQuestion> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      // 首次加载
      if (convertView == null) {
        // A new row is inflated only when there is no recycled view to reuse.
        convertView = RetrievePaymentPWBySecurityQuestionFragment.this.getLayoutInflater().inflate(R.layout.view_item_list_security_question, parent, false);

      }

      // 显示安全问题
      TextView questionView = (TextView) convertView;
      // The row's root is cast to TextView, so the item layout's root must be a TextView; a null
      // item keeps a recycled row's old text.
      final UserSecurityQuestion userSecurityQuestion = getItem(position);
      if (userSecurityQuestion != null) {
        questionView.setText(userSecurityQuestion.getQuestion());
      }

      return convertView;
    }
  }

}

/*
 * Lets a user retrieve their payment password by proving they own a bound bank card and phone.
 * When the activity is created, it sets up the input composites, hides the scroll content and
 * requests the bound phone and card list. Only a successful reply shows the content and fills the
 * card adapter. The user picks a card from a popup, which stores the BankCard in the card arrow's
 * tag; both the captcha sender and the submit button read that tag and the space-stripped card
 * number. A successful verification returns a security token, which is passed to
 * RetrievePaymentPWResetFragment with type 1.
 */
package com.pelviria.android.v3.fragment.mine.account.security.password.retrieve;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.ui.adapter.BaseListAdapter;
import cn.melsanor.android.ui.view.ViewUtils;
import cn.melsanor.android.view.DensityUtils;

import com.pelviria.R;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.common.DoCaptchaRequest.DoCaptchaResponse;
import com.pelviria.android.v2.api.common.RetrievePayPwdRequest;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordBankCardLandingRequest;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordBankCardLandingRequest.RetrieveUserPayPasswordBankCardLandingResponse;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordBankCardLandingRequest.RetrieveUserPayPasswordBankCardLandingResponse.Data.BankCard;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordBankCardRequest;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordBankCardRequest.RetrieveUserPayPasswordBankCardResponse;
import com.pelviria.android.v2.view.composite.EditTextComposite;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.captcha.CaptchaHelper;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewFragment;
import com.pelviria.databinding.RetrievePaymentPwByPhoneAndBankcardBinding;

/**
 * 通过手机和银行卡找回理财密码
 */
public class RetrievePaymentPWByPhoneAndBankcardFragment extends PelviriaScrollViewFragment {

  /**
   * bankCardArrow also holds the selection: its tag is the chosen BankCard, or null until a card
   * is picked in the popup.
   */
  TextArrowComposite bankCardArrow;
  TextArrowComposite phoneArrow;
  LabeledEditTextComposite cardNumberInput;
  EditTextComposite captchaInput;
  Button submitButton;

  /**
   * Kept as a field because initCaptchaSender needs binding.firstButton after createContent has
   * returned.
   */
  RetrievePaymentPwByPhoneAndBankcardBinding binding;

  // 银行卡列表
  private BankCardAdapter cardAdapter;

  // 验证码发送辅助
  private CaptchaHelper captchaTask;

  @Override
  public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
    return createTitleView(inflater, parent, R.string.security_retrieve_payment_pw);
  }

  @Override
  public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
    // The footer's back menu uses the same string resource as the confirm dialog shown in
    // onBackPressedSupport.
    return createBackMenuWithConfirm(inflater, parent, R.string.security_retrieve_payment_pw_back_query);
  }

  @Override
  public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
    return null;
  }

  @Override
  protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
    binding = RetrievePaymentPwByPhoneAndBankcardBinding.inflate(inflater);

    // 根滚动容器
    setScrollView(binding.scrollView);

    // 数据解析绑定
    bankCardArrow = binding.arrowComposite;
    phoneArrow = binding.secondArrowComposite;
    cardNumberInput = binding.labeledEditTextComposite;
    captchaInput = binding.editTextComposite;

    // 事件处理绑定
    binding.secondButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickUtil.isClickAllowed())
          verifyBankCard();
      }
    });

    // 银行卡选项
    bankCardArrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickUtil.isClickAllowed())
          showBankCardPopup(bankCardArrow);
      }
    });

    return binding.getRoot();
  }

  @Override
  protected boolean isRefreshEnabled() {
    return false;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // 银行卡选项
    bankCardArrow.setLabel(R.string.security_choose_bankcard_to_verify);
    bankCardArrow.setBottomDivider(true);

    // 银行卡输入框
    cardNumberInput.setLabel(R.string.security_verify_card_number);
    cardNumberInput.setHint(R.string.security_enter_complete_bank_card_number);
    // Card digits are right-aligned against the label; both send paths strip spaces from this
    // field's text before using it.
    cardNumberInput.getEditText().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    cardNumberInput.setBankCardFormatter();

    // 手机号码选项
    phoneArrow.setLabel(R.string.security_your_bound_phone_is);
    phoneArrow.setBottomDivider(true);
    phoneArrow.hideArrow();

    // 验证码输入框
    captchaInput.setHint(R.string.security_enter_captcha);
    // The captcha field can also be filled automatically from the server reply in the captcha
    // sender's onAPIResponse.
    captchaInput.setPhoneInputType();

    // 银行卡列表
    cardAdapter = new BankCardAdapter();

    // The adapter must exist before loadPhoneAndBankCards, because that request's success callback
    // calls setItems on it; initCaptchaSender needs binding, which createContent has already set.
    initCaptchaSender();
    // Content stays hidden until the landing request succeeds; only the success callback of
    // loadPhoneAndBankCards calls showScrollContent, so a local response or error leaves it
    // hidden.
    hideScrollContent();
    loadPhoneAndBankCards();
  }

  /**
   * 初始化验证码发送
   */
  private void initCaptchaSender() {
    // The helper is bound to firstButton, and onResend is its send hook: it checks the same card
    // selection and card number as verifyBankCard but does not need a captcha.
    captchaTask = new CaptchaHelper(binding.firstButton) {
      @Override
      protected void onResend() {

        // 选择的银行卡
        if (bankCardArrow.getTag() == null) {
          ViewUtils.shake(bankCardArrow);
          showPromptRes(R.string.security_choose_bankcard_to_verify);
          return;
        }

        // 得到选择的银行卡
        final BankCard bankCard = (BankCard) bankCardArrow.getTag();

        // 完整银行卡号
        final String cardNumber = cardNumberInput.getText().replaceAll(" ", "");
        if (HashUtil.isBlank(cardNumber)) {
          ViewUtils.shake(cardNumberInput);
          showPromptRes(R.string.security_enter_complete_bank_card_number);
          return;
        }

        // 发送开始
        onCodeSent();

        // 发送请求
        RetrievePayPwdRequest request = new RetrievePayPwdRequest();
        // onCodeSent() is reached only after both checks pass, so an invalid attempt returns
        // without it; reset() is called on the local and error paths, while a successful reply
        // leaves the helper's state as it is.
        request.setCardId(bankCard.getCardId());
        request.setCardNo(cardNumber);
        request.call(new RestApi() {

          // 本地响应
          @Override
          public void onLocalResponse(Object response) {

            // 显示提示
            showPromptObject(response);

            // 发送结束
            reset();
          }

          // 成功响应
          @Override
          public void onAPIResponse(Object response) {

            // 回填验证码
            DoCaptchaResponse resp = (DoCaptchaResponse) response;
            // When the reply carries a captcha value, it is written straight into the captcha
            // field; null data or a null captcha leaves the field untouched.
            if (resp.getData() != null && resp.getData().getCaptcha() != null) {
              String captcha = resp.getData().getCaptcha();
              captchaInput.getEditText().setText(captcha);
            }
          }

          // 异常响应事件
          @Override
          public void onError(int status, String message) {

            // 输出提示信息
            showPrompt(message);

            // 发送结束
            reset();
          }

          // 判断接口是否起作用
          @Override
          public boolean isActive() {
            // Reports the request as active only while the fragment is added and not detached; the
            // callbacks above touch views and show prompts.
            return isAdded() && !isDetached();
          }
        });
      }
    };
  }

  @Override
  public void onDestroy() {
    // Releases the CaptchaHelper created in initCaptchaSender() before the superclass destroy runs.
    captchaTask.release();
    super.onDestroy();
  }

  @Override
  public boolean onBackPressedSupport() {

    // 展示确认对话框
    showConfirmDialog(R.string.security_retrieve_payment_pw_back_query);
    // Returning true consumes the back press, so leaving depends on the confirm dialog shown
    // first.
    return true;
  }

  /**
   * 调用银行卡验证接口
   */
  private void verifyBankCard() {

    // 选择的银行卡
    final BankCard bankCard = (BankCard) bankCardArrow.getTag();
    // The tag is null until a card is picked in showBankCardPopup.
    if (bankCard == null) {
      ViewUtils.shake(bankCardArrow);
      showPromptRes(R.string.security_choose_bankcard_to_verify);
      return;
    }

    // 完整银行卡号
    final String cardNumber = cardNumberInput.getText().replaceAll(" ", "");
    // Spaces are removed before the blank check and before sending, e.g. "1234 5678 9012" becomes
    // "123456789012".
    if (HashUtil.isBlank(cardNumber)) {
      ViewUtils.shake(cardNumberInput);
      showPromptRes(R.string.security_enter_complete_bank_card_number);
      return;
    }

    // 验证码
    String captcha = captchaInput.getEditText().getText().toString();
    // Checks run in the order card, number, captcha; the first failure shakes its view, shows a
    // prompt and stops, so each tap shows at most one prompt.
    if (HashUtil.isBlank(captcha)) {
      ViewUtils.shake(captchaInput);
      showPromptRes(R.string.security_enter_captcha);
      return;
    }

    // 弹出对话框
    final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
    dialog.show();

    // 发送请求
    RetrieveUserPayPasswordBankCardRequest request = new RetrieveUserPayPasswordBankCardRequest();
    request.setCaptcha(captcha);
    request.setCardId(bankCard.getCardId());
    request.setCardNo(cardNumber);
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

        RetrieveUserPayPasswordBankCardResponse resp = (RetrieveUserPayPasswordBankCardResponse) response;
        if (resp.getData() != null) {
          // The token is copied into a final local so the deferred Runnable can pass it on; this
          // screen passes 1 to createArguments, where the security-question screen passes 2.
          final String securityToken = resp.getData().getSecurityToken();

          runWhenVisible(new Runnable() {
            @Override
            public void run() {
              replaceActivityWithExtras(RetrievePaymentPWResetFragment.class, RetrievePaymentPWResetFragment.createArguments(securityToken, 1), 0);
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
   * 加载绑定手机号和银行卡列表
   */
  private void loadPhoneAndBankCards() {
    showRefreshing();

    // 发送接口请求
    new RetrieveUserPayPasswordBankCardLandingRequest().call(new RestApi() {

      // 本地响应
      @Override
      public void onLocalResponse(Object response) {

        // 显示接口信息
        showPromptObject(response);

        // 更新刷新状态
        stopRefreshing(false);
      }

      // 远端响应
      @Override
      public void onAPIResponse(Object response) {

        // 更新刷新状态
        stopRefreshing(true);

        // Only a successful reply reveals the content hidden in onActivityCreated; with null data
        // the form shows but the card list stays empty and the popup will not open.
        showScrollContent();

        // 解析手机号和银行卡列表
        RetrieveUserPayPasswordBankCardLandingResponse resp = (RetrieveUserPayPasswordBankCardLandingResponse) response;
        if (resp.getData() != null) {
          final String phone = resp.getData().getPhone();

          // 显示绑定手机号
          phoneArrow.setSubText(phone);
          cardAdapter.setItems(resp.getData().getList());
        }
      }

      // 异常响应
      @Override
      public void onError(int status, String message) {
        showPrompt(message);

        // 更新刷新状态
        stopRefreshing(false);
      }

      // 验证接口
      @Override
      public boolean isActive() {
        return isAdded() && !isDetached();
      }
    });
  }

  /**
   * 展示银行卡列表
   */
  private void showBankCardPopup(View anchor) {
    // An empty adapter, as before the landing reply or when there are no bound cards, makes the
    // tap do nothing.
    if (cardAdapter.getCount() <= 0) {
      return;
    }

    // 加载弹出列表
    View view = getLayoutInflater().inflate(R.layout.view_popup_list, null);
    ListView listView = (ListView) view.findViewById(R.id.listView);
    // Every popup reuses the same adapter instance, so the list reflects the latest setItems call.
    listView.setAdapter(cardAdapter);

    // 生成弹出窗口
    final PopupWindow popup = DensityUtils.createPopupWindow(anchor, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // 弹出窗口绑定事件处理器
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BankCard bankCard = cardAdapter.getItem(position);
        if (bankCard != null) {

          // verifyBankCard and the captcha sender read the BankCard from this tag; the sub-text
          // only shows getFourCardNo formatted through security_tail_num_x.
          bankCardArrow.setTag(bankCard);
          bankCardArrow.setSubText(BaseFragment.formatResString(R.string.security_tail_num_x, new Object[]{bankCard.getFourCardNo()}));
          popup.dismiss();
        }
      }
    });
  }


  /**
   * 银行卡尾号列表适配器
   */
  private class BankCardAdapter extends BaseListAdapter<BankCard> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      // 首次加载
      if (convertView == null) {
        // A recycled row is reused as it is; a new one is inflated only when convertView is null.
        convertView = RetrievePaymentPWByPhoneAndBankcardFragment.this.getLayoutInflater().inflate(R.layout.view_item_list_security_bankcard_tail_num, parent, false);
      }

      // 显示银行卡尾号
      TextView bankCardView = (TextView) convertView;
      // The row's root view is cast to TextView, so the item layout's root must be a TextView; a
      // null item leaves a recycled row's previous text.
      BankCard bankCard = getItem(position);
      if (bankCard != null) {
        bankCardView.setText(BaseFragment.formatResString(R.string.security_tail_num_x, new Object[]{bankCard.getFourCardNo()}));
      }

      return convertView;
    }
  }

}

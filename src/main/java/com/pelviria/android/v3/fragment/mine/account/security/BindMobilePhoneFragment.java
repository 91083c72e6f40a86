/*
 * Shows the user's bound phone number, or a hint when none is bound, in a scrolling page whose
 * content stays hidden until a non-null user is drawn. loadUserData runs on activity creation and
 * on each new intent, and either refreshes the account over the network through onRefresh or
 * reuses getUser(). Both paths end in updatePhoneView, which toggles the number text, the hint
 * flag and the change-phone menu. Binding and changing the number open web pages taken from
 * fetched config. showConfirmPhoneDialog chains sendCaptcha with navigation to the unbind-verify
 * screen, using the phone stored by updatePhoneView.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.PhoneNumberFormatter;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewFragment;
import com.pelviria.android.v3.fragment.user.bind.unbind.UnbindPhoneVerifyFragment;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.databinding.BindMobilePhoneBinding;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 绑定手机号码。
 */
public class BindMobilePhoneFragment extends PelviriaScrollViewFragment {

	BindMobilePhoneBinding binding;
	TextView phoneText;
	private TextView changePhoneView;
    /**
     * Last number drawn by updatePhoneView; a later user without a phone leaves it unchanged, and
     * showConfirmPhoneDialog reads it for the dialog message and the username argument.
     */
    private String phone;
    /**
     * Created as GONE in createContent and set only by updatePhoneView; as an ObservableInt its
     * changes notify data-binding observers.
     */
    public ObservableInt phoneHintVisibility;
	
	/**
	 * Argument key read by getBindType and handleNewIntent; a missing key reads as 0, which
	 * selects the cached-user path.
	 */
	private static final String BIND_TYPE_KEY = "bind_type_refresh";

	
	/**
	 * Subscribed when the fragment is constructed, so a Boolean event with id 19 closes this
	 * screen through finish(). addSubscription only takes it over in onActivityCreated.
	 */
	private Subscription refreshSubscription = RxBus.getInstance().observeById(19, Boolean.class)
			.observeOn(AndroidSchedulers.mainThread()).subscribe(accountId -> {
      finish();
    });
	
	/**
	 * A bindType above 0 makes the first load refresh from the network, e.g. newArguments(1) leads
	 * loadUserData to call onRefresh.
	 */
	public static Bundle newArguments(int bindType) {
		Bundle args = new Bundle();
		args.putInt(BIND_TYPE_KEY,bindType);
		return args;
	}
	private int getBindType(){
		return getArguments().getInt(BIND_TYPE_KEY, 0);
	}
	
	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.bind_phone);
	}

	@Override
	public View createFooterView(LayoutInflater inflater, ViewGroup container) {
		View backButton = createBackButton();
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		return backButton;
	}

	@Override
	public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
		// The change-phone menu starts GONE and is shown only by updatePhoneView once a user with
		// a phone is drawn.
		changePhoneView = (TextView) createMenuText(inflater, container, R.string.change_phone);
    changePhoneView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The global config is requested on every click; the page opens only when the config, its
        // web config and modifyDepositoryMobile are all non-null, otherwise the click has no
        // visible effect.
        GlobalConfigs.requestGlobalConfig(new ResultListener<GlobalConfig>() {

          @Override
          public void onResult(GlobalConfig globalConfig) {
            if (globalConfig != null && globalConfig.getWebConfig() != null
                && globalConfig.getWebConfig().modifyDepositoryMobile != null) {
              WebConfig config = globalConfig.getWebConfig();
              openWebPage(config.modifyDepositoryMobile);
              LogUtil.log("modifyDepositoryMobile:  " + config.modifyDepositoryMobile.getSignUrl());
            }
          }
        });
        // Tracking runs right after the request is started, whether or not the page later opens.
        AnalyticsEvents.trackMobileChangeClick();
      }
    });
    changePhoneView.setVisibility(View.GONE);
    return changePhoneView;
	}

	@Override
	public boolean onBackPressedSupport() {
		finish();
		// Returning true consumes the back press, so back always goes through finish().
		return true;
	}

	@Override
	protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
		binding = BindMobilePhoneBinding.inflate(inflater);
		binding.setFragment(this);
    setScrollView(binding.scrollView);
		// updatePhoneView writes to phoneHintVisibility and phoneText, so it must not run before
		// these two lines.
		phoneHintVisibility = new ObservableInt(View.GONE);
    phoneText = binding.mobilePhoneText;
		return binding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		binding.tipB.setText(UiUtils.getHtml(R.string.why_bind_phone_text));
    phoneText.setHint(R.string.hint_on_enter_ur_mobile_phone);
		// Content stays hidden until updatePhoneView receives a non-null user.
		hideScrollContent();
		loadUserData(getBindType());
		addSubscription(refreshSubscription);
	}

	@Override
	public void handleNewIntent(Bundle extras) {
		super.handleNewIntent(extras);
		// A new intent with no BIND_TYPE_KEY falls back to 0 and redraws from getUser() without a
		// network refresh.
		loadUserData(extras.getInt(BIND_TYPE_KEY,0));
	}
	
	/**
	 * Any bindType above 0 forces refreshAccount. 0 or a negative value reuses getUser()
	 * directly.
	 */
	private void loadUserData(int bindType){
		if(bindType > 0){
			onRefresh();
		}else{
			updatePhoneView(getUser());
		}
	}
	@Override
	public void onUpdate() {
		super.onUpdate();
    updatePhoneView(getUser());
	}
	
	public void onBindPhoneClick(View v) {
		// Returns early for repeated clicks that ClickUtil rejects and while isRefreshEnabled
		// reports false.
		if (!ClickUtil.isClickAllowed() || !isRefreshEnabled()) {
			return;
		}

    // With a bindMobile entry the bind page opens; a null config or a missing entry shows the
    // not-ready prompt instead.
    GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
      @Override
      public void onResult(WebConfig config) {
        if (config != null && config.bindMobile != null) {
          openWebPage(config.bindMobile);
        } else {
          showPrompt("绑定手机号还没准备好～");
        }
      }
    });
	}
	
	@Override
	protected void onRefresh() {
		// refreshAccount(false, ...) hands back the user, which is drawn, null included, before
		// the refresh indicator is stopped.
		refreshAccount(false,new  ResultListener<User>(){

			@Override
			public void onResult(User user) {
				updatePhoneView(user);
				stopRefreshing(false);
			}
		});
	}
  
  private void updatePhoneView(User user){
    // A null user only re-runs hideScrollContent and leaves the phone views as they were.
    if (user == null) {
      hideScrollContent();
    } else {
		showScrollContent();
      // A user with a phone shows the formatted number and the change menu and hides the hint; a
      // user whose phone is null shows the hint and hides both views.
      if (user != null && user.getPhone() != null) {
        phone = user.getPhone();
        phoneText.setVisibility(View.VISIBLE);
        phoneText.setText(PhoneNumberFormatter.format(user.getPhone()));
        phoneHintVisibility.set(View.GONE);
        changePhoneView.setVisibility(View.VISIBLE);
      } else {
        phoneText.setVisibility(View.GONE);
        phoneHintVisibility.set(View.VISIBLE);
        changePhoneView.setVisibility(View.GONE);
      }
    }
  }
	
	/**
	 * The message is built with formatResString from the stored phone; the left button has an
	 * empty handler, while the right one sends the captcha and immediately opens
	 * UnbindPhoneVerifyFragment with the phone as username, without waiting for the captcha
	 * result.
	 */
	protected void showConfirmPhoneDialog() {
    Bundle bundle = PelviriaAlertDialog
        .createArgumentsWithButtons(getResString(R.string.comfrim_phone),
            formatResString(R.string.comfrim_phone_msg_text, phone),
            getResString(R.string.cancel),
            getResString(R.string.phone_ok));
    PelviriaAlertDialog dialog = new PelviriaAlertDialog();
    dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
      @Override
      public void onLeftClick() {

      }

      @Override
      public void onRightClick() {
        sendCaptcha();

        Bundle bundle = new Bundle();
        bundle.putString("username", phone);
        startFragment(UnbindPhoneVerifyFragment.class,bundle,0);
      }
    });
    dialog.setArguments(bundle);
    dialog.show(getFragmentManager(), "alertDialog");
  }
  
  protected void sendCaptcha() {
    // Requests an unbind-mobile-phone captcha behind a loading dialog; each of the three callbacks
    // dismisses that dialog first.
    final LoadingDialog loadingDialog = new LoadingDialog(getActivity(),
            getResString(R.string.msg_on_processing), true);
    loadingDialog.show();

    DoCaptchaRequestV3 request = new DoCaptchaRequestV3();
    request.setType(DoCaptchaRequestV3.TYPE_UNBIND_MOBILE_PHONE);
    request.call(new RestApi() {
      @Override
      public boolean isActive() {
        // Callbacks count as active only while the fragment is added and not detached.
        return isAdded() && !isDetached();
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        loadingDialog.dismiss();
        // Server errors are shown with their message; local failures go to showPromptObject.
        showPrompt(errorMessage);
      }

      @Override
      public void onAPIResponse(Object response) {
        loadingDialog.dismiss();
        DoCaptchaRequestV3.DoCaptchaResponse accountResponse = (DoCaptchaRequestV3.DoCaptchaResponse) response;
        if (accountResponse.getData() != null) {
        }
      }

      @Override
      public void onLocalResponse(Object error) {
        loadingDialog.dismiss();
        showPromptObject(error);
      }
    });
  }
}

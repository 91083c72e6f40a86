package com.pelviria.android.v3.model.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.view.VerticalListLinearLayout;

public class Agreement extends JsonAwareObject implements VerticalListLinearLayout.ListItem {
	
	 public String name;
	 public String url;
	 public boolean sign;
	
	/**
	 * Opens the agreement: http links in a web fragment, pelviria links through the redirect page. An
	 * empty url, any other prefix, or a host that is not a PelviriaRedirectActivity does nothing.
	 */
	public void onClickValue(View view){
		final ViewGroup parent = DialogUtils.findContentContainer(view);
		if (parent == null) {
			return;
		}
		if (parent.getContext() != null && parent.getContext() instanceof PelviriaRedirectActivity && !TextUtils.isEmpty(url) ) {
			// The http prefix also matches https.
			if(url.startsWith("http")){
				Bundle bundle = new Bundle();
				bundle.putBoolean("sign", sign);
				bundle.putString("url", url);
				bundle.putString("title", name);
				((PelviriaRedirectActivity) parent.getContext()).getSelf().addFragmentWithExtras(WebViewFacadeFragment.class, bundle, 0);
			}else if(url.startsWith("pelviria")){
				PelviriaRedirectActivity.redirectToPage(parent.getContext(), null, url);
			}

		}
	}

}

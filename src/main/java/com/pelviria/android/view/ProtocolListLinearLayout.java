/*
 * Fills a vertical LinearLayout with one inflated row per agreement. Each row shows the
 * agreement's name, and a click passes its sign flag, title and url to the given fragment's
 * openAgreement.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.product.Agreements;

import java.util.List;

/**
 * 动态展示协议列表
 * 
 */
public class ProtocolListLinearLayout extends LinearLayout {

	public ProtocolListLinearLayout(Context context) {
		super(context);
	}

	public ProtocolListLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		this.setOrientation(VERTICAL);
	}

	public void bindAgreements(boolean clearPrevious,List<Agreements.AgreementsData> agreementsDataList,PelviriaFragment fragment) {
		// A null list leaves the current rows untouched, even when clearPrevious is true.
		if (agreementsDataList == null) {
			return;
		}
		// Without clearPrevious, new rows are appended after the existing ones.
		if(clearPrevious){
			removeAllViews();
		}
		for (int i=0;i<agreementsDataList.size();i++) {
			final Agreements.AgreementsData agreement = agreementsDataList.get(i);
			// A null entry ends binding: rows already added stay, and later entries are skipped.
			if (agreement == null) {
				return;
			}
			String itemName = agreement.name;
			View rootView = UiUtils.inflateView(R.layout.view_page_common_protocol);
			TextView textView = (TextView) rootView.findViewById(R.id.desc);
			textView.setText(itemName);
			rootView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The fields are read at click time, so they reflect the agreement object as
					// it is then.
					String title = agreement.title;
					String url = agreement.url;
					boolean sign = agreement.sign;
					fragment.openAgreement(sign,title,url);
				}
			});
			this.addView(rootView);
		}
	}

	public interface AgreementListener {
	}
}

/*
 * Holds the fields of an error response from a lending risk assessment: a title, content and two
 * button labels with a URL for the right button, a flag, an H5 title, and a list of left/right
 * text pairs.
 */
package com.pelviria.android.network.errorResponse;

import cn.melsanor.android.rest.api.JsonAwareObject;

import java.util.List;

public class ErrorLendingRiskAssessmentResponse extends JsonAwareObject {
	public String content;
	public boolean sign;
	public String h5Title;
	public String title;
	public String leftButton;
	public String rightButton;
	public String rightUrl;
	public List<ListModel> list;
	
	/**
	 * One row of the list, carrying a left and a right text.
	 */
	public static class ListModel extends JsonAwareObject {
		public String leftStr;
		public String rightStr;
	}
}

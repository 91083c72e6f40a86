/*
 * Groups four feedback banners, one for each pairing of pre or post assignment with CP or FP. Any
 * of them stays null when the JSON omits it.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

public class FeedbackBannerConfig extends JsonAwareObject{
    public FeedbackBannerBean preAssignmentOfCP;
    public FeedbackBannerBean preAssignmentOfFP;
    public FeedbackBannerBean postAssignmentOfCP;
    public FeedbackBannerBean postAssignmentOfFP;

}

/*
 * Adds targeting lists to a banner entry and decides whether it may be shown. The exclusion list
 * is checked first, then the inclusion list, then the device list, and finally the login state.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.core.CoreUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.control.account.impl.PelviriaAccountController;

public class BannerExtraConfig extends BannerConfig {
    @JsonProperty("channel_include")
    private String[] includedChannels;
    @JsonProperty("channel_exclude")
    private String[] excludedChannels;

    @JsonProperty("device")
    private String[] devices;

    public String[] getIncludedChannels() {
        return includedChannels;
    }

    public void setIncludedChannels(String[] includedChannels) {
        this.includedChannels = includedChannels;
    }

    public String[] getExcludedChannels() {
        return excludedChannels;
    }

    public void setExcludedChannels(String[] excludedChannels) {
        this.excludedChannels = excludedChannels;
    }

    public String[] getDevices() {
        return devices;
    }

    public void setDevices(String[] devices) {
        this.devices = devices;
    }

    /**
     * Example: with channel "c1", excluded ["c2"], included ["all"], devices ["ios","android"] and
     * a logged-in user, the result is true. With excluded ["c1"] or ["all"] it is false, because
     * exclusion wins over inclusion.
     */
    public final boolean canBeDisplayed() {
        final String currentChannel = PelviriaAppStatisticsCollector.getChannel(CoreUtils.getApplicationContext());
        if (excludedChannels != null) {
            for (String excludedChannel : excludedChannels) {
                // equals is called on the list entry, so a null current channel never throws; it
                // then matches only an "all" entry.
                if (excludedChannel != null && (excludedChannel.equals(currentChannel) || excludedChannel.equals("all"))) {
                    return false;
                }
            }
        }

        boolean canBeDisplayedOnCurrentChannel = false;
        // A null or empty inclusion list leaves the flag false, so the banner stays hidden unless
        // a channel or "all" is listed.
        if (includedChannels != null) {
            for (String includedChannel : includedChannels) {
                if (includedChannel != null && (includedChannel.equals(currentChannel) || includedChannel.equals("all"))) {
                    canBeDisplayedOnCurrentChannel = true;
                    break;
                }
            }
        }

        if (canBeDisplayedOnCurrentChannel) {
            boolean canBeDisplayedOnCurrentDevice = false;
            if (devices != null) {
                for (String device: devices) {
                    // The running device is not queried; only an entry of "all" or "android"
                    // admits it.
                    if (device != null && (device.equals("all") || device.equals("android"))) {
                        canBeDisplayedOnCurrentDevice = true;
                        break;
                    }
                }
            }

            if (canBeDisplayedOnCurrentDevice) {
                boolean canBeDisplayedAccordingToLoginStatus = false;
                // This is the last gate: the banner is shown only while an account is logged in.
                canBeDisplayedAccordingToLoginStatus = PelviriaAccountController.getInstance().isLoggedIn();

                return canBeDisplayedAccordingToLoginStatus;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}

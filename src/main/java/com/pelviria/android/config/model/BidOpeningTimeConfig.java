package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * Bid opening times per product type.
 */
public class BidOpeningTimeConfig extends JsonAwareObject {

    /**
     * Opening times ("HH:mm:ss", ascending) for each day of the week, 0 = Sunday .. 6 = Saturday.
     */
    public static class BidOpeningTime extends JsonAwareObject {

        private String[][] times;

        public String[][] getTimes() {
            return times;
        }

        public void setTimes(String[][] times) {
            this.times = times;
        }

        public String[] getTimesByDayOfWeek(int dayOfWeek) {
            return times != null && dayOfWeek >= 0 && dayOfWeek < times.length ? times[dayOfWeek] : null;
        }
    }
}

/*
 * Holds prompt state: a server map of boolean flags, a local map of strings and three boolean
 * flags, all exposed only through getters.
 */
package com.pelviria.android.v2.model.other;

import cn.melsanor.android.rest.api.JsonAwareObject;

import java.util.Map;

public class Hint extends JsonAwareObject {

    /**
     * The maps stay null until assigned, and the getters hand out each map itself rather than a
     * copy.
     */
    private Map<String, Boolean> server;

    private Map<String, String> local;

    private boolean auditPic;

    private boolean innerMail;

    private boolean interest;

    public Map<String, Boolean> getServer() {
        return server;
    }

    public Map<String, String> getLocal() {
        return local;
    }

    public boolean isAuditPic() {
        return auditPic;
    }

    public boolean isInnerMail() {
        return innerMail;
    }

    public boolean isInterest() {
        return interest;
    }
}

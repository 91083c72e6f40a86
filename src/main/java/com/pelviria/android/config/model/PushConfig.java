/*
 * Holds push settings read from JSON; AccountController.doRegisterPush posts the device
 * registration to the address held in register.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

public class PushConfig extends JsonAwareObject {
    /**
     * Boxed types let a missing key stay null instead of becoming 0 or false. Callers must
     * therefore null-check before unboxing, for example with Boolean.TRUE.equals(getOn()).
     */
    String poll;
    String register;
    String ack;
    Integer period;
    Integer count;
    Boolean on;

    public Boolean getOn() {
        return on;
    }

    public void setOn(Boolean on) {
        this.on = on;
    }

    public String getPoll() {
        return poll;
    }

    public void setPoll(String poll) {
        this.poll = poll;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}

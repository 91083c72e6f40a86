/*
 * Shares the latest Hint through a static field and notifies registered receivers when it changes.
 * The broadcast carries no payload, so onReceive reads the stored hint. Writes and reads both lock
 * on the class.
 */
package com.pelviria.android.control.common;

import android.content.Context;
import android.content.Intent;

import cn.melsanor.android.core.common.AbsLocalBroadcastReceiver;

import com.pelviria.android.v2.model.other.Hint;

/**
 * 消息提示变化的全局广播接收器，{@link #onHintUpdate(Hint)}在消息提示发生变化时会被调用，主要是「未读信件」和「待审核身份证」两个消息提示项。
 */
public abstract class MessageHintBroadcastReceiver extends AbsLocalBroadcastReceiver {

    private static final String ACTION = "b762f3e8277faec8";

    private static Hint sHint;

    @Override
    protected final String getUniqueAction() {
        return ACTION;
    }

    /**
     * 可能是在主线程上哦。
     * 
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context,
     *      android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The field is read at delivery time, so the hint seen here may be newer than the one that
        // triggered this broadcast.
        onHintUpdate(sHint);
    }

    public abstract void onHintUpdate(Hint hint);

    public static void notifyHintUpdate(Context context, Hint hint) {
        synchronized (MessageHintBroadcastReceiver.class) {
            // Passing the reference that is already stored sends nothing.
            if (sHint != hint) {
                // A null on either side, or a change in the audit or mail flag, always stores the
                // new hint and broadcasts.
                if (sHint == null || hint == null || sHint.isAuditPic() != hint.isAuditPic()
                        || sHint.isInnerMail() != hint.isInnerMail()) {
                    sHint = hint;
                    sendBroadcast(context, ACTION, null);
                    return;
                }

                if (sHint.isInterest() && hint.isInterest()) {
                    // 新旧提示都是 interest，不用发了
                    return;
                }

                // Any other difference also stores the new hint and broadcasts.
                sHint = hint;
                sendBroadcast(context, ACTION, null);
            }
        }
    }

    public static Hint getHint() {
        synchronized (MessageHintBroadcastReceiver.class) {
            return sHint;
        }
    }
}

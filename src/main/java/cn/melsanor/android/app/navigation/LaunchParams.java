/*
 * Bundles a pass-through target object, a raw int of launch flags and an extras Bundle, and
 * decodes the flags with bit masks. The low four bits (MODE_MASK) hold a launch mode, and bits 8
 * to 11 (STATE_MASK) hold a state. The static helpers test any int, while the instance methods
 * test the stored flags, which are 0 until setFlags is called.
 */
package cn.melsanor.android.app.navigation;

import android.os.Bundle;

/**
 * activity 启动参数：低 4 位为启动模式，8~11 位为状态
 */
public class LaunchParams<T> {

    /**
     * 透传参数
     */
    private T target;

    /**
     * 启动参数，原始值
     */
    private int flags;

    /**
     * 启动参数之 activity extras
     */
    private Bundle extras;

    public LaunchParams(T t) {
        target = t;
    }

    public T getTarget() {
        return target;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * 获取附带数据
     *
     * @return 附带数据
     */
    public Bundle getExtras() {
        return extras;
    }

    /**
     * flag1
     *
     * @return 当前 flag 中是否包含第 0 位
     */
    public boolean hasFlagOne() {
        // Tests only bit 0, independent of the mode comparison. For flags 0x301 it is true,
        // hasFlagTwo is false, isModeSingle is true and isStateThreeOf is true.
        return (flags & 0x00000001) == 0x00000001;
    }

    /**
     * flag2
     *
     * @return 当前 flag 中是否包含第 1 位
     */
    public boolean hasFlagTwo() {
        // A bit test is not the same as a mode comparison. For 0x3, this returns true but
        // isModeSingleInstance is false, because the whole low nibble 0x3 is not 0x2.
        return (flags & 0x00000002) == 0x00000002;
    }

    public boolean isStateOne() {
        // Uses the same 0xf00 mask as STATE_MASK, so it matches only when bits 8 to 11 equal
        // exactly 0x100.
        return (flags & 0x00000f00) == STATE_ONE;
    }

    /**
     * 启动模式：normal（默认）
     */
    public final static int MODE_NORMAL = 0x00000000;

    /**
     * 启动模式：single
     */
    public final static int MODE_SINGLE = 0x00000001;

    /**
     * 启动模式：single instance
     */
    public final static int MODE_SINGLE_INSTANCE = 0x00000002;

    /**
     * 状态一
     */
    public final static int STATE_ONE = 0x00000100;

    /**
     * 状态二
     */
    public final static int STATE_TWO = 0x00000200;

    /**
     * 状态三
     */
    public final static int STATE_THREE = 0x00000300;

    /**
     * 状态四
     */
    public final static int STATE_FOUR = 0x00000400;

    /**
     * States are compared as whole nibble values. STATE_THREE (0x300) matches only isStateThreeOf,
     * not isStateOneOf or isStateTwoOf.
     */
    public final static int STATE_MASK = 0x00000f00;
    public final static int MODE_MASK = 0x0000000f;

    /**
     * 启动时清空任务栈
     */
    public static final int FLAG_CLEAR_TASK_ON_LAUNCH = 0x10000000;

    /**
     * 启动 flag 在 extras 中的键
     */
    public static final String LAUNCH_FLAG_KEY = "launch_flag";

    /**
     * Normal means the whole low nibble is zero. For example, 0x10000100 is normal with state one,
     * because bit 28 lies outside both masks.
     */
    public final static boolean isModeNormal(int flags) {
        return (flags & MODE_MASK) == MODE_NORMAL;
    }

    public final static boolean isModeSingle(int flags) {
        return (flags & MODE_MASK) == MODE_SINGLE;
    }

    public final static boolean isModeSingleInstance(int flags) {
        return (flags & MODE_MASK) == MODE_SINGLE_INSTANCE;
    }

    public final static boolean isStateOneOf(int flags) {
        return (flags & STATE_MASK) == STATE_ONE;
    }

    public final static boolean isStateTwoOf(int flags) {
        return (flags & STATE_MASK) == STATE_TWO;
    }

    public final static boolean isStateThreeOf(int flags) {
        return (flags & STATE_MASK) == STATE_THREE;
    }

    public final static boolean isStateFourOf(int flags) {
        return (flags & STATE_MASK) == STATE_FOUR;
    }

    /**
     * @return 永远返回 false
     */
    public boolean isDisabled() {
        return false;
    }
}

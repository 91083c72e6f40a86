/*
 * Pairs a Class with an enabled flag; both are set once, through of() or the constructor, and only
 * read afterwards.
 */
package com.pelviria.android.util;

public class ClassFlag {
    private Class clazz;
    private boolean enabled;

    public static ClassFlag of(Class clazz, boolean enabled) {
        return new ClassFlag(clazz, enabled);
    }

    public ClassFlag(Class clazz, boolean enabled) {
        this.clazz = clazz;
        this.enabled = enabled;
    }

    public Class getClazz() {
        return clazz;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

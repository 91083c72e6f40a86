/*
 * A File subclass whose toString returns what StringUtil.md5 computes for this file, not the path.
 */
package com.pelviria.android.security;

import cn.melsanor.android.core.util.StringUtil;

import java.io.File;

public class MD5AwareFile extends File {

    private static final long serialVersionUID = -1254600461006708084L;

    public MD5AwareFile(String path) {
        super(path);
    }

    @Override
    public String toString() {
        return StringUtil.md5(this);
    }

}

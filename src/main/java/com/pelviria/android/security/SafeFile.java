/*
 * A File whose toString returns HashUtil.computeFileMd5 of the file instead of its path.
 */
package com.pelviria.android.security;

import cn.melsanor.android.core.util.HashUtil;

import java.io.File;

public class SafeFile extends File {

    private static final long serialVersionUID = -1254600461006708084L;

    public SafeFile(String path) {
        super(path);
    }

    @Override
    public String toString() {
        return HashUtil.computeFileMd5(this);
    }

}

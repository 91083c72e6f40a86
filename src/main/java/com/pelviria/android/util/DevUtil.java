/*
 * Holds a fixed allow-list of test user ids and a diagnostic routine that writes device details,
 * three login attempts and the system log into one cache file. testHttps drives the run. It writes
 * text through appendLine and runs shell commands through execAndWait, which blocks until each
 * command exits. That blocking keeps the log clears and dumps in order.
 */
package com.pelviria.android.util;

import android.content.Context;

import cn.melsanor.android.core.io.IoUtils;
import cn.melsanor.android.core.util.ApplicationUtil;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.core.util.TimeUtil;
import cn.melsanor.android.rest.RequestOptions;
import cn.melsanor.android.rest.RestUtils;

import com.pelviria.android.security.https.impl.client.PelviriaHttpsRequestFactory;
import com.pelviria.android.v2.api.PelviriaAPIRequest;
import com.pelviria.android.v2.api.user.DoUserLoginRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DevUtil {

    private static final List<Long> TEST_USER_IDS = new ArrayList<Long>();

    static {
        // Runs once when the class loads, so the ids are present before the first allowUserForTest
        // call.
        addTestUserId(1l, 2l, 3l);
    }

    /**
     * Appends ids in the given order and keeps duplicates; a null or empty array adds nothing.
     */
    private static void addTestUserId(long ... userIds) {
        if (userIds == null || userIds.length <= 0) {
            return;
        }
        for (long userId : userIds) {
            TEST_USER_IDS.add(userId);
        }
    }

    /**
     * The long is boxed to Long and contains compares with equals, so 2 returns true and 4 returns
     * false.
     */
    public static boolean allowUserForTest(long userId) {
        return TEST_USER_IDS.contains(userId);
    }


    /**
     * Runs the same signed login three ways and returns the log file: keep-alive off, keep-alive
     * on, then without the Pelviria request factory. The log is cleared before each attempt and
     * dumped after it, so each dump holds only that attempt's lines.
     */
    public static File testHttps(Context context) throws IOException {

        // If a file with this name already exists, it is deleted and recreated empty below, so a
        // run never mixes in older content.
        File logFile = FileUtil.getDiskCacheDir(context, "error_log_" + TimeUtil.formatDateForFilename(PelviriaTimeUtil.currentTimeMillis()) + ".txt");

        FileUtil.mkdirsForFile(logFile);

        if (logFile.exists()) {
            logFile.delete();
        }

        logFile.createNewFile();

        final String CMD_DUMP_LOG_TO_FILE = "logcat -d -v time -f " + logFile.getAbsolutePath();

        appendLine(logFile, "device info:\n" + DeviceInfo.getInfo());
        appendLine(logFile, "app version:\n" + ApplicationUtil.getApplicationVersionName(context));

        // Clears the log buffer so the first dump holds only lines from the first attempt.
        execAndWait("logcat -c");
        appendLine(logFile, "-- running https test " + TimeUtil.formatDate(PelviriaTimeUtil.currentTimeMillis()));
        appendLine(logFile, "-- try normal login...");


        DoUserLoginRequest requst = new DoUserLoginRequest();
        requst.setNickName("androidtest");
        requst.setPassword("password");

        final String url = requst.getAPIBaseURL() + requst.getAPIName();
        // Signed once and reused, so all three attempts send the same parameters and differ only
        // in connection options.
        final Map<String, Object> params = PelviriaAPIRequest.appendSignature(requst.getParams(), null, -1L);
        RequestOptions reqOpts = new RequestOptions();
        reqOpts.connectTimeout = 10000;
        reqOpts.readTimeout = 10000;
        reqOpts.keepAlive = false;
        reqOpts.requestFactory = new PelviriaHttpsRequestFactory();

        // Each attempt catches its own failure and logs the message, so later attempts still run
        // after an earlier one throws.
        try {
            Object loginResult = RestUtils.postUrlEncoded(url, params, requst.getResponseType(), reqOpts);
            appendLine(logFile, "-- login result: \n " + loginResult);
        } catch (Exception e) {
            e.printStackTrace();
            appendLine(logFile, e.getMessage());
        }

        execAndWait(CMD_DUMP_LOG_TO_FILE);
        execAndWait("logcat -c");

        appendLine(logFile, "-- try enable keep alive...");
        reqOpts.keepAlive = true;

        try {
            Object loginResult = RestUtils.postUrlEncoded(url, params, requst.getResponseType(), reqOpts);
            appendLine(logFile, "-- login result: \n " + loginResult);
        } catch (Exception e) {
            e.printStackTrace();
            appendLine(logFile, e.getMessage());
        }

        execAndWait(CMD_DUMP_LOG_TO_FILE);

        execAndWait("logcat -c");

        appendLine(logFile, "-- try disable pelviria https factory...");

        // The third attempt keeps keep-alive on from the second attempt and its timeouts from the
        // first, and drops only the factory.
        reqOpts.requestFactory = null;

        try {
            Object loginResult = RestUtils.postUrlEncoded(url, params, requst.getResponseType(), reqOpts);
            appendLine(logFile, "-- login result: \n " + loginResult);
        } catch (Exception e) {
            e.printStackTrace();
            appendLine(logFile, e.getMessage());
        }

        execAndWait(CMD_DUMP_LOG_TO_FILE);

        execAndWait("logcat -c");

        return logFile;
    }

    /**
     * Runtime.exec splits the string on whitespace and runs it without a shell, and waitFor blocks
     * until it exits. On interrupt, the flag is restored and the method returns without waiting
     * further.
     */
    private static void execAndWait(String cmd) throws IOException {
        Process process = Runtime.getRuntime().exec(cmd);
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Opens the file in append mode on every call and closes it in finally. A null file or line is
     * ignored, I/O errors are printed and not thrown, and text uses the platform default charset.
     */
    public static void appendLine(File file, String line) {

        if (null == file || line == null) {
            return;
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, true);
            fileOutputStream.write(line.getBytes());
            fileOutputStream.write("\n".getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

}

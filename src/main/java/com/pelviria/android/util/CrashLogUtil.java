/*
 * Holds a fixed set of known numeric ids for membership checks and finds the newest non-empty
 * crash log in a directory. getLatestCrashLog builds an RxJava pipeline that lists the directory
 * on the io scheduler and delivers one file to the subscriber on the Android main thread.
 */
package com.pelviria.android.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class CrashLogUtil {

    /**
     * Filled once by the static initializer with 1, 2 and 3; isKnownId compares boxed Long values
     * by equals, so any long with one of those values matches.
     */
    private static final List<Long> knownIds = new ArrayList<>();

    static {
        addIds(1, 2, 3);
    }

    private static void addIds(long... ids) {
        if (ids == null || ids.length <= 0)
            return;

        for (long id : ids) {
            knownIds.add(id);
        }
    }

    public static boolean isKnownId(long id) {
        return knownIds.contains(id);
    }

    public static void getLatestCrashLog(String crashDir, Subscriber subscriber) {
        // The directory entries are filtered, sorted newest first by modification time, and cut to
        // one by first(); if no file passes the filter, first() sends an error to the subscriber
        // instead of a value.
        Observable.just(crashDir)
                .map(new Func1<String, File>() {
                    @Override
                    public File call(String s) {
                        return new File(s);
                    }
                })
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File dir) {
                        return Observable.from(dir.listFiles());
                    }
                })
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        // Keeps only files whose name starts with crash- and ends with .log and
                        // whose length is non-zero.
                        return file.getName().startsWith("crash-") && file.getName().endsWith(".log") && file.length() > 0 ? true : false;
                    }
                })
                .sorted(new Func2<File, File, Integer>() {
                    @Override
                    public Integer call(File file1, File file2) {
                        // 按修改时间倒序，最新的在前
                        return Long.compare(file2.lastModified(), file1.lastModified());
                    }
                })
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}

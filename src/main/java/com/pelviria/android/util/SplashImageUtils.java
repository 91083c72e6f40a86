/*
 * Preloads splash images into Glide's disk cache and picks the splash configuration to show. Both
 * public methods first narrow the array through filterActiveConfigs to the configurations active
 * at the current time. In that filter a null start or end leaves that side open, and both bounds
 * are inclusive comparisons against the current epoch milliseconds. loadSplashImages only warms
 * the cache, while selectTopConfig returns the active configuration with the smallest priority
 * value, or null.
 */
package com.pelviria.android.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelviria.android.config.model.SplashBannerConfig;
import com.pelviria.android.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SplashImageUtils {
    // log tag
    private static final String TAG = "SplashImageUtils";


    private SplashImageUtils() {}


    public static void loadSplashImages(SplashBannerConfig[] splashConfigs) {
        if (isNotEmpty(splashConfigs)) {
            List<SplashBannerConfig> configs = filterActiveConfigs(splashConfigs);
            if (!configs.isEmpty()) {
                for (int i = 0, size = configs.size(); i < size; i++) {
                    final SplashBannerConfig config = configs.get(i);
                    final String img = config.getImage();
                    // The loop stops at the first active configuration whose image is empty, so
                    // configurations after it are not preloaded.
                    if (!TextUtils.isEmpty(img)) {
                      // preload the splash image
                        try {
                          // The memory cache is skipped and only the decoded resource is written
                          // to disk. The request fills the disk cache for a later display without
                          // holding the drawable in memory.
                          ImageLoader
                              .with(CoreUtils.getContext())
                              .load(img)
                              .skipMemoryCache(true)
                              .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                              .listener(new RequestListener<Drawable>() {
                                // Returning false from either listener callback lets Glide carry
                                // on with its normal delivery to the target below.
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    Target<Drawable> target,
                                    boolean isFirstResource) {
                                  LogUtil.logInfo("loadSplashImage", "onLoadFailed下载图片失败");
                                  return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model,
                                    Target<Drawable> target,
                                    DataSource dataSource, boolean isFirstResource) {
                                  LogUtil.logInfo("loadSplashImage", "onResourceReady下载图片成功");
                                  return false;
                                }
                              })
                              .into(new SimpleTarget<Drawable>() {

                                // The target only logs; the loaded drawable is not kept anywhere.
                                @Override
                                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                  LogUtil.logInfo("loadSplashImage", "onResourceReady下载图片成功");
                                }
                              });
                        } catch (Exception e) {
                            // Exceptions are caught per configuration, so one failing request does
                            // not stop the rest of the loop.
                            ThrowableExtension.printStackTrace(e);
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }


    private static List<SplashBannerConfig> filterActiveConfigs(SplashBannerConfig[] splashConfigs) {
        // Sized to the input, since at most every entry is kept; null entries are skipped.
        List<SplashBannerConfig> result = new ArrayList<>(splashConfigs.length);
        long now = new Date().getTime();
        for (int i = 0, size = splashConfigs.length; i < size; i++) {
            SplashBannerConfig config = splashConfigs[i];
            if (config != null) {
                // Example: with start 1000 and end 2000 the entry is kept for now = 1000 through
                // 2000 inclusive; a null end never expires it.
                if ((config.getStart() == null || now >= config.getStart()) &&
                        (config.getEnd() == null || now <= config.getEnd()))
                    result.add(config);
            }
        }

        return result;
    }


    /**
     * 选择优先级最高的展示配置（priority 值最小者）
     */
    public static SplashBannerConfig selectTopConfig(SplashBannerConfig[] splashConfigs) {
        List<SplashBannerConfig> configs;
        if (isNotEmpty(splashConfigs) && !(configs = SplashImageUtils.filterActiveConfigs(splashConfigs)).isEmpty()) {
            int index = 0;
            // Linear scan for the smallest priority. The strict comparison keeps the earlier entry
            // on ties, so priorities [3, 1, 1] select index 1.
            for (int i = index + 1, size = configs.size(); i < size; i++) {
                LogUtil.logInfo("load-launch-img", index+"index"+configs.get(index).getPriority());
                LogUtil.logInfo("load-launch-img", i+"i"+configs.get(i).getPriority());
                index = configs.get(index).getPriority() > configs.get(i).getPriority() ? i : index;
            }
            return configs.get(index);
        }

        // Null when the array is null or empty, or when it has no active entry.
        return null;
    }

    private static <T> boolean isNotEmpty(T[] array) {
        return array != null && array.length != 0;
    }

}

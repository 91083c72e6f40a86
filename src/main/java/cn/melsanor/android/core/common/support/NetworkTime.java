/*
 * Gives a time reading that does not follow changes to the device clock. An offset between NTP
 * time and SystemClock.elapsedRealtime is cached in a DataCache subclass, and each read adds it to
 * the current elapsedRealtime. Every read also asks the cache to sync, and work the cache posts
 * runs on one dedicated thread. A fetch is attempted only when a network is available, and until
 * an offset exists, reads return Long.MIN_VALUE.
 */
package cn.melsanor.android.core.common.support;

import android.os.SystemClock;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.DataCache;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.core.util.NetworkUtil;
import cn.melsanor.android.core.util.TimeUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

/**
 * 获取网络时间工具类，防止用户修改设备时间导致获取时间出错
 */
public class NetworkTime {

  private static OffsetProvider provider =
      new OffsetProvider();

  private NetworkTime() {
  }

  /**
   * @return 毫秒
   */
  public static long currentTime() {
    // A null cache means no offset has been fetched yet, so callers must check for the
    // Long.MIN_VALUE sentinel.
    Long offset = provider.getCache();
    long result = offset == null ? Long.MIN_VALUE
        : (
        // current wall clock time derived from the cached offset
        SystemClock.elapsedRealtime() + offset
    );
    // The result is computed before the sync request, so a newly fetched offset only affects later
    // calls.
    provider.triggerSync();
    return result;
  }

  private static class OffsetProvider extends DataCache<Long> {

    private final static String TAG = "NetworkTimeOffsetProvider";
    private final static String NTP_SERVER = "time.asia.apple.com";
    private final static long MAX_DELAY_MS = 8000;
    /**
     * A single thread runs posted fetches one at a time, in submission order.
     */
    private final static ExecutorService executor = Executors.newSingleThreadExecutor(
        new ThreadFactory() {
          @Override
          public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "NetworkTimeExecutor");
          }
        }
    );


    /**
     * offset is wall clock - elapsed real time.
     */
    @Override
    protected Long fetchFromServer() {
      Long offset = null;
      if (NetworkUtil.isNetworkAvailable(CoreUtils.getContext())) {
        try {
          long time = currentNetworkTimeInMillis();
          if (time != Long.MIN_VALUE) {
            // Example: an NTP time of 900,000 with elapsedRealtime 50,000 gives offset 850,000; a
            // later read at elapsedRealtime 60,000 returns 910,000.
            offset = time - SystemClock.elapsedRealtime();
          }
        } catch (IOException e) {
          // On a lookup or socket failure the stack trace is printed and the offset stays null.
          com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
      }
      return offset;
    }

    @Override
    protected Long loadFromDisk() {
      // Nothing is persisted, so after a restart the cache starts empty until the first successful
      // fetch.
      return null;
    }

    @Override
    protected void onCacheUpdated() {
    }

    @Override
    protected String getName() {
      return TAG;
    }

    @Override
    protected void onDataUpdated(Long data) {
    }

    @Override
    protected void postBackground(Runnable runnable) {
      executor.execute(runnable);
    }

    @Override
    protected long getExpireTime() {
      return 10000L;
    }

    /**
     * Returns current time (UTC), or Long.MIN_VALUE if the network delay was too long. Blocking.
     *
     */
    private static long currentNetworkTimeInMillis() throws IOException {
      // Elapsed realtime is used for timing so that a wall-clock change during the query cannot
      // skew the measured delay.
      final long localTimeBeforeQuery = SystemClock.elapsedRealtime();

      final NTPUDPClient ntpUDPClient = new NTPUDPClient();
      final InetAddress inetAddress = InetAddress.getByName(NTP_SERVER);
      final TimeInfo timeInfo;
      try {
        timeInfo = ntpUDPClient.getTime(inetAddress);
      } finally {
        // Closing in finally releases the socket even when getTime throws.
        ntpUDPClient.close();
      }

      final long networkDelay = SystemClock.elapsedRealtime() - localTimeBeforeQuery;
      final long wallClockTime = timeInfo.getMessage().getTransmitTimeStamp().getTime();

      LogUtil.debug(TAG, "getCurrentNetworkTime: network delay " + networkDelay + "ms" +
          ", info " + formatTimeInfo(timeInfo));
      // Half the round trip is added, assuming equal delay each way: transmit 900,000 with delay
      // 400 gives 900,200. A delay above 8000 gives the sentinel, which fetchFromServer treats as
      // no offset.
      return networkDelay > MAX_DELAY_MS ? Long.MIN_VALUE : wallClockTime + networkDelay / 2;
    }

    private static String formatTimeInfo(final TimeInfo timeInfo) {
      // A null TimeInfo yields null, which the debug concatenation prints as "null".
      return timeInfo == null ? null :
          "originate " +
              TimeUtil.formatDateTime(timeInfo.getMessage().getOriginateTimeStamp().getTime()) +
              " transmit " +
              TimeUtil.formatDateTime(timeInfo.getMessage().getTransmitTimeStamp().getTime()) +
              " return " +
              TimeUtil.formatDateTime(timeInfo.getReturnTime());
    }
  }
}

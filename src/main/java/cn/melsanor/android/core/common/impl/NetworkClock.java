/*
 * Estimates network time by adding a stored offset to the monotonic elapsedRealtime clock. The
 * offset comes from an NTP query run on a dedicated single-thread executor, stored as network time
 * minus elapsedRealtime, so it stays valid as the device clock advances and ignores changes to the
 * wall clock. Each read returns the cached offset plus the current elapsed time, then asks the
 * provider to sync again.
 */
package cn.melsanor.android.core.common.impl;

import android.os.SystemClock;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.AbsDataProvider;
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
 * 网络时钟, 注意如果网络不一致，会导致获取的结果跟真实时间不一致
 */
public class NetworkClock {

	private static NetworkTimeOffsetProvider networkTimeOffsetProvider = new NetworkTimeOffsetProvider();
	
	private NetworkClock() {
		
	}
	
	/**
	 * 得到网络当前时间
	 * @return 网络时间，当在因网络导致获取不到当前网络时间返回Long.MIN_VALUE
	 */
	public static long currentTimeMillis() {
		// Long.MIN_VALUE is the sentinel for no offset being available.
		long result = Long.MIN_VALUE;
		
		Long timeOffset = networkTimeOffsetProvider.getMemCache();
		if (timeOffset != null) {
			result = timeOffset + SystemClock.elapsedRealtime();
		}
		
		// The sync request comes after the read, so a call made while no offset is cached returns
		// MIN_VALUE even though it starts a sync.
		networkTimeOffsetProvider.startSync();
		
		return result;
	}
	
	/**
	 * 提供网络时间与本地时间的差，该时间是会随着其对应的本地时间而变的
	 */
	private static class NetworkTimeOffsetProvider extends AbsDataProvider<Long> {

		private static final String TIME_SERVER = "time.asia.apple.com";
		private static final String TAG = "NetworkTimeOffsetProvider";
		
		private static final ExecutorService NETWORK_TIME_EXECUTOR = 
				Executors.newSingleThreadExecutor(new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						return new Thread(r, "NetworkTimeExecutor");
					}
				});
		
		@Override
		protected void runOffUIThread(Runnable runnable) {
			NETWORK_TIME_EXECUTOR.execute(runnable);
		}
		
		@Override
		protected long getDataExpireInterval() {
			return 10000; //10s
		}
		
		@Override
		protected Long syncDataFromSrv() {
			Long result = null;

			boolean canSync = NetworkUtil.isNetworkAvailable(CoreUtils.getApplicationContext());
			if (canSync) {
				long networkTime;
				try {
					networkTime = currentNetworkTimeInMillis();
					if (networkTime != Long.MIN_VALUE) {
						// Example: network time 1,000,000 ms at elapsedRealtime 40,000 gives an
						// offset of 960,000; later, at elapsed 45,000, currentTimeMillis reads
						// 1,005,000.
						result = (networkTime - SystemClock.elapsedRealtime());
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
			
			return result;
		}
		
		private static long currentNetworkTimeInMillis() throws IOException {
			long result;
			
			// The round trip is timed with elapsedRealtime, so wall-clock changes during the query
			// don't skew it.
			long st = SystemClock.elapsedRealtime();
			
			NTPUDPClient timeClient = new NTPUDPClient();  
			TimeInfo timeInfo;
			try {
				InetAddress inetAddress = InetAddress.getByName(TIME_SERVER);  
				timeInfo = timeClient.getTime(inetAddress);  
			} finally {
				timeClient.close();
			}
			
			long delayMillis = SystemClock.elapsedRealtime();
			delayMillis -= st;
			
			long networkMillis = timeInfo.getMessage().getTransmitTimeStamp().getTime();
			
			i(TAG, "getCurrentNetworkTime: network delay " + delayMillis + "ms, info " + desc(timeInfo));
			
			// Answers slower than 8 seconds are too uncertain, so they return the MIN_VALUE
			// sentinel, which syncDataFromSrv turns into a null offset.
			if (delayMillis > MAX_ALLOWED_NETWORK_DELAY) {
				result = Long.MIN_VALUE;
			}
			else {
				// Adding half the round trip assumes equal latency each way: a transmit time of
				// 5,000 with a 300 ms round trip yields 5,150.
				result = networkMillis + delayMillis/2;
			}
			
			return result;
		}
		
		private static final long MAX_ALLOWED_NETWORK_DELAY = 8000; //8s
		
		private static String desc(TimeInfo timeInfo) {
			String result;
			
			if (timeInfo == null) {
				result = null;
			}
			else {
				long originateMillis = timeInfo.getMessage().getOriginateTimeStamp().getTime();
				long transmitMillis = timeInfo.getMessage().getTransmitTimeStamp().getTime();
				long returnMillis = timeInfo.getReturnTime();
				
				result = "originate " + TimeUtil.formatDate(originateMillis)
							+" transmit " + TimeUtil.formatDate(transmitMillis)
							+" return " + TimeUtil.formatDate(returnMillis);
			}
			
			return result;
		}
		
		@Override
		protected Long readFromDiskCache() {
			// No disk cache: an offset measured against elapsedRealtime would be meaningless after
			// a reboot resets that clock.
			return null;
		}

		@Override
		protected void writeToDiskCache(Long v) {
			
		}

		@Override
		protected String getDebugTag() {
			return TAG;
		}
	}
}

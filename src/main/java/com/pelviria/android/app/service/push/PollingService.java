/*
 * Polls a server for push messages and shows them as notifications. Each start requests the push
 * config asynchronously; when the config is on, the callback replaces the URLs, daily limit and
 * period, then starts a PollingThread. Separately, each start sets a one-shot wake-up alarm that
 * broadcasts to BootCompleteReceiver after the current period. The thread checks a daily quota and
 * a local time window, waits, then polls, or registers first and polls on success. A poll that
 * finds a newer message updates the badge, replaces the previous notification and advances the
 * per-day counters kept in SettingsUtil.
 */
package com.pelviria.android.app.service.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.rest.RequestOptions;
import cn.melsanor.android.rest.RestUtils;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.R;
import com.pelviria.android.app.service.BootCompleteReceiver;
import com.pelviria.android.app.service.NotificationUtil;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.PushConfig;
import com.pelviria.android.control.settings.SettingsUtil;
import com.pelviria.android.util.BadgeUtil;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.api.internal.PelviriaBaseAPIRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public class PollingService extends Service {
	/**
	 * Default endpoints, used until a push config that is on replaces them.
	 */
	String pollUrl = "http://203.0.113.10:8080/poll/poll/android";

	String registerUrl = "http://203.0.113.20:8082/app3.0/core/do/register/push";;

	int pushNumsInOneDay = 5;
	/**
	 * Period in milliseconds, 5 minutes by default; the alarm below reads it, so it uses a config
	 * value only if the callback has already run by then.
	 */
	int period = 1000 * 60 * 5;// 重复时间

	public static final String ACTION = "com.pelviria.service.PollingService";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		GlobalConfigUtil.getPushConfig(new AbsDataCallback<PushConfig>() {

			@Override
			public void onDataAvailable(PushConfig data) {
				if (data != null && data.getOn()) {
					// 下面进行推送消息的逻辑
					pollUrl = data.getPoll();
					registerUrl = data.getRegister();
					if (data.getCount() != null) {
						// 每天推送量
						pushNumsInOneDay = data.getCount();
					}
					if (data.getPeriod() != null) {
						// 多长时间拉一次数据（分钟）
						period = data.getPeriod() * 60 * 1000;
					}
					// Each start with the config on spawns a new thread; starts are not coalesced.
					new PollingThread().start();

				}
			}
		});
		Intent i = new Intent(this, BootCompleteReceiver.class);
		// 设置定时拉取消息，screen off后也会运行
		AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		i.setAction("com.pelviria.polling.alarm");

		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		// The alarm fires once and wakes the device; it is set again only by a later
		// onStartCommand.
		manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + period, pendingIntent);
		// START_STICKY asks the system to restart the service after it is killed.
		return START_STICKY;
	}

	/**
	 * Whole days since the epoch in UTC, written by the thread and read by loadDataFromServer to
	 * update the counters.
	 */
	int today;

	class PollingThread extends Thread {

		@Override
		public void run() {
			long nows = System.currentTimeMillis();
			Log.e("pollservices:time", nows + "");
			// 判断当前是否规定推送
			today = (int) (nows / (1000 * 60 * 60 * 24));
			// A stored day later than today, for example after the clock is set back, blocks
			// polling until that day comes.
			if (SettingsUtil.getLastPushDay() <= today) {
				// A new day allows a poll whatever the count; within the same day, polling
				// continues only while fewer than pushNumsInOneDay messages have been shown.
				if (SettingsUtil.getLastPushDay() < today || SettingsUtil.getNumsOfPushDay() < pushNumsInOneDay) {
					// 开始判定是否工作时间
					Date date = new Date(nows);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					int hours = calendar.get(Calendar.HOUR_OF_DAY);
					int minute = calendar.get(Calendar.MINUTE);
					// 延迟的时间
					long sleepTime = 1000;
					// The window runs from 09:31 through 22:29 local time; outside it the thread
					// ends without a request.
					if ((hours >= 10 && hours < 22) || (hours == 9 && minute > 30) || (hours == 22 && minute < 30)) {// 本推送什么时间点进行
						// In minutes 0–4 and 31–34, the 1 s default wait becomes a random wait in
						// [0, 300000) ms.
						if (minute < 5 || (minute > 30 && minute < 35)) {
							// 延迟时间 5

							Random random = new Random();
							sleepTime = (long) (1000 * 60 * 5 * random.nextDouble());
						}

						try {
							Thread.sleep(sleepTime);
							// An interrupt during the sleep skips both requests; only a stack
							// trace is printed.
							if (SettingsUtil.isRegisterPush()) {
								loadDataFromServer();
							} else {
								doRegister();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

	}

	@Override
	public IBinder onBind(Intent paramIntent) {
		return null;
	}

	/*
	 * 向后台提交消息
	 */
	public void loadDataFromServer() {
		try {
			RequestOptions options = new RequestOptions();
			options.connectTimeout = 10000;
			options.readTimeout = 10000;
			long userId = PelviriaBaseAPIRequest.getUserIdLoggedIn();
			String sessionId = PelviriaBaseAPIRequest.getUserTokenLoggedIn();
			PushMessage pushMessage = RestUtils.postUrlEncoded(pollUrl, PelviriaBaseAPIRequest.appendSignature(null, sessionId, userId),
					PushMessage.class, options);
			// Only an id greater than the stored one counts, so a repeated or older message
			// changes nothing; a missing aps or alert throws and is caught below.
			if (pushMessage != null && pushMessage.getId() > SettingsUtil.getLastMessageId()) {
				// 给最新数据
				BadgeUtil.setBadgeCount(PollingService.this, pushMessage.getAps().getBadge());

				// The previous notification must be cancelled before the new id is stored, because
				// notifyPush posts under whatever id is stored.
				NotificationUtil.cancel((int) SettingsUtil.getLastMessageId());

				SettingsUtil.setLastMessageId(pushMessage.getId());
				NotificationUtil.notifyPush(PollingService.this, pushMessage.getNav(), getString(R.string.app_name), pushMessage
						.getAps().getAlert().getBody());
				// 如果当前是同一天继续加一，不是的话重置为 1
				if (today == SettingsUtil.getLastPushDay()) {
					SettingsUtil.setNumsOfPushDay(SettingsUtil.getNumsOfPushDay() + 1);
				} else {
					SettingsUtil.setNumsOfPushDay(1);
				}
				SettingsUtil.setLastPushDay(today);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers the device id as the push token using 20 s timeouts; the registered flag is set
	 * only on success, so a failure is retried on the next thread run.
	 */
	public void doRegister() {
		RequestOptions options = new RequestOptions();
		options.connectTimeout = 20000;
		options.readTimeout = 20000;
		try {
			long userId = PelviriaBaseAPIRequest.getUserIdLoggedIn();
			String sessionId = PelviriaBaseAPIRequest.getUserTokenLoggedIn();
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("token", DeviceInfo.getDeviceId());
			RegisterPushReponse registerResponse = RestUtils.postUrlEncoded(registerUrl, PelviriaBaseAPIRequest.appendSignature(params,
					sessionId, userId), RegisterPushReponse.class, options);
			if (registerResponse != null && registerResponse.getData() != null && registerResponse.getData().isSuccess()) {
				SettingsUtil.setRegisterPush(true);
				// 注册成功后拉取消息
				loadDataFromServer();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Registration reply; only a non-null data with success true counts as registered.
	 */
	public static class RegisterPushReponse extends PelviriaAPIResponse {

		public RegisterPushReponse() {
		}

		private Data data;

		public Data getData() {
			return data;
		}

		public void setData(Data data) {
			this.data = data;
		}

		public static class Data extends JsonAwareObject {
			boolean success;

			public boolean isSuccess() {
				return success;
			}

			public void setSuccess(boolean success) {
				this.success = success;
			}
		}
	}

	/**
	 * JSON model of a polled message: id orders messages, nav becomes the notification's URI, and
	 * aps carries the badge count and alert body.
	 */
	public static class PushMessage extends JsonAwareObject {
		long id;// 推送标识
		String nav;// 跳转路径
		Aps aps;

		public PushMessage() {
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getNav() {
			return nav;
		}

		public void setNav(String nav) {
			this.nav = nav;
		}

		public Aps getAps() {
			return aps;
		}

		public void setAps(Aps aps) {
			this.aps = aps;
		}
	}

	public static class Aps extends JsonAwareObject {
		Alert alert;
		int badge;

		public Aps() {
		}

		public Alert getAlert() {
			return alert;
		}

		public void setAlert(Alert alert) {
			this.alert = alert;
		}

		public int getBadge() {
			return badge;
		}

		public void setBadge(int badge) {
			this.badge = badge;
		}

	}

	public static class Alert extends JsonAwareObject {
		String body;

		public Alert() {
		}

		public String getBody() {
			return body;
		}

		public void setBody(String body) {
			this.body = body;
		}

	}
}

/*
 * Wraps one named SharedPreferences file, opened in private mode through the context from
 * CoreUtils. Each put opens its own editor, writes one key and saves it, so several puts make
 * several separate writes. Each getter returns the stored value. When the key is missing, or when
 * reading throws, it returns the given default instead, after printing the stack trace.
 */
package cn.melsanor.android.core.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.BuildUtil;

public class PrefsStore {

	public static final String DEFAULT_NAME = "sys_a";

	private SharedPreferences preferences;

	private String name;

	/**
	 * A null name is rejected before any file is opened; the preferences are obtained once here,
	 * so CoreUtils.getContext() must be usable by construction time.
	 */
	public PrefsStore(String storeName) {
		name = storeName;
		if (name == null) {
			throw new RuntimeException("name can not be null");
		}
		ensurePreferences();
	}

	private void ensurePreferences() {
		if (preferences == null) {
			preferences = CoreUtils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
		}
	}

	@SuppressLint("NewApi")
	private void commitEditor(android.content.SharedPreferences.Editor editor) {
		if (editor == null) {
			return;
		}
		if (BuildUtil.isAtLeastGingerbread()) {
			editor.apply();
		} else {
			editor.commit();
		}
	}

	public synchronized void putString(String key, String value) {
		android.content.SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		commitEditor(editor);
	}

	public void putInt(String key, int value) {
		android.content.SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		commitEditor(editor);
	}

	public void putLong(String key, long value) {
		android.content.SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		commitEditor(editor);
	}

	public void putFloat(String key, float value) {
		android.content.SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(key, value);
		commitEditor(editor);
	}

	public void putBoolean(String key, boolean value) {
		android.content.SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		commitEditor(editor);
	}

	public void remove(String key) {
		android.content.SharedPreferences.Editor editor = preferences.edit();
		editor.remove(key);
		commitEditor(editor);
	}

	public String getString(String name, String defaultValue) {
		String re = defaultValue;
		// SharedPreferences throws ClassCastException when the key holds another type, e.g. an int
		// read as a String; that is caught here and the default is returned.
		try {
			re = preferences.getString(name, defaultValue);
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		return re;
	}

	/**
	 * Returns null both for a missing key and on a read failure.
	 */
	public String getString(String name) {
		String re = null;
		try {
			re = preferences.getString(name, null);
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		return re;
	}

	public int getInt(String name, int defaultValue) {
		int re = defaultValue;
		try {
			re = preferences.getInt(name, defaultValue);
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		return re;
	}

	public long getLong(String name, long defaultValue) {
		long re = defaultValue;
		try {
			re = preferences.getLong(name, defaultValue);
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		return re;
	}

	public float getFloat(String name, float defaultValue) {
		float re = defaultValue;
		try {
			re = preferences.getFloat(name, defaultValue);
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		return re;
	}

	public boolean getBoolean(String name, boolean defaultValue) {
		boolean re = defaultValue;
		try {
			re = preferences.getBoolean(name, defaultValue);
		} catch (Exception e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		return re;
	}

	public String getName() {
		return name;
	}

}

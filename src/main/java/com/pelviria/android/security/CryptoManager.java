/*
 * Builds one process-wide AES cipher whose key and IV persist in app-private files, so later
 * launches get the same values back. The constructor loads or creates the IV, loads or creates a
 * seed, then loads a stored Base64 key or derives one from the seed mixed with the device id. It
 * swaps key bytes using the IV as indexes and passes both arrays to AesCipher. Each load step
 * writes what it creates, so the next run takes the read path.
 */
package com.pelviria.android.security;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import cn.melsanor.android.crypto.AesCipher;
import cn.melsanor.android.crypto.BaseKeyGenerator;
import cn.melsanor.android.crypto.CipherParams;
import cn.melsanor.android.codec.Base64Codec;
import cn.melsanor.android.codec.Utf8Codec;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

public class CryptoManager {

	private static final String TAG = "CryptoManager";

	private static final String sFileName = "";
	private static final String ivFileName = "";
	private static final String DEFAULT_FILE_NAME = "";

	/**
	 * Set once under the class lock; the context and deviceId passed to any later getInstance call
	 * are ignored.
	 */
	private static CryptoManager instance = null;

	private Context context;
	private AesCipher cipher;
	private String deviceId;

	public static CryptoManager getInstance(Context context, String deviceId) {
		// Locking the whole check-and-create stops two threads from each building an instance and
		// each running the file setup.
		synchronized (CryptoManager.class) {
			if (null == instance) {
				instance = new CryptoManager(context, deviceId);
			}
		}
		return instance;
	}

	private CryptoManager(Context context, String deviceId) {
		if (context == null) {
			throw new IllegalArgumentException("context can not be null");
		}
		this.context = context.getApplicationContext();
		this.deviceId = deviceId;

		// Order matters: the IV must exist before shuffleKey uses its bytes as indexes, and the
		// seed is only used when no stored key is found.
		byte[] iv = loadOrCreateIv();
		byte[] seed = createSeed();

		byte[] key = loadOrDeriveKey(seed);
		// Changes key in place and sorts iv in place, so CipherParams receives the shuffled key
		// and the sorted IV.
		shuffleKey(iv, key);

		CipherParams cp = new CipherParams();
		cp.setKey(key);
		cp.setIv(iv);
		cipher = new AesCipher(cp);
	}

	public AesCipher getCipher() {
		return cipher;
	}

	private byte[] loadOrCreateIv() {

		byte[] iv = readFile(ivFileName);
		byte[] result = null;
		// A stored IV of any length other than 16 is treated as missing, replaced and written
		// back.
		if (iv == null || iv.length != 16) {
			Random random = new SecureRandom();

			result = new byte[16];
			for (int i = 0; i < 16; ++i) {
				// Each byte falls in 0 to 31 because shuffleKey uses IV bytes as indexes into the
				// key.
				result[i] = (byte) random.nextInt(32);
			}
			writeFile(result, ivFileName);
		} else {
			result = iv;
		}

		return result;
	}

	private byte[] createSeed() {

		byte[] preSeed = readFile(sFileName);

		// if the seed file does not exist, then create one
		if (preSeed == null || preSeed.length <= 0) {
			// Multiplies wall-clock millis by millis since boot and stores the decimal text; 1000
			// times 5 gives the bytes of "5000". An overflowing product wraps and still yields a
			// string.
			preSeed = String.valueOf(System.currentTimeMillis() * SystemClock.elapsedRealtime()).getBytes();
			writeFile(preSeed, sFileName);
		}

		return preSeed;
	}

	private byte[] loadOrDeriveKey(byte[] seed) {
		byte[] key = null;

		byte[] encodedKey = readFile(DEFAULT_FILE_NAME);
		if (encodedKey != null) {
			key = Base64Codec.decode(encodedKey, 0);
		}

		if (key == null) {
			DeviceKeyTransform transform = new DeviceKeyTransform();

			key = transform.generateKey(seed);
			// Stored Base64-encoded so the next launch decodes it instead of deriving it again.
			writeFile(Base64Codec.encode(key, 0), DEFAULT_FILE_NAME);
		}

		return key;
	}

	/**
	 * Returns the whole file, or null when it cannot be opened or a read fails, so callers treat
	 * null as "create".
	 */
	private byte[] readFile(String fileName) {
		byte[] ret = null;
		FileInputStream fis = null;
		ByteArrayOutputStream baos = null;

		try {
			fis = context.openFileInput(fileName);

			baos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int number = 0;
			while (true) {
				number = fis.read(buf);
				if (number == -1) {
					break;
				}
				baos.write(buf, 0, number);
			}

			ret = baos.toByteArray();
		} catch (FileNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			// Close failures are swallowed so they cannot replace the result already read.
			try {
				if (null != fis) {
					fis.close();
				}
			} catch (IOException e) {
			}
			try {
				if (null != baos) {
					baos.close();
				}
			} catch (IOException e) {
			}
		}

		return ret;
	}

	/**
	 * Overwrites the file in MODE_PRIVATE; failures are only printed, so the caller keeps its
	 * in-memory value and a later launch creates it again.
	 */
	private void writeFile(byte[] data, String fileName) {
		FileOutputStream fos = null;

		try {
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(data);
			fos.flush();
		} catch (FileNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			try {
				if (null != fos) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Swaps key[i] with key[iv[i]] for each i, so iv[0]=3 swaps key[0] and key[3]; key must be
	 * longer than every IV byte. Then sorts iv ascending.
	 */
	private static void shuffleKey(byte[] iv, byte[] key) {
		for (int i = 0; i < iv.length; ++i) {
			byte b = key[i];
			key[i] = key[iv[i]];
			key[iv[i]] = b;
		}
		Arrays.sort(iv);
	}

	/**
	 * Appends the UTF-8 bytes of deviceId to oldItem, or keeps oldItem itself when deviceId is
	 * null, then sorts ascending: {5,1} plus "A" gives {1,5,65}. Null oldItem returns null.
	 */
	private static byte[] mixDeviceId(byte[] oldItem, String deviceId) {
		byte[] result = null;
		if (oldItem != null) {
			String di = deviceId;
			if (di != null) {
				byte[] deviceIdBytes = Utf8Codec.stringToBytes(di);

				// append the device id bytes to the seed
				result = new byte[oldItem.length + deviceIdBytes.length];
				for (int i = 0; i < oldItem.length; ++i) {
					result[i] = oldItem[i];
				}
				for (int i = 0; i < deviceIdBytes.length; ++i) {
					result[i + oldItem.length] = deviceIdBytes[i];
				}
			} else {
				Log.e(TAG, "process: failed to get di");
				result = oldItem;
			}
			Arrays.sort(result);
		}

		return result;
	}

	/**
	 * Non-static so preprocessSeed can read this manager's deviceId when overriding the
	 * BaseKeyGenerator hook.
	 */
	class DeviceKeyTransform extends BaseKeyGenerator {

		@Override
		protected byte[] preprocessSeed(byte[] seed) {
			return mixDeviceId(seed, deviceId);
		}

	}

}

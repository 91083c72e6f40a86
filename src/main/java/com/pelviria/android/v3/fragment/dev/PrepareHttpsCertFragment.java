/*
 * A developer page with two buttons that run AES over a certificate blob, using the cipher from
 * SecretParamsProvider.getCrypto(). Encrypt reads a bundled asset and writes the result to a new
 * unique temp file ending ".cipher". Decrypt downloads bytes through RestUtils and writes the
 * plaintext to a temp file ending ".plain". Each button shows a loading dialog, does the work off
 * the UI thread, then posts the dismissal back to the UI thread. Failures are only printed, and
 * the output file path is not kept anywhere.
 */
package com.pelviria.android.v3.fragment.dev;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.io.IoUtils;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.rest.RestUtils;
import cn.melsanor.android.crypto.AesCipher;

import com.pelviria.R;
import com.pelviria.android.security.signature.SecretParamsProvider;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class PrepareHttpsCertFragment extends PelviriaFragment {

	@ViewById
	Button btnDecrypt;

	@ViewById
	Button btnEncrypt;
	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	@Override
	public View createFooterView(LayoutInflater inflater, ViewGroup container) {
		return createDeprecatedBackMenu(inflater, container);
	}

	@Override
	public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	@Override
	protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_page_prepare_https_cert, container, false);
	}

	@Click
	public void btnDecrypt() {
		// When ClickUtil.onClick() returns false the click is dropped before any dialog is shown
		// or background work is queued.
		if (!ClickUtil.onClick()) {
			return;
		}
		final DialogFragment dialogFragment = LoadingDialogFragment.newInstance("Processing");
		dialogFragment.show(getFragmentManager(), "dialogFragment");
		// Reading, AES and file writing run off the UI thread, and the dismissal is posted back
		// because dialogs must be touched on the UI thread. dismissAllowingStateLoss avoids an
		// exception if the fragment's state was saved while the job ran.
		CoreUtils.runOffUIThread(new Runnable() {

			@Override
			public void run() {
				performDecrypt();
				CoreUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						dialogFragment.dismissAllowingStateLoss();
					}
				});
			}
		});
	}

	@Click
	public void btnEncrypt() {
		if (!ClickUtil.onClick()) {
			return;
		}
		final DialogFragment dialogFragment = LoadingDialogFragment.newInstance("Processing");
		dialogFragment.show(getFragmentManager(), "dialogFragment");
		// This follows the same click, dialog and thread order as btnDecrypt, with only the work
		// step swapped.
		CoreUtils.runOffUIThread(new Runnable() {

			@Override
			public void run() {
				performEncrypt();
				CoreUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						dialogFragment.dismissAllowingStateLoss();
					}
				});
			}
		});
	}

	/**
	 * Reads the asset one byte at a time into a buffer that starts at 3072 bytes and grows as
	 * needed. It then encrypts the whole content in one call and writes it to a freshly named temp
	 * file. Only IOException is caught, and both streams are closed in finally.
	 */
	private void performEncrypt() {
		FileOutputStream outputStream = null;
		InputStream inputStream = null;
		try {
			inputStream = getApplicationContext().getAssets().open("app.pelviria.com");

			ByteArrayOutputStream buffer = new ByteArrayOutputStream(3072);
			int c;

			for (;;) {
				c = inputStream.read();
				if (c == -1) {
					break;
				} else {
					buffer.write(c);
				}
			}

			byte[] content = buffer.toByteArray();
			AesCipher crypto = SecretParamsProvider.getCrypto();
			byte[] encrypted = crypto.encrypt(content);
			outputStream = new FileOutputStream(FileUtil.getUniqueTmpFile(getApplicationContext(), ".cipher"));
			outputStream.write(encrypted);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(inputStream);
			IoUtils.closeQuietly(outputStream);
		}
	}

	/**
	 * Mirrors performEncrypt but takes its input from the network and calls decrypt. It catches
	 * every Exception, so download and decrypt failures are also just printed.
	 */
	private void performDecrypt() {
		FileOutputStream outputStream = null;
		InputStream inputStream = null;
		try {
			inputStream = RestUtils.read("http://app.company.example/res/android/cer");
			ByteArrayOutputStream buffer = new ByteArrayOutputStream(3072);
			int c;
			while ((c = inputStream.read()) != -1) {
				buffer.write(c);
			}
			byte[] encrypted = buffer.toByteArray();
			AesCipher crypto = SecretParamsProvider.getCrypto();
			byte[] decrypted = crypto.decrypt(encrypted);
			outputStream = new FileOutputStream(
					FileUtil.getUniqueTmpFile(getApplicationContext(), ".plain"));
			outputStream.write(decrypted);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(inputStream);
			IoUtils.closeQuietly(outputStream);
		}
	}
}

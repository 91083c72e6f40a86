/*
 * Decodes image files into Bitmaps and reshapes them: optional downsampling toward a pixel budget,
 * an exact-size center crop, and a circular or rounded-corner mask. decode reads a BitmapOptions
 * description and chains one size step with at most one shape step, and each helper returns null
 * when handed a null bitmap, so a failed decode ends as null. The masks draw an opaque shape onto
 * a new ARGB_8888 bitmap and then paint the source with SRC_IN. decodeBase64 turns base64 text
 * into a Bitmap, returning null on any exception.
 */
package cn.melsanor.android.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Base64;

import cn.melsanor.android.core.util.LogUtil;

/** Bitmap 工具 */
public class BitmapUtil {

	// 日志
	private static final String TAG = "BitmapUtil";
	/**
	 * Debug messages are discarded; only logError writes through LogUtil.
	 */
	private static void logDebug(String message) {
	}
	private static void logError(String message) {
		LogUtil.e(TAG, message);
	}

	/** 获取一个 Bitmap, opt 为定制选项描述(可为 null) */
	public static Bitmap decode(String path, BitmapOptions opt) {
		// 参数检查
		if (path == null) {
			logError("decode: null image path");
			return null;
		}

		Bitmap ret;

		// 基本只读文件
		if (opt == null) {
			// A null options object means a plain full-resolution decode with no shaping.
			ret = decodeFile(path);
		}

		// 定制裁剪
		else {
			// Exact size wins when both dimensions are positive, then aroundPixels, then a plain
			// decode. fullRound wins over roundCorner. A null result stays null through both shape
			// steps.
			if (opt.exactlyWidth > 0 && opt.exactlyHeight > 0) {
				// largeImage switches the exact-size path from a full-resolution decode to a
				// downsampled one before cropping.
				ret = decodeExact(path, opt.exactlyWidth, opt.exactlyHeight, !opt.largeImage);
			} else if (opt.aroundPixels > 0) {
				ret = decodeSampled(path, opt.aroundPixels);
			} else {
				ret = decodeFile(path);
			}

			// 圆形显示
			if (opt.fullRound) {
				ret = toCircle(ret);
			}

			// 圆角处理 
			else if (opt.roundCorner > 0) {
				ret = roundCorner(ret, opt.roundCorner, opt.roundCorner);
			}

			if (ret == null) {
				logError("decode: failed to decode " + path);
			} else {
				logDebug("decode: result " + ret.getWidth() + " " + ret.getHeight());
			}
		}

		return ret;
	}

	/** 直接将目标路径上的文件转换为 Bitmap 对象 */
	private static Bitmap decodeFile(String path) {
		logDebug("decode: decoding " + path);
		Bitmap ret = BitmapFactory.decodeFile(path);
		if (ret == null) {
			logError("decode: failed to decode " + path);
		} else {
			logDebug("decode: result " + ret.getWidth() + " " + ret.getHeight());
		}
		return ret;
	}

	/** 根据绝对路径上的图片和目标像素数 trimPixels 读取裁剪后的图片对象(由于是裁剪的, 因此不一定等于 trimPixels) */
	private static Bitmap decodeSampled(String path, int trimPixels) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;

		// This first pass with inJustDecodeBounds fills only outWidth and outHeight; they stay
		// non-positive when the file cannot be read as an image, which leads to the null return
		// below.
		BitmapFactory.decodeFile(path, opt);
		if (opt.outWidth > 0 && opt.outHeight > 0) {
			// 计算采样率
			int sampleSize = computeSampleSize(opt.outWidth * opt.outHeight, trimPixels);
			// Example: a 4000x3000 image is 12,000,000 pixels; with a budget of 1,000,000 the
			// sample size becomes 4, decoding to about 1000x750.
			opt.inSampleSize = sampleSize;
			opt.inJustDecodeBounds = false;

			// 解码
			Bitmap ret = BitmapFactory.decodeFile(path, opt);
			if (ret == null) {
				logError("decode: failed to decode " + path);
			} else {
				logDebug("decode: result " + ret.getWidth() + " " + ret.getHeight());
			}

			return ret;
		}

		logError("decode: failed to decode image size");
		return null;
	}

	/** 根据绝对路径上的图片和目标像素数 exactlyWidth 和 exactlyHeight 读取裁剪后的图片对象 */
	private static Bitmap decodeExact(String path, int exactlyWidth, int exactlyHeight, boolean firstFullDecode) {
		// 参数检查
		if (exactlyWidth <= 0 || exactlyHeight <= 0) {
			// Non-positive sizes fall back to a plain decode with no crop.
			logError("decode: illegal exactlyWidth or exactlyHeight");
			return decodeFile(path);
		}

		// 想要解码到的像素数目的估算值
		int trimPixels = exactlyWidth * exactlyHeight * 2;

		// 解码
		Bitmap raw;
		// The sampled budget is twice the target area. Example: 200x100 gives 40,000, so a
		// 1600x1200 source (1,920,000 pixels) samples by 8 to 200x150 before cropping.
		if (firstFullDecode) {
			raw = decodeFile(path); // 解码成原始图
		} else {
			raw = decodeSampled(path, trimPixels); // 解码成某种压缩图
		}

		// 无填充的居中裁剪
		return centerCrop(raw, exactlyWidth, exactlyHeight);
	}

	/** 居中裁剪 */
	private static Bitmap centerCrop(Bitmap src, int expWidth, int expHeight) {
		if (src == null) {
			logError("centerCrop: null src bitmap");
			return null;
		}

		// 居中裁剪
		Matrix m = new Matrix();
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		float scale = 1.0f;
		float x = 0f, y = 0f;
		// Cross-multiplied aspect test avoids division: a source relatively wider than the target
		// is scaled to the target height and centered horizontally, otherwise it is scaled to the
		// width and centered vertically. Example: 200x150 into 200x100 compares 20,000 with
		// 30,000, so scale is 1 and y is (100 - 150) * 0.5 = -25, cutting bands off top and
		// bottom.
		if (srcWidth * expHeight > expWidth * srcHeight) {
			// 过头了, 按高截取
			scale = expHeight / (float) srcHeight;
			x = (expWidth - srcWidth * scale) * 0.5f;
		} else {
			// 按宽截取
			scale = expWidth / (float) srcWidth;
			y = (expHeight - srcHeight * scale) * 0.5f;
		}

		m.setScale(scale, scale);
		// The translation is applied after scaling, so offsets are in target pixels; the source
		// can be scaled up as well as down.
		m.postTranslate((int) (x + 0.5f), (int) (y + 0.5f));
		Bitmap result = Bitmap.createBitmap(expWidth, expHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setDither(true);
		canvas.drawBitmap(src, m, p);
		return result;
	}

	/**
	 * 根据期望达到的像素数来计算合适的采样率
	 * @param srcPixel 原始的像素数
	 * @param trimPixels 要裁剪到的像素数
	 * */
	private static int computeSampleSize(int srcPixel, int trimPixels) {
		if (srcPixel <= 0 || trimPixels <= 0) {
			throw new IllegalArgumentException("both srcPixels and targetPixels should be positive");
		} else if (trimPixels >= srcPixel) {
			return 1;
		}

		// Powers of two only: the loop doubles until the sampled area srcPixel / (sampleSize
		// squared) fits the budget, so the result is at least 2 whenever the budget is below the
		// source.
		int sampleSize = 2;
		while (srcPixel / (sampleSize * sampleSize) > trimPixels) {
			sampleSize *= 2;
		}

		return sampleSize;
	}

	@SuppressWarnings("unused")
	private static int computeSampleSizeLinear(int srcPixel, int trimPixels) {
		if (srcPixel <= 0 || trimPixels <= 0) {
			throw new IllegalArgumentException("both srcPixels and targetPixels should be positive");
		} else if (trimPixels >= srcPixel) {
			return 1;
		}

		int sampleSize = 2;
		while (srcPixel / (sampleSize * sampleSize) > trimPixels) {
			sampleSize += 1;
		}

		return sampleSize;
	}

	/** 裁剪为圆形显示的图片 */
	private static Bitmap toCircle(Bitmap src) {
		if (src == null) {
			logError("circle: null src bitmap");
			return null;
		}

		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		if (srcWidth <= 0 || srcHeight <= 0) {
			logError("circle: illegal src bitmap size");
			return null;
		}

		float radius = 0f;
		float left = 0f, top = 0f, right = 0f, bottom = 0f; // Rect
		int width = 0, height = 0; // new Bitmap
		float rectWidth = 0f, rectHeight = 0f; // new Rect

		// The output is a square on the shorter side; a wide image uses its horizontally centered
		// square, a tall one its top square. Example: 300x200 gives radius 100 and source columns
		// 50 to 250 drawn into a 200x200 result.
		if (srcWidth <= srcHeight) {
			radius = srcWidth / 2;
			top = 0f;
			bottom = srcWidth;
			left = 0f;
			right = srcWidth;
			width = srcWidth;
			height = srcWidth;
			rectWidth = srcWidth;
			rectHeight = srcWidth;
		} else {
			radius = srcHeight / 2;
			top = 0f;
			bottom = srcHeight;
			left = (srcWidth - srcHeight) / 2;
			right = srcWidth - left;
			width = srcHeight;
			height = srcHeight;
			rectWidth = srcHeight;
			rectHeight = srcHeight;
		}

		// 对目标取框
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);

		Paint paint = new Paint();
		Rect rectSrc = new Rect((int) left, (int) top, (int) right, (int) bottom);
		Rect rectDest = new Rect((int) 0f, (int) 0f, (int) rectWidth, (int) rectHeight);
		RectF rectF = new RectF(rectDest);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// Only the mask's alpha matters: with SRC_IN the later drawBitmap keeps source pixels
		// where the shape is opaque and leaves the rest transparent.
		paint.setColor(0xff424242);
		// A round rect on a square with radius half its side is a full circle.
		canvas.drawRoundRect(rectF, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, rectSrc, rectDest, paint);
		return result;
	}

	/** 对一张 Bitmap 做圆角处理 */
	private static Bitmap roundCorner(Bitmap src, int rx, int ry) {

		if (src == null) {
			logError("roundCorner: null src bitmap");
			return null;
		}

		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		if (srcWidth <= 0 || srcHeight <= 0) {
			logError("roundCorner: illegal src bitmap size");
			return null;
		}

		// Same mask technique as toCircle, but it keeps the full source size and uses rx and ry as
		// the corner radii.
		Bitmap dest = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dest);

		Paint paint = new Paint();
		Rect rectSrc = new Rect(0, 0, srcWidth, srcHeight);
		Rect rectDest = new Rect(0, 0, srcWidth, srcHeight);
		RectF rectF = new RectF(rectDest);

		paint.setAntiAlias(true);
		paint.setDither(true); // 增加图片的抖动处理

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, rx, ry, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, rectSrc, rectDest, paint);

		return dest;
	}

	/** 对一张 base64 编码过的 image, decode */
	public static Bitmap decodeBase64(String imageStringBase64) {
		Bitmap bmp = null;
		try {
			// Any exception, including malformed base64, lands in the catch and yields null;
			// decodeByteArray also returns null for bytes that are not an image.
			byte[] bytes = Base64.decode(imageStringBase64, Base64.DEFAULT);
			bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			// 解码失败时返回 null
		}
		return bmp;
	}

}

package com.pelviria.android.util;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraUtil {

	private static CameraUtil myCamPara = null;
	private CameraSizeComparator sizeComparator = new CameraSizeComparator();
	@SuppressWarnings("unused")
	private static final String tag = "CameraUtils";

	private CameraUtil() {

	}

	public static CameraUtil getInstance() {
		if (myCamPara == null) {
			myCamPara = new CameraUtil();
			return myCamPara;
		} else {
			return myCamPara;
		}
	}

	/*******
     * 按宽度排序后返回宽度最大的尺寸；尺寸少于两个时返回null。
     * @param sizes
     * @param th
     * @return Camera.Size
     */
	public Camera.Size getPreviewSize(List<Camera.Size> sizes, double th){
		Collections.sort(sizes, sizeComparator);
		Camera.Size result = null;
		if (sizes.size() > 1)
			result = sizes.get(sizes.size() - 1);

		return result;
    }

	/*********
	 * 按宽度升序，返回第一个长边大于threshold的尺寸；没有时返回宽度最大的尺寸；尺寸少于两个时返回null。
	 * @param sizes
	 * @param threshold
	 * @return Camera.Size
	 */
	public Camera.Size getPictureSize(List<Camera.Size> sizes, int threshold){
		Collections.sort(sizes, sizeComparator);
		Camera.Size result = null;
		if (sizes.size() > 1) {
			result = sizes.get(sizes.size() - 1);
			for (Iterator<Camera.Size> iterator = sizes
					.iterator(); iterator.hasNext();) {
				Camera.Size next = iterator.next();
				int length = 0;
				if (next.height > next.width) {
					length = next.height;
				} else {
					length = next.width;
				}
				if (length > threshold) {
					result = next;
					break;
				}
			}
		}
		return result;
    }

	/************
	 * 宽高比与rate相差不超过0.2时返回true。
	 * @param s
	 * @param rate
	 * @return boolean
	 */
	public boolean equalRate(Camera.Size s, float rate) {
		float r = (float) (s.width) / (float) (s.height);
		if (Math.abs(r - rate) <= 0.2) {
			return true;
		} else {
			return false;
		}
	}

	public class CameraSizeComparator implements Comparator<Camera.Size> {
		public int compare(Camera.Size lhs, Camera.Size rhs) {
			if (lhs.width == rhs.width) {
				return 0;
			} else if (lhs.width > rhs.width) {
				return 1;
			} else {
				return -1;
			}
		}

	}

}

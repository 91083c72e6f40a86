package cn.melsanor.android.core.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import cn.melsanor.android.core.io.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	private static final String TAG = FileUtil.class.getSimpleName();

	/**
	 * Returns the total size in bytes of the given {@code fileOrDirectory}. This includes all
     * files within a directory tree.
     *
     * @param fileOrDirectory the directory or file to measure size.
     * @return the summed file(s) size
     */
    public static long sizeOf(File fileOrDirectory) {
    	long size = 0;
    	if(fileOrDirectory.exists()){
    		if(fileOrDirectory.isFile()){
    			size = fileOrDirectory.length();
    		} else if(fileOrDirectory.isDirectory()){
    			size = sizeOfDir(fileOrDirectory);
    		} else {
    			Log.e(TAG, "sizeOf: given file is neither a file or a directory "+fileOrDirectory.getAbsolutePath());
    		}
    	}
    	return size;
    }
    
    /**
     * Recurses into every non-file entry. listFiles returns null for unreadable or non-directory
     * entries, and those add 0.
     */
    private static long sizeOfDir(File directory){
    	long size = 0L;
    	
    	File[] subs = directory.listFiles();
    	if(subs != null){
    		for(File sub : subs){
        		if(sub.isFile()){
        			size += sub.length();
        		} else {
        			size += sizeOfDir(sub);
        		}
        	}
    	}
    	
    	return size;
    }
	
	/**
	 * If file f exist, it's set as the target.<br>
	 * Delete the target. <br>
	 * If f == null, do nothing.
	 */
	public static boolean deleteFileIfExist(File file){
		boolean deleted = false;
		// A null file returns false. A file that does not exist counts as deleted and returns
		// true.
		if(file==null){
		} else if(!file.exists()){
			deleted = true;
		} else {
			deleted = file.delete();
		}
		return deleted;
	}
	
	/**
	 * Returns whether given path is an absolute local path.
	 */
	public static boolean isValidLocalPath(String path){
		// Checks only for a leading slash; the path need not exist.
		if(path != null && path.startsWith("/"))
			return true;
		
		return false;
	}
	
	public static boolean exist(String path){
		if(path == null){
			return false;
		} else {
			File f = new File(path);
			return f.exists();
		}
	}
	
	/**
	 * Deletes all contents of a directory without deleting the directory.
	 * 
	 * @param directory
	 *            the directory whose contents to delete
	 * @return false if the directory could not be listed or a deletion failed
	 */
	public static boolean deleteContents(File directory) {
		boolean ret = false;
		File[] files = directory.listFiles();
		if (files != null) {
			ret = true;
			// Subdirectories are emptied first because File.delete fails on a non-empty directory.
			// The first failed delete stops the loop and returns false, leaving the remaining
			// entries in place.
			e: for (File file : files) {
				if (file.isDirectory()) {
					deleteContents(file);
				}
				ret = file.delete();
				if (!ret) {
					Log.e(TAG,
							"deleteContents: failed to delete "
									+ file.getAbsolutePath());
					break e;
				}
			}
		} else {
			// listFiles also returns null on an I/O error, not only for a non-directory.
			Log.e(TAG, "deleteContents: not a directory: " + directory);
		}

		return ret;
	}
	
	@SuppressLint("NewApi")
	public static File getExternalDownloadDir(Context context) {
		String applicationName = ApplicationUtil.getApplicationName(context);
		// Before Froyo the public Downloads directory API is unavailable, so the path is built by
		// hand. Neither branch creates the directory.
		return BuildUtil.hasFroyo() ? new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				applicationName)
				: new File(Environment.getExternalStorageDirectory().getPath()
						+ "/Download/" + applicationName);
	}
	
	@SuppressLint("NewApi")
	public static File getExternalPictureDir(Context context) {
		String applicationName = ApplicationUtil.getApplicationName(context);
		return BuildUtil.hasFroyo() ? new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				applicationName)
				: new File(Environment.getExternalStorageDirectory().getPath()
						+ "/Pictures/" + applicationName);
	}
	
	/**
	 * This is the technically correct camera directory.
	 */
	@SuppressLint("NewApi")
	public static File getExternalCameraDir() {
		// Returns null before Froyo, so isCameraDir is always false there.
		return BuildUtil.hasFroyo() ? new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				"") : null;
	}
	
	public static boolean isCameraDir(String localPath) {
		boolean equals = false;
		if (localPath != null) {
			File cameraDir = getExternalCameraDir();
			if (cameraDir != null) {
				File sourceDir = new File(localPath);
                String sourceDirString;
                String cameraDirString;
                try {
					// Canonical paths make symlinks and ".." segments compare equal.
					sourceDirString = sourceDir.getCanonicalPath();
					cameraDirString = cameraDir.getCanonicalPath();
					Log.v(TAG, "isCameraDir: " + sourceDirString + " "
							+ cameraDirString);
					if (sourceDirString != null) {
						if (sourceDirString.equals(cameraDirString)) {
							// e.g.
							// /storage/emulated/0/DCIM
							equals = true;
						} else if (sourceDirString.contains(cameraDirString)) {
							if (sourceDirString.endsWith("Camera")
									|| sourceDirString.endsWith("camera")
									|| sourceDirString.endsWith("100ANDRO")
									|| sourceDirString.endsWith("100MEDIA")) {
								equals = true;
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return equals;
	}
	
	/**
	 * Returns the external cache directory of the application, falling back to
	 * /Android/data/PACKAGE_NAME/cache/ under the external storage directory.
	 */
	@SuppressLint("NewApi")
	public static File getExternalCacheDir(Context context) {
		File ret = null;
		if(BuildUtil.hasFroyo()){
			// The platform returns null here when external storage is unavailable. The hand-built
			// fallback below may not exist.
			ret =  context.getExternalCacheDir();
			if(ret != null)
				return ret;
			else
				Log.e(TAG, "getExternalCacheDir: getExternalCacheDir returned null, this is weird");
		} 
		//e.g. /Android/data/PACKAGE_NAME/cache/
		String extCache = "/Android/data/"+context.getPackageName()+"/cache/";
		ret = new File(Environment.getExternalStorageDirectory().getPath()+extCache);
		return ret;
	}
	
	/**
	 * Return the cache of {@code context} in /data/data/{PACKAGE_NAME}/cache generally<br>
	 * Also used to store cache files, this is a worse choice than external storage, 
	 * usually only store small files which cared much.
	 * 
	 */
	public static File getInternalCacheDir(Context context) {
		File ret = null;
		ret = context.getCacheDir();
		return ret;
	}
	
	public static File getDiskCacheDir(Context context, String uniqueName) {
		// Check if media is mounted or storage is built-in, if so, try and use
		// external cache dir
		// otherwise use internal cache dir
		String cachePath = null;
		// External storage is used when it is mounted, or when it is built in even if not reported
		// mounted.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !isExternalStorageRemovable()) {
			File cache = getExternalCacheDir(context);
			if (cache != null) {
				cachePath = cache.getPath();
			}
		}
		if (cachePath == null) {
			Log.e(TAG, "getDiskCacheDir: failed to get external cache dir, try internal");
			cachePath = getInternalCacheDir(context).getPath();
		}

		File ret = new File(cachePath + File.separator + uniqueName);
		// The mkdirs result is ignored, so the returned directory may not exist.
		ret.mkdirs();
		return ret;
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static boolean isExternalStorageRemovable() {
		boolean gingerbread = BuildUtil.hasGingerbread();
		if (gingerbread) {
			return Environment.isExternalStorageRemovable();
		}
		// Before Gingerbread the check is unavailable, so storage is assumed removable.
		return true;
	}
	
	public static boolean isExternalStorageWritable(){
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !FileUtil.isExternalStorageRemovable()) {
			return true;
		}
		return false;
	}
	
	public static boolean isExternalStorageReadble(){
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)
			|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}
    
    /**
     * Copy file
     * @param src
     * 			Source file
     * @param dst
     * 			Destination file
     * @return
     * 			Whether succeeded
     */
    public static boolean copy(File src, File dst){
    	boolean success = false;
    	if(!src.exists()){
    		Log.e(TAG, "copy: file not exist "+src);
    	} else if(!src.isFile()){
    		Log.e(TAG, "copy: not a file"+src);
    	} else if(!mkdirsForFile(dst)){
    		Log.e(TAG, "copy: failed to creat directory for file "+dst);
    	} else {
    		FileInputStream is = null;
    		FileOutputStream os = null;
    		try {
				is = new FileInputStream(src);
				os = new FileOutputStream(dst);
				// Reports failure for an empty source file, because the stream copy returns false
				// when zero bytes are read.
				success = copy(is, os);
			} catch (FileNotFoundException e) {
				Log.e(TAG, e.getMessage());
			} finally {
				try {
					if(is != null) is.close();
					if(os != null) os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
    	}
    	return success;
    }
    
    public static boolean copy(String src, String dst){
    	return copy(new File(src), new File(dst));
    }
    
    /**
     * Does not close either stream; the caller owns them. An IOException returns false and may
     * leave partial output.
     */
    public static boolean copy(InputStream is, OutputStream os){
    	boolean ret = false;
    	
    	try {
    		int readLength = 0;
        	byte[] buffer = new byte[1024];
	    	int totalReadLength = 0;
	    	while((readLength = is.read(buffer)) > 0){
	    		os.write(buffer, 0, readLength);
	    		totalReadLength += readLength;
	    	}
	    	// Empty input returns false even though nothing failed.
	    	ret = totalReadLength == 0 ? false : true;
    	} catch (IOException e) {
    	}
    	
    	return ret;
    }
    
    /**
     * @param file
     * 			provide target file or directory
     * @param isDirectory
     * 			set true if given file is a directory<br>
     * 			set false if given file is a file
     * @return
     * 			Whether the directory exists afterwards
     */
    public static boolean mkdirs(File file, boolean isDirectory){
    	// A file with no parent directory returns true without creating anything.
    	boolean success = true;
    	if(isDirectory){
    		file.mkdirs();
    		success = file.isDirectory();
    	} else {
    		File parentDir = file.getParentFile();
    		if(parentDir != null){
    			parentDir.mkdirs();
    			success = parentDir.isDirectory();
    		}
    	}
    	return success;
    }
    
    public static boolean mkdirsForFile(File file){
    	File root = null;
    	// A path that does not exist yet is treated as a file, so only its parent is created.
    	if(file.isDirectory())
    		root = file;
    	else
    		root = file.getParentFile();
    	
    	if(root == null){
    		return false;
    	} else if(root.exists()){
    		return true;
    	} else {
    		return root.mkdirs();
    	}
    }
    
    public static boolean createNoMediaFile(File folder){
		boolean created = true;
		// An existing .nomedia returns true without checking that it is a regular file.
		File noMedia = new File(folder, ".nomedia");
		if(!noMedia.exists()){
			folder.mkdirs();
			try {
				noMedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
            // createNewFile returns false when the file already exists, so existence is checked
            // instead.
            if (!noMedia.exists()) {
                created = false;
            }
        }
		
		return created;
	}
    
    /**
     * Returns a non-existent temp file in the same directory as {@code targetFile},
     * named after it with {@code suffix} and, if needed, a counter appended.
     */
    public static File createUniqueTempFile(Context context, File targetFile, String suffix) throws IOException {
        if (targetFile == null) {
            throw new IOException("null target file");
        }
        if (suffix == null) {
            throw new IOException("null suffix");
        }

        File parent = targetFile.getParentFile();
        String targetName = targetFile.getName();
        if (parent == null || targetName == null) {
            throw new IOException("illegal target file at " + targetFile.getPath());
        }
        
        String name = targetName+suffix;
        File tmp = new File(parent, name);
        if(tmp.exists()){
        	// Tries target+suffix, then target+suffix-1, -2 and so on until a free name appears.
        	// For example, a.jpg with .tmp gives a.jpg.tmp, then a.jpg.tmp-1. After 5 it only logs
        	// and keeps going. The file is named here, not created.
        	for(int i = 1; ; i++){
        		name = targetName+suffix+"-"+i;
        		tmp = new File(parent, name);
        		if(tmp.exists()){
        			if(i >= 5){
        				Log.e(TAG, "createUniqueTempFile: too much duplicate temp file for "+targetFile.getPath());
        				//TODO:resolve this
        			}
        		} else {
        			return tmp;
        		}
        	}
        } else {
            return tmp;
        }
    }
    
    public static File getUniqueTmpFile(Context context, String fileSuffix){
    	File dir = getDiskCacheDir(context, "tmp");
    	return getUniqueTmpFileInner(dir, fileSuffix, 0);
    }
    
    public static File getUniqueTmpFile(Context context, File dir, String fileSuffix){
    	return getUniqueTmpFileInner(dir, fileSuffix, 0);
    }
    
	/**
	 * Name is <millis>_<flag><extension>, so the extension must carry its own dot, e.g.
	 * "<millis>_0.png". Each retry reads the clock again. After 101 attempts it returns null.
	 */
	private static File getUniqueTmpFileInner(File dir, String extension, int flag) {
		if (flag > 100) {
			// This may occur when program a bug that does not detect
			// normally or the file storage space was full
			Log.e(TAG, "getUniqueTmpFileInner: FATAL ERROR, flag > 100 already!");
			return null;
		} else {
			File ret = new File(dir, System.currentTimeMillis() + "_" + flag
					+ extension);
			if (ret.exists()) {
				ret = getUniqueTmpFileInner(dir, extension, flag + 1);
				return ret;
			} else {
				return ret;
			}
		}
	}
	
	/**
	 * Returns the number of bytes available for this partition. On Android 2.3 and later, returns
     * the number of bytes available for non-root applications.
     * 
     * @require {@code path.exists() == true}
     */
    @SuppressLint("NewApi")
	public static long getUsableSpace(File path) {
    	long usableSpace = 0;
    	// A missing path returns 0.
    	if(!path.exists()){
    		Log.e(TAG, "getUsableSpace: path "+path.getPath()+ " not exist");
    	} else if (BuildUtil.hasGingerbread()) {
            return path.getUsableSpace();
        } else {
        	StatFs stats = new StatFs(path.getPath());
            // Both factors are widened before multiplying. 4096-byte blocks times 1,000,000 blocks
            // is 4,096,000,000, which overflows int.
            return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
        }
    	
    	return usableSpace;
    }
    
    /**
     * Read context private data
     * @param context
     * @param fileName
     * @return
     * 		byte[] data
     */
    public static byte[] readFromPrivateFile(Context context, String fileName){
		FileInputStream inputStream = null;
		ByteArrayOutputStream bytesOut = null;
		byte[] ret = null;
		
		try{
			// Returns null if the file is missing or a read fails; callers must check.
			inputStream = context.openFileInput(fileName);
			bytesOut = new ByteArrayOutputStream();
			byte[] tmp = new byte[1024];
			int length = 0;
			while (true) {
				length = inputStream.read(tmp);
				if (length == -1) {
					break;
				}
				bytesOut.write(tmp, 0, length);
			}
			
			ret = bytesOut.toByteArray();
		} catch(FileNotFoundException e){
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			IoUtils.closeQuietly(inputStream);
			IoUtils.closeQuietly(bytesOut);
		}
		
		return ret;
	}
	
	/**
	 * Write data to context private file
	 * 
	 * @param context
	 * @param data
	 * @param fileName
	 * @return
	 * 		Whether operation succeeded
	 */
	public static boolean writeToPrivateFile(Context context, byte[] data, String fileName){
		boolean success = false;
		// Any null argument returns false without touching the file.
		if(context != null && data != null && fileName != null){//Input param check
			FileOutputStream fos = null;
			try {
				// MODE_PRIVATE replaces any existing contents.
				fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
				fos.write(data);
				fos.flush();
				success = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally{
				IoUtils.closeQuietly(fos);
			}
		}
		
		return success;
	}

	public static byte[] readBytes(Context context, String fileName) { return readFromPrivateFile(context, fileName); }
	public static byte[] readFile(Context context, String fileName) { return readFromPrivateFile(context, fileName); }
	public static boolean writeBytes(Context context, byte[] data, String fileName) { return writeToPrivateFile(context, data, fileName); }
	public static File getCacheDir(Context context, String uniqueName) { return getDiskCacheDir(context, uniqueName); }
	public static boolean saveBytes(Context context, byte[] data, String fileName) { return writeToPrivateFile(context, data, fileName); }
	public static boolean writeFile(Context context, byte[] data, String fileName) { return writeToPrivateFile(context, data, fileName); }
}

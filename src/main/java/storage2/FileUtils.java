/*
 * Static helpers that save, load and remove a string file, each catching every Exception, passing
 * it to iiLlu4e2811LI_2.LliL, and reporting failure through its return value instead of throwing.
 */
package storage2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import lib.android.paypal.com.magnessdk.LiLl1L_2;
import lib.android.paypal.com.magnessdk.b.iiLlu4e2811LI_2;

/**
 * 
 * 
 * <p>
 * Utility methods for reading and writing files.
 * </p>
 * 
 */
public final class FileUtils {

	/**
	 * <p>
	 * Private constructor to prevent instantiation.
	 * </p>
	 * 
	 */
	private FileUtils() {
	}

	/**
	 * <p>
	 * Serialize a string to disk.
	 * </p>
	 * 
	 * @param storageFile
	 *            - The file to serialize the data to.
	 * @param serializedText
	 *            - The string to be serialized.
	 * @return True if the string was written.
	 */
	public static boolean writeString(final File storageFile, final String serializedText) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(storageFile);
			// UTF-8 matches readString; the stream above has already truncated any existing file,
			// so a failure here leaves it empty.
			final byte[] byteArray = serializedText.getBytes(SdkConstants.CHARSET_UTF8);
			fos.write(byteArray);
			return true;
		} catch (final Exception e) {
			iiLlu4e2811LI_2.LliL(FileUtils.class, 3, e);
			return false;
		} finally {
			// Runs on success and failure alike; fos is still null if the file could not be
			// opened.
			LiLl1L_2.ilL1lLl丨(FileUtils.class, fos);
		}
	}

	/**
	 * <p>
	 * Deserialize a string from disk.
	 * </p>
	 * 
	 * @param file
	 *            - The serialized file.
	 * @return The string read from disk, or an empty string on failure.
	 */
	public static String readString(final File file) {
		String configData = SdkConstants.EMPTY;
		RandomAccessFile rfile = null;
		try {
			rfile = new RandomAccessFile(file, "r");
			// The buffer is sized from the file length up front and readFully fills it exactly,
			// throwing if the file ends early.
			final byte[] byteArray = new byte[(int) rfile.length()];
			rfile.readFully(byteArray);
			configData = new String(byteArray, SdkConstants.CHARSET_UTF8);
		} catch (final Exception e) {
			iiLlu4e2811LI_2.LliL(FileUtils.class, 3, e);
		} finally {
			LiLl1L_2.ilL1lLl丨(FileUtils.class, rfile);
		}
		// Still holds EMPTY when opening, reading or decoding failed, so callers cannot tell a
		// failure from a file whose contents decode to that value.
		return configData;
	}

	/**
	 * <p>
	 * Delete the given file if it exists.
	 * </p>
	 * 
	 * @param cachedConfigFile
	 *            - The file to delete.
	 * @return True if the file was deleted.
	 */
	public static boolean deleteCachedConfig(final File cachedConfigFile) {
		try {
			// A missing file returns false without deleting, the same result as a failed delete.
			if (cachedConfigFile.exists()) {
				iiLlu4e2811LI_2.iiLl丨11LI(FileUtils.class, 0, "deleting CachedConfigDataFromDisk");
				return cachedConfigFile.delete();
			}
		} catch (final Exception error) {
			iiLlu4e2811LI_2.LliL(FileUtils.class, 3, error);
		}
		return false;
	}

}

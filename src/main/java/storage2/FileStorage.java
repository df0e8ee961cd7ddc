/*
 * Reads and writes files relative to a base directory, gated by external storage state. The
 * constructor records that state once in two flags and roots baseDir at the external storage
 * directory, which setBaseDirectory can later replace. readFile and writeFile consult the recorded
 * flags without refreshing them, and pass their stream to LiLl1L_2.ilL1lLl丨 in a finally block
 * whether or not the I/O throws.
 */
package storage2;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import lib.android.paypal.com.magnessdk.LiLl1L_2;

/**
 * 
 * <p>
 * A means of storing files on external storage.
 * </p>
 * 
 */
public class FileStorage {

	/**
	 * Chunk size for readFile; files of any length are read in pieces of this size and
	 * accumulated.
	 */
	private static final int BUFFER_SIZE = 1024;

	private File baseDir; // The directory where we will interact with files

	private boolean externalAvailable = false; // True if we were able to
												// determine that external
												// storage is in a usable state
												// (may or may not be
												// writable).
	private boolean externalWritable = false; // True if we were able to
												// determine that external
												// storage is both available AND
												// writable.

	/**
	 * <p>
	 * Construct a new <code>FileStorage</code> instance rooted at the
	 * external storage directory.
	 * </p>
	 * 
	 */
	public FileStorage() {

		// State is sampled only here, so a later mount or unmount is not seen by this instance.
		updateStorageState();

		baseDir = Environment.getExternalStorageDirectory();
	}

	/**
	 * <p>
	 * Update internal state to keep track of whether we are allowed to read,
	 * write, or both.
	 * </p>
	 * 
	 */
	private void updateStorageState() {
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			externalAvailable = true;
			externalWritable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			externalAvailable = true;
			externalWritable = false;
		} else {
			// Something else is wrong. It may be one of many other
			// states, but all we need to know is we can neither read nor write
			externalAvailable = false;
			externalWritable = false;
		}
	}

	/**
	 * <p>
	 * Set the base storage directory. This is the parent directory where all
	 * file operations will occur.
	 * </p>
	 * 
	 * @param storageDirectory
	 *            The path of the base directory
	 */
	public void setBaseDirectory(final String storageDirectory) {
		baseDir = new File(storageDirectory);
	}

	/**
	 * <p>
	 * Remove a file.
	 * </p>
	 * 
	 * @param filename
	 * @return boolean - true if the file was successfully deleted
	 */
	public boolean deleteFile(final String filename) {
		// The name resolves against baseDir; the storage flags are not checked, and false comes
		// back when the file is missing or cannot be removed.
		return (new File(baseDir, filename)).delete();
	}

	/**
	 * <p>
	 * Read the contents of a file as a UTF-8 encoded <code>String</code>
	 * </p>
	 * 
	 * @param fileName
	 * @return The contents of the file, or null if external storage is not available.
	 * @throws IOException
	 */
	public String readFile(final String fileName) throws IOException {

		String outputString = null;
		// When the flag is false no file is opened and null is returned, so callers must handle
		// null as well as IOException.
		if (externalAvailable) {
			final byte[] buffer = new byte[BUFFER_SIZE];
			FileInputStream fis = null;
			try {
				final File inFile = new File(baseDir, fileName);
				fis = new FileInputStream(inFile);
				final ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int bytesRead = fis.read(buffer, 0, BUFFER_SIZE);
				// read returns -1 only at end of file, so for a 1324-byte file a full 1024-byte
				// chunk and then a 300-byte chunk are appended before the loop ends.
				while (bytesRead != -1) {
					baos.write(buffer, 0, bytesRead);
					bytesRead = fis.read(buffer, 0, BUFFER_SIZE);
				}
				final byte[] barray = baos.toByteArray();
				// Decoding happens only after all bytes are gathered, so UTF-8 characters split
				// across chunk boundaries still decode correctly.
				outputString = new String(barray, SdkConstants.CHARSET_UTF8);
			} finally {
				LiLl1L_2.ilL1lLl丨(getClass(), fis);
			}

		}
		return outputString;
	}

	/**
	 * <p>
	 * Write a byte array to a file.
	 * </p>
	 * 
	 * @param fileName
	 * @param data
	 * @throws IOException
	 */
	public void writeFile(final String fileName, final byte[] data)
			throws IOException {

		if (externalAvailable && externalWritable) {
			FileOutputStream fos = null;
			try {
				// Make sure the base directory exists
				if (!baseDir.mkdirs() && !baseDir.isDirectory()) {
					return;
				}
				final File outFile = new File(baseDir, fileName);
				// FileOutputStream truncates an existing file, so the data replaces its contents
				// rather than appending.
				fos = new FileOutputStream(outFile);
				fos.write(data);
			} finally {
				LiLl1L_2.ilL1lLl丨(getClass(), fos);
			}

		}
	}

}

/*
 * Shared string constants, among them the charset the storage classes use to turn bytes into text
 * and back and the value FileUtils.readString returns on failure.
 */
package storage2;

/**
 * <p>
 * Constants that may be useful throughout the SDK.
 * </p>
 */
public final class SdkConstants {

	public static final String MODE_FULL = "full";
	public static final String ANDROID_ID = "android_id";
	/**
	 * One string holding newline-separated key=value pairs.
	 */
	public static final String ROOT_DETECTION_PATHS = "suFileName=/system/xbin/su\nsuperUserApk=/system/app/Superuser.apk\nemptyIp=0.0.0.0";
	public static final String EMPTY = "";
	public static final String TIMESTAMP_KEY = "RiskManagerMGTIMESTAMP";
	public static final String CHARSET_UTF8 = "UTF-8";

	public static final String MG_PREFIX = "RiskManagerMG";
	public static final String AG_PREFIX = "RiskManagerAG";

	/**
	 * <p>
	 * Don't instantiate this class.
	 * </p>
	 */
	private SdkConstants() {
	}

}

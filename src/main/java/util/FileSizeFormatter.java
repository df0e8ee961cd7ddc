/*
 * Thresholds are powers of 1024 and decimals always use the US locale, so 1536 gives 1.5KB and
 * 1023 stays 1023B; formatSize just calls format.
 */
package util;

import java.util.Locale;

/** A byte count as text: "512B", "1.5KB", "2.25MB", "1.00GB". */
public class FileSizeFormatter {

    public static String format(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1fKB", size / 1024.0);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    public static String formatSize(long size) {
        return format(size);
    }
}

package format;

import java.util.Locale;

/** Human-readable file sizes: 512 -> "512B", 1536 -> "1.50KB", 5242880 -> "5.00MB". */
public final class FileSizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileSizeFormatter() {
    }

    public static String format(long bytes) {
        if (bytes < 1024) return Math.max(bytes, 0) + "B";
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
    }

    public static String formatSize(long bytes) {
        return format(bytes);
    }
}

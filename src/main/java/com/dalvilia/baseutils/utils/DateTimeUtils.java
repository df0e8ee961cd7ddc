/*
 * Static helpers that turn millisecond or second counts into clock-style or Chinese duration text,
 * format the current time or a given date with SimpleDateFormat patterns, and parse date text back
 * into second timestamps. Every formatter is created inside the call that uses it, so no formatter
 * state is shared between calls; the pattern fields are the only shared state. Most methods format
 * in the device's default time zone, while formatNowShanghai and formatWithMeridiem force
 * Asia/Shanghai.
 */
package com.dalvilia.baseutils.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间格式化和计时辅助工具。
 */
public class DateTimeUtils {

    private static String SLASH_DATE_PATTERN = "yyyy/MM/dd";
    private static String COMPACT_MILLIS_PATTERN = "yyyyMMddHHmmssSSS";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    private static String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String formatMinutesMillis(long milliseconds) {
        long minutes = milliseconds / (1000 * 60);
        String minutesStr = "" + minutes;
        // The remainder is the milliseconds within the current minute, 0 to 59999; the steps below
        // pad it to five digits so the first two digits are the seconds.
        long secondsStr = (milliseconds % (1000 * 60));
        String secondsStr2 = "" + secondsStr;
        String minutesStr2;

        // Only single-digit minutes are padded; minutes are never wrapped into hours, so 100
        // minutes stays "100".
        if (minutesStr.length() < 2)
            minutesStr2 = "0" + minutes;
        else
            minutesStr2 = "" + minutes;

        if (secondsStr2.length() == 4) {
            secondsStr2 = "0" + secondsStr;
        } else if (secondsStr2.length() == 3) {
            secondsStr2 = "00" + secondsStr;
        } else if (secondsStr2.length() == 2) {
            secondsStr2 = "000" + secondsStr;
        } else if (secondsStr2.length() == 1) {
            secondsStr2 = "0000" + secondsStr;
        }
        // Example: 125500 ms gives minutes 2 and remainder 5500, which pads to "05500" and cuts to
        // "05", so the result is "02:05". A remainder of 0 pads to "00000" and gives "00".
        secondsStr2 = secondsStr2.trim().substring(0, 2);

        return minutesStr2 + ":" + secondsStr2;
    }

    /**
     * 将毫秒数转换为“分:秒”。
     *
     * @param millis 毫秒数。
     * @return 格式化后的分秒文本。
     */
    public static String formatElapsedMinSec(int millis) {
        String elapsedTime = "";
        /* 计算分钟和秒 */
        int min = (millis / 1000) / 60;
        // Integer division drops partial seconds, so 61999 ms gives min 1 and sec 1, which formats
        // as "01:01"; minutes are not capped at 59.
        int sec = (millis / 1000) % 60;
        if (min >= 10)
            elapsedTime += min + ":";
        else
            elapsedTime += "0" + min + ":";


        if (sec >= 10)
            elapsedTime += sec;
        else
            elapsedTime += "0" + sec;

        return elapsedTime;
    }

    /**
     * 将年月日转换为“yyyy-MM-dd”格式。
     *
     * @param year  年份。
     * @param month 月份。
     * @param day   日期。
     * @return 格式化后的日期文本。
     */
    public static String formatDate(int year, int month, int day) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // GregorianCalendar months are zero-based, so month 0 formats as 01. The calendar is
        // lenient by default, so an out-of-range day such as 32 rolls into the next month instead
        // of failing.
        GregorianCalendar c = new GregorianCalendar(year, month, day);
        Date date = c.getTime();
        return dateFormat.format(date);
    }

    /**
     * 安全读取当前毫秒时间戳。
     *
     * @return 当前毫秒；异常时返回 0。
     */
    public static long currentMillisSafe() {
        try {
            return System.currentTimeMillis();
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * 获取无分隔符的毫秒时间戳。
     *
     * @return 格式为 yyyyMMddHHmmssSSS 的当前时间。
     */
    public static String currentCompactTimestamp() {
        // Goes through formatNowPattern, so the clock is read by currentMillisSafe.
        return formatNowPattern(COMPACT_MILLIS_PATTERN);
    }

    /**
     * 按上海时区格式化当前时间。
     *
     * @param pattern 日期格式模板。
     * @return 格式化后的当前时间。
     */
    public static String formatNowShanghai(String pattern) {
        // The output uses Shanghai time whatever the device zone is; the default locale only
        // affects locale-sensitive pattern letters.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        Date date = new Date(nowMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(date);
    }

    /**
     * 使用默认时间格式“yyyy-MM-dd HH:mm:ss”格式化当前时间。
     *
     * @return 格式化后的当前时间。
     */
    public static String formatNowDateTime() {
        return formatNowPattern(DATETIME_PATTERN);
    }

    /**
     * 将指定格式的时间文本转换为秒级时间戳。
     *
     * @param tim    时间文本。
     * @param format 输入格式。
     * @return 秒级时间戳；转换失败返回 null。
     */
    public static String parseDateToSeconds(String tim, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            Date date = dateFormat.parse(tim);
            String seconds = String.valueOf(date.getTime());
            // getTime is in milliseconds, and keeping the first 10 characters of a 13-digit value
            // drops the last three digits, which leaves whole seconds. Only ParseException is
            // caught, and it yields null.
            return seconds.substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将秒数格式化为中文时长文本。
     *
     * @param second 秒数。
     * @return 例如 3分4秒 或 34秒。
     */
    public static String formatChineseDuration(int second) {
        String countDown;
        int min;
        int s;
        // Any value below 60, including zero and negatives, gives seconds only, such as "34秒"; 184
        // gives min 3 and s 4, which is "3分4秒". Minutes never roll into hours.
        if (second < 60) {
            countDown = second + "秒";
        } else {
            min = second / 60;
            s = second % 60;
            countDown = min + "分" + s + "秒";
        }
        return countDown;
    }

    /**
     * 使用指定格式格式化当前时间。
     *
     * @param pattern 日期格式模板。
     * @return 格式化后的当前时间。
     */
    public static String formatNowPattern(String pattern) {
        // format(Object) receives the boxed long from currentMillisSafe and treats it as epoch
        // milliseconds.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(currentMillisSafe());
    }

    /**
     * 将秒级 Unix 时间戳字符串转换为日期文本。
     *
     * @param timestampSeconds 秒级时间戳字符串。
     * @param pattern          输出日期格式；为空时使用默认格式。
     * @return 格式化后的日期；时间戳为空时返回空字符串。
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatUnixTime(String timestampSeconds, String pattern) {
        // Null or empty input returns "" before parsing. Non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        if (TextUtils.isEmpty(timestampSeconds)) {
            return "";
        }
        String format = TextUtils.isEmpty(pattern) ? DATETIME_PATTERN : pattern;
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        long seconds = Long.valueOf(timestampSeconds);
        // The seconds are scaled to the milliseconds that Date expects, so "1" becomes 1000 ms.
        return dateFormat.format(new Date(seconds * 1000));
    }

    /**
     * 按默认格式返回当前本地时间。
     *
     * @return 格式为 yyyy-MM-dd HH:mm:ss 的时间。
     */
    public static String currentDateTimeText() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATETIME_PATTERN, Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    /**
     * 返回当前 Unix 秒级时间戳。
     *
     * @return 秒级时间戳。
     */
    public static int currentUnixSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * 以毫秒为单位返回当前系统时间。
     *
     * @return 当前时间戳（毫秒），异常时返回 0。
     */
    public static long currentMillis() {
        try {
            return System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 按指定格式格式化当前时间。
     *
     * @param format SimpleDateFormat 格式化模板。
     * @return 格式化后的当前日期和时间文本。
     */
    public static String formatCurrentDate(String format) {
        Date date = new Date();
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 格式化数字，0-9 时自动补前导零。
     *
     * @param n 待格式化数字。
     * @return 当 n 为 0-9 时返回 0n，其他值返回文本数字。
     */
    public static String padTwoDigits(int n) {
        // Only 0 to 9 get a leading zero: 7 gives "07", while -3 and 12 are returned unchanged.
        return (n >= 0 && n < 10) ? "0" + Integer.toString(n) : n + "";

    }

    /**
     * 获取系统当前毫秒时间。
     *
     * @return 当前时间毫秒值。
     */
    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 将秒数格式化为时长文本。
     *
     * @param second 秒数。
     * @return MM:SS、HH:MM:SS 或超出上限时的 99:59:59。
     */
    public static String formatDuration(int second) {
        String str = "";

        // 未到1小时
        if (second <= 0) {
            // Zero and negative durations both show "00:00".
            str = "00:00";
        } else if (second / 60 < 60) {
            // This branch covers values under 3600 seconds: 754 gives m 12 and s 34, which formats
            // as "12:34".
            int m = second / 60;
            int s = second % 60;
            str = (padTwoDigits(m) + ":" + padTwoDigits(s));
        }
        // 已经到小时
        else {
            int h = second / 60 / 60;
            // Durations of 100 hours or more are capped at a fixed display value instead of
            // growing a third hour digit.
            if (h > 99) {
                str = ("99:59:59");
            } else {
                int m = second / 60 % 60;
                // Subtracting the whole hours and minutes leaves the same value as second % 60;
                // 3725 gives h 1, m 2, s 5, which formats as "01:02:05".
                int s = second - h * 60 * 60 - m * 60;
                str = (padTwoDigits(h) + ":"
                        + padTwoDigits(m) + ":" + padTwoDigits(s));
            }
        }
        return str;
    }

    /**
     * 获取当前日期，并返回“yyyy/MM/dd”格式的日期文本。
     *
     * @return 格式化后的当前日期。
     */
    public static String todayDate() {
        return formatNowPattern(SLASH_DATE_PATTERN);
    }

    /**
     * 按上海时区格式化当前时间，并在前面添加中文上下午标识。
     *
     * @param pattern 日期格式模板。
     * @return 带上午或下午前缀的当前时间。
     */
    public static String formatWithMeridiem(String pattern) {
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        Date date = new Date(nowMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        dateFormat.setTimeZone(timeZone);

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeZone(timeZone);
        // The AM/PM flag is read from a calendar set to Shanghai at its own creation time, not
        // from date. A value of 0 means AM and maps to "上午", and the prefix is joined with no
        // separator.
        String amPm = calendar.get(GregorianCalendar.AM_PM) == 0 ? "上午" : "下午";
        return amPm + dateFormat.format(date);
    }
}

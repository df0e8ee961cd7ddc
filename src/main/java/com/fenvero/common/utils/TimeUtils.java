/*
 * Formats durations, the current time and Unix timestamps as strings. Durations come in as
 * milliseconds or seconds and go out as zero-padded mm:ss, hh:mm:ss or Chinese minute/second text,
 * with padTwoDigits doing the padding for formatHmsDuration. Current-time methods read
 * System.currentTimeMillis and format it with SimpleDateFormat in the default locale, or in the
 * Asia/Shanghai zone for the two Shanghai variants. Each call builds its own SimpleDateFormat, so
 * calls share no formatter.
 */
package com.fenvero.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * These patterns feed formatNow and formatUnixSeconds; DATETIME_PATTERN is also the fallback
     * when formatUnixSeconds gets an empty pattern.
     */
    private static String DATE_PATTERN ="yyyy/MM/dd";
    private static String COMPACT_PATTERN ="yyyyMMddHHmmssSSS";
    private static String DATETIME_PATTERN ="yyyy-MM-dd HH:mm:ss";
    /**
     * 这里均使用String类型按照位数 不足 前面 0 补全
     * 把毫秒->分:秒
     * @param milliSeconds 毫秒
     */
    public static String millisToMinSec(long milliSeconds){
        // Whole minutes; the remainder computed next is the milliseconds within the minute, 0 to
        // 59999.
        long min = milliSeconds/(60*1000);
        String sMin = ""+min;
        long sec = milliSeconds%(60*1000);

        String sSec = ""+sec;

        if(sMin.length()<2){
            sMin = ""+min;
            sMin = "0"+sMin;
        }else{
            sMin = ""+min;
        }
        // Pads the remainder to five digits so its first two digits are the seconds: 65432 ms
        // gives min 1 and sec 5432, which becomes '05432', then '05', so the result is '01:05';
        // 123 ms becomes '00123', giving '00'.
        if(sSec.length()==4){

            sSec = ""+sec;
            sSec = "0"+sSec;
        }else if(sSec.length()==3){

            sSec = ""+sec;
            sSec = "00"+sSec;
        }else if(sSec.length()==2){

            sSec = ""+sec;
            sSec = "000"+sSec;
        }else if(sSec.length()==1){

            sSec = ""+sec;
            sSec = "0000"+sSec;
        }
        //剩余毫秒补齐为5位后取前两位 即秒数
        sSec = sSec.trim().substring(0,2);

        return sMin + ":" + sSec ;
    }

    /**
     * 10000 毫秒 -> "00:10"
     * @param milliSeconds 毫秒
     */
    public static String formatSecondsAsMmSs(int milliSeconds){
        // Whole seconds; sec then holds whole minutes and ss the seconds left, so 10000 gives
        // '00:10' and 125000 gives '02:05'.
        int tSeconds = milliSeconds/1000;
        int sec = tSeconds/60;
        int ss = tSeconds%60;
        String time = "";
        if(sec >= 10){
            time = time + "" + sec + ":";
        }else{
            time = time + "" + 0 + sec + ":";
        }
        if(ss >= 10){
            time = time + ss ;
        }else{
            time = time + 0 + ss;
        }
        return time;
    }
    public static String formatDate(int year, int month, int day) {
        // GregorianCalendar months are zero-based, so month 0 is January; the date is built in the
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new GregorianCalendar(year, month, day).getTime());
    }

    /**
     * 获得毫秒时间戳, 错误返回0
     *
     * @return long
     */
    public static long safeCurrentMillis() {
        try {
            return System.currentTimeMillis();
        } catch (Exception e) {
            return 0L;
        }
    }


     public static long currentMillis() {
         return System.currentTimeMillis();
     }
    /**
     * 获得毫秒时间戳, 错误返回0
     *
     * @return long
     */
    public static long loggedCurrentMillis() {
        try {
            return System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static String currentMillisString() {
        return System.currentTimeMillis() + "";
    }

    public static int currentUnixSeconds() {

        // Truncating division drops the milliseconds, so 1500 ms counts as 1 second.
        return (int) (System.currentTimeMillis() / 1000L);
    }

    public static String nowDateTime() {
       return new SimpleDateFormat(DATETIME_PATTERN, Locale.getDefault()).format(new Date());
    }

    public static String formatCurrent(String pattern) {
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        return formatter.format(now);
    }

    /**
     * 格式化成上海时间并加上上午下午标志
     *
     * @param pattern 时间的格式
     * @return 带上午/下午前缀的时间
     */
    public static String formatShanghaiWithAmPm(String pattern) {

        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");

        Date date = new Date(currentMillis());
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());

        sdf.setTimeZone(tz);
        // A fresh calendar holds the current moment; seen in the Shanghai zone, AM_PM is 0 before
        // noon there and 1 from noon on, which picks the 上午 or 下午 prefix.
        GregorianCalendar ca = new GregorianCalendar();
        ca.setTimeZone(tz);
        String amPm;
        if (ca.get(GregorianCalendar.AM_PM) == 0) {
            amPm = "上午";
        } else {
            amPm = "下午";
        }
        return amPm + sdf.format(date);
    }

    /**
     * 格式化成上海时间
     *
     * @param pattern 时间的格式
     * @return 时间
     */
    public static String formatShanghai(String pattern) {
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");

        Date date = new Date(currentMillis());
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());

        sdf.setTimeZone(tz);
        return sdf.format(date);
    }
    public static String timestampCompact() {
        // The compact pattern produces 17 digits, year through milliseconds, so stamps of equal
        // length sort in time order as text.
        return formatNow(COMPACT_PATTERN);
    }

    /**
     * 格式当前的时间
     *
     * @param pattern 时间的格式
     */
    public static String formatNow(String pattern) {
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is
        // formatted directly; a 0 from safeCurrentMillis would format as the epoch.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(safeCurrentMillis());
    }

    /**
     * 当前日期
     *
     * @return String
     */
    public static String formatCurrentDate() {

        return formatNow(DATE_PATTERN);
    }
    public static String padTwoDigits(int number) {
        // Only 0 to 9 gain a leading zero; 12 stays '12' and -3 stays '-3'.
        if (number >= 0 && number < 10) {
            return "0" + Integer.toString(number);
        }else{
            return number+"";
        }
    }

    /**
     * 格式化秒为00:00或00:00:00
     * @param seconds 秒
     * @return 00:00
     */
    public static String formatHmsDuration(int seconds) {
        // 如果传入的秒数小于等于0，直接返回"00:00"
        if (seconds <= 0) return "00:00";
        // 计算分钟
        int minutes = seconds / 60;

        // 计算小时
        int hours = minutes / 60;
        // 判断小时是否大于99
        if (hours > 99) {
            // 如果小时大于99，返回"99:59:59"
            return "99:59:59";
        }
        // 如果分钟小于60，只显示分钟和秒钟
        if (minutes < 60) {
            // 计算秒钟
            int second = seconds % 60;
            // 返回格式化后的分钟和秒钟
            return padTwoDigits(minutes) + ":" + padTwoDigits(second);
        }
        //如果分钟大于60，显示小时、分钟和秒钟
        // 计算分钟
        int minute = minutes % 60;
        // 计算秒钟
        int second = seconds - hours * 3600 - minute * 60;
        // 返回格式化后的小时、分钟和秒钟
        return padTwoDigits(hours) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
    }

    /**
     * 格式化秒为中文
     *
     * @param seconds 秒
     */
    public static String formatChineseDuration(int seconds) {
        // Below a minute, including zero and negatives, only seconds are shown; 125 gives '2分5秒'
        // and 120 gives '2分0秒'.
        if (seconds < 60) return seconds + "秒";
        int minute = seconds / 60;
        int second = seconds % 60;
        return minute + "分" + second + "秒";
    }

    /**
     * 获得unix 秒值
     */
    public static String parseDateToUnixSeconds(String dateInfo, String pattern) {
        DateFormat df = new SimpleDateFormat(pattern);//设置日期格式
        Date d;
        try {
            d = df.parse(dateInfo);
            String mis = String.valueOf(d.getTime());
            // Cutting the last three characters of the millisecond string is integer division by
            // 1000, so 1500000 becomes '1500'; the text is parsed in the default time zone.
            return mis.substring(0, mis.length() - 3);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails.
        return null;
    }

    /**
     * 将 unix 秒值格式化为日期, pattern 为空时使用 yyyy-MM-dd HH:mm:ss
     *
     * @param timeStamp unix 秒值
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatUnixSeconds(String timeStamp, String pattern) {
        // Null or empty input returns an empty string; non-numeric input throws
        // NumberFormatException from Long.valueOf.
        if (TextUtils.isEmpty(timeStamp)) return "";
        if (TextUtils.isEmpty(pattern)) {
            pattern = DATETIME_PATTERN;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        long lt = Long.valueOf(timeStamp);
        // Seconds are scaled to milliseconds for Date, so '1' becomes 1000 ms.
        Date date = new Date(lt * 1000L);
        String res = sdf.format(date);
        return res;
    }
}

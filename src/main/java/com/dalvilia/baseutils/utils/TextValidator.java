package com.dalvilia.baseutils.utils;

import java.util.regex.Pattern;

/**
 * Input checks for topics, free text, phone numbers and numbers.
 */
public class TextValidator {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");
    /** A letter or digit of any script, CJK included. */
    private static final Pattern MEANINGFUL = Pattern.compile("[\\p{L}\\p{N}]");

    /** Text that holds at least one letter or digit, not only spaces or punctuation. */
    public static boolean isValid(String text) {
        return text != null && !text.trim().isEmpty() && MEANINGFUL.matcher(text).find();
    }

    /** Valid text; the callers check their own length limits (a topic's 4-50, an outline's 10000). */
    public static boolean isValidText(String text) {
        return isValid(text);
    }

    /** A mainland mobile number: 11 digits starting 13..19. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /** An integer or decimal, optionally negative: "1.5" yes, "1." no. */
    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text.trim()).matches();
    }

    /**
     * The number allowed to sign in without an SMS code. None is configured in this build, so
     * this is empty and no typed number can match it (callers reject empty numbers first).
     */
    public static String getLastPhone() {
        return "";
    }

    /** The value a missing telephone holds. */
    public static String getEmptyValue() {
        return "";
    }
}

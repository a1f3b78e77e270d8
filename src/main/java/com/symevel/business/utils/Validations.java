package com.symevel.business.utils;

import java.util.regex.Pattern;

/**
 * Input rules of the account screens. Callers strip the spaces of formatted phone numbers first.
 */
public class Validations {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean matchesPhoneNumber(String phone) {
        return matchContent(phone, "^1\\d{10}$");
    }

    /**
     * 6 to 20 characters of any kind; spaces count.
     */
    public static boolean matchesPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    /**
     * The SMS code: 6 digits.
     */
    public static boolean matchesValidateCode(String code) {
        return matchContent(code, "^\\d{6}$");
    }

    /**
     * The picture code: 4 letters or digits.
     */
    public static boolean matchesValidateImageCode(String code) {
        return matchContent(code, "^[0-9a-zA-Z]{4}$");
    }

    /**
     * True when the whole content matches the regex; null content never matches.
     */
    public static boolean matchContent(String content, String regex) {
        return content != null && Pattern.matches(regex, content);
    }
}

package com.tuya.smart.light.scene.view.utils;

import java.util.Locale;

/**
 * The lights' colour values: colour_data is hue (0-360), saturation and value (0-1000) as three
 * 4-digit hex numbers; mix_rgbcw is such a colour followed by the white part's brightness and
 * temperature (0-1000), 4 hex digits each.
 */
public class LightMathUtil {

    public static String toColourData(int hue, int saturation, int value) {
        return String.format(Locale.ROOT, "%04x%04x%04x", hue, saturation, value);
    }

    /** The part-th number (0: hue, 1: saturation, 2: value; 3, 4: a mix's white brightness and temperature). */
    public static int part(String hex, int part) {
        if (hex == null || hex.length() < (part + 1) * 4) {
            return 0;
        }
        try {
            return Integer.parseInt(hex.substring(part * 4, part * 4 + 4), 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** hex with its part-th number set. */
    public static String withPart(String hex, int part, int number) {
        StringBuilder out = new StringBuilder(hex == null ? "" : hex);
        while (out.length() < (part + 1) * 4) {
            out.append("0000");
        }
        out.replace(part * 4, part * 4 + 4, String.format(Locale.ROOT, "%04x", number));
        return out.toString();
    }

    /** Whether the mix lights its colour part. */
    public static boolean mixRgbcwToColorCheck(String mixRgbcw) {
        return part(mixRgbcw, 2) > 0;
    }

    /** Whether the mix lights its white part. */
    public static boolean mixRgbcwToWhiteCheck(String mixRgbcw) {
        return part(mixRgbcw, 3) > 0;
    }
}

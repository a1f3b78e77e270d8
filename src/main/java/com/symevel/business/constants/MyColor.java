/*
 * Packs ARGB colors into ints, with the top byte as alpha; 0xFF there means fully opaque.
 */
package com.symevel.business.constants;

public class MyColor {
    public static final int backgroundColor = 0xFFF5F4F8;
    public static final int textBackgroundColor = 0xFFD7DEFE;
    public static final int baseColor = 0xFF4048EF;
    //文字色 暗
    public static final int colorText = 0xFF999999;
    public static final int blue = 0xFF5A7BEF;
    public static final int colorTextBlack = 0xFF333333;
    public static final int white = 0xFFFFFFFF;

    /**
     * The value 0x00 sets alpha and all color channels to zero.
     */
    public static final int transparent = 0x00;


}

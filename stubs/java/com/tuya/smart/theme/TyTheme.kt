// Stand-in for the Tuya UI kit's theme (not served by a registry): the theme's colours, light here.
package com.tuya.smart.theme

import android.graphics.Color

object TyTheme {
    /** The page background colour. */
    val B1: Int = Color.WHITE

    /** Whether text on this colour has to be light. */
    fun isDarkColor(color: Int): Boolean {
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) < 128
    }
}

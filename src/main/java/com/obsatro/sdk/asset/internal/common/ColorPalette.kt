/*
 * Holds the fixed colors used to draw signs and shields, each as a pair of packed ARGB integers
 * wrapped in StyleModeColors, whose color(styleMode) picks one of the pair for the current style
 * mode. In most entries the second value is a darker shade of the first.
 */
package com.obsatro.sdk.asset.internal.common

internal object ColorPalette {
    /**
     * Hex literals such as 0xFFFFFFFF are outside Int range, so Kotlin reads them as Long. toInt()
     * keeps the same 32 bits, which gives a negative Int whenever the alpha byte is set, for
     * example 0xFFFFFFFF becomes -1.
     */
    val WHITE = StyleModeColors(0xFFFFFFFF.toInt(), 0xFFD0D0D0.toInt())
    @Suppress("MagicNumber")
    val BLACK = StyleModeColors(0xFF000000.toInt(), 0xFF000000.toInt())

    val GREEN2 = StyleModeColors(0xFF0E985A.toInt(), 0xFF0B7B5A.toInt())
    val GREEN3 = StyleModeColors(0xFF0B7F35.toInt(), 0xFF0B7530.toInt())

    val YELLOW1 = StyleModeColors(0xFFF8E71C.toInt(), 0xFFCABC16.toInt())
    val YELLOW2 = StyleModeColors(0xFFFCCA25.toInt(), 0xFFCCA31E.toInt())
    val YELLOW3 = StyleModeColors(0xFFFFAF2E.toInt(), 0xFFCF8E25.toInt())

    val BLUE1 = StyleModeColors(0xFF31AAFE.toInt(), 0xFF278ACE.toInt())
    val BLUE2 = StyleModeColors(0xFF1E57A1.toInt(), 0xFF184682.toInt())
    val BLUE3 = StyleModeColors(0xFF0073FF.toInt(), 0xFF0054BA.toInt())

    val GREY1 = StyleModeColors(0xFFD0D0D0.toInt(), 0xFF989898.toInt())
    val GREY2 = StyleModeColors(0xFF555555.toInt(), 0xFF4A4A4A.toInt())

    val BROWN1 = StyleModeColors(0xFFA26822.toInt(), 0xFF704810.toInt())
    val BROWN2 = StyleModeColors(0xFF543B3D.toInt(), 0xFF3B292A.toInt())

    val RED = StyleModeColors(0xFFD50000.toInt(), 0xFFAC0000.toInt())
    val ORANGE = StyleModeColors(0xFFFF7B2E.toInt(), 0xFFD16729.toInt())
    /**
     * An alpha byte of 0x80 makes this white about half opaque in both entries.
     */
    val ACCENT1 = StyleModeColors(0x80FFFFFF.toInt(), 0x80FFFFFF.toInt())
    /**
     * A zero alpha byte fits in Int, so this literal needs no toInt().
     */
    val TRANSPARENT = StyleModeColors(0x00000000, 0x00000000)
}

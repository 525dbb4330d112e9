package com.welnedor.umanner;

/**
 * Dimension resource IDs in type 0x05. They are IDs, not sizes. Resolve them with getDimension or
 * getDimensionPixelSize to get a value for the current screen density.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin=0x7f050000;
    public static final int activity_vertical_margin=0x7f050001;
}

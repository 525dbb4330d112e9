package com.welnedor.umanner;

/**
 * Attribute IDs, all in type 0x01. They run from entry 0x0000 to 0x0014, which is 21 attributes
 * with no gaps.
 */
public final class R$attr {
    /**
     * The highest entry, 0x0014 (unselectedAlpha), and the lowest, 0x0000 (mode), are not at the
     * ends of this list. Fields are sorted by name, so don't infer an attribute's ID from its
     * place here.
     */
    public static final int animationDuration=0x7f010012;
    public static final int behindOffset=0x7f010003;
    public static final int behindScrollScale=0x7f010005;
    public static final int behindWidth=0x7f010004;
    public static final int dividerWidth=0x7f01000e;
    public static final int entries=0x7f01000f;
    public static final int fadeDegree=0x7f01000b;
    public static final int fadeEnabled=0x7f01000a;
    public static final int galleryStyle=0x7f010011;
    public static final int gravity=0x7f010010;
    public static final int mode=0x7f010000;
    public static final int selectorDrawable=0x7f01000d;
    public static final int selectorEnabled=0x7f01000c;
    public static final int shadowDrawable=0x7f010008;
    public static final int shadowWidth=0x7f010009;
    public static final int spacing=0x7f010013;
    public static final int touchModeAbove=0x7f010006;
    public static final int touchModeBehind=0x7f010007;
    public static final int unselectedAlpha=0x7f010014;
    public static final int viewAbove=0x7f010001;
    public static final int viewBehind=0x7f010002;
}

package com.welnedor.umanner;

/**
 * Color resource IDs in type 0x0a, entries 0x0000 to 0x0013, which is 20 colors. They are IDs, not
 * ARGB colors, and must be resolved through Resources.getColor or a similar call before drawing.
 */
public final class R$color {
    /**
     * If this ID were passed straight to setTextColor, 0x7f0a0005 would be read as ARGB. That
     * gives an alpha of 0x7f, about half transparent, over a near-black color, instead of the
     * resource's value.
     */
    public static final int background_color=0x7f0a0005;
    public static final int base_title_bg=0x7f0a0000;
    public static final int black_font_color=0x7f0a000a;
    public static final int dark_red_font_color=0x7f0a000b;
    public static final int dialog_btn_text_color_selector=0x7f0a0013;
    public static final int dialog_btn_text_select=0x7f0a0012;
    public static final int drark_black_color=0x7f0a0011;
    public static final int drark_white_color=0x7f0a000f;
    public static final int game_tab_bg_color=0x7f0a0008;
    public static final int game_tab_font_color=0x7f0a0009;
    public static final int green_font_color=0x7f0a0001;
    public static final int light_black_color=0x7f0a0010;
    public static final int light_blue_color=0x7f0a000d;
    public static final int light_green_font_color=0x7f0a000c;
    public static final int post_body_font_color=0x7f0a0007;
    public static final int post_title_font_color=0x7f0a0006;
    public static final int red_font_color=0x7f0a0002;
    public static final int top_title_font_color=0x7f0a0003;
    public static final int transparent=0x7f0a000e;
    public static final int white_font_color=0x7f0a0004;
}

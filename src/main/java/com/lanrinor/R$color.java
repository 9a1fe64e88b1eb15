/*
 * Maps forty-eight color names to int constants and has no behaviour of its own; code elsewhere
 * reads the names statically. Because each field is a static final int literal, Java copies the
 * value into every class that references it, so a changed value only reaches classes that are
 * recompiled against this one.
 */
package com.lanrinor;

public final class R$color {
    /**
     * From this field's 0x7e050019 up to 0x7e05002f, values rise in the same alphabetical order as
     * the names; the entries from 0x7e050000 to 0x7e050018 are spread among them out of that
     * order.
     */
    public static final int ad_button_typeface = 0x7e050019;
    public static final int ad_report_button_typeface = 0x7e05001a;
    public static final int color_bai = 0x7e050004;
    public static final int color_hei = 0x7e050003;
    /**
     * Takes the lowest value, 0x7e050000; across all forty-eight fields, every value from here to
     * 0x7e05002f appears exactly once, so no two names share an int.
     */
    public static final int color_hei_8 = 0x7e050000;
    public static final int color_light_gray = 0x7e05000a;
    public static final int default_overlay_color = 0x7e050018;
    public static final int half_color_bai = 0x7e050005;
    public static final int halftransparent = 0x7e050001;
    public static final int medi_control_line_color = 0x7e05000f;
    public static final int media_controller_bg = 0x7e050010;
    public static final int media_cursor_color = 0x7e050012;
    public static final int media_loading_bg = 0x7e050011;
    public static final int normal_barrage_color = 0x7e050007;
    public static final int normal_title_bar_button_text_color = 0x7e05001b;
    public static final int own_barrage_color = 0x7e050006;
    public static final int pause_normal_barrage_color = 0x7e050009;
    public static final int pause_own_barrage_color = 0x7e050008;
    public static final int reading_loading_color_bg = 0x7e05000b;
    public static final int reading_loading_color_text_main = 0x7e05000c;
    public static final int reading_loading_color_text_sub = 0x7e05000d;
    public static final int reder_bar_btn = 0x7e05001c;
    public static final int sc_transparent = 0x7e05000e;
    public static final int skin_bar_btn = 0x7e05001d;
    public static final int skin_bar_text = 0x7e05001e;
    public static final int skin_color_button_black_typeface = 0x7e05001f;
    public static final int skin_color_button_blue = 0x7e050020;
    public static final int skin_color_button_typeface = 0x7e050021;
    public static final int skin_color_button_white = 0x7e050022;
    public static final int skin_color_button_white_typeface = 0x7e050023;
    public static final int skin_color_button_yellow_typeface = 0x7e050024;
    public static final int skin_fav_filter_item_color = 0x7e050025;
    public static final int skin_float_btn = 0x7e050026;
    public static final int skin_notification = 0x7e050027;
    public static final int skin_small_white_btn_text = 0x7e050028;
    public static final int title_typeface_color = 0x7e050029;
    /**
     * Its 0x7e050002 lies among the low, out-of-order entries, between halftransparent at
     * 0x7e050001 and color_hei at 0x7e050003.
     */
    public static final int transparent = 0x7e050002;
    public static final int transparent_title_bar_button_text_color = 0x7e05002a;
    public static final int vip_comic_danmu_send_text_selector = 0x7e05002b;
    public static final int vip_comic_divider_block_color = 0x7e050016;
    public static final int vip_comic_divider_line_color = 0x7e050015;
    public static final int vip_comic_loading_left_text_selector = 0x7e05002c;
    public static final int vip_comic_media_episode = 0x7e05002d;
    public static final int vip_comic_mode_text_selector = 0x7e05002e;
    public static final int vip_comic_reader_too_bar_bg = 0x7e050017;
    public static final int vip_comic_selected_color = 0x7e050014;
    public static final int vip_comic_tab_background_color = 0x7e050013;
    public static final int vip_comic_text_selector = 0x7e05002f;
    /**
     * The constructor does nothing; every member is static, so an instance carries no state.
     */
    public R$color() {
    }
}

/*
 * Holds fourteen animation-named int constants and no behaviour; since each is a static final
 * literal, Java copies its value into referencing classes at compile time.
 */
package com.lanrinor;

public final class R$anim {
    /**
     * Values run without gaps from 0x7e040000 to 0x7e04000d in the same order as the names, so
     * each name has its own value.
     */
    public static final int bottom_slide_in =0x7e040000;
    public static final int bottom_slide_out =0x7e040001;
    public static final int left_slide_in =0x7e040002;
    public static final int left_slide_out =0x7e040003;
    public static final int menu_alpha_in =0x7e040004;
    public static final int menu_alpha_out =0x7e040005;
    public static final int menu_slide_in =0x7e040006;
    public static final int menu_slide_out =0x7e040007;
    public static final int right_slide_in =0x7e040008;
    public static final int right_slide_out =0x7e040009;
    public static final int screen_shot_bottom_in =0x7e04000a;
    public static final int screen_shot_bottom_out =0x7e04000b;
    public static final int top_slide_in =0x7e04000c;
    public static final int top_slide_out =0x7e04000d;
    public R$anim() {
    }
}

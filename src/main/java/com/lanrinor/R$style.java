/*
 * Maps each style name to its packed resource ID, with package byte 0x7e and type byte 0x08. The
 * 22 entry indices run without a gap from 0x00 to 0x15. These are inlined compile-time constants
 * like the other ID tables.
 */
package com.lanrinor;

public final class R$style {
    public static final int AdBtnTypeFace=0x7e08000a;
    public static final int AdReportBtnTypeFace=0x7e080009;
    public static final int BottomWhileBgAndBlackTypeFace=0x7e08000c;
    public static final int BottomYellowBgAndBlackTypeFace=0x7e08000d;
    public static final int BottomYellowBgAndBlackTypeGuide=0x7e08000e;
    public static final int BottomYellowTypefaceButton=0x7e08000b;
    public static final int ChangeSectionBtn=0x7e08000f;
    public static final int DialogYellowBg=0x7e080006;
    public static final int MediaDanmuEditDialogStyle=0x7e080012;
    public static final int MediaSeekBarStyle=0x7e080011;
    public static final int ReaderBackBtn=0x7e080002;
    public static final int SeekBarStyle=0x7e080010;
    public static final int SmallButtonBlue=0x7e080003;
    public static final int SmallButtonWhite=0x7e080004;
    public static final int TitleBtn=0x7e080001;
    /**
     * Entry 0 makes this ID equal the style type base 0x7e080000.
     */
    public static final int TitleText=0x7e080000;
    public static final int WhileBgAndBlackTypeFace=0x7e080008;
    public static final int YellowBg=0x7e080005;
    public static final int YellowTypeFace=0x7e080007;
    public static final int comicComplainEditDialog=0x7e080013;
    /**
     * comicEggDialog holds the highest style entry, 0x15 = 21, just above comicTransparentDialog
     * at 0x14.
     */
    public static final int comicEggDialog=0x7e080015;
    public static final int comicTransparentDialog=0x7e080014;
}

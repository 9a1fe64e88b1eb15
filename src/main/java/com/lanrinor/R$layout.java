/*
 * Maps each layout name to a fixed 32-bit resource ID in Android's packed form: the top byte is
 * the package (0x7e in every field here), the next byte is the resource type (0x03 for every
 * layout), and the low 16 bits are the entry index. The class holds only constants and no
 * behavior, so callers pass these numbers to resource lookups instead of names. Each field is a
 * static final int with a constant initializer, so Java copies its value into every class that
 * reads it. Any change to a value here therefore needs those reading classes rebuilt as well.
 */
package com.lanrinor;

/**
 * Entry indices run without a gap from 0x0000 at activity_browser to 0x004a at
 * webview_base_layout, one per field, which gives 75 layout IDs in the same order as the
 * alphabetically sorted names.
 */
public final class R$layout {
    /**
     * Decodes as package 0x7e, type 0x03, entry 0x0000, so this first layout's ID equals the type
     * base itself.
     */
    public static final int activity_browser=0x7e030000;
    public static final int activity_frame=0x7e030001;
    public static final int bubble_item_layout=0x7e030002;
    public static final int comic_sub_tab_layout=0x7e030003;
    public static final int custom_commen_title=0x7e030004;
    public static final int custom_commen_title_rightview=0x7e030005;
    public static final int custom_fake_title=0x7e030006;
    public static final int danmu_edit_layout=0x7e030007;
    public static final int download_ac=0x7e030008;
    public static final int episode_item_layout=0x7e030009;
    public static final int episode_list_layout=0x7e03000a;
    public static final int media_control_panel=0x7e03000b;
    public static final int media_nonetwork_layout=0x7e03000c;
    public static final int reader_ad_layout=0x7e03000d;
    /**
     * The jump part takes entry 0x0e, and the five numbered variants that follow take the next
     * five indices, 0x0f to 0x13, in name order.
     */
    public static final int reader_personal_recomend_jump_part=0x7e03000e;
    public static final int reader_personal_recomend_type1=0x7e03000f;
    public static final int reader_personal_recomend_type2=0x7e030010;
    public static final int reader_personal_recomend_type3=0x7e030011;
    public static final int reader_personal_recomend_type4=0x7e030012;
    public static final int reader_personal_recomend_type5=0x7e030013;
    /**
     * The landscape and the two portrait recommend layouts sit on consecutive entries 0x14 to
     * 0x16.
     */
    public static final int reader_recommend_layout_land=0x7e030014;
    public static final int reader_recommend_layout_portrait=0x7e030015;
    public static final int reader_recommend_layout_portrait_page=0x7e030016;
    public static final int vip_chapter_section_item=0x7e030017;
    public static final int vip_comic_ad=0x7e030018;
    public static final int vip_comic_ad_popmenu=0x7e030019;
    public static final int vip_comic_borrow_tip=0x7e03001a;
    /**
     * The bottom bar and its _land variant are adjacent entries, 0x1b and 0x1c, as are the other
     * plain and land pairs that sort next to each other here.
     */
    public static final int vip_comic_bottom_bar=0x7e03001b;
    public static final int vip_comic_bottom_bar_land=0x7e03001c;
    public static final int vip_comic_complain_edit=0x7e03001d;
    public static final int vip_comic_complain_edit_layout=0x7e03001e;
    public static final int vip_comic_dialog_1=0x7e03001f;
    public static final int vip_comic_dialog_2=0x7e030020;
    public static final int vip_comic_dialog_3=0x7e030021;
    public static final int vip_comic_doodle_edit=0x7e030022;
    public static final int vip_comic_egg_dialog=0x7e030023;
    public static final int vip_comic_fav_dialog=0x7e030024;
    public static final int vip_comic_fav_land_dialog=0x7e030025;
    public static final int vip_comic_fav_toast=0x7e030026;
    public static final int vip_comic_fragment=0x7e030027;
    public static final int vip_comic_fragment_activity=0x7e030028;
    public static final int vip_comic_home=0x7e030029;
    public static final int vip_comic_land_reader_menu=0x7e03002a;
    public static final int vip_comic_land_reading_activity=0x7e03002b;
    public static final int vip_comic_loading_view=0x7e03002c;
    public static final int vip_comic_main_fragment_activity=0x7e03002d;
    public static final int vip_comic_mainactivity_tab_item=0x7e03002e;
    public static final int vip_comic_maintab=0x7e03002f;
    public static final int vip_comic_media_controller_view=0x7e030030;
    public static final int vip_comic_media_loading=0x7e030031;
    public static final int vip_comic_media_player_activity=0x7e030032;
    public static final int vip_comic_my_list_footer=0x7e030033;
    public static final int vip_comic_my_menu_bar=0x7e030034;
    public static final int vip_comic_player_guide_bar=0x7e030035;
    public static final int vip_comic_port_reader_menu=0x7e030036;
    public static final int vip_comic_portrait_reading_activity=0x7e030037;
    public static final int vip_comic_purchage_view=0x7e030038;
    public static final int vip_comic_read_progress=0x7e030039;
    public static final int vip_comic_reader_cover_land=0x7e03003a;
    public static final int vip_comic_reader_cover_port=0x7e03003b;
    public static final int vip_comic_reader_item=0x7e03003c;
    public static final int vip_comic_reader_popmenu=0x7e03003d;
    public static final int vip_comic_rn=0x7e03003e;
    public static final int vip_comic_screen_shot=0x7e03003f;
    public static final int vip_comic_search=0x7e030040;
    public static final int vip_comic_tab_browser=0x7e030041;
    public static final int vip_download_select=0x7e030042;
    public static final int vip_download_select_foot=0x7e030043;
    public static final int vip_download_select_head=0x7e030044;
    public static final int vip_download_select_item=0x7e030045;
    public static final int vip_my_download_bysection=0x7e030046;
    public static final int vip_my_download_bysection_child_item=0x7e030047;
    public static final int vip_my_download_bysection_group_item=0x7e030048;
    public static final int vip_reading_share=0x7e030049;
    /**
     * Highest layout entry: 0x4a & 0xffff is 74, so indices 0 to 74 cover all 75 fields. The ID
     * only has meaning against the resource table that assigned it.
     */
    public static final int webview_base_layout=0x7e03004a;
}

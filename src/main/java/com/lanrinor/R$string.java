/*
 * Maps each string resource name to its packed 32-bit ID: the high byte 0x7e is the package, the
 * next byte 0x09 is the string type, and the low 16 bits are the entry index. Only the numbers
 * live here; the text itself sits in the resource table and is fetched through these IDs. Fields
 * appear sorted by name, but their entry indices follow a different order, so a neighbouring field
 * says nothing about a neighbouring ID. As compile-time constants the values are inlined into
 * every reading class, and those classes must be rebuilt when a value changes.
 */
package com.lanrinor;

/**
 * Holds 226 fields whose entry indices span 0x0000 (app_name) to 0x00e1 (buy). Any one decodes by
 * masking; for example, 0x7e0900c2 & 0xffff gives 0xc2, which is entry 194.
 */
public final class R$string {
    /**
     * Sorts first by name yet sits at entry 0xc2, while the next field, again_begin, is 0x99, so
     * name order and ID order differ.
     */
    public static final int add_shortcut=0x7e0900c2;
    public static final int again_begin=0x7e090099;
    public static final int all_begin=0x7e090098;
    public static final int all_pause=0x7e090097;
    public static final int animation_down_shell=0x7e09001d;
    public static final int animation_info=0x7e090095;
    /**
     * Entry 0x0000 is the lowest string index, so this ID equals the type base 0x7e090000.
     */
    public static final int app_name=0x7e090000;
    public static final int barrage_svip_entry=0x7e090088;
    public static final int barrage_task_description=0x7e090086;
    public static final int barrage_task_entry=0x7e090087;
    public static final int borrow_tip=0x7e0900e0;
    public static final int button_back=0x7e090009;
    /**
     * Highest string entry: 0xe1 is 225, one above borrow_tip at 0xe0.
     */
    public static final int buy=0x7e0900e1;
    public static final int chapter_size=0x7e09009e;
    public static final int collection_tip=0x7e0900cd;
    public static final int comic_ad=0x7e0900d0;
    public static final int comic_ad_down=0x7e0900d2;
    public static final int comic_ad_hide=0x7e0900d3;
    public static final int comic_ad_reduce=0x7e0900d4;
    public static final int comic_ad_url=0x7e0900d1;
    public static final int comic_down_shell=0x7e09001b;
    public static final int comic_info=0x7e090093;
    public static final int comic_paying_cancel_txt=0x7e090028;
    public static final int comic_paying_fail_txt=0x7e090027;
    public static final int comic_paying_txt=0x7e090026;
    public static final int comic_reader_loading_msg=0x7e090017;
    public static final int comic_upgrade_txt=0x7e090029;
    /**
     * complain takes entry 0x0e, while its hint, land hint, list and send strings take the four
     * indices just below it, 0x0a to 0x0d.
     */
    public static final int complain=0x7e09000e;
    public static final int complain_hint_text=0x7e09000a;
    public static final int complain_hint_text_land=0x7e09000b;
    public static final int complain_list_text=0x7e09000c;
    public static final int complain_send=0x7e09000d;
    public static final int conversation=0x7e09006c;
    public static final int current_pic_txt=0x7e09001e;
    public static final int danmu_edit_hint=0x7e09002d;
    public static final int danmu_empty_warning=0x7e09002f;
    public static final int danmu_send=0x7e09002e;
    public static final int delete=0x7e090096;
    public static final int delete_tips_content=0x7e0900b5;
    public static final int delete_tips_title=0x7e0900b4;
    public static final int doodle_edit_hint=0x7e09006e;
    public static final int double_tap_to_top=0x7e09006f;
    public static final int download_check_task=0x7e090090;
    public static final int download_failure=0x7e0900b3;
    public static final int download_foot_loading=0x7e09008a;
    public static final int download_foot_more=0x7e090089;
    public static final int download_more=0x7e090092;
    public static final int download_progress_info=0x7e09009c;
    public static final int download_select=0x7e09008b;
    public static final int download_select_begin_download=0x7e0900b1;
    public static final int download_select_has_pay_section=0x7e0900b0;
    public static final int download_select_page_all_select=0x7e09008e;
    public static final int download_select_page_all_unselect=0x7e09008f;
    public static final int download_select_page_title=0x7e09008d;
    public static final int download_select_pay_begin_download=0x7e0900b2;
    public static final int download_speed_info=0x7e09009d;
    /**
     * By index the four download status strings run failure 0xa0, pause 0xa1, progress 0xa2,
     * completed 0xa3. The name sort lists completed first, so these lines are not in ID order.
     */
    public static final int download_status_completed=0x7e0900a3;
    public static final int download_status_failure=0x7e0900a0;
    public static final int download_status_pause=0x7e0900a1;
    public static final int download_status_progress=0x7e0900a2;
    public static final int download_unselect=0x7e09008c;
    public static final int downloading_hint_info=0x7e09009a;
    public static final int fav_dialog_cancel=0x7e0900d9;
    public static final int fav_dialog_confirm=0x7e0900da;
    public static final int fav_dialog_content=0x7e0900d7;
    public static final int fav_dialog_outcome_content=0x7e0900db;
    public static final int fav_dialog_outcome_shortcut=0x7e0900dc;
    public static final int fav_dialog_shortcut=0x7e0900d8;
    public static final int filter_swearword_not_pass=0x7e0900c5;
    public static final int gif_autoplay_tip=0x7e0900d6;
    public static final int gif_replay=0x7e0900d5;
    public static final int give_up_edit_text=0x7e0900c3;
    public static final int goto_conversation=0x7e0900dd;
    public static final int iseethat=0x7e09006d;
    public static final int light_novel_down_shell=0x7e09001c;
    public static final int light_novel_info=0x7e090094;
    public static final int loading_fail_msg=0x7e090013;
    public static final int mainpage=0x7e0900c1;
    public static final int media_loading_msg=0x7e090030;
    public static final int media_no_network_msg_content=0x7e090032;
    public static final int media_no_network_msg_title=0x7e090031;
    public static final int media_nonwifi_msg=0x7e090033;
    public static final int mobile_net=0x7e09001f;
    public static final int my_comic_already_downloaded=0x7e09004b;
    public static final int my_comic_cancel=0x7e090036;
    public static final int my_comic_collection=0x7e090038;
    public static final int my_comic_collection_no_read_progress=0x7e090048;
    public static final int my_comic_collection_no_read_progress_video=0x7e090049;
    public static final int my_comic_completed=0x7e090050;
    public static final int my_comic_continue_read=0x7e09004a;
    public static final int my_comic_download=0x7e09003a;
    public static final int my_comic_download_comics=0x7e090063;
    public static final int my_comic_download_nothing=0x7e090061;
    public static final int my_comic_download_paused=0x7e090064;
    public static final int my_comic_download_progress=0x7e09004c;
    public static final int my_comic_download_space=0x7e090062;
    public static final int my_comic_download_speed=0x7e090065;
    public static final int my_comic_downloading=0x7e09004e;
    /**
     * The favourite filter strings run all 0x56, comic 0x57, video 0x58, lightnovel 0x59. The
     * alphabetical listing swaps the last two relative to their indices.
     */
    public static final int my_comic_fav_filter_all=0x7e090056;
    public static final int my_comic_fav_filter_comic=0x7e090057;
    public static final int my_comic_fav_filter_lightnovel=0x7e090059;
    public static final int my_comic_fav_filter_video=0x7e090058;
    public static final int my_comic_finish=0x7e090037;
    public static final int my_comic_history=0x7e090039;
    public static final int my_comic_management=0x7e090035;
    public static final int my_comic_menu_cancel_collection=0x7e090047;
    public static final int my_comic_menu_delete=0x7e090046;
    public static final int my_comic_menu_selecte_all=0x7e090044;
    public static final int my_comic_menu_unselecte_all=0x7e090045;
    public static final int my_comic_more_history=0x7e09006b;
    /**
     * The four my_comic_no_* empty-list strings span entries 0x5a to 0x5d in the order fav, comic,
     * video, lightnovel, which again differs from name order.
     */
    public static final int my_comic_no_comic=0x7e09005b;
    public static final int my_comic_no_fav=0x7e09005a;
    public static final int my_comic_no_history_tips_first_time=0x7e090068;
    public static final int my_comic_no_history_tips_line1=0x7e090069;
    public static final int my_comic_no_history_tips_line2=0x7e09006a;
    public static final int my_comic_no_lightnovel=0x7e09005d;
    public static final int my_comic_no_video=0x7e09005c;
    public static final int my_comic_paused=0x7e09004f;
    public static final int my_comic_pic_count=0x7e090066;
    public static final int my_comic_pic_nothing=0x7e090067;
    public static final int my_comic_read_progress=0x7e09003c;
    public static final int my_comic_read_progress_nodetail=0x7e09003d;
    public static final int my_comic_removed=0x7e09003e;
    public static final int my_comic_removed_lightnovel=0x7e090042;
    public static final int my_comic_removed_toast=0x7e09003f;
    public static final int my_comic_removed_toast_lightnovel=0x7e090043;
    public static final int my_comic_removed_toast_video=0x7e090041;
    public static final int my_comic_removed_video=0x7e090040;
    public static final int my_comic_space_usage=0x7e09004d;
    public static final int my_comic_title_download=0x7e090052;
    public static final int my_comic_title_fav=0x7e090051;
    public static final int my_comic_title_fav_filter=0x7e090055;
    public static final int my_comic_title_fav_filter_comic=0x7e09005e;
    public static final int my_comic_title_fav_filter_lightnovel=0x7e090060;
    public static final int my_comic_title_fav_filter_video=0x7e09005f;
    public static final int my_comic_title_history=0x7e090054;
    public static final int my_comic_title_pic=0x7e090053;
    public static final int my_comic_update_to=0x7e09003b;
    /**
     * next_section is entry 0xdf and pre_section is 0xde, so the earlier direction holds the lower
     * index even though the two fields sit far apart in this list.
     */
    public static final int next_section=0x7e0900df;
    public static final int no_network_msg=0x7e090016;
    public static final int not_allow_screenshot=0x7e0900c9;
    public static final int not_allow_send_danmu=0x7e0900ca;
    public static final int not_allow_share=0x7e0900cb;
    public static final int not_allow_to_barrage_list=0x7e0900cc;
    public static final int not_network=0x7e090091;
    public static final int not_update=0x7e0900bd;
    public static final int not_wifi_content=0x7e0900b9;
    public static final int not_wifi_title=0x7e0900b8;
    public static final int novelette_upgrade_txt=0x7e09002a;
    public static final int now_update=0x7e0900be;
    public static final int orien_land_watch=0x7e090010;
    public static final int orien_portrait_watch=0x7e09000f;
    public static final int pager_mode_tips=0x7e09002c;
    public static final int pauseing_hint_info=0x7e09009b;
    /**
     * The permission status strings take limitfree 0xa4, pay 0xa5, purchased 0xa6, other 0xa7,
     * right after the download status run that ends at 0xa3.
     */
    public static final int permission_status_limitfree=0x7e0900a4;
    public static final int permission_status_other=0x7e0900a7;
    public static final int permission_status_pay=0x7e0900a5;
    public static final int permission_status_purchased=0x7e0900a6;
    public static final int player_pause_tips=0x7e090071;
    public static final int player_resume_tips=0x7e090072;
    public static final int post_barrage_nonwifi_msg=0x7e090034;
    public static final int pre_section=0x7e0900de;
    public static final int qb_pabrowser_open_qqbrowser=0x7e090004;
    public static final int qq_backward=0x7e090008;
    public static final int qq_comic=0x7e090005;
    public static final int read_mode_pager=0x7e090012;
    public static final int read_mode_scroll=0x7e090011;
    public static final int reader_add_fav=0x7e090076;
    public static final int reader_add_to_fav_tips=0x7e090081;
    /**
     * The day and night brightness strings are consecutive, 0x7a then 0x7b.
     */
    public static final int reader_brightness_mode_day=0x7e09007a;
    public static final int reader_brightness_mode_night=0x7e09007b;
    public static final int reader_content_close=0x7e090082;
    public static final int reader_content_open_error=0x7e090083;
    public static final int reader_detail=0x7e090073;
    public static final int reader_download=0x7e090074;
    public static final int reader_has_fav=0x7e090077;
    public static final int reader_land_scroll=0x7e090080;
    public static final int reader_port_japanese=0x7e09007f;
    public static final int reader_port_pager=0x7e09007e;
    public static final int reader_port_scroll=0x7e09007d;
    public static final int reader_screenshot=0x7e090079;
    public static final int reader_section_selector=0x7e090078;
    public static final int reader_settings=0x7e09007c;
    public static final int reader_share=0x7e090075;
    public static final int reader_volume_btn_ctrl_tip1=0x7e090084;
    public static final int reader_volume_btn_ctrl_tip2=0x7e090085;
    /**
     * real_true holds the lower index, 0xb6, one below real_false at 0xb7, so their listing order
     * here is the reverse of their ID order.
     */
    public static final int real_false=0x7e0900b7;
    public static final int real_true=0x7e0900b6;
    public static final int recommend_comic_tip=0x7e0900ce;
    public static final int recommend_page_to_comment=0x7e0900cf;
    public static final int release_to_cancle_seek=0x7e090070;
    /**
     * By index the six request strings run section first, then chapter, each as current, previous,
     * next: 0x20 to 0x22 for sections, then 0x23 to 0x25 for chapters.
     */
    public static final int req_cur_chapter=0x7e090023;
    public static final int req_cur_section=0x7e090020;
    public static final int req_next_chapter=0x7e090025;
    public static final int req_next_section=0x7e090022;
    public static final int req_pre_chapter=0x7e090024;
    public static final int req_pre_section=0x7e090021;
    public static final int save_photo_repeat=0x7e0900c4;
    public static final int screenshot_addtext_too_many=0x7e0900c8;
    public static final int screenshot_upload_fail=0x7e0900c7;
    public static final int screenshot_upload_reach_upper_limit=0x7e0900c6;
    public static final int scroll_mode_tips=0x7e09002b;
    /**
     * The storage warning strings take title 0xba, MB 0xbb, GB 0xbc; the two content variants are
     * separate IDs, so each unit needs its own lookup.
     */
    public static final int sd_not_enough_content_GB=0x7e0900bc;
    public static final int sd_not_enough_content_MB=0x7e0900bb;
    public static final int sd_not_enough_title=0x7e0900ba;
    public static final int search_comic=0x7e090007;
    public static final int section_auth_fail_msg=0x7e090014;
    public static final int section_changed_msg=0x7e090015;
    public static final int section_size=0x7e09009f;
    /**
     * The four share targets take consecutive entries 0xa8 to 0xab in the same order as listed.
     */
    public static final int share_qq_friend=0x7e0900a8;
    public static final int share_qq_qzone=0x7e0900a9;
    public static final int share_qq_wechat=0x7e0900aa;
    public static final int share_qq_wechat_circle=0x7e0900ab;
    public static final int share_to_sina=0x7e090006;
    public static final int the_begin_msg=0x7e090019;
    public static final int the_end_msg=0x7e09001a;
    public static final int update_content=0x7e0900bf;
    public static final int update_title=0x7e0900c0;
    public static final int video_loading_msg=0x7e090018;
    public static final int vip_app_name=0x7e0900ac;
    public static final int vip_bitmap_loading=0x7e0900ad;
    public static final int vip_bitmap_not_can_share=0x7e0900af;
    public static final int vip_bitmap_not_exist=0x7e0900ae;
    /**
     * The three web navigation strings take entries 0x01 to 0x03, directly after app_name at 0x00.
     */
    public static final int web_backward=0x7e090001;
    public static final int web_forward=0x7e090002;
    public static final int web_refresh=0x7e090003;
}

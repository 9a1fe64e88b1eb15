/*
 * Holds a fixed table that maps identifier names to int constants, with no methods, no instance
 * state and no behaviour of its own. Each field is public static final and set from a literal,
 * which makes it a constant variable, so the compiler copies the number into every class that
 * reads it instead of loading it at run time. Callers pick a name and pass or compare the
 * resulting int; nothing here validates or looks up the values. The declaration order is roughly
 * alphabetical, while the numbers put related entries into runs of consecutive values.
 */
package com.lanrinor;

/**
 * The dollar sign is an ordinary identifier character in Java, so code refers to this type as
 * R$id. Because every field is a compile-time constant, a changed number reaches classes already
 * compiled against the old one only when they are rebuilt. Comments below shorten a value to its
 * last three or four digits once its full form has been given.
 */
public final class R$id
{

  /**
   * 关闭按钮
   */
  public static final int ac_close = 2114584620;
  /**
   * 下载按钮
   */
  public static final int ac_download = 2114584621;
  /**
   * The five ac_ entries are consecutive but not in declaration order: ac_icon 2114584617,
   * ac_title 618, ac_subtitle 619, ac_close 620, ac_download 621; a name declared earlier need not
   * have the smaller value.
   */
  public static final int ac_icon = 2114584617;
  public static final int ac_subtitle = 2114584619;
  public static final int ac_title = 2114584618;
  /**
   * 操作面板的标题
   */
  public static final int action_sheet_title = 2114585021;

  /**
   * ad_btn at 2114584783 sits in the advert run from ad_top_decor 776 through ad_header 777,
   * ad_img 778, ad_icon 779, ad_title 780, ad_menu_arrow 781, ad_menu 782, then ad_text 784,
   * hide_ad 785 and reduce_ad 786.
   */
  public static final int ad_btn = 2114584783;
  /**
   * 广告头部布局
   */
  public static final int ad_header = 2114584777;
  /**
   * 广告图标
   */
  public static final int ad_icon = 2114584779;
  public static final int ad_img = 2114584778;
  /**
   * ad_layout is outside that run: 2114584854 lies between recommend_layout 853 and homepage 855,
   * so a range test over the other ad_ values excludes it.
   */
  public static final int ad_layout = 2114584854;
  /**
   * 广告栏菜单
   */
  public static final int ad_menu = 2114584782;
  public static final int ad_menu_arrow = 2114584781;
  /**
   * 广告文本
   */
  public static final int ad_text = 2114584784;
  /**
   * 广告条标题
   */
  public static final int ad_title = 2114584780;

  public static final int ad_top_decor = 2114584776;
  /**
   * add2fav at 2114584849 follows btn_not_fav 845, btn_fav 846, btn_cancel 847 and content 848, so
   * these names form one consecutive stretch though they are spread across the alphabet.
   */
  public static final int add2fav = 2114584849;
  /**
   * again_begin 2114585012 and delete_section 3013 close the run that starts at
   * my_download_by_section 3003 and continues through section_download_progress_bar 3011.
   */
  public static final int again_begin = 2114585012;
  public static final int aio_msg_bar = 2114584894;
  /**
   * 所有任务的开始/暂停按钮
   */
  public static final int all_begin_or_pause = 2114584999;
  /**
   * arrow is 2114584984, between downloading_manager 983 and downloading_tip 985, and shares
   * nothing numerically with head_arrow 2114584592 or ad_menu_arrow 2114584781.
   */
  public static final int arrow = 2114584984;
  /**
   * 后退
   */
  public static final int back = 2114584582;
  /**
   * 背景
   */
  public static final int background = 2114584827;
  /**
   * barrage 2114584925 and barrage_btn_name 2114584800 share a name prefix but not a
   * neighbourhood: the first follows download_status 924, the second follows complain_select 799
   * and precedes barrage_count 801.
   */
  public static final int barrage = 2114584925;
  public static final int barrage_btn_name = 2114584800;
  /**
   * 弹幕数目
   */
  public static final int barrage_count = 2114584801;
  /**
   * 弹幕的任务面板
   */
  public static final int barrage_task_panel = 2114584819;
  /**
   * 弹幕的任务面板头部
   */
  public static final int barrage_task_panel_header = 2114584823;
  /**
   * 背景图
   */
  public static final int bg_img = 2114584839;
  /**
   * block at 2114584818 precedes barrage_task_panel 819, task_description 820, task_entry 821,
   * svip_entry 822 and barrage_task_panel_header 823.
   */
  public static final int block = 2114584818;
  /**
   * The borrow values interleave with other names: borrow_tip_img 2114584787, btn_borrow_tip_close
   * 788, btn_borrow_buy 789, borrow_tip 790, placeholder 791, borrow_tip_container 792, so a
   * search by the borrow prefix misses the btn_ ones.
   */
  public static final int borrow_tip = 2114584790;
  public static final int borrow_tip_container = 2114584792;
  public static final int borrow_tip_img = 2114584787;
  /**
   * 底部容器
   */
  public static final int bottom_bar = 2114584893;
  /**
   * The bottom_bar_ controls use 2114584973 to 977 in the order close, screen_shot, bubble, line,
   * finish, while bottom_bar itself is 2114584893.
   */
  public static final int bottom_bar_bubble = 2114584975;
  /**
   * 底部bar上的退出按钮
   */
  public static final int bottom_bar_close = 2114584973;
  /**
   * 底部bar上的结束按钮
   */
  public static final int bottom_bar_finish = 2114584977;
  public static final int bottom_bar_line = 2114584976;
  /**
   * 底部bar上的截屏按钮
   */
  public static final int bottom_bar_screen_shot = 2114584974;
  /**
   * 底部容器
   */
  public static final int bottom_container = 2114585023;
  /**
   * bottom_control_container 2114584910 lies between bottom_tips 909 and play_start_pause_btn 911.
   */
  public static final int bottom_control_container = 2114584910;
  public static final int bottom_indicator = 2114584990;

  /**
   * bottom_layout 2114585000 follows all_begin_or_pause 2114584999 and precedes left_button 3001
   * and right_button 3002; bottom_container 2114585023 and bottom_operations 2114584581 are
   * unrelated by value.
   */
  public static final int bottom_layout = 2114585000;
  /**
   * 底部操作栏
   */
  public static final int bottom_operations = 2114584581;


  public static final int bottom_tips = 2114584909;
  /**
   * 亮度拖动条
   */
  public static final int brightness_bar = 2114584866;
  /**
   * 亮度模式指示图标
   */
  public static final int brightness_mode_img = 2114584810;
  /**
   * 亮度模式指示文字
   */
  public static final int brightness_mode_text = 2114584811;
  /**
   * 浏览器
   */
  public static final int browser = 2114584576;


  /**
   * 浏览器Header
   */
  public static final int browser_header = 2114584588;
  public static final int btn_borrow_buy = 2114584789;
  public static final int btn_borrow_tip_close = 2114584788;

  /**
   * btn_cancel, btn_fav and btn_not_fav are 2114584847, 846 and 845, so these values fall as the
   * source goes down.
   */
  public static final int btn_cancel = 2114584847;
  public static final int btn_fav = 2114584846;
  public static final int btn_not_fav = 2114584845;
  /**
   * 气泡容器
   */
  public static final int bubble_item_root = 2114584593;
  /**
   * 气泡
   */
  public static final int bubble_item_image = 2114584594;
  /**
   * buffering_speed 2114584933 and buffering_text 936 are not adjacent; loading_img 934 and
   * speed_view 935 lie between them.
   */
  public static final int buffering_speed = 2114584933;
  /**
   * 加载中提示
   */
  public static final int buffering_text = 2114584936;
  /**
   * 取消
   */
  public static final int cancel_btn = 2114584838;
  /**
   * The chapter entries form two runs: chapter_header, chapter_select and chapter_section take
   * 2114584994 to 996, while chapter_header_select, chapter_info_layout and chapter_size take
   * 2114585014 to 016.
   */
  public static final int chapter_header = 2114584994;
  public static final int chapter_header_select = 2114585014;
  public static final int chapter_info_layout = 2114585015;
  /**
   * 章节名字
   */
  public static final int chapter_name = 2114584879;
  public static final int chapter_section = 2114584996;
  public static final int chapter_select = 2114584995;

  public static final int chapter_size = 2114585016;
  public static final int check_download_task = 2114584982;
  /**
   * close is 2114584825; ac_close 2114584620 and closedialog 2114584828 carry the same doc text
   * yet differ, so doc text never identifies a value.
   */
  public static final int close = 2114584825;
  /**
   * 关闭按钮
   */
  public static final int closedialog = 2114584828;
  /**
   * collect, collect_img and collect_txt (2114584630 to 632) are followed by download,
   * download_img and download_txt (633 to 635), the same pattern shifted by three.
   */
  public static final int collect = 2114584630;
  public static final int collect_img = 2114584631;
  public static final int collect_txt = 2114584632;
  /**
   * 合集按钮
   */
  public static final int collection_button = 2114584759;
  /**
   * 合集信息
   */
  public static final int collection_info = 2114584758;
  public static final int color_selector = 2114584824;
  /**
   * 漫画广告
   */
  public static final int comic_ad = 2114584644;
  public static final int comic_complain_container = 2114584875;
  public static final int comic_download_status = 2114584880;
  public static final int comic_img = 2114584956;
  public static final int comic_name = 2114584878;
  public static final int comic_storyboard_cover = 2114584948;
  /**
   * The complain_ values are split: complain_select_layout 2114584796, complain_select_area 798,
   * complain_select 799, complain_edit 804, then complain_edit_erae 815, complain_edit_return 816
   * and complain_edit_confirm 817, with hot 797 and dragView 814 among them.
   */
  public static final int complain_edit = 2114584804;
  public static final int complain_edit_confirm = 2114584817;
  public static final int complain_edit_erae = 2114584815;
  public static final int complain_edit_return = 2114584816;
  public static final int complain_select = 2114584799;
  public static final int complain_select_area = 2114584798;
  public static final int complain_select_layout = 2114584796;
  /**
   * containt (2114584830) is a separate constant from content 2114584848 and content_area
   * 2114584943.
   */
  public static final int containt = 2114584830;
  /**
   * 内容
   */
  public static final int content = 2114584848;
  public static final int content_area = 2114584943;
  /**
   * 内容容器
   */
  public static final int content_container = 2114585024;
  public static final int control_more = 2114584926;
  public static final int control_panel_stub = 2114584929;
  public static final int cover = 2114584898;
  /**
   * 当前清晰度
   */
  public static final int cur_clarity = 2114584917;
  /**
   * 当前播放时间
   */
  public static final int cur_play_time = 2114584913;
  public static final int current_image = 2114584881;
  /**
   * cut_line 2114584672 belongs to the type1 run; the typed ones are cut_line1_type3 700,
   * cut_line2_type3 725, cut_line2_type4 740, cut_line1_type5 744 and cut_line2_type5 755, and no
   * cut_line1_type4 is declared.
   */
  public static final int cut_line = 2114584672;
  public static final int cut_line1_type3 = 2114584700;
  public static final int cut_line1_type5 = 2114584744;
  public static final int cut_line2_type3 = 2114584725;
  public static final int cut_line2_type4 = 2114584740;
  public static final int cut_line2_type5 = 2114584755;
  public static final int danmu_edit = 2114584614;
  /**
   * 弹幕编辑容器
   */
  public static final int danmu_edit_layout = 2114584613;
  /**
   * 白天模式图标
   */
  public static final int day_icon = 2114584865;
  public static final int defn_list_layout = 2114584930;
  public static final int delete_section = 2114585013;
  /**
   * doodle 2114584967 precedes screen_view 968, horizontal_list 969, line_color_width_layout 970,
   * line_width_seek_bar 971 and line_color_horizontal_list 972; top_bar_undo, redo and save take
   * 964 to 966.
   */
  public static final int doodle = 2114584967;
  public static final int download = 2114584633;
  public static final int download_ac = 2114584897;
  public static final int download_img = 2114584634;
  /**
   * download_select, _bottom, _bottom_info and _bottom_begin take 2114584978 to 981, but
   * download_select_xlistview 986 and download_select_headview 993 lie outside that run.
   */
  public static final int download_select = 2114584978;
  public static final int download_select_bottom = 2114584979;
  public static final int download_select_bottom_begin = 2114584981;
  public static final int download_select_bottom_info = 2114584980;
  public static final int download_select_headview = 2114584993;
  public static final int download_select_xlistview = 2114584986;

  /**
   * 状态
   */
  public static final int download_status = 2114584924;
  public static final int download_txt = 2114584635;
  /**
   * 下载管理
   */
  public static final int downloading_manager = 2114584983;
  public static final int downloading_tip = 2114584985;
  public static final int downloading_top_layout = 2114584998;

  /**
   * dragView uses camel case like the ivTitle and rlCommenTitle names; Java identifiers are case
   * sensitive, so referencing code must match the exact spelling.
   */
  public static final int dragView = 2114584814;
  /**
   * 占位对象
   */
  public static final int dummy = 2114584945;
  /**
   * 编辑弹幕功能按钮
   */
  public static final int edit_danmu_btn = 2114584927;

  public static final int edit_layout = 2114584802;

  public static final int egg_icon = 2114584793;

  public static final int empty_view = 2114584987;
  /**
   * 选集
   */
  public static final int episode = 2114584918;
  /**
   * 已下载标识
   */
  public static final int episode_downloaded = 2114584624;
  /**
   * 选集序号
   */
  public static final int episode_index = 2114584622;
  /**
   * 选集名字
   */
  public static final int episode_name = 2114584623;
  /**
   * 选集列表
   */
  public static final int episode_list_view = 2114584625;

  /**
   * episode_loading 2114584626 ends the run episode_index 622, episode_name 623,
   * episode_downloaded 624, episode_list_view 625; episode 918 and media_episode 923 are separate.
   */
  public static final int episode_loading = 2114584626;

  /**
   * 选集面板
   */
  public static final int episode_panel_stub = 2114584931;
  /**
   * fav_bar_container, fav_bar and fav_bar_title take 2114584888, 889 and 890, and forward_app
   * continues at 891.
   */
  public static final int fav_bar = 2114584889;
  public static final int fav_bar_container = 2114584888;
  public static final int fav_bar_title = 2114584890;
  public static final int finish_info = 2114584757;

  /**
   * flCustomTitle 2114584612 is the last value of the title-bar run that starts at rlCommenTitle
   * 2114584595.
   */
  public static final int flCustomTitle = 2114584612;
  /**
   * 前进
   */
  public static final int forward = 2114584583;
  public static final int forward_app = 2114584891;
  /**
   * 全屏
   */
  public static final int fullscreen = 2114584920;
  public static final int gif_autoplay_ctrl = 2114584873;
  public static final int gif_autoplay_ctrl_layout = 2114584871;
  public static final int gif_autoplay_ctrl_tip = 2114584872;
  public static final int gif_ctrl_view = 2114584892;
  public static final int gotoAction = 2114584831;
  /**
   * 前往APP按钮
   */
  public static final int goto_app = 2114584944;
  /**
   * 跳转到APP的指引图标
   */
  public static final int goto_app_guide = 2114584932;
  public static final int goto_conversation_btn = 2114584877;
  public static final int grid_row_view = 2114585020;
  /**
   * The head_ numbers run opposite to declaration: head_progressbar 2114584589, head_text_layout
   * 590, head_text 591, head_arrow 592; head_img 2114584840 is apart from them.
   */
  public static final int head_arrow = 2114584592;
  /**
   * 头部加载条
   */
  public static final int head_progressbar = 2114584589;
  public static final int head_text = 2114584591;
  public static final int head_text_layout = 2114584590;
  public static final int head_img = 2114584840;
  public static final int hide_ad = 2114584785;
  /**
   * 主页
   */
  public static final int homepage = 2114584855;
  public static final int horizontal_list = 2114584969;

  public static final int hot = 2114584797;
  public static final int icon = 2114584832;
  public static final int img_view = 2114584850;

  public static final int indicator_layout = 2114584988;
  /**
   * The title-bar run interleaves qb_troop_ entries (598 to 601) with ivTitleName 596,
   * ivSubtitleName 597, ivTitleBtnLeft 602, ivTitleBtnLeftButton 603, rl_title_right_bar 604,
   * ivTitleLoadingProgress 605 and the right-side names 606 to 611.
   */
  public static final int ivSubtitleName = 2114584597;
  public static final int ivTitleBtnLeft = 2114584602;
  public static final int ivTitleBtnLeftButton = 2114584603;
  public static final int ivTitleBtnRightCenterImage = 2114584610;
  public static final int ivTitleBtnRightHintImg = 2114584611;
  public static final int ivTitleBtnRightImage = 2114584607;
  public static final int ivTitleBtnRightImageForRed = 2114584608;
  /**
   * titlebar右侧按钮（文字按钮）
   */
  public static final int ivTitleBtnRightText = 2114584606;
  public static final int ivTitleLoadingProgress = 2114584605;
  public static final int ivTitleName = 2114584596;
  /**
   * 跳转的按钮
   */
  public static final int jump_button = 2114584954;
  public static final int layout_check = 2114584842;
  /**
   * 左按钮
   */
  public static final int left_button = 2114585001;
  /**
   * left_vertical_line_type1 667 and _type2 692 each sit between their type's left image and left
   * title inner layout, as right_vertical_line_type1 660 and _type2 685 do on the right.
   */
  public static final int left_vertical_line_type1 = 2114584667;
  public static final int left_vertical_line_type2 = 2114584692;
  /**
   * 亮度拖动条
   */
  public static final int light_seek_bar = 2114584629;
  public static final int line = 2114584760;
  /**
   * 线条
   */
  public static final int line_type1 = 2114584649;
  /**
   * 线条
   */
  public static final int line_type2 = 2114584674;
  /**
   * 线条
   */
  public static final int line_type3 = 2114584698;
  /**
   * 线条
   */
  public static final int line_type4 = 2114584727;
  /**
   * 线条
   */
  public static final int line_type5 = 2114584742;
  public static final int line_width_seek_bar = 2114584971;
  public static final int line_color_width_layout = 2114584970;
  public static final int line_color_horizontal_list = 2114584972;

  /**
   * loading_back 899, loading_gif 900 and loading_msg 901 are consecutive, but loading_layout is
   * 851, loading_img 934, loading_view 957 and media_loading_view 904.
   */
  public static final int linear = 2114585019;
  public static final int loading_back = 2114584899;
  public static final int loading_gif = 2114584900;
  public static final int loading_img = 2114584934;
  public static final int loading_layout = 2114584851;
  public static final int loading_msg = 2114584901;
  public static final int loading_view = 2114584957;
  /**
   * 锁屏
   */
  public static final int lock = 2114584919;
  /**
   * 遮罩层
   */
  public static final int mask = 2114584579;
  /**
   * 媒体选集
   */
  public static final int media_episode = 2114584923;
  /**
   * 加载中
   */
  public static final int media_loading_view = 2114584904;
  /**
   * 媒体标题
   */
  public static final int media_title = 2114584922;
  /**
   * 菜单
   */
  public static final int menu_layout = 2114584857;
  public static final int mode_select_layout = 2114584806;
  public static final int more = 2114584991;
  public static final int more_progress = 2114584992;
  /**
   * msg_red_dot 2114584887 and red_dot 886 are adjacent; setting_red_dot 813 and qqbrowser_dot 586
   * are not.
   */
  public static final int msg_red_dot = 2114584887;
  /**
   * 我的漫画信息
   */
  public static final int my_comic_info_layout = 2114585005;
  /**
   * 我的漫画菜单删除
   */
  public static final int my_comic_menu_delete = 2114584941;
  /**
   * 我的漫画菜单
   */
  public static final int my_comic_menu_layout = 2114584939;
  public static final int my_comic_menu_select_all = 2114584940;
  public static final int my_content = 2114584997;
  public static final int my_download_by_section = 2114585003;
  public static final int section_info_seclect = 2114585004;
  public static final int next_chapter = 2114584884;
  /**
   * 夜间模式图标
   */
  public static final int night_icon = 2114584864;
  /**
   * 无网络提示
   */
  public static final int no_network_loading_stub = 2114584903;
  /**
   * 换页
   */
  public static final int page_change_layout = 2114584950;
  public static final int placeholder = 2114584791;
  /**
   * 播放下一话
   */
  public static final int play_next_btn = 2114584912;
  /**
   * The playback run from play_start_pause_btn 2114584911 to barrage 925 holds play_next_btn 912,
   * cur_play_time 913, play_seek_bar_pos 914, play_seek_bar 915, total_play_time 916, cur_clarity
   * 917, episode 918, lock 919 and fullscreen 920.
   */
  public static final int play_seek_bar = 2114584915;
  public static final int play_seek_bar_pos = 2114584914;
  public static final int play_start_pause_btn = 2114584911;
  public static final int pre_chapter = 2114584882;
  public static final int pro_text = 2114584953;
  public static final int progress_bar_loading = 2114585026;
  public static final int purchase_tv = 2114584951;
  /**
   * 箭头
   */
  public static final int qb_troop_arrow_imageView = 2114584599;
  /**
   * qb标示
   */
  public static final int qb_troop_flagView = 2114584600;
  public static final int qb_troop_title_ani = 2114584598;
  public static final int qb_troop_upload_num = 2114584601;
  /**
   * qqbrowser 584, qqbrowser_img 585, qqbrowser_dot 586, refresh 587 and browser_header 588 follow
   * browser at 2114584576, the smallest value in the class.
   */
  public static final int qqbrowser = 2114584584;
  /**
   * 小红点
   */
  public static final int qqbrowser_dot = 2114584586;
  /**
   * 图片
   */
  public static final int qqbrowser_img = 2114584585;
  /**
   * 退出
   */
  public static final int quit_button = 2114584952;
  /**
   * read_progress 2114584794 and reading_progress_bar 2114584883 are different values despite
   * similar names.
   */
  public static final int read_progress = 2114584794;
  public static final int reader_cover_port = 2114584955;
  /**
   * 阅读详情
   */
  public static final int reader_detail = 2114584958;
  /**
   * 阅读下载
   */
  public static final int reader_download = 2114584959;
  /**
   * reader_mode 2114584858 precedes port_scroll 859, port_pager 860, port_japanese 861 and
   * land_scroll 862, which are declared in the opposite order.
   */
  public static final int reader_mode = 2114584858;
  public static final int reader_mode_land_scroll = 2114584862;
  public static final int reader_mode_port_japanese = 2114584861;
  public static final int reader_mode_port_pager = 2114584860;
  public static final int reader_mode_port_scroll = 2114584859;
  /**
   * 阅读页面
   */
  public static final int reader_page = 2114584874;
  public static final int reader_settings = 2114584812;
  /**
   * 阅读分享
   */
  public static final int reader_share = 2114584960;
  public static final int rn_container = 2114584962;

  public static final int rn_content = 2114584961;
  public static final int reading_progress_bar = 2114584883;
  /**
   * 推荐
   */
  public static final int recommend = 2114584772;
  /**
   * 推荐漫画
   */
  public static final int recommend_comic = 2114584762;
  /**
   * 游戏说明
   */
  public static final int recommend_comic_game_des_type3 = 2114584707;
  /**
   * 游戏图标
   */
  public static final int recommend_comic_game_icon_type3 = 2114584702;
  /**
   * In the type3 run (line_type3 698 to recommend_comic_ipsite_type3 726) the live_left entries
   * use 711 to 717 and live_right mirrors them at 718 to 724, seven apart position for position.
   */
  public static final int recommend_comic_game_live_layout_type3 = 2114584709;

  public static final int recommend_comic_game_live_left_avatar_type3 = 2114584713;
  public static final int recommend_comic_game_live_left_des_type3 = 2114584717;
  /**
   * 游戏左侧图片
   */
  public static final int recommend_comic_game_live_left_image_type3 = 2114584712;
  public static final int recommend_comic_game_live_left_nickname_type3 = 2114584716;
  public static final int recommend_comic_game_live_left_people_type3 = 2114584715;
  public static final int recommend_comic_game_live_left_stoke = 2114584714;
  /**
   * 游戏左侧
   */
  public static final int recommend_comic_game_live_left_type3 = 2114584711;
  public static final int recommend_comic_game_live_middle_line_type3 = 2114584710;
  public static final int recommend_comic_game_live_right_avatar_type3 = 2114584720;
  public static final int recommend_comic_game_live_right_des_type3 = 2114584724;
  /**
   * 游戏右侧图片
   */
  public static final int recommend_comic_game_live_right_image_type3 = 2114584719;
  public static final int recommend_comic_game_live_right_nickname_type3 = 2114584723;
  public static final int recommend_comic_game_live_right_people_type3 = 2114584722;
  public static final int recommend_comic_game_live_right_stoke = 2114584721;
  public static final int recommend_comic_game_live_right_type3 = 2114584718;
  public static final int recommend_comic_game_name_area_type3 = 2114584704;
  /**
   * 游戏名称
   */
  public static final int recommend_comic_game_name_type3 = 2114584705;
  public static final int recommend_comic_game_sub_icon_type3 = 2114584706;
  public static final int recommend_comic_image_type5 = 2114584746;
  public static final int recommend_comic_ipsite_count = 2114584648;
  public static final int recommend_comic_ipsite_count_arrow = 2114584647;
  public static final int recommend_comic_ipsite_image = 2114584645;
  public static final int recommend_comic_ipsite_name = 2114584646;

  /**
   * Each typed ipsite entry ends its type: the runs are 649–673, 674–697, 698–726, 727–741 and
   * 742–756 (prefix 2114584), with no gaps between them.
   */
  public static final int recommend_comic_ipsite_type1 = 2114584673;
  public static final int recommend_comic_ipsite_type2 = 2114584697;
  public static final int recommend_comic_ipsite_type3 = 2114584726;
  public static final int recommend_comic_ipsite_type4 = 2114584741;
  public static final int recommend_comic_ipsite_type5 = 2114584756;

  /**
   * 左侧的布局
   */
  public static final int recommend_comic_left = 2114584766;
  /**
   * In the type1 run the groups go middle 652 to 657, right 658 to 664, left 665 to 671, each
   * opening with its layout and ending with its type entry.
   */
  public static final int recommend_comic_left_identity_type1 = 2114584670;
  /**
   * 左侧的图片
   */
  public static final int recommend_comic_left_image = 2114584767;
  /**
   * 左侧的图片
   */
  public static final int recommend_comic_left_image_type1 = 2114584666;
  /**
   * 左侧的图片
   */
  public static final int recommend_comic_left_image_type2 = 2114584691;
  /**
   * 左侧的布局
   */
  public static final int recommend_comic_left_layout_type1 = 2114584665;
  /**
   * 左侧的布局
   */
  public static final int recommend_comic_left_layout_type2 = 2114584690;

  /**
   * 最左侧的漫画价格
   */
  public static final int recommend_comic_left_price_type2 = 2114584695;
  /**
   * 最左侧的会员价格
   */
  public static final int recommend_comic_left_svip_price_type2 = 2114584696;
  /**
   * 左侧的漫画名字
   */
  public static final int recommend_comic_left_title = 2114584768;
  /**
   * 左侧的布局
   */
  public static final int recommend_comic_left_title_inner_layout_type1 = 2114584668;
  /**
   * 左侧的布局
   */
  public static final int recommend_comic_left_title_inner_layout_type2 = 2114584693;
  /**
   * 左侧的漫画名字
   */
  public static final int recommend_comic_left_title_type1 = 2114584669;
  /**
   * 左侧的漫画名字
   */
  public static final int recommend_comic_left_title_type2 = 2114584694;
  public static final int recommend_comic_left_type_type1 = 2114584671;
  /**
   * 中间的布局
   */
  public static final int recommend_comic_middle = 2114584763;
  public static final int recommend_comic_middle_identity_type1 = 2114584656;
  /**
   * The untyped group runs recommend_comic 762, middle 763 to 765, left 766 to 768, right 769 to
   * 771, each as layout, image, title.
   */
  public static final int recommend_comic_middle_image = 2114584764;
  public static final int recommend_comic_middle_image_type1 = 2114584653;
  public static final int recommend_comic_middle_image_type2 = 2114584678;
  public static final int recommend_comic_middle_layout_type1 = 2114584652;
  /**
   * 中间的布局
   */
  public static final int recommend_comic_middle_layout_type2 = 2114584677;
  /**
   * type2 follows the same order with prices added: middle 677 to 682, right 683 to 689, left 690
   * to 696, price before svip price in each.
   */
  public static final int recommend_comic_middle_price_type2 = 2114584681;
  public static final int recommend_comic_middle_svip_price_type2 = 2114584682;
  public static final int recommend_comic_middle_title = 2114584765;
  public static final int recommend_comic_middle_title_inner_layout_type1 = 2114584654;
  public static final int recommend_comic_middle_title_inner_layout_type2 = 2114584679;
  public static final int recommend_comic_middle_title_type1 = 2114584655;
  /**
   * 中间的漫画名字
   */
  public static final int recommend_comic_middle_title_type2 = 2114584680;
  public static final int recommend_comic_middle_type_type1 = 2114584657;
  public static final int recommend_comic_movie_live_layout_type4 = 2114584729;
  public static final int recommend_comic_movie_live_picture_layout_type4 = 2114584730;
  /**
   * 视频部分的图片
   */
  public static final int recommend_comic_movie_live_picture_type4 = 2114584731;
  public static final int recommend_comic_movie_live_play_icon_type4 = 2114584732;
  public static final int recommend_comic_movie_live_sub_icon_type4 = 2114584736;
  public static final int recommend_comic_movie_live_text_button_type4 = 2114584737;
  /**
   * 视频描述
   */
  public static final int recommend_comic_movie_live_text_des_type4 = 2114584739;
  public static final int recommend_comic_movie_live_text_display_time_type4 = 2114584738;
  public static final int recommend_comic_movie_live_text_layout_type4 = 2114584733;
  public static final int recommend_comic_movie_live_text_name_layout_type4 = 2114584734;
  /**
   * 视频名字
   */
  public static final int recommend_comic_movie_live_text_name_type4 = 2114584735;
  /**
   * 玩游戏按钮
   */
  public static final int recommend_comic_play_game_button_type3 = 2114584708;
  /**
   * 最右侧的布局
   */
  public static final int recommend_comic_right = 2114584769;
  public static final int recommend_comic_right_identity_type1 = 2114584663;
  /**
   * 右侧的图片
   */
  public static final int recommend_comic_right_image = 2114584770;
  /**
   * 右侧的图片
   */
  public static final int recommend_comic_right_image_type1 = 2114584659;
  /**
   * 右侧的图片
   */
  public static final int recommend_comic_right_image_type2 = 2114584684;
  /**
   * 右侧的布局
   */
  public static final int recommend_comic_right_layout_type1 = 2114584658;
  /**
   * 右侧的布局
   */
  public static final int recommend_comic_right_layout_type2 = 2114584683;
  /**
   * 最右侧的漫画价格
   */
  public static final int recommend_comic_right_price_type2 = 2114584688;
  /**
   * 最右侧的会员价格
   */
  public static final int recommend_comic_right_svip_price_type2 = 2114584689;
  /**
   * 右侧的漫画名字
   */
  public static final int recommend_comic_right_title = 2114584771;
  /**
   * 右侧的布局
   */
  public static final int recommend_comic_right_title_inner_layout_type1 = 2114584661;
  public static final int recommend_comic_right_title_inner_layout_type2 = 2114584686;
  /**
   * 右侧的漫画名字
   */
  public static final int recommend_comic_right_title_type1 = 2114584662;
  public static final int recommend_comic_right_title_type2 = 2114584687;
  public static final int recommend_comic_right_type_type1 = 2114584664;
  public static final int recommend_comic_sub_icon_type5 = 2114584749;
  public static final int recommend_comic_text_auther_type5 = 2114584750;
  public static final int recommend_comic_text_des_type5 = 2114584751;
  public static final int recommend_comic_text_name_layout_type5 = 2114584747;
  public static final int recommend_comic_text_name_type5 = 2114584748;
  public static final int recommend_comic_text_redirect_button_type5 = 2114584754;
  public static final int recommend_comic_text_redirect_layout_type5 = 2114584752;
  public static final int recommend_comic_text_redirect_text_type5 = 2114584753;
  public static final int recommend_comic_type1 = 2114584651;
  public static final int recommend_comic_type2 = 2114584676;
  public static final int recommend_comic_type3 = 2114584701;
  public static final int recommend_comic_type5 = 2114584745;
  public static final int recommend_container = 2114584852;
  public static final int recommend_icon = 2114584863;
  public static final int recommend_info = 2114584761;
  /**
   * recommend_info_type1 to _type5 are 650, 675, 699, 728 and 743, each right after its
   * line_typeN.
   */
  public static final int recommend_info_type1 = 2114584650;
  public static final int recommend_info_type2 = 2114584675;
  public static final int recommend_info_type3 = 2114584699;
  public static final int recommend_info_type4 = 2114584728;
  public static final int recommend_info_type5 = 2114584743;
  public static final int recommend_layout = 2114584853;
  public static final int red_dot = 2114584886;
  public static final int reduce_ad = 2114584786;
  /**
   * 刷新
   */
  public static final int refresh = 2114584587;
  /**
   * 刷新中
   */
  public static final int refresh_progress = 2114584580;
  /**
   * relativeLayout has a generic name, but 2114584703 places it in the type3 run between
   * recommend_comic_game_icon_type3 702 and recommend_comic_game_name_area_type3 704.
   */
  public static final int relativeLayout = 2114584703;
  public static final int repay_view = 2114584895;
  public static final int right_area = 2114584942;
  /**
   * 右按钮
   */
  public static final int right_button = 2114585002;
  public static final int right_control_container = 2114584627;
  public static final int right_vertical_line_type1 = 2114584660;
  public static final int right_vertical_line_type2 = 2114584685;
  public static final int rlCommenTitle = 2114584595;
  /**
   * 右侧的区域
   */
  public static final int rlTitleBtnRightLayout = 2114584609;
  public static final int rl_title_right_bar = 2114584604;
  public static final int root = 2114584826;
  /**
   * screen_shot 2114584807 and bottom_bar_screen_shot 2114584974 are separate values.
   */
  public static final int screen_shot = 2114584807;
  public static final int screen_view = 2114584968;
  public static final int scroll_center_icon = 2114584907;
  public static final int scroll_center_text = 2114584908;
  public static final int scroll_center_tips = 2114584906;
  /**
   * ScrollView阅读页面
   */
  public static final int scroll_reader_page = 2114584946;
  public static final int scroll_view = 2114585018;
  public static final int section_cover_image = 2114585006;
  public static final int section_download_progress = 2114585008;
  public static final int section_download_progress_bar = 2114585011;
  public static final int section_handle_layout = 2114585009;
  /**
   * section_info, section_info_name and section_info_download_status take 2114584773 to 775, apart
   * from the section_ run above 2114585000.
   */
  public static final int section_info = 2114584773;
  public static final int section_info_download_status = 2114584775;
  public static final int section_info_name = 2114584774;
  public static final int section_name = 2114585007;
  public static final int section_right_arrow = 2114585010;
  public static final int section_selector = 2114584808;
  /**
   * send 2114584615, send_danmu 616 and send_barrage 805 are three separate values.
   */
  public static final int send = 2114584615;
  /**
   * 发送
   */
  public static final int send_barrage = 2114584805;
  /**
   * 发送弹幕的按钮
   */
  public static final int send_danmu = 2114584616;
  public static final int setting_red_dot = 2114584813;
  /**
   * 分享
   */
  public static final int share = 2114584885;
  /**
   * 漫画分享信息
   */
  public static final int share_info = 2114585017;
  /**
   * share_to_ and shareto_ names alternate from 2114584636 to 643; names differing by one
   * underscore, such as share_to_qzone 638 and shareto_qzone 639, hold different numbers.
   */
  public static final int share_to_friends = 2114584636;
  public static final int share_to_qzone = 2114584638;
  public static final int share_to_weixin = 2114584640;
  public static final int share_to_weixin_circle = 2114584642;
  /**
   * 分享到朋友圈
   */
  public static final int shareto_friend_circle = 2114584643;
  public static final int shareto_qq = 2114584637;
  /**
   * 分享到QQ空间
   */
  public static final int shareto_qzone = 2114584639;
  /**
   * 分享到微信好友
   */
  public static final int shareto_weixin_friend = 2114584641;
  public static final int speed_view = 2114584935;
  public static final int storyboard_check = 2114584795;
  public static final int svip_entry = 2114584822;
  public static final int switch_brightness_mode = 2114584809;
  /**
   * 标签图片
   */
  public static final int tab_item_image = 2114584902;
  /**
   * 任务描述
   */
  public static final int task_description = 2114584820;
  /**
   * 任务入口
   */
  public static final int task_entry = 2114584821;
  /**
   * 小提示部分
   */
  public static final int tiny_tips_view = 2114584896;
  /**
   * 标题
   */
  public static final int title = 2114584829;
  public static final int title_bar = 2114584856;
  public static final int title_container = 2114584963;
  public static final int title_layout = 2114584949;
  /**
   * top_bar, top_bar_cancel and top_bar_finish are 2114584833 to 835, while top_bar_center is 876
   * and top_bar_undo 964.
   */
  public static final int top_bar = 2114584833;
  public static final int top_bar_cancel = 2114584834;
  public static final int top_bar_center = 2114584876;
  public static final int top_bar_finish = 2114584835;
  public static final int top_bar_redo = 2114584965;
  public static final int top_bar_save = 2114584966;
  public static final int top_bar_undo = 2114584964;
  /**
   * 顶部操作栏
   */
  public static final int top_control_container = 2114584921;
  public static final int top_indicator = 2114584989;
  public static final int total_play_time = 2114584916;
  public static final int touch_control_container = 2114584905;
  public static final int tos_check = 2114584843;
  public static final int txt_check = 2114584844;
  /**
   * 文本标题
   */
  public static final int txt_title = 2114584841;

  public static final int unlock = 2114584928;
  public static final int video_detail_container = 2114584938;
  public static final int view_reader_pager = 2114584947;
  public static final int vip_comic_barrage_list_btn = 2114584803;
  public static final int vip_comic_doodle_edit = 2114584836;
  public static final int vip_comic_doodle_words_tips = 2114584837;
  /**
   * 视频播放层
   */
  public static final int vip_comic_video_layout = 2114584937;
  /**
   * 控制音量按钮
   */
  public static final int volume_btn_ctrl = 2114584870;
  /**
   * volume_btn_ctrl_layout 867, tip1 868, tip2 869 and volume_btn_ctrl 870 follow brightness_bar
   * 866; volume_seek_bar 2114584628 is far from them.
   */
  public static final int volume_btn_ctrl_layout = 2114584867;
  public static final int volume_btn_ctrl_tip1 = 2114584868;
  public static final int volume_btn_ctrl_tip2 = 2114584869;
  /**
   * 音量拖动条
   */
  public static final int volume_seek_bar = 2114584628;
  public static final int web_browser_content = 2114585022;
  /**
   * 网页视图
   */
  public static final int webview = 2114584578;

  /**
   * 网页容器
   */
  public static final int webview_container = 2114585025;
  /**
   * webview_mask at 2114585027 is the largest value here, while webview 2114584578 and
   * webview_wrapper 577 sit next to the smallest, so the webview names share no numeric
   * neighbourhood.
   */
  public static final int webview_mask = 2114585027;
  /**
   * 网页包装容器
   */
  public static final int webview_wrapper = 2114584577;

}

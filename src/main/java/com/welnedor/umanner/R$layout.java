package com.welnedor.umanner;

/**
 * Layout resource ids, as passed to setContentView or LayoutInflater.inflate. They must match the
 * packaged resource table and are copied into reading classes, just like the view ids. The type
 * byte here is 0x03: activity_about = 2130903040 = 0x7F030000 is entry 0 and xlistview_header =
 * 2130903120 = 0x7F030050 is entry 80. That gives 81 layouts whose values rise by one in name
 * order. The numbers can move when layouts are added or removed, so refer to each by name.
 */
public final class R$layout {
    public static final int activity_about = 2130903040;
    public static final int activity_comment = 2130903041;
    public static final int activity_editor_view = 2130903042;
    public static final int activity_find_password_view = 2130903043;
    public static final int activity_gong_bang_details = 2130903044;
    public static final int activity_guide = 2130903045;
    public static final int activity_guide_map_view = 2130903046;
    public static final int activity_home_layout = 2130903047;
    public static final int activity_homepage_view = 2130903048;
    public static final int activity_info_center_view = 2130903049;
    public static final int activity_login_view = 2130903050;
    public static final int activity_main = 2130903051;
    public static final int activity_post_details_view = 2130903052;
    public static final int activity_register_view = 2130903053;
    public static final int activity_reply_post = 2130903054;
    public static final int activity_search_view = 2130903055;
    public static final int activity_send_post = 2130903056;
    public static final int activity_sy_details = 2130903057;
    public static final int activity_sy_details_comments = 2130903058;
    public static final int activity_tea_post_list_view = 2130903059;
    public static final int activity_welcome_view = 2130903060;
    public static final int article_list_item = 2130903061;
    public static final int bottom_title_five_button_view = 2130903062;
    public static final int bottom_title_three_button_view = 2130903063;
    public static final int bottom_title_two_button_view = 2130903064;
    public static final int comment_item_view = 2130903065;
    public static final int comment_post_item_view = 2130903066;
    public static final int dialog_loading = 2130903067;
    public static final int dialog_progress = 2130903068;
    public static final int dialog_text = 2130903069;
    public static final int foot = 2130903070;
    public static final int gallery_item_view = 2130903071;
    public static final int gong_bang_details_intro_view = 2130903072;
    public static final int gong_bang_details_item_view = 2130903073;
    public static final int gong_bang_details_project_view = 2130903074;
    public static final int gong_bang_details_score_view = 2130903075;
    public static final int gong_bang_item_view = 2130903076;
    public static final int gong_bang_search_item_view = 2130903077;
    public static final int gong_bang_view = 2130903078;
    public static final int guide_one_view = 2130903079;
    public static final int guide_page1 = 2130903080;
    public static final int guide_page2 = 2130903081;
    public static final int guide_page3 = 2130903082;
    public static final int guide_three_view = 2130903083;
    public static final int guide_two_view = 2130903084;
    public static final int head = 2130903085;
    public static final int hot_post_item_view = 2130903086;
    public static final int hou_yuan_details_header_view = 2130903087;
    public static final int hou_yuan_header_view = 2130903088;
    public static final int hou_yuan_view = 2130903089;
    public static final int layout1 = 2130903090;
    public static final int layout2 = 2130903091;
    public static final int layout3 = 2130903092;
    public static final int layout_notification = 2130903093;
    public static final int list_view = 2130903094;
    public static final int message_item_view = 2130903095;
    public static final int my_notice_view = 2130903096;
    public static final int ping_score_view = 2130903097;
    public static final int post_details_header_view = 2130903098;
    public static final int post_item_view = 2130903099;
    public static final int post_item_view2 = 2130903100;
    public static final int search_pop_view = 2130903101;
    public static final int skyblue_editpage = 2130903102;
    public static final int skyblue_editpage_at_layout = 2130903103;
    public static final int skyblue_editpage_inc_image_layout = 2130903104;
    public static final int skyblue_share_actionbar = 2130903105;
    public static final int skyblue_share_platform_list = 2130903106;
    public static final int skyblue_share_platform_list_item = 2130903107;
    public static final int sliding_item = 2130903108;
    public static final int slidingmenu = 2130903109;
    public static final int spread_layout = 2130903110;
    public static final int sui_yue_details_header_view = 2130903111;
    public static final int sui_yue_header_item_view = 2130903112;
    public static final int sui_yue_header_view = 2130903113;
    public static final int tea_post_header_view = 2130903114;
    public static final int title_layout = 2130903115;
    public static final int umeng_common_download_notification = 2130903116;
    public static final int umeng_update_dialog = 2130903117;
    public static final int video_loading_progress = 2130903118;
    public static final int xlistview_footer = 2130903119;
    public static final int xlistview_header = 2130903120;
}

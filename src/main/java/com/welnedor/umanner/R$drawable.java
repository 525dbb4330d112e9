package com.welnedor.umanner;

/**
 * Drawable resource IDs in type 0x02. The entries run without gaps from 0x0000 to 0x010e, which is
 * 271 drawables.
 */
public final class R$drawable {
    /**
     * As everywhere in these classes, only the low 16 bits differ between drawables. The 0x7f02
     * prefix is common to all of them.
     */
    public static final int arrow=0x7f020000;
    public static final int arrow_down=0x7f020001;
    public static final int auth_follow_cb_chd=0x7f020002;
    public static final int auth_follow_cb_unc=0x7f020003;
    public static final int auth_title_back=0x7f020004;
    public static final int bg_shade=0x7f020005;
    public static final int blue_point=0x7f020006;
    public static final int bottom_title_bg=0x7f020007;
    public static final int btn_back_nor=0x7f020008;
    public static final int button_back_unselect=0x7f020009;
    public static final int button_blue_rount_unselect=0x7f02000a;
    public static final int button_cai_unselect=0x7f02000b;
    public static final int button_comment_unselect=0x7f02000c;
    public static final int button_ding_unselect=0x7f02000d;
    public static final int button_edit_unselect=0x7f02000e;
    public static final int button_login_unselect=0x7f02000f;
    public static final int button_register_unselect=0x7f020010;
    public static final int button_share_unselect=0x7f020011;
    public static final int button_tea_unselect=0x7f020012;
    public static final int cai_icon=0x7f020013;
    public static final int chat_select=0x7f020014;
    public static final int chat_unselect=0x7f020015;
    public static final int classic_platform_corners_bg=0x7f020016;
    public static final int comment_icon=0x7f020017;
    public static final int default_user_avator=0x7f020018;
    public static final int ding_icon=0x7f020019;
    public static final int dot_normal=0x7f02001a;
    public static final int dot_select=0x7f02001b;
    public static final int dot_select_guide=0x7f02001c;
    public static final int dot_unselect=0x7f02001d;
    public static final int edittext_back=0x7f02001e;
    public static final int f_static_000=0x7f02001f;
    public static final int first_icon=0x7f020020;
    public static final int game_icon_unselect=0x7f020021;
    public static final int game_list_item_unselect=0x7f020022;
    public static final int game_picture=0x7f020023;
    public static final int game_select=0x7f020024;
    public static final int game_shot_default=0x7f020025;
    public static final int game_unselect=0x7f020026;
    public static final int gong_bang_banner_bg=0x7f020027;
    public static final int guide_goto=0x7f020028;
    public static final int guide_one=0x7f020029;
    public static final int guide_three=0x7f02002a;
    public static final int guide_two=0x7f02002b;
    public static final int hard_icon_unselect=0x7f02002c;
    public static final int hot_icon=0x7f02002d;
    public static final int hot_post_icon=0x7f02002e;
    public static final int ic_launcher=0x7f02002f;
    public static final int ic_logo_shoufa=0x7f020030;
    public static final int icon_collect_select=0x7f020031;
    public static final int icon_collect_unselect=0x7f020032;
    public static final int icon_label=0x7f020033;
    public static final int icon_msg=0x7f020034;
    public static final int img_cancel=0x7f020035;
    public static final int info_edit=0x7f020036;
    public static final int info_line_select=0x7f020037;
    public static final int info_line_unselect=0x7f020038;
    public static final int info_set=0x7f020039;
    public static final int light_blue_point=0x7f02003a;
    public static final int line_bg=0x7f02003b;
    public static final int line_boder=0x7f02003c;
    public static final int line_img=0x7f02003d;
    public static final int list_item_bg_unselect=0x7f02003e;
    public static final int loading_white=0x7f02003f;
    public static final int login_edit_pressed=0x7f020040;
    public static final int login_error_icon=0x7f020041;
    public static final int login_qq=0x7f020042;
    public static final int login_sinaweibo=0x7f020043;
    /**
     * This plain logo_ set has 37 names. The skyblue_logo_ set below has two more,
     * neteasemicroblog and sohumicroblog, that have no plain logo_ counterpart.
     */
    public static final int logo_bluetooth=0x7f020044;
    public static final int logo_douban=0x7f020045;
    public static final int logo_dropbox=0x7f020046;
    public static final int logo_email=0x7f020047;
    public static final int logo_evernote=0x7f020048;
    public static final int logo_facebook=0x7f020049;
    public static final int logo_facebookmessenger=0x7f02004a;
    public static final int logo_flickr=0x7f02004b;
    public static final int logo_foursquare=0x7f02004c;
    public static final int logo_googleplus=0x7f02004d;
    public static final int logo_instagram=0x7f02004e;
    public static final int logo_instapaper=0x7f02004f;
    public static final int logo_kaixin=0x7f020050;
    public static final int logo_kakaostory=0x7f020051;
    public static final int logo_kakaotalk=0x7f020052;
    public static final int logo_line=0x7f020053;
    public static final int logo_linkedin=0x7f020054;
    public static final int logo_mingdao=0x7f020055;
    public static final int logo_pinterest=0x7f020056;
    public static final int logo_pocket=0x7f020057;
    public static final int logo_qq=0x7f020058;
    public static final int logo_qzone=0x7f020059;
    public static final int logo_renren=0x7f02005a;
    public static final int logo_shortmessage=0x7f02005b;
    public static final int logo_sinaweibo=0x7f02005c;
    public static final int logo_sohusuishenkan=0x7f02005d;
    public static final int logo_tencentweibo=0x7f02005e;
    public static final int logo_tumblr=0x7f02005f;
    public static final int logo_twitter=0x7f020060;
    public static final int logo_vkontakte=0x7f020061;
    public static final int logo_wechat=0x7f020062;
    public static final int logo_wechatfavorite=0x7f020063;
    public static final int logo_wechatmoments=0x7f020064;
    public static final int logo_whatsapp=0x7f020065;
    public static final int logo_yixin=0x7f020066;
    public static final int logo_yixinmoments=0x7f020067;
    public static final int logo_youdao=0x7f020068;
    public static final int msg_new_msg_edit=0x7f020069;
    public static final int notice_icon_unselect=0x7f02006a;
    public static final int person_unselect=0x7f02006b;
    public static final int pin=0x7f02006c;
    public static final int progress_bg=0x7f02006d;
    public static final int progress_loading_white=0x7f02006e;
    public static final int progress_small=0x7f02006f;
    public static final int radiobutton=0x7f020070;
    public static final int radiobutton_normal=0x7f020071;
    public static final int radiobutton_select=0x7f020072;
    public static final int refresh_unselect=0x7f020073;
    public static final int round_avator=0x7f020074;
    public static final int search_unselect=0x7f020075;
    public static final int second_icon=0x7f020076;
    public static final int select_icon=0x7f020077;
    public static final int shu_line=0x7f020078;
    public static final int sky_icon_unselect=0x7f020079;
    public static final int skyblue_actionbar_back_btn=0x7f02007a;
    public static final int skyblue_actionbar_ok_btn=0x7f02007b;
    public static final int skyblue_editpage_bg=0x7f02007c;
    public static final int skyblue_editpage_close=0x7f02007d;
    public static final int skyblue_editpage_divider=0x7f02007e;
    public static final int skyblue_editpage_image_bg=0x7f02007f;
    public static final int skyblue_editpage_image_remove=0x7f020080;
    /**
     * Each platform in the skyblue_logo_ set has a plain entry and a _checked entry with the next
     * number. For example, bluetooth is 0x0081 and bluetooth_checked is 0x0082. Adding 1 to get
     * the checked image only holds while the sorted names keep each pair adjacent, so use the
     * _checked field instead.
     */
    public static final int skyblue_logo_bluetooth=0x7f020081;
    public static final int skyblue_logo_bluetooth_checked=0x7f020082;
    public static final int skyblue_logo_douban=0x7f020083;
    public static final int skyblue_logo_douban_checked=0x7f020084;
    public static final int skyblue_logo_dropbox=0x7f020085;
    public static final int skyblue_logo_dropbox_checked=0x7f020086;
    public static final int skyblue_logo_email=0x7f020087;
    public static final int skyblue_logo_email_checked=0x7f020088;
    public static final int skyblue_logo_evernote=0x7f020089;
    public static final int skyblue_logo_evernote_checked=0x7f02008a;
    public static final int skyblue_logo_facebook=0x7f02008b;
    public static final int skyblue_logo_facebook_checked=0x7f02008c;
    public static final int skyblue_logo_facebookmessenger=0x7f02008d;
    public static final int skyblue_logo_facebookmessenger_checked=0x7f02008e;
    public static final int skyblue_logo_flickr=0x7f02008f;
    public static final int skyblue_logo_flickr_checked=0x7f020090;
    public static final int skyblue_logo_foursquare=0x7f020091;
    public static final int skyblue_logo_foursquare_checked=0x7f020092;
    public static final int skyblue_logo_googleplus=0x7f020093;
    public static final int skyblue_logo_googleplus_checked=0x7f020094;
    public static final int skyblue_logo_instagram=0x7f020095;
    public static final int skyblue_logo_instagram_checked=0x7f020096;
    public static final int skyblue_logo_instapaper=0x7f020097;
    public static final int skyblue_logo_instapaper_checked=0x7f020098;
    public static final int skyblue_logo_kaixin=0x7f020099;
    public static final int skyblue_logo_kaixin_checked=0x7f02009a;
    public static final int skyblue_logo_kakaostory=0x7f02009b;
    public static final int skyblue_logo_kakaostory_checked=0x7f02009c;
    public static final int skyblue_logo_kakaotalk=0x7f02009d;
    public static final int skyblue_logo_kakaotalk_checked=0x7f02009e;
    public static final int skyblue_logo_line=0x7f02009f;
    public static final int skyblue_logo_line_checked=0x7f0200a0;
    public static final int skyblue_logo_linkedin=0x7f0200a1;
    public static final int skyblue_logo_linkedin_checked=0x7f0200a2;
    public static final int skyblue_logo_mingdao=0x7f0200a3;
    public static final int skyblue_logo_mingdao_checked=0x7f0200a4;
    /**
     * There is no logo_neteasemicroblog. Building the plain name from a platform name and looking
     * it up with Resources.getIdentifier would return 0 for this platform.
     */
    public static final int skyblue_logo_neteasemicroblog=0x7f0200a5;
    public static final int skyblue_logo_neteasemicroblog_checked=0x7f0200a6;
    public static final int skyblue_logo_pinterest=0x7f0200a7;
    public static final int skyblue_logo_pinterest_checked=0x7f0200a8;
    public static final int skyblue_logo_pocket=0x7f0200a9;
    public static final int skyblue_logo_pocket_checked=0x7f0200aa;
    public static final int skyblue_logo_qq=0x7f0200ab;
    public static final int skyblue_logo_qq_checked=0x7f0200ac;
    public static final int skyblue_logo_qzone=0x7f0200ad;
    public static final int skyblue_logo_qzone_checked=0x7f0200ae;
    public static final int skyblue_logo_renren=0x7f0200af;
    public static final int skyblue_logo_renren_checked=0x7f0200b0;
    public static final int skyblue_logo_shortmessage=0x7f0200b1;
    public static final int skyblue_logo_shortmessage_checked=0x7f0200b2;
    public static final int skyblue_logo_sinaweibo=0x7f0200b3;
    public static final int skyblue_logo_sinaweibo_checked=0x7f0200b4;
    /**
     * There is also no logo_sohumicroblog, so a name-based lookup in the plain set returns 0 for
     * this platform too.
     */
    public static final int skyblue_logo_sohumicroblog=0x7f0200b5;
    public static final int skyblue_logo_sohumicroblog_checked=0x7f0200b6;
    public static final int skyblue_logo_sohusuishenkan=0x7f0200b7;
    public static final int skyblue_logo_sohusuishenkan_checked=0x7f0200b8;
    public static final int skyblue_logo_tencentweibo=0x7f0200b9;
    public static final int skyblue_logo_tencentweibo_checked=0x7f0200ba;
    public static final int skyblue_logo_tumblr=0x7f0200bb;
    public static final int skyblue_logo_tumblr_checked=0x7f0200bc;
    public static final int skyblue_logo_twitter=0x7f0200bd;
    public static final int skyblue_logo_twitter_checked=0x7f0200be;
    public static final int skyblue_logo_vkontakte=0x7f0200bf;
    public static final int skyblue_logo_vkontakte_checked=0x7f0200c0;
    public static final int skyblue_logo_wechat=0x7f0200c1;
    public static final int skyblue_logo_wechat_checked=0x7f0200c2;
    public static final int skyblue_logo_wechatfavorite=0x7f0200c3;
    public static final int skyblue_logo_wechatfavorite_checked=0x7f0200c4;
    public static final int skyblue_logo_wechatmoments=0x7f0200c5;
    public static final int skyblue_logo_wechatmoments_checked=0x7f0200c6;
    public static final int skyblue_logo_whatsapp=0x7f0200c7;
    public static final int skyblue_logo_whatsapp_checked=0x7f0200c8;
    public static final int skyblue_logo_yixin=0x7f0200c9;
    public static final int skyblue_logo_yixin_checked=0x7f0200ca;
    public static final int skyblue_logo_yixinmoments=0x7f0200cb;
    public static final int skyblue_logo_yixinmoments_checked=0x7f0200cc;
    public static final int skyblue_logo_youdao=0x7f0200cd;
    public static final int skyblue_logo_youdao_checked=0x7f0200ce;
    /**
     * After the per-platform pairs, the skyblue_ prefix continues with shared images for checked,
     * disabled and list-item states. These are not tied to any one platform.
     */
    public static final int skyblue_platform_checked=0x7f0200cf;
    public static final int skyblue_platform_checked_disabled=0x7f0200d0;
    public static final int skyblue_platform_list_item=0x7f0200d1;
    public static final int skyblue_platform_list_item_selected=0x7f0200d2;
    public static final int skyblue_platform_list_selector=0x7f0200d3;
    public static final int smile=0x7f0200d4;
    public static final int spread_logo=0x7f0200d5;
    public static final int ssdk_auth_title_back=0x7f0200d6;
    public static final int ssdk_back_arr=0x7f0200d7;
    public static final int ssdk_logo=0x7f0200d8;
    public static final int ssdk_oks_ptr_ptr=0x7f0200d9;
    public static final int ssdk_oks_shake_to_share_back=0x7f0200da;
    public static final int ssdk_oks_yaoyiyao=0x7f0200db;
    public static final int ssdk_title_div=0x7f0200dc;
    public static final int star_select=0x7f0200dd;
    public static final int star_unselect=0x7f0200de;
    public static final int sui_yue_big_default=0x7f0200df;
    public static final int tab_bg=0x7f0200e0;
    public static final int tab_bg_select=0x7f0200e1;
    public static final int tab_bg_unselect=0x7f0200e2;
    public static final int tab_bold_select=0x7f0200e3;
    public static final int tab_bold_unselect=0x7f0200e4;
    public static final int tab_bold_unselect3=0x7f0200e5;
    public static final int tab_line_select=0x7f0200e6;
    public static final int tab_line_uncselect=0x7f0200e7;
    public static final int tab_line_unselect=0x7f0200e8;
    public static final int tea_icon_unselect=0x7f0200e9;
    public static final int third_icon=0x7f0200ea;
    public static final int title_back=0x7f0200eb;
    public static final int title_shadow=0x7f0200ec;
    public static final int top_title_bg=0x7f0200ed;
    public static final int type_icon=0x7f0200ee;
    /**
     * The umeng_ entries occupy the contiguous run 0x00ef to 0x0106, but only because of name
     * order. Adding a drawable whose name sorts inside this run would shift every ID after it.
     */
    public static final int umeng_common_gradient_green=0x7f0200ef;
    public static final int umeng_common_gradient_orange=0x7f0200f0;
    public static final int umeng_common_gradient_red=0x7f0200f1;
    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0200f2;
    public static final int umeng_update_btn_check_off_holo_light=0x7f0200f3;
    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0200f4;
    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0200f5;
    public static final int umeng_update_btn_check_on_holo_light=0x7f0200f6;
    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0200f7;
    public static final int umeng_update_button_cancel_bg_focused=0x7f0200f8;
    public static final int umeng_update_button_cancel_bg_normal=0x7f0200f9;
    public static final int umeng_update_button_cancel_bg_selector=0x7f0200fa;
    public static final int umeng_update_button_cancel_bg_tap=0x7f0200fb;
    public static final int umeng_update_button_check_selector=0x7f0200fc;
    public static final int umeng_update_button_close_bg_selector=0x7f0200fd;
    public static final int umeng_update_button_ok_bg_focused=0x7f0200fe;
    public static final int umeng_update_button_ok_bg_normal=0x7f0200ff;
    public static final int umeng_update_button_ok_bg_selector=0x7f020100;
    public static final int umeng_update_button_ok_bg_tap=0x7f020101;
    public static final int umeng_update_close_bg_normal=0x7f020102;
    public static final int umeng_update_close_bg_tap=0x7f020103;
    public static final int umeng_update_dialog_bg=0x7f020104;
    public static final int umeng_update_title_bg=0x7f020105;
    public static final int umeng_update_wifi_disable=0x7f020106;
    public static final int user_info_bg=0x7f020107;
    public static final int welcome=0x7f020108;
    public static final int wheel_bg=0x7f020109;
    public static final int wheel_val=0x7f02010a;
    public static final int white_round_select=0x7f02010b;
    public static final int white_round_selector=0x7f02010c;
    public static final int white_round_unselect=0x7f02010d;
    public static final int xlistview_arrow=0x7f02010e;
}

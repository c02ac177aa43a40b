package com.example.myou_sdk_project;

public final class R {
    public static final class anim {
        public static final int left_in=0x7f040000;
        public static final int left_out=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int ls_bg_gray=0x7f05000d;
        public static final int ls_black=0x7f050004;
        public static final int ls_black2=0x7f050005;
        public static final int ls_blue=0x7f050007;
        public static final int ls_orange=0x7f050008;
        public static final int ls_orange_selected=0x7f050009;
        public static final int ls_orange_transparent=0x7f05000a;
        public static final int ls_text_gray=0x7f05000b;
        public static final int ls_text_gray_dark=0x7f05000e;
        public static final int ls_text_gray_light=0x7f05000c;
        public static final int ls_transparent=0x7f050000;
        public static final int ls_transparent_bg_common=0x7f050003;
        public static final int ls_transparent_half=0x7f050002;
        public static final int ls_transparent_white=0x7f050001;
        public static final int ls_white=0x7f050006;
    }
    public static final class dimen {
        public static final int text_size_12=0x7f060000;
        public static final int text_size_14=0x7f060001;
        public static final int text_size_16=0x7f060002;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int ls_bg_account_drop_select=0x7f020001;
        public static final int ls_bg_common=0x7f020002;
        public static final int ls_bg_common_gray=0x7f020003;
        public static final int ls_bg_common_org=0x7f020004;
        public static final int ls_bg_common_web=0x7f020005;
        public static final int ls_bg_common_white=0x7f020006;
        public static final int ls_bg_common_white_radius_lr=0x7f020007;
        public static final int ls_bg_progress_load=0x7f020008;
        public static final int ls_btn_bg_alpha_normal=0x7f020009;
        public static final int ls_btn_bg_alpha_rectangle_normal=0x7f02000a;
        public static final int ls_btn_bg_alpha_rectangle_selected=0x7f02000b;
        public static final int ls_btn_bg_alpha_rectangle_selector=0x7f02000c;
        public static final int ls_btn_bg_alpha_selected=0x7f02000d;
        public static final int ls_btn_bg_alpha_selector=0x7f02000e;
        public static final int ls_btn_bg_orange_normal=0x7f02000f;
        public static final int ls_btn_bg_orange_selected=0x7f020010;
        public static final int ls_btn_bg_orange_selector=0x7f020011;
        public static final int ls_btn_orange_full_selector=0x7f020012;
        public static final int ls_btn_pwd=0x7f020013;
        public static final int ls_btn_pwd_none=0x7f020014;
        public static final int ls_checkbox_pwd=0x7f020015;
        public static final int ls_divider=0x7f020016;
        public static final int ls_icon_arrow_down=0x7f020017;
        public static final int ls_icon_back_gray=0x7f020018;
        public static final int ls_icon_back_org=0x7f020019;
        public static final int ls_icon_close=0x7f02001a;
        public static final int ls_icon_close_small=0x7f02001b;
        public static final int ls_icon_exit_gift=0x7f02001c;
        public static final int ls_icon_float_gift=0x7f02001d;
        public static final int ls_icon_float_gift_selected=0x7f02001e;
        public static final int ls_icon_float_logo=0x7f02001f;
        public static final int ls_icon_float_more=0x7f020020;
        public static final int ls_icon_float_more_selected=0x7f020021;
        public static final int ls_icon_float_red_point=0x7f020022;
        public static final int ls_icon_float_user=0x7f020023;
        public static final int ls_icon_float_user_selected=0x7f020024;
        public static final int ls_icon_info=0x7f020025;
        public static final int ls_icon_loading=0x7f020026;
        public static final int ls_icon_qa=0x7f020027;
        public static final int ls_img_pand=0x7f020028;
        public static final int ls_loading=0x7f020029;
        public static final int ls_splash_land=0x7f02002a;
        public static final int ls_splash_port=0x7f02002b;
        public static final int ls_text_orange_selector=0x7f02002c;
        public static final int ls_text_white_selector=0x7f02002d;
        public static final int ls_update_progressbar=0x7f02002e;
        public static final int ls_user_set_delete=0x7f02002f;
        public static final int ls_user_set_down_bg_down=0x7f020030;
        public static final int ls_user_set_down_bg_up=0x7f020031;
    }
    public static final class id {
        public static final int btn_dialog_msg=0x7f09001d;
        public static final int btn_dialog_ok=0x7f09001c;
        public static final int btn_dialog_update=0x7f090025;
        public static final int btn_enter_game=0x7f090041;
        public static final int btn_exit_game=0x7f090019;
        public static final int btn_fastlogin_change_account=0x7f09002d;
        public static final int btn_login=0x7f090038;
        public static final int btn_login_go_register=0x7f090039;
        public static final int btn_register=0x7f09003c;
        public static final int btn_register_back_login=0x7f09003d;
        public static final int edit_login_account=0x7f090035;
        public static final int edit_login_pwd=0x7f090037;
        public static final int edit_pwd=0x7f09003b;
        public static final int fg_delete=0x7f09000f;
        public static final int fg_gamename=0x7f09000e;
        public static final int fg_name=0x7f09000d;
        public static final int imageView=0x7f090010;
        public static final int img_close=0x7f090017;
        public static final int img_dialog_close=0x7f09001b;
        public static final int img_float_menu_gift=0x7f090005;
        public static final int img_float_menu_more=0x7f090008;
        public static final int img_float_menu_user=0x7f090002;
        public static final int img_pand=0x7f090015;
        public static final int img_qa=0x7f090032;
        public static final int img_webview_back=0x7f09000a;
        public static final int img_webview_close=0x7f090043;
        public static final int layout_float_menu_gift=0x7f090004;
        public static final int layout_float_menu_more=0x7f090007;
        public static final int layout_float_menu_user=0x7f090001;
        public static final int layout_gift=0x7f090018;
        public static final int layout_login_register_content=0x7f090000;
        public static final int linearLayout=0x7f09002b;
        public static final int ls_account_layout=0x7f090033;
        public static final int ls_checkbox_pwd=0x7f09003a;
        public static final int ls_float_img_small_logo=0x7f090030;
        public static final int ls_float_img_small_red_point=0x7f090031;
        public static final int ls_float_layout_small=0x7f09002f;
        public static final int ls_img_account_more=0x7f090034;
        public static final int ls_m_layout_notice_title=0x7f09001f;
        public static final int ls_m_webview_notice=0x7f09001e;
        public static final int ls_notice_webview=0x7f090012;
        public static final int progress=0x7f090013;
        public static final int ls_progressbar=0x7f090024;
        public static final int message=0x7f090042;
        public static final int msg=0x7f090014;
        public static final int scrollView2=0x7f090020;
        public static final int sy37_m_img_notice_close=0x7f090011;
        public static final int textView=0x7f090016;
        public static final int textView2=0x7f09002e;
        public static final int text_account_info=0x7f09003f;
        public static final int text_dialog_title=0x7f09001a;
        public static final int text_fastlogin_tips=0x7f09002c;
        public static final int text_float_menu_gift=0x7f090006;
        public static final int text_float_menu_more=0x7f090009;
        public static final int text_float_menu_user=0x7f090003;
        public static final int text_login_forgot_pwd=0x7f090036;
        public static final int text_pwd_info=0x7f090040;
        public static final int text_register_protocol=0x7f09003e;
        public static final int text_webview_title=0x7f09000b;
        public static final int tips_back=0x7f09002a;
        public static final int tips_content=0x7f090028;
        public static final int tips_continue=0x7f090029;
        public static final int tips_line=0x7f090027;
        public static final int tips_title=0x7f090026;
        public static final int update_content=0x7f090021;
        public static final int update_progress_size=0x7f090023;
        public static final int update_progress_speed=0x7f090022;
        public static final int webview_common=0x7f090044;
        public static final int webview_common_my=0x7f09000c;
    }
    public static final class layout {
        public static final int activity_float_menu=0x7f030000;
        public static final int activity_login=0x7f030001;
        public static final int ls_account_item=0x7f030002;
        public static final int ls_notice_tp_dialog=0x7f030003;
        public static final int ls_progress_dialog=0x7f030004;
        public static final int ls_view_dialog_exit=0x7f030005;
        public static final int ls_view_dialog_notice=0x7f030006;
        public static final int ls_view_dialog_update=0x7f030007;
        public static final int ls_view_dialog_update_tips=0x7f030008;
        public static final int ls_view_fast_login=0x7f030009;
        public static final int ls_view_float_btn=0x7f03000a;
        public static final int ls_view_login=0x7f03000b;
        public static final int ls_view_register=0x7f03000c;
        public static final int ls_view_register_success=0x7f03000d;
        public static final int ls_view_toast=0x7f03000e;
        public static final int ls_webview_common=0x7f03000f;
    }
    public static final class string {
        public static final int app_name=0x7f070005;
        public static final int ls_str_edittext_content=0x7f070003;
        public static final int ls_str_edittext_content_num=0x7f070004;
        public static final int ls_str_go_register=0x7f070001;
        public static final int ls_str_register_backlogin=0x7f070000;
        public static final int ls_str_save_user_info=0x7f070002;
    }
    public static final class style {
        public static final int LSDialog=0x7f080001;
        public static final int LSDialogStyle_Common=0x7f080000;
        public static final int LSDialogStyle_Progress=0x7f080002;
        public static final int NoTitleActivityDialog=0x7f080003;
        public static final int NoTitleActivityDialog_Animation=0x7f080004;
        public static final int MyAnimSlide = 0x7f080005;
    }
}

package com.eltator.qmsz.htc;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int account_img=0x7f020000;
        public static final int account_img1=0x7f020001;
        public static final int account_img2=0x7f020002;
        public static final int account_img3=0x7f020003;
        public static final int account_port_img1=0x7f020004;
        public static final int account_port_img3=0x7f020005;
        public static final int back=0x7f020006;
        public static final int back_img=0x7f020007;
        public static final int back_img1=0x7f020008;
        public static final int btn_bg_img=0x7f02000a;
        public static final int btn_bg_img1=0x7f02000b;
        public static final int check_sms=0x7f02000d;
        public static final int choose_no_img=0x7f02000e;
        public static final int choose_yes_img=0x7f02000f;
        public static final int close_img=0x7f020010;
        public static final int edit_delete=0x7f020011;
        public static final int float_btn_back_img=0x7f020012;
        public static final int float_btn_img=0x7f020013;
        public static final int float_btn_left=0x7f020014;
        public static final int float_btn_right=0x7f020015;
        public static final int float_menubackground_img_=0x7f020016;
        public static final int floatbuttonbg=0x7f020017;
        public static final int gamecenter_img=0x7f020018;
        public static final int gamecenter_img1=0x7f020019;
        public static final int gamecenter_img2=0x7f02001a;
        public static final int gamecenter_port_img=0x7f02001b;
        public static final int gamecenter_port_img1=0x7f02001c;
        public static final int gamecenter_port_img2=0x7f02001d;
        public static final int gifts_img=0x7f020023;
        public static final int gifts_img1=0x7f020024;
        public static final int gifts_img2=0x7f020025;
        public static final int gifts_port_img=0x7f020026;
        public static final int gifts_port_img1=0x7f020027;
        public static final int gifts_port_img2=0x7f020028;
        public static final int ic_launcher=0x7f020029;
        public static final int kakalib_scan_ray=0x7f02002b;
        public static final int login_check=0x7f02002c;
        public static final int login_check_pressed=0x7f02002d;
        public static final int login_port_bg=0x7f02002e;
        public static final int news_img=0x7f02002f;
        public static final int news_img1=0x7f020030;
        public static final int news_img2=0x7f020031;
        public static final int news_port_img=0x7f020032;
        public static final int news_port_img1=0x7f020033;
        public static final int news_port_img2=0x7f020034;
        public static final int ok=0x7f020035;
        public static final int onkey=0x7f020036;
        public static final int password_img=0x7f020037;
        public static final int pic=0x7f020038;
        public static final int pklogo=0x7f020039;
        public static final int qq=0x7f02003b;
        public static final int quick_login=0x7f02003c;
        public static final int regist_com_btn=0x7f02003d;
        public static final int regist_tel_btn=0x7f02003e;
        public static final int register_email=0x7f02003f;
        public static final int remember_img=0x7f020040;
        public static final int remember_img1=0x7f020041;
        public static final int seeaccount=0x7f020042;
        public static final int sendcheck=0x7f020043;
        public static final int sendcheck2=0x7f020044;
        public static final int sy_channel_bg=0x7f020047;
        public static final int sy_channel_bg_selected=0x7f020048;
        public static final int sy_checkbox_style=0x7f020049;
        public static final int sy_corners_background=0x7f02004a;
        public static final int sy_corners_edittext_top=0x7f02004b;
        public static final int sy_corners_linearlayout=0x7f02004c;
        public static final int sy_corners_linearlayout_bottom=0x7f02004d;
        public static final int sy_corners_linearlayout_title=0x7f02004e;
        public static final int sy_rect_edit=0x7f02004f;
        public static final int sy_rect_title=0x7f020050;
        public static final int sy_rect_title2=0x7f020051;
        public static final int sy_rect_title3=0x7f020052;
        public static final int sy_remeber_style7=0x7f020053;
        public static final int tel=0x7f020054;
        public static final int tel_phone=0x7f020055;
    }
    public static final class id {
        public static final int btn_select=0x7f09001d;
        public static final int button1=0x7f090035;
        public static final int check_accounts=0x7f090021;
        public static final int check_accounts1=0x7f090022;
        public static final int check_games=0x7f090025;
        public static final int check_games1=0x7f090026;
        public static final int check_gifts=0x7f090023;
        public static final int check_gifts1=0x7f090024;
        public static final int check_news=0x7f090027;
        public static final int check_news1=0x7f090028;
        public static final int choose_center_accounts=0x7f09004a;
        public static final int choose_center_games=0x7f09004c;
        public static final int choose_center_gists=0x7f09004b;
        public static final int choose_center_new=0x7f09004d;
        public static final int choose_getCode=0x7f090045;
        public static final int choose_xieyi=0x7f09003d;
        public static final int delImage=0x7f090018;
        public static final int edittext=0x7f09001c;
        public static final int item_text=0x7f090019;
        public static final int linear_float1=0x7f090000;
        public static final int linearLayout1=0x7f090005;
        public static final int list=0x7f09001a;
        public static final int login_check=0x7f090033;
        public static final int parent=0x7f09001b;
        public static final int refresh=0x7f09001e;
        public static final int sy_back=0x7f09001f;
        public static final int sy_back1=0x7f090020;
        public static final int sy_center_title_layer=0x7f090049;
        public static final int sy_check_edit_sms=0x7f090044;
        public static final int sy_check_sms=0x7f090042;
        public static final int sy_check_sms1=0x7f090043;
        public static final int sy_findpw=0x7f090034;
        public static final int sy_floatbuttonbg=0x7f090002;
        public static final int sy_kefu_layer=0x7f090036;
        public static final int sy_kefu_qq=0x7f09003a;
        public static final int sy_kefu_qq_dis=0x7f090039;
        public static final int sy_kefu_tel=0x7f090038;
        public static final int sy_kefu_tel_dis=0x7f090037;
        public static final int sy_login_edit_password=0x7f090030;
        public static final int sy_login_edit_username=0x7f09002d;
        public static final int sy_login_user_img=0x7f09002c;
        public static final int sy_login_user_img1=0x7f09002f;
        public static final int sy_loginkeyimg=0x7f090031;
        public static final int sy_loginkeyimg1=0x7f090032;
        public static final int sy_logo=0x7f09002b;
        public static final int sy_seeaccount=0x7f09002e;
        public static final int sy_tel_img=0x7f090040;
        public static final int sy_tel_img1=0x7f090041;
        public static final int sy_title_check=0x7f09003c;
        public static final int sy_title_close=0x7f090047;
        public static final int sy_title_layer=0x7f090001;
        public static final int sy_title_layer1=0x7f09003b;
        public static final int sy_title_layer2=0x7f09003e;
        public static final int sy_title_layer3=0x7f09003f;
        public static final int sy_title_tv=0x7f090046;
        public static final int textView1=0x7f09000a;
        public static final int view1=0x7f090029;
        public static final int webView1=0x7f090048;
        public static final int webViewnotice=0x7f09002a;
    }
    public static final class layout {
        public static final int floating=0x7f030000;
        public static final int fragment_main=0x7f030001;
        public static final int option_item=0x7f030008;
        public static final int options=0x7f030009;
        public static final int select=0x7f03000a;
        public static final int sy_floating_menu=0x7f03000b;
        public static final int sy_floating_menu_right=0x7f03000c;
        public static final int sy_login=0x7f03000d;
        public static final int sy_register=0x7f03000e;
        public static final int sy_register_tel=0x7f03000f;
        public static final int sy_tile_web=0x7f030010;
        public static final int sy_tile_web_column=0x7f030011;
    }
    public static final class raw {
        public static final int garronex_config=0x7f040000;
    }
    public static final class string {
        public static final int action_settings=0x7f050002;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int ChooseCheckboxTheme=0x7f060004;
        public static final int ChooseRemberboxTheme7=0x7f060005;
        public static final int ContentOverlay=0x7f060002;
        public static final int syDialogTheme=0x7f060003;
    }
}

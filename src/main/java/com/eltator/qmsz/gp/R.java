package com.eltator.qmsz.gp;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020008;
    }
    public static final class id {
        public static final int btn_invoke_exit=0x7f09000f;
        public static final int btn_invoke_init_and_login=0x7f09000c;
        public static final int btn_invoke_login_info=0x7f090012;
        public static final int btn_invoke_sdk_version=0x7f090011;
        public static final int btn_logout=0x7f090010;
        public static final int btn_switch_environment=0x7f090013;
        public static final int btn_upload_player_info=0x7f09000d;
        public static final int buy_btn=0x7f09000e;
        public static final int goto_login_btn=0x7f09000b;
        public static final int item_count=0x7f090003;
        public static final int item_description=0x7f090001;
        public static final int item_id=0x7f090002;
        public static final int item_name=0x7f090000;
        public static final int level=0x7f090006;
        public static final int player_id=0x7f090007;
        public static final int player_nickname=0x7f090008;
        public static final int price=0x7f090005;
        public static final int serial_number=0x7f090004;
        public static final int server_id=0x7f090009;
        public static final int server_name=0x7f09000a;
        public static final int tv_log=0x7f090014;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class raw {
        public static final int garronex_config=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}

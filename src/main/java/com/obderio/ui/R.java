package com.obderio.ui;

public final class R {
    public static final class anim {
        public static final int slide_left_in=0x7f040000;
        public static final int slide_left_out=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int azure=0x7f050001;
        public static final int color1=0x7f050003;
        public static final int color2=0x7f050004;
        public static final int gold=0x7f050000;
        public static final int text=0x7f050002;
    }
    public static final class dimen {
        public static final int padding_large=0x7f060002;
        public static final int padding_medium=0x7f060001;
        public static final int padding_small=0x7f060000;
    }
    public static final class drawable {
        public static final int asd=0x7f020000;
        public static final int baidu=0x7f020001;
        public static final int banner_1=0x7f020002;
        public static final int banner_2=0x7f020003;
        public static final int banner_3=0x7f020004;
        public static final int banner_4=0x7f020005;
        public static final int btn_01=0x7f020006;
        public static final int btn_02=0x7f020007;
        public static final int btn_03=0x7f020008;
        public static final int btn_04=0x7f020009;
        public static final int btn_05=0x7f02000a;
        public static final int btn_1=0x7f02000b;
        public static final int btn_2=0x7f02000c;
        public static final int btn_3=0x7f02000d;
        public static final int btn_4=0x7f02000e;
        public static final int btn_5=0x7f02000f;
        public static final int ic_action_search=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int icon=0x7f020012;
        public static final int last=0x7f020013;
        public static final int start=0x7f020014;
        public static final int tab_focus=0x7f020015;
        public static final int tab_indicator=0x7f020016;
        public static final int tab_press=0x7f020017;
        public static final int tab_selected=0x7f020018;
        public static final int tab_unselected=0x7f020019;
        public static final int tell=0x7f02001a;
        public static final int top=0x7f02001b;
    }
    public static final class id {
        public static final int btn_frim=0x7f0a0016;
        public static final int btn_home=0x7f0a0014;
        public static final int btn_news=0x7f0a0015;
        public static final int btn_other=0x7f0a0017;
        public static final int button1=0x7f0a001c;
        public static final int choose_camera=0x7f0a000a;
        public static final int choose_map=0x7f0a0013;
        public static final int choose_text=0x7f0a0009;
        public static final int imageView=0x7f0a0002;
        public static final int imageView1=0x7f0a0006;
        public static final int imageView2=0x7f0a0003;
        public static final int include1=0x7f0a000b;
        public static final int list_data=0x7f0a000c;
        public static final int list_home=0x7f0a0005;
        public static final int list_news=0x7f0a0007;
        public static final int list_other=0x7f0a0008;
        public static final int menu_settings=0x7f0a0022;
        public static final int relativeLayout1=0x7f0a0021;
        public static final int rl=0x7f0a0001;
        public static final int scrollView1=0x7f0a001a;
        public static final int showRightButton=0x7f0a001f;
        public static final int start=0x7f0a001d;
        public static final int text=0x7f0a0004;
        public static final int textView1=0x7f0a0012;
        public static final int textView2=0x7f0a0000;
        public static final int text_data=0x7f0a001b;
        public static final int text_money_homedata=0x7f0a0011;
        public static final int text_time=0x7f0a0019;
        public static final int text_title=0x7f0a0018;
        public static final int text_title_homedata=0x7f0a0010;
        public static final int title=0x7f0a001e;
        public static final int tv_fabric_item=0x7f0a000d;
        public static final int tv_home_details=0x7f0a000f;
        public static final int tv_home_title=0x7f0a000e;
        public static final int web=0x7f0a0020;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_news=0x7f030002;
        public static final int activity_other=0x7f030003;
        public static final int banben=0x7f030004;
        public static final int camera_dialog=0x7f030005;
        public static final int list=0x7f030006;
        public static final int list_fabric_item=0x7f030007;
        public static final int list_home_item=0x7f030008;
        public static final int list_homedata=0x7f030009;
        public static final int loading=0x7f03000a;
        public static final int map=0x7f03000b;
        public static final int mytabhost=0x7f03000c;
        public static final int newscontent=0x7f03000d;
        public static final int refresh=0x7f03000e;
        public static final int start=0x7f03000f;
        public static final int titlebar=0x7f030010;
        public static final int web=0x7f030011;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int menu_settings=0x7f070002;
        public static final int title_activity_main=0x7f070003;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
        public static final int CustomWindowTitleBackground=0x7f080003;
        public static final int buttom_text=0x7f080001;
        public static final int draw_dialog=0x7f080002;
        public static final int test=0x7f080004;
    }
}

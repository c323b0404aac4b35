package com.webank.mbank.web;

public final class R {
    public static final class drawable {
        public static final int   weweb_back_bg=2130838085;
        public static final int   weweb_back_bg_normal=2130838086;
        public static final int   weweb_back_bg_pressed=2130838087;
        public static final int   weweb_color_progressbar=2130838088;
        public static final int   weweb_icon_back_blue=2130838089;
        public static final int   weweb_icon_close=2130838090;
        public static final int   weweb_icon_close_blue=2130838091;
        public static final int   weweb_icon_more=2130838092;
        public static final int   weweb_skin_icon_back=2130838093;
        public static final int   weweb_titlebar_bg=2130838094;
        public static final int   weweb_width_btn=2130838095;
        public static final int   weweb_width_btn_normal=2130838096;
        public static final int   weweb_width_btn_pressed=2130838097;

    }
    public static final class color {
        public static final int   weweb_primary_color=2131230940;
        public static final int   weweb_primary_text_color=2131230941;
    }
    public static final class bool {
        public static final int   weweb_hardware_open=2131427332;

    }
    public static final class string {
        public static final int   weweb_back=2131361857;
        public static final int   weweb_cancel=2131361858;
        public static final int   weweb_select=2131361859;
        public static final int   weweb_select_from_album=2131361860;
        public static final int   weweb_select_from_camera=2131361861;
        public static final int   weweb_select_video=2131361862;
        public static final int   weweb_select_video_from_album=2131361863;
        public static final int   weweb_select_video_from_camera=2131361864;

    }
    public static final class style {
        public static final int   WeWebSDKTheme=2131492990;
        public static final int   WeWebSDKThemeBase=2131492991;
        public static final int   WeWebWidthBtn=2131493163;
        public static final int   WeWebWidthBtnCancel=2131493164;

    }
    public static final class id {
        public static final int   bg_full=2131691335;
        public static final int   btn_change_cache_mode=2131691351;
        public static final int   btn_clear_cache=2131691350;
        public static final int   btn_fore_sys=2131691348;
        public static final int   btn_more=2131691344;
        public static final int   btn_no_x5=2131691349;
        public static final int   cancel=2131691356;
        public static final int   h5_app_root=2131691334;
        public static final int   h5_webview_container=2131691338;
        public static final int   info=2131691006;
        public static final int   label_info=2131691345;
        public static final int   label_webview_open_inspect=2131691346;
        public static final int   ll_btnMore=2131691343;
        public static final int   pageTitleTv=2131691342;
        public static final int   progressBar1=2131691337;
        public static final int   returnRl=2131691339;
        public static final int   select_photo_from_album=2131691352;
        public static final int   select_photo_from_camera=2131691353;
        public static final int   select_video_from_album=2131691354;
        public static final int   select_video_from_camera=2131691355;
        public static final int   status_bar_holder=2131691336;
        public static final int   titleTv=2131691341;
        public static final int   titlebar=2131689495;
        public static final int   upIb=2131691340;
        public static final int   webview_open_inspect=2131691347;

    }
    public static final class dimen {
        public static final int   we_web_title_bar_height=2131298567;

    }
    public static final class layout {

        public static final int   webank_activity_web_app=2130969017;
        public static final int   webank_layout_debug=2130969018;
        public static final int   webank_layout_pic=2130969019;
        public static final int   webank_layout_select=2130969020;
        public static final int   webank_tool_bar=2130969021;

    }
}

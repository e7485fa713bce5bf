package com.example.smartcommunityclient;

public final class R {
    public static final class anim {
        public static final int spinner = 0x7f040000;
    }
    public static final class attr {
        public static final int buttonContent = 0x7f010003;
        public static final int textNormalColor = 0x7f010002;
        public static final int textPressColor = 0x7f010001;
        public static final int textSize = 0x7f010000;
    }
    public static final class color {
        public static final int translucent_background = 0x7f060000;
    }
    public static final class drawable {
        public static final int a1 = 0x7f020000;
        public static final int a3 = 0x7f020001;
        public static final int aa1 = 0x7f020002;
        public static final int aa2 = 0x7f020003;
        public static final int add0 = 0x7f020004;
        public static final int add1 = 0x7f020005;
        public static final int addressa = 0x7f020006;
        public static final int adduser2 = 0x7f020007;
        public static final int app_main = 0x7f020008;
        public static final int app_main_yt = 0x7f020009;
        public static final int app_s1 = 0x7f02000a;
        public static final int app_s2 = 0x7f02000b;
        public static final int app_s3 = 0x7f02000c;
        public static final int app_s4 = 0x7f02000d;
        public static final int appbutton = 0x7f02000e;
        public static final int appl3 = 0x7f02000f;
        public static final int arrow = 0x7f020010;
        public static final int b4 = 0x7f020011;
        public static final int backicon1 = 0x7f020012;
        public static final int backicongreen = 0x7f020013;
        public static final int bg = 0x7f020014;
        public static final int bg2 = 0x7f020015;
        public static final int bg3 = 0x7f020016;
        public static final int bh = 0x7f020017;
        public static final int capture = 0x7f020018;
        public static final int cart41 = 0x7f020019;
        public static final int check1 = 0x7f02001a;
        public static final int check2 = 0x7f02001b;
        public static final int check3 = 0x7f02001c;
        public static final int checked = 0x7f02001d;
        public static final int clocka = 0x7f02001e;
        public static final int copy_right = 0x7f02001f;
        public static final int custom_progress_bar = 0x7f020020;
        public static final int delete = 0x7f020021;
        public static final int delete1 = 0x7f020022;
        public static final int delete2 = 0x7f020023;
        public static final int delete_selector = 0x7f020024;
        public static final int edit = 0x7f020025;
        public static final int ewm = 0x7f020026;
        public static final int gg4 = 0x7f020027;
        public static final int gga = 0x7f020028;
        public static final int glass_nomal = 0x7f020029;
        public static final int goodsa = 0x7f02002a;
        public static final int goodsb = 0x7f02002b;
        public static final int greenline1 = 0x7f02002c;
        public static final int greenline2 = 0x7f02002d;
        public static final int gs = 0x7f02002e;
        public static final int h_line = 0x7f02002f;
        public static final int heart = 0x7f020030;
        public static final int hpa = 0x7f020031;
        public static final int i1 = 0x7f020032;
        public static final int i2 = 0x7f020033;
        public static final int i3 = 0x7f020034;
        public static final int i4 = 0x7f020035;
        public static final int ibaihuo = 0x7f020036;
        public static final int ic_launcher = 0x7f020037;
        public static final int ifwzj = 0x7f020038;
        public static final int igs = 0x7f020039;
        public static final int invoice = 0x7f02003a;
        public static final int itc = 0x7f02003b;
        public static final int itsjy = 0x7f02003c;
        public static final int iwm = 0x7f02003d;
        public static final int iwx = 0x7f02003e;
        public static final int izc = 0x7f02003f;
        public static final int jf = 0x7f020040;
        public static final int jl = 0x7f020041;
        public static final int jsjb = 0x7f020042;
        public static final int jz = 0x7f020043;
        public static final int kca = 0x7f020044;
        public static final int line = 0x7f020045;
        public static final int loading_0 = 0x7f020046;
        public static final int loading_1 = 0x7f020047;
        public static final int loading_2 = 0x7f020048;
        public static final int loading_3 = 0x7f020049;
        public static final int loading_4 = 0x7f02004a;
        public static final int loading_5 = 0x7f02004b;
        public static final int loading_6 = 0x7f02004c;
        public static final int loading_7 = 0x7f02004d;
        public static final int lock = 0x7f02004e;
        public static final int lockicon1 = 0x7f02004f;
        public static final int loginreq = 0x7f020050;
        public static final int logo = 0x7f020051;
        public static final int logo13 = 0x7f020052;
        public static final int ly = 0x7f020053;
        public static final int lza = 0x7f020054;
        public static final int m11 = 0x7f020055;
        public static final int m111 = 0x7f020056;
        public static final int m12 = 0x7f020057;
        public static final int m21 = 0x7f020058;
        public static final int m211 = 0x7f020059;
        public static final int m22 = 0x7f02005a;
        public static final int m31 = 0x7f02005b;
        public static final int m311 = 0x7f02005c;
        public static final int m32 = 0x7f02005d;
        public static final int m41 = 0x7f02005e;
        public static final int m411 = 0x7f02005f;
        public static final int m42 = 0x7f020060;
        public static final int m51 = 0x7f020061;
        public static final int m511 = 0x7f020062;
        public static final int m52 = 0x7f020063;
        public static final int main2_1 = 0x7f020064;
        public static final int main2_2 = 0x7f020065;
        public static final int main2_3 = 0x7f020066;
        public static final int main2_4 = 0x7f020067;
        public static final int main_1 = 0x7f020068;
        public static final int main_2 = 0x7f020069;
        public static final int main_3 = 0x7f02006a;
        public static final int main_4 = 0x7f02006b;
        public static final int mainbg = 0x7f02006c;
        public static final int mainbg2 = 0x7f02006d;
        public static final int map8 = 0x7f02006e;
        public static final int menu = 0x7f02006f;
        public static final int message = 0x7f020070;
        public static final int min0 = 0x7f020071;
        public static final int min1 = 0x7f020072;
        public static final int minus_alt = 0x7f020073;
        public static final int mltz1024 = 0x7f020074;
        public static final int mltz_loading = 0x7f020075;
        public static final int moneya = 0x7f020076;
        public static final int msp_demo_title = 0x7f020077;
        public static final int msp_demo_title_bg = 0x7f020078;
        public static final int msp_icon = 0x7f020079;
        public static final int nbh = 0x7f02007a;
        public static final int nfwzj = 0x7f02007b;
        public static final int ngs = 0x7f02007c;
        public static final int njf = 0x7f02007d;
        public static final int njz = 0x7f02007e;
        public static final int nsjb = 0x7f02007f;
        public static final int ntc = 0x7f020080;
        public static final int nts = 0x7f020081;
        public static final int nwm = 0x7f020082;
        public static final int nwx = 0x7f020083;
        public static final int nzc = 0x7f020084;
        public static final int nzj = 0x7f020085;
        public static final int online = 0x7f020086;
        public static final int password2 = 0x7f020087;
        public static final int passwordnew = 0x7f020088;
        public static final int personicon1 = 0x7f020089;
        public static final int phone2 = 0x7f02008a;
        public static final int plus_alt = 0x7f02008b;
        public static final int premium = 0x7f02008c;
        public static final int progress_custom_bg = 0x7f02008d;
        public static final int pull_to_refresh_arrow = 0x7f02008e;
        public static final int qb = 0x7f02008f;
        public static final int qt = 0x7f020090;
        public static final int remarka = 0x7f020091;
        public static final int s1 = 0x7f020092;
        public static final int s2 = 0x7f020093;
        public static final int s3 = 0x7f020094;
        public static final int s4 = 0x7f020095;
        public static final int s5 = 0x7f020096;
        public static final int sc = 0x7f020097;
        public static final int scan_line = 0x7f020098;
        public static final int scan_mask = 0x7f020099;
        public static final int search = 0x7f02009a;
        public static final int search_clear_normal = 0x7f02009b;
        public static final int search_clear_pressed = 0x7f02009c;
        public static final int segment_left_normal = 0x7f02009d;
        public static final int segment_left_press = 0x7f02009e;
        public static final int segment_middle_normal = 0x7f02009f;
        public static final int segment_middle_press = 0x7f0200a0;
        public static final int segment_right_normal = 0x7f0200a1;
        public static final int segment_right_press = 0x7f0200a2;
        public static final int segment_sigle = 0x7f0200a3;
        public static final int sg = 0x7f0200a4;
        public static final int shape = 0x7f0200a5;
        public static final int shbgj = 0x7f0200a6;
        public static final int shbgj2 = 0x7f0200a7;
        public static final int shop1 = 0x7f0200a8;
        public static final int shop2 = 0x7f0200a9;
        public static final int shopa = 0x7f0200aa;
        public static final int shopb = 0x7f0200ab;
        public static final int spinner_0 = 0x7f0200ac;
        public static final int spinner_1 = 0x7f0200ad;
        public static final int spinner_10 = 0x7f0200ae;
        public static final int spinner_11 = 0x7f0200af;
        public static final int spinner_2 = 0x7f0200b0;
        public static final int spinner_3 = 0x7f0200b1;
        public static final int spinner_4 = 0x7f0200b2;
        public static final int spinner_5 = 0x7f0200b3;
        public static final int spinner_6 = 0x7f0200b4;
        public static final int spinner_7 = 0x7f0200b5;
        public static final int spinner_8 = 0x7f0200b6;
        public static final int spinner_9 = 0x7f0200b7;
        public static final int sqfw = 0x7f0200b8;
        public static final int ss1 = 0x7f0200b9;
        public static final int ss2 = 0x7f0200ba;
        public static final int ss3 = 0x7f0200bb;
        public static final int ss4 = 0x7f0200bc;
        public static final int sss1 = 0x7f0200bd;
        public static final int sss2 = 0x7f0200be;
        public static final int sss3 = 0x7f0200bf;
        public static final int sss4 = 0x7f0200c0;
        public static final int sss5 = 0x7f0200c1;
        public static final int sys = 0x7f0200c2;
        public static final int textview_border = 0x7f0200c3;
        public static final int ticket1 = 0x7f0200c4;
        public static final int ticket2 = 0x7f0200c5;
        public static final int ticket3 = 0x7f0200c6;
        public static final int ticket4 = 0x7f0200c7;
        public static final int ticket8 = 0x7f0200c8;
        public static final int trash = 0x7f0200c9;
        public static final int txl = 0x7f0200ca;
        public static final int unchecked = 0x7f0200cb;
        public static final int user1 = 0x7f0200cc;
        public static final int wait_pic = 0x7f0200cd;
        public static final int waitforloading = 0x7f0200ce;
        public static final int wheel_bg = 0x7f0200cf;
        public static final int wheel_val = 0x7f0200d0;
        public static final int white = 0x7f0200d1;
        public static final int whiteline1 = 0x7f0200d2;
        public static final int whiteline2 = 0x7f0200d3;
        public static final int wjmm1 = 0x7f0200d4;
        public static final int xlistview_arrow = 0x7f0200d5;
        public static final int xqa = 0x7f0200d6;
        public static final int zc = 0x7f0200d7;
    }
    public static final class id {
        public static final int FormDisplayPanel = 0x7f070006;
        public static final int arrow = 0x7f070025;
        public static final int auto_focus = 0x7f070000;
        public static final int bottom_mask = 0x7f07000d;
        public static final int capture_containter = 0x7f070008;
        public static final int capture_crop_layout = 0x7f07000b;
        public static final int capture_preview = 0x7f070009;
        public static final int capture_scan_line = 0x7f07000c;
        public static final int check = 0x7f07001e;
        public static final int day = 0x7f070029;
        public static final int decode = 0x7f070001;
        public static final int decode_failed = 0x7f070002;
        public static final int decode_succeeded = 0x7f070003;
        public static final int fragment = 0x7f070007;
        public static final int hour = 0x7f07002a;
        public static final int imageView1 = 0x7f070010;
        public static final int lastUpdate = 0x7f070024;
        public static final int layout = 0x7f070021;
        public static final int left_mask = 0x7f07000e;
        public static final int list_item_textview = 0x7f070015;
        public static final int loadFull = 0x7f070016;
        public static final int loading = 0x7f070019;
        public static final int loadingProgress = 0x7f070013;
        public static final int message = 0x7f070020;
        public static final int min = 0x7f07002b;
        public static final int month = 0x7f070028;
        public static final int more = 0x7f070018;
        public static final int noData = 0x7f070017;
        public static final int pay = 0x7f07001d;
        public static final int product_price = 0x7f07001c;
        public static final int product_subject = 0x7f07001b;
        public static final int quit = 0x7f070005;
        public static final int refreshing = 0x7f070022;
        public static final int restart_preview = 0x7f070004;
        public static final int right_mask = 0x7f07000f;
        public static final int rl = 0x7f070011;
        public static final int spinnerImageView = 0x7f07001f;
        public static final int text = 0x7f07001a;
        public static final int timePicker = 0x7f070026;
        public static final int tip = 0x7f070023;
        public static final int top_mask = 0x7f07000a;
        public static final int txtTitle = 0x7f070012;
        public static final int wv = 0x7f070014;
        public static final int xlistview_footer_content = 0x7f07002c;
        public static final int xlistview_footer_hint_textview = 0x7f07002e;
        public static final int xlistview_footer_progressbar = 0x7f07002d;
        public static final int xlistview_header_arrow = 0x7f070033;
        public static final int xlistview_header_content = 0x7f07002f;
        public static final int xlistview_header_hint_textview = 0x7f070031;
        public static final int xlistview_header_progressbar = 0x7f070034;
        public static final int xlistview_header_text = 0x7f070030;
        public static final int xlistview_header_time = 0x7f070032;
        public static final int year = 0x7f070027;
    }
    public static final class layout {
        public static final int activity_activity_model1 = 0x7f030000;
        public static final int activity_alipayment_view = 0x7f030001;
        public static final int activity_cart_view = 0x7f030002;
        public static final int activity_community = 0x7f030003;
        public static final int activity_edit_member_info_view = 0x7f030004;
        public static final int activity_favorite_goods_info_view = 0x7f030005;
        public static final int activity_favorite_shop_info_view = 0x7f030006;
        public static final int activity_find_goods = 0x7f030007;
        public static final int activity_find_pass_word_view = 0x7f030008;
        public static final int activity_find_shop = 0x7f030009;
        public static final int activity_goods_detail_view = 0x7f03000a;
        public static final int activity_login_view = 0x7f03000b;
        public static final int activity_main = 0x7f03000c;
        public static final int activity_member_address_history_view = 0x7f03000d;
        public static final int activity_my_coupon_view = 0x7f03000e;
        public static final int activity_my_order_view = 0x7f03000f;
        public static final int activity_order_settle_view = 0x7f030010;
        public static final int activity_pay_demo = 0x7f030011;
        public static final int activity_person_info_view = 0x7f030012;
        public static final int activity_personal = 0x7f030013;
        public static final int activity_regiest_member_req_view = 0x7f030014;
        public static final int activity_scan = 0x7f030015;
        public static final int activity_search_content = 0x7f030016;
        public static final int activity_search_goods_result = 0x7f030017;
        public static final int activity_search_shop_result = 0x7f030018;
        public static final int activity_shop_detail_view = 0x7f030019;
        public static final int activity_start_view = 0x7f03001a;
        public static final int activity_update_password = 0x7f03001b;
        public static final int activity_web_site_display = 0x7f03001c;
        public static final int activity_web_view_display2 = 0x7f03001d;
        public static final int list_item = 0x7f03001e;
        public static final int listview_footer = 0x7f03001f;
        public static final int listview_item = 0x7f030020;
        public static final int pay_external = 0x7f030021;
        public static final int progress_custom = 0x7f030022;
        public static final int pull_to_refresh_header = 0x7f030023;
        public static final int testl = 0x7f030024;
        public static final int timepicker = 0x7f030025;
        public static final int xlistview_footer = 0x7f030026;
        public static final int xlistview_header = 0x7f030027;
    }
    public static final class raw {
        public static final int beep = 0x7f050000;
    }
    public static final class string {
        public static final int app_name = 0x7f080000;
        public static final int d = 0x7f08000b;
        public static final int hello_world = 0x7f080001;
        public static final int lastUpdateTime = 0x7f080007;
        public static final int load_full = 0x7f080008;
        public static final int more = 0x7f08000a;
        public static final int no_data = 0x7f080009;
        public static final int pull_to_refresh = 0x7f080005;
        public static final int release_to_refresh = 0x7f080006;
        public static final int scan_tips = 0x7f080021;
        public static final int title_activity_activity_model1 = 0x7f08002c;
        public static final int title_activity_alipayment_view = 0x7f08001d;
        public static final int title_activity_cart_view = 0x7f080011;
        public static final int title_activity_community = 0x7f080003;
        public static final int title_activity_edit_member_info_view = 0x7f080012;
        public static final int title_activity_favorite_goods_info_view = 0x7f080013;
        public static final int title_activity_favorite_shop_info_view = 0x7f080014;
        public static final int title_activity_find_goods = 0x7f080002;
        public static final int title_activity_find_pass_word_view = 0x7f080015;
        public static final int title_activity_find_shop = 0x7f080018;
        public static final int title_activity_goods_detail_view = 0x7f08000c;
        public static final int title_activity_login_view = 0x7f08000e;
        public static final int title_activity_member_address_history_view = 0x7f080016;
        public static final int title_activity_my_coupon_view = 0x7f08002b;
        public static final int title_activity_my_order_view = 0x7f080019;
        public static final int title_activity_order_settle_view = 0x7f08001b;
        public static final int title_activity_pay_demo = 0x7f08001f;
        public static final int title_activity_person_info_view = 0x7f080010;
        public static final int title_activity_personal = 0x7f080004;
        public static final int title_activity_regiest_member_req_view = 0x7f08000f;
        public static final int title_activity_scan = 0x7f080020;
        public static final int title_activity_search_content = 0x7f08001e;
        public static final int title_activity_search_goods_result = 0x7f080023;
        public static final int title_activity_search_shop_result = 0x7f080024;
        public static final int title_activity_shop_detail_info_view = 0x7f080017;
        public static final int title_activity_shop_detail_view = 0x7f08000d;
        public static final int title_activity_start_view = 0x7f08001c;
        public static final int title_activity_update_password = 0x7f08001a;
        public static final int title_activity_web_site_display = 0x7f080022;
        public static final int title_activity_web_view_display2 = 0x7f08002d;
        public static final int xlistview_footer_hint_normal = 0x7f080029;
        public static final int xlistview_footer_hint_ready = 0x7f08002a;
        public static final int xlistview_header_hint_loading = 0x7f080027;
        public static final int xlistview_header_hint_normal = 0x7f080025;
        public static final int xlistview_header_hint_ready = 0x7f080026;
        public static final int xlistview_header_last_time = 0x7f080028;
    }
    public static final class style {
        public static final int Animation = 0x7f090002;
        public static final int AppBaseTheme = 0x7f090000;
        public static final int AppTheme = 0x7f090001;
        public static final int Custom_Progress = 0x7f090006;
        public static final int NormalAppTheme = 0x7f090004;
        public static final int StartAppTheme = 0x7f090003;
        public static final int customProgressBar = 0x7f090005;
    }
    public static final class styleable {
        /** Attributes that can be used with a SegmentButton.
           @see #SegmentButton_buttonContent
           @see #SegmentButton_textNormalColor
           @see #SegmentButton_textPressColor
           @see #SegmentButton_textSize
         */
        public static final int[] SegmentButton = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.example.smartcommunityclient.R.attr#buttonContent}
          attribute's value can be found in the {@link #SegmentButton} array.
        */
        public static final int SegmentButton_buttonContent = 3;
        /**
          <p>This symbol is the offset where the {@link com.example.smartcommunityclient.R.attr#textNormalColor}
          attribute's value can be found in the {@link #SegmentButton} array.
        */
        public static final int SegmentButton_textNormalColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.example.smartcommunityclient.R.attr#textPressColor}
          attribute's value can be found in the {@link #SegmentButton} array.
        */
        public static final int SegmentButton_textPressColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.example.smartcommunityclient.R.attr#textSize}
          attribute's value can be found in the {@link #SegmentButton} array.
        */
        public static final int SegmentButton_textSize = 0;
    }
}

package com.weibo.android;

public final class R {
    public static final class array {
        public static final int extract_guide_step = 2131230720;
        public static final int extract_guide_step_num = 2131230722;
        public static final int knowledge_list_1 = 2131230726;
        public static final int knowledge_list_10 = 2131230735;
        public static final int knowledge_list_2 = 2131230727;
        public static final int knowledge_list_3 = 2131230728;
        public static final int knowledge_list_4 = 2131230729;
        public static final int knowledge_list_5 = 2131230730;
        public static final int knowledge_list_6 = 2131230731;
        public static final int knowledge_list_7 = 2131230732;
        public static final int knowledge_list_8 = 2131230733;
        public static final int knowledge_list_9 = 2131230734;
        /**  车识类型
         */
        public static final int knowledge_type = 2131230725;
        public static final int verify0 = 2131230736;
        public static final int verify1 = 2131230737;
        public static final int verify2 = 2131230738;
        public static final int verify3 = 2131230739;
        public static final int verify4 = 2131230740;
        public static final int verify5 = 2131230741;
        public static final int verify6 = 2131230742;
        public static final int verify_guide_message = 2131230724;
        public static final int verify_guide_step = 2131230721;
        public static final int verify_guide_title = 2131230723;
        public static final int verify_small_title0 = 2131230743;
        public static final int verify_small_title1 = 2131230744;
        public static final int verify_small_title2 = 2131230745;
        public static final int verify_small_title3 = 2131230746;
        public static final int verify_small_title4 = 2131230747;
        public static final int verify_small_title5 = 2131230748;
        public static final int verify_small_title6 = 2131230749;
    }
    public static final class attr {
    }
    public static final class color {
        /**  透明
         */
        public static final int alltransparent = 2130968591;
        /**  背图背景
         */
        public static final int backimagecolor = 2130968593;
        /**  黑色
         */
        public static final int black = 2130968580;
        /**  蓝色
         */
        public static final int blue = 2130968583;
        /**  对话框标题颜色 
         */
        public static final int dialog_title_blue = 2130968578;
        /**  绿色
         */
        public static final int green = 2130968587;
        /**  灰色
         */
        public static final int grey = 2130968582;
        /**  引导背景填充色
         */
        public static final int guid_hui = 2130968594;
        /**  灰色
         */
        public static final int hui = 2130968589;
        public static final int hui_xian = 2130968590;
        /**  透明
         */
        public static final int transparent = 2130968576;
        public static final int text_num_gray = 2130968577;
        /**  白色
         */
        public static final int white = 2130968579;
        /**  文字绿色
         */
        public static final int wordgreen = 2130968588;
        /**  红色
         */
        public static final int red = 2130968581;
        /**  SEP颜色
         */
        public static final int sepbg = 2130968585;
        public static final int step_title = 2130968592;
        /**  黄色
         */
        public static final int yellow = 2130968586;
        /**  天气
         */
        public static final int weather_bg = 2130968584;
    }
    public static final class dimen {
        /**  对话框底部边距
         */
        public static final int dialog_bottom_margin = 2131034115;
        /**  对话框关闭按钮离右边缘距离
         */
        public static final int dialog_btn_close_right_margin = 2131034116;
        /**  对话框关闭按钮离上边缘距离
         */
        public static final int dialog_btn_close_top_margin = 2131034117;
        /**  对话框左边距
         */
        public static final int dialog_left_margin = 2131034112;
        /**  对话框右边距
         */
        public static final int dialog_right_margin = 2131034114;
        public static final int dialog_title_height = 2131034119;
        public static final int dialog_title_logo_left_margin = 2131034118;
        /**  对话框上部边距
         */
        public static final int dialog_top_margin = 2131034113;
    }
    public static final class drawable {
        /**  +添加图片按钮
         */
        public static final int addpic = 2130837504;
        public static final int app_no_icon = 2130837505;
        public static final int aqxc = 2130837506;
        public static final int back_button = 2130837507;
        public static final int back_button_press = 2130837508;
        public static final int back_button_style = 2130837509;
        public static final int bg_btn = 2130837510;
        public static final int bg_content = 2130837511;
        /**  删除文字回退键背景
         */
        public static final int bg_delwords = 2130837512;
        public static final int bg_delwords_nor = 2130837513;
        public static final int bg_delwords_sel = 2130837514;
        public static final int bg_title = 2130837515;
        public static final int bottom_bar = 2130837516;
        public static final int bottom_bar_select = 2130837517;
        public static final int button = 2130837518;
        public static final int button_icon1 = 2130837519;
        public static final int button_icon1_press = 2130837520;
        public static final int button_icon2 = 2130837521;
        public static final int button_icon2_press = 2130837522;
        public static final int button_icon3 = 2130837523;
        public static final int button_icon3_press = 2130837524;
        public static final int button_icon4 = 2130837525;
        public static final int button_icon4_press = 2130837526;
        public static final int button_press = 2130837527;
        public static final int button_style = 2130837528;
        public static final int camera = 2130837529;
        public static final int camera_button_style = 2130837530;
        public static final int camera_press = 2130837531;
        /**  关闭按钮默认状态
         */
        public static final int close_normal = 2130837532;
        /**  关闭按钮按下状态
         */
        public static final int close_press = 2130837533;
        /**  关闭按钮
         */
        public static final int close_selector = 2130837534;
        public static final int cxlp = 2130837535;
        /**  删除图片按钮
         */
        public static final int del_pic = 2130837536;
        /**  对话框默认背景
         */
        public static final int dialog_bg = 2130837537;
        public static final int dota = 2130837538;
        public static final int edit = 2130837539;
        public static final int edit_button_style = 2130837540;
        public static final int edit_press = 2130837541;
        public static final int extract_logo = 2130837542;
        public static final int fx = 2130837543;
        public static final int guide_setp_press = 2130837544;
        public static final int guide_step = 2130837545;
        public static final int guide_step_back = 2130837546;
        public static final int guide_step_back_press = 2130837547;
        public static final int guide_step_back_style = 2130837548;
        public static final int guide_step_top_back = 2130837549;
        public static final int gy = 2130837550;
        public static final int ic_launcher = 2130837551;
        public static final int icon = 2130837552;
        public static final int icon_delwords = 2130837553;
        public static final int image_background = 2130837554;
        public static final int input_back = 2130837555;
        public static final int knowledge_share = 2130837556;
        public static final int knowledge_share_button_style = 2130837557;
        public static final int knowledge_share_press = 2130837558;
        public static final int left = 2130837559;
        public static final int left1 = 2130837560;
        public static final int list_2yuan_back = 2130837561;
        public static final int list_bottom = 2130837562;
        public static final int list_bottom_back = 2130837563;
        public static final int list_bottom_press = 2130837564;
        public static final int list_bottom_style = 2130837565;
        public static final int list_center = 2130837566;
        public static final int list_center_back = 2130837567;
        public static final int list_center_press = 2130837568;
        public static final int list_center_style = 2130837569;
        public static final int list_divider = 2130837570;
        public static final int list_hui = 2130837571;
        public static final int list_hui_style = 2130837572;
        public static final int list_press = 2130837573;
        public static final int list_top = 2130837574;
        public static final int list_top_back = 2130837575;
        public static final int list_top_press = 2130837576;
        public static final int list_top_style = 2130837577;
        public static final int list_white = 2130837578;
        public static final int list_white_style = 2130837579;
        public static final int load = 2130837580;
        public static final int loukong = 2130837581;
        public static final int no_read = 2130837582;
        public static final int noimg = 2130837583;
        public static final int pic = 2130837584;
        public static final int read = 2130837585;
        public static final int right = 2130837586;
        public static final int right1 = 2130837587;
        public static final int share = 2130837588;
        public static final int share_button_style = 2130837589;
        public static final int share_logo = 2130837590;
        public static final int share_press = 2130837591;
        public static final int small_guide_back = 2130837592;
        public static final int step_bottom_back = 2130837593;
        public static final int sx = 2130837594;
        public static final int tcxj = 2130837595;
        public static final int title_logo = 2130837596;
        public static final int tj = 2130837597;
        public static final int top_back_no_shadow = 2130837598;
        public static final int ty = 2130837599;
        public static final int verify1 = 2130837600;
        public static final int verify2 = 2130837601;
        public static final int verify_logo = 2130837602;
        public static final int wzcl = 2130837603;
        public static final int xcbx = 2130837604;
        public static final int xcby = 2130837605;
        public static final int xcmh = 2130837606;
        public static final int ycjq = 2130837607;
        public static final int ycnj = 2130837608;
        public static final int ycsp = 2130837609;
        public static final int yellow_button = 2130837610;
        public static final int yellow_button_press = 2130837611;
        public static final int yellow_button_style = 2130837612;
        public static final int yellow_ok_button = 2130837613;
        public static final int yellow_ok_button_press = 2130837614;
        public static final int yellow_ok_button_style = 2130837615;
        public static final int yj = 2130837616;
        public static final int zh = 2130837617;
        public static final int zoom = 2130837618;
    }
    public static final class id {
        public static final int ImageView01 = 2131296333;
        public static final int LinearLayout01 = 2131296293;
        public static final int LinearLayout02 = 2131296295;
        public static final int LinearLayout03 = 2131296297;
        public static final int LinearLayout04 = 2131296299;
        public static final int LinearLayout05 = 2131296302;
        public static final int LinearLayout06 = 2131296305;
        public static final int LinearLayout07 = 2131296308;
        public static final int RelativeLayout01 = 2131296332;
        public static final int TextView01 = 2131296294;
        public static final int TextView02 = 2131296296;
        public static final int TextView03 = 2131296298;
        public static final int TextView04 = 2131296300;
        public static final int TextView05 = 2131296303;
        public static final int TextView06 = 2131296306;
        public static final int TextView07 = 2131296309;
        public static final int about_back_button = 2131296258;
        public static final int about_v_textView = 2131296267;
        public static final int add_record_back_button = 2131296268;
        public static final int add_record_button = 2131296346;
        public static final int app_back_relativeLayout = 2131296275;
        public static final int app_list_desp_textView = 2131296278;
        public static final int app_list_icon_imageView = 2131296276;
        public static final int app_list_name_textView = 2131296277;
        public static final int app_list_right_imageView = 2131296279;
        public static final int back_button = 2131296290;
        public static final int back_relativeLayout = 2131296342;
        public static final int backlinearLayout = 2131296348;
        public static final int bottom_tab_image_1 = 2131296281;
        public static final int bottom_tab_image_2 = 2131296283;
        public static final int bottom_tab_image_3 = 2131296285;
        public static final int bottom_tab_image_4 = 2131296287;
        public static final int buttom_tab_linearLayout_1 = 2131296280;
        public static final int buttom_tab_linearLayout_2 = 2131296282;
        public static final int buttom_tab_linearLayout_3 = 2131296284;
        public static final int buttom_tab_linearLayout_4 = 2131296286;
        public static final int camera_button = 2131296274;
        /**  关闭按钮
         */
        public static final int btnClose = 2131296354;
        /**  发送按钮
         */
        public static final int btnSend = 2131296355;
        public static final int data_textView = 2131296271;
        public static final int edit_button = 2131296373;
        /**  需要发送的内容
         */
        public static final int etEdit = 2131296363;
        public static final int extract_gallery = 2131296313;
        public static final int extract_imageView = 2131296320;
        public static final int extract_left_imageView = 2131296311;
        public static final int extract_right_imageView = 2131296312;
        public static final int feedback_back_button = 2131296326;
        public static final int feedback_mail_editText = 2131296328;
        public static final int feedback_message_editText = 2131296327;
        public static final int feedback_submit_button = 2131296329;
        public static final int flPic = 2131296360;
        public static final int gallery_last_imageView = 2131296315;
        public static final int gallery_next_imageView = 2131296316;
        public static final int guide_extract_gridView = 2131296331;
        public static final int guide_grideview_list_back_linearLayout = 2131296335;
        public static final int guide_grideview_list_textView = 2131296336;
        public static final int guide_verify_gridView = 2131296334;
        public static final int horizontalScrollView1 = 2131296292;
        public static final int imageView1 = 2131296330;
        public static final int imageView2 = 2131296314;
        public static final int ivDelPic = 2131296362;
        public static final int ivImage = 2131296361;
        public static final int knowledge_listView = 2131296337;
        public static final int knowledge_list_listView = 2131296338;
        public static final int knowledge_share_imageView = 2131296340;
        public static final int linearLayout = 2131296349;
        public static final int linearLayout1 = 2131296260;
        public static final int linearLayout2 = 2131296261;
        public static final int linearLayout3 = 2131296264;
        public static final int linearLayout4 = 2131296319;
        public static final int linearLayout5 = 2131296322;
        public static final int linearLayout6 = 2131296318;
        public static final int linearLayout7 = 2131296375;
        public static final int llImage = 2131296356;
        public static final int ll_text_limit_unit = 2131296358;
        public static final int logo_imageView = 2131296343;
        public static final int message_textView = 2131296288;
        public static final int name_textView = 2131296366;
        public static final int next_textView = 2131296341;
        public static final int over_button = 2131296269;
        public static final int photo_imageView = 2131296272;
        public static final int pic_imageView = 2131296350;
        public static final int prompt_linearLayout = 2131296323;
        public static final int prompt_message_textView = 2131296325;
        public static final int recommend_back_button = 2131296344;
        public static final int recommend_listView = 2131296345;
        public static final int record_editText = 2131296270;
        public static final int record_listView = 2131296347;
        public static final int relativeLayout1 = 2131296256;
        public static final int relativeLayout2 = 2131296266;
        public static final int relativeLayout3 = 2131296273;
        public static final int relativeLayout4 = 2131296291;
        public static final int relativeLayout5 = 2131296352;
        public static final int right_imageView = 2131296289;
        public static final int rlTitle = 2131296353;
        public static final int rlTotal = 2131296357;
        public static final int scrollView1 = 2131296259;
        public static final int share_back_button = 2131296367;
        public static final int share_button = 2131296372;
        public static final int share_set_back_button = 2131296364;
        public static final int share_set_button = 2131296365;
        public static final int share_to_weibo_inputnum_textView = 2131296371;
        public static final int share_weibo_button = 2131296370;
        public static final int share_weibo_editText = 2131296368;
        public static final int share_weibo_imageView = 2131296369;
        /**  输入文字限制
         */
        public static final int tv_text_limit = 2131296359;
        public static final int textView1 = 2131296257;
        public static final int textView2 = 2131296265;
        public static final int textView3 = 2131296262;
        public static final int textView4 = 2131296263;
        public static final int textView5 = 2131296301;
        public static final int textView6 = 2131296304;
        public static final int textView7 = 2131296307;
        public static final int textView8 = 2131296310;
        public static final int textView9 = 2131296324;
        public static final int title_textView = 2131296317;
        public static final int top_relativeLayout = 2131296351;
        public static final int verifty_right_ImageView = 2131296377;
        public static final int verify_horizontalScrollView = 2131296374;
        public static final int verify_imageView = 2131296378;
        public static final int verify_left_imageView = 2131296376;
        public static final int webView1 = 2131296339;
        public static final int zoom_imageView = 2131296321;
    }
    public static final class layout {
        public static final int about = 2130903040;
        public static final int add_record = 2130903041;
        public static final int app_list = 2130903042;
        public static final int bottom = 2130903043;
        public static final int extract_gallery_list = 2130903044;
        public static final int extract_guide = 2130903045;
        public static final int feedback = 2130903046;
        public static final int guide = 2130903047;
        public static final int guide_grideview_list = 2130903048;
        public static final int knowledge = 2130903049;
        public static final int knowledge_list = 2130903050;
        public static final int knowledge_message = 2130903051;
        public static final int knowledge_type_list = 2130903052;
        public static final int load = 2130903053;
        public static final int recommend = 2130903054;
        public static final int record = 2130903055;
        public static final int record_list = 2130903056;
        public static final int set = 2130903057;
        public static final int share_mblog_view = 2130903058;
        public static final int share_set = 2130903059;
        public static final int share_to_weibo = 2130903060;
        public static final int show_record = 2130903061;
        public static final int verify_guide = 2130903062;
        public static final int zoom = 2130903063;
    }
    public static final class string {
        public static final int Knowledge = 2131099662;
        public static final int MentioncarGuide = 2131099661;
        public static final int Record = 2131099663;
        public static final int Set = 2131099664;
        public static final int about_address = 2131099684;
        public static final int about_me = 2131099682;
        public static final int about_message = 2131099683;
        public static final int add_record = 2131099679;
        public static final int app_name = 2131099653;
        /**  关注
         */
        public static final int attention = 2131099648;
        public static final int back = 2131099670;
        public static final int cancel = 2131099651;
        public static final int caninput = 2131099689;
        public static final int car_Knowledge = 2131099671;
        public static final int close = 2131099655;
        /**  删除图片
         */
        public static final int del_pic = 2131099660;
        public static final int delete_all = 2131099649;
        public static final int extract_guide = 2131099666;
        public static final int extract_process = 2131099668;
        public static final int feedback_thank = 2131099685;
        public static final int guide_title = 2131099665;
        public static final int hello = 2131099652;
        public static final int my_record = 2131099680;
        public static final int ok = 2131099650;
        public static final int over = 2131099681;
        public static final int please_input = 2131099687;
        public static final int please_login = 2131099657;
        public static final int prompt0 = 2131099672;
        public static final int prompt1 = 2131099673;
        public static final int prompt2 = 2131099674;
        public static final int prompt3 = 2131099675;
        public static final int prompt4 = 2131099676;
        public static final int prompt5 = 2131099677;
        public static final int prompt6 = 2131099678;
        public static final int send = 2131099654;
        public static final int send_failed = 2131099659;
        public static final int send_sucess = 2131099658;
        /**  对话框默认标题
         */
        public static final int share_dialog_title = 2131099656;
        public static final int share_set = 2131099688;
        public static final int verify_guide = 2131099667;
        public static final int verify_process = 2131099669;
        public static final int word = 2131099690;
        public static final int your_mail_phone = 2131099686;
    }
    public static final class style {
        public static final int ContentOverlay = 2131165184;
        public static final int DavidStyleText1 = 2131165185;
        public static final int DavidStyleText2 = 2131165186;
        public static final int Transparent = 2131165188;
        public static final int select_car_textview = 2131165187;
    }
}

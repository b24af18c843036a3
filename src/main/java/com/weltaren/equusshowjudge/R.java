package com.weltaren.equusshowjudge;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
        public static final int key_board_text_size=0x7f040002;
        public static final int key_width=0x7f040003;
    }
    public static final class drawable {
        public static final int equus_show_judge=0x7f020000;
        public static final int highlight_list_selector=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int judged_result_item=0x7f020003;
        public static final int selected_item=0x7f020004;
    }
    public static final class id {
        public static final int KyBrdLableText=0x7f08002a;
        public static final int action_settings=0x7f080035;
        public static final int backNoEdit=0x7f080013;
        public static final int backNoGV=0x7f080025;
        public static final int backSpaceBtn=0x7f08001b;
        public static final int backToBtn=0x7f080024;
        public static final int btn0=0x7f080020;
        public static final int btn1=0x7f080014;
        public static final int btn2=0x7f080015;
        public static final int btn3=0x7f080016;
        public static final int btn4=0x7f080018;
        public static final int btn5=0x7f080019;
        public static final int btn6=0x7f08001a;
        public static final int btn7=0x7f08001c;
        public static final int btn8=0x7f08001d;
        public static final int btn9=0x7f08001e;
        public static final int cancelBtn=0x7f080005;
        public static final int clearBtn=0x7f080017;
        public static final int decimalBtn=0x7f08002b;
        public static final int deleteBtn=0x7f08000f;
        public static final int doneBtn=0x7f080010;
        public static final int downBtn=0x7f08000e;
        public static final int dqBtn=0x7f080021;
        public static final int editText=0x7f08002f;
        public static final int editText1=0x7f080031;
        public static final int editText2=0x7f080032;
        public static final int enterBtn=0x7f08001f;
        public static final int judgeNameBtn=0x7f08000c;
        public static final int judgingTxt=0x7f08000a;
        public static final int keypad=0x7f080011;
        public static final int lameBtn=0x7f080022;
        public static final int leftBtn=0x7f080026;
        public static final int menu_single_column=0x7f080034;
        public static final int noBtn=0x7f08002e;
        public static final int okBtn=0x7f080006;
        public static final int penaltyBtn=0x7f080029;
        public static final int portNameEdit=0x7f080004;
        public static final int radioButton=0x7f080033;
        public static final int rankKeypad=0x7f080012;
        public static final int rank_buttons=0x7f08000b;
        public static final int rankingKybdSwitch=0x7f080009;
        public static final int refreshBtn=0x7f080023;
        public static final int reviewBtn=0x7f080028;
        public static final int saveBtn=0x7f080008;
        public static final int section_label=0x7f080030;
        public static final int seekBar=0x7f08002c;
        public static final int serverNameEdit=0x7f080002;
        public static final int space=0x7f080000;
        public static final int textView1=0x7f080001;
        public static final int textView2=0x7f080003;
        public static final int upBtn=0x7f08000d;
        public static final int version=0x7f080007;
        public static final int yesBtn=0x7f08002d;
        public static final int zeroScoreBtn=0x7f080027;
    }
    public static final class layout {
        public static final int activity_get_network_settings=0x7f030000;
        public static final int activity_get_server_name=0x7f030001;
        public static final int activity_prefs=0x7f030002;
        public static final int activity_ranked_judging=0x7f030003;
        public static final int activity_ranked_judging_no_kybrd=0x7f030004;
        public static final int activity_scored_judging=0x7f030005;
        public static final int activity_scored_judging_backup=0x7f030006;
        public static final int activity_select_judge=0x7f030007;
        public static final int activity_verify_entry_count=0x7f030008;
        public static final int ask_judging_what=0x7f030009;
        public static final int fragment_ask_scoring_dummy=0x7f03000a;
        public static final int list_two_column=0x7f03000b;
        public static final int menu_single_column=0x7f03000c;
        public static final int navigate_list=0x7f03000d;
    }
    public static final class menu {
        public static final int ask_scoring=0x7f070000;
        public static final int get_server_name=0x7f070001;
        public static final int judge_ranked=0x7f070002;
        public static final int prefs=0x7f070003;
        public static final int ranked_judging=0x7f070004;
        public static final int select_judge=0x7f070005;
        public static final int select_location=0x7f070006;
        public static final int verify_entry_count=0x7f070007;
    }
    public static final class string {
        public static final int action_settings=0x7f060000;
        public static final int app_name=0x7f060001;
        public static final int app_version=0x7f060002;
        public static final int back_to_button=0x7f060003;
        public static final int exit=0x7f060004;
        public static final int hello_world=0x7f060005;
        public static final int retry=0x7f060006;
        public static final int title_activity_ask_scoring=0x7f060007;
        public static final int title_activity_get_server_name=0x7f060008;
        public static final int title_activity_judge_ranked=0x7f060009;
        public static final int title_activity_prefs=0x7f06000a;
        public static final int title_activity_ranked_judging=0x7f06000b;
        public static final int title_activity_scored_judging=0x7f06000c;
        public static final int title_activity_select_judge=0x7f06000d;
        public static final int title_activity_select_judged_location=0x7f06000e;
        public static final int title_activity_verify_entry_count=0x7f06000f;
        public static final int title_section1=0x7f060010;
        public static final int title_section2=0x7f060011;
        public static final int title_section3=0x7f060012;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}

package com.landeria.moneyapp.goalrecord;

/** Application resources */
public final class R {
  private R() {}

  public static final class anim {

    private anim() {}

    public static int anim_scale_in = 2130771980;

    public static int anim_scale_out = 2130771981;
  }

  public static final class color {

    private color() {}

    public static int activity_background = 2131034139;

    public static int amber_primary = 2131034140;

    public static int amber_primary_dark = 2131034141;

    public static int app_blue = 2131034144;

    public static int app_blue_dark = 2131034145;

    public static int app_green = 2131034146;

    public static int app_green_dark = 2131034147;

    public static int app_red = 2131034148;

    public static int app_yellow = 2131034149;

    public static int app_yellow_dark = 2131034150;

    public static int black = 2131034155;

    public static int black_overlay = 2131034156;

    public static int blue_grey_primary = 2131034157;

    public static int blue_grey_primary_dark = 2131034158;

    public static int blue_primary = 2131034159;

    public static int blue_primary_dark = 2131034160;

    public static int brown_primary = 2131034167;

    public static int brown_primary_dark = 2131034168;

    public static int colorAccent = 2131034177;

    public static int colorPrimary = 2131034178;

    public static int colorPrimaryDark = 2131034179;

    public static int color_ripple = 2131034180;

    public static int custom1 = 2131034181;

    public static int cyan_primary = 2131034182;

    public static int cyan_primary_dark = 2131034183;

    public static int deep_orange_primary = 2131034184;

    public static int deep_orange_primary_dark = 2131034185;

    public static int deep_purple_primary = 2131034186;

    public static int deep_purple_primary_dark = 2131034187;

    public static int google_assistant_background = 2131034209;

    public static int google_blue = 2131034210;

    public static int google_green = 2131034211;

    public static int google_red = 2131034212;

    public static int google_yellow = 2131034213;

    public static int gray = 2131034214;

    public static int gray_deep = 2131034215;

    public static int gray_light = 2131034216;

    public static int gray_very_light = 2131034217;

    public static int green_primary = 2131034218;

    public static int green_primary_dark = 2131034219;

    public static int grey_primary = 2131034220;

    public static int grey_primary_dark = 2131034221;

    public static int indigo_primary = 2131034224;

    public static int indigo_primary_dark = 2131034225;

    public static int light_blue_primary = 2131034226;

    public static int light_blue_primary_dark = 2131034227;

    public static int light_green_primary = 2131034228;

    public static int light_green_primary_dark = 2131034229;

    public static int lime_primary = 2131034230;

    public static int lime_primary_dark = 2131034231;

    public static int main_background = 2131034232;

    public static int orange_primary = 2131034273;

    public static int orange_primary_dark = 2131034274;

    public static int pink_primary = 2131034275;

    public static int pink_primary_dark = 2131034276;

    public static int purple_primary = 2131034285;

    public static int purple_primary_dark = 2131034286;

    public static int red_primary = 2131034287;

    public static int red_primary_dark = 2131034288;

    public static int status_bar_overlay = 2131034295;

    public static int teal_primary = 2131034302;

    public static int teal_primary_dark = 2131034303;

    public static int transparent = 2131034306;

    public static int white = 2131034310;

    public static int yellow_primary = 2131034311;

    public static int yellow_primary_dark = 2131034312;
  }

  public static final class dimen {

    private dimen() {}

    public static int activity_horizontal_margin = 2131099729;

    public static int activity_vertical_margin = 2131099730;

    public static int fab_margin = 2131099787;

    public static int nav_header_height = 2131099849;

    public static int nav_header_vertical_spacing = 2131099850;
  }

  public static final class drawable {

    private drawable() {}

    public static int about_background = 2131165270;

    public static int about_layout = 2131165271;

    public static int ic_add_white_24dp = 2131165288;

    public static int ic_done_white_24dp = 2131165295;

    public static int ic_launcher_background = 2131165296;

    public static int ic_launcher_foreground = 2131165297;

    public static int ic_menu_camera = 2131165298;

    public static int ic_menu_gallery = 2131165299;

    public static int ic_menu_manage = 2131165300;

    public static int ic_menu_send = 2131165301;

    public static int ic_menu_share = 2131165302;

    public static int ic_menu_slideshow = 2131165303;

    public static int side_nav_bar = 2131165324;
  }

  public static final class id {

    private id() {}

    public static int about_img = 2131230726;

    public static int about_layout = 2131230727;

    public static int about_txt = 2131230728;

    public static int action_about = 2131230762;

    public static int action_clear = 2131230770;

    public static int action_config = 2131230771;

    public static int action_save = 2131230781;

    public static int add = 2131230785;

    public static int cancel = 2131230796;

    public static int charge_container = 2131230800;

    public static int charge_tip = 2131230801;

    public static int chips = 2131230804;

    public static int confirm = 2131230810;

    public static int count = 2131230816;

    public static int delete = 2131230821;

    public static int fab = 2131230837;

    public static int history = 2131230849;

    public static int imageView = 2131230856;

    public static int license_input = 2131230865;

    public static int ll = 2131230870;

    public static int mobile_navigation = 2131230875;

    public static int nav_gallery = 2131230879;

    public static int nav_home = 2131230880;

    public static int nav_host_fragment = 2131230881;

    public static int nav_send = 2131230882;

    public static int nav_share = 2131230883;

    public static int nav_slideshow = 2131230884;

    public static int nav_tools = 2131230885;

    public static int rl_native_spot_ad = 2131230909;

    public static int save = 2131230910;

    public static int seekBar = 2131230930;

    public static int showHistoryView = 2131230935;

    public static int text_gallery = 2131230972;

    public static int text_seekbar = 2131230974;

    public static int text_share = 2131230975;

    public static int text_slideshow = 2131230976;

    public static int text_tools = 2131230977;

    public static int title = 2131230982;

    public static int toolbar = 2131230985;
  }

  public static final class layout {

    private layout() {}

    public static int activity_main = 2131427356;

    public static int activity_main_top = 2131427357;

    public static int app_bar_main_top = 2131427358;

    public static int content_main_top = 2131427359;

    public static int fragment_config = 2131427376;

    public static int fragment_gallery = 2131427377;

    public static int fragment_home = 2131427378;

    public static int fragment_send = 2131427379;

    public static int fragment_share = 2131427380;

    public static int fragment_slideshow = 2131427381;

    public static int fragment_tools = 2131427382;

    public static int layout_edit_dialog = 2131427385;

    public static int list_card_item = 2131427386;

    public static int list_card_layout = 2131427387;

    public static int list_card_layout_edit = 2131427388;

    public static int nav_header_main_top = 2131427391;
  }

  public static final class menu {

    private menu() {}

    public static int activity_main_top_drawer = 2131492864;

    public static int main_top = 2131492865;

    public static int menu_config = 2131492866;

    public static int menu_record = 2131492867;
  }

  public static final class mipmap {

    private mipmap() {}

    public static int ic_launcher = 2131558400;

    public static int ic_launcher_round = 2131558401;
  }

  public static final class navigation {

    private navigation() {}

    public static int mobile_navigation = 2131623936;
  }

  public static final class string {

    private string() {}

    public static int about_text = 2131689499;

    public static int about_tip_text = 2131689500;

    public static int action_configs = 2131689501;

    public static int action_settings = 2131689502;

    public static int app_name = 2131689504;

    public static int charge_text = 2131689520;

    public static int menu_gallery = 2131689566;

    public static int menu_home = 2131689567;

    public static int menu_send = 2131689568;

    public static int menu_share = 2131689569;

    public static int menu_slideshow = 2131689570;

    public static int menu_tools = 2131689571;

    public static int nav_header_desc = 2131689573;

    public static int nav_header_subtitle = 2131689574;

    public static int nav_header_title = 2131689575;

    public static int navigation_drawer_close = 2131689576;

    public static int navigation_drawer_open = 2131689577;

    public static int title_activity_main_top = 2131689610;
  }

  public static final class style {

    private style() {}

    public static int AppTheme = 2131755014;

    public static int AppTheme_AppBarOverlay = 2131755015;

    public static int AppTheme_NoActionBar = 2131755016;

    public static int AppTheme_PopupOverlay = 2131755017;
  }

  public static final class xml {

    private xml() {}

    public static int file_provider = 2131886080;
  }
}

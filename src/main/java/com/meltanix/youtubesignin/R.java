package com.meltanix.youtubesignin;

public final class R {

  static public final class id {
    static public final int header = 2131361910,
            btn_cancel = 2131362017,
            txt_user_name = 2131362016,
            webview = 2131361913;
  }

  static public final class layout {
    static public final int activity_main = 2130903069,
            dialog_user = 2130903095,
            activity_oauth = 2130903072,
            activity_refused_auth = 2130903075;
  }

  static public final class drawable {
    static public final int white_button_selector = 2130838620,
            ic_action_search = 2130837959,
            dialog_header = 2130837881,
            dialog_background = 2130837878,
            ic_launcher = 2130838003;
  }

  static public final class string {
    static public final int hello_world = 2131099658,
            menu_settings = 2131099659,
            title_activity_main = 2131099660,
            refused_message = 2131099661,
            title_activity_oauth = 2131099662,
            title_ativity_auth = 2131099663,
            title_activity_refusal = 2131099664,
            app_name = 2131099648;
  }

  static public final class color {
    static public final int d = 2131165189,
            white_button_text_color_selector = 2131165302,
            tab_text_color = 2131165299;
  }

  static public final class dimen {
    static public final int padding_small = 2131230725,
            padding_large = 2131230727,
            padding_medium = 2131230726;
  }

  static public final class anim {
    static public final int slide_out_bottom = 2130968627,
            slide_in_top = 2130968625,
            dialog_open = 2130968585,
            dialog_close = 2130968584;
  }

  static public final class style {
    static public final int DialogAnimation = 2131296263,
            AppTheme = 2131296262;
  }
}

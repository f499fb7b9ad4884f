package com.solrenor.notboringactionbar;

public final class R {
    public static final class color {
        public static final int actionbar_title_color = 2131165185;
        public static final int main = 2131165184;
    }
    public static final class dimen {
        public static final int header_height = 2131230720;
        public static final int header_logo_size = 2131230721;
    }
    public static final class drawable {
        public static final int ic_header_logo = 2130838001;
        public static final int ic_launcher = 2130838003;
        public static final int ic_transparent = 2130838084;
        public static final int picture0 = 2130838248;
        public static final int picture1 = 2130838249;
    }
    public static final class id {
        public static final int header = 2131361910;
        public static final int header_logo = 2131361912;
        public static final int header_picture = 2131361911;
        public static final int image0 = 2131362189;
        public static final int image1 = 2131362190;
        public static final int listview = 2131361909;
    }
    public static final class layout {
        public static final int activity_main = 2130903069;
        public static final int activity_noboringactionbar = 2130903071;
        public static final int view_header_placeholder = 2130903208;
        public static final int view_kenburns = 2130903209;
    }
    public static final class string {
        public static final int app_name = 2131099648;
        public static final int loreum = 2131099650;
        public static final int noboringactionbar_title = 2131099649;
    }
    public static final class style {
        public static final int ActionBarStyle_Transparent = 2131296257;
        public static final int ActionBarStyle_Transparent_TitleTextStyle = 2131296258;
        public static final int TransparentTheme = 2131296256;
    }
}

package com.android.tabcarousel;

public final class R {
    public static final class attr {
        public static final int dividerColor=0x7f0100af;
        public static final int dividerPaddings=0x7f0100b2;
        public static final int indicatorColor=0x7f0100ad;
        public static final int indicatorHeight=0x7f0100b0;
        public static final int scrollOffset=0x7f0100b4;
        public static final int shouldExpand=0x7f0100b6;
        public static final int tabBackground=0x7f0100b5;
        public static final int tabPaddingLeftRight=0x7f0100b3;
        public static final int textAllCapss=0x7f0100b7;
        public static final int underlineColor=0x7f0100ae;
        public static final int underlineHeight=0x7f0100b1;
    }
    public static final class color {
        public static final int background_tab_pressed=0x7f070029;
        public static final int trans=0x7f07002b;
        public static final int transparent_black=0x7f07002a;
        public static final int white=0x7f070023;
    }
    public static final class dimen {
        public static final int carousel_image_shadow_height=0x7f080024;
        public static final int carousel_indicator_height=0x7f080027;
        public static final int carousel_label_height=0x7f080025;
        public static final int carousel_label_padding=0x7f080026;
        public static final int text_size_large=0x7f080023;
    }
    public static final class drawable {
        public static final int background_tab=0x7f0200d9;
        public static final int ic_launcher=0x7f0201f3;
    }
    public static final class fraction {
        public static final int tab_height_screen_percentage=0x7f0e0001;
        public static final int tab_width_screen_percentage=0x7f0e0000;
    }
    public static final class id {
        public static final int carousel_header=0x7f0a00ac;
        public static final int carousel_pager=0x7f0a00ab;
        public static final int carousel_tab_alpha_overlay=0x7f0a00b1;
        public static final int carousel_tab_colorstrip=0x7f0a00b0;
        public static final int carousel_tab_image=0x7f0a00af;
        public static final int carousel_tab_label=0x7f0a00b2;
        public static final int carousel_tab_one=0x7f0a00ad;
        public static final int carousel_tab_two=0x7f0a00ae;
        public static final int tabs=0x7f0a0063;
    }
    public static final class layout {
        public static final int carousel_container=0x7f03002c;
        public static final int carousel_header=0x7f03002d;
        public static final int carousel_tab=0x7f03002e;
        public static final int faux_carousel=0x7f03003b;
    }
    public static final class styleable {
        public static final int[] PagerSlidingTabStrip = {
            0x7f0100ad, 0x7f0100ae, 0x7f0100af, 0x7f0100b0,
            0x7f0100b1, 0x7f0100b2, 0x7f0100b3, 0x7f0100b4,
            0x7f0100b5, 0x7f0100b6, 0x7f0100b7
        };
        public static final int PagerSlidingTabStrip_dividerColor=2;
        public static final int PagerSlidingTabStrip_dividerPaddings=5;
        public static final int PagerSlidingTabStrip_indicatorColor=0;
        public static final int PagerSlidingTabStrip_indicatorHeight=3;
        public static final int PagerSlidingTabStrip_scrollOffset=7;
        public static final int PagerSlidingTabStrip_shouldExpand=9;
        public static final int PagerSlidingTabStrip_tabBackground=8;
        public static final int PagerSlidingTabStrip_tabPaddingLeftRight=6;
        public static final int PagerSlidingTabStrip_textAllCapss=10;
        public static final int PagerSlidingTabStrip_underlineColor=1;
        public static final int PagerSlidingTabStrip_underlineHeight=4;
    }
}

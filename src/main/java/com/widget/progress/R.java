package com.widget.progress;

public final class R {
    public static final class attr {
        public static final int dividerColor = 2130772143;
        public static final int dividerPaddings = 2130772146;
        public static final int indicatorColor = 2130772141;
        public static final int indicatorHeight = 2130772144;
        public static final int scrollOffset = 2130772148;
        public static final int shouldExpand = 2130772150;
        public static final int tabBackground = 2130772149;
        public static final int tabPaddingLeftRight = 2130772147;
        public static final int textAllCapss = 2130772151;
        public static final int underlineColor = 2130772142;
        public static final int underlineHeight = 2130772145;
    }
    public static final class color {
        public static final int background_tab_pressed = 2131165225;
        public static final int loader_color_1 = 2131165228;
        public static final int loader_color_2 = 2131165229;
        public static final int trans = 2131165227;
        public static final int transparent_black = 2131165226;
        public static final int white = 2131165219;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230749;
        public static final int activity_vertical_margin = 2131230750;
        public static final int carousel_image_shadow_height = 2131230756;
        public static final int carousel_indicator_height = 2131230759;
        public static final int carousel_label_height = 2131230757;
        public static final int carousel_label_padding = 2131230758;
        public static final int text_size_large = 2131230755;
    }
    public static final class drawable {
        public static final int background_tab = 2130837721;
        public static final int ic_launcher = 2130838003;
        public static final int icon_refresh = 2130838091;
        public static final int loader_gb_static_circle = 2130838142;
        public static final int refresh_icon = 2130838369;
        public static final int rot = 2130838386;
    }
    public static final class fraction {
        public static final int tab_height_screen_percentage = 2131623937;
        public static final int tab_width_screen_percentage = 2131623936;
    }
    public static final class id {
        public static final int action_settings = 2131362194;
        public static final int arrows = 2131362164;
        public static final int carousel_header = 2131361964;
        public static final int carousel_pager = 2131361963;
        public static final int carousel_tab_alpha_overlay = 2131361969;
        public static final int carousel_tab_colorstrip = 2131361968;
        public static final int carousel_tab_image = 2131361967;
        public static final int carousel_tab_label = 2131361970;
        public static final int carousel_tab_one = 2131361965;
        public static final int carousel_tab_two = 2131361966;
        public static final int circle1 = 2131362162;
        public static final int circle2 = 2131362163;
        public static final int progressBar1 = 2131361978;
        public static final int tabs = 2131361891;
        public static final int textView1 = 2131361915;
    }
    public static final class layout {
        public static final int activity_main = 2130903069;
        public static final int carousel_container = 2130903084;
        public static final int carousel_header = 2130903085;
        public static final int carousel_tab = 2130903086;
        public static final int faux_carousel = 2130903099;
        public static final int spinner = 2130903195;
    }
    public static final class menu {
        public static final int main = 2131689473;
    }
    public static final class string {
        public static final int action_settings = 2131099752;
        public static final int app_name = 2131099648;
        public static final int hello_world = 2131099658;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131296412;
        public static final int AppTheme = 2131296262;
    }
    public static final class styleable {
        /**  Attributes that can be used with a PagerSlidingTabStrip.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_dividerColor dividerColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_dividerPaddings dividerPaddings}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_indicatorColor indicatorColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_indicatorHeight indicatorHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_scrollOffset scrollOffset}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_shouldExpand shouldExpand}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_tabBackground tabBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_tabPaddingLeftRight tabPaddingLeftRight}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_textAllCapss textAllCapss}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_underlineColor underlineColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_underlineHeight underlineHeight}</code></td><td></td></tr>
           </table>
           @see #PagerSlidingTabStrip_dividerColor
           @see #PagerSlidingTabStrip_dividerPaddings
           @see #PagerSlidingTabStrip_indicatorColor
           @see #PagerSlidingTabStrip_indicatorHeight
           @see #PagerSlidingTabStrip_scrollOffset
           @see #PagerSlidingTabStrip_shouldExpand
           @see #PagerSlidingTabStrip_tabBackground
           @see #PagerSlidingTabStrip_tabPaddingLeftRight
           @see #PagerSlidingTabStrip_textAllCapss
           @see #PagerSlidingTabStrip_underlineColor
           @see #PagerSlidingTabStrip_underlineHeight
         */
        public static final int[] PagerSlidingTabStrip = {
            0x7f0100ad, 0x7f0100ae, 0x7f0100af, 0x7f0100b0, 0x7f0100b1,
            0x7f0100b2, 0x7f0100b3, 0x7f0100b4, 0x7f0100b5, 0x7f0100b6,
            0x7f0100b7
        };
        /**
          <p>This symbol is the offset where the {@link com.widget.progress.R.attr#dividerColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
        */
        public static final int PagerSlidingTabStrip_dividerColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.widget.progress.R.attr#dividerPaddings}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
        */
        public static final int PagerSlidingTabStrip_dividerPaddings = 5;
        /**
          <p>This symbol is the offset where the {@link com.widget.progress.R.attr#indicatorColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
        */
        public static final int PagerSlidingTabStrip_indicatorColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.widget.progress.R.attr#indicatorHeight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
        */
        public static final int PagerSlidingTabStrip_indicatorHeight = 3;
        /**
          <p>This symbol is the offset where the {@link com.widget.progress.R.attr#scrollOffset}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
        */
        public static final int PagerSlidingTabStrip_scrollOffset = 7;
        /**
          <p>This symbol is the offset where the {@link com.widget.progress.R.attr#shouldExpand}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
        */
        public static final int PagerSlidingTabStrip_shouldExpand = 9;
        /**
          <p>This symbol is the offset where the {@link com.widget.progress.R.attr#tabBackground}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
        */
        public static final int PagerSlidingTabStrip_tabBackground = 8;
        /**
          <p>This symbol is the offset where the {@link com.widget.progress.R.attr#tabPaddingLeftRight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
        */
        public static final int PagerSlidingTabStrip_tabPaddingLeftRight = 6;
        /**
          <p>This symbol is the offset where the {@link com.widget.progress.R.attr#textAllCapss}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
        */
        public static final int PagerSlidingTabStrip_textAllCapss = 10;
        /**
          <p>This symbol is the offset where the {@link com.widget.progress.R.attr#underlineColor}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
        */
        public static final int PagerSlidingTabStrip_underlineColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.widget.progress.R.attr#underlineHeight}
          attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
        */
        public static final int PagerSlidingTabStrip_underlineHeight = 4;
    }
}

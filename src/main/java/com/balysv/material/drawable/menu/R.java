package com.balysv.material.drawable.menu;

public final class R {
    public static final class attr {
        public static final int color = 2130771968;
        public static final int pressedDuration = 2130771971;
        public static final int scale = 2130771969;
        public static final int transformDuration = 2130771970;
    }
    public static final class styleable {
        public static final int MaterialMenuView_color = 0;
        public static final int MaterialMenuView_pressedDuration = 3;
        public static final int MaterialMenuView_scale = 1;
        public static final int MaterialMenuView_transformDuration = 2;
        public static final int[] MaterialMenuView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003 };
    }
}

package com.manuelpeinado.glassactionbar;

public final class R {
    public static final class id {
        public static final int blurredOverlay = 2131362022;
    }
    public static final class layout {
        public static final int gab__frame = 2130903101;
    }
}

package com.example.android.pinprogress;

public final class R {
    public static final class attr {
        public static final int circleColor = 2130771992;
        public static final int max = 2130771991;
        public static final int pinned = 2130771989;
        public static final int progress = 2130771990;
        public static final int progressColor = 2130771993;
    }
    public static final class color {
        public static final int pin_progress_default_circle_color = 2131165187;
        public static final int pin_progress_default_progress_color = 2131165188;
    }
    public static final class dimen {
        public static final int pin_progress_inner_size = 2131230724;
    }
    public static final class drawable {
        public static final int ic_launcher = 2130838003;
        public static final int pin_progress_pinned = 2130838250;
        public static final int pin_progress_shadow = 2130838251;
        public static final int pin_progress_unpinned = 2130838252;
    }
    public static final class id {
    }
    public static final class layout {
        public static final int activity_main = 2130903069;
    }
    public static final class string {
        public static final int app_name = 2131099648;
        public static final int content_desc_pinned_downloaded = 2131099652;
        public static final int content_desc_pinned_downloading = 2131099653;
        public static final int content_desc_pinned_not_downloaded = 2131099654;
        public static final int content_desc_unpinned_downloaded = 2131099655;
        public static final int content_desc_unpinned_downloading = 2131099656;
        public static final int content_desc_unpinned_not_downloaded = 2131099657;
    }
    public static final class style {
        public static final int PinProgressButton = 2131296261;
    }
    public static final class styleable {
        /**  Attributes that can be used with a PinProgressButton.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PinProgressButton_circleColor com.example.android.pinprogress:circleColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PinProgressButton_max com.example.android.pinprogress:max}</code></td><td></td></tr>
           <tr><td><code>{@link #PinProgressButton_pinned com.example.android.pinprogress:pinned}</code></td><td></td></tr>
           <tr><td><code>{@link #PinProgressButton_progress com.example.android.pinprogress:progress}</code></td><td></td></tr>
           <tr><td><code>{@link #PinProgressButton_progressColor com.example.android.pinprogress:progressColor}</code></td><td></td></tr>
           </table>
           @see #PinProgressButton_circleColor
           @see #PinProgressButton_max
           @see #PinProgressButton_pinned
           @see #PinProgressButton_progress
           @see #PinProgressButton_progressColor
         */
        public static final int[] PinProgressButton = {
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019
        };
        /**
          <p>This symbol is the offset where the {@link com.example.android.pinprogress.R.attr#circleColor}
          attribute's value can be found in the {@link #PinProgressButton} array.

          @attr name com.example.android.pinprogress:circleColor
        */
        public static final int PinProgressButton_circleColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.example.android.pinprogress.R.attr#max}
          attribute's value can be found in the {@link #PinProgressButton} array.

          @attr name com.example.android.pinprogress:max
        */
        public static final int PinProgressButton_max = 2;
        /**
          <p>This symbol is the offset where the {@link com.example.android.pinprogress.R.attr#pinned}
          attribute's value can be found in the {@link #PinProgressButton} array.

          @attr name com.example.android.pinprogress:pinned
        */
        public static final int PinProgressButton_pinned = 0;
        /**
          <p>This symbol is the offset where the {@link com.example.android.pinprogress.R.attr#progress}
          attribute's value can be found in the {@link #PinProgressButton} array.

          @attr name com.example.android.pinprogress:progress
        */
        public static final int PinProgressButton_progress = 1;
        /**
          <p>This symbol is the offset where the {@link com.example.android.pinprogress.R.attr#progressColor}
          attribute's value can be found in the {@link #PinProgressButton} array.

          @attr name com.example.android.pinprogress:progressColor
        */
        public static final int PinProgressButton_progressColor = 4;
    }
}

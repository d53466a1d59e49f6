package com.eightbitlab.blurview;

public final class R {

    public static final class drawable {
        public static final int blue_noise = 2131230843;

        private drawable() {
        }
    }

    public static final class attr {
        public static final int blurOverlayColor = 2130968696;

        private attr() {
        }
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] BlurView = {
                R.attr.blurOverlayColor
        };

        public static final int BlurView_blurOverlayColor = 0;
    }

    private R() {
    }
}

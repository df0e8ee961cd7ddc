package com.dalvilia.inppt.aiui.adapter.ppt;

import coinapi.CoinOperations;
import coinapi.Config;

/** Dialog settings used by the outline adapters. */
public final class DialogConfig {
    private DialogConfig() {
    }

    /** An adapter that opens edit dialogs and tells the user how they went. */
    public interface DialogListener extends CoinOperations {
        default void LliL(String message) {
            showToast(message);
        }
    }

    /** Window animation styles (see {@link Config}). */
    public static final class AnimationStyles {
        public static final int DEFAULT = Config.DEFAULT_ANIM;
        public static final int STANDARD = Config.DEFAULT_ANIM;
        public static final int BOTTOM = Config.BOTTOM_ANIM;
        public static final int FROM_BOTTOM = Config.BOTTOM_ANIM;

        private AnimationStyles() {
        }
    }
}

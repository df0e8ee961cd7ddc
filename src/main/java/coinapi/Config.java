/*
 * Holds the two dialog window animation style resources, re-exported as DEFAULT and BOTTOM by
 * AnimationStyles and DialogAnimations.
 */
package coinapi;

import com.dalvilia.inppt.R;

/** Window animation styles for dialogs. */
public final class Config {
    public static final int DEFAULT_ANIM = R.style.IOSAnimStyle;
    public static final int BOTTOM_ANIM = R.style.BottomAnimStyle;

    private Config() {
    }
}

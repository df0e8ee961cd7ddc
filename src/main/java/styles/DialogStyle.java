package styles;

import com.dalvilia.inppt.R;

/** Dialog window themes. */
public final class DialogStyle {
    public static final int DEFAULT = R.style.DialogStyle;

    private DialogStyle() {
    }
}

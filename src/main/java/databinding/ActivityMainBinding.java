// View binding for layout activity_main (LinearLayout root), read by MainActivity.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvilia.inppt.R;

/**
 * Holds the content container plus five bottom tabs, split into three parallel arrays. Instances
 * come only from bind, through the private constructor, so every element is non-null once a
 * binding exists.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final FrameLayout flContainer;
    /**
     * Index i means the same tab in tabLayouts, tabIcons and tabTexts, following the row order of
     * the id table in bind: home, template, tools, works, mine.
     */
    @NonNull
    public final LinearLayout[] tabLayouts;
    @NonNull
    public final ImageView[] tabIcons;
    @NonNull
    public final TextView[] tabTexts;

    private ActivityMainBinding(@NonNull LinearLayout root, @NonNull FrameLayout flContainer,
            @NonNull LinearLayout[] tabLayouts, @NonNull ImageView[] tabIcons, @NonNull TextView[] tabTexts) {
        this.root = root;
        this.flContainer = flContainer;
        this.tabLayouts = tabLayouts;
        this.tabIcons = tabIcons;
        this.tabTexts = tabTexts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use parent only for layout params. The view is attached
        // below instead, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each row lists one tab's container, icon and label ids, and the row index becomes the
        // array index. Adding a tab means adding a row here, and the arrays grow with ids.length.
        int[][] ids = {
                {R.id.m_home_ll, R.id.m_home_iv, R.id.m_home_tv},
                {R.id.m_template_ll, R.id.m_template_iv, R.id.m_template_tv},
                {R.id.m_tools_ll, R.id.m_tools_iv, R.id.m_tools_tv},
                {R.id.m_works_ll, R.id.m_works_iv, R.id.m_works_tv},
                {R.id.m_mine_ll, R.id.m_mine_iv, R.id.m_mine_tv}};
        LinearLayout[] layouts = new LinearLayout[ids.length];
        ImageView[] icons = new ImageView[ids.length];
        TextView[] texts = new TextView[ids.length];
        // id always holds the id being looked up, so after a break it names the view that was not
        // found.
        int id = R.id.fl_container;
        FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
        missingId:
        {
            if (flContainer == null) {
                break missingId;
            }
            for (int i = 0; i < ids.length; i++) {
                id = ids[i][0];
                layouts[i] = ViewBindings.findChildViewById(rootView, id);
                if (layouts[i] == null) {
                    break missingId;
                }
                id = ids[i][1];
                icons[i] = ViewBindings.findChildViewById(rootView, id);
                if (icons[i] == null) {
                    break missingId;
                }
                id = ids[i][2];
                texts[i] = ViewBindings.findChildViewById(rootView, id);
                if (texts[i] == null) {
                    break missingId;
                }
            }
            // Reached only when every lookup succeeded. The cast throws ClassCastException if the
            // layout root is not a LinearLayout.
            return new ActivityMainBinding((LinearLayout) rootView, flContainer, layouts, icons, texts);
        }
        // Example: if m_tools_iv is absent, the loop breaks at i = 2 with id = ids[2][1], and the
        // message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

// View binding for layout fragment_tools (LinearLayout root), read by ToolsFragment.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dalvilia.inppt.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the root view and five required child views of the inflated layout. Every field is final
 * and set once by the private constructor, so a usable instance only comes out of bind, after each
 * view has been found.
 */
public final class ToolsFragmentBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, which is the view a fragment returns as its
     * content.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView beautifyPptView;

    @NonNull
    public final TextView speechPptView;

    @NonNull
    public final RecyclerView toolsRecyclerView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private so that no binding can exist with a null view; bind is its only caller and passes
     * only views it has already found.
     */
    private ToolsFragmentBinding(@NonNull LinearLayout root, @NonNull TextView beautifyPptView,
            @NonNull TextView speechPptView, @NonNull RecyclerView toolsRecyclerView,
            @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
        this.root = root;
        this.beautifyPptView = beautifyPptView;
        this.speechPptView = speechPptView;
        this.toolsRecyclerView = toolsRecyclerView;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is built without layout params from a container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so parent only supplies layout params here. Attaching is
        // left to the explicit addView below, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolsFragmentBinding bind(@NonNull View rootView) {
        // Always holds the last id looked up, so after a break it names the first required view
        // that was not found.
        int id;
        // Each lookup breaks out of this labeled block on null. Only the path where all five views
        // are found reaches the return; every other path falls through to the throw after the
        // block.
        missingId: {
            id = R.id.beautify_ppt_view;
            // findChildViewById searches the descendants of rootView, not rootView itself.
            TextView beautifyPptView = ViewBindings.findChildViewById(rootView, id);
            if (beautifyPptView == null) {
                break missingId;
            }

            id = R.id.speech_ppt_view;
            TextView speechPptView = ViewBindings.findChildViewById(rootView, id);
            if (speechPptView == null) {
                break missingId;
            }

            id = R.id.tools_recycler_view;
            RecyclerView toolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (toolsRecyclerView == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout. Any other root type fails
            // here with ClassCastException, even after every lookup has succeeded.
            return new ToolsFragmentBinding((LinearLayout) rootView, beautifyPptView, speechPptView,
                    toolsRecyclerView, magicIndicator, viewPager);
        }
        // Example: beautify_ppt_view is found but speech_ppt_view is not. id still holds
        // R.id.speech_ppt_view, so the message ends with that id's full resource name, and the
        // later three ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

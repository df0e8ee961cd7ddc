/*
 * Binds a LinearLayout-rooted layout that has a single TextView child. inflate builds the view
 * tree, and bind finds the child by id and packs root and child into an immutable holder, so
 * callers reach the view without repeated lookups.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.inppt.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
    @NonNull private final LinearLayout root;
    @NonNull public final TextView text;

    @NonNull public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which bind needs for its cast to LinearLayout. addView then attaches it when
        // asked.
        View root = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_umdqmeb30_activity_zgvrfa0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private TextItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextZvzdnr) {
        root = rootView;
        text = tvTextZvzdnr;
    }

    @Override
    @NonNull public LinearLayout getRoot() {
        return root;
    }

    @NonNull public static TextItemBinding bind(@NonNull View rootView) {
        int id = R.id.tv_text_zvzdnr;
        TextView tvTextZvzdnr = (TextView) ViewBindings.findChildViewById(rootView, id);
        // A missing child fails fast with a NullPointerException carrying the package-qualified
        // resource name of the id, instead of producing a binding with a null field.
        if (tvTextZvzdnr == null) {
            String message = "Missing required view with ID: ";
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException(message.concat(resourceName));
        }

        TextItemBinding binding = new TextItemBinding((LinearLayout) rootView, tvTextZvzdnr);
        return binding;
    }
}

/*
 * Exposes the four interactive views of the fragment_theme_to_ppt layout: a text input, two
 * RecyclerViews and a submit text view, together with the LinearLayout root. inflate produces the
 * view tree and hands its root to bind. bind searches for each view in turn under that root and
 * constructs the binding only after all four are found. Fields are final and set once in the
 * private constructor, so a binding stays tied to the single view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvilia.inppt.R;

/**
 * View Binding class for layout: fragment_theme_to_ppt
 */
public final class ThemeFragmentBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final EditText inputEdit;
    @androidx.annotation.NonNull
    public final RecyclerView setRecycler;
    @androidx.annotation.NonNull
    public final TextView submitTv;
    @androidx.annotation.NonNull
    public final RecyclerView themeRecycler;

    @androidx.annotation.NonNull
    public final TextView btnGenerate;

    @androidx.annotation.NonNull
    public final EditText etTheme;

    @androidx.annotation.NonNull
    public final RecyclerView rvExamples;

    @androidx.annotation.NonNull
    public final RecyclerView rvSettings;

    @androidx.annotation.NonNull
    public static ThemeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed for layout params only. Because attachToRoot is false, the inflater
     * returns the new root, which is what bind must receive. With attachToParent true, parent must
     * be non-null.
     */
    @androidx.annotation.NonNull
    public static ThemeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_theme_to_ppt, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private ThemeFragmentBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                 @androidx.annotation.NonNull EditText mInputEt,
                                 @androidx.annotation.NonNull RecyclerView mSetRv,
                                 @androidx.annotation.NonNull TextView mSubmitTv,
                                 @androidx.annotation.NonNull RecyclerView mThemeRv
    ) {
        this.root = rootView;
        this.inputEdit = mInputEt;
        this.setRecycler = mSetRv;
        this.submitTv = mSubmitTv;
        this.themeRecycler = mThemeRv;
        this.btnGenerate = this.submitTv;
        this.etTheme = this.inputEdit;
        this.rvExamples = this.themeRecycler;
        this.rvSettings = this.setRecycler;
    }

    @androidx.annotation.NonNull
    public static ThemeFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view id that was looked up last, so a missing view is reported by its own name
        int id;
        // The order is input, set list, submit, theme list. For example, if only m_submit_tv is
        // missing, the first two lookups succeed and the third breaks out. The error then names
        // m_submit_tv, and m_theme_rv is never looked up.
        missingId: {
            id = R.id.m_input_et;
            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.m_set_rv;
            RecyclerView setRecycler = ViewBindings.findChildViewById(rootView, id);
            if (setRecycler == null) {
                break missingId;
            }

            id = R.id.m_submit_tv;
            TextView submitTv = ViewBindings.findChildViewById(rootView, id);
            if (submitTv == null) {
                break missingId;
            }

            id = R.id.m_theme_rv;
            RecyclerView themeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (themeRecycler == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout fails here
            // with ClassCastException, even though all lookups passed.
            return new ThemeFragmentBinding((LinearLayout) rootView, inputEdit, setRecycler, submitTv, themeRecycler
            );
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }
}

/*
 * Binds the activity_log layout: a ConstraintLayout root, the include_title child bound as an
 * IncludeTitleBinding and exposed as titleBinding, and three LinearLayouts, m_al_log_ll,
 * m_clear_ll and m_log_ll. Either inflate overload leads to bind, which resolves the title first
 * and then each layout in that order. It returns the binding only if all are found; otherwise it
 * throws a NullPointerException naming the first missing ID. Callers can therefore reach the title
 * bar's inner views through titleBinding.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class LogBinding implements ViewBinding {
    /**
     * Its name differs from the include_title ID it is bound from; look it up by that ID, not by
     * this field name.
     */
    @NonNull
    public final IncludeTitleBinding titleBinding;

    @NonNull
    public final LinearLayout alLogLayout;

    @NonNull
    public final LinearLayout clearLayout;

    @NonNull
    public final LinearLayout logLayout;

    private LogBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeTitleBinding includeTitle, @NonNull LinearLayout mAlLogLl, @NonNull LinearLayout mClearLl, @NonNull LinearLayout mLogLl) {
        this.rootView = rootView;
        this.titleBinding = includeTitle;
        this.alLogLayout = mAlLogLl;
        this.clearLayout = mClearLl;
        this.logLayout = mLogLl;
    }

    @NonNull
    public static LogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.include_title;
            // A missing include_title skips the whole branch, leaving id as R.id.include_title for
            // the error.
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle != null) {
                // If the included title lacks one of its own views, IncludeTitleBinding.bind
                // throws here with that inner ID, before this layout's own rows are checked.
                IncludeTitleBinding includeTitleBinding = IncludeTitleBinding.bind(includeTitle);
                // Each row sets id before its lookup; for example, if m_clear_ll is absent, id is
                // already R.id.m_clear_ll when the break is taken, and that is the name reported.
                id = R.id.m_al_log_ll;
                LinearLayout mAlLogLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (mAlLogLl == null) {
                    break missingId;
                }
                id = R.id.m_clear_ll;
                LinearLayout mClearLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (mClearLl == null) {
                    break missingId;
                }
                id = R.id.m_log_ll;
                LinearLayout mLogLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (mLogLl == null) {
                    break missingId;
                }
                // The root must be a ConstraintLayout; getRoot returns this same instance.
                return new LogBinding((ConstraintLayout) rootView, includeTitleBinding, mAlLogLl, mClearLl, mLogLl);
            }
        }
        // This throw is the only path out of bind other than the successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final ConstraintLayout rootView;
}

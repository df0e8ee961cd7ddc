/*
 * Binds the activity_set_language layout: a LinearLayout root, the include_title child wrapped by
 * TitleBinding.bind, and a ListView, m_language_lv, exposed as languageList. Inflation and binding
 * follow the same sequence as the other bindings. The title is bound first, then the list is
 * looked up, and the first missing view causes a NullPointerException naming its ID. A returned
 * binding always has both parts present.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class SetLanguageBinding implements ViewBinding {
    /**
     * Its type is TitleBinding rather than IncludeTitleBinding, so the included view is bound by
     * TitleBinding.bind.
     */
    @NonNull
    public final TitleBinding titleBinding;

    @NonNull
    public final ListView languageList;

    @NonNull
    public final ListView listView;

    @NonNull
    public final TitleBinding titleBar;

    private SetLanguageBinding(@NonNull LinearLayout rootView, @NonNull TitleBinding titleBinding, @NonNull ListView mLanguageLv) {
        this.rootView = rootView;
        this.titleBinding = titleBinding;
        this.languageList = mLanguageLv;
        this.listView = this.languageList;
        this.titleBar = this.titleBinding;
    }

    @NonNull
    public static SetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static SetLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static SetLanguageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.include_title;
            // If include_title is absent, this branch is skipped and the exception reports
            // R.id.include_title.
            View titleBinding = ViewBindings.findChildViewById(rootView, id);
            if (titleBinding != null) {
                // Any exception thrown by TitleBinding.bind leaves from here, before m_language_lv
                // is checked.
                TitleBinding includeTitleBinding = TitleBinding.bind(titleBinding);
                id = R.id.m_language_lv;
                ListView mLanguageLv = (ListView) ViewBindings.findChildViewById(rootView, id);
                if (mLanguageLv == null) {
                    break missingId;
                }
                // The root is cast to LinearLayout, so the layout's root must be that type or a
                // ClassCastException follows.
                return new SetLanguageBinding((LinearLayout) rootView, includeTitleBinding, mLanguageLv);
            }
        }
        // Reached only by leaving the block, with id naming the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final LinearLayout rootView;
}

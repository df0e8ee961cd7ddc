/*
 * Gives typed access to every required child of the dialog_theme_to_ppt_set layout: text inputs, a
 * switch, and several lists with their containers. The two inflate overloads create the view and
 * always pass it to bind. Callers holding an already-built view call bind directly. bind looks up
 * each child in a fixed order and stops at the first one missing. All fields are final, so a
 * binding never changes after bind returns. It reads views only once and holds no other state, so
 * callers keep the instance as long as the view lives.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.dalvilia.inppt.R;
import com.suke.widget.SwitchButton;

/**
 * Instances exist only through bind, so every public field is a real, non-null child of the root.
 */
public final class DialogThemeToPptSetBinding implements ViewBinding {
    /**
     * bind casts the view it receives to ConstraintLayout, so a layout with any other root type
     * fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView cancelIv;
    /**
     * Typed as the third-party SwitchButton, so bind's cast requires the view under
     * m_input_way_btn to be that class or a subclass.
     */
    @NonNull
    public final SwitchButton inputWayBtn;
    @NonNull
    public final LinearLayout inputWayLl;
    @NonNull
    public final LinearLayout languageLl;
    @NonNull
    public final RecyclerView languageRv;
    @NonNull
    public final LinearLayout modelLl;
    @NonNull
    public final RecyclerView modelRv;
    @NonNull
    public final EditText reporterEt;
    @NonNull
    public final LinearLayout reporterLl;
    @NonNull
    public final TextView resetTv;
    @NonNull
    public final EditText sceneEt;
    @NonNull
    public final LinearLayout sceneLl;
    @NonNull
    public final RecyclerView sceneRv;
    @NonNull
    public final NestedScrollView sceneSv;
    @NonNull
    public final LinearLayout sheepLl;
    @NonNull
    public final RecyclerView sheepRv;
    @NonNull
    public final TextView sureTv;

    @NonNull
    public static DialogThemeToPptSetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogThemeToPptSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is deliberately not forwarded to the inflater. The view is added manually
        // afterwards, so bind always receives the inflated root itself. With attachToParent true
        // and parent null, addView throws a NullPointerException.
        View view = inflater.inflate(R.layout.dialog_theme_to_ppt_set, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The constructor is private so that only bind creates instances. It checks nothing itself and
     * relies on bind having found every argument.
     */
    private DialogThemeToPptSetBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView mCancelIv,
                                       @NonNull SwitchButton mInputWayBtn,
                                       @NonNull LinearLayout mInputWayLl,
                                       @NonNull LinearLayout mLanguageLl,
                                       @NonNull RecyclerView mLanguageRv,
                                       @NonNull LinearLayout mModelLl,
                                       @NonNull RecyclerView mModelRv,
                                       @NonNull EditText mReporterEt,
                                       @NonNull LinearLayout mReporterLl,
                                       @NonNull TextView mResetTv,
                                       @NonNull EditText mSceneEt,
                                       @NonNull LinearLayout mSceneLl,
                                       @NonNull RecyclerView mSceneRv,
                                       @NonNull NestedScrollView mSceneSv,
                                       @NonNull LinearLayout mSheepLl,
                                       @NonNull RecyclerView mSheepRv,
                                       @NonNull TextView mSureTv) {
        this.root = rootView;
        this.cancelIv = mCancelIv;
        this.inputWayBtn = mInputWayBtn;
        this.inputWayLl = mInputWayLl;
        this.languageLl = mLanguageLl;
        this.languageRv = mLanguageRv;
        this.modelLl = mModelLl;
        this.modelRv = mModelRv;
        this.reporterEt = mReporterEt;
        this.reporterLl = mReporterLl;
        this.resetTv = mResetTv;
        this.sceneEt = mSceneEt;
        this.sceneLl = mSceneLl;
        this.sceneRv = mSceneRv;
        this.sceneSv = mSceneSv;
        this.sheepLl = mSheepLl;
        this.sheepRv = mSheepRv;
        this.sureTv = mSureTv;
    }

    @NonNull
    public static DialogThemeToPptSetBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress. The nested checks fall through to the
        // end only at the first null result, so the error always names the first missing view in
        // this order.
        int i = R.id.m_cancel_iv;
        // Example: if m_cancel_iv is present but m_input_way_btn is absent, i becomes
        // R.id.m_input_way_btn and inputWayBtn is null. Every enclosing block then exits without
        // returning, and the final lines report that id. Views later in the chain are never looked
        // up.
        ImageView cancelIv = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (cancelIv != null) {
            i = R.id.m_input_way_btn;
            // If a view is found under this id but has another class, the cast throws
            // ClassCastException instead of the missing-view error.
            SwitchButton inputWayBtn = (SwitchButton) ViewBindings.findChildViewById(rootView, i);
            if (inputWayBtn != null) {
                i = R.id.m_input_way_ll;
                LinearLayout inputWayLl = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (inputWayLl != null) {
                    i = R.id.m_language_ll;
                    LinearLayout languageLl = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (languageLl != null) {
                        i = R.id.m_language_rv;
                        RecyclerView languageRv = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                        if (languageRv != null) {
                            i = R.id.m_model_ll;
                            LinearLayout modelLl = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                            if (modelLl != null) {
                                i = R.id.m_model_rv;
                                RecyclerView modelRv = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                if (modelRv != null) {
                                    i = R.id.m_reporter_et;
                                    EditText reporterEt = (EditText) ViewBindings.findChildViewById(rootView, i);
                                    if (reporterEt != null) {
                                        i = R.id.m_reporter_ll;
                                        LinearLayout reporterLl = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (reporterLl != null) {
                                            i = R.id.m_reset_tv;
                                            TextView resetTv = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (resetTv != null) {
                                                i = R.id.m_scene_et;
                                                EditText sceneEt = (EditText) ViewBindings.findChildViewById(rootView, i);
                                                if (sceneEt != null) {
                                                    i = R.id.m_scene_ll;
                                                    LinearLayout sceneLl = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                    if (sceneLl != null) {
                                                        i = R.id.m_scene_rv;
                                                        RecyclerView sceneRv = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                        if (sceneRv != null) {
                                                            i = R.id.m_scene_sv;
                                                            NestedScrollView sceneSv = (NestedScrollView) ViewBindings.findChildViewById(rootView, i);
                                                            if (sceneSv != null) {
                                                                i = R.id.m_sheep_ll;
                                                                LinearLayout sheepLl = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (sheepLl != null) {
                                                                    i = R.id.m_sheep_rv;
                                                                    RecyclerView sheepRv = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (sheepRv != null) {
                                                                        i = R.id.m_sure_tv;
                                                                        TextView sureTv = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (sureTv != null) {
                                                                            // Reached only after all seventeen lookups succeed.
                                                                            // The arguments must follow the constructor's
                                                                            // parameter order exactly: several neighbours share
                                                                            // a type, so a swap would still compile but bind the
                                                                            // wrong views.
                                                                            return new DialogThemeToPptSetBinding((ConstraintLayout) rootView, cancelIv, inputWayBtn, inputWayLl, languageLl, languageRv, modelLl, modelRv, reporterEt, reporterLl, resetTv, sceneEt, sceneLl, sceneRv, sceneSv, sheepLl, sheepRv, sureTv);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name so the
        // message is readable. It runs only on this failure path.
        String resourceName = rootView.getResources().getResourceName(i);
        // A NullPointerException is thrown even though nothing was dereferenced. Callers catching
        // by type should expect it from bind and from both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout given to bind, typed narrowly so callers can use it without
        // a cast.
        return root;
    }
}

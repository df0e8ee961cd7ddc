/*
 * Binds a fragment layout rooted at a ConstraintLayout, exposing contentLl, modelIv, modelLl,
 * modelTv and the GradientView submitGv. inflate builds the tree and, if asked, adds it to a
 * parent before passing it to bind. bind looks up the five children in declaration order, keeping
 * id on the child being searched, and leaves the labeled block at the first null. The holder is
 * created only when all five exist, and the root must then cast to ConstraintLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvero.common.widget.GradientView;
import com.dalvilia.inppt.R;

public final class PromptToPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final ImageView modelIv;

  @NonNull
  public final FrameLayout modelLl;

  @NonNull
  public final TextView modelTv;

  @NonNull
  public final GradientView submitGv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView modelIconIv;

  @NonNull
  public final TextView modelNameTv;

  @NonNull
  public final FrameLayout modelSelectView;

  @NonNull
  public final GradientView submitView;

  @NonNull
  public static PromptToPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the addView below is the only step that attaches the root. A null
    // parent with attachToParent true therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_prompt_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private PromptToPptBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentLl,
      @NonNull ImageView modelIv, @NonNull FrameLayout modelLl, @NonNull TextView modelTv,
      @NonNull GradientView submitGv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.modelIv = modelIv;
    this.modelLl = modelLl;
    this.modelTv = modelTv;
    this.submitGv = submitGv;
    this.contentLayout = this.contentLl;
    this.modelIconIv = this.modelIv;
    this.modelNameTv = this.modelTv;
    this.modelSelectView = this.modelLl;
    this.submitView = this.submitGv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptToPptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_content_ll;
      LinearLayout contentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.m_model_iv;
      ImageView modelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (modelIv == null) {
        break missingId;
      }

      id = R.id.m_model_ll;
      FrameLayout modelLl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (modelLl == null) {
        break missingId;
      }

      id = R.id.m_model_tv;
      TextView modelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = R.id.m_submit_gv;
      // Each lookup casts to its expected type, so an id that resolves to a view of another class
      // throws ClassCastException rather than reaching the null check.
      GradientView submitGv = (GradientView) ViewBindings.findChildViewById(rootView, id);
      if (submitGv == null) {
        break missingId;
      }

      return new PromptToPptBinding((ConstraintLayout) rootView, contentLl, modelIv, modelLl,
          modelTv, submitGv);
    }
    // For example, if the first four children exist but submitGv does not, id still holds
    // R.id.m_submit_gv and its resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

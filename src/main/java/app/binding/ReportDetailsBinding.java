/*
 * Gives typed, non-null access to a form layout: a title include, two EditText inputs, two
 * TextViews, an image view and a GridViewForScrollView, under a ConstraintLayout root. The inflate
 * overloads create the tree and pass it to bind. bind checks seven children in a fixed order and
 * stops at the first one missing, throwing with its resource name. Construction happens only at
 * the end of bind, so every public field is set on a returned binding.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvero.common.widget.GridViewForScrollView;
import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class ReportDetailsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  /**
   * Holds the binding that IncludeTitleBinding.bind built from the included view, not the included
   * view itself.
   */
  @androidx.annotation.NonNull
  public final IncludeTitleBinding includeTitle;

  @androidx.annotation.NonNull
  public final TextView commitTv;

  @androidx.annotation.NonNull
  public final EditText feedbackEt;

  @androidx.annotation.NonNull
  public final TextView feedbackTypeTv;

  @androidx.annotation.NonNull
  public final EditText mobileEt;

  @androidx.annotation.NonNull
  public final GridViewForScrollView picGv;

  @androidx.annotation.NonNull
  public final ImageView picIv;

  @androidx.annotation.NonNull
  public static ReportDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ReportDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the addView below is the only place the root joins the parent; a
    // given parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_report_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ReportDetailsBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull IncludeTitleBinding includeTitle,
      @androidx.annotation.NonNull TextView commitTv,
      @androidx.annotation.NonNull EditText feedbackEt,
      @androidx.annotation.NonNull TextView feedbackTypeTv,
      @androidx.annotation.NonNull EditText mobileEt,
      @androidx.annotation.NonNull GridViewForScrollView picGv,
      @androidx.annotation.NonNull ImageView picIv) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.commitTv = commitTv;
    this.feedbackEt = feedbackEt;
    this.feedbackTypeTv = feedbackTypeTv;
    this.mobileEt = mobileEt;
    this.picGv = picGv;
    this.picIv = picIv;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ReportDetailsBinding bind(@androidx.annotation.NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is converted to its own binding before the other six lookups. Any exception
      // thrown inside that call stops bind before they run.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.m_commit_tv;
      TextView commitTv = ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.m_feedback_et;
      EditText feedbackEt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEt == null) {
        break missingId;
      }

      id = R.id.m_feedback_type_tv;
      TextView feedbackTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTypeTv == null) {
        break missingId;
      }

      id = R.id.m_mobile_et;
      EditText mobileEt = ViewBindings.findChildViewById(rootView, id);
      if (mobileEt == null) {
        break missingId;
      }

      id = R.id.m_pic_gv;
      // The lookup's result is assigned to a GridViewForScrollView variable, so the view with this
      // id must be of that type or the assignment fails with ClassCastException.
      GridViewForScrollView picGv = ViewBindings.findChildViewById(rootView, id);
      if (picGv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws ClassCastException
      // after all seven lookups have passed.
      return new ReportDetailsBinding((ConstraintLayout) rootView, binding_includeTitle, commitTv,
          feedbackEt, feedbackTypeTv, mobileEt, picGv, picIv);
    }
    // Example: if m_mobile_et is absent, the include and the first three lookups succeed, id ends
    // on m_mobile_et, and the message names that resource; the views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_subject_education, a form made of a create label, grade and model rows, and three
 * ChineseNumberEditText fields. The inflate overloads produce the view tree and hand its root to
 * bind, which must find all nine children before it calls the private constructor. There is no
 * partial binding: the first lookup that returns null ends bind with an exception naming that id,
 * so every public field of a returned instance is set and final.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.widget.ChineseNumberEditText;

public final class FragmentSubjectEducationBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView createTv;

  @androidx.annotation.NonNull
  public final LinearLayout gradeLl;

  @androidx.annotation.NonNull
  public final TextView gradeNameTv;

  @androidx.annotation.NonNull
  public final TextView gradeTv;

  @androidx.annotation.NonNull
  public final LinearLayout modelLl;

  @androidx.annotation.NonNull
  public final TextView modelTv;

  @androidx.annotation.NonNull
  public final ChineseNumberEditText subjectContentEt;

  @androidx.annotation.NonNull
  public final ChineseNumberEditText subjectEt;

  @androidx.annotation.NonNull
  public final ChineseNumberEditText teachAimEt;

  @androidx.annotation.NonNull
  public final TextView gradeLayout;

  @androidx.annotation.NonNull
  public final LinearLayout gradeButton;

  @androidx.annotation.NonNull
  public final ChineseNumberEditText courseInput;

  @androidx.annotation.NonNull
  public final ChineseNumberEditText contentInput;

  @androidx.annotation.NonNull
  public final ChineseNumberEditText purposeInput;

  @androidx.annotation.NonNull
  public final TextView modelInput;

  @androidx.annotation.NonNull
  public final TextView gradeInput;

  @androidx.annotation.NonNull
  public final LinearLayout modelButton;

  @androidx.annotation.NonNull
  public final TextView submitButton;

  /**
   * Parameters are positional and several share a type, such as six TextView or LinearLayout views
   * and three ChineseNumberEditText views, so the argument order in bind must match this list
   * exactly or fields receive the wrong views without any compile error.
   */
  private FragmentSubjectEducationBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView mCreateTv,
      @androidx.annotation.NonNull LinearLayout mGradeLl,
      @androidx.annotation.NonNull TextView mGradeNameTv,
      @androidx.annotation.NonNull TextView mGradeTv,
      @androidx.annotation.NonNull LinearLayout mModelLl,
      @androidx.annotation.NonNull TextView mModelTv,
      @androidx.annotation.NonNull ChineseNumberEditText mSubjectContentEt,
      @androidx.annotation.NonNull ChineseNumberEditText mSubjectEt,
      @androidx.annotation.NonNull ChineseNumberEditText mTeachAimEt) {
    this.root = rootView;
    this.createTv = mCreateTv;
    this.gradeLl = mGradeLl;
    this.gradeNameTv = mGradeNameTv;
    this.gradeTv = mGradeTv;
    this.modelLl = mModelLl;
    this.modelTv = mModelTv;
    this.subjectContentEt = mSubjectContentEt;
    this.subjectEt = mSubjectEt;
    this.teachAimEt = mTeachAimEt;
    this.gradeLayout = this.gradeNameTv;
    this.gradeButton = this.gradeLl;
    this.courseInput = this.subjectEt;
    this.contentInput = this.subjectContentEt;
    this.purposeInput = this.teachAimEt;
    this.modelInput = this.modelTv;
    this.gradeInput = this.gradeTv;
    this.modelButton = this.modelLl;
    this.submitButton = this.createTv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static FragmentSubjectEducationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentSubjectEducationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false returns the fragment root rather than parent and
    // still applies the parent's layout params. Attaching is done by hand afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subject_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentSubjectEducationBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Every lookup writes its id first; a break therefore leaves id pointing at the failing child.
    // The order fixes what gets reported: if both m_grade_tv and m_teach_aim_et are missing, the
    // exception names only m_grade_tv, since bind stops at the first null and never reaches the
    // later lookups.
    missingId: {
      id = R.id.m_create_tv;
      TextView mCreateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_grade_ll;
      LinearLayout mGradeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mGradeLl == null) {
        break missingId;
      }

      id = R.id.m_grade_name_tv;
      TextView mGradeNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mGradeNameTv == null) {
        break missingId;
      }

      id = R.id.m_grade_tv;
      TextView mGradeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mGradeTv == null) {
        break missingId;
      }

      id = R.id.m_model_ll;
      LinearLayout mModelLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mModelLl == null) {
        break missingId;
      }

      id = R.id.m_model_tv;
      TextView mModelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mModelTv == null) {
        break missingId;
      }

      id = R.id.m_subject_content_et;
      // The cast is unchecked against the layout: a view with this id that is not a
      // ChineseNumberEditText throws ClassCastException here instead of reaching the missing-id
      // exit.
      ChineseNumberEditText mSubjectContentEt = (ChineseNumberEditText) ViewBindings.findChildViewById(rootView, id);
      if (mSubjectContentEt == null) {
        break missingId;
      }

      id = R.id.m_subject_et;
      ChineseNumberEditText mSubjectEt = (ChineseNumberEditText) ViewBindings.findChildViewById(rootView, id);
      if (mSubjectEt == null) {
        break missingId;
      }

      id = R.id.m_teach_aim_et;
      ChineseNumberEditText mTeachAimEt = (ChineseNumberEditText) ViewBindings.findChildViewById(rootView, id);
      if (mTeachAimEt == null) {
        break missingId;
      }

      // The order follows the constructor's parameters rather than the order of the lookups; the
      // root cast requires the layout's top view to be a LinearLayout.
      return new FragmentSubjectEducationBinding((LinearLayout) rootView, mCreateTv, mGradeLl,
          mGradeNameTv, mGradeTv, mModelLl, mModelTv, mSubjectContentEt, mSubjectEt, mTeachAimEt);
    }
    // Reached only through break. The integer id is turned into its resource name so the message
    // reads, for example, with m_subject_et rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

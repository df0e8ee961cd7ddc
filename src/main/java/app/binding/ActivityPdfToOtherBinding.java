/*
 * Collects the views of the activity_pdf_to_other screen, including a nested title bar wrapped by
 * IncludeTitleBinding. Either inflate overload ends in bind. bind resolves the title bar first,
 * then six direct children, and constructs the binding only when every lookup succeeds. A missing
 * view is reported by its resource name through a NullPointerException, never left as a null
 * field.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPdfToOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mAddFileLl;

  @NonNull
  public final TextView mAdvancedSubmitTv;

  @NonNull
  public final ImageView mFileIv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final TextView mSubmitTv;

  @NonNull
  public final TextView mTipTv;

  /**
   * Holds the IncludeTitleBinding built from the include_title view, not the view itself.
   */
  @NonNull
  public final IncludeTitleBinding titleBar;

  private ActivityPdfToOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mAddFileLl, @NonNull TextView mAdvancedSubmitTv,
      @NonNull ImageView mFileIv, @NonNull TextView mNameTv, @NonNull TextView mSubmitTv,
      @NonNull TextView mTipTv, @NonNull IncludeTitleBinding titleBar) {
    this.rootView = rootView;
    this.mAddFileLl = mAddFileLl;
    this.mAdvancedSubmitTv = mAdvancedSubmitTv;
    this.mFileIv = mFileIv;
    this.mNameTv = mNameTv;
    this.mSubmitTv = mSubmitTv;
    this.mTipTv = mTipTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfToOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfToOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root rather than the
    // parent; attaching, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_to_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfToOtherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to the error below.
    int id;
    // The title bar must be found before it can be bound, so its lookup comes first; the later ids
    // are then tried in order, and id keeps the last one tried for the error message.
    missingId: {
      id = R.id.include_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built as soon as the view is found; it is passed to the constructor last, which follows
      // the constructor's parameter order rather than the order of the lookups.
      IncludeTitleBinding binding_titleBar = IncludeTitleBinding.bind(titleBar);

      id = R.id.m_add_file_ll;
      LinearLayout mAddFileLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mAddFileLl == null) {
        break missingId;
      }

      id = R.id.m_advanced_submit_tv;
      TextView mAdvancedSubmitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mAdvancedSubmitTv == null) {
        break missingId;
      }

      id = R.id.m_file_iv;
      ImageView mFileIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mFileIv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mSubmitTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTipTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityPdfToOtherBinding((ConstraintLayout) rootView, mAddFileLl, mAdvancedSubmitTv,
          mFileIv, mNameTv, mSubmitTv, mTipTv, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

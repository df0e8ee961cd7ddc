/*
 * Gives typed access to the views of the dialog_menu_theme_input layout, whose root is a
 * ConstraintLayout. Inflation always goes through bind, which looks up the four children in a
 * fixed order. It either returns a fully populated binding or throws an exception naming the first
 * id it could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.baseutils.widget.ClearEditText;
import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class DialogMenuThemeInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ClearEditText inputCet;

  @NonNull
  public final LinearLayout inputLl;

  /**
   * Declared as an ImageView to match the cast in bind, so the view with id submit_tv must be an
   * ImageView or the cast fails.
   */
  @NonNull
  public final ImageView submitTv;

  private DialogMenuThemeInputBinding(@NonNull ConstraintLayout root, @NonNull ImageView bgIv,
      @NonNull ClearEditText inputCet, @NonNull LinearLayout inputLl,
      @NonNull ImageView submitTv) {
    this.root = root;
    this.bgIv = bgIv;
    this.inputCet = inputCet;
    this.inputLl = inputLl;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMenuThemeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuThemeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root that bind expects rather than the
    // parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_menu_theme_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuThemeInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to the error below.
    int id;
    // Each step stores the id before its lookup, so on a break id names exactly the missing view,
    // and every id checked before it is known to be present.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.input_cet;
      ClearEditText inputCet = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputCet == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      ImageView submitTv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new DialogMenuThemeInputBinding((ConstraintLayout) rootView, bgIv, inputCet, inputLl,
          submitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

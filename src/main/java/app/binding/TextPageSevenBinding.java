/*
 * Builds a binding for a text page layout made of a LinearLayout root and a single TextView. Both
 * inflate overloads pass the new view tree to bind, which checks the text view by id and throws
 * with its resource name when it is missing, so callers get a complete binding or an exception.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.dalvilia.inppt.R;

/**
 * Binding class for a text page layout.
 */
public final class TextPageSevenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvText;

  @NonNull
  public static TextPageSevenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextPageSevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; with attach false the inflater hands back the inflated
    // root for bind.
    View root = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_ulvegx23_activity_kshqqb1, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent, or it throws.
      parent.addView(root);
    }
    return bind(root);
  }

  private TextPageSevenBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.root = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextPageSevenBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_text_kveqja;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new TextPageSevenBinding((LinearLayout) rootView, tvText);
    }
    // getResourceName turns the failed id into its full resource name and throws if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

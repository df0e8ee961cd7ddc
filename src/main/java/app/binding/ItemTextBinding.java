/*
 * Gives typed access to a layout whose root is a LinearLayout with one required TextView. inflate
 * builds the tree and hands it to bind, which either wraps the root and that text view or throws
 * if the view is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView tvText;

  @androidx.annotation.NonNull
  public static ItemTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the optional parent only shapes the layout parameters, and
    // attaching, when asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_bfisxhb33_activity_revlxb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemTextBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView tvTextOgqadb) {
    this.root = rootView;
    this.tvText = tvTextOgqadb;
  }

  @androidx.annotation.NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemTextBinding bind(@androidx.annotation.NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // There is a single required child, so this one lookup decides between returning a binding
      // and throwing.
      id = R.id.tv_text_ogqadb;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemTextBinding((LinearLayout) rootView, tvText);
    }
    // Reached only when the text view lookup returned null, so the message always names that one
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

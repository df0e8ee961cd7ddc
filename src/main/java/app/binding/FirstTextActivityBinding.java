/*
 * Gives typed access to the single TextView of the inppt_com_dalvilia_inppt_kjfwgf5_activity_wxjgjc2
 * layout. The inflate overloads inflate that layout and hand its root to bind, which looks up
 * tv_text_faiezy and either returns a holder or throws with that id's resource name.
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

public final class FirstTextActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView tvText;

  private FirstTextActivityBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView tvText) {
    this.root = rootView;
    this.tvText = tvText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static FirstTextActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to attach to and no parent-derived layout params, so the
    // caller must place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FirstTextActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inppt_com_dalvilia_inppt_kjfwgf5_activity_wxjgjc2, parent, false);
    // The inflater was told not to attach so that it returns the layout root rather than parent;
    // the add happens here instead and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FirstTextActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Code after this block runs only through break, so reaching the throw always means
    // tv_text_faiezy was not found under rootView.
    missingId: {
      id = R.id.tv_text_faiezy;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FirstTextActivityBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

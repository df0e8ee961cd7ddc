/*
 * Binds the adapter_model layout, exposing its image, text and inner LinearLayout as final fields
 * so per-item code avoids repeated lookups. inflate creates the tree and forwards the root to
 * bind; bind checks the three children in a fixed order and only then calls the private
 * constructor. A missing child aborts the whole binding with an exception naming that child's id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.inppt.R;

public final class AdapterModelBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final ImageView modelIv;

  @androidx.annotation.NonNull
  public final LinearLayout modelLl;

  @androidx.annotation.NonNull
  public final TextView modelTv;

  private AdapterModelBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView mModelIv,
      @androidx.annotation.NonNull LinearLayout mModelLl,
      @androidx.annotation.NonNull TextView mModelTv) {
    this.root = rootView;
    this.modelIv = mModelIv;
    this.modelLl = mModelLl;
    this.modelTv = mModelTv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static AdapterModelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AdapterModelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attach stays false so the call returns the
    // adapter_model root itself, and any attaching happens in the next step, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AdapterModelBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labelled block gives all lookups one shared failure exit. id is overwritten before every
    // lookup, so after a break it holds exactly the id that came back null.
    missingId: {
      id = R.id.m_model_iv;
      ImageView mModelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mModelIv == null) {
        break missingId;
      }

      id = R.id.m_model_ll;
      LinearLayout mModelLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mModelLl == null) {
        break missingId;
      }

      id = R.id.m_model_tv;
      // Checked last, so if both m_model_ll and m_model_tv are missing, only m_model_ll appears in
      // the message.
      TextView mModelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mModelTv == null) {
        break missingId;
      }

      return new AdapterModelBinding((LinearLayout) rootView, mModelIv, mModelLl, mModelTv);
    }
    // Converts the numeric id into its resource name for the message, e.g. a missing m_model_tv is
    // reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

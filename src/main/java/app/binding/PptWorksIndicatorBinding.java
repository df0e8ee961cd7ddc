/*
 * Binds layout_ppt_works_indicator, whose LinearLayout root holds an indicator image and label.
 * The inflate overloads create the tree and call bind, which must find m_indicator_iv and then
 * m_indicator_tv before the holder is built; the first one absent is reported by name through a
 * NullPointerException.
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

public final class PptWorksIndicatorBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final ImageView indicatorIv;

  @androidx.annotation.NonNull
  public final TextView indicatorTv;

  private PptWorksIndicatorBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView mIndicatorIv,
      @androidx.annotation.NonNull TextView mIndicatorTv) {
    this.root = rootView;
    this.indicatorIv = mIndicatorIv;
    this.indicatorTv = mIndicatorTv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static PptWorksIndicatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PptWorksIndicatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but attach false yields the inflated root for bind while still giving
    // parent-based layout params; attachToParent true then adds it by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_ppt_works_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PptWorksIndicatorBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is set before each lookup so the shared exit after the block can name whichever child was
    // missing; if m_indicator_iv is absent, m_indicator_tv is never searched.
    missingId: {
      id = R.id.m_indicator_iv;
      ImageView mIndicatorIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mIndicatorIv == null) {
        break missingId;
      }

      id = R.id.m_indicator_tv;
      // A view found under this id but of another type fails the cast with ClassCastException
      // instead of reaching the missing-id path.
      TextView mIndicatorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mIndicatorTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout.
      return new PptWorksIndicatorBinding((LinearLayout) rootView, mIndicatorIv, mIndicatorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the layout_tools_bottom_navigator layout and exposes its indicator icon and label as typed
 * fields. The inflate overloads produce the root view and hand it to bind. bind requires both
 * children and throws, naming the first one that is missing.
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

import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutToolsBottomNavigatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indicatorIv;

  @NonNull
  public final TextView indicatorTv;

  private LayoutToolsBottomNavigatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView indicatorIv, @NonNull TextView indicatorTv) {
    this.rootView = rootView;
    this.indicatorIv = indicatorIv;
    this.indicatorTv = indicatorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolsBottomNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolsBottomNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs; passing parent
    // still lets it supply layout params.
    View root = inflater.inflate(R.layout.layout_tools_bottom_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolsBottomNavigatorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to the error below.
    int id;
    // There are only two lookups; if m_indicator_iv is missing, the second lookup never runs and
    // the message names m_indicator_iv.
    missingId: {
      id = R.id.m_indicator_iv;
      ImageView indicatorIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorIv == null) {
        break missingId;
      }

      id = R.id.m_indicator_tv;
      TextView indicatorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorTv == null) {
        break missingId;
      }

      // The cast holds only if the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutToolsBottomNavigatorBinding((LinearLayout) rootView, indicatorIv,
          indicatorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

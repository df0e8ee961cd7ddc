/*
 * Inflates or wraps the banner item layout and exposes its LinearLayout root and its single
 * ImageView. The inflate paths end in bind, which finds the image view by id and throws with the
 * id's resource name when it is absent, so a built binding always holds both views.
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

import androidx.viewbinding.ViewBinding;

import com.dalvilia.inppt.R;

/**
 * Binding class for layout {@code banner_items}.
 */
public final class BannerItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView bannerIv;

  @NonNull
  public static BannerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated view, not the parent; the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.banner_items, parent, false);
    if (attachToParent) {
      // Callers asking to attach must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  private BannerItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerIv) {
    this.root = rootView;
    this.bannerIv = bannerIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BannerItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      // The id is set before the lookup so the error path below can name the view that was not
      // found.
      id = R.id.m_banner_iv;
      ImageView bannerIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws.
      return new BannerItemsBinding((LinearLayout) rootView, bannerIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

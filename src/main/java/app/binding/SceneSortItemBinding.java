/*
 * Wraps the item_scene_sort layout so callers reach its image, text and inner LinearLayout through
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which resolves
 * every required child once and builds an immutable holder. A binding exists only if all three
 * children were found; otherwise construction stops with an exception naming the first missing id.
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

public final class SceneSortItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose covariant LinearLayout return type saves
   * callers a cast.
   */
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final ImageView sceneIv;

  @androidx.annotation.NonNull
  public final LinearLayout sceneLl;

  @androidx.annotation.NonNull
  public final TextView sceneTv;

  private SceneSortItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView mSceneIv,
      @androidx.annotation.NonNull LinearLayout mSceneLl,
      @androidx.annotation.NonNull TextView mSceneTv) {
    this.root = rootView;
    this.sceneIv = mSceneIv;
    this.sceneLl = mSceneLl;
    this.sceneTv = mSceneTv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static SceneSortItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SceneSortItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent supply layout params while the
    // inflater still returns the inflated root itself, which is what bind needs. Attaching is then
    // done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SceneSortItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // child. For example, if m_scene_iv is found but m_scene_ll is not, the message names
    // m_scene_ll and m_scene_tv is never looked up.
    missingId: {
      id = R.id.m_scene_iv;
      ImageView mSceneIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mSceneIv == null) {
        break missingId;
      }

      id = R.id.m_scene_ll;
      LinearLayout mSceneLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSceneLl == null) {
        break missingId;
      }

      id = R.id.m_scene_tv;
      TextView mSceneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mSceneTv == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; any other view type fails this cast with
      // ClassCastException rather than the missing-id exception.
      return new SceneSortItemBinding((LinearLayout) rootView, mSceneIv, mSceneLl, mSceneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

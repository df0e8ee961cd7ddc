/*
 * Binds the activity_search layout: a ConstraintLayout holding a title bar include, a
 * MagicIndicator, a search EditText, a submit TextView and a ViewPager. inflate always defers to
 * bind, which finds the include first, wraps it with IncludeTitleBinding, then checks the other
 * four views in order. The binding is constructed only after every lookup returns non-null, so all
 * public fields are set; otherwise the first missing id is reported by name.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.inppt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the nested binding made from include_title, not the raw included view.
   */
  @NonNull
  public final IncludeTitleBinding titleBar;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final IncludeTitleBinding titleLayout;

  private SearchBinding(@NonNull ConstraintLayout root, @NonNull MagicIndicator magicIndicator,
      @NonNull EditText searchEt, @NonNull TextView submitTv, @NonNull ViewPager viewPager,
      @NonNull IncludeTitleBinding titleBar) {
    this.root = root;
    this.magicIndicator = magicIndicator;
    this.searchEt = searchEt;
    this.submitTv = submitTv;
    this.viewPager = viewPager;
    this.titleBar = titleBar;
    this.searchButton = this.submitTv;
    this.searchInput = this.searchEt;
    this.titleLayout = this.titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, not parent, which is what bind
    // casts; the parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to the error below.
    int id;
    // E.g. with the title bar and m_magic_indicator present but m_search_et missing, id equals
    // m_search_et at the break, and the later lookups never run.
    missingId: {
      id = R.id.include_title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      IncludeTitleBinding binding_titleBar = IncludeTitleBinding.bind(titleBar);

      id = R.id.m_magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.m_search_et;
      EditText searchEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The title binding goes last to match the constructor, and the root must be a
      // ConstraintLayout for this cast.
      return new SearchBinding((ConstraintLayout) rootView, magicIndicator, searchEt, submitTv,
          viewPager, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

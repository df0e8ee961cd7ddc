/*
 * Binds activity_subject_education, a ConstraintLayout screen with an included title bar, a
 * MagicIndicator and a ViewPager. inflate creates the tree and calls bind, which finds the
 * include's root, binds it through IncludeTitleBinding.bind, and then looks up the indicator and
 * pager. The result nests the title's binding as a field, so callers reach title views through
 * includeTitle instead of searching for them directly.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.inppt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SubjectEducationBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  /**
   * Holds a binding of the included layout, not a View; its own root comes from that nested
   * binding.
   */
  @androidx.annotation.NonNull
  public final IncludeTitleBinding includeTitle;

  @androidx.annotation.NonNull
  public final MagicIndicator magicIndicator;

  @androidx.annotation.NonNull
  public final ViewPager viewPager;

  @androidx.annotation.NonNull
  public final IncludeTitleBinding titleBar;

  private SubjectEducationBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull IncludeTitleBinding includeTitle,
      @androidx.annotation.NonNull MagicIndicator mMagicIndicator,
      @androidx.annotation.NonNull ViewPager mViewPager) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.magicIndicator = mMagicIndicator;
    this.viewPager = mViewPager;
    this.titleBar = this.includeTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static SubjectEducationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SubjectEducationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the ConstraintLayout root that bind casts; with
    // attachToParent true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_subject_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SubjectEducationBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      // Found as a plain View because only its presence is checked here; the typed children come
      // from the nested binding built next.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs before the indicator and pager lookups, so whatever IncludeTitleBinding.bind does
      // with its own children happens before those two ids are checked.
      IncludeTitleBinding includeTitleBinding = IncludeTitleBinding.bind(includeTitle);

      id = R.id.m_magic_indicator;
      MagicIndicator mMagicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      // If both m_magic_indicator and m_view_pager are missing, id still names m_magic_indicator
      // at the throw, because bind breaks there first.
      id = R.id.m_view_pager;
      ViewPager mViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new SubjectEducationBinding((ConstraintLayout) rootView, includeTitleBinding, mMagicIndicator,
          mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives callers typed, non-null references to the children of one inflated layout: a title
 * include, two parallel groups of background image, container and title text, a ViewPager and
 * three text views. Both inflate overloads build the view tree and always finish in bind. bind
 * looks each child up in a fixed order and either returns a filled binding or throws, naming the
 * first view it could not find. Only bind calls the private constructor, so an instance exists
 * only after all eleven lookups succeeded.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.inppt.R;

import androidx.viewbinding.ViewBinding;

public final class RightsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  /**
   * Holds the nested binding made from the included title view rather than the raw view, so
   * callers reach the title's own children through it.
   */
  @androidx.annotation.NonNull
  public final IncludeTitleBinding includeTitle;

  @androidx.annotation.NonNull
  public final ImageView addBg;

  @androidx.annotation.NonNull
  public final ConstraintLayout addFl;

  @androidx.annotation.NonNull
  public final TextView addTitleTv;

  @androidx.annotation.NonNull
  public final ImageView expendBg;

  @androidx.annotation.NonNull
  public final ConstraintLayout expendFl;

  @androidx.annotation.NonNull
  public final TextView expendTitleTv;

  @androidx.annotation.NonNull
  public final ViewPager viewPager;

  @androidx.annotation.NonNull
  public final TextView rightsCharge;

  @androidx.annotation.NonNull
  public final TextView rightsFuelBag;

  @androidx.annotation.NonNull
  public final TextView rightsTotal;

  @androidx.annotation.NonNull
  public final TextView tvAdd;

  @androidx.annotation.NonNull
  public final ImageView addIndicator;

  @androidx.annotation.NonNull
  public final TextView tvExpend;

  @androidx.annotation.NonNull
  public final ImageView expendIndicator;

  @androidx.annotation.NonNull
  public final TextView tvTotalPoint;

  @androidx.annotation.NonNull
  public final TextView tvMonthPoint;

  @androidx.annotation.NonNull
  public final TextView tvFuelPoint;

  @androidx.annotation.NonNull
  public final ConstraintLayout addTab;

  @androidx.annotation.NonNull
  public final ConstraintLayout expendTab;

  @androidx.annotation.NonNull
  public final IncludeTitleBinding titleBar;

  @androidx.annotation.NonNull
  public static RightsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root has no parent until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RightsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent only
    // shapes the layout parameters here, and the explicit addView below does the attaching, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.activity_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the root is already attached to
    // the parent.
    return bind(root);
  }

  /**
   * Every argument comes from a lookup that bind has already checked for null, which is what backs
   * the NonNull marks on the fields.
   */
  private RightsBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull IncludeTitleBinding includeTitle,
      @androidx.annotation.NonNull ImageView addBg,
      @androidx.annotation.NonNull ConstraintLayout addFl,
      @androidx.annotation.NonNull TextView addTitleTv,
      @androidx.annotation.NonNull ImageView expendBg,
      @androidx.annotation.NonNull ConstraintLayout expendFl,
      @androidx.annotation.NonNull TextView expendTitleTv,
      @androidx.annotation.NonNull ViewPager viewPager,
      @androidx.annotation.NonNull TextView rightsCharge,
      @androidx.annotation.NonNull TextView rightsFuelBag,
      @androidx.annotation.NonNull TextView rightsTotal) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.addBg = addBg;
    this.addFl = addFl;
    this.addTitleTv = addTitleTv;
    this.expendBg = expendBg;
    this.expendFl = expendFl;
    this.expendTitleTv = expendTitleTv;
    this.viewPager = viewPager;
    this.rightsCharge = rightsCharge;
    this.rightsFuelBag = rightsFuelBag;
    this.rightsTotal = rightsTotal;
    this.tvAdd = this.addTitleTv;
    this.addIndicator = this.addBg;
    this.tvExpend = this.expendTitleTv;
    this.expendIndicator = this.expendBg;
    this.tvTotalPoint = this.rightsTotal;
    this.tvMonthPoint = this.rightsCharge;
    this.tvFuelPoint = this.rightsFuelBag;
    this.addTab = this.addFl;
    this.expendTab = this.expendFl;
    this.titleBar = this.includeTitle;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RightsBinding bind(@androidx.annotation.NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Success returns from inside this block, so breaking out of it on a null lookup is the only
    // way to reach the throw below.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The found view is handed to IncludeTitleBinding.bind at once. An exception from that call
      // propagates before the remaining ten lookups run.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.m_add_bg;
      ImageView addBg = ViewBindings.findChildViewById(rootView, id);
      if (addBg == null) {
        break missingId;
      }

      id = R.id.m_add_fl;
      ConstraintLayout addFl = ViewBindings.findChildViewById(rootView, id);
      if (addFl == null) {
        break missingId;
      }

      id = R.id.m_add_title_tv;
      TextView addTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addTitleTv == null) {
        break missingId;
      }

      id = R.id.m_expend_bg;
      ImageView expendBg = ViewBindings.findChildViewById(rootView, id);
      if (expendBg == null) {
        break missingId;
      }

      id = R.id.m_expend_fl;
      ConstraintLayout expendFl = ViewBindings.findChildViewById(rootView, id);
      if (expendFl == null) {
        break missingId;
      }

      id = R.id.m_expend_title_tv;
      TextView expendTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (expendTitleTv == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.rights_charge;
      TextView rightsCharge = ViewBindings.findChildViewById(rootView, id);
      if (rightsCharge == null) {
        break missingId;
      }

      id = R.id.rights_fuel_bag;
      TextView rightsFuelBag = ViewBindings.findChildViewById(rootView, id);
      if (rightsFuelBag == null) {
        break missingId;
      }

      id = R.id.rights_total;
      TextView rightsTotal = ViewBindings.findChildViewById(rootView, id);
      if (rightsTotal == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; any other root type
      // fails here with ClassCastException, after every lookup has passed.
      return new RightsBinding((ConstraintLayout) rootView, binding_includeTitle, addBg, addFl,
          addTitleTv, expendBg, expendFl, expendTitleTv, viewPager, rightsCharge, rightsFuelBag,
          rightsTotal);
    }
    // Example: if rights_fuel_bag is absent, id was last set to it, so getResourceName returns its
    // full package:type/entry name, the message ends with that name, and the views already found
    // are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pre-login screen layout, exposing its LinearLayout root, an image, three LinearLayout
 * containers and two TextViews as final fields. Both inflate overloads pass the new view tree to
 * bind, which looks up the six views in a fixed order and stops at the first one that is absent.
 * The shared id variable records which lookup failed, so the exception names exactly that view. A
 * returned binding therefore always has every field set.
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

import androidx.viewbinding.ViewBinding;

import com.dalvilia.inppt.R;

/**
 * Binding class for layout {@code activity_prelogin}.
 */
public final class PreloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView choiceIv;

  @NonNull
  public final LinearLayout exitBtn;

  @NonNull
  public final TextView privacyLl;

  @NonNull
  public final LinearLayout signOtherBtn;

  @NonNull
  public final LinearLayout signWxBtn;

  @NonNull
  public final TextView userStatement;

  @NonNull
  public static PreloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives correct layout params while still returning the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_prelogin, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; a null one throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  private PreloginBinding(@NonNull LinearLayout rootView, @NonNull ImageView choiceIv,
      @NonNull LinearLayout exitBtn, @NonNull TextView privacyLl,
      @NonNull LinearLayout signOtherBtn, @NonNull LinearLayout signWxBtn,
      @NonNull TextView userStatement) {
    this.root = rootView;
    this.choiceIv = choiceIv;
    this.exitBtn = exitBtn;
    this.privacyLl = privacyLl;
    this.signOtherBtn = signOtherBtn;
    this.signWxBtn = signWxBtn;
    this.userStatement = userStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreloginBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing view is reported: if m_exit_btn is
      // absent, id still holds R.id.m_exit_btn at the break, and later views are never checked.
      id = R.id.m_choice_iv;
      ImageView choiceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (choiceIv == null) {
        break missingId;
      }

      id = R.id.m_exit_btn;
      // The exit and sign-in entries are cast to LinearLayout, so the layout must declare them as
      // that type or the cast throws.
      LinearLayout exitBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.m_privacy_ll;
      // Despite its name this view is cast to TextView, not to a container.
      TextView privacyLl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyLl == null) {
        break missingId;
      }

      id = R.id.m_sign_other_btn;
      LinearLayout signOtherBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (signOtherBtn == null) {
        break missingId;
      }

      id = R.id.m_sign_wx_btn;
      LinearLayout signWxBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (signWxBtn == null) {
        break missingId;
      }

      id = R.id.m_user_statement;
      TextView userStatement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userStatement == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException.
      return new PreloginBinding((LinearLayout) rootView, choiceIv, exitBtn, privacyLl,
          signOtherBtn, signWxBtn, userStatement);
    }
    // getResourceName converts the id left by the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

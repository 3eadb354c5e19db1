/*
 * Gives typed access to the views of the activity_kontak layout: one card, four LinearLayouts, the
 * toolbar and three text views. Both inflate overloads produce the view tree and delegate to bind.
 * bind looks up all nine IDs in order and builds the instance only if every one is found. The
 * private constructor then fixes the references in final fields, and getRoot hands back the
 * LinearLayout root.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public final class ActivityKontakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardAlamat;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutFacebook;

  @NonNull
  public final LinearLayout layoutInstagram;

  @NonNull
  public final LinearLayout layoutWhatsapp;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAlamat;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvWhatsapp;

  private ActivityKontakBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardAlamat, @NonNull LinearLayout layoutEmail,
      @NonNull LinearLayout layoutFacebook, @NonNull LinearLayout layoutInstagram,
      @NonNull LinearLayout layoutWhatsapp, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAlamat, @NonNull TextView tvEmail, @NonNull TextView tvWhatsapp) {
    this.rootView = rootView;
    this.cardAlamat = cardAlamat;
    this.layoutEmail = layoutEmail;
    this.layoutFacebook = layoutFacebook;
    this.layoutInstagram = layoutInstagram;
    this.layoutWhatsapp = layoutWhatsapp;
    this.toolbar = toolbar;
    this.tvAlamat = tvAlamat;
    this.tvEmail = tvEmail;
    this.tvWhatsapp = tvWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the layout attributes
   * on the root element are ignored.
   */
  @NonNull
  public static ActivityKontakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because attaching is a direct parent.addView
   * call made after inflation rather than part of inflate.
   */
  @NonNull
  public static ActivityKontakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kontak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKontakBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups share the single id variable, and each assigns it first. A break at any of them
    // therefore hands the error path the exact ID that returned null, and later views are not
    // searched.
    missingId: {
      id = R.id.cardAlamat;
      MaterialCardView cardAlamat = ViewBindings.findChildViewById(rootView, id);
      if (cardAlamat == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutFacebook;
      LinearLayout layoutFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacebook == null) {
        break missingId;
      }

      id = R.id.layoutInstagram;
      LinearLayout layoutInstagram = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstagram == null) {
        break missingId;
      }

      id = R.id.layoutWhatsapp;
      LinearLayout layoutWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatsapp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAlamat;
      TextView tvAlamat = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamat == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvWhatsapp;
      TextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share the LinearLayout or
      // TextView type, so a swap here would still compile but bind the wrong views.
      return new ActivityKontakBinding((LinearLayout) rootView, cardAlamat, layoutEmail,
          layoutFacebook, layoutInstagram, layoutWhatsapp, toolbar, tvAlamat, tvEmail, tvWhatsapp);
    }
    // Example: if tvEmail is missing, the first seven lookups succeed and the eighth breaks with
    // id = R.id.tvEmail. The exception message then ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

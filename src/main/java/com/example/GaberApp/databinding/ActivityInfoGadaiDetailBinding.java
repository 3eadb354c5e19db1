/*
 * Gives typed access to the views of the activity_info_gadai_detail layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds the button, two text views, image view
 * and toolbar by ID, and throws for the first one that is absent. Otherwise it stores them with
 * the root in a new instance whose final fields never change afterwards.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityInfoGadaiDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGadaiSekarang;

  @NonNull
  public final MaterialTextView isiInformasi;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView judulInformasi;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only path to an instance, and every argument has already passed its
   * null check.
   */
  private ActivityInfoGadaiDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGadaiSekarang, @NonNull MaterialTextView isiInformasi,
      @NonNull ImageView ivIcon, @NonNull TextView judulInformasi,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnGadaiSekarang = btnGadaiSekarang;
    this.isiInformasi = isiInformasi;
    this.ivIcon = ivIcon;
    this.judulInformasi = judulInformasi;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoGadaiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies LayoutParams for the root. Attaching
   * is then done by addView, which means parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityInfoGadaiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_gadai_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoGadaiDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the view that
    // was not found. Lookups run in field order and stop at the first gap, and later views are
    // never searched.
    missingId: {
      id = R.id.btnGadaiSekarang;
      MaterialButton btnGadaiSekarang = ViewBindings.findChildViewById(rootView, id);
      if (btnGadaiSekarang == null) {
        break missingId;
      }

      id = R.id.isiInformasi;
      MaterialTextView isiInformasi = ViewBindings.findChildViewById(rootView, id);
      if (isiInformasi == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.judulInformasi;
      TextView judulInformasi = ViewBindings.findChildViewById(rootView, id);
      if (judulInformasi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all five lookups, so a root of another type fails
      // here with ClassCastException rather than with the missing-view error.
      return new ActivityInfoGadaiDetailBinding((LinearLayout) rootView, btnGadaiSekarang,
          isiInformasi, ivIcon, judulInformasi, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the three card views and the toolbar of the activity_informasi_gadai
 * layout. The inflate overloads create the view tree and hand its root to bind. bind resolves the
 * four IDs in order and throws for the first missing one; otherwise it wraps them with the
 * LinearLayout root in a new instance.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public final class ActivityInformasiGadaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardElektronik;

  @NonNull
  public final MaterialCardView cardEmas;

  @NonNull
  public final MaterialCardView cardKendaraan;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityInformasiGadaiBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardElektronik, @NonNull MaterialCardView cardEmas,
      @NonNull MaterialCardView cardKendaraan, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardElektronik = cardElektronik;
    this.cardEmas = cardEmas;
    this.cardKendaraan = cardKendaraan;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformasiGadaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate lets the root's layout attributes become LayoutParams without
   * attaching it. addView then attaches it only on request, so a null parent with attachToParent
   * true throws NullPointerException.
   */
  @NonNull
  public static ActivityInformasiGadaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_informasi_gadai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformasiGadaiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID currently being checked, so leaving the block by break carries the
    // missing view's ID to the error below.
    missingId: {
      id = R.id.cardElektronik;
      MaterialCardView cardElektronik = ViewBindings.findChildViewById(rootView, id);
      if (cardElektronik == null) {
        break missingId;
      }

      id = R.id.cardEmas;
      MaterialCardView cardEmas = ViewBindings.findChildViewById(rootView, id);
      if (cardEmas == null) {
        break missingId;
      }

      id = R.id.cardKendaraan;
      MaterialCardView cardKendaraan = ViewBindings.findChildViewById(rootView, id);
      if (cardKendaraan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityInformasiGadaiBinding((LinearLayout) rootView, cardElektronik, cardEmas,
          cardKendaraan, toolbar);
    }
    // Example: if cardEmas is absent, cardElektronik passes and id is R.id.cardEmas at the break.
    // The message then ends with that ID's resource name, in the form package:id/cardEmas.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

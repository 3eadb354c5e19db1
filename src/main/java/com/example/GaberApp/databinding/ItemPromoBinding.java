/*
 * Builds a typed holder for one promo card: an image and two MaterialTextViews inside a
 * MaterialCardView root. inflate creates the tree from R.layout.item_promo, optionally adds it to
 * a parent, and delegates to bind. bind checks the children in the order image, description,
 * title. It stops at the first missing one with an exception naming its id.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemPromoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgPromo;

  /**
   * Typed as MaterialTextView, so a plain TextView with this id would fail the assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvPromoDesc;

  @NonNull
  public final MaterialTextView tvPromoTitle;

  private ItemPromoBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgPromo,
      @NonNull MaterialTextView tvPromoDesc, @NonNull MaterialTextView tvPromoTitle) {
    this.rootView = rootView;
    this.imgPromo = imgPromo;
    this.tvPromoDesc = tvPromoDesc;
    this.tvPromoTitle = tvPromoTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. With attachToParent true it must be non-null,
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.item_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this block leaves id on the failed lookup, which is what the throw below
    // reports.
    missingId: {
      id = R.id.imgPromo;
      ImageView imgPromo = ViewBindings.findChildViewById(rootView, id);
      if (imgPromo == null) {
        break missingId;
      }

      id = R.id.tvPromoDesc;
      MaterialTextView tvPromoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDesc == null) {
        break missingId;
      }

      id = R.id.tvPromoTitle;
      MaterialTextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      // Runs only when all three children were found. The root must be a MaterialCardView for the
      // cast.
      return new ItemPromoBinding((MaterialCardView) rootView, imgPromo, tvPromoDesc, tvPromoTitle);
    }
    // If two children are missing, only the first in lookup order is named, because the search
    // stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

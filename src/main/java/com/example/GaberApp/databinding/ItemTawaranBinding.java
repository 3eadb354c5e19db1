/*
 * Builds a typed holder for one offer row: a LinearLayout root with three MaterialTextViews.
 * inflate creates the tree from R.layout.item_tawaran, optionally attaches it to a parent, and
 * hands it to bind. bind looks up the name, amount and date views in that order. It returns the
 * holder only when all three exist, and otherwise throws an exception naming the first missing id.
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
import com.google.android.material.textview.MaterialTextView;

public final class ItemTawaranBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three text fields are MaterialTextView. A plain TextView with one of these ids would make
   * bind throw ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvNamaPenawar;

  @NonNull
  public final MaterialTextView tvNominal;

  @NonNull
  public final MaterialTextView tvTanggal;

  private ItemTawaranBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvNamaPenawar, @NonNull MaterialTextView tvNominal,
      @NonNull MaterialTextView tvTanggal) {
    this.rootView = rootView;
    this.tvNamaPenawar = tvNamaPenawar;
    this.tvNominal = tvNominal;
    this.tvTanggal = tvTanggal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTawaranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTawaranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent without attaching means layout params come from the parent, but the parent gets
    // the child only through the addView below.
    View root = inflater.inflate(R.layout.item_tawaran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTawaranBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a null lookup, control leaves this block with id still set to the id just tried, and goes
    // straight to the throw.
    missingId: {
      id = R.id.tvNamaPenawar;
      MaterialTextView tvNamaPenawar = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaPenawar == null) {
        break missingId;
      }

      id = R.id.tvNominal;
      MaterialTextView tvNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvNominal == null) {
        break missingId;
      }

      id = R.id.tvTanggal;
      MaterialTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout. Otherwise this cast throws
      // ClassCastException.
      return new ItemTawaranBinding((LinearLayout) rootView, tvNamaPenawar, tvNominal, tvTanggal);
    }
    // getResourceName converts the numeric id into a package:id/name string so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed holder for one row of an installment history list, whose root is a LinearLayout
 * holding seven TextViews. inflate creates the tree from R.layout.item_riwayat_angsuran_detail and
 * may attach it to a parent. bind then finds every TextView by id and stores them in final fields.
 * bind returns a holder only when all seven were found; otherwise it throws at the first gap.
 * Callers fill the rows through these fields and place getRoot() in the list.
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

public final class ItemRiwayatAngsuranDetailBinding implements ViewBinding {
  /**
   * getRoot() returns this LinearLayout. bind casts the inflated root to that type, so the layout
   * must start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAngsuranKe;

  @NonNull
  public final TextView tvJatuhTempo;

  @NonNull
  public final TextView tvPokok;

  @NonNull
  public final TextView tvSewaModal;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTanggalBayar;

  @NonNull
  public final TextView tvTotal;

  private ItemRiwayatAngsuranDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAngsuranKe, @NonNull TextView tvJatuhTempo, @NonNull TextView tvPokok,
      @NonNull TextView tvSewaModal, @NonNull TextView tvStatus, @NonNull TextView tvTanggalBayar,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tvAngsuranKe = tvAngsuranKe;
    this.tvJatuhTempo = tvJatuhTempo;
    this.tvPokok = tvPokok;
    this.tvSewaModal = tvSewaModal;
    this.tvStatus = tvStatus;
    this.tvTanggalBayar = tvTanggalBayar;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRiwayatAngsuranDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRiwayatAngsuranDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching happens below only when requested, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_riwayat_angsuran_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRiwayatAngsuranDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom. Each failure jumps past the return with id set to the view that
    // was not found.
    missingId: {
      id = R.id.tvAngsuranKe;
      TextView tvAngsuranKe = ViewBindings.findChildViewById(rootView, id);
      if (tvAngsuranKe == null) {
        break missingId;
      }

      id = R.id.tvJatuhTempo;
      TextView tvJatuhTempo = ViewBindings.findChildViewById(rootView, id);
      if (tvJatuhTempo == null) {
        break missingId;
      }

      id = R.id.tvPokok;
      TextView tvPokok = ViewBindings.findChildViewById(rootView, id);
      if (tvPokok == null) {
        break missingId;
      }

      id = R.id.tvSewaModal;
      TextView tvSewaModal = ViewBindings.findChildViewById(rootView, id);
      if (tvSewaModal == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      // Typed as TextView here, even though a field of the same name is a Chip in another holder.
      // Only the type declared in this class matters to this layout.
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTanggalBayar;
      TextView tvTanggalBayar = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalBayar == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemRiwayatAngsuranDetailBinding((LinearLayout) rootView, tvAngsuranKe,
          tvJatuhTempo, tvPokok, tvSewaModal, tvStatus, tvTanggalBayar, tvTotal);
    }
    // Example: if the first five views are found but tvTanggalBayar is not, id is
    // R.id.tvTanggalBayar. getResourceName renders it as a package:id/tvTanggalBayar string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

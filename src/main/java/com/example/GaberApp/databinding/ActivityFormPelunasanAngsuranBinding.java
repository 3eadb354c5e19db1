/*
 * Binds the activity_form_pelunasan_angsuran layout to final, typed references for sixteen of its
 * views plus the root LinearLayout. inflate builds the view tree and passes it to bind, or a
 * caller with an existing tree can call bind directly. bind looks up every view once and fails if
 * any is absent, so every field read afterwards is non-null. The references are fixed at
 * construction, so each inflated tree needs its own instance.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityFormPelunasanAngsuranBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot. bind fills it by casting the view it was given, so
   * it is the top of the tree and not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAjukan;

  @NonNull
  public final MaterialButton btnUploadBukti;

  @NonNull
  public final TextInputEditText etNamaPengirim;

  /**
   * A LinearLayout nested below the root, not the same object as rootView, so changing its
   * visibility affects only its own subtree.
   */
  @NonNull
  public final LinearLayout layoutTransferFields;

  @NonNull
  public final AutoCompleteTextView spinnerMetode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDenda;

  @NonNull
  public final TextView tvJenisBarang;

  @NonNull
  public final TextView tvNamaFile;

  @NonNull
  public final TextView tvNoSbg;

  @NonNull
  public final TextView tvPenalti;

  @NonNull
  public final TextView tvPinjamanAwal;

  @NonNull
  public final TextView tvSewaModal;

  @NonNull
  public final TextView tvSisaAngsuran;

  @NonNull
  public final TextView tvSisaPokok;

  @NonNull
  public final TextView tvTotalPelunasan;

  /**
   * Private, so instances come only from bind, which has already checked every argument; no null
   * checks are repeated here.
   */
  private ActivityFormPelunasanAngsuranBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAjukan, @NonNull MaterialButton btnUploadBukti,
      @NonNull TextInputEditText etNamaPengirim, @NonNull LinearLayout layoutTransferFields,
      @NonNull AutoCompleteTextView spinnerMetode, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvDenda, @NonNull TextView tvJenisBarang, @NonNull TextView tvNamaFile,
      @NonNull TextView tvNoSbg, @NonNull TextView tvPenalti, @NonNull TextView tvPinjamanAwal,
      @NonNull TextView tvSewaModal, @NonNull TextView tvSisaAngsuran, @NonNull TextView tvSisaPokok,
      @NonNull TextView tvTotalPelunasan) {
    this.rootView = rootView;
    this.btnAjukan = btnAjukan;
    this.btnUploadBukti = btnUploadBukti;
    this.etNamaPengirim = etNamaPengirim;
    this.layoutTransferFields = layoutTransferFields;
    this.spinnerMetode = spinnerMetode;
    this.toolbar = toolbar;
    this.tvDenda = tvDenda;
    this.tvJenisBarang = tvJenisBarang;
    this.tvNamaFile = tvNamaFile;
    this.tvNoSbg = tvNoSbg;
    this.tvPenalti = tvPenalti;
    this.tvPinjamanAwal = tvPinjamanAwal;
    this.tvSewaModal = tvSewaModal;
    this.tvSisaAngsuran = tvSisaAngsuran;
    this.tvSisaPokok = tvSisaPokok;
    this.tvTotalPelunasan = tvTotalPelunasan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormPelunasanAngsuranBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormPelunasanAngsuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. The parent, if any, only supplies layout params, and bind needs that returned
    // root.
    View root = inflater.inflate(R.layout.activity_form_pelunasan_angsuran, parent, false);
    // Attaching is done by hand. When attachToParent is true, parent must be non-null or this
    // addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormPelunasanAngsuranBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup leaves the labeled block and jumps to the error code below, while id still
    // holds the ID that failed. Lookups run in the order shown and stop at the first miss: if
    // btnAjukan and btnUploadBukti are found but etNamaPengirim is not, id is R.id.etNamaPengirim
    // when the block exits.
    missingId: {
      id = R.id.btnAjukan;
      // findChildViewById searches the subtrees of the root's children, not the root itself. Its
      // result is cast to the declared type, so a view with this ID but another class throws
      // ClassCastException.
      MaterialButton btnAjukan = ViewBindings.findChildViewById(rootView, id);
      if (btnAjukan == null) {
        break missingId;
      }

      id = R.id.btnUploadBukti;
      MaterialButton btnUploadBukti = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadBukti == null) {
        break missingId;
      }

      id = R.id.etNamaPengirim;
      TextInputEditText etNamaPengirim = ViewBindings.findChildViewById(rootView, id);
      if (etNamaPengirim == null) {
        break missingId;
      }

      id = R.id.layoutTransferFields;
      LinearLayout layoutTransferFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransferFields == null) {
        break missingId;
      }

      id = R.id.spinnerMetode;
      AutoCompleteTextView spinnerMetode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMetode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDenda;
      TextView tvDenda = ViewBindings.findChildViewById(rootView, id);
      if (tvDenda == null) {
        break missingId;
      }

      id = R.id.tvJenisBarang;
      TextView tvJenisBarang = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisBarang == null) {
        break missingId;
      }

      id = R.id.tvNamaFile;
      TextView tvNamaFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaFile == null) {
        break missingId;
      }

      id = R.id.tvNoSbg;
      TextView tvNoSbg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSbg == null) {
        break missingId;
      }

      id = R.id.tvPenalti;
      TextView tvPenalti = ViewBindings.findChildViewById(rootView, id);
      if (tvPenalti == null) {
        break missingId;
      }

      id = R.id.tvPinjamanAwal;
      TextView tvPinjamanAwal = ViewBindings.findChildViewById(rootView, id);
      if (tvPinjamanAwal == null) {
        break missingId;
      }

      id = R.id.tvSewaModal;
      TextView tvSewaModal = ViewBindings.findChildViewById(rootView, id);
      if (tvSewaModal == null) {
        break missingId;
      }

      id = R.id.tvSisaAngsuran;
      TextView tvSisaAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (tvSisaAngsuran == null) {
        break missingId;
      }

      id = R.id.tvSisaPokok;
      TextView tvSisaPokok = ViewBindings.findChildViewById(rootView, id);
      if (tvSisaPokok == null) {
        break missingId;
      }

      id = R.id.tvTotalPelunasan;
      TextView tvTotalPelunasan = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelunasan == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return non-null. The cast throws ClassCastException
      // if the view given to bind is not a LinearLayout.
      return new ActivityFormPelunasanAngsuranBinding((LinearLayout) rootView, btnAjukan,
          btnUploadBukti, etNamaPengirim, layoutTransferFields, spinnerMetode, toolbar, tvDenda,
          tvJenisBarang, tvNamaFile, tvNoSbg, tvPenalti, tvPinjamanAwal, tvSewaModal,
          tvSisaAngsuran, tvSisaPokok, tvTotalPelunasan);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the failed view, for example ending in id/tvDenda. A NullPointerException is thrown even
    // though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

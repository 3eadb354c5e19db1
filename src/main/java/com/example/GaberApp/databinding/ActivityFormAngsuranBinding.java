/*
 * Wraps one inflated activity_form_angsuran layout and gives each of its sixteen required views as
 * a typed, non-null final field. Callers get an instance from either inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind on a view tree they already
 * hold. bind looks up every view by id in a fixed order. It then either builds the binding or
 * throws naming the first id it could not find, so a returned binding never holds a null field.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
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

/**
 * Every field is assigned once at construction and nothing re-queries the tree, so a field keeps
 * pointing at the same view object for the life of the binding.
 */
public final class ActivityFormAngsuranBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot; bind casts the root to
   * LinearLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Callers read these fields directly; each holds the view bind found under the R.id of the same
   * name.
   */
  @NonNull
  public final MaterialButton btnAjukan;

  @NonNull
  public final ImageButton btnAutoIsiTransfer;

  @NonNull
  public final MaterialButton btnUploadBukti;

  @NonNull
  public final TextInputEditText etNamaPengirim;

  @NonNull
  public final TextInputEditText etNominalTransfer;

  @NonNull
  public final LinearLayout layoutTransferDetails;

  @NonNull
  public final AutoCompleteTextView spinnerMetode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAngsuranKe;

  @NonNull
  public final TextView tvDenda;

  @NonNull
  public final TextView tvNamaFile;

  @NonNull
  public final TextView tvNoSbg;

  @NonNull
  public final TextView tvPokok;

  @NonNull
  public final TextView tvRekeningPerusahaan;

  @NonNull
  public final TextView tvSewaModal;

  @NonNull
  public final TextView tvTotalBayar;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private ActivityFormAngsuranBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAjukan, @NonNull ImageButton btnAutoIsiTransfer,
      @NonNull MaterialButton btnUploadBukti, @NonNull TextInputEditText etNamaPengirim,
      @NonNull TextInputEditText etNominalTransfer, @NonNull LinearLayout layoutTransferDetails,
      @NonNull AutoCompleteTextView spinnerMetode, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAngsuranKe, @NonNull TextView tvDenda, @NonNull TextView tvNamaFile,
      @NonNull TextView tvNoSbg, @NonNull TextView tvPokok,
      @NonNull TextView tvRekeningPerusahaan, @NonNull TextView tvSewaModal,
      @NonNull TextView tvTotalBayar) {
    this.rootView = rootView;
    this.btnAjukan = btnAjukan;
    this.btnAutoIsiTransfer = btnAutoIsiTransfer;
    this.btnUploadBukti = btnUploadBukti;
    this.etNamaPengirim = etNamaPengirim;
    this.etNominalTransfer = etNominalTransfer;
    this.layoutTransferDetails = layoutTransferDetails;
    this.spinnerMetode = spinnerMetode;
    this.toolbar = toolbar;
    this.tvAngsuranKe = tvAngsuranKe;
    this.tvDenda = tvDenda;
    this.tvNamaFile = tvNamaFile;
    this.tvNoSbg = tvNoSbg;
    this.tvPokok = tvPokok;
    this.tvRekeningPerusahaan = tvRekeningPerusahaan;
    this.tvSewaModal = tvSewaModal;
    this.tvTotalBayar = tvTotalBayar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attachment, so the root gets no layout parameters
   * generated from a parent.
   */
  @NonNull
  public static ActivityFormAngsuranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static ActivityFormAngsuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attachToRoot to false lets the inflater build layout parameters
    // suited to parent without adding the view; attaching, if asked for, is done separately on the
    // next step.
    View root = inflater.inflate(R.layout.activity_form_angsuran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces from here as the exception thrown by bind, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout holding all the required ids, not only one
   * produced by inflate.
   */
  @NonNull
  public static ActivityFormAngsuranBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, so control falls
    // through to the throw with id still holding the id that failed; if several views are missing,
    // only the first in this order is reported.
    missingId: {
      id = R.id.btnAjukan;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but another class fails with ClassCastException instead of the
      // missing-view message.
      MaterialButton btnAjukan = ViewBindings.findChildViewById(rootView, id);
      if (btnAjukan == null) {
        break missingId;
      }

      id = R.id.btnAutoIsiTransfer;
      ImageButton btnAutoIsiTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoIsiTransfer == null) {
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

      id = R.id.etNominalTransfer;
      TextInputEditText etNominalTransfer = ViewBindings.findChildViewById(rootView, id);
      if (etNominalTransfer == null) {
        break missingId;
      }

      id = R.id.layoutTransferDetails;
      LinearLayout layoutTransferDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransferDetails == null) {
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

      id = R.id.tvAngsuranKe;
      TextView tvAngsuranKe = ViewBindings.findChildViewById(rootView, id);
      if (tvAngsuranKe == null) {
        break missingId;
      }

      id = R.id.tvDenda;
      TextView tvDenda = ViewBindings.findChildViewById(rootView, id);
      if (tvDenda == null) {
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

      id = R.id.tvPokok;
      TextView tvPokok = ViewBindings.findChildViewById(rootView, id);
      if (tvPokok == null) {
        break missingId;
      }

      id = R.id.tvRekeningPerusahaan;
      TextView tvRekeningPerusahaan = ViewBindings.findChildViewById(rootView, id);
      if (tvRekeningPerusahaan == null) {
        break missingId;
      }

      id = R.id.tvSewaModal;
      TextView tvSewaModal = ViewBindings.findChildViewById(rootView, id);
      if (tvSewaModal == null) {
        break missingId;
      }

      id = R.id.tvTotalBayar;
      TextView tvTotalBayar = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBayar == null) {
        break missingId;
      }

      return new ActivityFormAngsuranBinding((LinearLayout) rootView, btnAjukan,
          btnAutoIsiTransfer, btnUploadBukti, etNamaPengirim, etNominalTransfer,
          layoutTransferDetails, spinnerMetode, toolbar, tvAngsuranKe, tvDenda, tvNamaFile, tvNoSbg,
          tvPokok, tvRekeningPerusahaan, tvSewaModal, tvTotalBayar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_form_pelunasan layout to final references for fourteen views under a
 * LinearLayout root. These are three buttons, two text inputs, a dropdown text field, a toolbar
 * and seven text views. The flow is inflate, then bind, then the private constructor. bind either
 * fills every field or throws before any instance exists, so callers never see a partially bound
 * object.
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

public final class ActivityFormPelunasanBinding implements ViewBinding {
  /**
   * Set only from the view given to bind and returned by getRoot; it is the layout's top element,
   * not a looked-up child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAjukanPelunasan;

  @NonNull
  public final ImageButton btnAutoIsiTransfer;

  @NonNull
  public final MaterialButton btnUploadBukti;

  @NonNull
  public final TextInputEditText etNamaPengirim;

  @NonNull
  public final TextInputEditText etNominalTransfer;

  @NonNull
  public final AutoCompleteTextView spinnerMetode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBunga;

  @NonNull
  public final TextView tvKeteranganNominal;

  @NonNull
  public final TextView tvNamaFile;

  @NonNull
  public final TextView tvPokok;

  @NonNull
  public final TextView tvRekeningPerusahaan;

  @NonNull
  public final TextView tvTotalPelunasan;

  @NonNull
  public final TextView tvUmurKredit;

  /**
   * Private, so bind is the only path in; every argument has already been checked for null there.
   */
  private ActivityFormPelunasanBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAjukanPelunasan, @NonNull ImageButton btnAutoIsiTransfer,
      @NonNull MaterialButton btnUploadBukti, @NonNull TextInputEditText etNamaPengirim,
      @NonNull TextInputEditText etNominalTransfer, @NonNull AutoCompleteTextView spinnerMetode,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvBunga,
      @NonNull TextView tvKeteranganNominal, @NonNull TextView tvNamaFile,
      @NonNull TextView tvPokok, @NonNull TextView tvRekeningPerusahaan,
      @NonNull TextView tvTotalPelunasan, @NonNull TextView tvUmurKredit) {
    this.rootView = rootView;
    this.btnAjukanPelunasan = btnAjukanPelunasan;
    this.btnAutoIsiTransfer = btnAutoIsiTransfer;
    this.btnUploadBukti = btnUploadBukti;
    this.etNamaPengirim = etNamaPengirim;
    this.etNominalTransfer = etNominalTransfer;
    this.spinnerMetode = spinnerMetode;
    this.toolbar = toolbar;
    this.tvBunga = tvBunga;
    this.tvKeteranganNominal = tvKeteranganNominal;
    this.tvNamaFile = tvNamaFile;
    this.tvPokok = tvPokok;
    this.tvRekeningPerusahaan = tvRekeningPerusahaan;
    this.tvTotalPelunasan = tvTotalPelunasan;
    this.tvUmurKredit = tvUmurKredit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormPelunasanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: no parent layout params apply, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormPelunasanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment, so its return value is the inflated root
    // itself, the view bind expects. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_form_pelunasan, parent, false);
    if (attachToParent) {
      // Manual attachment after inflation. A true flag with a null parent fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormPelunasanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so leaving the block on a miss carries the failing ID to
    // the error path below. For example, if the first four views exist but etNominalTransfer does
    // not, the block exits with id equal to R.id.etNominalTransfer, and none of the later views
    // are searched.
    missingId: {
      id = R.id.btnAjukanPelunasan;
      MaterialButton btnAjukanPelunasan = ViewBindings.findChildViewById(rootView, id);
      if (btnAjukanPelunasan == null) {
        break missingId;
      }

      id = R.id.btnAutoIsiTransfer;
      // The lookup's result is cast to ImageButton; a view with this ID of any other class throws
      // ClassCastException instead of breaking out with a missing-view error.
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

      id = R.id.tvBunga;
      TextView tvBunga = ViewBindings.findChildViewById(rootView, id);
      if (tvBunga == null) {
        break missingId;
      }

      id = R.id.tvKeteranganNominal;
      TextView tvKeteranganNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvKeteranganNominal == null) {
        break missingId;
      }

      id = R.id.tvNamaFile;
      TextView tvNamaFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaFile == null) {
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

      id = R.id.tvTotalPelunasan;
      TextView tvTotalPelunasan = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelunasan == null) {
        break missingId;
      }

      id = R.id.tvUmurKredit;
      TextView tvUmurKredit = ViewBindings.findChildViewById(rootView, id);
      if (tvUmurKredit == null) {
        break missingId;
      }

      // Runs only once all fourteen views are found. The cast requires the bound root to be a
      // LinearLayout and otherwise throws ClassCastException.
      return new ActivityFormPelunasanBinding((LinearLayout) rootView, btnAjukanPelunasan,
          btnAutoIsiTransfer, btnUploadBukti, etNamaPengirim, etNominalTransfer, spinnerMetode,
          toolbar, tvBunga, tvKeteranganNominal, tvNamaFile, tvPokok, tvRekeningPerusahaan,
          tvTotalPelunasan, tvUmurKredit);
    }
    // Converts the numeric ID into a readable package:type/entry resource name for the message. A
    // Resources.NotFoundException is raised instead if the ID has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_form_perpanjangan layout to final references for twenty views below a
 * LinearLayout root. These include three cards, an inner LinearLayout, a NestedScrollView,
 * buttons, text inputs, a dropdown field, a toolbar and eight text views. inflate creates the tree
 * and hands it to bind. bind resolves each ID in a fixed order and either returns a fully
 * populated instance or throws naming the first ID it could not find. Each instance is tied to the
 * one tree it was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityFormPerpanjanganBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to LinearLayout. getRoot returns this view, not
   * rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAjukan;

  @NonNull
  public final ImageButton btnAutoIsiTransfer;

  @NonNull
  public final MaterialButton btnUploadBukti;

  /**
   * cardInfoKredit, cardMetode and cardRekening are separate MaterialCardView children, each
   * looked up on its own, so each must carry its own ID in the layout.
   */
  @NonNull
  public final MaterialCardView cardInfoKredit;

  @NonNull
  public final MaterialCardView cardMetode;

  @NonNull
  public final MaterialCardView cardRekening;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextInputEditText etNamaPengirim;

  @NonNull
  public final TextInputEditText etNominalTransfer;

  /**
   * This NestedScrollView is found by ID beneath the root, so it is a different object from
   * rootView and from getRoot(). It cannot be the root itself, because the lookup never checks the
   * root view.
   */
  @NonNull
  public final NestedScrollView rootLayout;

  @NonNull
  public final AutoCompleteTextView spinnerMetode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBiayaAdmin;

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
  public final TextView tvTotalPerpanjangan;

  @NonNull
  public final TextView tvUmurKredit;

  /**
   * Private; all twenty-one arguments arrive from bind already checked, so this only stores them.
   */
  private ActivityFormPerpanjanganBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAjukan, @NonNull ImageButton btnAutoIsiTransfer,
      @NonNull MaterialButton btnUploadBukti, @NonNull MaterialCardView cardInfoKredit,
      @NonNull MaterialCardView cardMetode, @NonNull MaterialCardView cardRekening,
      @NonNull LinearLayout containerLayout, @NonNull TextInputEditText etNamaPengirim,
      @NonNull TextInputEditText etNominalTransfer, @NonNull NestedScrollView rootLayout,
      @NonNull AutoCompleteTextView spinnerMetode, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvBiayaAdmin, @NonNull TextView tvBunga,
      @NonNull TextView tvKeteranganNominal, @NonNull TextView tvNamaFile,
      @NonNull TextView tvPokok, @NonNull TextView tvRekeningPerusahaan,
      @NonNull TextView tvTotalPerpanjangan, @NonNull TextView tvUmurKredit) {
    this.rootView = rootView;
    this.btnAjukan = btnAjukan;
    this.btnAutoIsiTransfer = btnAutoIsiTransfer;
    this.btnUploadBukti = btnUploadBukti;
    this.cardInfoKredit = cardInfoKredit;
    this.cardMetode = cardMetode;
    this.cardRekening = cardRekening;
    this.containerLayout = containerLayout;
    this.etNamaPengirim = etNamaPengirim;
    this.etNominalTransfer = etNominalTransfer;
    this.rootLayout = rootLayout;
    this.spinnerMetode = spinnerMetode;
    this.toolbar = toolbar;
    this.tvBiayaAdmin = tvBiayaAdmin;
    this.tvBunga = tvBunga;
    this.tvKeteranganNominal = tvKeteranganNominal;
    this.tvNamaFile = tvNamaFile;
    this.tvPokok = tvPokok;
    this.tvRekeningPerusahaan = tvRekeningPerusahaan;
    this.tvTotalPerpanjangan = tvTotalPerpanjangan;
    this.tvUmurKredit = tvUmurKredit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormPerpanjanganBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormPerpanjanganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false for the inflater, so it returns the layout's own root, which bind
    // casts to LinearLayout. A parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.activity_form_perpanjangan, parent, false);
    if (attachToParent) {
      // Attaches after inflation; requesting attachment with a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormPerpanjanganBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before looking it up, and the first null result breaks out
    // with that ID still set. With twenty lookups in sequence, a missing rootLayout after nine
    // successful finds leaves id as R.id.rootLayout, and the views after it are never searched.
    missingId: {
      id = R.id.btnAjukan;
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

      id = R.id.cardInfoKredit;
      MaterialCardView cardInfoKredit = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoKredit == null) {
        break missingId;
      }

      id = R.id.cardMetode;
      MaterialCardView cardMetode = ViewBindings.findChildViewById(rootView, id);
      if (cardMetode == null) {
        break missingId;
      }

      id = R.id.cardRekening;
      MaterialCardView cardRekening = ViewBindings.findChildViewById(rootView, id);
      if (cardRekening == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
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

      id = R.id.rootLayout;
      // findChildViewById walks the root's child subtrees and returns the first match. A view of
      // this ID whose class is not NestedScrollView fails with ClassCastException rather than the
      // missing-view error.
      NestedScrollView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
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

      id = R.id.tvBiayaAdmin;
      TextView tvBiayaAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaAdmin == null) {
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

      id = R.id.tvTotalPerpanjangan;
      TextView tvTotalPerpanjangan = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPerpanjangan == null) {
        break missingId;
      }

      id = R.id.tvUmurKredit;
      TextView tvUmurKredit = ViewBindings.findChildViewById(rootView, id);
      if (tvUmurKredit == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if bind
      // was handed a view that is not a LinearLayout.
      return new ActivityFormPerpanjanganBinding((LinearLayout) rootView, btnAjukan,
          btnAutoIsiTransfer, btnUploadBukti, cardInfoKredit, cardMetode, cardRekening,
          containerLayout, etNamaPengirim, etNominalTransfer, rootLayout, spinnerMetode, toolbar,
          tvBiayaAdmin, tvBunga, tvKeteranganNominal, tvNamaFile, tvPokok, tvRekeningPerusahaan,
          tvTotalPerpanjangan, tvUmurKredit);
    }
    // Resolves the failing numeric ID to its package:type/entry name so the message is readable,
    // for example ending in id/tvUmurKredit. A NullPointerException is used for this missing-view
    // case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated activity_form_bayar_pokok layout and gives each of its twenty-two required
 * views as a typed, non-null final field. Instances come from inflate, which inflates the layout
 * and optionally adds it to a parent before delegating to bind, or from bind on an existing tree.
 * bind resolves every id in a fixed order against the root's descendants and returns a binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * id. The root must be a LinearLayout, while a separate NestedScrollView with id rootLayout is one
 * of the looked-up descendants.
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
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds plain references fixed at construction; it adds no behaviour to the views and never looks
 * them up again.
 */
public final class ActivityFormBayarPokokBinding implements ViewBinding {
  /**
   * The view passed to bind, typed as LinearLayout by the cast in bind and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view bind found under the R.id with the same name, typed as that
   * view's class.
   */
  @NonNull
  public final MaterialButton btnAjukan;

  @NonNull
  public final ImageButton btnAutoIsiTransfer;

  @NonNull
  public final MaterialButton btnUploadBukti;

  /**
   * The card views are bound like any other field, so callers can reach a whole card as well as
   * the views found inside the same tree.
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

  @NonNull
  public final TextInputEditText etPokokSebagian;

  @NonNull
  public final TextInputLayout layoutPokokSebagian;

  /**
   * Found by findChildViewById under the root rather than being the root itself, so getRoot
   * returns the LinearLayout and never this NestedScrollView despite its id.
   */
  @NonNull
  public final NestedScrollView rootLayout;

  @NonNull
  public final AutoCompleteTextView spinnerMetode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvKeteranganNominal;

  @NonNull
  public final TextView tvNamaFile;

  @NonNull
  public final TextView tvPokok;

  @NonNull
  public final TextView tvRekeningPerusahaan;

  @NonNull
  public final TextView tvSummaryAdmin;

  @NonNull
  public final TextView tvSummaryBayarPokok;

  @NonNull
  public final TextView tvSummaryBunga;

  @NonNull
  public final TextView tvTotalBayarPokok;

  private ActivityFormBayarPokokBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAjukan, @NonNull ImageButton btnAutoIsiTransfer,
      @NonNull MaterialButton btnUploadBukti, @NonNull MaterialCardView cardInfoKredit,
      @NonNull MaterialCardView cardMetode, @NonNull MaterialCardView cardRekening,
      @NonNull LinearLayout containerLayout, @NonNull TextInputEditText etNamaPengirim,
      @NonNull TextInputEditText etNominalTransfer, @NonNull TextInputEditText etPokokSebagian,
      @NonNull TextInputLayout layoutPokokSebagian, @NonNull NestedScrollView rootLayout,
      @NonNull AutoCompleteTextView spinnerMetode, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvKeteranganNominal, @NonNull TextView tvNamaFile, @NonNull TextView tvPokok,
      @NonNull TextView tvRekeningPerusahaan, @NonNull TextView tvSummaryAdmin,
      @NonNull TextView tvSummaryBayarPokok, @NonNull TextView tvSummaryBunga,
      @NonNull TextView tvTotalBayarPokok) {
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
    this.etPokokSebagian = etPokokSebagian;
    this.layoutPokokSebagian = layoutPokokSebagian;
    this.rootLayout = rootLayout;
    this.spinnerMetode = spinnerMetode;
    this.toolbar = toolbar;
    this.tvKeteranganNominal = tvKeteranganNominal;
    this.tvNamaFile = tvNamaFile;
    this.tvPokok = tvPokok;
    this.tvRekeningPerusahaan = tvRekeningPerusahaan;
    this.tvSummaryAdmin = tvSummaryAdmin;
    this.tvSummaryBayarPokok = tvSummaryBayarPokok;
    this.tvSummaryBunga = tvSummaryBunga;
    this.tvTotalBayarPokok = tvTotalBayarPokok;
  }

  /**
   * Returns the LinearLayout given to bind, which is the top-level view to pass to setContentView
   * or add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so no parent is used to generate layout
   * parameters for the root.
   */
  @NonNull
  public static ActivityFormBayarPokokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ActivityFormBayarPokokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attachment is requested, so the inflater returns
    // the layout's own root rather than parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.activity_form_bayar_pokok, parent, false);
    // Attachment is done by hand so that the returned root is the inflated view in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id throws from bind after the root may already be attached to parent.
    return bind(root);
  }

  /**
   * Can bind a tree produced elsewhere, as long as its root is a LinearLayout and every required
   * id is present with the expected view class.
   */
  @NonNull
  public static ActivityFormBayarPokokBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each failed lookup breaks out of this block, skipping the return; id still holds the failing
    // value, so the message below names the first missing view in this order even if later ones
    // are missing too.
    missingId: {
      id = R.id.btnAjukan;
      // The generic lookup is cast to MaterialButton on assignment; a view with this id but of an
      // unrelated class throws ClassCastException here, not the missing-view exception.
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

      id = R.id.etPokokSebagian;
      TextInputEditText etPokokSebagian = ViewBindings.findChildViewById(rootView, id);
      if (etPokokSebagian == null) {
        break missingId;
      }

      id = R.id.layoutPokokSebagian;
      TextInputLayout layoutPokokSebagian = ViewBindings.findChildViewById(rootView, id);
      if (layoutPokokSebagian == null) {
        break missingId;
      }

      // The same descendant search applies here, so this NestedScrollView must sit somewhere below
      // the LinearLayout root for the lookup to succeed.
      id = R.id.rootLayout;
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

      id = R.id.tvSummaryAdmin;
      TextView tvSummaryAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryAdmin == null) {
        break missingId;
      }

      id = R.id.tvSummaryBayarPokok;
      TextView tvSummaryBayarPokok = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryBayarPokok == null) {
        break missingId;
      }

      id = R.id.tvSummaryBunga;
      TextView tvSummaryBunga = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryBunga == null) {
        break missingId;
      }

      id = R.id.tvTotalBayarPokok;
      TextView tvTotalBayarPokok = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBayarPokok == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned views; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityFormBayarPokokBinding((LinearLayout) rootView, btnAjukan,
          btnAutoIsiTransfer, btnUploadBukti, cardInfoKredit, cardMetode, cardRekening,
          containerLayout, etNamaPengirim, etNominalTransfer, etPokokSebagian, layoutPokokSebagian,
          rootLayout, spinnerMetode, toolbar, tvKeteranganNominal, tvNamaFile, tvPokok,
          tvRekeningPerusahaan, tvSummaryAdmin, tvSummaryBayarPokok, tvSummaryBunga,
          tvTotalBayarPokok);
    }
    // Converts the numeric id into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; callers wanting to
    // handle a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final references to the views of the activity_simulasi layout, whose root must be a
 * LinearLayout. inflate builds the layout and passes its root to bind, which looks up each
 * required child by id in a fixed order. bind constructs the binding only when every lookup
 * succeeds and otherwise throws, naming the first id it could not find. Callers keep the result
 * and read its public fields, with getRoot giving the view to display; no field changes after
 * construction.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivitySimulasiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnHitung;

  @NonNull
  public final MaterialCardView cardHasil;

  @NonNull
  public final TextInputEditText etBerat;

  @NonNull
  public final TextInputEditText etHargaBeli;

  @NonNull
  public final TextInputEditText etHargaPerGram;

  @NonNull
  public final TextInputEditText etKarat;

  @NonNull
  public final TextInputEditText etLamaPinjamEmas;

  @NonNull
  public final TextInputEditText etLamaPinjamNonEmas;

  @NonNull
  public final TextInputEditText etTanggalPembelian;

  /**
   * layoutEmas and layoutNonEmas are both required, so the layout must contain both containers no
   * matter how they are shown or hidden at runtime.
   */
  @NonNull
  public final LinearLayout layoutEmas;

  @NonNull
  public final LinearLayout layoutNonEmas;

  @NonNull
  public final AutoCompleteTextView spinnerKategori;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvHasil;

  /**
   * Private, so bind alone creates instances. Seven consecutive parameters are TextInputEditText,
   * which means a swapped pair such as etLamaPinjamEmas and etLamaPinjamNonEmas would compile and
   * silently bind each field to the other view.
   */
  private ActivitySimulasiBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnHitung,
      @NonNull MaterialCardView cardHasil, @NonNull TextInputEditText etBerat,
      @NonNull TextInputEditText etHargaBeli, @NonNull TextInputEditText etHargaPerGram,
      @NonNull TextInputEditText etKarat, @NonNull TextInputEditText etLamaPinjamEmas,
      @NonNull TextInputEditText etLamaPinjamNonEmas,
      @NonNull TextInputEditText etTanggalPembelian, @NonNull LinearLayout layoutEmas,
      @NonNull LinearLayout layoutNonEmas, @NonNull AutoCompleteTextView spinnerKategori,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvHasil) {
    this.rootView = rootView;
    this.btnHitung = btnHitung;
    this.cardHasil = cardHasil;
    this.etBerat = etBerat;
    this.etHargaBeli = etHargaBeli;
    this.etHargaPerGram = etHargaPerGram;
    this.etKarat = etKarat;
    this.etLamaPinjamEmas = etLamaPinjamEmas;
    this.etLamaPinjamNonEmas = etLamaPinjamNonEmas;
    this.etTanggalPembelian = etTanggalPembelian;
    this.layoutEmas = layoutEmas;
    this.layoutNonEmas = layoutNonEmas;
    this.spinnerKategori = spinnerKategori;
    this.toolbar = toolbar;
    this.tvHasil = tvHasil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimulasiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimulasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attachment happens below so that bind receives the layout root
    // and not the parent that inflate would return with attachToRoot true. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_simulasi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimulasiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Labelled block used as a single exit: each lookup first stores its id, so a break leaves id
    // holding the view that was missing. Checks stop at the first miss, so later views are not
    // examined.
    missingId: {
      id = R.id.btnHitung;
      MaterialButton btnHitung = ViewBindings.findChildViewById(rootView, id);
      if (btnHitung == null) {
        break missingId;
      }

      id = R.id.cardHasil;
      MaterialCardView cardHasil = ViewBindings.findChildViewById(rootView, id);
      if (cardHasil == null) {
        break missingId;
      }

      id = R.id.etBerat;
      TextInputEditText etBerat = ViewBindings.findChildViewById(rootView, id);
      if (etBerat == null) {
        break missingId;
      }

      id = R.id.etHargaBeli;
      TextInputEditText etHargaBeli = ViewBindings.findChildViewById(rootView, id);
      if (etHargaBeli == null) {
        break missingId;
      }

      id = R.id.etHargaPerGram;
      TextInputEditText etHargaPerGram = ViewBindings.findChildViewById(rootView, id);
      if (etHargaPerGram == null) {
        break missingId;
      }

      id = R.id.etKarat;
      TextInputEditText etKarat = ViewBindings.findChildViewById(rootView, id);
      if (etKarat == null) {
        break missingId;
      }

      id = R.id.etLamaPinjamEmas;
      TextInputEditText etLamaPinjamEmas = ViewBindings.findChildViewById(rootView, id);
      if (etLamaPinjamEmas == null) {
        break missingId;
      }

      id = R.id.etLamaPinjamNonEmas;
      TextInputEditText etLamaPinjamNonEmas = ViewBindings.findChildViewById(rootView, id);
      if (etLamaPinjamNonEmas == null) {
        break missingId;
      }

      id = R.id.etTanggalPembelian;
      TextInputEditText etTanggalPembelian = ViewBindings.findChildViewById(rootView, id);
      if (etTanggalPembelian == null) {
        break missingId;
      }

      id = R.id.layoutEmas;
      LinearLayout layoutEmas = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmas == null) {
        break missingId;
      }

      id = R.id.layoutNonEmas;
      LinearLayout layoutNonEmas = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonEmas == null) {
        break missingId;
      }

      // spinnerKategori is looked up as an AutoCompleteTextView, so the view with this id in the
      // layout must be that type or a subclass for the field to be usable.
      id = R.id.spinnerKategori;
      AutoCompleteTextView spinnerKategori = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKategori == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Example: if only tvHasil is absent, all fourteen earlier lookups succeed, the block breaks
      // here with id equal to R.id.tvHasil, and the constructor is never reached.
      id = R.id.tvHasil;
      TextView tvHasil = ViewBindings.findChildViewById(rootView, id);
      if (tvHasil == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null; casting rootView throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySimulasiBinding((LinearLayout) rootView, btnHitung, cardHasil, etBerat,
          etHargaBeli, etHargaPerGram, etKarat, etLamaPinjamEmas, etLamaPinjamNonEmas,
          etTanggalPembelian, layoutEmas, layoutNonEmas, spinnerKategori, toolbar, tvHasil);
    }
    // getResourceName maps the stored id to its full package:id/entry name, so the thrown message
    // identifies the missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

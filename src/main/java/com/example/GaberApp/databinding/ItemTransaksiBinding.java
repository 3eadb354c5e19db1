/*
 * Binds the item_transaksi layout, a MaterialCardView whose children include three action buttons,
 * two chips and a grid of detail text views. Both inflate overloads create the card and pass it to
 * bind. Bind searches for twenty-five views by id, aborts with the resource name of the first
 * absent one, and otherwise calls the private constructor. Callers then read the public final
 * fields directly, and getRoot returns the card to place in a container.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

public final class ItemTransaksiBinding implements ViewBinding {
  /**
   * Private, reachable only through getRoot, which narrows the return type to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnAjukanBayarPokok;

  @NonNull
  public final MaterialButton btnAjukanPelunasan;

  @NonNull
  public final MaterialButton btnAjukanPerpanjangan;

  /**
   * Held as a plain ImageView even though it is named like the buttons, so only View behavior such
   * as setOnClickListener is available through this field.
   */
  @NonNull
  public final ImageView btnSbgDigital;

  @NonNull
  public final MaterialDivider dividerTop;

  @NonNull
  public final ImageView imgStempelLunas;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final GridLayout layoutGridDetails;

  @NonNull
  public final LinearLayout layoutMainInfo;

  @NonNull
  public final LinearLayout rowSisaLimit;

  /**
   * Bound separately from tvJenisBarang; both are found by id anywhere below the root, so neither
   * field depends on how the two are nested.
   */
  @NonNull
  public final HorizontalScrollView scrollJenisBarang;

  @NonNull
  public final TextView tvBunga;

  @NonNull
  public final TextView tvJatuhTempo;

  @NonNull
  public final TextView tvJenisBarang;

  @NonNull
  public final TextView tvKategori;

  /**
   * A Chip rather than a TextView, though Chip descends from TextView, so its text can be set like
   * the others.
   */
  @NonNull
  public final Chip tvKualitasKredit;

  @NonNull
  public final TextView tvNilai;

  @NonNull
  public final TextView tvNilaiTaksiran;

  @NonNull
  public final MaterialTextView tvNoSbg;

  @NonNull
  public final TextView tvSisaLimit;

  /**
   * Also a Chip, like tvKualitasKredit, despite the tv prefix.
   */
  @NonNull
  public final Chip tvStatus;

  @NonNull
  public final TextView tvStatusPerpanjangan;

  @NonNull
  public final TextView tvTanggalPelunasan;

  @NonNull
  public final TextView tvTanggalTransaksi;

  @NonNull
  public final TextView tvUmurKredit;

  /**
   * Private, so every instance comes from bind after all twenty-five views have been found and
   * checked for null.
   */
  private ItemTransaksiBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnAjukanBayarPokok, @NonNull MaterialButton btnAjukanPelunasan,
      @NonNull MaterialButton btnAjukanPerpanjangan, @NonNull ImageView btnSbgDigital,
      @NonNull MaterialDivider dividerTop, @NonNull ImageView imgStempelLunas,
      @NonNull LinearLayout layoutButtons, @NonNull GridLayout layoutGridDetails,
      @NonNull LinearLayout layoutMainInfo, @NonNull LinearLayout rowSisaLimit,
      @NonNull HorizontalScrollView scrollJenisBarang, @NonNull TextView tvBunga,
      @NonNull TextView tvJatuhTempo, @NonNull TextView tvJenisBarang, @NonNull TextView tvKategori,
      @NonNull Chip tvKualitasKredit, @NonNull TextView tvNilai, @NonNull TextView tvNilaiTaksiran,
      @NonNull MaterialTextView tvNoSbg, @NonNull TextView tvSisaLimit, @NonNull Chip tvStatus,
      @NonNull TextView tvStatusPerpanjangan, @NonNull TextView tvTanggalPelunasan,
      @NonNull TextView tvTanggalTransaksi, @NonNull TextView tvUmurKredit) {
    // Stores each reference unchanged; the fields are final, so a binding keeps pointing at the
    // views it was built from.
    this.rootView = rootView;
    this.btnAjukanBayarPokok = btnAjukanBayarPokok;
    this.btnAjukanPelunasan = btnAjukanPelunasan;
    this.btnAjukanPerpanjangan = btnAjukanPerpanjangan;
    this.btnSbgDigital = btnSbgDigital;
    this.dividerTop = dividerTop;
    this.imgStempelLunas = imgStempelLunas;
    this.layoutButtons = layoutButtons;
    this.layoutGridDetails = layoutGridDetails;
    this.layoutMainInfo = layoutMainInfo;
    this.rowSisaLimit = rowSisaLimit;
    this.scrollJenisBarang = scrollJenisBarang;
    this.tvBunga = tvBunga;
    this.tvJatuhTempo = tvJatuhTempo;
    this.tvJenisBarang = tvJenisBarang;
    this.tvKategori = tvKategori;
    this.tvKualitasKredit = tvKualitasKredit;
    this.tvNilai = tvNilai;
    this.tvNilaiTaksiran = tvNilaiTaksiran;
    this.tvNoSbg = tvNoSbg;
    this.tvSisaLimit = tvSisaLimit;
    this.tvStatus = tvStatus;
    this.tvStatusPerpanjangan = tvStatusPerpanjangan;
    this.tvTanggalPelunasan = tvTanggalPelunasan;
    this.tvTanggalTransaksi = tvTanggalTransaksi;
    this.tvUmurKredit = tvUmurKredit;
  }

  /**
   * Returns the MaterialCardView that bind received, the top of the item layout.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params are generated from a container and the caller
   * must attach the card itself.
   */
  @NonNull
  public static ItemTransaksiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransaksiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params but attachment is deferred; passing true here would
    // make the inflater return the parent rather than the card.
    View root = inflater.inflate(R.layout.item_transaksi, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view; the final cast requires rootView itself to be a
   * MaterialCardView, otherwise a ClassCastException is thrown after all lookups succeed.
   */
  @NonNull
  public static ItemTransaksiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id always holds
    // the last id searched, which on a break is the missing one.
    missingId: {
      id = R.id.btnAjukanBayarPokok;
      // Assigning the lookup result to a typed variable casts it, so a view of another class under
      // this id fails here with ClassCastException rather than null.
      MaterialButton btnAjukanBayarPokok = ViewBindings.findChildViewById(rootView, id);
      if (btnAjukanBayarPokok == null) {
        break missingId;
      }

      id = R.id.btnAjukanPelunasan;
      MaterialButton btnAjukanPelunasan = ViewBindings.findChildViewById(rootView, id);
      if (btnAjukanPelunasan == null) {
        break missingId;
      }

      id = R.id.btnAjukanPerpanjangan;
      MaterialButton btnAjukanPerpanjangan = ViewBindings.findChildViewById(rootView, id);
      if (btnAjukanPerpanjangan == null) {
        break missingId;
      }

      id = R.id.btnSbgDigital;
      // Searched as an ImageView, matching the field type, not as a button.
      ImageView btnSbgDigital = ViewBindings.findChildViewById(rootView, id);
      if (btnSbgDigital == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      MaterialDivider dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.imgStempelLunas;
      ImageView imgStempelLunas = ViewBindings.findChildViewById(rootView, id);
      if (imgStempelLunas == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutGridDetails;
      GridLayout layoutGridDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridDetails == null) {
        break missingId;
      }

      id = R.id.layoutMainInfo;
      LinearLayout layoutMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainInfo == null) {
        break missingId;
      }

      id = R.id.rowSisaLimit;
      LinearLayout rowSisaLimit = ViewBindings.findChildViewById(rootView, id);
      if (rowSisaLimit == null) {
        break missingId;
      }

      id = R.id.scrollJenisBarang;
      HorizontalScrollView scrollJenisBarang = ViewBindings.findChildViewById(rootView, id);
      if (scrollJenisBarang == null) {
        break missingId;
      }

      id = R.id.tvBunga;
      TextView tvBunga = ViewBindings.findChildViewById(rootView, id);
      if (tvBunga == null) {
        break missingId;
      }

      id = R.id.tvJatuhTempo;
      TextView tvJatuhTempo = ViewBindings.findChildViewById(rootView, id);
      if (tvJatuhTempo == null) {
        break missingId;
      }

      id = R.id.tvJenisBarang;
      TextView tvJenisBarang = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisBarang == null) {
        break missingId;
      }

      id = R.id.tvKategori;
      TextView tvKategori = ViewBindings.findChildViewById(rootView, id);
      if (tvKategori == null) {
        break missingId;
      }

      id = R.id.tvKualitasKredit;
      Chip tvKualitasKredit = ViewBindings.findChildViewById(rootView, id);
      if (tvKualitasKredit == null) {
        break missingId;
      }

      id = R.id.tvNilai;
      TextView tvNilai = ViewBindings.findChildViewById(rootView, id);
      if (tvNilai == null) {
        break missingId;
      }

      id = R.id.tvNilaiTaksiran;
      TextView tvNilaiTaksiran = ViewBindings.findChildViewById(rootView, id);
      if (tvNilaiTaksiran == null) {
        break missingId;
      }

      id = R.id.tvNoSbg;
      MaterialTextView tvNoSbg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSbg == null) {
        break missingId;
      }

      id = R.id.tvSisaLimit;
      TextView tvSisaLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSisaLimit == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      Chip tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusPerpanjangan;
      TextView tvStatusPerpanjangan = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPerpanjangan == null) {
        break missingId;
      }

      id = R.id.tvTanggalPelunasan;
      TextView tvTanggalPelunasan = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalPelunasan == null) {
        break missingId;
      }

      id = R.id.tvTanggalTransaksi;
      TextView tvTanggalTransaksi = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalTransaksi == null) {
        break missingId;
      }

      id = R.id.tvUmurKredit;
      TextView tvUmurKredit = ViewBindings.findChildViewById(rootView, id);
      if (tvUmurKredit == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the order of arguments must match
      // the constructor parameters.
      return new ItemTransaksiBinding((MaterialCardView) rootView, btnAjukanBayarPokok,
          btnAjukanPelunasan, btnAjukanPerpanjangan, btnSbgDigital, dividerTop, imgStempelLunas,
          layoutButtons, layoutGridDetails, layoutMainInfo, rowSisaLimit, scrollJenisBarang,
          tvBunga, tvJatuhTempo, tvJenisBarang, tvKategori, tvKualitasKredit, tvNilai,
          tvNilaiTaksiran, tvNoSbg, tvSisaLimit, tvStatus, tvStatusPerpanjangan,
          tvTanggalPelunasan, tvTanggalTransaksi, tvUmurKredit);
    }
    // Only reached through a break; getResourceName gives a package:type/entry string, so an
    // absent tvBunga yields a message ending in id/tvBunga.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first absent view as a NullPointerException whose message carries the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the item_transaksi_angsuran layout, whose root must be a
 * MaterialCardView. Both inflate overloads build the layout and pass its root to bind. Bind looks
 * up twenty-four child views by id, stops at the first one it cannot find and throws with that
 * view's resource name. When every lookup succeeds, bind passes all the views to the private
 * constructor. The resulting object holds only final references fixed at bind time, and nothing
 * else has to be called before its fields are used.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ItemTransaksiAngsuranBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a MaterialCardView
   * rather than a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnBayarAngsuran;

  @NonNull
  public final MaterialButton btnPelunasanDipercepat;

  @NonNull
  public final LinearLayout containerRiwayat;

  @NonNull
  public final MaterialDivider dividerTop;

  @NonNull
  public final ImageView imgIconExpand;

  @NonNull
  public final ImageView imgStempelLunas;

  @NonNull
  public final TextView labelProgress;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutCicilanInfo;

  @NonNull
  public final GridLayout layoutGridDetails;

  @NonNull
  public final LinearLayout layoutHeaderRiwayat;

  @NonNull
  public final LinearProgressIndicator progressAngsuran;

  @NonNull
  public final TextView tvAngsuranKe;

  @NonNull
  public final TextView tvDenda;

  @NonNull
  public final TextView tvJatuhTempo;

  @NonNull
  public final TextView tvJenisBarang;

  @NonNull
  public final TextView tvKeterlambatan;

  /**
   * The only text field typed as MaterialTextView; bind casts whatever view carries this id to
   * that class.
   */
  @NonNull
  public final MaterialTextView tvNoSbg;

  @NonNull
  public final TextView tvPersenProgress;

  @NonNull
  public final TextView tvPinjamanAwal;

  @NonNull
  public final TextView tvSisaPinjaman;

  /**
   * Typed as a Chip although it is named like the text views; Chip still descends from TextView,
   * so setText and text styling apply to it.
   */
  @NonNull
  public final Chip tvStatus;

  @NonNull
  public final TextView tvStatusVerifikasi;

  @NonNull
  public final TextView tvTotalAngsuran;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor stores them without checks.
   */
  private ItemTransaksiAngsuranBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBayarAngsuran, @NonNull MaterialButton btnPelunasanDipercepat,
      @NonNull LinearLayout containerRiwayat, @NonNull MaterialDivider dividerTop,
      @NonNull ImageView imgIconExpand, @NonNull ImageView imgStempelLunas,
      @NonNull TextView labelProgress, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutCicilanInfo, @NonNull GridLayout layoutGridDetails,
      @NonNull LinearLayout layoutHeaderRiwayat, @NonNull LinearProgressIndicator progressAngsuran,
      @NonNull TextView tvAngsuranKe, @NonNull TextView tvDenda, @NonNull TextView tvJatuhTempo,
      @NonNull TextView tvJenisBarang, @NonNull TextView tvKeterlambatan,
      @NonNull MaterialTextView tvNoSbg, @NonNull TextView tvPersenProgress,
      @NonNull TextView tvPinjamanAwal, @NonNull TextView tvSisaPinjaman, @NonNull Chip tvStatus,
      @NonNull TextView tvStatusVerifikasi, @NonNull TextView tvTotalAngsuran) {
    // Plain assignments; because only bind calls this constructor, no field of a built instance is
    // ever null.
    this.rootView = rootView;
    this.btnBayarAngsuran = btnBayarAngsuran;
    this.btnPelunasanDipercepat = btnPelunasanDipercepat;
    this.containerRiwayat = containerRiwayat;
    this.dividerTop = dividerTop;
    this.imgIconExpand = imgIconExpand;
    this.imgStempelLunas = imgStempelLunas;
    this.labelProgress = labelProgress;
    this.layoutButtons = layoutButtons;
    this.layoutCicilanInfo = layoutCicilanInfo;
    this.layoutGridDetails = layoutGridDetails;
    this.layoutHeaderRiwayat = layoutHeaderRiwayat;
    this.progressAngsuran = progressAngsuran;
    this.tvAngsuranKe = tvAngsuranKe;
    this.tvDenda = tvDenda;
    this.tvJatuhTempo = tvJatuhTempo;
    this.tvJenisBarang = tvJenisBarang;
    this.tvKeterlambatan = tvKeterlambatan;
    this.tvNoSbg = tvNoSbg;
    this.tvPersenProgress = tvPersenProgress;
    this.tvPinjamanAwal = tvPinjamanAwal;
    this.tvSisaPinjaman = tvSisaPinjaman;
    this.tvStatus = tvStatus;
    this.tvStatusVerifikasi = tvStatusVerifikasi;
    this.tvTotalAngsuran = tvTotalAngsuran;
  }

  /**
   * Returns the card that was passed to bind, the top view of the item layout.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent and the caller must add it to a container.
   */
  @NonNull
  public static ItemTransaksiAngsuranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransaksiAngsuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent while
    // still returning the inflated card itself; with true it would return the parent, and bind
    // would then receive the parent instead of the card.
    View root = inflater.inflate(R.layout.item_transaksi_angsuran, parent, false);
    // Attaching happens after inflation; parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view that is already inflated; rootView itself must be a MaterialCardView or the
   * cast before the constructor call fails.
   */
  @NonNull
  public static ItemTransaksiAngsuranBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id it is about to search for before the lookup, so a break leaves id
    // naming the absent view. Lookups follow the field order, so only the first missing view is
    // reported even when several are absent.
    missingId: {
      id = R.id.btnBayarAngsuran;
      // The lookup result is cast to the declared type at this assignment, so a view of the wrong
      // class under this id throws ClassCastException here instead of producing null.
      MaterialButton btnBayarAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (btnBayarAngsuran == null) {
        break missingId;
      }

      id = R.id.btnPelunasanDipercepat;
      MaterialButton btnPelunasanDipercepat = ViewBindings.findChildViewById(rootView, id);
      if (btnPelunasanDipercepat == null) {
        break missingId;
      }

      id = R.id.containerRiwayat;
      LinearLayout containerRiwayat = ViewBindings.findChildViewById(rootView, id);
      if (containerRiwayat == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      MaterialDivider dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.imgIconExpand;
      ImageView imgIconExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgIconExpand == null) {
        break missingId;
      }

      id = R.id.imgStempelLunas;
      ImageView imgStempelLunas = ViewBindings.findChildViewById(rootView, id);
      if (imgStempelLunas == null) {
        break missingId;
      }

      id = R.id.labelProgress;
      TextView labelProgress = ViewBindings.findChildViewById(rootView, id);
      if (labelProgress == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutCicilanInfo;
      LinearLayout layoutCicilanInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCicilanInfo == null) {
        break missingId;
      }

      id = R.id.layoutGridDetails;
      GridLayout layoutGridDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridDetails == null) {
        break missingId;
      }

      id = R.id.layoutHeaderRiwayat;
      LinearLayout layoutHeaderRiwayat = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderRiwayat == null) {
        break missingId;
      }

      id = R.id.progressAngsuran;
      LinearProgressIndicator progressAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (progressAngsuran == null) {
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

      id = R.id.tvKeterlambatan;
      TextView tvKeterlambatan = ViewBindings.findChildViewById(rootView, id);
      if (tvKeterlambatan == null) {
        break missingId;
      }

      id = R.id.tvNoSbg;
      MaterialTextView tvNoSbg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSbg == null) {
        break missingId;
      }

      id = R.id.tvPersenProgress;
      TextView tvPersenProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPersenProgress == null) {
        break missingId;
      }

      id = R.id.tvPinjamanAwal;
      TextView tvPinjamanAwal = ViewBindings.findChildViewById(rootView, id);
      if (tvPinjamanAwal == null) {
        break missingId;
      }

      id = R.id.tvSisaPinjaman;
      TextView tvSisaPinjaman = ViewBindings.findChildViewById(rootView, id);
      if (tvSisaPinjaman == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      Chip tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusVerifikasi;
      TextView tvStatusVerifikasi = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusVerifikasi == null) {
        break missingId;
      }

      id = R.id.tvTotalAngsuran;
      TextView tvTotalAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAngsuran == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups found a view.
      return new ItemTransaksiAngsuranBinding((MaterialCardView) rootView, btnBayarAngsuran,
          btnPelunasanDipercepat, containerRiwayat, dividerTop, imgIconExpand, imgStempelLunas,
          labelProgress, layoutButtons, layoutCicilanInfo, layoutGridDetails, layoutHeaderRiwayat,
          progressAngsuran, tvAngsuranKe, tvDenda, tvJatuhTempo, tvJenisBarang, tvKeterlambatan,
          tvNoSbg, tvPersenProgress, tvPinjamanAwal, tvSisaPinjaman, tvStatus, tvStatusVerifikasi,
          tvTotalAngsuran);
    }
    // Runs only after a break; getResourceName turns the numeric id into a package:type/entry
    // string, so a missing tvDenda yields a message ending in id/tvDenda.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that matches the null the lookup
    // returned, with the resource name carried in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed holder for one card layout. Both inflate overloads create the view tree from
 * R.layout.item_card_lelang, optionally add it to a parent, then pass it to bind. bind looks up
 * ten child views by id and returns an object that holds them in final fields, with the card
 * itself exposed through getRoot(). The first id that cannot be found stops the search and throws,
 * so a holder is only built when every view was found.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

public final class ItemCardLelangBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot(). bind casts the root to MaterialCardView, so the
   * layout's top element must be that type or bind throws ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgFoto;

  @NonNull
  public final TextView labelTawaran;

  @NonNull
  public final TextView tvDeskripsi;

  @NonNull
  public final TextView tvHarga;

  @NonNull
  public final TextView tvJumlahPenawar;

  @NonNull
  public final TextView tvKondisi;

  @NonNull
  public final TextView tvNamaBarang;

  @NonNull
  public final TextView tvNoImagePlaceholder;

  /**
   * The only field typed as Chip. The element with this id must be a Chip, or the assignment
   * inside bind fails with ClassCastException.
   */
  @NonNull
  public final Chip tvStatus;

  @NonNull
  public final TextView tvTawaranTertinggi;

  private ItemCardLelangBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgFoto,
      @NonNull TextView labelTawaran, @NonNull TextView tvDeskripsi, @NonNull TextView tvHarga,
      @NonNull TextView tvJumlahPenawar, @NonNull TextView tvKondisi,
      @NonNull TextView tvNamaBarang, @NonNull TextView tvNoImagePlaceholder,
      @NonNull Chip tvStatus, @NonNull TextView tvTawaranTertinggi) {
    this.rootView = rootView;
    this.imgFoto = imgFoto;
    this.labelTawaran = labelTawaran;
    this.tvDeskripsi = tvDeskripsi;
    this.tvHarga = tvHarga;
    this.tvJumlahPenawar = tvJumlahPenawar;
    this.tvKondisi = tvKondisi;
    this.tvNamaBarang = tvNamaBarang;
    this.tvNoImagePlaceholder = tvNoImagePlaceholder;
    this.tvStatus = tvStatus;
    this.tvTawaranTertinggi = tvTawaranTertinggi;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardLelangBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardLelangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it. The false flag keeps the
    // inflater from attaching, because attaching is done below when asked.
    View root = inflater.inflate(R.layout.item_card_lelang, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardLelangBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block, skipping the return. Control then reaches the throw
    // below with id still holding the view that was missing.
    missingId: {
      id = R.id.imgFoto;
      ImageView imgFoto = ViewBindings.findChildViewById(rootView, id);
      if (imgFoto == null) {
        break missingId;
      }

      id = R.id.labelTawaran;
      TextView labelTawaran = ViewBindings.findChildViewById(rootView, id);
      if (labelTawaran == null) {
        break missingId;
      }

      id = R.id.tvDeskripsi;
      TextView tvDeskripsi = ViewBindings.findChildViewById(rootView, id);
      if (tvDeskripsi == null) {
        break missingId;
      }

      id = R.id.tvHarga;
      TextView tvHarga = ViewBindings.findChildViewById(rootView, id);
      if (tvHarga == null) {
        break missingId;
      }

      id = R.id.tvJumlahPenawar;
      TextView tvJumlahPenawar = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahPenawar == null) {
        break missingId;
      }

      id = R.id.tvKondisi;
      TextView tvKondisi = ViewBindings.findChildViewById(rootView, id);
      if (tvKondisi == null) {
        break missingId;
      }

      id = R.id.tvNamaBarang;
      TextView tvNamaBarang = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaBarang == null) {
        break missingId;
      }

      id = R.id.tvNoImagePlaceholder;
      TextView tvNoImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvNoImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      Chip tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTawaranTertinggi;
      TextView tvTawaranTertinggi = ViewBindings.findChildViewById(rootView, id);
      if (tvTawaranTertinggi == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views, in the order checked above.
      return new ItemCardLelangBinding((MaterialCardView) rootView, imgFoto, labelTawaran,
          tvDeskripsi, tvHarga, tvJumlahPenawar, tvKondisi, tvNamaBarang, tvNoImagePlaceholder,
          tvStatus, tvTawaranTertinggi);
    }
    // Example: if imgFoto is found but labelTawaran is not, id is still R.id.labelTawaran.
    // getResourceName then gives a string of the form package:id/labelTawaran for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the dialog_notifikasi_detail layout: a MaterialCardView root with a close
 * button and three text views. inflate creates the layout and passes its root to bind. bind looks
 * up four children by id and reuses the root itself as cardDialogRoot. Any missing child stops
 * bind with a NullPointerException naming it.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

// Binding untuk layout dialog_notifikasi_detail.xml
// Menyediakan akses langsung ke elemen UI di dalam dialog detail notifikasi
public final class DialogNotifikasiDetailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCloseDialog;

  /**
   * Refers to the same view as getRoot; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final MaterialCardView cardDialogRoot;

  @NonNull
  public final TextView tvDialogBody;

  @NonNull
  public final TextView tvDialogDate;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Only bind builds instances, after each lookup has succeeded, so none of these fields is null.
   */
  private DialogNotifikasiDetailBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCloseDialog, @NonNull MaterialCardView cardDialogRoot,
      @NonNull TextView tvDialogBody, @NonNull TextView tvDialogDate,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.cardDialogRoot = cardDialogRoot;
    this.tvDialogBody = tvDialogBody;
    this.tvDialogDate = tvDialogDate;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotifikasiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotifikasiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView does it afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_notifikasi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotifikasiDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left on the one that failed. The break skips the remaining
    // lookups, so only the first missing view is reported.
    missingId: {
      id = R.id.btnCloseDialog;
      MaterialButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      // This is not a lookup, so id is not changed and this view can never be the one reported. A
      // root of another type throws ClassCastException here.
      MaterialCardView cardDialogRoot = (MaterialCardView) rootView;

      id = R.id.tvDialogBody;
      TextView tvDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBody == null) {
        break missingId;
      }

      id = R.id.tvDialogDate;
      TextView tvDialogDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDate == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogNotifikasiDetailBinding((MaterialCardView) rootView, btnCloseDialog,
          cardDialogRoot, tvDialogBody, tvDialogDate, tvDialogTitle);
    }
    // Example: if tvDialogDate is absent, tvDialogBody is found, the break leaves id as
    // R.id.tvDialogDate, and tvDialogTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

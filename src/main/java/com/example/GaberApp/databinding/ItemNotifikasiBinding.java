/*
 * Builds a typed holder for one notification card. inflate creates the tree from
 * R.layout.item_notifikasi and may attach it to a parent. bind then collects an icon, two texts
 * and a plain View, unreadDot. cardNotif is not looked up: it is the root card itself, so it and
 * getRoot() return the same object. Any other child that is absent makes bind throw with that
 * child's id.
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

public final class ItemNotifikasiBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView. Changes made through either field affect the one root card.
   */
  @NonNull
  public final MaterialCardView cardNotif;

  @NonNull
  public final ImageView imgIconNotif;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View unreadDot;

  private ItemNotifikasiBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardNotif, @NonNull ImageView imgIconNotif,
      @NonNull TextView tvDate, @NonNull TextView tvTitle, @NonNull View unreadDot) {
    this.rootView = rootView;
    this.cardNotif = cardNotif;
    this.imgIconNotif = imgIconNotif;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifikasiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifikasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notifikasi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifikasiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup and never null-checked. If the root is not a MaterialCardView, bind
      // throws ClassCastException before any missing-view check runs.
      MaterialCardView cardNotif = (MaterialCardView) rootView;

      id = R.id.imgIconNotif;
      ImageView imgIconNotif = ViewBindings.findChildViewById(rootView, id);
      if (imgIconNotif == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unreadDot;
      // Typed as plain View, so any view type with this id is accepted.
      View unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      // rootView and cardNotif receive the same reference, once through this cast and once through
      // the earlier one.
      return new ItemNotifikasiBinding((MaterialCardView) rootView, cardNotif, imgIconNotif, tvDate,
          tvTitle, unreadDot);
    }
    // Example: if imgIconNotif and tvDate are found but tvTitle is not, id is R.id.tvTitle. The
    // message then names tvTitle, not unreadDot, which was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

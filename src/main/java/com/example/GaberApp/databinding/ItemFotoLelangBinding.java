/*
 * Wraps a single ImageView inside a FrameLayout root for one photo item. inflate creates the tree
 * from R.layout.item_foto_lelang, optionally attaches it to a parent, and passes it to bind. bind
 * returns a holder only if imgFoto is found.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;

public final class ItemFotoLelangBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgFoto;

  private ItemFotoLelangBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgFoto) {
    this.rootView = rootView;
    this.imgFoto = imgFoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFotoLelangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFotoLelangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_foto_lelang, parent, false);
    // Attaching by hand requires a non-null parent. When attachToParent is false, the root stays
    // detached for the caller to place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFotoLelangBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With only one lookup, a break here always reports imgFoto as the missing id.
    missingId: {
      id = R.id.imgFoto;
      ImageView imgFoto = ViewBindings.findChildViewById(rootView, id);
      if (imgFoto == null) {
        break missingId;
      }

      // The top element must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemFotoLelangBinding((FrameLayout) rootView, imgFoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

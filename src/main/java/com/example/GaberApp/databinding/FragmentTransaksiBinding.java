/*
 * Binds the fragment_transaksi layout, whose FrameLayout root holds a RecyclerView and an
 * empty-state TextView. inflate builds the tree and may add it to a parent, then bind looks up
 * both children by id. bind either throws a NullPointerException naming the first missing id or
 * returns a binding with every field set.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;

public final class FragmentTransaksiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTransaksi;

  @NonNull
  public final TextView tvEmptyState;

  private FragmentTransaksiBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewTransaksi, @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.recyclerViewTransaksi = recyclerViewTransaksi;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransaksiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransaksiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which the FrameLayout cast in
    // bind relies on.
    View root = inflater.inflate(R.layout.fragment_transaksi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransaksiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.recyclerViewTransaksi;
      RecyclerView recyclerViewTransaksi = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTransaksi == null) {
        break missingId;
      }

      // R.id.tvEmptyState is one app-wide id constant, the same one the fragment_riwayat binding
      // uses. The lookup is scoped to this root, so it finds only this layout's view.
      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentTransaksiBinding((FrameLayout) rootView, recyclerViewTransaksi,
          tvEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_riwayat layout to a FrameLayout root that holds a RecyclerView and an
 * empty-state TextView. inflate creates the tree from the resource and may add it to a parent,
 * then bind finds both children by id and builds the binding through the private constructor. If
 * either child is absent, bind throws a NullPointerException naming the first missing id, and
 * recyclerViewRiwayat is checked first.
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

public final class FragmentRiwayatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewRiwayat;

  @NonNull
  public final TextView tvEmptyState;

  private FragmentRiwayatBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewRiwayat, @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.recyclerViewRiwayat = recyclerViewRiwayat;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRiwayatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiwayatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always gets the layout root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_riwayat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRiwayatBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.recyclerViewRiwayat;
      RecyclerView recyclerViewRiwayat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRiwayat == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root that is not a FrameLayout gives
      // ClassCastException instead of the missing-view error.
      return new FragmentRiwayatBinding((FrameLayout) rootView, recyclerViewRiwayat, tvEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

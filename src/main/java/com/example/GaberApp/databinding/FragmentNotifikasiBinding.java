/*
 * Binds the fragment_notifikasi layout. inflate builds the tree and may attach it, then bind casts
 * the root to LinearLayout and looks up four children by id before calling the private
 * constructor. If a child is missing, bind throws an exception naming the first absent id, in the
 * order the lookups run.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.chip.Chip;

public final class FragmentNotifikasiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentNotifikasiRoot;

  @NonNull
  public final RecyclerView rvNotifikasi;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * tvEmpty is held as a LinearLayout and tvUnreadCount as a Chip. The lookups in bind assign to
   * these types, so the views under those ids must be of them or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout tvEmpty;

  @NonNull
  public final Chip tvUnreadCount;

  private FragmentNotifikasiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentNotifikasiRoot, @NonNull RecyclerView rvNotifikasi,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout tvEmpty,
      @NonNull Chip tvUnreadCount) {
    this.rootView = rootView;
    this.fragmentNotifikasiRoot = fragmentNotifikasiRoot;
    this.rvNotifikasi = rvNotifikasi;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifikasiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifikasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's root. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_notifikasi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifikasiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be named in the error.
    int id;
    missingId: {
      // The root is cast first, before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once. This same object fills both rootView and
      // fragmentNotifikasiRoot, so getRoot() and that field are one view. It is not looked up by
      // id because findChildViewById searches only below the root, so the root's own id would
      // never match.
      LinearLayout fragmentNotifikasiRoot = (LinearLayout) rootView;

      id = R.id.rvNotifikasi;
      RecyclerView rvNotifikasi = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifikasi == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      LinearLayout tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      Chip tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      return new FragmentNotifikasiBinding((LinearLayout) rootView, fragmentNotifikasiRoot,
          rvNotifikasi, swipeRefresh, tvEmpty, tvUnreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a dialog layout whose MaterialCardView root holds a single text view, loadingMessage,
 * reached through inflate or bind.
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
import com.google.android.material.card.MaterialCardView;

// Binding untuk layout dialog_loading.xml
// Menghubungkan teks "loading message" dengan komponen MaterialCardView
public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView loadingMessage;

  private DialogLoadingBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView loadingMessage) {
    this.rootView = rootView;
    this.loadingMessage = loadingMessage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here. addView below attaches the root when asked, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block. The lookup is checked directly, and a null
    // result throws with the resource name of loading_message.
    int id = R.id.loading_message;
    TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
    if (loadingMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting requires the root to be a MaterialCardView; any other type throws
    // ClassCastException.
    return new DialogLoadingBinding((MaterialCardView) rootView, loadingMessage);
  }
}

/*
 * Gives typed access to the splash screen's root ConstraintLayout, its three text views and its
 * two image views. Both inflate methods build the layout and pass its root to bind. bind finds
 * each child by id and creates the object only after that, so callers never hold a half-filled
 * binding.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.textview.MaterialTextView;

// Kelas ViewBinding untuk layout activity_splash.xml.
// Binding ini menyediakan akses langsung ke semua view di halaman splash,
// seperti TextView, ImageView, dan background.
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout  rootView;

  @NonNull
  public final MaterialTextView appSubtitle;

  @NonNull
  public final MaterialTextView appTitle;

  @NonNull
  public final MaterialTextView appVersion;

  @NonNull
  public final ImageView bgLauncher;

  @NonNull
  public final ImageView logoAplikasi;

  /**
   * Private, so bind is the only caller, and it passes in only views it has found; every field is
   * therefore non-null.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView appSubtitle, @NonNull MaterialTextView appTitle,
      @NonNull MaterialTextView appVersion, @NonNull ImageView bgLauncher,
      @NonNull ImageView logoAplikasi) {
    this.rootView = rootView;
    this.appSubtitle = appSubtitle;
    this.appTitle = appTitle;
    this.appVersion = appVersion;
    this.bgLauncher = bgLauncher;
    this.logoAplikasi = logoAplikasi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent only supplies layout params, and addView below does
    // the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id naming that view. If
    // appTitle is absent, id is R.id.appTitle and the three lookups after it are skipped.
    missingId: {
      id = R.id.appSubtitle;
      MaterialTextView appSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (appSubtitle == null) {
        break missingId;
      }

      id = R.id.appTitle;
      MaterialTextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.appVersion;
      MaterialTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.bgLauncher;
      ImageView bgLauncher = ViewBindings.findChildViewById(rootView, id);
      if (bgLauncher == null) {
        break missingId;
      }

      id = R.id.logoAplikasi;
      ImageView logoAplikasi = ViewBindings.findChildViewById(rootView, id);
      if (logoAplikasi == null) {
        break missingId;
      }

      // The cast means a root that is not a ConstraintLayout fails with ClassCastException, even
      // when all children exist.
      return new ActivitySplashBinding((ConstraintLayout) rootView, appSubtitle, appTitle,
          appVersion, bgLauncher, logoAplikasi);
    }
    // Reached only by a break. getResourceName turns the int id into a readable package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final references to the views of the activity_profil layout, whose root must be a
 * LinearLayout. Callers either pass a LayoutInflater to inflate, which builds the layout and hands
 * its root to bind, or pass a root they already built straight to bind. bind looks up every
 * required child by id and constructs the object only when all are found; otherwise it throws,
 * naming the first id it could not find. Afterwards callers use getRoot as the screen content and
 * read the public fields directly, and nothing in the object changes after construction.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Implements ViewBinding so that code handling any binding can reach the root through getRoot;
 * every field below is assigned once in the constructor and never reassigned.
 */
public final class ActivityProfilBinding implements ViewBinding {
  /**
   * The inflated layout root itself, kept private and exposed only through getRoot, while the
   * child views are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null because bind creates an instance only after every lookup
   * succeeds; the annotation records that rule but does not check it at runtime.
   */
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView btnChangePhoto;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final ImageView ivEditEmail;

  @NonNull
  public final ImageView ivEditRekening;

  @NonNull
  public final ImageView ivEditUsername;

  @NonNull
  public final ImageView ivPotoUser;

  @NonNull
  public final ImageView ivUbahPassword;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutNotifikasi;

  @NonNull
  public final LinearLayout layoutRekening;

  @NonNull
  public final LinearLayout layoutUbahBahasa;

  @NonNull
  public final LinearLayout layoutUbahPassword;

  @NonNull
  public final LinearLayout layoutUsername;

  @NonNull
  public final SwitchMaterial switchFingerprint;

  @NonNull
  public final SwitchMaterial switchNotifikasi;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAlamat;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvCurrentLanguage;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHp;

  @NonNull
  public final TextView tvKtp;

  @NonNull
  public final TextView tvNama;

  @NonNull
  public final TextView tvNomorCif;

  @NonNull
  public final TextView tvRekening;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so bind is the only way to create an instance and the rule that all views were found
   * stays in one place. Arguments follow the field order, and several neighbours share a type (the
   * ImageViews, LinearLayouts and TextViews), so two swapped arguments would still compile and
   * quietly bind the wrong view to a field.
   */
  private ActivityProfilBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull ImageView btnChangePhoto, @NonNull MaterialButton btnLogout,
      @NonNull ImageView ivEditEmail, @NonNull ImageView ivEditRekening,
      @NonNull ImageView ivEditUsername, @NonNull ImageView ivPotoUser,
      @NonNull ImageView ivUbahPassword, @NonNull LinearLayout layoutEmail,
      @NonNull LinearLayout layoutNotifikasi, @NonNull LinearLayout layoutRekening,
      @NonNull LinearLayout layoutUbahBahasa, @NonNull LinearLayout layoutUbahPassword,
      @NonNull LinearLayout layoutUsername, @NonNull SwitchMaterial switchFingerprint,
      @NonNull SwitchMaterial switchNotifikasi, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAlamat, @NonNull TextView tvBank, @NonNull TextView tvCurrentLanguage,
      @NonNull TextView tvEmail, @NonNull TextView tvGender, @NonNull TextView tvHp,
      @NonNull TextView tvKtp, @NonNull TextView tvNama, @NonNull TextView tvNomorCif,
      @NonNull TextView tvRekening, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.btnChangePhoto = btnChangePhoto;
    this.btnLogout = btnLogout;
    this.ivEditEmail = ivEditEmail;
    this.ivEditRekening = ivEditRekening;
    this.ivEditUsername = ivEditUsername;
    this.ivPotoUser = ivPotoUser;
    this.ivUbahPassword = ivUbahPassword;
    this.layoutEmail = layoutEmail;
    this.layoutNotifikasi = layoutNotifikasi;
    this.layoutRekening = layoutRekening;
    this.layoutUbahBahasa = layoutUbahBahasa;
    this.layoutUbahPassword = layoutUbahPassword;
    this.layoutUsername = layoutUsername;
    this.switchFingerprint = switchFingerprint;
    this.switchNotifikasi = switchNotifikasi;
    this.toolbar = toolbar;
    this.tvAlamat = tvAlamat;
    this.tvBank = tvBank;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvHp = tvHp;
    this.tvKtp = tvKtp;
    this.tvNama = tvNama;
    this.tvNomorCif = tvNomorCif;
    this.tvRekening = tvRekening;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToRoot is true, inflate returns the
    // parent instead of the layout root, so attaching by hand below lets the parent still supply
    // layout params while bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_profil, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as it holds every id looked up below and is
   * itself a LinearLayout.
   */
  @NonNull
  public static ActivityProfilBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A labelled block with a single exit: each check sets id before its lookup, so a break
    // carries the failing id out to the error path. Lookups run in a fixed order and stop at the
    // first miss, so when several views are absent only the earliest one listed is reported.
    missingId: {
      id = R.id.appVersion;
      // Returns null when no view with this id is found under rootView, and that null triggers the
      // break.
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.btnChangePhoto;
      ImageView btnChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhoto == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ivEditEmail;
      ImageView ivEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEditEmail == null) {
        break missingId;
      }

      id = R.id.ivEditRekening;
      ImageView ivEditRekening = ViewBindings.findChildViewById(rootView, id);
      if (ivEditRekening == null) {
        break missingId;
      }

      id = R.id.ivEditUsername;
      ImageView ivEditUsername = ViewBindings.findChildViewById(rootView, id);
      if (ivEditUsername == null) {
        break missingId;
      }

      id = R.id.ivPotoUser;
      ImageView ivPotoUser = ViewBindings.findChildViewById(rootView, id);
      if (ivPotoUser == null) {
        break missingId;
      }

      id = R.id.ivUbahPassword;
      ImageView ivUbahPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivUbahPassword == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutNotifikasi;
      LinearLayout layoutNotifikasi = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifikasi == null) {
        break missingId;
      }

      id = R.id.layoutRekening;
      LinearLayout layoutRekening = ViewBindings.findChildViewById(rootView, id);
      if (layoutRekening == null) {
        break missingId;
      }

      id = R.id.layoutUbahBahasa;
      LinearLayout layoutUbahBahasa = ViewBindings.findChildViewById(rootView, id);
      if (layoutUbahBahasa == null) {
        break missingId;
      }

      id = R.id.layoutUbahPassword;
      LinearLayout layoutUbahPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutUbahPassword == null) {
        break missingId;
      }

      id = R.id.layoutUsername;
      LinearLayout layoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsername == null) {
        break missingId;
      }

      id = R.id.switchFingerprint;
      SwitchMaterial switchFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (switchFingerprint == null) {
        break missingId;
      }

      id = R.id.switchNotifikasi;
      SwitchMaterial switchNotifikasi = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifikasi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Example: if tvAlamat and tvEmail are both missing, the block breaks here with id set to
      // R.id.tvAlamat, the tvEmail lookup never runs, and the message names only tvAlamat.
      id = R.id.tvAlamat;
      TextView tvAlamat = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamat == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvCurrentLanguage;
      TextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvHp;
      TextView tvHp = ViewBindings.findChildViewById(rootView, id);
      if (tvHp == null) {
        break missingId;
      }

      id = R.id.tvKtp;
      TextView tvKtp = ViewBindings.findChildViewById(rootView, id);
      if (tvKtp == null) {
        break missingId;
      }

      id = R.id.tvNama;
      TextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvNomorCif;
      TextView tvNomorCif = ViewBindings.findChildViewById(rootView, id);
      if (tvNomorCif == null) {
        break missingId;
      }

      id = R.id.tvRekening;
      TextView tvRekening = ViewBindings.findChildViewById(rootView, id);
      if (tvRekening == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException if it is not.
      return new ActivityProfilBinding((LinearLayout) rootView, appVersion, btnChangePhoto,
          btnLogout, ivEditEmail, ivEditRekening, ivEditUsername, ivPotoUser, ivUbahPassword,
          layoutEmail, layoutNotifikasi, layoutRekening, layoutUbahBahasa, layoutUbahPassword,
          layoutUsername, switchFingerprint, switchNotifikasi, toolbar, tvAlamat, tvBank,
          tvCurrentLanguage, tvEmail, tvGender, tvHp, tvKtp, tvNama, tvNomorCif, tvRekening,
          tvUsername);
    }
    // getResourceName turns the numeric id back into its full resource name, of the form
    // package:id/entry, so the message shows which view is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller can never hold a binding in which some view is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

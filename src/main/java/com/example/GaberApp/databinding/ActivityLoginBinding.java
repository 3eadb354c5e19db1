/*
 * Gives typed access to the eighteen named views of the activity_login layout, whose root is a
 * ConstraintLayout. The inflate overloads build the view tree and pass its root to bind. bind
 * resolves each ID in field order and throws for the first one absent; otherwise it passes every
 * view to the private constructor. The resulting instance holds only final references, so one
 * binding always points at the views of one inflated tree, and inflating again yields new views
 * and a new binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout or RelativeLayout roots of the other
   * bindings here. getRoot and the cast in bind both depend on the layout's top element being a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgLauncher;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * Declared as MaterialCardView. findChildViewById is generic over the target type, so a view of
   * another class at R.id.btnTopContact fails in bind with ClassCastException rather than a null
   * result.
   */
  @NonNull
  public final MaterialCardView btnTopContact;

  @NonNull
  public final LinearLayout fastMenuContainer;

  @NonNull
  public final ImageView imgFingerprint;

  @NonNull
  public final ImageView ivCurrentLanguage;

  @NonNull
  public final LinearLayout layoutFastMenu;

  @NonNull
  public final LinearLayout layoutFingerprint;

  @NonNull
  public final MaterialCardView layoutUbahBahasa;

  @NonNull
  public final MaterialCardView loginCard;

  @NonNull
  public final LinearLayout menuElektronik;

  @NonNull
  public final LinearLayout menuEmas;

  @NonNull
  public final LinearLayout menuKendaraan;

  @NonNull
  public final LinearLayout menuSimulasi;

  @NonNull
  public final TextView tvCurrentLanguage;

  @NonNull
  public final TextView tvFastMenuTitle;

  @NonNull
  public final TextView tvLupaPassword;

  @NonNull
  public final TextView tvRegister;

  /**
   * Private, so instances come only from bind. The nineteen parameters must stay in the same order
   * as the argument list there, since many share a type and a swap would still compile.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgLauncher,
      @NonNull MaterialButton btnLogin, @NonNull MaterialCardView btnTopContact,
      @NonNull LinearLayout fastMenuContainer, @NonNull ImageView imgFingerprint,
      @NonNull ImageView ivCurrentLanguage, @NonNull LinearLayout layoutFastMenu,
      @NonNull LinearLayout layoutFingerprint, @NonNull MaterialCardView layoutUbahBahasa,
      @NonNull MaterialCardView loginCard, @NonNull LinearLayout menuElektronik,
      @NonNull LinearLayout menuEmas, @NonNull LinearLayout menuKendaraan,
      @NonNull LinearLayout menuSimulasi, @NonNull TextView tvCurrentLanguage,
      @NonNull TextView tvFastMenuTitle, @NonNull TextView tvLupaPassword,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.bgLauncher = bgLauncher;
    this.btnLogin = btnLogin;
    this.btnTopContact = btnTopContact;
    this.fastMenuContainer = fastMenuContainer;
    this.imgFingerprint = imgFingerprint;
    this.ivCurrentLanguage = ivCurrentLanguage;
    this.layoutFastMenu = layoutFastMenu;
    this.layoutFingerprint = layoutFingerprint;
    this.layoutUbahBahasa = layoutUbahBahasa;
    this.loginCard = loginCard;
    this.menuElektronik = menuElektronik;
    this.menuEmas = menuEmas;
    this.menuKendaraan = menuKendaraan;
    this.menuSimulasi = menuSimulasi;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.tvFastMenuTitle = tvFastMenuTitle;
    this.tvLupaPassword = tvLupaPassword;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's own layout attributes get no LayoutParams at inflation
   * time.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only provides LayoutParams for the ConstraintLayout
   * root. The later addView attaches it on request and needs parent to be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its ID into id, so a break from any of the eighteen checks leaves
    // id naming the view that was not found. Order matters: only the first missing ID is reported,
    // and later views are not searched.
    missingId: {
      id = R.id.bgLauncher;
      ImageView bgLauncher = ViewBindings.findChildViewById(rootView, id);
      if (bgLauncher == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnTopContact;
      MaterialCardView btnTopContact = ViewBindings.findChildViewById(rootView, id);
      if (btnTopContact == null) {
        break missingId;
      }

      id = R.id.fastMenuContainer;
      LinearLayout fastMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (fastMenuContainer == null) {
        break missingId;
      }

      id = R.id.imgFingerprint;
      ImageView imgFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (imgFingerprint == null) {
        break missingId;
      }

      id = R.id.ivCurrentLanguage;
      ImageView ivCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.layoutFastMenu;
      LinearLayout layoutFastMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutFastMenu == null) {
        break missingId;
      }

      id = R.id.layoutFingerprint;
      LinearLayout layoutFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerprint == null) {
        break missingId;
      }

      id = R.id.layoutUbahBahasa;
      MaterialCardView layoutUbahBahasa = ViewBindings.findChildViewById(rootView, id);
      if (layoutUbahBahasa == null) {
        break missingId;
      }

      id = R.id.loginCard;
      MaterialCardView loginCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }

      id = R.id.menuElektronik;
      LinearLayout menuElektronik = ViewBindings.findChildViewById(rootView, id);
      if (menuElektronik == null) {
        break missingId;
      }

      id = R.id.menuEmas;
      LinearLayout menuEmas = ViewBindings.findChildViewById(rootView, id);
      if (menuEmas == null) {
        break missingId;
      }

      id = R.id.menuKendaraan;
      LinearLayout menuKendaraan = ViewBindings.findChildViewById(rootView, id);
      if (menuKendaraan == null) {
        break missingId;
      }

      id = R.id.menuSimulasi;
      LinearLayout menuSimulasi = ViewBindings.findChildViewById(rootView, id);
      if (menuSimulasi == null) {
        break missingId;
      }

      id = R.id.tvCurrentLanguage;
      TextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.tvFastMenuTitle;
      TextView tvFastMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFastMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvLupaPassword;
      TextView tvLupaPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLupaPassword == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all lookups succeed, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityLoginBinding((ConstraintLayout) rootView, bgLauncher, btnLogin,
          btnTopContact, fastMenuContainer, imgFingerprint, ivCurrentLanguage, layoutFastMenu,
          layoutFingerprint, layoutUbahBahasa, loginCard, menuElektronik, menuEmas, menuKendaraan,
          menuSimulasi, tvCurrentLanguage, tvFastMenuTitle, tvLupaPassword, tvRegister);
    }
    // Example: a layout lacking only tvLupaPassword passes the first sixteen lookups and breaks at
    // the seventeenth with id = R.id.tvLupaPassword. getResourceName turns that into a name of the
    // form package:id/tvLupaPassword for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

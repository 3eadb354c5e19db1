/*
 * Connects the fragment_dashboard layout to typed view references. inflate builds the view tree
 * from the layout resource, may add it to a parent, and hands the root to bind. bind looks up each
 * required child by id in a fixed order and passes them all to the private constructor. The first
 * lookup that returns null stops the scan with an exception, so a binding object is only ever
 * built with every field set. The root must be a NestedScrollView and is exposed through getRoot.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, whose NestedScrollView return type
   * narrows the View type declared by the ViewBinding interface.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView btnDetailSaldo;

  @NonNull
  public final ImageView btnLogout;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final LinearLayout cardElektronik;

  @NonNull
  public final LinearLayout cardEmas;

  @NonNull
  public final LinearLayout cardKendaraan;

  @NonNull
  public final LinearLayout cardLelang;

  @NonNull
  public final MaterialCardView cardMainMenu;

  @NonNull
  public final MaterialCardView cardSaldo;

  @NonNull
  public final MaterialCardView cardSisaLimit;

  @NonNull
  public final View dividerSaldo;

  @NonNull
  public final LinearLayout flexKontak;

  @NonNull
  public final LinearLayout flexSimulasi;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final LinearLayout layoutHeaderIcons;

  @NonNull
  public final ConstraintLayout layoutPromoTitle;

  @NonNull
  public final LinearLayout layoutSaldoContent;

  @NonNull
  public final RecyclerView rvPromo;

  @NonNull
  public final MaterialTextView tvBungaBerjalan;

  @NonNull
  public final MaterialTextView tvHeaderCif;

  @NonNull
  public final MaterialTextView tvLabelTitip;

  @NonNull
  public final MaterialTextView tvMenuTitle;

  @NonNull
  public final MaterialTextView tvPromoTitle;

  @NonNull
  public final MaterialTextView tvSaldoPinjaman;

  @NonNull
  public final MaterialTextView tvSisaLimit;

  @NonNull
  public final MaterialTextView tvSisaLimitInfo;

  @NonNull
  public final MaterialTextView tvWelcome;

  /**
   * Private, so bind is the only way to create a binding. It stores its arguments without checks
   * and relies on bind having already rejected any missing view.
   */
  private FragmentDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView btnDetailSaldo, @NonNull ImageView btnLogout,
      @NonNull ImageView btnSettings, @NonNull LinearLayout cardElektronik,
      @NonNull LinearLayout cardEmas, @NonNull LinearLayout cardKendaraan,
      @NonNull LinearLayout cardLelang, @NonNull MaterialCardView cardMainMenu,
      @NonNull MaterialCardView cardSaldo, @NonNull MaterialCardView cardSisaLimit,
      @NonNull View dividerSaldo, @NonNull LinearLayout flexKontak,
      @NonNull LinearLayout flexSimulasi, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView imgUser, @NonNull LinearLayout layoutHeaderIcons,
      @NonNull ConstraintLayout layoutPromoTitle, @NonNull LinearLayout layoutSaldoContent,
      @NonNull RecyclerView rvPromo, @NonNull MaterialTextView tvBungaBerjalan,
      @NonNull MaterialTextView tvHeaderCif, @NonNull MaterialTextView tvLabelTitip,
      @NonNull MaterialTextView tvMenuTitle, @NonNull MaterialTextView tvPromoTitle,
      @NonNull MaterialTextView tvSaldoPinjaman, @NonNull MaterialTextView tvSisaLimit,
      @NonNull MaterialTextView tvSisaLimitInfo, @NonNull MaterialTextView tvWelcome) {
    this.rootView = rootView;
    this.btnDetailSaldo = btnDetailSaldo;
    this.btnLogout = btnLogout;
    this.btnSettings = btnSettings;
    this.cardElektronik = cardElektronik;
    this.cardEmas = cardEmas;
    this.cardKendaraan = cardKendaraan;
    this.cardLelang = cardLelang;
    this.cardMainMenu = cardMainMenu;
    this.cardSaldo = cardSaldo;
    this.cardSisaLimit = cardSisaLimit;
    this.dividerSaldo = dividerSaldo;
    this.flexKontak = flexKontak;
    this.flexSimulasi = flexSimulasi;
    this.headerLayout = headerLayout;
    this.imgUser = imgUser;
    this.layoutHeaderIcons = layoutHeaderIcons;
    this.layoutPromoTitle = layoutPromoTitle;
    this.layoutSaldoContent = layoutSaldoContent;
    this.rvPromo = rvPromo;
    this.tvBungaBerjalan = tvBungaBerjalan;
    this.tvHeaderCif = tvHeaderCif;
    this.tvLabelTitip = tvLabelTitip;
    this.tvMenuTitle = tvMenuTitle;
    this.tvPromoTitle = tvPromoTitle;
    this.tvSaldoPinjaman = tvSaldoPinjaman;
    this.tvSisaLimit = tvSisaLimit;
    this.tvSisaLimitInfo = tvSisaLimitInfo;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not turned into layout params
   * and the view is not attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left false here and done by hand below. That way the inflater returns the layout's
    // own root rather than the parent, and bind and its root cast depend on that.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be named in the error.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, while
    // normal completion leaves through the return inside it. For example, if btnDetailSaldo and
    // btnLogout are found but btnSettings is not, the break happens with id equal to
    // R.id.btnSettings, and the exception names that resource.
    missingId: {
      id = R.id.btnDetailSaldo;
      // ViewBindings.findChildViewById searches below the root, not the root itself. The result is
      // cast to the declared type on assignment, so a view that exists under this id but is not a
      // MaterialTextView throws ClassCastException here instead of breaking out.
      MaterialTextView btnDetailSaldo = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailSaldo == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      ImageView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.cardElektronik;
      LinearLayout cardElektronik = ViewBindings.findChildViewById(rootView, id);
      if (cardElektronik == null) {
        break missingId;
      }

      id = R.id.cardEmas;
      LinearLayout cardEmas = ViewBindings.findChildViewById(rootView, id);
      if (cardEmas == null) {
        break missingId;
      }

      id = R.id.cardKendaraan;
      LinearLayout cardKendaraan = ViewBindings.findChildViewById(rootView, id);
      if (cardKendaraan == null) {
        break missingId;
      }

      id = R.id.cardLelang;
      LinearLayout cardLelang = ViewBindings.findChildViewById(rootView, id);
      if (cardLelang == null) {
        break missingId;
      }

      id = R.id.cardMainMenu;
      MaterialCardView cardMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (cardMainMenu == null) {
        break missingId;
      }

      id = R.id.cardSaldo;
      MaterialCardView cardSaldo = ViewBindings.findChildViewById(rootView, id);
      if (cardSaldo == null) {
        break missingId;
      }

      id = R.id.cardSisaLimit;
      MaterialCardView cardSisaLimit = ViewBindings.findChildViewById(rootView, id);
      if (cardSisaLimit == null) {
        break missingId;
      }

      id = R.id.dividerSaldo;
      // Declared as plain View, so any view class under this id is accepted.
      View dividerSaldo = ViewBindings.findChildViewById(rootView, id);
      if (dividerSaldo == null) {
        break missingId;
      }

      id = R.id.flexKontak;
      LinearLayout flexKontak = ViewBindings.findChildViewById(rootView, id);
      if (flexKontak == null) {
        break missingId;
      }

      id = R.id.flexSimulasi;
      LinearLayout flexSimulasi = ViewBindings.findChildViewById(rootView, id);
      if (flexSimulasi == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layoutHeaderIcons;
      LinearLayout layoutHeaderIcons = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderIcons == null) {
        break missingId;
      }

      id = R.id.layoutPromoTitle;
      ConstraintLayout layoutPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoTitle == null) {
        break missingId;
      }

      id = R.id.layoutSaldoContent;
      LinearLayout layoutSaldoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaldoContent == null) {
        break missingId;
      }

      id = R.id.rvPromo;
      RecyclerView rvPromo = ViewBindings.findChildViewById(rootView, id);
      if (rvPromo == null) {
        break missingId;
      }

      id = R.id.tvBungaBerjalan;
      MaterialTextView tvBungaBerjalan = ViewBindings.findChildViewById(rootView, id);
      if (tvBungaBerjalan == null) {
        break missingId;
      }

      id = R.id.tvHeaderCif;
      MaterialTextView tvHeaderCif = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCif == null) {
        break missingId;
      }

      id = R.id.tvLabelTitip;
      MaterialTextView tvLabelTitip = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitip == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      MaterialTextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvPromoTitle;
      MaterialTextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      id = R.id.tvSaldoPinjaman;
      MaterialTextView tvSaldoPinjaman = ViewBindings.findChildViewById(rootView, id);
      if (tvSaldoPinjaman == null) {
        break missingId;
      }

      id = R.id.tvSisaLimit;
      MaterialTextView tvSisaLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSisaLimit == null) {
        break missingId;
      }

      id = R.id.tvSisaLimitInfo;
      MaterialTextView tvSisaLimitInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSisaLimitInfo == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      MaterialTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a NestedScrollView
      // fails with ClassCastException rather than the missing-view error. The argument order must
      // match the constructor's parameter order. Several neighbours share a type, such as the
      // MaterialTextView and LinearLayout runs, so a swapped pair would still compile and bind the
      // wrong view to a field.
      return new FragmentDashboardBinding((NestedScrollView) rootView, btnDetailSaldo, btnLogout,
          btnSettings, cardElektronik, cardEmas, cardKendaraan, cardLelang, cardMainMenu, cardSaldo,
          cardSisaLimit, dividerSaldo, flexKontak, flexSimulasi, headerLayout, imgUser,
          layoutHeaderIcons, layoutPromoTitle, layoutSaldoContent, rvPromo, tvBungaBerjalan,
          tvHeaderCif, tvLabelTitip, tvMenuTitle, tvPromoTitle, tvSaldoPinjaman, tvSisaLimit,
          tvSisaLimitInfo, tvWelcome);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the message, and it throws Resources.NotFoundException itself if the id is unknown to
    // the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name. It propagates out of bind
    // and out of both inflate overloads, so the caller gets no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the dialog_ubah_bahasa layout: a MaterialCardView root with two buttons, a
 * text input field, a RadioGroup and two radio buttons. inflate creates the layout and hands its
 * root to bind. bind finds the six children by id in a fixed order and creates the object only
 * when each is present. The first missing child ends bind with a NullPointerException that names
 * it.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

// Binding untuk layout dialog_ubah_bahasa.xml
// Menghubungkan komponen UI dialog ubah bahasa tanpa findViewById()
public final class DialogUbahBahasaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the view it receives.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancelLanguage;

  @NonNull
  public final MaterialButton btnSaveLanguage;

  @NonNull
  public final TextInputEditText etCurrentLanguage;

  @NonNull
  public final MaterialRadioButton rbEnglish;

  @NonNull
  public final MaterialRadioButton rbIndonesian;

  @NonNull
  public final RadioGroup rgLanguage;

  /**
   * Reachable only from bind, which passes in views it has found, so all seven fields are
   * non-null.
   */
  private DialogUbahBahasaBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancelLanguage, @NonNull MaterialButton btnSaveLanguage,
      @NonNull TextInputEditText etCurrentLanguage, @NonNull MaterialRadioButton rbEnglish,
      @NonNull MaterialRadioButton rbIndonesian, @NonNull RadioGroup rgLanguage) {
    this.rootView = rootView;
    this.btnCancelLanguage = btnCancelLanguage;
    this.btnSaveLanguage = btnSaveLanguage;
    this.etCurrentLanguage = etCurrentLanguage;
    this.rbEnglish = rbEnglish;
    this.rbIndonesian = rbIndonesian;
    this.rgLanguage = rgLanguage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUbahBahasaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUbahBahasaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false. addView attaches when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ubah_bahasa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUbahBahasaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and the first null one breaks out with id still set to it. If
    // both radio buttons are absent, only rbEnglish is reported, since rbIndonesian and rgLanguage
    // are never looked up.
    missingId: {
      id = R.id.btnCancelLanguage;
      MaterialButton btnCancelLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLanguage == null) {
        break missingId;
      }

      id = R.id.btnSaveLanguage;
      MaterialButton btnSaveLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLanguage == null) {
        break missingId;
      }

      id = R.id.etCurrentLanguage;
      TextInputEditText etCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.rbEnglish;
      MaterialRadioButton rbEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rbEnglish == null) {
        break missingId;
      }

      id = R.id.rbIndonesian;
      MaterialRadioButton rbIndonesian = ViewBindings.findChildViewById(rootView, id);
      if (rbIndonesian == null) {
        break missingId;
      }

      id = R.id.rgLanguage;
      RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguage == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new DialogUbahBahasaBinding((MaterialCardView) rootView, btnCancelLanguage,
          btnSaveLanguage, etCurrentLanguage, rbEnglish, rbIndonesian, rgLanguage);
    }
    // getResourceName turns the stored int id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the card root of R.layout.dialog_ubah_rekening, its cancel and
 * save buttons and four text fields: etOldBank, etNewBank, etOldRekening and etNewRekening. Both
 * inflate overloads create the view and hand it to bind. bind looks up each of the six children by
 * ID and either returns a finished binding or throws NullPointerException naming the first one
 * absent. No field can change after construction, so callers can keep the binding for as long as
 * the dialog view lives.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogUbahRekeningBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancelRekening;

  @NonNull
  public final MaterialButton btnSaveRekening;

  @NonNull
  public final TextInputEditText etNewBank;

  @NonNull
  public final TextInputEditText etNewRekening;

  @NonNull
  public final TextInputEditText etOldBank;

  @NonNull
  public final TextInputEditText etOldRekening;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private DialogUbahRekeningBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancelRekening, @NonNull MaterialButton btnSaveRekening,
      @NonNull TextInputEditText etNewBank, @NonNull TextInputEditText etNewRekening,
      @NonNull TextInputEditText etOldBank, @NonNull TextInputEditText etOldRekening) {
    this.rootView = rootView;
    this.btnCancelRekening = btnCancelRekening;
    this.btnSaveRekening = btnSaveRekening;
    this.etNewBank = etNewBank;
    this.etNewRekening = etNewRekening;
    this.etOldBank = etOldBank;
    this.etOldRekening = etOldRekening;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUbahRekeningBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout parameters declared on the root are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUbahRekeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps bind working on the inflated root
    // itself; a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_ubah_rekening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUbahRekeningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup overwrites id before its check, so on a break id holds the first absent view;
      // if etNewBank is missing, etNewRekening, etOldBank and etOldRekening are never searched.
      id = R.id.btnCancelRekening;
      MaterialButton btnCancelRekening = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRekening == null) {
        break missingId;
      }

      id = R.id.btnSaveRekening;
      MaterialButton btnSaveRekening = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveRekening == null) {
        break missingId;
      }

      id = R.id.etNewBank;
      TextInputEditText etNewBank = ViewBindings.findChildViewById(rootView, id);
      if (etNewBank == null) {
        break missingId;
      }

      id = R.id.etNewRekening;
      TextInputEditText etNewRekening = ViewBindings.findChildViewById(rootView, id);
      if (etNewRekening == null) {
        break missingId;
      }

      id = R.id.etOldBank;
      TextInputEditText etOldBank = ViewBindings.findChildViewById(rootView, id);
      if (etOldBank == null) {
        break missingId;
      }

      id = R.id.etOldRekening;
      TextInputEditText etOldRekening = ViewBindings.findChildViewById(rootView, id);
      if (etOldRekening == null) {
        break missingId;
      }

      return new DialogUbahRekeningBinding((MaterialCardView) rootView, btnCancelRekening,
          btnSaveRekening, etNewBank, etNewRekening, etOldBank, etOldRekening);
    }
    // The resource name, not the raw integer, goes into the message so a missing view is easy to
    // locate in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

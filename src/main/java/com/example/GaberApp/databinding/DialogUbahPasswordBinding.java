/*
 * Gives typed, non-null access to the card root of R.layout.dialog_ubah_password, its cancel and
 * save buttons and its old, new and confirm text fields. Both inflate overloads create the view
 * and pass it to bind. bind finds every child by ID and either builds the binding or throws, so a
 * binding never holds a missing view. The fields are final, so they always point at the views
 * found at bind time.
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

public final class DialogUbahPasswordBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancelPassword;

  @NonNull
  public final MaterialButton btnSavePassword;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etOldPassword;

  /**
   * Private, so every instance comes from bind after all five views were found.
   */
  private DialogUbahPasswordBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancelPassword, @NonNull MaterialButton btnSavePassword,
      @NonNull TextInputEditText etConfirmPassword, @NonNull TextInputEditText etNewPassword,
      @NonNull TextInputEditText etOldPassword) {
    this.rootView = rootView;
    this.btnCancelPassword = btnCancelPassword;
    this.btnSavePassword = btnSavePassword;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUbahPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUbahPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters and attaching is done by hand below;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_ubah_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUbahPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Views are checked in this fixed order and the first absent one stops the search with its
      // ID left in id; if etNewPassword and etOldPassword were both absent, only etNewPassword is
      // reported.
      id = R.id.btnCancelPassword;
      MaterialButton btnCancelPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPassword == null) {
        break missingId;
      }

      id = R.id.btnSavePassword;
      MaterialButton btnSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePassword == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      TextInputEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      return new DialogUbahPasswordBinding((MaterialCardView) rootView, btnCancelPassword,
          btnSavePassword, etConfirmPassword, etNewPassword, etOldPassword);
    }
    // Turns the numeric ID into its full resource name so the exception message names the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

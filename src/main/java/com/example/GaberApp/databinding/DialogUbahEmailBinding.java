/*
 * Gives typed access to the dialog_ubah_email layout: a MaterialCardView root holding two buttons
 * and two text input fields. inflate builds the layout and passes its root to bind, which must
 * find all four children before it creates the object.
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

// Binding untuk layout dialog_ubah_email.xml
// Menghubungkan komponen UI dalam dialog ubah email tanpa menggunakan findViewById()
public final class DialogUbahEmailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etNewEmail;

  @NonNull
  public final TextInputEditText etOldEmail;

  /**
   * Called only from bind once every lookup has succeeded, so no field is null.
   */
  private DialogUbahEmailBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText etNewEmail, @NonNull TextInputEditText etOldEmail) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etNewEmail = etNewEmail;
    this.etOldEmail = etOldEmail;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUbahEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so there are no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUbahEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, addView does it afterwards, and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_ubah_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUbahEmailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. A null result breaks out with id unchanged, so the message
    // names that view and the rest are skipped. For example, a layout lacking etNewEmail reports
    // etNewEmail and never looks up etOldEmail.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etNewEmail;
      TextInputEditText etNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (etNewEmail == null) {
        break missingId;
      }

      id = R.id.etOldEmail;
      TextInputEditText etOldEmail = ViewBindings.findChildViewById(rootView, id);
      if (etOldEmail == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException at this cast.
      return new DialogUbahEmailBinding((MaterialCardView) rootView, btnCancel, btnSave, etNewEmail,
          etOldEmail);
    }
    // Reached only through a break; the int id becomes its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the card root of R.layout.dialog_ubah_username, its cancel and
 * save buttons and the etOldUsername and etNewUsername text fields. The inflate overloads both end
 * in bind. bind checks the four children by ID in a fixed order and either builds the binding or
 * throws with the name of the first one absent. Once built, the references are final.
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

public final class DialogUbahUsernameBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancelUsername;

  @NonNull
  public final MaterialButton btnSaveUsername;

  @NonNull
  public final TextInputEditText etNewUsername;

  @NonNull
  public final TextInputEditText etOldUsername;

  /**
   * Private, so the only way to get an instance is through bind or the inflate methods that call
   * it.
   */
  private DialogUbahUsernameBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancelUsername, @NonNull MaterialButton btnSaveUsername,
      @NonNull TextInputEditText etNewUsername, @NonNull TextInputEditText etOldUsername) {
    this.rootView = rootView;
    this.btnCancelUsername = btnCancelUsername;
    this.btnSaveUsername = btnSaveUsername;
    this.etNewUsername = etNewUsername;
    this.etOldUsername = etOldUsername;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUbahUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters from the layout are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUbahUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by a separate addView so bind always receives the inflated root;
    // it needs a non-null parent when true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ubah_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUbahUsernameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null; with btnSaveUsername and
      // etOldUsername both absent, the message reports btnSaveUsername.
      id = R.id.btnCancelUsername;
      MaterialButton btnCancelUsername = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUsername == null) {
        break missingId;
      }

      id = R.id.btnSaveUsername;
      MaterialButton btnSaveUsername = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveUsername == null) {
        break missingId;
      }

      id = R.id.etNewUsername;
      TextInputEditText etNewUsername = ViewBindings.findChildViewById(rootView, id);
      if (etNewUsername == null) {
        break missingId;
      }

      id = R.id.etOldUsername;
      TextInputEditText etOldUsername = ViewBindings.findChildViewById(rootView, id);
      if (etOldUsername == null) {
        break missingId;
      }

      return new DialogUbahUsernameBinding((MaterialCardView) rootView, btnCancelUsername,
          btnSaveUsername, etNewUsername, etOldUsername);
    }
    // Reached only through a break, when id holds the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

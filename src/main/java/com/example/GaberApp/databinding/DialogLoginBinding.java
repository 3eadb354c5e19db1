/*
 * Gives typed access to the dialog_login layout: a MaterialCardView root holding two buttons, a
 * LinearLayout, two text input fields and a progress bar. inflate creates the layout and passes
 * its root to bind. bind looks up all six children by id in a fixed order and builds the object
 * only when each one is found. The first missing child ends the search and is named in a
 * NullPointerException.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

// Binding untuk layout dialog_login.xml
// Menghubungkan elemen-elemen dialog login tanpa findViewById()
public final class DialogLoginBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view passed to bind, cast to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancelDialog;

  @NonNull
  public final MaterialButton btnLoginDialog;

  @NonNull
  public final LinearLayout containerLogin;

  @NonNull
  public final TextInputEditText etDialogPassword;

  @NonNull
  public final TextInputEditText etDialogUsername;

  @NonNull
  public final ProgressBar progressBarLogin;

  /**
   * Private. bind is its only caller and passes only views it found, so every field here is
   * non-null.
   */
  private DialogLoginBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCancelDialog, @NonNull MaterialButton btnLoginDialog,
      @NonNull LinearLayout containerLogin, @NonNull TextInputEditText etDialogPassword,
      @NonNull TextInputEditText etDialogUsername, @NonNull ProgressBar progressBarLogin) {
    this.rootView = rootView;
    this.btnCancelDialog = btnCancelDialog;
    this.btnLoginDialog = btnLoginDialog;
    this.containerLogin = containerLogin;
    this.etDialogPassword = etDialogPassword;
    this.etDialogUsername = etDialogUsername;
    this.progressBarLogin = progressBarLogin;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so there are no layout params from a container and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. addView below attaches when attachToParent is true, and
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id set to the
    // missing view. For example, if progressBarLogin is absent, the first five lookups succeed, id
    // becomes R.id.progressBarLogin, and the message names it.
    missingId: {
      id = R.id.btnCancelDialog;
      MaterialButton btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }

      id = R.id.btnLoginDialog;
      MaterialButton btnLoginDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginDialog == null) {
        break missingId;
      }

      id = R.id.containerLogin;
      LinearLayout containerLogin = ViewBindings.findChildViewById(rootView, id);
      if (containerLogin == null) {
        break missingId;
      }

      id = R.id.etDialogPassword;
      TextInputEditText etDialogPassword = ViewBindings.findChildViewById(rootView, id);
      if (etDialogPassword == null) {
        break missingId;
      }

      id = R.id.etDialogUsername;
      TextInputEditText etDialogUsername = ViewBindings.findChildViewById(rootView, id);
      if (etDialogUsername == null) {
        break missingId;
      }

      id = R.id.progressBarLogin;
      ProgressBar progressBarLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLogin == null) {
        break missingId;
      }

      return new DialogLoginBinding((MaterialCardView) rootView, btnCancelDialog, btnLoginDialog,
          containerLogin, etDialogPassword, etDialogUsername, progressBarLogin);
    }
    // Reached only through break; the int id becomes a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

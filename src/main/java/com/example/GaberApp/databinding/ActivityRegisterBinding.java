/*
 * Gives typed, final references to the views of the activity_register layout, whose root must be a
 * LinearLayout. inflate builds the layout and passes its root to bind, which looks up each
 * required child by id in a fixed order. bind returns a binding only when all are found and
 * otherwise throws, naming the first id it could not find; callers then read the fields directly.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final MaterialCheckBox checkboxPrivasi;

  @NonNull
  public final MaterialCheckBox checkboxSyarat;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etNomorCif;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so only bind creates instances and every field is known to be non-null. The two
   * checkboxes and the four text inputs share types, so swapping arguments would compile but bind
   * the wrong view.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRegister, @NonNull MaterialCheckBox checkboxPrivasi,
      @NonNull MaterialCheckBox checkboxSyarat, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etNomorCif, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etUsername, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.checkboxPrivasi = checkboxPrivasi;
    this.checkboxSyarat = checkboxSyarat;
    this.etEmail = etEmail;
    this.etNomorCif = etNomorCif;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done manually below, because inflate with attachToRoot true
    // returns the parent, while bind needs the layout root. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming the
    // first view that was not found; views after that one are never looked up.
    missingId: {
      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.checkboxPrivasi;
      MaterialCheckBox checkboxPrivasi = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivasi == null) {
        break missingId;
      }

      id = R.id.checkboxSyarat;
      MaterialCheckBox checkboxSyarat = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSyarat == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etNomorCif;
      TextInputEditText etNomorCif = ViewBindings.findChildViewById(rootView, id);
      if (etNomorCif == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      // The id name toolbar also appears in other layouts, but the lookup is scoped to this
      // rootView, so only this layout's toolbar can match.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, checkboxPrivasi,
          checkboxSyarat, etEmail, etNomorCif, etPassword, etUsername, toolbar);
    }
    // Converts the numeric id into its full resource name so the exception message identifies the
    // view, for example ending in id/etPassword when that field is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

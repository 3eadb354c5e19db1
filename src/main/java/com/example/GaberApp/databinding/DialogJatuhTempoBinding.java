/*
 * Gives typed access to a dialog layout whose root is a MaterialCardView holding a close button,
 * an icon and two text views. inflate builds the layout and passes its root to bind. bind looks up
 * four children by id and exposes the root a second time as cardDialogRoot. If any lookup fails,
 * no object is created and the exception names the first missing id.
 */
package com.example.GaberApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.GaberApp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

// Binding untuk layout dialog_jatuh_tempo.xml
// Menghubungkan komponen UI dialog secara otomatis tanpa findViewById()
public final class DialogJatuhTempoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnJatuhTempoClose;

  /**
   * Same object as the one getRoot returns, since bind fills it by casting the root rather than by
   * a lookup.
   */
  @NonNull
  public final MaterialCardView cardDialogRoot;

  @NonNull
  public final ImageView iconWarning;

  @NonNull
  public final MaterialTextView tvJatuhTempoMessage;

  @NonNull
  public final MaterialTextView tvJatuhTempoTitle;

  private DialogJatuhTempoBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnJatuhTempoClose, @NonNull MaterialCardView cardDialogRoot,
      @NonNull ImageView iconWarning, @NonNull MaterialTextView tvJatuhTempoMessage,
      @NonNull MaterialTextView tvJatuhTempoTitle) {
    this.rootView = rootView;
    this.btnJatuhTempoClose = btnJatuhTempoClose;
    this.cardDialogRoot = cardDialogRoot;
    this.iconWarning = iconWarning;
    this.tvJatuhTempoMessage = tvJatuhTempoMessage;
    this.tvJatuhTempoTitle = tvJatuhTempoTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJatuhTempoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJatuhTempoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. When attachToParent is true, addView attaches afterwards, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_jatuh_tempo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJatuhTempoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out on null leaves id on that view, and the
    // code after this block reports it. Later lookups are skipped.
    missingId: {
      id = R.id.btnJatuhTempoClose;
      MaterialButton btnJatuhTempoClose = ViewBindings.findChildViewById(rootView, id);
      if (btnJatuhTempoClose == null) {
        break missingId;
      }

      // No lookup and no id update happen here. The root itself serves as cardDialogRoot, so it
      // can never be the id reported missing, and a root of another type throws
      // ClassCastException.
      MaterialCardView cardDialogRoot = (MaterialCardView) rootView;

      id = R.id.iconWarning;
      ImageView iconWarning = ViewBindings.findChildViewById(rootView, id);
      if (iconWarning == null) {
        break missingId;
      }

      id = R.id.tvJatuhTempoMessage;
      MaterialTextView tvJatuhTempoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvJatuhTempoMessage == null) {
        break missingId;
      }

      id = R.id.tvJatuhTempoTitle;
      MaterialTextView tvJatuhTempoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJatuhTempoTitle == null) {
        break missingId;
      }

      return new DialogJatuhTempoBinding((MaterialCardView) rootView, btnJatuhTempoClose,
          cardDialogRoot, iconWarning, tvJatuhTempoMessage, tvJatuhTempoTitle);
    }
    // Example: a layout without tvJatuhTempoTitle gets past the first three lookups and breaks
    // with id set to R.id.tvJatuhTempoTitle, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

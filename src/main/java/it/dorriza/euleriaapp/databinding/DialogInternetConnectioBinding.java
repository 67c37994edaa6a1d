/*
 * Wraps an inflated dialog_internet_connectio layout and exposes two TextViews from it, one under
 * the logout-button ID and one under the text-view ID. Every inflate overload ends in bind, and
 * bind is the only path to the constructor. So a binding exists only when both views were found.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;

public final class DialogInternetConnectioBinding implements ViewBinding {
    /**
     * Root passed to bind; getRoot returns it for callers that need the whole tree.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView internetConnectionDialogLogoutButton;
    @NonNull
    public final TextView internetConnectionDialogTextView;

    private DialogInternetConnectioBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView internetConnectionDialogLogoutButton,
            @NonNull TextView internetConnectionDialogTextView) {
        this.rootView = rootView;
        this.internetConnectionDialogLogoutButton = internetConnectionDialogLogoutButton;
        this.internetConnectionDialogTextView = internetConnectionDialogTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInternetConnectioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInternetConnectioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView call below, so the inflated root, not the parent,
        // reaches bind. attachToParent true with a null parent fails at that call.
        View root = inflater.inflate(R.layout.dialog_internet_connectio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInternetConnectioBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first miss. With the logout button absent,
        // id is still internet_connection_dialog_logout_button and the text view is never
        // searched.
        missingId: {
            id = R.id.internet_connection_dialog_logout_button;
            TextView internetConnectionDialogLogoutButton = ViewBindings.findChildViewById(rootView, id);
            if (internetConnectionDialogLogoutButton == null) {
                break missingId;
            }

            id = R.id.internet_connection_dialog_text_view;
            TextView internetConnectionDialogTextView = ViewBindings.findChildViewById(rootView, id);
            if (internetConnectionDialogTextView == null) {
                break missingId;
            }

            // Argument order must match the constructor: both children are TextViews, so swapping
            // them would still compile.
            return new DialogInternetConnectioBinding((ConstraintLayout) rootView,
                    internetConnectionDialogLogoutButton, internetConnectionDialogTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

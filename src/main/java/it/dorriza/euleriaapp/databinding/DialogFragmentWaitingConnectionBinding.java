/*
 * Wraps an inflated dialog_fragment_waiting_connection layout and exposes its single error_msg
 * TextView. inflate builds the tree, and bind checks that the TextView exists under the root. bind
 * then returns the binding, or throws a NullPointerException naming the missing ID.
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

public final class DialogFragmentWaitingConnectionBinding implements ViewBinding {
    /**
     * Same object bind was given, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView errorMsg;

    private DialogFragmentWaitingConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorMsg) {
        this.rootView = rootView;
        this.errorMsg = errorMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentWaitingConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentWaitingConnectionBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The view returned here is the layout root, not the parent. Attachment happens through
        // addView only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_waiting_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentWaitingConnectionBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup can fail here, so any thrown message names error_msg.
        missingId: {
            id = R.id.error_msg;
            TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
            if (errorMsg == null) {
                break missingId;
            }

            return new DialogFragmentWaitingConnectionBinding((ConstraintLayout) rootView, errorMsg);
        }
        // getResourceName turns the numeric ID back into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an inflated dialog_no_tool_associated layout and exposes nine views from it: five
 * TextViews, a CardView, an ImageView and two ConstraintLayouts. Every inflate call ends in bind,
 * which searches the tree for each ID in turn. It returns a fully populated binding, or throws a
 * NullPointerException naming the first ID it could not find. Field names and lookup order follow
 * DialogNextToolNoAssociationBinding, with go_back_no_tool_button and start_no_tool_button as the
 * button IDs.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;

public final class DialogNoToolAssociatedBinding implements ViewBinding {
    /**
     * Root handed to bind and returned by getRoot; it must be a ConstraintLayout for bind's cast
     * to succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView goBackNoToolButton;
    @NonNull
    public final TextView noToolFirstMessage;
    @NonNull
    public final TextView noToolSecondMessage;
    @NonNull
    public final TextView startNoToolButton;
    @NonNull
    public final CardView toolCardView;
    @NonNull
    public final ImageView toolImg;
    @NonNull
    public final ConstraintLayout toolLayout;
    @NonNull
    public final ConstraintLayout toolTextLayout;
    @NonNull
    public final TextView toolTv;

    /**
     * Only bind calls this, once every lookup has returned a view, so no field can be null.
     */
    private DialogNoToolAssociatedBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView goBackNoToolButton, @NonNull TextView noToolFirstMessage,
            @NonNull TextView noToolSecondMessage, @NonNull TextView startNoToolButton,
            @NonNull CardView toolCardView, @NonNull ImageView toolImg,
            @NonNull ConstraintLayout toolLayout, @NonNull ConstraintLayout toolTextLayout,
            @NonNull TextView toolTv) {
        this.rootView = rootView;
        this.goBackNoToolButton = goBackNoToolButton;
        this.noToolFirstMessage = noToolFirstMessage;
        this.noToolSecondMessage = noToolSecondMessage;
        this.startNoToolButton = startNoToolButton;
        this.toolCardView = toolCardView;
        this.toolImg = toolImg;
        this.toolLayout = toolLayout;
        this.toolTextLayout = toolTextLayout;
        this.toolTv = toolTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoToolAssociatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoToolAssociatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView below, not by the inflater, so the value returned
        // is the layout root that bind needs. Passing true with a null parent throws at that
        // addView call.
        View root = inflater.inflate(R.layout.dialog_no_tool_associated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoToolAssociatedBinding bind(@NonNull View rootView) {
        int id;
        // A miss breaks out with id left at the ID just tried. If go_back_no_tool_button is
        // absent, the message names it and none of the other eight views are looked up.
        missingId: {
            id = R.id.go_back_no_tool_button;
            // The generic result is cast to the local's type on assignment, so a matching ID on
            // the wrong widget class throws ClassCastException before any null check.
            TextView goBackNoToolButton = ViewBindings.findChildViewById(rootView, id);
            if (goBackNoToolButton == null) {
                break missingId;
            }

            id = R.id.noToolFirstMessage;
            TextView noToolFirstMessage = ViewBindings.findChildViewById(rootView, id);
            if (noToolFirstMessage == null) {
                break missingId;
            }

            id = R.id.noToolSecondMessage;
            TextView noToolSecondMessage = ViewBindings.findChildViewById(rootView, id);
            if (noToolSecondMessage == null) {
                break missingId;
            }

            id = R.id.start_no_tool_button;
            TextView startNoToolButton = ViewBindings.findChildViewById(rootView, id);
            if (startNoToolButton == null) {
                break missingId;
            }

            // These last five IDs also appear in the two next-tool layouts. The search runs only
            // under rootView, so views from another dialog cannot match.
            id = R.id.toolCardView;
            CardView toolCardView = ViewBindings.findChildViewById(rootView, id);
            if (toolCardView == null) {
                break missingId;
            }

            id = R.id.toolImg;
            ImageView toolImg = ViewBindings.findChildViewById(rootView, id);
            if (toolImg == null) {
                break missingId;
            }

            id = R.id.toolLayout;
            ConstraintLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolLayout == null) {
                break missingId;
            }

            id = R.id.toolTextLayout;
            ConstraintLayout toolTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolTextLayout == null) {
                break missingId;
            }

            id = R.id.toolTv;
            TextView toolTv = ViewBindings.findChildViewById(rootView, id);
            if (toolTv == null) {
                break missingId;
            }

            // Argument order follows the constructor; with several TextViews in a row, a swap
            // would compile and bind the wrong view.
            return new DialogNoToolAssociatedBinding((ConstraintLayout) rootView,
                    goBackNoToolButton, noToolFirstMessage, noToolSecondMessage, startNoToolButton,
                    toolCardView, toolImg, toolLayout, toolTextLayout, toolTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

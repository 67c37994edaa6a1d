/*
 * Wraps an inflated dialog_next_tool_no_association layout and exposes nine of its views: five
 * TextViews, a CardView, an ImageView and two ConstraintLayouts. Both inflate overloads hand the
 * new tree to bind, which finds each view by ID in a fixed order. It builds the binding only if
 * all nine exist, and otherwise throws with the first missing ID. Its lookups match
 * DialogNoToolAssociatedBinding except for the two button IDs, which carry an association suffix
 * here.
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

public final class DialogNextToolNoAssociationBinding implements ViewBinding {
    /**
     * Root of the tree bind searched; getRoot hands it back, and bind requires it to be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView goBackNoToolAssociationButton;
    @NonNull
    public final TextView noToolFirstMessage;
    @NonNull
    public final TextView noToolSecondMessage;
    @NonNull
    public final TextView startNoToolAssociationButton;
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
     * Private and reached only from bind after all nine lookups succeeded, which is what keeps
     * every field non-null.
     */
    private DialogNextToolNoAssociationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView goBackNoToolAssociationButton, @NonNull TextView noToolFirstMessage,
            @NonNull TextView noToolSecondMessage,
            @NonNull TextView startNoToolAssociationButton, @NonNull CardView toolCardView,
            @NonNull ImageView toolImg, @NonNull ConstraintLayout toolLayout,
            @NonNull ConstraintLayout toolTextLayout, @NonNull TextView toolTv) {
        this.rootView = rootView;
        this.goBackNoToolAssociationButton = goBackNoToolAssociationButton;
        this.noToolFirstMessage = noToolFirstMessage;
        this.noToolSecondMessage = noToolSecondMessage;
        this.startNoToolAssociationButton = startNoToolAssociationButton;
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
    public static DialogNextToolNoAssociationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNextToolNoAssociationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root rather than the parent because attach is false. addView below
        // does the attaching when attachToParent is true, and needs a non-null parent then.
        View root = inflater.inflate(R.layout.dialog_next_tool_no_association, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNextToolNoAssociationBinding bind(@NonNull View rootView) {
        int id;
        // Every miss breaks out with id set to the ID just tried. If the two button IDs and both
        // messages are found but toolCardView is missing, the message names toolCardView and the
        // remaining four IDs are never searched.
        missingId: {
            id = R.id.go_back_no_tool_association_button;
            // Each result is cast to the local's declared type on assignment, so an ID bound to a
            // different widget class throws ClassCastException rather than reaching the
            // missing-view path.
            TextView goBackNoToolAssociationButton = ViewBindings.findChildViewById(rootView, id);
            if (goBackNoToolAssociationButton == null) {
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

            id = R.id.start_no_tool_association_button;
            TextView startNoToolAssociationButton = ViewBindings.findChildViewById(rootView, id);
            if (startNoToolAssociationButton == null) {
                break missingId;
            }

            // toolCardView and the IDs after it are shared with other dialog layouts. The search
            // stays under rootView, so only this layout's copies match.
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

            // Argument order must follow the constructor's parameters; most are TextViews, so a
            // swap compiles and binds the wrong view.
            return new DialogNextToolNoAssociationBinding((ConstraintLayout) rootView,
                    goBackNoToolAssociationButton, noToolFirstMessage, noToolSecondMessage,
                    startNoToolAssociationButton, toolCardView, toolImg, toolLayout,
                    toolTextLayout, toolTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an inflated dialog_next_tool layout and exposes thirteen of its descendants: TextViews,
 * nested ConstraintLayouts, a CardView, an ImageView and an OtpView from the com.mukesh library.
 * Every inflate overload ends in bind, which searches the tree for each ID in a fixed order. bind
 * either returns a binding holding all thirteen views or throws on the first one missing. The
 * private constructor is called only from bind, so every public field is set once and is non-null
 * for the life of the binding.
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

import com.mukesh.OtpView;

import it.dorriza.euleriaapp.R;

public final class DialogNextToolBinding implements ViewBinding {
    /**
     * The layout root that bind received; getRoot returns it, and bind casts it to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout constraintLayout12;
    @NonNull
    public final TextView exitTheCurrentSequence;
    @NonNull
    public final TextView goBackAssToolButton;
    @NonNull
    public final TextView goOnWithProgram;
    @NonNull
    public final TextView msg1NextTool;
    @NonNull
    public final TextView msg1NextTool2;
    @NonNull
    public final TextView textView7;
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
     * The only field whose type comes from outside the Android and AndroidX libraries, so the
     * layout depends on the com.mukesh library being on the classpath.
     */
    @NonNull
    public final OtpView userEntryCodeTool;

    private DialogNextToolBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout12,
            @NonNull TextView exitTheCurrentSequence, @NonNull TextView goBackAssToolButton,
            @NonNull TextView goOnWithProgram, @NonNull TextView msg1NextTool,
            @NonNull TextView msg1NextTool2, @NonNull TextView textView7,
            @NonNull CardView toolCardView, @NonNull ImageView toolImg,
            @NonNull ConstraintLayout toolLayout, @NonNull ConstraintLayout toolTextLayout,
            @NonNull TextView toolTv, @NonNull OtpView userEntryCodeTool) {
        this.rootView = rootView;
        this.constraintLayout12 = constraintLayout12;
        this.exitTheCurrentSequence = exitTheCurrentSequence;
        this.goBackAssToolButton = goBackAssToolButton;
        this.goOnWithProgram = goOnWithProgram;
        this.msg1NextTool = msg1NextTool;
        this.msg1NextTool2 = msg1NextTool2;
        this.textView7 = textView7;
        this.toolCardView = toolCardView;
        this.toolImg = toolImg;
        this.toolLayout = toolLayout;
        this.toolTextLayout = toolTextLayout;
        this.toolTv = toolTv;
        this.userEntryCodeTool = userEntryCodeTool;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNextToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNextToolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach off so the returned view is the layout root bind expects. addView
        // attaches it afterwards when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_next_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNextToolBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all thirteen lookups one exit: each miss breaks out with id
        // holding the ID just tried. If the first twelve views are found and userEntryCodeTool is
        // not, the message names userEntryCodeTool and no binding is made.
        missingId: {
            id = R.id.constraintLayout12;
            // findChildViewById searches below rootView, and its result is cast to the local's
            // type on assignment. So a view with this ID but a different class throws
            // ClassCastException instead of the missing-view error.
            ConstraintLayout constraintLayout12 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout12 == null) {
                break missingId;
            }

            id = R.id.exit_the_current_sequence;
            TextView exitTheCurrentSequence = ViewBindings.findChildViewById(rootView, id);
            if (exitTheCurrentSequence == null) {
                break missingId;
            }

            id = R.id.go_back_ass_tool_button;
            TextView goBackAssToolButton = ViewBindings.findChildViewById(rootView, id);
            if (goBackAssToolButton == null) {
                break missingId;
            }

            id = R.id.go_on_with_program;
            TextView goOnWithProgram = ViewBindings.findChildViewById(rootView, id);
            if (goOnWithProgram == null) {
                break missingId;
            }

            id = R.id.msg1NextTool;
            TextView msg1NextTool = ViewBindings.findChildViewById(rootView, id);
            if (msg1NextTool == null) {
                break missingId;
            }

            id = R.id.msg1NextTool2;
            TextView msg1NextTool2 = ViewBindings.findChildViewById(rootView, id);
            if (msg1NextTool2 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // toolCardView, toolImg, toolLayout, toolTextLayout and toolTv reuse IDs found in
            // other dialog layouts. The search is confined to this root, so only this layout's
            // views match.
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

            id = R.id.userEntryCodeTool;
            OtpView userEntryCodeTool = ViewBindings.findChildViewById(rootView, id);
            if (userEntryCodeTool == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Many are TextViews or
            // ConstraintLayouts, so a swap would compile and silently bind the wrong view.
            return new DialogNextToolBinding((ConstraintLayout) rootView, constraintLayout12,
                    exitTheCurrentSequence, goBackAssToolButton, goOnWithProgram, msg1NextTool,
                    msg1NextTool2, textView7, toolCardView, toolImg, toolLayout, toolTextLayout,
                    toolTv, userEntryCodeTool);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException, not a null return, so callers never receive a partly built
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

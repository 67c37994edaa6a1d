/*
 * Wraps an inflated dialog_fragment_pelbelia_sync layout and hands out its two child views as
 * final fields. Both inflate overloads produce the view tree and pass it to bind. bind looks each
 * child up by ID and either builds the binding or throws, naming the first child it could not
 * find.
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

import com.airbnb.lottie.LottieAnimationView;

import it.dorriza.euleriaapp.R;

/**
 * Binds dialog_fragment_pelbelia_sync. img and syncMsg are both always present once built.
 */
public final class DialogFragmentPelbeliaSyncBinding implements ViewBinding {
    /**
     * Top of the layout tree, handed back by getRoot; bind requires it to be a ConstraintLayout,
     * or its cast throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView img;
    @NonNull
    public final TextView syncMsg;

    private DialogFragmentPelbeliaSyncBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView img, @NonNull TextView syncMsg) {
        this.rootView = rootView;
        this.img = img;
        this.syncMsg = syncMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentPelbeliaSyncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentPelbeliaSyncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root itself, which is the tree bind must
        // search. addView below attaches it only on request, and in that case parent must be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_fragment_pelbelia_sync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentPelbeliaSyncBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the shared throw below with id still set to the ID last
        // tried, so finding img but not sync_msg reports sync_msg.
        missingId: {
            id = R.id.img;
            LottieAnimationView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.sync_msg;
            TextView syncMsg = ViewBindings.findChildViewById(rootView, id);
            if (syncMsg == null) {
                break missingId;
            }

            return new DialogFragmentPelbeliaSyncBinding((ConstraintLayout) rootView, img, syncMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

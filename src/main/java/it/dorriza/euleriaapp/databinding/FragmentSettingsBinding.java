/*
 * Wraps the fragment_settings layout so callers get typed references to its nineteen views instead
 * of looking each one up by id. Either inflate overload builds the view tree and passes its root
 * to bind. bind resolves every required child in a fixed order and hands them to the private
 * constructor, which only stores them. The returned object holds no state beyond these final
 * references, and getRoot returns the tree's root for the caller to show.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the view it is given to FrameLayout, so the layout's
     * top element must be a FrameLayout or bind throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView associationTabletCard;

    @NonNull
    public final ConstraintLayout associationTabletLayout;

    @NonNull
    public final TextView associationTabletTextView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView decoratorSettings;

    @NonNull
    public final CardView devicesInfoCard;

    @NonNull
    public final ConstraintLayout devicesInfoLayout;

    @NonNull
    public final TextView devicesInfoTextView;

    @NonNull
    public final CardView generalSettingsCard;

    @NonNull
    public final ConstraintLayout generalSettingsLayout;

    @NonNull
    public final TextView generalSettingsTextView;

    @NonNull
    public final CardView kitSensorsCard;

    @NonNull
    public final ConstraintLayout kitSensorsLayout;

    @NonNull
    public final TextView kitSensorsTextView;

    @NonNull
    public final TextView logoutButton;

    @NonNull
    public final TextView profesionalName;

    @NonNull
    public final ImageView professionalAvatar;

    @NonNull
    public final TextView textView6;

    /**
     * Private so that instances come only from bind, after every child reference has been checked
     * for null; the arguments follow the field order, not the lookup order of any layout.
     */
    private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull CardView associationTabletCard,
            @NonNull ConstraintLayout associationTabletLayout, @NonNull TextView associationTabletTextView,
            @NonNull CardView cardView, @NonNull TextView decoratorSettings, @NonNull CardView devicesInfoCard,
            @NonNull ConstraintLayout devicesInfoLayout, @NonNull TextView devicesInfoTextView,
            @NonNull CardView generalSettingsCard, @NonNull ConstraintLayout generalSettingsLayout,
            @NonNull TextView generalSettingsTextView, @NonNull CardView kitSensorsCard,
            @NonNull ConstraintLayout kitSensorsLayout, @NonNull TextView kitSensorsTextView,
            @NonNull TextView logoutButton, @NonNull TextView profesionalName, @NonNull ImageView professionalAvatar,
            @NonNull TextView textView6) {
        this.rootView = rootView;
        this.associationTabletCard = associationTabletCard;
        this.associationTabletLayout = associationTabletLayout;
        this.associationTabletTextView = associationTabletTextView;
        this.cardView = cardView;
        this.decoratorSettings = decoratorSettings;
        this.devicesInfoCard = devicesInfoCard;
        this.devicesInfoLayout = devicesInfoLayout;
        this.devicesInfoTextView = devicesInfoTextView;
        this.generalSettingsCard = generalSettingsCard;
        this.generalSettingsLayout = generalSettingsLayout;
        this.generalSettingsTextView = generalSettingsTextView;
        this.kitSensorsCard = kitSensorsCard;
        this.kitSensorsLayout = kitSensorsLayout;
        this.kitSensorsTextView = kitSensorsTextView;
        this.logoutButton = logoutButton;
        this.profesionalName = profesionalName;
        this.professionalAvatar = professionalAvatar;
        this.textView6 = textView6;
    }

    /**
     * Returns the same FrameLayout that was passed to bind; a fragment normally returns this from
     * its view-creation callback.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a container;
     * use the three-argument form when a parent is known.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly and a null parent throws NullPointerException.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false even when the caller asked to attach: the parent is
        // still passed so the inflater can build matching LayoutParams for the root, and the
        // attach is done by hand below.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // Attaching happens before bind, so a missing child still throws after the root is already
        // added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids in a fixed order and stops at the first child that cannot be found; for
     * example, if logout_button is absent, every lookup before it succeeds, id holds
     * R.id.logout_button at the break, and the exception names that resource.
     */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // failed.
        int id;
        // Labeled block: each failed lookup breaks out to the error path below, and only the fully
        // successful path reaches the return inside.
        missingId: {
            id = R.id.associationTabletCard;
            CardView associationTabletCard = ViewBindings.findChildViewById(rootView, id);
            if (associationTabletCard == null) {
                // Any single missing view aborts the whole bind; there is no partial binding with
                // null fields.
                break missingId;
            }

            id = R.id.associationTabletLayout;
            ConstraintLayout associationTabletLayout = ViewBindings.findChildViewById(rootView, id);
            if (associationTabletLayout == null) {
                break missingId;
            }

            id = R.id.associationTabletTextView;
            TextView associationTabletTextView = ViewBindings.findChildViewById(rootView, id);
            if (associationTabletTextView == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.decoratorSettings;
            TextView decoratorSettings = ViewBindings.findChildViewById(rootView, id);
            if (decoratorSettings == null) {
                break missingId;
            }

            id = R.id.devicesInfoCard;
            CardView devicesInfoCard = ViewBindings.findChildViewById(rootView, id);
            if (devicesInfoCard == null) {
                break missingId;
            }

            id = R.id.devicesInfoLayout;
            ConstraintLayout devicesInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (devicesInfoLayout == null) {
                break missingId;
            }

            id = R.id.devicesInfoTextView;
            TextView devicesInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (devicesInfoTextView == null) {
                break missingId;
            }

            id = R.id.generalSettingsCard;
            CardView generalSettingsCard = ViewBindings.findChildViewById(rootView, id);
            if (generalSettingsCard == null) {
                break missingId;
            }

            id = R.id.generalSettingsLayout;
            ConstraintLayout generalSettingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (generalSettingsLayout == null) {
                break missingId;
            }

            id = R.id.generalSettingsTextView;
            TextView generalSettingsTextView = ViewBindings.findChildViewById(rootView, id);
            if (generalSettingsTextView == null) {
                break missingId;
            }

            id = R.id.kitSensorsCard;
            CardView kitSensorsCard = ViewBindings.findChildViewById(rootView, id);
            if (kitSensorsCard == null) {
                break missingId;
            }

            id = R.id.kitSensorsLayout;
            ConstraintLayout kitSensorsLayout = ViewBindings.findChildViewById(rootView, id);
            if (kitSensorsLayout == null) {
                break missingId;
            }

            id = R.id.kitSensorsTextView;
            TextView kitSensorsTextView = ViewBindings.findChildViewById(rootView, id);
            if (kitSensorsTextView == null) {
                break missingId;
            }

            id = R.id.logout_button;
            TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }

            id = R.id.profesionalName;
            TextView profesionalName = ViewBindings.findChildViewById(rootView, id);
            if (profesionalName == null) {
                break missingId;
            }

            id = R.id.professionalAvatar;
            ImageView professionalAvatar = ViewBindings.findChildViewById(rootView, id);
            if (professionalAvatar == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null, which is what makes the
            // @NonNull field annotations hold.
            return new FragmentSettingsBinding((FrameLayout) rootView, associationTabletCard,
                    associationTabletLayout, associationTabletTextView, cardView, decoratorSettings, devicesInfoCard,
                    devicesInfoLayout, devicesInfoTextView, generalSettingsCard, generalSettingsLayout,
                    generalSettingsTextView, kitSensorsCard, kitSensorsLayout, kitSensorsTextView, logoutButton,
                    profesionalName, professionalAvatar, textView6);
        }
        // Turns the failing numeric id into its resource name, for example the package-qualified
        // name of logout_button, so the message is readable; this needs the id to exist in the
        // app's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that does not match this class; callers get a NullPointerException
        // rather than a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

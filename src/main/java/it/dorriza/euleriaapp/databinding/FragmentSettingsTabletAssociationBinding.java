/*
 * Declares the typed view references and the bindable fragment variable for the
 * fragment_settings_tablet_association layout, leaving the variable handling to a concrete
 * subclass. The static inflate and bind helpers all funnel into ViewDataBinding's internal inflate
 * or bind calls with this layout's resource id. The concrete object comes back from those calls
 * cast to this type. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent(); the overloads that take one are deprecated. The view
 * fields are final and set once by the constructor, while mTabeltAssociation changes only through
 * the subclass's setter.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;
import it.dorriza.euleriaapp.fragment.SettingsTabletAssociation;

public abstract class FragmentSettingsTabletAssociationBinding extends ViewDataBinding {
  @NonNull
  public final CardView bedCardView;

  @NonNull
  public final ImageView bedImg;

  @NonNull
  public final ConstraintLayout bedLayout;

  @NonNull
  public final TextView bedTv;

  @NonNull
  public final CardView mirrorCardView;

  @NonNull
  public final ImageView mirrorImg;

  @NonNull
  public final ConstraintLayout mirrorLayout;

  @NonNull
  public final TextView mirrorTv;

  @NonNull
  public final CardView parallesCardView;

  @NonNull
  public final ImageView parallesImg;

  @NonNull
  public final ConstraintLayout parallesLayout;

  @NonNull
  public final TextView parallesTv;

  @NonNull
  public final CardView stairsCardView;

  @NonNull
  public final ImageView stairsImg;

  @NonNull
  public final ConstraintLayout stairsLayout;

  @NonNull
  public final TextView stairsTv;

  @NonNull
  public final TextView titileFragment;

  @NonNull
  public final CardView wallBarsCardView;

  @NonNull
  public final ImageView wallBarsImg;

  @NonNull
  public final ConstraintLayout wallBarsLayout;

  @NonNull
  public final TextView wallBarsTv;

  /**
   * Current value of the layout variable; stays null until setTabeltAssociation is called on the
   * concrete subclass, and getTabeltAssociation returns it unchanged.
   */
  @Bindable
  protected SettingsTabletAssociation mTabeltAssociation;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; _localFieldCount
   * tells the base class how many observable fields the subclass tracks.
   */
  protected FragmentSettingsTabletAssociationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView bedCardView, ImageView bedImg, ConstraintLayout bedLayout, TextView bedTv, CardView mirrorCardView,
      ImageView mirrorImg, ConstraintLayout mirrorLayout, TextView mirrorTv, CardView parallesCardView,
      ImageView parallesImg, ConstraintLayout parallesLayout, TextView parallesTv, CardView stairsCardView,
      ImageView stairsImg, ConstraintLayout stairsLayout, TextView stairsTv, TextView titileFragment,
      CardView wallBarsCardView, ImageView wallBarsImg, ConstraintLayout wallBarsLayout, TextView wallBarsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bedCardView = bedCardView;
    this.bedImg = bedImg;
    this.bedLayout = bedLayout;
    this.bedTv = bedTv;
    this.mirrorCardView = mirrorCardView;
    this.mirrorImg = mirrorImg;
    this.mirrorLayout = mirrorLayout;
    this.mirrorTv = mirrorTv;
    this.parallesCardView = parallesCardView;
    this.parallesImg = parallesImg;
    this.parallesLayout = parallesLayout;
    this.parallesTv = parallesTv;
    this.stairsCardView = stairsCardView;
    this.stairsImg = stairsImg;
    this.stairsLayout = stairsLayout;
    this.stairsTv = stairsTv;
    this.titileFragment = titileFragment;
    this.wallBarsCardView = wallBarsCardView;
    this.wallBarsImg = wallBarsImg;
    this.wallBarsLayout = wallBarsLayout;
    this.wallBarsTv = wallBarsTv;
  }

  /**
   * Abstract so the subclass decides whether setting the variable marks the binding dirty or
   * requests a rebind.
   */
  public abstract void setTabeltAssociation(@Nullable SettingsTabletAssociation tabeltAssociation);

  @Nullable
  public SettingsTabletAssociation getTabeltAssociation() {
    return mTabeltAssociation;
  }

  /**
   * Uses the default binding component, so callers need not supply one.
   */
  @NonNull
  public static FragmentSettingsTabletAssociationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsTabletAssociationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete binding is created by ViewDataBinding from the layout id; the generic type
    // parameter only gives the result this static type.
    return ViewDataBinding.<FragmentSettingsTabletAssociationBinding>inflateInternal(inflater, R.layout.fragment_settings_tablet_association, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no parent layout params.
   */
  @NonNull
  public static FragmentSettingsTabletAssociationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsTabletAssociationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attach is false here, matching the single-argument inflate above.
    return ViewDataBinding.<FragmentSettingsTabletAssociationBinding>inflateInternal(inflater, R.layout.fragment_settings_tablet_association, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component, for when the layout was inflated
   * elsewhere.
   */
  public static FragmentSettingsTabletAssociationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsTabletAssociationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding class registered for this layout id; the cast fails if
    // the view came from a different layout.
    return (FragmentSettingsTabletAssociationBinding)bind(component, view, R.layout.fragment_settings_tablet_association);
  }
}

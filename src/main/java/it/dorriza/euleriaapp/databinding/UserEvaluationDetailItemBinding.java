/*
 * Holds typed references to the seven views of one user_evaluation_detail_item row. These are a
 * card, an image container with an ImageFilterView, and text views for the date, the exercise
 * name, a decorator and the evaluation text. inflate creates the layout through
 * ViewDataBinding.inflateInternal with its resource id, and bind wraps a view already inflated
 * from it. Overloads without a component argument fetch DataBindingUtil's default component and
 * then call the overload that takes one. Callers fill the row by setting text and images on the
 * public fields.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.dorriza.euleriaapp.R;

public abstract class UserEvaluationDetailItemBinding extends ViewDataBinding {
  /**
   * Every field is final, set once in the constructor, and must have a matching view in the
   * layout.
   */
  @NonNull
  public final TextView decorator1;

  @NonNull
  public final TextView executionDate;

  /**
   * An ImageFilterView here, while other row bindings use this field name for an
   * AppCompatImageView or a LinearLayout.
   */
  @NonNull
  public final ImageFilterView exerciseImgLayout;

  /**
   * Kept under its spelling imgeContainer, matching the layout id the subclass maps.
   */
  @NonNull
  public final LinearLayout imgeContainer;

  @NonNull
  public final TextView nameOfExercise;

  @NonNull
  public final TextView textViewEvaluationView;

  @NonNull
  public final CardView userDetailCardView;

  /**
   * A subclass supplies the seven views in this exact order; swapping two TextView arguments would
   * compile but bind the wrong views.
   */
  protected UserEvaluationDetailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView decorator1, TextView executionDate,
      ImageFilterView exerciseImgLayout, LinearLayout imgeContainer, TextView nameOfExercise,
      TextView textViewEvaluationView, CardView userDetailCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decorator1 = decorator1;
    this.executionDate = executionDate;
    this.exerciseImgLayout = exerciseImgLayout;
    this.imgeContainer = imgeContainer;
    this.nameOfExercise = nameOfExercise;
    this.textViewEvaluationView = textViewEvaluationView;
    this.userDetailCardView = userDetailCardView;
  }

  @NonNull
  public static UserEvaluationDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component DataBindingUtil holds when this is called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.user_evaluation_detail_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static UserEvaluationDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses both the layout inflated and the binding type returned.
    return ViewDataBinding.<UserEvaluationDetailItemBinding>inflateInternal(inflater, R.layout.user_evaluation_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserEvaluationDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.user_evaluation_detail_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static UserEvaluationDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller is responsible for adding the returned root
    // view to a container.
    return ViewDataBinding.<UserEvaluationDetailItemBinding>inflateInternal(inflater, R.layout.user_evaluation_detail_item, null, false, component);
  }

  public static UserEvaluationDetailItemBinding bind(@NonNull View view) {
    // Delegates with the default component; the view must have been inflated from
    // user_evaluation_detail_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static UserEvaluationDetailItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Component-first arguments select the inherited ViewDataBinding.bind rather than this
    // overload; the cast narrows its result.
    return (UserEvaluationDetailItemBinding)bind(component, view, R.layout.user_evaluation_detail_item);
  }
}

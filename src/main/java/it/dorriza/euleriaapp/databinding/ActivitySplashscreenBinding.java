/*
 * Collects the thirteen views of the activity_splashscreen layout, plus the root, into one
 * immutable holder. inflate turns the layout resource into a view tree and hands it to bind. bind
 * looks up twelve required children one by one and throws on the first that is absent, naming its
 * resource id. splashFrame is not looked up but taken from the root itself, so it and getRoot
 * return the same object.
 */
package it.dorriza.euleriaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dorriza.euleriaapp.R;

/**
 * Instances are immutable: every field is final and assigned once from bind's results.
 */
public final class ActivitySplashscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appUpdateButton;

  @NonNull
  public final TextView appUpdateLaterButton;

  @NonNull
  public final TextView appUpdateText1;

  @NonNull
  public final TextView appUpdateText2;

  @NonNull
  public final TextView appUpdateText3;

  @NonNull
  public final ConstraintLayout constraintDownload;

  @NonNull
  public final ConstraintLayout constraintProgressDownload;

  @NonNull
  public final ImageView imageViewSplash;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView progressDownloadText1;

  @NonNull
  public final TextView progressDownloadText2;

  @NonNull
  public final TextView progressDownloadText3;

  /**
   * Same object as rootView, as bind casts the root once for each.
   */
  @NonNull
  public final ConstraintLayout splashFrame;

  /**
   * Private, so instances are built only by bind, after each looked-up view has passed its null
   * check; rootView and splashFrame always arrive as one view.
   */
  private ActivitySplashscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appUpdateButton, @NonNull TextView appUpdateLaterButton,
      @NonNull TextView appUpdateText1, @NonNull TextView appUpdateText2,
      @NonNull TextView appUpdateText3, @NonNull ConstraintLayout constraintDownload,
      @NonNull ConstraintLayout constraintProgressDownload, @NonNull ImageView imageViewSplash,
      @NonNull ProgressBar progressBar2, @NonNull TextView progressDownloadText1,
      @NonNull TextView progressDownloadText2, @NonNull TextView progressDownloadText3,
      @NonNull ConstraintLayout splashFrame) {
    this.rootView = rootView;
    this.appUpdateButton = appUpdateButton;
    this.appUpdateLaterButton = appUpdateLaterButton;
    this.appUpdateText1 = appUpdateText1;
    this.appUpdateText2 = appUpdateText2;
    this.appUpdateText3 = appUpdateText3;
    this.constraintDownload = constraintDownload;
    this.constraintProgressDownload = constraintProgressDownload;
    this.imageViewSplash = imageViewSplash;
    this.progressBar2 = progressBar2;
    this.progressDownloadText1 = progressDownloadText1;
    this.progressDownloadText2 = progressDownloadText2;
    this.progressDownloadText3 = progressDownloadText3;
    this.splashFrame = splashFrame;
  }

  /**
   * Returns the top of the inflated tree, which inflate adds to parent only when attachToParent is
   * true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout attributes get no container to build params
    // from, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params suited to that parent.
    // Adding it on the next line then needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_splashscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashscreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. If appUpdateText2 and progressBar2
      // were both absent, the break at appUpdateText2 would leave id set to it, so only that name
      // would be reported and progressBar2 would never be checked.
      id = R.id.appUpdateButton;
      TextView appUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateButton == null) {
        break missingId;
      }

      id = R.id.appUpdateLaterButton;
      TextView appUpdateLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateLaterButton == null) {
        break missingId;
      }

      id = R.id.appUpdateText1;
      TextView appUpdateText1 = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateText1 == null) {
        break missingId;
      }

      id = R.id.appUpdateText2;
      TextView appUpdateText2 = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateText2 == null) {
        break missingId;
      }

      id = R.id.appUpdateText3;
      TextView appUpdateText3 = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateText3 == null) {
        break missingId;
      }

      // The two ConstraintLayout containers are looked up like any other child, so a missing one
      // aborts bind the same way a missing text does.
      id = R.id.constraintDownload;
      ConstraintLayout constraintDownload = ViewBindings.findChildViewById(rootView, id);
      if (constraintDownload == null) {
        break missingId;
      }

      id = R.id.constraintProgressDownload;
      ConstraintLayout constraintProgressDownload = ViewBindings.findChildViewById(rootView, id);
      if (constraintProgressDownload == null) {
        break missingId;
      }

      id = R.id.imageViewSplash;
      ImageView imageViewSplash = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSplash == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressDownloadText1;
      TextView progressDownloadText1 = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloadText1 == null) {
        break missingId;
      }

      id = R.id.progressDownloadText2;
      TextView progressDownloadText2 = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloadText2 == null) {
        break missingId;
      }

      id = R.id.progressDownloadText3;
      TextView progressDownloadText3 = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloadText3 == null) {
        break missingId;
      }

      // This cast happens only after all twelve lookups succeed. A root that is not a
      // ConstraintLayout but holds every child therefore fails here with ClassCastException rather
      // than with the missing-view message.
      ConstraintLayout splashFrame = (ConstraintLayout) rootView;

      return new ActivitySplashscreenBinding((ConstraintLayout) rootView, appUpdateButton,
          appUpdateLaterButton, appUpdateText1, appUpdateText2, appUpdateText3, constraintDownload,
          constraintProgressDownload, imageViewSplash, progressBar2, progressDownloadText1,
          progressDownloadText2, progressDownloadText3, splashFrame);
    }
    // id still holds the lookup that broke out, so getResourceName turns it into a readable name
    // such as it.dorriza.euleriaapp:id/appUpdateText2 for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

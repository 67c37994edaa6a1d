// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): that library decodes GIFs in native
// code built for Android only, which cannot load on the JVM. This view shows its drawable as an ImageView does.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}

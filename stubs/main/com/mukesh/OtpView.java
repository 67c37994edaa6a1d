// Stand-in for the OtpView library (com.mukesh.OtpView), which the registries here do not serve: a code-entry
// field, here one plain EditText, with only the members the app calls.
package com.mukesh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    public OtpView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** The background drawn behind the code's characters: here the one field's background. */
    public void setItemBackground(Drawable background) { setBackground(background); }
}

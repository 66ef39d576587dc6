/*
 * A text field that adds no behaviour of its own: its three constructors forward to
 * TextInputEditText. The fields of the input dialogs are of this type.
 */
package torvito.minicraft.pocketedition2019.survival.edition;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class InputEditText extends TextInputEditText {
    public InputEditText(Context context) {
        super(context);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

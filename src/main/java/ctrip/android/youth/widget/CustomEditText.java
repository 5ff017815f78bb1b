/*
 * An EditText whose keyboard connection keeps an action key instead of a plain Enter key.
 */
package ctrip.android.youth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class CustomEditText extends EditText {
    
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        if (inputConnection == null) {
            return null;
        } else {
            // Clearing IME_FLAG_NO_ENTER_ACTION after the base class has filled outAttrs lets the
            // keyboard show and send the editor's IME action even where that flag was set, as it
            // is for multi-line input. Without a connection, the attributes are left as they are.
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
            return inputConnection;
        }
    }

}

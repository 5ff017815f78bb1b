package ctrip.base.logical.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import ctrip.android.youth.R;
import ctrip.base.logical.util.CtripActionLogUtil;

/**
 * A text editor row (attributes android:hint, android:inputType). With an action code set, the
 * code is logged each time the editor gains the focus.
 */
public class CtripEditText extends LinearLayout {
    private final EditText editText;
    private String actionCode;

    public CtripEditText(Context context) {
        this(context, null);
    }

    public CtripEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackground(null);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CtripEditText);
            editText.setHint(a.getString(R.styleable.CtripEditText_android_hint));
            editText.setInputType(a.getInt(R.styleable.CtripEditText_android_inputType, InputType.TYPE_CLASS_TEXT));
            a.recycle();
        }
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && actionCode != null) {
                    CtripActionLogUtil.logCode(actionCode);
                }
            }
        });
    }

    public String getEditorText() {
        return editText.getText().toString().trim();
    }

    public void setEditorText(String text) {
        editText.setText(text);
    }

    public EditText getmEditText() {
        return editText;
    }

    public void setEditorWatchListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setmActionCode(String actionCode) {
        this.actionCode = actionCode;
    }
}

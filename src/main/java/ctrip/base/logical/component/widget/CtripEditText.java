/*
 * Puts a single-line borderless EditText to the left of a clear button inside a RelativeLayout.
 * updateCleanImg shows the button only while cleanable is set, the editor has focus and it holds
 * text, and it is called on each text change, each focus change and setCleanable. A tap on the
 * button empties the editor, which triggers the text watcher and hides the button again. The focus
 * listener also logs actionCode when the editor gains focus and a code is set.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ctrip.android.youth.R;
import ctrip.base.logical.util.CtripActionLogUtil;

/**
 * A text editor row (attributes android:hint, android:inputType) with a clear button (id 257) on
 * its right, shown while the focused editor holds text. With an action code set, the code is
 * logged each time the editor gains the focus.
 */
public class CtripEditText extends RelativeLayout {
    private final EditText editText;
    private final ImageView cleanImg;
    /**
     * Null means no logging on focus; setmActionCode(null) turns logging off again.
     */
    private String actionCode;
    /** whether the clear button shows while the editor has focus and text */
    private boolean cleanable = true;

    public CtripEditText(Context context) {
        this(context, null);
    }

    public CtripEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackground(null);
        cleanImg = new ImageView(context);
        // A fixed id so that the editor's LEFT_OF rule can refer to the button.
        cleanImg.setId(257);
        cleanImg.setImageResource(R.drawable.hotel_search_clear_icon);
        cleanImg.setVisibility(View.GONE);
        cleanImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptied text triggers afterTextChanged, which hides the button.
                editText.setText("");
            }
        });
        LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The editor fills the width left of the clear button; changing the button's layout params
        // does not move this anchor.
        editParams.addRule(RelativeLayout.LEFT_OF, 257);
        editParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(editText, editParams);
        LayoutParams cleanParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cleanParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cleanParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(cleanImg, cleanParams);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-runs the visibility test, so the button shows with the first
                // character and hides when the text is empty.
                updateCleanImg();
            }
        });
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CtripEditText);
            editText.setHint(a.getString(R.styleable.CtripEditText_android_hint));
            // Without an inputType attribute the editor takes plain text input.
            editText.setInputType(a.getInt(R.styleable.CtripEditText_android_inputType, InputType.TYPE_CLASS_TEXT));
            a.recycle();
        }
        // This is the editor's only focus listener: one set later through getmEditText(), as
        // setTraceCode in the phone bar does, takes its place and with it the button update and
        // the logging.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateCleanImg();
                if (hasFocus && actionCode != null) {
                    CtripActionLogUtil.logCode(actionCode);
                }
            }
        });
    }

    private void updateCleanImg() {
        // All three conditions are needed: e.g. an unfocused editor with text shows no button.
        cleanImg.setVisibility(cleanable && editText.hasFocus() && editText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setCleanable(boolean cleanable) {
        this.cleanable = cleanable;
        updateCleanImg();
    }

    public void setCleanImgLayoutParams(LayoutParams params) {
        cleanImg.setLayoutParams(params);
    }

    /** At most maxLength characters can be typed. */
    public void setInputMaxLength(int maxLength) {
        // Replaces every input filter on the editor with this one length filter.
        getmEditText().setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
    }

    public String getEditorText() {
        // Surrounding spaces are trimmed, so text of only spaces comes back as "".
        return editText.getText().toString().trim();
    }

    public void setEditorText(String text) {
        editText.setText(text);
    }

    public void setEditorHint(String hint) {
        getmEditText().setHint(hint);
    }

    /** the text appearance of what is typed */
    public void setEditTextStyle(int styleResId) {
        getmEditText().setTextAppearance(getContext(), styleResId);
    }

    public void setEditorHintColor(int color) {
        getmEditText().setHintTextColor(color);
    }

    public EditText getmEditText() {
        return editText;
    }

    /** puts the cursor at the index of the text */
    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setEditorWatchListener(TextWatcher watcher) {
        // Watchers are added, not replaced, and each one hears changes from then on, including the
        // change made by the clear button.
        editText.addTextChangedListener(watcher);
    }

    public void setmActionCode(String actionCode) {
        this.actionCode = actionCode;
    }
}

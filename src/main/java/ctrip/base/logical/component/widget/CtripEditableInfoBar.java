package ctrip.base.logical.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * A form row: a label on the left and a text editor (attributes editable_title, android:hint,
 * android:inputType).
 */
public class CtripEditableInfoBar extends LinearLayout {
    private final TextView labelView;
    private final CtripEditText editor;
    private boolean showLine = false;
    private final android.graphics.Paint linePaint = new android.graphics.Paint();

    public CtripEditableInfoBar(Context context) {
        this(context, null);
    }

    public CtripEditableInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        labelView = new TextView(context);
        editor = new CtripEditText(context);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(editor, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CtripEditableInfoBar);
            labelView.setText(a.getString(R.styleable.CtripEditableInfoBar_editable_title));
            getmEditText().setHint(a.getString(R.styleable.CtripEditableInfoBar_android_hint));
            getmEditText().setInputType(a.getInt(R.styleable.CtripEditableInfoBar_android_inputType, InputType.TYPE_CLASS_TEXT));
            a.recycle();
        }
    }

    public String getEditorText() {
        return editor.getEditorText();
    }

    public void setEditorText(String text) {
        editor.setEditorText(text);
    }

    public void setEditorHint(String hint) {
        getmEditText().setHint(hint);
    }

    public CtripEditText getEditText() {
        return editor;
    }

    public EditText getmEditText() {
        return editor.getmEditText();
    }

    /** the label's width in pixels, so that the editors of several rows line up */
    public void setLabelWidth(int width) {
        labelView.getLayoutParams().width = width;
        labelView.requestLayout();
    }

    /** shares the row between label and editor by these weights */
    public void setLayoutWeight(float labelWeight, float editorWeight) {
        labelView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, labelWeight));
        editor.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, editorWeight));
    }

    /** whether the editor's clear button may show (it does by default) */
    public void setClearButtonVisible(boolean visible) {
        editor.setCleanable(visible);
    }

    public void setEditorWatchListener(android.text.TextWatcher watcher) {
        editor.setEditorWatchListener(watcher);
    }

    /** puts the cursor in the editor */
    public void requestEditFocus() {
        getmEditText().requestFocus();
    }

    public void setEditorHint(int hintResId) {
        getmEditText().setHint(hintResId);
    }

    /** Draws a thin grey line under the row, or none (the default). */
    public void setShowLine(boolean show) {
        showLine = show;
        linePaint.setColor(0xffdddddd);
        invalidate();
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showLine) {
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), linePaint);
        }
    }

    public void setInputType(int inputType) {
        getmEditText().setInputType(inputType);
    }

    public void setMaxLength(int maxLength) {
        getmEditText().setFilters(new android.text.InputFilter[] {new android.text.InputFilter.LengthFilter(maxLength)});
    }

    /** empties the editor and takes its error mark off */
    public void resetEditor() {
        setEditorText("");
        setSelected(false);
    }
}

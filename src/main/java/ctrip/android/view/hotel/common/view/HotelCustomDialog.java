/*
 * A frameless dialog fragment that shows a message with up to two buttons, their texts given
 * through setTexts. onCreateView reads those texts once. A null message keeps the layout's default
 * text, and a null button text leaves that button at the layout's default visibility. Tapping
 * either button or anywhere else on the root view dismisses the dialog; button taps then go on to
 * the VisibilityListener if one is set.
 */
package ctrip.android.view.hotel.common.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * 定做样式的Dialog
 */
public class HotelCustomDialog extends DialogFragment implements View.OnClickListener {

    /** 内容显示 */
    private TextView messageView;

    /** 单按钮显示 */
    private TextView singleButton;

    /** 双按钮显示 */
    private TextView secondButton;

    private VisibilityListener clickListener;

    private CharSequence messageText;

    private CharSequence singleButtonText;

    private CharSequence secondButtonText;

    /**
     * Must be called before onCreateView runs; texts set afterwards are not applied to views
     * already created.
     */
    public void setTexts(CharSequence messageText, CharSequence singleButtonText, CharSequence secondButtonText) {
        this.messageText = messageText;
        this.singleButtonText = singleButtonText;
        this.secondButtonText = secondButtonText;
    }

    @Override
    public void onClick(View v) {

        // dismiss() runs first on every button click, even when no listener is set. single_btn maps to
        // onShow and second_btn maps to onHide.
        dismiss();
        if (clickListener != null) {
            switch (v.getId()) {
                case R.id.single_btn:
                    clickListener.onShow();
                    break;
                case R.id.second_btn:
                    clickListener.onHide();
                    break;
            }
        }

    }

    /**
     * 触摸任意位置关闭Dialog的监听类
     *
     */
    private View.OnClickListener backgroundClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which onCreate precedes.
        setStyle(STYLE_NO_FRAME, R.style.ThemeHolo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.hotel_custom_dialog_layout, null);

        messageView = (TextView) view.findViewById(R.id.content_text);
        singleButton = (TextView) view.findViewById(R.id.single_btn);
        singleButton.setOnClickListener(this);
        // The root view catches taps that land outside the buttons and dismisses; the buttons
        // handle their own taps through onClick.
        view.setOnClickListener(backgroundClickListener);
        secondButton = (TextView) view.findViewById(R.id.second_btn);
        secondButton.setOnClickListener(this);

        if (messageText != null) {
            messageView.setText(messageText);
        }

        if (singleButtonText != null) {
            singleButton.setText(singleButtonText);
            singleButton.setVisibility(View.VISIBLE);
        }

        if (secondButtonText != null) {
            secondButton.setVisibility(View.VISIBLE);
            secondButton.setText(secondButtonText);
        }
        return view;

    }

}

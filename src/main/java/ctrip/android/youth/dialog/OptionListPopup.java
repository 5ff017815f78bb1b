/*
 * Builds a popup list of buttons from a list of titles: an optional small header, one button per
 * title with a 1-pixel divider under each, and a cancel button at the end. Every title button
 * shares the caller's click listener and carries its list index as its view id, so that listener
 * tells the choices apart by getId. Touches above the list area close the popup, as does cancel. A
 * null or empty title list adds no list at all.
 */
package ctrip.android.youth.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import ctrip.android.youth.R;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;

import java.util.List;

/**
 * 基本可选项弹窗
 */
public class OptionListPopup extends PopupWindow {

    /** 弹窗View */
    View contentView;

    /** 弹窗布局 */
    private LinearLayout popLayout;

    /**
     * 构造函数
     */
    @SuppressLint("NewApi")
    public OptionListPopup(final Activity context, List<String> titleList, View.OnClickListener listener, String headerTitle) {
        super(context);

        // 获取布局模型
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.youth_base_alert_dialog, null);

        popLayout = (LinearLayout) contentView.findViewById(R.id.pop_layout);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Title and cancel rows are 45dp tall, cancel gets 10dp above and below, and dividers are
        // 1 pixel rather than 1dp.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPixel(45));
        LinearLayout.LayoutParams linearLayoutParams_bottom = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPixel(45));
        linearLayoutParams_bottom.topMargin = DensityUtil.dipToPixel(10);
        linearLayoutParams_bottom.bottomMargin = DensityUtil.dipToPixel(10);
        LinearLayout.LayoutParams crLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);

        // The header row is 23dp tall.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPixel(23));


        // With a null or empty list nothing is added, not even cancel, so only the inflated layout
        // is shown.
        if (titleList != null && titleList.size() > 0) {
            // 头部指引栏
            if (!StringUtil.isEmpty(headerTitle)) {
                Button header = new Button(context);
                header.setText(headerTitle);
                header.setPadding(10, 0, 10, 0);
                header.setSingleLine();
                header.setTextSize(12);
                header.setTextColor(context.getResources().getColorStateList(R.color.youngth_text_gray_light));
                header.setBackgroundColor(context.getResources().getColor(R.color.white));
                linearLayout.addView(header, headerLayoutParams);

                ImageView splitView2 = new ImageView(context);
                splitView2.setBackgroundColor(context.getResources().getColor(R.color.youngth_text_gray_light));
                linearLayout.addView(splitView2, crLp);
            }


            for (int i = 0; i < titleList.size(); ++i) {
                Button button = new Button(context);
                button.setText(titleList.get(i));
                button.setPadding(10, 10, 10, 10);
                button.setSingleLine();
                button.setTextSize(18);
                button.setTextColor(context.getResources().getColorStateList(R.color.youngth_text_green));
                button.setBackgroundColor(context.getResources().getColor(R.color.white));
                linearLayout.addView(button, linearLayoutParams);

                ImageView splitView = new ImageView(context);
                splitView.setBackgroundColor(context.getResources().getColor(R.color.youngth_text_gray_light));
                linearLayout.addView(splitView, crLp);

                button.setOnClickListener(listener);
                // The id is the index, so for titles ["A", "B"] a tap on B reaches the listener
                // with v.getId() == 1.
                button.setId(i);
            }

            Button cancel = new Button(context);
            cancel.setText(context.getString(R.string.cancel));
            cancel.setPadding(10, 10, 10, 10);
            cancel.setSingleLine();
            cancel.setTextSize(18);
            cancel.setTextColor(context.getResources().getColorStateList(R.color.youngth_text_green));
            cancel.setBackgroundColor(context.getResources().getColor(R.color.white));
            linearLayout.addView(cancel, linearLayoutParams_bottom);

            // Cancel closes the popup without calling the caller's listener.
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    OptionListPopup.this.dismiss();
                }
            });

            popLayout.addView(linearLayout);
        }
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimFade);
        // Black at alpha 0xb0 out of 0xff, a translucent dim behind the list.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Makes the area above pop_layout a dismiss zone: on finger-up, a y smaller than
        // pop_layout's top closes the popup. For example, with the list starting at y = 600, a
        // release at y = 400 dismisses and one at 700 does not. Every event this listener receives
        // is reported as handled.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });


    }
}

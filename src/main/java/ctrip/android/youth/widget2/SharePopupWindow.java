/*
 * Shows a bottom share sheet whose share and report icons all forward clicks to one listener
 * supplied by the caller. The cancel button logs an action and closes the sheet. Touches released
 * above the panel also close it. setDeleteMode switches the report slot between report and delete,
 * and hideSecondLayout removes the second row. Each isShowing() call also schedules the panel's
 * slide-in animation.
 */
package ctrip.android.youth.widget2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;

@SuppressLint("ViewConstructor")
@SuppressWarnings("deprecation")
public class SharePopupWindow extends PopupWindow
{
    View contentView;

    /**
     * Public mirror of the mode last set by setDeleteMode, so click handling can tell whether the
     * shared icon means report or delete.
     */
    public boolean isDeleteMode = false;

    private ImageView friendIcon;
    private ImageView friendsIcon;
    private ImageView weiboIcon;
    private ImageView smsIcon;
    private ImageView lineIcon;
    private ImageView reportIcon;
    private TextView reportDescView;

    private LinearLayout secondLayout;

    private Button cancelButton;

    LinearLayout popLayout;
    public Activity activity;

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    public SharePopupWindow(Activity activity, View.OnClickListener itemsOnClick)
    {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        // Inflated with no parent; the popup's own width and height settings below size it.
        contentView = inflater.inflate(R.layout.youth_share_alert_dialog, null);
        popLayout = contentView.findViewById(R.id.pop_layout);
        friendIcon = contentView
                .findViewById(R.id.friend);
        friendsIcon = contentView
                .findViewById(R.id.friends);
        weiboIcon = contentView
                .findViewById(R.id.weibo);
        smsIcon = contentView
                .findViewById(R.id.sms);
        secondLayout = contentView.findViewById(R.id.second_layout);
        lineIcon = contentView.findViewById(R.id.line);
        reportIcon = contentView.findViewById(R.id.report);
        reportDescView = contentView.findViewById(R.id.report_desc);
        cancelButton = contentView
                .findViewById(R.id.btn_cancel);
        // Cancel is handled here rather than by itemsOnClick, so the caller's listener never sees
        // it.
        cancelButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                ActionLogUtil.logAction("c_feed_share_cancel");
                dismiss();
            }
        });
        // 设置按钮监听
        friendIcon.setOnClickListener(itemsOnClick);
        friendsIcon.setOnClickListener(itemsOnClick);
        weiboIcon.setOnClickListener(itemsOnClick);
        smsIcon.setOnClickListener(itemsOnClick);
        reportIcon.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimFade);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {

                // pop_layout's top is in contentView coordinates, the same frame as event.getY().
                // On ACTION_UP, any release above it dismisses the sheet, and every event is
                // consumed by returning true.
                int height = contentView.findViewById(R.id.pop_layout)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (y < height)
                    {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    public void hideSecondLayout(){
        // Both the line icon and its containing row are removed, and GONE also frees their space
        // so the sheet shrinks.
        lineIcon.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);
    }

    public void setDeleteMode(boolean isDeleteMode){
        // Only the shared icon's image, its label and the flag change; its click listener stays
        // itemsOnClick in both modes.
        if(isDeleteMode){
            this.isDeleteMode = true;
            reportIcon.setImageResource(R.drawable.youth_btn_plaza_delete);
            reportDescView.setText("删除");
        }else{
            this.isDeleteMode = false;
            reportIcon.setImageResource(R.drawable.youth_btn_plaza_jubao);
            reportDescView.setText("举报");
        }
    }

    @Override
    public boolean isShowing()
    {
        // Every call posts a 500 ms delayed task that assigns the slide-in animation to popLayout,
        // whether or not the window is shown. The returned value comes only from the base class.
        popLayout.postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                popLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.youth_push_bottom_in));
            }
        }, 500);
        return super.isShowing();
    }
}

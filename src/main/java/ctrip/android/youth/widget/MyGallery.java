/*
 * Gallery that steps one item per fling and takes over touch only for mostly horizontal drags,
 * leaving other drags to its children.
 */
package ctrip.android.youth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {
    /** 手指down下时的的X坐标*/
    private float downX;
    /** 手指down下时的的Y坐标*/
    private float downY;

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * 判断手势是否向前
     */
    private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
        return (e2.getX() > e1.getX());
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Velocity is ignored: a fling to the right sends DPAD_LEFT to show the previous item, and
        // any other fling sends DPAD_RIGHT, so each fling steps one item.
        if (isFlingRight(e1, e2))
        {
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else
        {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        return true;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isInterceptTouchEvent =false;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            // The down event is also fed to Gallery's own touch handling, so a drag intercepted
            // later has its starting point.
            super.onTouchEvent(ev);
            break;
        case MotionEvent.ACTION_MOVE:
            float moveX = Math.abs(ev.getX()-downX);
            float moveY = Math.abs(ev.getY()-downY);
            // Intercepts when horizontal travel exceeds twice the vertical: dx 50 with dy 20 gives
            // 40 < 50 and is taken, while dy 30 gives 60 and stays with the child.
            if(2*moveY < moveX){
                isInterceptTouchEvent =true;
            }else{
                isInterceptTouchEvent =false;
            }
            
            break;
        case MotionEvent.ACTION_CANCEL:
            break;
        case MotionEvent.ACTION_UP:
    
            break;
        default:
            break;
        }
        return isInterceptTouchEvent;
    }
    
}

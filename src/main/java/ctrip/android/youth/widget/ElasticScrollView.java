/*
 * ScrollView that lets its first child be dragged past the top or bottom and springs it back on
 * release. onFinishInflate keeps that child, and onTouchEvent sends each event through handleTouch
 * and then on to ScrollView. While the scroll position sits at an edge, moves shift the child's
 * layout by half the finger travel, recording its original bounds once. Up or cancel animates the
 * child back over 200 ms, and pulling is ignored until that animation ends. downY and moveY,
 * exposed as getY1 and getY2, feed computeDamping.
 */
package ctrip.android.youth.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ElasticScrollView extends ScrollView{
    
    View content;
    /**
     * Empty while the child sits in place; isRectMoved reports whether it is empty.
     */
    Rect originalRect = new Rect();
    private float lastY;
    private float downY;
    private float moveY;
    
    /**
     * False during the return animation, so handleTouch ignores every event until it ends.
     */
    boolean canPull = true;
    
    public ElasticScrollView(Context context) {
        super(context);
    }
    
    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns 1 for a downward drag up to 40×distance, then the ratio 40×distance/drag rounded to
     * one decimal, and 0 past 400×distance. With distance 1, a 100-px drag gives 0.4 and a 500-px
     * drag gives 0.
     */
    public float computeDamping(float distance){
        float d=1;
        if(moveY-downY>40*distance){
            d=(float) (Math.round(10*(40*distance)/(moveY-downY))/10.0);
        }
        if(moveY-downY>400*distance){
            d=0;
        }
        return d;
    }
    
    /**
     * 拉拽后松开会向上滚动返回原位
     */
    public void animateBack() {
        // Animates by the distance from the child's current top back to the recorded top; the real
        // layout is restored only in onAnimationEnd.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, originalRect.top - content.getTop());
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                canPull = false;
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                content.clearAnimation();
                // Once the animation is cleared, the child is laid out at its saved bounds, and
                // emptying the rectangle lets the next pull record fresh bounds.
                content.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                originalRect.setEmpty();
                canPull = true;
            }
        });
        content.startAnimation(animation);
    }
    
    public void handleTouch(MotionEvent ev){
        if(canPull){
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    super.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Zeroing lastY marks the next move as the start of a new drag.
                    lastY= 0;
                    moveY = 0;
                    downY = 0;
                    if (isRectMoved()) {
                        animateBack();
                    }
                    super.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The first move of a drag sets downY and lastY to the finger position, so its
                    // delta is 0.
                    if(lastY==0){
                        lastY= ev.getY();
                        downY = lastY;
                    }
                    float startY = lastY==0?ev.getY():lastY;
                    float nowY = ev.getY();
                    // Positive when the finger moves up; the child moves by half of it, so a 30-px
                    // downward move shifts it 15 px down.
                    int deltaY = (int) (startY-nowY);
                    
                    lastY = nowY;
                    moveY = nowY;
                    
                    if(isAtEdge()){
                        if (originalRect.isEmpty()) {
                            originalRect.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
                        }
                        content.layout(content.getLeft(), content.getTop() - (deltaY/2), content.getRight(), content.getBottom()
                                - (deltaY/2));
                    }
                    else{
                        super.onTouchEvent(ev);
                    }
                    break;
            }
        }
    }
    
    public boolean isRectMoved() {
        return !originalRect.isEmpty();
    }
    
    public boolean isAtEdge() {
        // This is the largest scroll offset; when the child is shorter than the view it is
        // negative, and scrollY 0 already counts as an edge.
        int offset = (content.getMeasuredHeight() - getHeight());
        int scrollY = getScrollY();
        if (scrollY == 0 || scrollY == offset) {
            return true;
        }
        return false;
    }
    
    public float getY1() {
        return downY;
    }
    
    public float getY2() {
        return moveY;
    }
    
    @Override
    protected void onFinishInflate() {
        if(getChildCount()>0)
            content = getChildAt(0);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(content==null)
        return super.onTouchEvent(ev);
        handleTouch(ev);
        return super.onTouchEvent(ev);
    }

}

/*
 * Draws a square ring progress indicator: a full background circle in firstColor, then an arc that
 * starts at the top and runs clockwise, painted with a linear gradient over colorArray. The arc's
 * sweep is currentValue out of maxValue, scaled to 360 degrees. setProgress(int) and
 * setCurrentValue set the value at once and redraw. setValue instead builds a one-second linear
 * ValueAnimator from the current value to the target, and hands its updates to an
 * AnimatorUpdateHandler built with this view. pause, restart, cancle and setProgress(int, boolean)
 * all act on that animator, so setValue must run first.
 */
package com.pelvivel.lw.module.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pelvivel.lw.util.DisplayUtils;
import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.qukan.video.R;

public class CircleProgressBar extends View {

    int circleWidth;
    private int firstColor;
    private int secondColor;
    /**
     * Full-circle scale: currentValue is kept in these units, so 600 means a complete ring.
     */
    private int maxValue = 600;
    private int time;
    private int[] colorArray;
    private int currentPlayTime;
    int currentValue = 0;
    private int changeValue = 0;
    private Paint circlePaint;
    private Paint textPaint;
    private ValueAnimator animator;
    private boolean isFinish;
    private OnProgressListener onProgressListener;
    private long currentTime;

    public void cancle() {
        if (animator.isStarted()) {
            animator.cancel();
        }
    }

    public interface OnProgressListener {
        void showCurrentPercent(int percent);
    }

    public int getCurrentPlayTime() {
        return currentPlayTime;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public int getTime() {
        return time;
    }

    public boolean isFinish() {
        return isFinish;
    }


    public CircleProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Units added per step by setCurrentValue and setValue; the default of 6 means 100 steps reach
     * maxValue (100 × 6 = 600).
     */
    private int percentValue = 6;
    private float alphaAngle;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorArray = new int[]{
                Color.parseColor("#FF7024"),
                Color.parseColor("#FF7024")
        };
        // Both setProgress overloads reset the play time to this same -1.
        currentPlayTime = -1;
        //获取自定义属性和默认值
        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, com.pelvivel.lw.R.styleable.circleProgressBar, defStyleAttr, 0);
        // Only attributes actually given a value are visited, so a color absent from the XML keeps
        // the field default of 0, which is transparent.
        int n = mTypedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = mTypedArray.getIndex(i);
            switch (attr) {
                case com.pelvivel.lw.R.styleable.circleProgressBar_firstColor:
                    firstColor = mTypedArray.getColor(attr, Color.LTGRAY);
                    break;
                case com.pelvivel.lw.R.styleable.circleProgressBar_secondColor:
                    secondColor = mTypedArray.getColor(attr, Color.BLUE);
                    break;
                case com.pelvivel.lw.R.styleable.circleProgressBar_circleWidth:
                    circleWidth = mTypedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
                    break;
            }
        }
        // These run after the attribute loop, so secondColor and circleWidth always end as this
        // color resource and 4dp, whatever the XML set; only firstColor keeps its attribute value.
        secondColor = getResources().getColor(R.color.color_FF7024);
        circleWidth = DisplayUtils.dpToPx(context,4);
        mTypedArray.recycle();
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);//设置去锯齿
        circlePaint.setDither(true);//设置防抖动
        circlePaint.setStrokeWidth(circleWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);//设置去锯齿
        textPaint.setDither(true);//设置防抖动

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onMeasure makes the view square, so width alone sets the center. The radius is pulled in
        // by half the stroke so the stroke stays inside the view: width 200 with circleWidth 12
        // gives center 100 and radius 94.
        int center = getWidth() / 2;
        int radius = center - circleWidth / 2;
        drawCircle(canvas, center, radius);
    }

    private void drawCircle(Canvas canvas, int center, int radius) {
        // The paint is shared with the arc, which leaves a gradient shader on it; clearing it
        // first keeps the background ring a plain firstColor.
        circlePaint.setShader(null);
        circlePaint.setColor(firstColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(center, center, radius, circlePaint);

        RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);

        // The gradient runs diagonally from the top-left inset to the bottom-right inset; with
        // null positions, colorArray must hold at least two colors or LinearGradient throws.
        LinearGradient linearGradient = new LinearGradient(circleWidth, circleWidth, getMeasuredWidth() - circleWidth, getMeasuredHeight() - circleWidth, colorArray, null, Shader.TileMode.MIRROR);
        circlePaint.setShader(linearGradient);
        circlePaint.setColor(secondColor);//设置第二圆弧的颜色
        circlePaint.setStrokeCap(Paint.Cap.ROUND);//把每条线段的两个端点改变成圆角

        // Value to degrees: currentValue 150 gives 150 × 360 / 600 = 90, a quarter ring from 12
        // o'clock to 3 o'clock.
        alphaAngle = currentValue * 360f / maxValue * 1f;
        canvas.drawArc(oval, -90, alphaAngle, false, circlePaint);  //根据进度画圆弧
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides take the smaller spec size whatever the mode, so 300×200 measures as 200×200.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mWidth = Math.min(width, height);
        int mHeight = Math.min(width, height);
        setMeasuredDimension(mWidth, mHeight);
    }

    public void pause() {
        if (animator.isStarted()) {
            animator.pause();
        }
    }

    public void restart() {
        if (animator.isStarted()) {
            animator.resume();
        }
    }

    public void setCircleWidth(int mWidth) {
        // The argument is in dp and is converted to pixels, so 4 at density 2 becomes 8px; the
        // paint holds the stroke width, so it is updated too.
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mWidth, getResources().getDisplayMetrics());
        circlePaint.setStrokeWidth(circleWidth);
        invalidate();
    }

    /**
     * The array is read on the next draw by LinearGradient and must contain at least two colors.
     */
    public void setColorArray(int[] color) {
        this.colorArray = color;
        invalidate();
    }


    public void setCurrentPlayTime(int currentPlayTime) {
        this.currentPlayTime = currentPlayTime;
    }


    /**
     * No clamping: with percentValue 6, count 50 gives 300 (half ring), and counts above 100 give
     * a sweep past 360 degrees.
     */
    public void setCurrentValue(int mCurrentCount) {
        currentValue = mCurrentCount * percentValue;
        invalidate();
    }


    public void setFirstColor(int mFirstColor) {
        this.firstColor = mFirstColor;
        circlePaint.setColor(firstColor);
        invalidate();
    }


    public void setOnProgressListener(OnProgressListener progressListener) {
        this.onProgressListener = progressListener;
    }

    /**
     * Zero or negative input is ignored. Integer division can fall short of a full ring: value 7
     * gives 85, and 7 × 85 = 595.
     */
    public void setPercentValue(int value) {
        if (value > 0) {
            percentValue = maxValue / value;
        }
    }


    public void setProgress(int value) {
        currentPlayTime = -1;
        // Percent to units, then clamped to 0..maxValue: 25 gives 150, and 120 gives 720, which is
        // cut to 600.
        this.currentValue = value * maxValue / 100;
        this.currentValue = currentValue < 0 ? 0 : currentValue;
        this.currentValue = currentValue > maxValue ? maxValue : currentValue;
        invalidate();
    }

    /**
     * time is in seconds (duration time × 1000 ms). This reuses the animator made by setValue,
     * with that animator's start value, end value and listener.
     */
    public void setProgress(final int time, boolean animed) {
        currentPlayTime = -1;
        this.time = time;
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(time * 1000);
        animator.start();
    }

    public void setSecondColor(int mSecondColor) {
        this.secondColor = mSecondColor;
        circlePaint.setColor(secondColor);
        invalidate();
    }

    public void setValue(int value) {
        // A running animation is first jumped to its end value and then detached before a new one
        // replaces it.
        if (animator != null && animator.isRunning()) {
            animator.end();
            animator.removeAllUpdateListeners();
        }
        LogUtils2.logDebug("circleProgress", "value--->" + value);
        // A full ring restarts from 0, so the next animation grows from empty instead of running
        // back from 600.
        if (currentValue == maxValue) {
            currentValue = 0;
        }
        // A target of 0 is raised to one step, so with percentValue 6 the animation always ends at
        // 6 or more.
        if (value == 0) {
            value = 1;
        }
        // Animates from the current value to value × percentValue over 1000 ms: current 300 with
        // value 60 runs linearly from 300 to 360.
        animator = ValueAnimator.ofInt(currentValue, value * percentValue);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.addUpdateListener(new AnimatorUpdateHandler(this));
        animator.start();
    }
}

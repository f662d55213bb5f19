// Stand-in for warkiz's IndicatorSeekBar (not served here), written from its callers: a
// horizontal seek bar over min..max (0..100 unless set) with a float progress, tick marks and a
// thumb drawable, and the progress written beside the thumb. It tells its OnSeekChangeListener of
// every change, from a drag (fromUser) or from setProgress.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private int tickCount = 0;
    private Drawable thumb;
    private Drawable tickMarks;
    private OnSeekChangeListener listener;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickText = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Ignores attrs: min, max, progress, tick count and colours given in XML have no effect here,
     * where the library reads its isb_ attributes.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.LTGRAY);
        fill.setColor(Color.rgb(0x01, 0x28, 0x75));
        float textSize = 11 * getResources().getDisplayMetrics().scaledDensity;
        indicatorText.setTextSize(textSize);
        indicatorText.setTextAlign(Paint.Align.CENTER);
        tickText.setTextSize(textSize);
        tickText.setColor(Color.DKGRAY);
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setProgress(float progress) {
        change(progress, false);
    }

    public void setMin(float min) {
        this.min = min;
        change(progress, false);
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        change(progress, false);
    }

    /** The number of tick marks drawn across the bar; 0 draws none. */
    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    public void setThumbDrawable(Drawable thumb) {
        this.thumb = thumb;
        invalidate();
    }

    public void setTickMarksDrawable(Drawable tickMarks) {
        this.tickMarks = tickMarks;
        invalidate();
    }

    /** Colour of the progress written beside the thumb. */
    public void setIndicatorTextColor(int color) {
        indicatorText.setColor(color);
        invalidate();
    }

    /** Colour of the min and max written at the ends of the bar. */
    public void tickTextsColor(int color) {
        tickText.setColor(color);
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private void change(float value, boolean fromUser) {
        float clamped = Math.max(min, Math.min(Math.max(min, max), value));
        if (clamped == progress) {
            invalidate();
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            listener.onSeeking(new SeekParams(this, getProgress(), progress, fromUser));
        }
    }

    private float valueAt(float x) {
        int span = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float fraction = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / span));
        // A drag always lands on a whole number; the library keeps decimals when float progress is
        // set.
        return Math.round(min + fraction * (max - min));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                change(valueAt(event.getX()), true);
                break;
            case MotionEvent.ACTION_MOVE:
                change(valueAt(event.getX()), true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                change(valueAt(event.getX()), true);
                if (listener != null) listener.onStopTrackingTouch(this);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minHeight = Math.round(getResources().getDisplayMetrics().density * 32);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(minHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float range = max - min > 0f ? max - min : 1f;
        float x = left + (right - left) * (progress - min) / range;
        float thick = getHeight() / 10f;
        canvas.drawRect(left, cy - thick / 2, right, cy + thick / 2, track);
        canvas.drawRect(left, cy - thick / 2, x, cy + thick / 2, fill);
        int radius = Math.round(getHeight() / 5f);
        for (int i = 0; i < tickCount && tickMarks != null; i++) {
            float tx = tickCount == 1 ? left : left + (right - left) * i / (tickCount - 1);
            tickMarks.setBounds(Math.round(tx) - radius / 2, Math.round(cy) - radius / 2,
                    Math.round(tx) + radius / 2, Math.round(cy) + radius / 2);
            tickMarks.draw(canvas);
        }
        if (thumb != null) {
            thumb.setBounds(Math.round(x) - radius, Math.round(cy) - radius, Math.round(x) + radius, Math.round(cy) + radius);
            thumb.draw(canvas);
        } else {
            canvas.drawCircle(x, cy, radius, fill);
        }
        // The progress is always written as plain text above the thumb; the library shows it in an
        // indicator whose kind and visibility are set in XML.
        canvas.drawText(String.valueOf(getProgress()), x, cy - radius - 2, indicatorText);
        // Only min and max are written; the library can write a text under every tick.
        canvas.drawText(String.valueOf(Math.round(min)), left, getHeight() - 2, tickText);
        String end = String.valueOf(Math.round(max));
        canvas.drawText(end, right - tickText.measureText(end), getHeight() - 2, tickText);
    }
}

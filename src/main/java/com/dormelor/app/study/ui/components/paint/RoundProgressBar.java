package com.dormelor.app.study.ui.components.paint;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dormelor.app.study.R;

/**
 * 圆形进度条: a ring with the progress drawn over it as an arc (STROKE) or a pie (FILL), the centre
 * filled with centreColor and, if textIsDisplayable, the percentage in the middle.
 */
public class RoundProgressBar extends View {

    private static final int STROKE = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int centreColor, ringColor, ringProgressColor, textColor, max, progress, startAngle, style;
    private final float ringWidth, textSize;
    private final boolean textIsDisplayable;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        centreColor = a.getColor(R.styleable.RoundProgressBar_centreColor, Color.TRANSPARENT);
        ringColor = a.getColor(R.styleable.RoundProgressBar_ringColor, Color.LTGRAY);
        ringProgressColor = a.getColor(R.styleable.RoundProgressBar_ringProgressColor, Color.GREEN);
        textColor = a.getColor(R.styleable.RoundProgressBar_textColor, Color.BLACK);
        max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
        progress = a.getInteger(R.styleable.RoundProgressBar_progress, 0);
        startAngle = a.getInteger(R.styleable.RoundProgressBar_startAngle, -90);
        style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
        ringWidth = a.getDimension(R.styleable.RoundProgressBar_ringWidth, 5 * getResources().getDisplayMetrics().density);
        textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 15 * getResources().getDisplayMetrics().scaledDensity);
        textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The ring is centred on the stroke, so its radius leaves half the ring width inside the view.
        float radius = Math.min(cx, cy) - ringWidth / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(centreColor);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        canvas.drawCircle(cx, cy, radius, paint);

        // Example: progress 25 of 100 sweeps 90 degrees clockwise from startAngle.
        float sweep = max > 0 ? 360f * Math.min(progress, max) / max : 0;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(ringProgressColor);
        if (style == STROKE) {
            canvas.drawArc(oval, startAngle, sweep, false, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(oval, startAngle, sweep, true, paint);
        }

        if (textIsDisplayable) {
            int percent = max > 0 ? (int) (100L * progress / max) : 0;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // The baseline is moved down by half the text height so the text is vertically centred.
            canvas.drawText(percent + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}

// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.Arrays;

/**
 * Draws its data sets as polygons over a web: one spoke per entry index, starting at the top and
 * going clockwise, and yAxis.labelCount rings. The centre is yAxis.axisMinimum and the outer ring
 * yAxis.axisMaximum, or the largest value when that is larger. Sizes are in dp.
 */
public class RadarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final Legend legend = new Legend();
    private RadarData data;
    private float webLineWidth = 1.5f, webLineWidthInner = 0.75f;
    private int webColor = Color.rgb(122, 122, 122), webColorInner = webColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public RadarData getData() {
        return data;
    }

    public void setData(RadarData data) {
        this.data = data;
        invalidate();
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    /** No effect: this chart has no touch handling, so nothing is ever highlighted. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        int n = 0;
        float top = yAxis.getAxisMaximum(), min = yAxis.getAxisMinimum();
        for (IRadarDataSet set : data.getDataSets()) {
            n = Math.max(n, set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) top = Math.max(top, set.getEntryForIndex(i).getValue());
        }
        if (n == 0 || top <= min) return;
        float dp = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Room for the axis labels around the web.
        paint.setTextSize(xAxis.getTextSize() * dp);
        float labelWidth = 0;
        String[] labels = new String[n];
        for (int i = 0; i < n; i++) {
            labels[i] = xAxis.getValueFormatter().getFormattedValue(i);
            labelWidth = Math.max(labelWidth, paint.measureText(labels[i]));
        }
        float gap = Math.max(xAxis.getXOffset(), xAxis.getYOffset()) * dp;
        float r = xAxis.isEnabled() ? Math.min(cx - labelWidth - gap, cy - paint.getTextSize() - gap) : Math.min(cx, cy);
        if (r <= 0) return;
        float[] cos = new float[n], sin = new float[n];
        for (int i = 0; i < n; i++) {
            double a = Math.toRadians(-90 + 360.0 * i / n);
            cos[i] = (float) Math.cos(a);
            sin[i] = (float) Math.sin(a);
        }
        // The web: spokes, then the rings.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setStrokeWidth(webLineWidth * dp);
        for (int i = 0; i < n; i++) canvas.drawLine(cx, cy, cx + cos[i] * r, cy + sin[i] * r, paint);
        paint.setColor(webColorInner);
        paint.setStrokeWidth(webLineWidthInner * dp);
        int rings = Math.max(1, yAxis.getLabelCount());
        float[] ringValues = new float[n];
        for (int k = 1; k <= rings; k++) {
            Arrays.fill(ringValues, r * k / rings);
            canvas.drawPath(polygon(cx, cy, cos, sin, ringValues), paint);
        }
        // The data, in list order.
        for (IRadarDataSet set : data.getDataSets()) {
            float[] radii = new float[set.getEntryCount()];
            for (int i = 0; i < radii.length; i++) radii[i] = r * (set.getEntryForIndex(i).getValue() - min) / (top - min);
            Path path = polygon(cx, cy, cos, sin, radii);
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(path, paint);
            if (data.isDrawValuesEnabled()) {
                text(data.getValueTextSize() * dp, data.getValueTextColor(), Paint.Align.CENTER);
                for (int i = 0; i < radii.length; i++)
                    canvas.drawText(yAxis.getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getValue()),
                            cx + cos[i] * radii[i], cy + sin[i] * radii[i] - paint.getTextSize() / 2, paint);
            }
        }
        if (yAxis.isEnabled() && yAxis.isDrawLabelsEnabled()) {
            text(yAxis.getTextSize() * dp, yAxis.getTextColor(), Paint.Align.LEFT);
            for (int k = 0; k <= rings; k++)
                canvas.drawText(yAxis.getValueFormatter().getFormattedValue(min + (top - min) * k / rings),
                        cx + yAxis.getXOffset() * dp, cy - r * k / rings, paint);
        }
        if (xAxis.isEnabled()) {
            text(xAxis.getTextSize() * dp, xAxis.getTextColor(), Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                float w = paint.measureText(labels[i]) / 2, h = paint.getTextSize() / 2;
                canvas.drawText(labels[i], cx + cos[i] * (r + gap + w), cy + sin[i] * (r + gap + h) + h * 0.7f, paint);
            }
        }
        if (legend.isEnabled() && legend.getForm() != Legend.LegendForm.NONE) {
            text(legend.getTextSize() * dp, legend.getTextColor(), Paint.Align.LEFT);
            float x = legend.getXOffset() * dp, y = getHeight() - legend.getYOffset() * dp, box = paint.getTextSize();
            for (IRadarDataSet set : data.getDataSets()) {
                if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - box, x + box, y, paint);
                paint.setColor(legend.getTextColor());
                canvas.drawText(set.getLabel(), x + box * 1.5f, y, paint);
                x += box * 3 + paint.measureText(set.getLabel());
            }
        }
    }

    private void text(float size, int color, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setTextAlign(align);
    }

    private static Path polygon(float cx, float cy, float[] cos, float[] sin, float[] radii) {
        Path path = new Path();
        for (int i = 0; i < radii.length; i++) {
            float x = cx + cos[i] * radii[i], y = cy + sin[i] * radii[i];
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        return path;
    }
}

// Stand-in for the WaveLoadingView library's view: a rectangle filled with a moving wave up to the progress value.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {

    /**
     * Has only RECTANGLE here; the library also offers CIRCLE, SQUARE and TRIANGLE.
     */
    public enum ShapeType {
        RECTANGLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private ShapeType shapeType = ShapeType.RECTANGLE;
    private int progressValue;
    private float borderWidth;
    private int amplitudeRatio;
    private int waveColor;
    private int waveBgColor;
    private int borderColor;
    private long animDuration = 1000;
    private boolean animating;

    public WaveLoadingView(Context context) {
        super(context);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(ShapeType shapeType) {
        // Stored but never read by onDraw, which always fills a rectangle; the library shapes the
        // wave to the chosen type.
        this.shapeType = shapeType;
        invalidate();
    }

    /** Percent of the height filled, 0 to 100; values outside are drawn at the nearest bound. */
    public void setProgressValue(int progressValue) {
        // Takes effect at the next draw; the library animates the water level to the new value.
        this.progressValue = progressValue;
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    /** Wave height in thousandths of the view's height. */
    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        invalidate();
    }

    public void setWaveBgColor(int waveBgColor) {
        this.waveBgColor = waveBgColor;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /** Time in ms for the wave to move by one wave length. */
    public void setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
    }

    public void startAnimation() {
        animating = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waveBgColor);
        canvas.drawRect(0, 0, w, h, paint);

        float level = h * (1 - Math.max(0, Math.min(100, progressValue)) / 100f);
        float amplitude = h * amplitudeRatio / 1000f;
        double phase = animating && animDuration > 0
                ? 2 * Math.PI * (SystemClock.uptimeMillis() % animDuration) / animDuration : 0;
        wave.reset();
        wave.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            wave.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(w, 1) + phase));
        }
        wave.lineTo(w, h);
        wave.close();
        paint.setColor(waveColor);
        canvas.drawPath(wave, paint);

        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawRect(borderWidth / 2, borderWidth / 2, w - borderWidth / 2, h - borderWidth / 2, paint);
        }
        if (animating)
            postInvalidateOnAnimation();
    }
}

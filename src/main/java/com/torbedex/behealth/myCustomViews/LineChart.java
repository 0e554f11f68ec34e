/*
 * Draws a line chart of ChartsModel values as a custom view and reports taps on its points. Each
 * onDraw reads the view size again and starts an empty point list, dimentionlList. The circle pass
 * for the current layout direction then places one circle per item and records its centre. The
 * line pass, the label pass and later onTouchEvent read those centres by index, so they match list
 * because one draw fills both in the same order. Colours and data come through setters that
 * trigger a redraw, and taps are sent to an onItemsSelected listener.
 */
package com.torbedex.behealth.myCustomViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.torbedex.behealth.applicationModels.ChartsModel;
import com.torbedex.behealth.applicationModels.DimentionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LineChart extends View {
    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Data shown by the chart; each item gives one circle whose height comes from getValue and one
     * x-axis label from getLabel.
     */
    List<ChartsModel> list = new ArrayList<>();
    /**
     * Circle centres from the latest draw, in list order; created in initVariable, so it is null
     * until the first onDraw.
     */
    List<DimentionModel> dimentionlList;

    float viewHieght;
    float viewWight;
    float viewPadding;
    private boolean isRtl;
    private Canvas mCanvas;
    int cirlceColor;

    // main view Events
    private void init() {
    }

    /**
     * Runs at the start of every onDraw, so size and direction follow the current layout and the
     * centre list starts empty instead of keeping the previous frame's points. Padding is 12 dp in
     * pixels, e.g. 24 px at 320 dpi.
     */
    private void initVariable() {
        viewHieght = getHeight();
        viewWight = getWidth();
        viewPadding = convertDpToPixel(12, getContext());
        isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        dimentionlList = new ArrayList<>();
    }

    //getters and setters
    public List<ChartsModel> getList() {
        return list;
    }

    public void setList(List<ChartsModel> list) {
        // Keeps the caller's list itself, not a copy, and invalidate schedules an onDraw that
        // rebuilds every point; the colour setters also redraw.
        this.list = list;
        invalidate();
    }

    public int getCirlceColor() {
        return cirlceColor;
    }

    public void setCirlceColor(int cirlceColor) {
        this.cirlceColor = cirlceColor;
        invalidate();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public int getxAxisColor() {
        return xAxisColor;
    }

    public void setxAxisColor(int xAxisColor) {
        this.xAxisColor = xAxisColor;
        invalidate();
    }

    int lineColor;
    int xAxisColor;


    @Override
    protected void onDraw(Canvas canvas) {
        mCanvas = canvas;
        initVariable();
        list = getList();
        // Circles must come first because they fill dimentionlList, which the line and text passes
        // only read; with an empty list no centres are recorded, so those passes draw nothing.
        if (isRtl) {
            drawCirlceRtl(canvas);
        } else {
            drawCirlceLtr(canvas);
        }
        drawingLines(canvas);
        drawingText(canvas);
    }


    // drawing The UI
    private void drawCirlceRtl(Canvas canvas) {
        if (list.size() != 0) {
            Integer[] myArray = new Integer[list.size()];
            for (int j = 0; j < list.size(); j++) {
                myArray[j] = list.get(j).getValue();
            }
            Integer[] tempArray = myArray.clone();
            Arrays.sort(tempArray, Collections.<Integer>reverseOrder());
            int max = tempArray[0];
            int min = tempArray[tempArray.length - 1];
            // Plot height is the view height minus twice the padding and 12 px more, leaving room
            // for labels drawn at viewHieght - viewPadding.
            float hightBegan = viewHieght - ((viewPadding * 2) + 12);
            int itemCount = list.size();
            float widthPerItem = (viewWight - (2 * viewPadding)) / itemCount;
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(cirlceColor);
            paint.setAntiAlias(true);
            for (int i = 0; i < itemCount; i++) {
                // Items run leftward from the right edge: for a 600 px view, 24 px padding and 4
                // items, widthPerItem is 552 / 4 = 138 and x is 556, 418, 280, 142.
                float x = viewWight - (viewPadding + 20 + (i * widthPerItem));
                // Values are scaled against max + 10, so the largest stays below the top: with
                // hightBegan 340 and max 90, a value of 40 gives 340 * 40 / 100 = 136, flipped to
                // 340 - 136 = 204 since screen y grows downward; 0 lands on the baseline at 340.
                float y = (hightBegan * list.get(i).getValue() / (max + 10));
                y = hightBegan - y;
                dimentionlList.add(new DimentionModel(x, y));
                canvas.drawCircle(x, y, 10, paint);
            }
        } else {
            drawCenter(canvas, "Empty For Now !");
        }
    }

    private void drawingText(Canvas canvas) {

        Paint paint = new TextPaint();
        paint.setColor(xAxisColor);
        paint.setTextSize(20);
        // Labels follow the recorded centres, so each sits under its circle; in RTL it is shifted
        // 25 px left.
        int count = dimentionlList.size();
        for (int i = 0; i < count; i++) {
            if (isRtl) {
                canvas.drawText(list.get(i).getLabel(), dimentionlList.get(i).getX() - 25, viewHieght - viewPadding, paint);
            } else {
                canvas.drawText(list.get(i).getLabel(), dimentionlList.get(i).getX(), viewHieght - viewPadding, paint);
            }
        }
    }

    private void drawingLines(Canvas canvas) {
        int count = dimentionlList.size();
        Paint paint = new Paint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
        // Joins each centre to the next, so n points give n - 1 segments and one point gives none.
        for (int i = 0; i < count - 1; i++) {
            canvas.drawLine(
                    dimentionlList.get(i).getX(),
                    dimentionlList.get(i).getY(),
                    dimentionlList.get(i + 1).getX(),
                    dimentionlList.get(i + 1).getY(),
                    paint);
        }
    }

    /**
     * Same layout as drawCirlceRtl, with items running rightward from the padding: 600 px width,
     * 24 px padding and 4 items give x of 24, 162, 300, 438.
     */
    private void drawCirlceLtr(Canvas canvas) {
        if (list.size() != 0) {
            Integer[] myArray = new Integer[list.size()];
            for (int j = 0; j < list.size(); j++) {
                myArray[j] = list.get(j).getValue();
            }
            Integer[] tempArray = myArray.clone();
            Arrays.sort(tempArray, Collections.<Integer>reverseOrder());
            int max = tempArray[0];
            int min = tempArray[tempArray.length - 1];
            float hightBegan = viewHieght - ((viewPadding * 2) + 12);
            int itemCount = list.size();
            float widthPerItem = (viewWight - (2 * viewPadding)) / itemCount;
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(cirlceColor);
            paint.setAntiAlias(true);
            for (int i = 0; i < itemCount; i++) {
                float x = viewPadding + (i * widthPerItem);
                float y = (hightBegan * list.get(i).getValue() / (max + 10));
                y = hightBegan - y;
                dimentionlList.add(new DimentionModel(x, y));
                canvas.drawCircle(x, y, 10, paint);
            }
        } else {
            drawCenter(canvas, "Empty For Now !");
        }
    }


    // conversions
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi / 160; 12 dp at 320 dpi gives 24 px, and convertPixelsToDp divides
        // by the same factor.
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        // Only ACTION_DOWN is examined, but true is returned for every event, so the view keeps
        // receiving the rest of each gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < dimentionlList.size(); i++) {
                    // The first centre in list order within 40 px wins, even if a later one is
                    // nearer; the listener then gets the touch position and the item's value as
                    // text.
                    double dissance = Math.sqrt(
                            (dimentionlList.get(i).getX() - event.getX()) * (dimentionlList.get(i).getX() - event.getX()) +
                                    (dimentionlList.get(i).getY() - event.getY()) * (dimentionlList.get(i).getY() - event.getY())
                    );
                    if (dissance < 40) {
                        Log.e("TSYUS", list.get(i).getLabel() + "  //  " + list.get(i).getValue());
                        String pointText = list.get(i).getLabel() + "  //  " + list.get(i).getValue();
                        if (mListener != null) {
                            mListener.onclick(touchX, touchY, String.valueOf(list.get(i).getValue()));
                        }
                        DrawingInfo();
                        return true;
                    }
                }
                // No point within reach: a single miss, (0, 0, "0"), is reported.
                if (mListener != null) {
                    mListener.onclick(0, 0, String.valueOf(0));
                }
                break;
        }
        return true;
    }

    private void DrawingInfo() {
        View view = new View(getContext());
        view.layout(0, 0, (int) convertDpToPixel(30, getContext()), (int) convertDpToPixel(10, getContext()));
    }

    /**
     * Centres the text horizontally by its measured width; getHeight() / 2 is the baseline, so the
     * text sits just above the vertical middle.
     */
    private void drawCenter(Canvas canvas, String text) {
        Paint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(convertDpToPixel(20, getContext()));
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        int height = bounds.height();
        int width = bounds.width();
        canvas.drawText(text, getWidth() / 2 - width / 2,
                getHeight() / 2, mPaint);
    }

    /**
     * Treats (x, y) as the top-left of the circle's bounding box, so the centre is offset by
     * radius; squared distances avoid a square root, and a touch on the edge counts as inside.
     */
    private boolean isTouchCirlce(float x, float y, float xTouch, float yTouch, int radius) {
        double centerX = x + radius;
        double centerY = y + radius;
        double dx = xTouch - centerX;
        double dy = yTouch - centerY;
        double distanceSquared = dx * dx + dy * dy;
        return distanceSquared <= radius * radius;
    }

    private onItemsSelected mListener = null;

    // interfaces

    public interface onItemsSelected {
        public void onclick(float x, float y, String value);
    }

    /**
     * Takes an onItemsSelected, so it overloads View.setOnClickListener rather than replacing it;
     * passing null stops tap reports.
     */
    public void setOnClickListener(onItemsSelected onClickListener) {
        this.mListener = onClickListener;
    }


}

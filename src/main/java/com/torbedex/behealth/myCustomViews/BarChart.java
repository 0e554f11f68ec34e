package com.torbedex.behealth.myCustomViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.torbedex.behealth.applicationModels.ChartsModel;
import com.torbedex.behealth.applicationModels.DimentionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("all")
public class BarChart extends View {
    /**
     * Rebuilt on every draw. Entry i belongs to list item i and matches rectList entry i, and
     * drawingText and onTouchEvent rely on that pairing.
     */
    List<DimentionModel> dimentionlList;
    List<Rect> rectList;
    float viewHieght;
    float viewWight;
    float viewPadding;
    private float barPadding;
    List<ChartsModel> list = new ArrayList<>();
    private float barSize;
    private onItemsSelected mListener = null;
    private boolean isRtl;

    private int barColor;

    private int xAxisColor;

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {

    }

    /**
     * Runs at the start of each onDraw, so sizes and direction follow the current layout. It also
     * resets the hit lists, so they hold only the bars of this draw.
     */
    private void initVariable() {
        viewHieght = this.getHeight();
        viewWight = this.getWidth();
        viewPadding = LineChart.convertDpToPixel(12, getContext());
        barPadding = LineChart.convertDpToPixel(5, getContext());
        dimentionlList = new ArrayList<>();
        rectList = new ArrayList<>();
        isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @SuppressWarnings("all")
    public List<ChartsModel> getList() {
        return list;
    }

    // get the Arraylist to start Drawing and Initiate it !
    public void setList(List<ChartsModel> list) {
        // Keeps the caller's list itself, not a copy, then asks for a redraw.
        this.list = list;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initVariable();
        list = getList();

        if (isRtl) {
            drawingBarsRTL(canvas);
        } else {
            drawingBars(canvas);
        }
        drawingText(canvas);
    }

    private void drawingBars(Canvas canvas) {
        if (list.size() != 0) {
            // calculate the size diameter of each bar based on how many of values we have
            barSize = (viewWight - viewPadding * 2 - list.size() * barPadding) / list.size();

            // we here create a temp array so we can sort it in descending order
            // this way we know what is the max value in out arraylist !
            Integer[] myArray = new Integer[list.size()];
            for (int j = 0; j < list.size(); j++) {
                myArray[j] = list.get(j).getValue();
            }
            Integer[] tempArray = myArray.clone();
            //sorting the array
            Arrays.sort(tempArray, Collections.reverseOrder());
            //we get the max value fromn temp array to scale the bars on our canvas
            int max = tempArray[0];
            // we define the baseline as line and chart hight minus the margin at the bottom and 4px to adjust geomatry
            float hightBegan = viewHieght - (viewPadding * 2 + 4);
            // how many item we have in to draw
            int itemCount = list.size();
            // steps = how many pixel to jump in x axis
            float steps = (viewWight - 2 * viewPadding) / itemCount;
            //start drawing
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(barColor);
            paint.setAntiAlias(true);

            float cX;
            float cY;
            float aX;
            float aY;

            for (int i = 0; i < itemCount; i++) {
                //calculate the heigh of bars by geanring min item to baseline and
                // max to hight vale in caluclation we increase the max by 10 to avoid bar to cover the whole chart
                float cH = (list.get(i).getValue() * (hightBegan) / (max + 10));
                //adjust values to make the chart area the same as Line chart
                aY = hightBegan - cH;
                cX = (barPadding * (i + 1)) + (barSize * (i + 1));
                cY = hightBegan;
                // Bar i starts after i + 1 barPaddings and i bars and ends one bar further. With
                // the numbers above, bar 0 covers 15 to 185.6.
                aX = (barPadding * (i + 1)) + (barSize * i);
                aY = hightBegan - cH;

                // Bar centre x and top y. drawingText places labels by this x.
                dimentionlList.add(new DimentionModel(cX - barSize / 2, aY));
                // Truncated to int for the hit test in onTouchEvent.
                rectList.add(new Rect((int) aX, (int) aY, (int) cX, (int) cY));
                canvas.drawRect(aX, aY, cX, cY, paint);
            }
        } else {
            // if the list is empty then use a central text to indicate to user list is empty
            drawCenter(canvas, "Empty For Now !");
        }
    }

    private void drawingBarsRTL(Canvas canvas) {
        if (list.size() != 0) {
            // calculate the size diameter of each bar based on how many of values we have
            barSize = (viewWight - viewPadding * 2 - list.size() * barPadding) / list.size();

            // we here create a temp array so we can sort it in descending order
            // this way we know what is the max value in out arraylist !
            Integer[] myArray = new Integer[list.size()];
            for (int j = 0; j < list.size(); j++) {
                myArray[j] = list.get(j).getValue();
            }
            Integer[] tempArray = myArray.clone();
            //sorting the array
            Arrays.sort(tempArray, Collections.reverseOrder());
            //we get the max value fromn temp array to scale the bars on our canvas
            int max = tempArray[0];
            // we define the baseline as line and chart hight minus the margin at the bottom and 4px to adjust geomatry
            float hightBegan = viewHieght - (viewPadding * 2 + 4);
            // how many item we have in to draw
            int itemCount = list.size();
            // steps = how many pixel to jump in x axis
            float steps = (viewWight - 2 * viewPadding) / itemCount;
            //start drawing
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(barColor);
            paint.setAntiAlias(true);

            float cX;
            float cY;
            float aX;
            float aY;

            for (int i = 0; i < itemCount; i++) {
                //calculate the heigh of bars by geanring min item to baseline and
                // max to hight vale in caluclation we increase the max by 10 to avoid bar to cover the whole chart
                float cH = (list.get(i).getValue() * (hightBegan) / (max + 10));
                //adjust values to make the chart area the same as Line chart
                aY = hightBegan - cH;
                cX = (barPadding * (i + 1)) + (barSize * (i));
                // Mirrors the left-to-right layout across the width. Bar 0 runs from 1000 - 185.6
                // = 814.4 to 1000 - 15 = 985, so aX stays the left edge and cX the right edge.
                cX = viewWight - cX;
                cY = hightBegan;
                aX = (barPadding * (i + 1)) + (barSize * (i + 1));
                aX = viewWight - aX;
                aY = hightBegan - cH;

                // cX is the right edge here too, so this is still the bar centre.
                dimentionlList.add(new DimentionModel(cX - barSize / 2, aY));
                rectList.add(new Rect((int) aX, (int) aY, (int) cX, (int) cY));
                canvas.drawRect(aX, aY, cX, cY, paint);
            }
        } else {
            drawCenter(canvas, "Empty For Now !");
        }
    }

    /**
     * Draws one label per bar drawn, so an empty list draws none. Text size 20 is in pixels, and
     * with the default left alignment each label starts at its bar centre.
     */
    private void drawingText(Canvas canvas) {
        //text paint
        Paint paint = new TextPaint();
        paint.setColor(xAxisColor);
        paint.setTextSize(20);
        int count = dimentionlList.size();
        for (int i = 0; i < count; i++) {
            canvas.drawText(list.get(i).getLabel(),
                    dimentionlList.get(i).getX(), viewHieght - viewPadding, paint);
        }
    }

    private void drawCenter(Canvas canvas, String Msg) {
        TextPaint mPaint = null;
        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(LineChart.convertDpToPixel(20, getContext()));

        Rect bounds = new Rect();
        mPaint.getTextBounds(Msg, 0, Msg.length(), bounds);

        int heightPageText = bounds.height();
        int widthPageText = bounds.width();
        // x centres the measured text. y is the baseline, so the text sits just above the vertical
        // middle.
        canvas.drawText(Msg, getWidth() / 2 - widthPageText / 2, getHeight() / 2, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        String toastmsg = "";
        // Only ACTION_DOWN is handled. Each bar tested before the hit reports (0, 0, "0"), which
        // listeners read as a miss; the first hit reports its value and returns.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < dimentionlList.size(); i++) {
                    if (rectList.get(i).contains((int) touchX, (int) touchY)) {
                        Log.e("TSYUS", list.get(i).getLabel() + "  //  " + list.get(i).getValue());
                        toastmsg = list.get(i).getLabel() + "  //  " + list.get(i).getValue();
                        if (mListener != null) {
                            mListener.onclick(touchX, touchY, String.valueOf(list.get(i).getValue()));

                        }
                        Log.e("dsfj", toastmsg);
                        return true;
                    } else {
                        if (mListener != null) {
                            mListener.onclick(0, 0, String.valueOf(0));

                        }
                    }

                }
                break;
            default:
                break;
        }

        // Always consumes the event, so the rest of the gesture keeps coming to this view.
        return true;
    }

    //Call back for user interaction with canvas and it will return x & Y points when pushed and value
    public interface onItemsSelected {
        void onclick(float x, float y, String Value);
    }

    //register for user interaction with canvas
    public void setOnClickListener(onItemsSelected onClickListener) {
        mListener = onClickListener;
    }

    public int getBarColor() {
        return barColor;
    }

    /**
     * No invalidate here, so the new colour shows on the next draw.
     */
    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }


    public int getxAxisColor() {
        return xAxisColor;
    }

    /**
     * No invalidate here, so the new colour shows on the next draw.
     */
    public void setxAxisColor(int xAxisColor) {
        this.xAxisColor = xAxisColor;
    }


}

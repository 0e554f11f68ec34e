/*
 * Hosts a BarChart inside an inflated card layout and floats a small text box over the tapped bar
 * to show its value. The chart reports each touch through onItemsSelected: a hit passes the touch
 * coordinates and the bar's value, while a miss passes an x of 0, which here hides the box. The
 * box is placed in this frame's coordinates by adding the chart's own top offset to the touch y.
 * Fields are bound once in init, so the accessors return the inflated children.
 */
package com.torbedex.behealth.myCustomViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbedex.behealth.R;

public class ChartBarView extends FrameLayout {

    TextView mViewTitle;
    BarChart canvas;
    TextView box;
    CardView container;
    Animation inAnimation;
    Animation outAnimation;

    public ChartBarView(@NonNull Context context) {
        super(context);
        init(context, null);

    }

    public ChartBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChartBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("ResourceType")
    private void init(Context context, AttributeSet attrs) {
        // Inflating with this frame as the root makes the layout's views its children, which the
        // findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_chart_bar, this);

        iniAnimation();

        canvas = findViewById(R.id.canvas2);
        box = findViewById(R.id.box2);
        // The box starts hidden and appears only after the first bar hit.
        box.setVisibility(GONE);
        mViewTitle = findViewById(R.id.title_chart2);
        container = findViewById(R.id.container2);



        canvas.setOnClickListener(new BarChart.onItemsSelected() {
            @Override
            public void onclick(float x, float y, String Value) {
                // BarChart sends x 0 and value "0" for each bar it checks before finding the hit,
                // so one tap on a later bar may hide the box and then show it again.
                if (x != 0) {
                    if ( getLayoutDirection() == View.LAYOUT_DIRECTION_RTL){
                        // In right-to-left layouts the box moves left by its own width so its
                        // right edge meets the touch; for x 300 and a box 80 px wide it starts at
                        // 220.
                        float boxX = x-box.getWidth();
                        show();
                        box.setX(boxX);

                        // canvas.getY() is the chart's top within this frame and y is relative to
                        // the chart, so the box sits 50 px above the touch.
                        box.setY(canvas.getY()+y - 50);
                        box.setText(Value);
                    }else {
                        show();
                        box.setX(x);
                        box.setY(canvas.getY()+y - 50);
                        box.setText(Value);
                    }
                } else {
                    // Checking visibility first keeps the out animation from replaying on a box
                    // that is already gone.
                    if (box.getVisibility() == VISIBLE) {
                        hide();
                    }
                }

            }
        });


    }

    private void iniAnimation() {
        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.in_animation);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.out_animation);
    }

    public void show() {
        box.startAnimation(inAnimation);
        box.setVisibility(VISIBLE);
    }

    public void hide() {
        box.startAnimation(outAnimation);
        box.setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public TextView getmViewTitle() {
        return mViewTitle;
    }

    public void setmViewTitle(TextView mViewTitle) {
        this.mViewTitle = mViewTitle;
    }

    public BarChart getCanvas() {
        return canvas;
    }

    /**
     * The touch listener stays on the chart bound in init; a chart set here gets none.
     */
    public void setCanvas(BarChart canvas) {
        this.canvas = canvas;
    }

    public TextView getBox() {
        return box;
    }

    /**
     * The listener reads the box field at each touch, so a box set here is the one it moves.
     */
    public void setBox(TextView box) {
        this.box = box;
    }

    public CardView getContainer() {
        return container;
    }

    public void setContainer(CardView container) {
        this.container = container;
    }
}

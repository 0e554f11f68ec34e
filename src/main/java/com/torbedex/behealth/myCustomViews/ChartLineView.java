/*
 * Wraps a LineChart in the inflated dots card layout and floats a value box over the tapped point.
 * The chart's onItemsSelected callback drives the box: a non-zero x shows it at the touch, offset
 * by the chart's position and lifted 50 px, and an x of 0 hides it. In right-to-left layouts the
 * box is shifted left by its own width. show and hide change visibility and then play the matching
 * animation. The constructors inflate the layout; onDraw inflates it again only when every child
 * has been removed.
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

public class ChartLineView extends FrameLayout {
    TextView viewTitle;
    LineChart canvas;
    TextView box;
    CardView container;
    Animation inAnimation;
    Animation outAnimation;


    public ChartLineView(@NonNull Context context) {
        super(context);
        init(context, null);

    }

    public ChartLineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChartLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("ResourceType")
    private void init(Context context, AttributeSet attrs) {
        // Inflating into this frame attaches the layout's views as its children, so findViewById
        // below resolves against them.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_chart_dots, this);

        iniAnimation();

         canvas= findViewById(R.id.canvas);
        box = findViewById(R.id.box);
        box.setVisibility(GONE);
        viewTitle =  findViewById(R.id.title_chart);
        container = findViewById(R.id.container);


        canvas.setOnClickListener(new LineChart.onItemsSelected() {
            @Override
            public void onclick(float x, float y, String Value) {
                // An x of exactly 0 is treated as the miss signal, so any callback with x 0 hides
                // the box rather than showing it.
                if (x != 0) {
                    if ( getLayoutDirection() == View.LAYOUT_DIRECTION_RTL){
                        // The box's right edge lines up with the touch; a touch at x 300 with a
                        // box 80 px wide puts the box at 220.
                        float boxX = x-box.getWidth();
                        show();
                        box.setX(boxX);
                        // canvas.getY() turns the chart-relative y into this frame's coordinates,
                        // and subtracting 50 lifts the box above the finger.
                        box.setY(canvas.getY()+y - 50);
                        box.setText(Value);
                    }else {
                    show();
                    box.setX(x);
                    box.setY(canvas.getY()+y - 50);
                    box.setText(Value);
                }
                } else {
                    // Hiding only a visible box keeps the out animation from playing again on a
                    // box that is already gone.
                    if (box.getVisibility() == VISIBLE){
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

    public void  show() {
        box.setVisibility(VISIBLE);
        box.startAnimation(inAnimation);
    }

    public void hide() {
        box.setVisibility(GONE);
        box.startAnimation(outAnimation);
    }

    private void hideAndShow(final float x, final float y, final String value) {
        Animation cusOut = outAnimation;

        cusOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                box.startAnimation(inAnimation);

                box.setX(x);
                box.setY(y+canvas.getY() - 50);
                box.setText(value);
                box.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        box.startAnimation(cusOut);

    }

    /**
     * When the children are gone, init inflates them again and rebinds every field and the chart
     * listener, so the accessors then return the new views.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The constructors have inflated the layout already; inflating it on every draw piled up
        // copies of it.
        if (getChildCount() == 0)
            init(getContext(), null);
    }

    public TextView getViewTitle() {
        return viewTitle;
    }

    public void setViewTitle(TextView viewTitle) {
        this.viewTitle = viewTitle;
    }

    public LineChart getCanvas() {
        return canvas;
    }

    /**
     * Replacing the chart here does not move the listener onto it.
     */
    public void setCanvas(LineChart canvas) {
        this.canvas = canvas;
    }

    public TextView getBox() {
        return box;
    }

    /**
     * The listener reads the box field live, so a box set here is the one it positions.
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

/*
 * Builds a dashboard card from an inflated layout: an icon with a background, a title, a measure
 * with its unit, a today line and an add text. When created from XML, the styled attributes are
 * copied into fields and pushed into the views once by SetUpView; when created from code, the
 * views keep the layout's contents until the setters are called. The setters write straight to the
 * views and leave the cached fields unchanged. A click on the root layout is forwarded to the
 * registered OnDashBoardClicked, and nothing happens while none is registered.
 */
package com.torbedex.behealth.myCustomViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.behealth.R;

import java.util.HashMap;
import java.util.Map;

public class DashBoardMainView extends CoordinatorLayout {

    View rootLayout;
    ImageView ivCardIcon;
    TextView tvCardTitle;
    TextView tvCardMeasure;
    TextView tvCardUnit;
    TextView tvTodayCalendre;
    TextView tvAddText;

    String cardAddText;
    String cardToday;
    String cardMeasure;
    String cardTitle;
    String cardUnit;
    int iconSrc = 0;
    int iconBgColor = 0;
    private OnDashBoardClicked mListener = null;


    public DashBoardMainView(Context context) {
        super(context);
        init(context, null);
    }

    public DashBoardMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DashBoardMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("ResourceType")
    private void init(Context context, AttributeSet attrs) {
        // Inflating into this card makes the layout's views its children, so every findViewById
        // below resolves against them.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_dashboard_main, this);
        rootLayout = findViewById(R.id.rootLayout);
        ivCardIcon = findViewById(R.id.cardIcon);
        tvCardTitle = findViewById(R.id.cardTitle);
        tvCardMeasure = findViewById(R.id.cardMeasure);
        tvCardUnit = findViewById(R.id.cardUnit);
        tvTodayCalendre = findViewById(R.id.todayCalendre);
        tvAddText = findViewById(R.id.addText);

        // Without attributes, as with the one-argument constructor, SetUpView is skipped and
        // iconSrc and iconBgColor stay 0.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DashBoardMainView, 0, 0);
            // getResourceId returns the default when the attribute is absent, so the icon falls back
            // to ic_menu_camera and the background to draw_background_card_orange. Both values are
            // used as resource ids, not plain numbers.
            iconSrc = array.getResourceId(R.styleable.DashBoardMainView_iconSrc, R.drawable.ic_menu_camera);
            iconBgColor = array.getResourceId(R.styleable.DashBoardMainView_iconBgColor, R.drawable.draw_background_card_orange);
            // getString gives null for an absent attribute, and that null is passed on to setText
            // in SetUpView.
            cardTitle = array.getString(R.styleable.DashBoardMainView_cardTitle);
            cardMeasure = array.getString(R.styleable.DashBoardMainView_cardMeasure);
            cardUnit = array.getString(R.styleable.DashBoardMainView_cardUnit);
            cardToday = array.getString(R.styleable.DashBoardMainView_cardToday);
            cardAddText = array.getString(R.styleable.DashBoardMainView_cardAddText);
            // SetUpView reads only the fields, so it runs after every attribute is copied out, and
            // recycle comes last because the array must not be read after it.
            SetUpView();
            array.recycle();
        }

        // The listener goes on rootLayout, not on this view, and mListener is read at click time,
        // so a listener registered after construction still receives the clicks.
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onclick();
                }
            }
        });

    }

    private void SetUpView() {

        Map<String, Integer> map = new HashMap<>();
        map.put("blah", iconSrc);
        // The single-entry map returns the int just stored, so the image resource set is iconSrc.
        ivCardIcon.setImageResource(map.get("blah"));
        ivCardIcon.setBackgroundResource(iconBgColor);
        tvCardTitle.setText(cardTitle);
        tvCardMeasure.setText(cardMeasure);
        tvCardUnit.setText(cardUnit);
        tvTodayCalendre.setText(cardToday);
        tvAddText.setText(cardAddText);
    }

    public void setIvCardIcon(int icon) {

        Map<String, Integer> map = new HashMap<>();
        map.put("blah", icon);
        // The map returns icon unchanged, so icon must be a drawable resource id as
        // setImageResource expects.
        ivCardIcon.setImageResource(map.get("blah"));
    }

    public void setIconBgColor(int backgroundRes) {
        // The argument is a drawable resource applied as the icon's background, not a color int.
        ivCardIcon.setBackgroundResource(backgroundRes);
    }

    public void setTvCardTitle(String Title) {
        tvCardTitle.setText(Title);
    }

    public void setTvCardMeasure(String measure) {
        tvCardMeasure.setText(measure);
    }

    public void setTvCardUnit(String Unit) {
        tvCardUnit.setText(Unit);
    }

    public void setTvTodayCalendre(String todayCalendre) {
        tvTodayCalendre.setText(todayCalendre);
    }

    public void setTvAddText(String addText) {
        tvAddText.setText(addText);
    }

    /**
     * The card reports only that it was clicked, with no position or value.
     */
    public interface OnDashBoardClicked {
        void onclick();
    }

    //register for clicks on the card
    public void setOnClickListener(OnDashBoardClicked onClickListener) {
        // This overload only stores the callback; View's own setOnClickListener(OnClickListener)
        // is a separate method that would attach to the card itself rather than to rootLayout.
        mListener = onClickListener;
    }
}

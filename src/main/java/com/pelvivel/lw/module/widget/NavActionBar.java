package com.pelvivel.lw.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivel.qukan.video.R;

/**
 * Title bar with a back icon on the left, a centered title and a text button on the right. The
 * back icon and the right button show once a listener is given to them.
 */
public class NavActionBar extends RelativeLayout {
    private ImageView mBackView;
    private TextView mTitleView;
    private TextView mRightBtn;

    public NavActionBar(Context context) {
        this(context, null);
    }

    public NavActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the layout's views children of this bar, found below.
        LayoutInflater.from(context).inflate(R.layout.nav_action_bar, this, true);
        mBackView = findViewById(R.id.nav_action_back);
        mTitleView = findViewById(R.id.nav_action_title);
        mRightBtn = findViewById(R.id.nav_action_right);
    }

    /**
     * The icon stays visible once shown; nothing here hides it again.
     */
    public void displayBackListener(OnClickListener listener) {
        mBackView.setVisibility(View.VISIBLE);
        mBackView.setOnClickListener(listener);
    }

    /**
     * Changes only the image; the icon shows only after displayBackListener.
     */
    public void setDisplayBackIcon(int resId) {
        mBackView.setImageResource(resId);
    }

    public void displayTitle(String title) {
        mTitleView.setText(title);
    }

    public void displayRightBtnListener(String text, OnClickListener listener) {
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText(text);
        mRightBtn.setOnClickListener(listener);
    }

    public void displayRightBtnListener(String text, int textColor, OnClickListener listener) {
        // textColor is a colour value, not a resource id; the overload below leaves it as set.
        mRightBtn.setTextColor(textColor);
        displayRightBtnListener(text, listener);
    }
}

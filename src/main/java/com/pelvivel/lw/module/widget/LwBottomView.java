/*
 * Bottom navigation tab item for the pagerbottomtabstrip library, made of an icon and a title.
 * setChecked swaps between the checked and default drawables and text colors. When checked, tabs
 * other than index 2 change their title to 刷新. Tapping the checked tab again (onRepeat) posts
 * EventMessage(1) for index 0 or EventMessage(2) for index 1 on the default EventBus, unless the
 * spin from startAnimation is flagged as running. initialize must be called before setChecked,
 * since setChecked reads the drawables and animation it loads.
 */
package com.pelvivel.lw.module.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.lw.ijkPlayer.EventMessage;
import com.pelvivel.qukan.video.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.greenrobot.eventbus.EventBus;

public class LwBottomView extends BaseTabItem {
    private Drawable mCheckedDrawable;
    private Drawable mDefaultDrawable;
    private ImageView mIcon;

    /**
     * Both colors default to black at alpha 0x56 (about 34% opacity), so checked and unchecked
     * text look the same unless the setters change them.
     */
    private int mCheckedTextColor = 0x56000000;
    private int mDefaultTextColor = 0x56000000;
    private boolean mChecked;
    private TextView mTitle;
    /**
     * Defaults to 0. Chooses which message onRepeat posts and whether checking retitles the tab.
     */
    private int index;
    private String title;
    private Animation animation;
    private boolean isStarted;

    public LwBottomView(Context context) {
        this(context, null);
    }

    public LwBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LwBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.tab_item_layout, this, true);
        mIcon = findViewById(R.id.tab_icon);
        mTitle = findViewById(R.id.indictor_text);

    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return LwBottomView.class.getName();
    }

    @Override
    public String getTitle() {
        return mTitle.getText().toString();
    }

    @SuppressWarnings("deprecation")
    public void initialize(int normalRes, int iconSelectRes, String title) {
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), iconSelectRes);
        mDefaultDrawable = ContextCompat.getDrawable(getContext(), normalRes);
        mTitle.setText(title);

        // The rotation is loaded once and shared by every startAnimation call; the linear
        // interpolator keeps the spin at a constant speed.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roate);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        this.title = title;

    }

    @Override
    public void onRepeat() {
        super.onRepeat();
        // While the spin flag is set, repeat taps post nothing, so a refresh already in progress
        // is not asked for again.
        if (isStarted) return;
        switch (index) {
            case 0:
                EventBus.getDefault().post(new EventMessage(1));
                break;
            case 1:
                EventBus.getDefault().post(new EventMessage(2));
                break;
            // Index 2, and any other index, posts nothing.
            case 2:
                break;
        }
    }

    /**
     * Stops the icon's refresh spin and lets repeat taps post refresh messages again.
     */
    public void cancelAnimation() {
        mIcon.clearAnimation();
        isStarted = false;
    }

    /**
     * Spins the icon while the tab's page refreshes; repeat taps post nothing meanwhile.
     */
    public void startAnimation() {
        mIcon.startAnimation(animation);
        isStarted = true;
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            mIcon.setImageDrawable(mCheckedDrawable);
            mTitle.setTextColor(mCheckedTextColor);
            // Index 2 keeps its own title when checked; every other index shows 刷新.
            if (index == 2) {

            } else {
                mTitle.setText("刷新");
            }
        } else {
            mIcon.setImageDrawable(mDefaultDrawable);
            mTitle.setTextColor(mDefaultTextColor);
            // The title is restored from the value passed to initialize; setTitle does not update
            // that value, so unchecking undoes a setTitle call.
            mTitle.setText(title);
            // Cancels a spin that has not ended and clears the flag, so repeat taps post again
            // after the tab is reselected.
            if (!animation.hasEnded()) {
                animation.cancel();
                isStarted = false;
            }
        }
        mChecked = checked;
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        mDefaultDrawable = drawable;
        // Shown at once only while unchecked; otherwise it appears at the next setChecked(false).
        if (!mChecked) {
            mIcon.setImageDrawable(mDefaultDrawable);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
    }

    @Override
    public void setMessageNumber(int number) {
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        mCheckedDrawable = drawable;
        if (mChecked) {
            mIcon.setImageDrawable(mCheckedDrawable);
        }
    }

    public void setTextCheckedColor(int color) {
        // Stored only; it takes effect at the next setChecked(true).
        mCheckedTextColor = color;
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
    }

    @Override
    public void setTitle(String title) {
        // Changes only the shown text, not the title restored on uncheck.
        mTitle.setText(title);
    }
}

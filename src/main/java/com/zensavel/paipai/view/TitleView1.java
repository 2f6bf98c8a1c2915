/*
 * Title bar with the same setter API and XML attributes as TitleView, but it inflates view_title1
 * and has a plainer default back action. That handler only hides the keyboard and finishes the
 * hosting activity: it records no analytics event and does not close ScanAct first. setLeftBackBtn
 * replaces it.
 */
package com.zensavel.paipai.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensavel.paipai.R;
import com.example.commonbase.activity.CommonBaseActivity;
import com.example.commonbase.manager.ActivityManager;

public class TitleView1 extends LinearLayout {
    private TextView titleView;
    private Context mContext;
    public TitleView1(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public TitleView1(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
        setViewInfo(context, attrs);
    }

    private void init(final Context context) {
        // A null root means the layout_ attributes on view_title1's root are dropped when it is
        // added to this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_title1, null);
        addView(view);
        titleView = this.findViewById(R.id.title_name);
        // The handler casts the construction context to CommonBaseActivity to hide the keyboard,
        // so building this view under any other context makes a click throw ClassCastException.
        setLeftBackBtn(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((CommonBaseActivity) context).hintKb();
                Context viewContext = v.getContext();
                // When the view's context is a wrapper rather than an Activity, clicks are
                // disabled before the activity stack's current activity is finished, so repeated
                // taps cannot close more screens.
                if (viewContext instanceof Activity) {
                    ((Activity) viewContext).finish();
                } else {
                    v.setClickable(false);
                    ActivityManager.getIntance().currentActivity().finish();
                }
            }

        });
    }

    private void setViewInfo(Context context, AttributeSet attr) {
        // Reads the same titleView styleable as TitleView.
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.titleView);
        String title = ta.getString(R.styleable.titleView_titleText);
        // Both flags default to true. A false value makes the child INVISIBLE, keeping its space,
        // and an absent titleText gives null, which is shown as empty text.
        boolean isLeftBackShow = ta.getBoolean(R.styleable.titleView_leftBackShow, true);
        boolean isTitleLineShow = ta.getBoolean(R.styleable.titleView_lineShow, true);
        this.setTitle(title);
        int visibility = isLeftBackShow ? View.VISIBLE : View.INVISIBLE;
        this.findViewById(R.id.title_back).setVisibility(visibility);
        visibility = isTitleLineShow ? View.VISIBLE : View.INVISIBLE;
        this.findViewById(R.id.title_line).setVisibility(visibility);
        ta.recycle();
    }

    public void setLeftBackBtn(OnClickListener listener) {
        this.findViewById(R.id.title_back).setOnClickListener(listener);
    }

    /**
     * GONE here, unlike the attribute path, so the back button's space collapses.
     */
    public void setLeftBackBtnHidden() {
        this.findViewById(R.id.title_back).setVisibility(View.GONE);
    }

    public void setRightImageBtn(OnClickListener listener, int imageResId) {
        this.findViewById(R.id.rightLayout).setOnClickListener(listener);
        ImageView iv_right_btn = this.findViewById(R.id.iv_right_btn);
        iv_right_btn.setVisibility(VISIBLE);
        iv_right_btn.setImageResource(imageResId);
    }

    /**
     * Stays null until setRightTextBtn is called.
     */
    public TextView rightText;

    public void setRightTextBtn(OnClickListener listener, String text) {
        this.findViewById(R.id.rightLayout).setOnClickListener(listener);
        rightText = this.findViewById(R.id.tv_right_btn);
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
    }

    /**
     * color must be a color resource id; it is looked up through the context's resources.
     */
    public void setRightTextBtn(OnClickListener listener, String text, int color) {
        this.findViewById(R.id.rightLayout).setOnClickListener(listener);
        rightText = this.findViewById(R.id.tv_right_btn);
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
        rightText.setTextColor(mContext.getResources().getColor(color));
    }

    public void setRightBtnVisibility(boolean visible) {
        if (visible) {
            this.findViewById(R.id.rightLayout).setVisibility(VISIBLE);
        } else {
            this.findViewById(R.id.rightLayout).setVisibility(INVISIBLE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }
}

/*
 * Compound title bar that inflates view_title into itself and offers setters for the title text,
 * the back button and one right-hand action, which can be an image or text. When built from XML it
 * applies the titleView attributes after init, because setViewInfo looks up children that init has
 * just added. The default back action records an analytics event, closes any ScanAct and finishes
 * the hosting activity, and setLeftBackBtn can replace it.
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
import com.zensavel.paipai.activity.ScanAct;
import com.example.commonbase.activity.CommonBaseActivity;
import com.example.commonbase.manager.ActivityManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class TitleView extends LinearLayout {
    private TextView titleView;
    private Context mContext;
    public TitleView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public TitleView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
        setViewInfo(context, attrs);
    }

    private void init(final Context context) {
        // With a null root, the layout_ attributes on view_title's root element are dropped, so
        // that root gets default LinearLayout params when it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.view_title, null);
        addView(view);
        titleView = this.findViewById(R.id.title_name);
        // The default back handler casts the construction context to CommonBaseActivity to hide
        // the keyboard, so this view must be built inside such an activity or a click throws
        // ClassCastException.
        setLeftBackBtn(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("go", "1");
                MobclickAgent.onEventObject(mContext, "get_into_vip_view_return", map);
                ((CommonBaseActivity) context).hintKb();
                Context viewContext = v.getContext();
                // ScanAct is finished first through the shared activity stack, then the activity
                // hosting this view. If the view's context is not an Activity, clicks are disabled
                // so a second tap cannot finish another screen, and the stack's current activity
                // is finished instead.
                ActivityManager.getIntance().finishActivity(ScanAct.class);
                if (viewContext instanceof Activity) {
                    ((Activity) viewContext).finish();
                } else {
                    v.setClickable(false);
                    ActivityManager.getIntance().currentActivity().finish();
                }
            }

        });
    }

    /**
     * Only the XML constructor calls this. Both flags default to true, a false flag makes its
     * child INVISIBLE so it keeps its space, and a missing titleText yields null, which TextView
     * shows as empty.
     */
    private void setViewInfo(Context context, AttributeSet attr) {
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.titleView);
        String title = ta.getString(R.styleable.titleView_titleText);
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
     * Uses GONE, unlike the leftBackShow attribute, so the button's space collapses too.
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
     * Null until one of the setRightTextBtn overloads has run.
     */
    public TextView rightText;

    public void setRightTextBtn(OnClickListener listener, String text) {
        this.findViewById(R.id.rightLayout).setOnClickListener(listener);
        rightText = this.findViewById(R.id.tv_right_btn);
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
    }

    /**
     * color is a color resource id resolved through the context's resources, not an ARGB value.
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

/*
 * A reusable toolbar that inflates layout_toolbar into itself, binds its title, back and close
 * views, and sets them up from XML attributes in initViews. Clicks first reach onViewClicked
 * through the binding; the set*Listener methods later replace those handlers, because a view holds
 * only one click listener.
 */
package com.eldaza.sychandroidapp.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldaza.sychandroidapp.R;

public class CommonTitleView extends LinearLayout{
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private Context mContext;
    private View mView;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs){
        mContext = context;
        // Inflating with this as the root attaches the layout and returns this view, so the bind
        // call below fills this object's own fields.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this);
        ButterKnife.bind(mView);

        //读取自定义控件的属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.title);
        String titleName = a.getString(R.styleable.title_title_name);
        // Both flags default to false, so back and close stay GONE unless the XML sets them to
        // true.
        boolean backShow = a.getBoolean(R.styleable.title_back_show, false);
        boolean toolbarClose = a.getBoolean(R.styleable.title_toolbar_close, false);

        toolbarTitle.setText(titleName);
        ivBack.setVisibility(backShow? View.VISIBLE: View.GONE);
        ivClose.setVisibility(toolbarClose? View.VISIBLE: View.GONE);

        // Recycle only after every read; the TypedArray must not be used afterwards.
        a.recycle();
    }

    @OnClick({R.id.iv_back, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back icon has an action here; a close click does nothing until
            // setDefaultListener or a custom listener is installed. Finishing needs the inflating
            // context to be an Activity, or the cast throws ClassCastException.
            case R.id.iv_back:
                ((Activity) mContext).finish();
                break;
            default:
                break;
        }
    }

    public void setDefaultListener(final Activity context){
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
    }

    public void setDefaultListener(final Activity context, OnClickListener listener){
        if (listener == null){
            setDefaultListener(context);
            return;
        }
        ivClose.setOnClickListener(listener);
    }

    public void setBackListener(final Activity context, OnClickListener listener){
        if (listener == null){
            setDefaultListener(context);
            return;
        }
        ivBack.setOnClickListener(listener);
    }

    public void setTitle(String title){
        toolbarTitle.setText(title);
    }
}

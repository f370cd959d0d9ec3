/*
 * Placeholder panel that inflates a layout with an icon and a message into itself. show makes the
 * panel visible and fills in whichever of the two it is given.
 */
package com.eldaza.android.library.widget.pullrefreshview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldaza.android.library.R;

/**
 * 占位view
 */
public class PlaceholderView extends RelativeLayout {

	private TextView mMessageTv;
	private ImageView mIconIv;

	public PlaceholderView(Context context) {
		super(context);
		init();
	}

	public PlaceholderView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		init();
	}

	public PlaceholderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	/**
	 * Each constructor calls this once; the layout is inflated with this view as its parent, and
	 * the icon and text views are looked up inside it.
	 */
	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View holder = inflater.inflate(R.layout.view_placeholder, this);
		mIconIv = (ImageView) holder.findViewById(R.id.placeholder_iv);
		mMessageTv = (TextView) holder.findViewById(R.id.placeholder_tv);

		// 防止点击事件穿透
		setOnClickListener(null);
	}

	/**
	 * A null icon or an empty message keeps the icon or text set earlier instead of clearing it,
	 * while visibility is set in every case.
	 */
	public void show(Drawable icon, String message) {
		setVisibility(VISIBLE);
		if (icon != null) {
			mIconIv.setImageDrawable(icon);
		}

		if (!TextUtils.isEmpty(message)) {
			mMessageTv.setText(message);
		}
	}

}

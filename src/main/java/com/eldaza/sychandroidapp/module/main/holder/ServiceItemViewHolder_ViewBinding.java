/*
 * Connects a ServiceItemViewHolder to its item view: the constructor finds the icon and title
 * views and makes rl_rootview forward clicks to the holder's onClick through a debouncing
 * listener, and unbind undoes all of it.
 */
package com.eldaza.sychandroidapp.module.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class ServiceItemViewHolder_ViewBinding<T extends ServiceItemViewHolder> implements Unbinder {
	protected T target;

	/**
	 * Held only so unbind can remove the click listener from rl_rootview.
	 */
	private View llContainerView;

	public ServiceItemViewHolder_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_rootview, "method 'onClick'");
		llContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws, instead of touching views that
		// were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.ivIcon = null;
		target.tvTitle = null;

		llContainerView.setOnClickListener(null);
		llContainerView = null;

		this.target = null;
	}
}

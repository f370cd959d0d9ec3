/*
 * Shows one service section as a nested grid of service entries with five columns. initViews
 * builds the grid and a child adapter that draws each cell with ServiceItemViewHolder. updateItem
 * then walks the section's parallel tags, icons and classes arrays by index, builds one
 * ServiceItemAdapterData per entry and hands the list to that adapter.
 */
package com.eldaza.sychandroidapp.module.main.holder;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseRecyclerAdapter;
import com.eldaza.sychandroidapp.base.BaseViewHolder;
import com.eldaza.sychandroidapp.module.main.data.ServiceAdapterData;
import com.eldaza.sychandroidapp.module.main.data.ServiceItemAdapterData;
import com.eldaza.sychandroidapp.module.main.entity.GetServicesResult;
import com.eldaza.sychandroidapp.network.ErrorBundle;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.view.GetServiceView;

import java.util.ArrayList;
import java.util.List;

public class ServiceViewHolder extends BaseViewHolder<ServiceAdapterData> implements GetServiceView {

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	/**
	 * Adapter for the inner grid, assigned in initViews; updateItem relies on initViews having run
	 * first.
	 */
	private BaseRecyclerAdapter adapter;

	public ServiceViewHolder(View itemView, BaseRecyclerAdapter adapter) {
		super(itemView, adapter);
	}

	@Override
	public int getContentViewId() {
		return R.layout.holder_item_service;
	}

	@Override
	public void initBeforViews() {
		super.initBeforViews();


	}

	@Override
	public void initViews() {
		super.initViews();
		// Five cells per row, so for example 7 services fill one full row and two cells of a
		// second row.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
		gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerView.setLayoutManager(gridLayoutManager);
		adapter = new BaseRecyclerAdapter(mContext);
		recyclerView.setAdapter(adapter);
		adapter.registerHolder(ServiceItemViewHolder.class, R.layout.holder_item_service_item);
		String userId = (String) SharedPrefUtils.getParam("userid", "");
	}

	@Override
	public void updateItem(ServiceAdapterData data, int position) {
		String[] titles = data.tags;
		int[] imgs = data.icons;
		Class[] classes = data.classes;

		List<ServiceItemAdapterData> adapterDatas = new ArrayList<>();
		// The loop length comes from tags alone, so icons and classes must each have at least as
		// many entries or the indexing throws ArrayIndexOutOfBoundsException. An empty tags array
		// gives an empty grid.
		for (int i = 0; i < titles.length; i++) {
			String title = titles[i];
			int img = imgs[i];
			Class clazz = classes[i];

			ServiceItemAdapterData adapterData = new ServiceItemAdapterData(title, img, clazz);
			adapterDatas.add(adapterData);
		}
		adapter.setData(adapterDatas);
	}

	@Override
	public Activity getActivity() {
		// Casts the holder's context, so this only works when the holder was built with an
		// Activity context; any other context throws ClassCastException.
		return (Activity) this.mContext;
	}

	@Override
	public void onStartLoading(String msg) {

	}

	@Override
	public void onStopLoading() {

	}

	@Override
	public void onSuccess(int status, String message, List<GetServicesResult> list) {

	}

	@Override
	public void onFailure(ErrorBundle errorBundle) {

	}

}

/*
 * Binds a banner row. Each update installs an image adapter, the image list and a click delegate
 * that opens the detail screen for the tapped slide. Slides and click targets come from two lists
 * kept in fields and matched by index, so publishUrls needs an entry for every index of urls. The
 * banner field itself is filled by BannerViewHolder_ViewBinding.
 */
package com.eldaza.sychandroidapp.module.main.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseRecyclerAdapter;
import com.eldaza.sychandroidapp.base.BaseViewHolder;
import com.eldaza.sychandroidapp.module.main.data.BannerAdapterData;
import com.eldaza.sychandroidapp.module.news.NewsDetailActivity;

import java.util.List;

public class BannerViewHolder extends BaseViewHolder<BannerAdapterData> {

    BGABanner banner;

    private List<String> urls;
    private List<String> publishUrls;
    private long gap = 5000;
    private boolean isAutoPlay;


    public BannerViewHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initBeforViews() {
        super.initBeforViews();

    }

    /**
     * Replaces the adapter, the data and the delegate on every call, so a recycled holder shows
     * only the newest item's slides and links.
     */
    @Override
    public void updateItem(BannerAdapterData data, int position) {

        urls = data.urls;
        publishUrls = data.publishUrls;

        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(itemView.getContext())
                        .load(model).error(R.mipmap.ic_launcher)
                        .dontAnimate()
                        .centerCrop()
                        .into(itemView);
            }
        });

        // The second argument is the list of tip texts; null means no tips are passed.
        banner.setData(urls,null);

        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                // The slide position indexes publishUrls directly, so a list shorter than urls
                // throws IndexOutOfBoundsException on tap. The field is read at click time, so the
                // click uses the list from the latest update.
                intent.putExtra("url",publishUrls.get(position));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.holder_item_view_pager;
    }
}

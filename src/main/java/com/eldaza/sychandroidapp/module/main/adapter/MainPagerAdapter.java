/*
 * Supplies the main screen's pager with fragments registered through addFragment and builds the
 * custom view shown in each bottom tab. getItem and getCount both read the same fragment list, so
 * fragments must be added before the pager asks for its count. The tab title and icon arrays are
 * indexed by the same position, so only the first three tabs have a title and icons. As a state
 * pager adapter, it saves the state of pages that leave the screen and destroys their views.
 */
package com.eldaza.sychandroidapp.module.main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldaza.sychandroidapp.R;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Pages keep insertion order: position n in getItem is the n-th fragment added.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private Context mContext;

    //底部第一行的菜单文字
    private String[] tabTitles = {"首页", "医疗", "我的"};
    //未选中时的图片
    public int[] iconNormals = {R.drawable.ic_index_normal, R.drawable.ic_medical_normal, R.drawable.ic_my_normal};
    //选中时的图片
    public int[] iconSelected = {R.drawable.ic_index_pressed, R.drawable.ic_medical_pressed, R.drawable.ic_my_pressed};

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * Inflates one tab view without attaching it to the parent. Position 0 starts highlighted with
     * the selected icon and the accent colour. Every other tab starts with its normal icon and
     * black text. A position of 3 or more throws ArrayIndexOutOfBoundsException at tabTitles.
     */
    public View getTabView(int position, ViewGroup parentViewGroup) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.tablayout_view, parentViewGroup, false);

        ImageView icon = view.findViewById(R.id.iv_icon);
        TextView title = view.findViewById(R.id.tv_title);

        title.setText(tabTitles[position]);

        if (position == 0) {
            icon.setImageResource(iconSelected[0]);
            title.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            icon.setImageResource(iconNormals[position]);
            title.setTextColor(mContext.getResources().getColor(android.R.color.black));
        }

        return view;
    }
}

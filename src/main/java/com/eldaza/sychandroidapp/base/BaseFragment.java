/*
 * Base for fragments hosted by a BaseActivity. It inflates the subclass layout, binds views with
 * ButterKnife and calls getData lazily on resume. The hooks run in the same order as in
 * BaseActivity: initBeforViews, then binding, then initViews.
 */
package com.eldaza.sychandroidapp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    protected BaseActivity mActivity;
    /**
     * getData只在可见且未取过数据时调用
     */
    protected boolean hasFetchData;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        initBeforViews();
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint is true by default outside a pager. hasFetchData is set before
        // getData runs, so getData runs at most once unless a subclass clears the flag.
        if (getUserVisibleHint() && !hasFetchData) {
            hasFetchData = true;
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public abstract int getContentViewId();

    public void initBeforViews() {
    }

    public void initViews() {
    }

    protected abstract void getData();
}

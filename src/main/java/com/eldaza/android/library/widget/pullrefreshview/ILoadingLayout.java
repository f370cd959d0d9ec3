/*
 * Contract for a pull-to-refresh header or footer: it holds one of the State values, reports the
 * height of its content and is told about pull progress through onPull.
 */
package com.eldaza.android.library.widget.pullrefreshview;

public interface ILoadingLayout {

	/**
	 * 下拉刷新，上拉刷新 加载更多
	 * 
	 */
	public enum State {

		/**
		 * 什么都没做
		 */
		NONE,

		/**
		 * 恢复到初始状态
		 */
		RESET,

		/**
		 * 下拉刷新
		 */
		PULL_TO_REFRESH,

		/**
		 * 释放刷新
		 */
		RELEASE_TO_REFRESH,

		/**
		 * 下拉刷新或上拉加载更多
		 */
		REFRESHING,

		/**
		 * 正在载入更多
		 */
		@Deprecated
		LOADING,

		/**
		 * 没有更多了
		 */
		NO_MORE_DATA
	}

	public void setState(State state);

	public State getState();

	/**
	 * 下拉刷新，上拉刷新的布局的高度
	 */
	public int getContentSize();

	/**
	 * 拉动
	 */
	public void onPull(float scale);
}

/*
 * Screen contract for the home index: one result callback per article category, no-data and finish
 * callbacks for four of the categories, and an error display that takes a message.
 */
package com.eldaza.sychandroidapp.module.main.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.main.entity.ArticlesResult;

import java.util.List;

public interface IndexView extends BaseView {
	void onGetBanner(List<ArticlesResult> list);

	void onGetRecommand(List<ArticlesResult> list);

	void onGetNews(List<ArticlesResult> list);

	void onGetNotice(List<ArticlesResult> list);

	void onGetPhone(List<ArticlesResult> list);

	void onGetNoBanner();

	void onGetNoNews();

	void onGetNoRecommand();

	void onGetNoNotice();

	void onFinishBanner();

	void onFinishNews();

	void onFinishNotice();

	void onFinishRecommand();

	void showErrorView(String erroString);
}

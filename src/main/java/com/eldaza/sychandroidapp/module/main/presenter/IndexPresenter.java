/*
 * Loads the home screen's article sections from one articles endpoint, with each public method
 * asking for a different category key: banner, recommend, news, notice or phone. Each request runs
 * through the activity's setThread transformer and is bound to its lifecycle, and the result goes
 * to the IndexView. For four categories that is a finish callback, followed by either the list or
 * a no-data callback. On success, only news and phone call onStopLoading. Any server error shows
 * the message and stops loading.
 */
package com.eldaza.sychandroidapp.module.main.presenter;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.main.entity.ArticlesResult;
import com.eldaza.sychandroidapp.module.main.view.IndexView;

import java.util.List;

public class IndexPresenter extends BasePresenter<IndexView> {

	public IndexPresenter(IndexView view) {
		super(view);
	}

	public void banner() {
		// bindToLifecycle is applied after setThread, so the activity's lifecycle ends the stream
		// and its callbacks with it.
		observerAPI.articles("banner")
				.compose(mActivity.setThread())
				.compose(mActivity.bindToLifecycle())
				.subscribe(new DefaultObserver<BasicResponse<List<ArticlesResult>>>() {
					@Override
					public void onComplete() {

					}

					@Override
					public void onSuccess(BasicResponse<List<ArticlesResult>> response) {
						// Called before the size check, so it fires for both the empty and the
						// non-empty outcome. response.data must be non-null because size() is
						// called on it directly.
						mPresentView.onFinishBanner();
						List<ArticlesResult> list = response.data;
						if (list.size() == 0) {
							mPresentView.onGetNoBanner();
						} else {
							mPresentView.onGetBanner(list);

						}
					}

					@Override
					public void onBadServer(BasicResponse<List<ArticlesResult>> basicResponse) {
						// The base handling runs first, then the view shows the server's msg and
						// dismisses any loading indicator.
						super.onBadServer(basicResponse);
						mPresentView.showErrorView(basicResponse.msg);
						mPresentView.onStopLoading();
					}
				});
	}

	public void recommend() {
		observerAPI.articles("recommend")
				.compose(mActivity.setThread())
				.compose(mActivity.bindToLifecycle())
				.subscribe(new DefaultObserver<BasicResponse<List<ArticlesResult>>>() {
					@Override
					public void onComplete() {

					}

					@Override
					public void onSuccess(BasicResponse<List<ArticlesResult>> response) {
						mPresentView.onFinishRecommand();
						List<ArticlesResult> list = response.data;
						if (list.size() == 0) {
							mPresentView.onGetNoRecommand();
						} else {
							mPresentView.onGetRecommand(list);

						}
					}

					@Override
					public void onBadServer(BasicResponse<List<ArticlesResult>> basicResponse) {
						super.onBadServer(basicResponse);
						mPresentView.showErrorView(basicResponse.msg);
						mPresentView.onStopLoading();
					}
				});
	}

	public void news() {
		observerAPI.articles("news")
				.compose(mActivity.setThread())
				.compose(mActivity.bindToLifecycle())
				.subscribe(new DefaultObserver<BasicResponse<List<ArticlesResult>>>() {
					@Override
					public void onComplete() {

					}

					@Override
					public void onSuccess(BasicResponse<List<ArticlesResult>> response) {
						mPresentView.onFinishNews();

						List<ArticlesResult> list = response.data;
						if (list.size() == 0) {
							mPresentView.onGetNoNews();
						} else {
							mPresentView.onGetNews(list);

						}
						// Runs after either outcome, unlike banner, recommend and notice, whose
						// success paths do not call onStopLoading.
						mPresentView.onStopLoading();
					}

					@Override
					public void onBadServer(BasicResponse<List<ArticlesResult>> basicResponse) {
						super.onBadServer(basicResponse);
						mPresentView.showErrorView(basicResponse.msg);
						mPresentView.onStopLoading();
					}
				});
	}

	public void notice() {
		observerAPI.articles("notice")
				.compose(mActivity.setThread())
				.compose(mActivity.bindToLifecycle())
				.subscribe(new DefaultObserver<BasicResponse<List<ArticlesResult>>>() {
					@Override
					public void onComplete() {

					}

					@Override
					public void onSuccess(BasicResponse<List<ArticlesResult>> response) {
						mPresentView.onFinishNotice();
						List<ArticlesResult> list = response.data;
						if (list.size() == 0) {
							mPresentView.onGetNoNotice();
						} else {
							mPresentView.onGetNotice(list);

						}
					}

					@Override
					public void onBadServer(BasicResponse<List<ArticlesResult>> basicResponse) {
						super.onBadServer(basicResponse);
						mPresentView.showErrorView(basicResponse.msg);
						mPresentView.onStopLoading();
					}
				});
	}

	public void phone() {
		observerAPI.articles("phone")
				.compose(mActivity.setThread())
				.compose(mActivity.bindToLifecycle())
				.subscribe(new DefaultObserver<BasicResponse<List<ArticlesResult>>>() {
					@Override
					public void onComplete() {

					}

					@Override
					public void onSuccess(BasicResponse<List<ArticlesResult>> response) {
						List<ArticlesResult> list = response.data;
						// Phone has no finish or no-data callback, so an empty list is skipped and
						// only loading is stopped.
						if (list.size() != 0) {
							mPresentView.onGetPhone(list);

						}
						mPresentView.onStopLoading();
					}

					@Override
					public void onBadServer(BasicResponse<List<ArticlesResult>> basicResponse) {
						super.onBadServer(basicResponse);
						mPresentView.showErrorView(basicResponse.msg);
						mPresentView.onStopLoading();
					}
				});
	}
}

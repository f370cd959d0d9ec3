/*
 * Loads the first- and second-level department lists for registration. queryDeptsOne fetches the
 * top level from a user id alone, and queryDeptsTwo fetches the list for the department given by
 * deptId. Both send their arguments straight to observerAPI, apply the activity's setThread and
 * bindToLifecycle transformers, and pass respone.data to onGetDeptsOne or onGetDeptsTwo. Both open
 * the loading indicator with "加载中..." before the call and again with "加载中。。。" on subscription.
 * Success, a server error and completion each close it, and a server error also shows the response
 * message as a long toast.
 */
package com.eldaza.sychandroidapp.module.putreg.presenter;

import android.widget.Toast;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.android.library.retrofit.callback.DefaultObserver;
import com.eldaza.sychandroidapp.base.BasePresenter;
import com.eldaza.sychandroidapp.module.putreg.entity.DeptsResult;
import com.eldaza.sychandroidapp.module.putreg.view.DeptsView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Class description:一级科室，二级科室获取
 */
public class DeptsPresenter extends BasePresenter<DeptsView> {
    public DeptsPresenter(DeptsView depts) {
        super(depts);
    }
    //获取一级科室集合
    public void queryDeptsOne(String userid) {
        mPresentView.onStartLoading("加载中...");
        // The user id is passed directly as an argument rather than in a parameter map.
        observerAPI.queryDeptsOne(userid)
                .compose(mActivity.<BasicResponse<List<DeptsResult>>>setThread())
                .compose(mActivity.<BasicResponse<List<DeptsResult>>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<DeptsResult>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The indicator is opened a second time here with different text, so the
                        // view's onStartLoading must cope with being called while it is already
                        // showing.
                        mPresentView.onStartLoading("加载中。。。");

                    }

                    @Override
                    public void onSuccess(BasicResponse<List<DeptsResult>> respone) {
                        // The list is passed on before loading is closed; onComplete then calls
                        // onStopLoading again.
                        mPresentView.onGetDeptsOne(respone.data);
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<DeptsResult>> respone) {
                        super.onBadServer(respone);
                        mPresentView.onStopLoading();
                        Toast.makeText(mActivity, respone.msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        // This may run after onSuccess has already stopped loading, so the view's
                        // handler must be safe to repeat.
                        mPresentView.onStopLoading();
                    }

                });
    }
    //获取二级科室集合
    public void queryDeptsTwo(String userid, String deptId) {
        // This has the same double start as queryDeptsOne. userid and deptId travel as
        // separate arguments.
        mPresentView.onStartLoading("加载中...");
        observerAPI.queryDeptsTwo(userid, deptId)
                .compose(mActivity.<BasicResponse<List<DeptsResult>>>setThread())
                .compose(mActivity.<BasicResponse<List<DeptsResult>>>bindToLifecycle())
                .subscribe(new DefaultObserver<BasicResponse<List<DeptsResult>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mPresentView.onStartLoading("加载中。。。");
                    }

                    @Override
                    public void onSuccess(BasicResponse<List<DeptsResult>> respone) {
                        // The second-level list goes to onGetDeptsTwo, kept apart from the
                        // first-level callback so the view can fill each level separately.
                        mPresentView.onGetDeptsTwo(respone.data);
                        mPresentView.onStopLoading();
                    }

                    @Override
                    public void onBadServer(BasicResponse<List<DeptsResult>> respone) {
                        super.onBadServer(respone);
                        mPresentView.onStopLoading();
                        Toast.makeText(mActivity, respone.msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        mPresentView.onStopLoading();
                    }

                });
    }

}

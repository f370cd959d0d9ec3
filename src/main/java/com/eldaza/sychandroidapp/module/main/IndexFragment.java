/*
 * Home screen that builds one scrolling feed from a chain of presenter callbacks. Each onResume
 * asks IndexPresenter for banners, and each finish callback requests the next section: banner,
 * then notice, then recommendation, then news along with two fixed rows. Only onGetBanner and
 * showErrorView clear the adapter, so a banner result rebuilds the feed rather than appending to
 * it. Separately, a sticky IndexEvent stores a query type and asks QueryPatientsPresenter for the
 * saved user's patients. onGetPatients then shows a picker, and the chosen patient is passed to
 * PascNewListActivity or LisNewListActivity depending on that type.
 */
package com.eldaza.sychandroidapp.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseFragment;
import com.eldaza.sychandroidapp.base.BaseRecyclerAdapter;
import com.eldaza.sychandroidapp.module.lis.LisNewListActivity;
import com.eldaza.sychandroidapp.module.lis.data.EmptyAdapterData;
import com.eldaza.sychandroidapp.module.lis.holder.EmptyViewHolder;
import com.eldaza.sychandroidapp.module.main.data.BannerAdapterData;
import com.eldaza.sychandroidapp.module.main.data.NewsItemAdapterData;
import com.eldaza.sychandroidapp.module.main.data.NewsTitleAdapterData;
import com.eldaza.sychandroidapp.module.main.data.NoticeAdapterData;
import com.eldaza.sychandroidapp.module.main.data.RecommandAdapterData;
import com.eldaza.sychandroidapp.module.main.data.ServiceAdapterData;
import com.eldaza.sychandroidapp.module.main.entity.ArticlesResult;
import com.eldaza.sychandroidapp.module.main.event.IndexEvent;
import com.eldaza.sychandroidapp.module.main.holder.BannerViewHolder;
import com.eldaza.sychandroidapp.module.main.holder.NewsItemViewHolder;
import com.eldaza.sychandroidapp.module.main.holder.NewsTitleViewHolder;
import com.eldaza.sychandroidapp.module.main.holder.NoticeViewHolder;
import com.eldaza.sychandroidapp.module.main.holder.RecommandViewHolder;
import com.eldaza.sychandroidapp.module.main.holder.ServiceViewHolder;
import com.eldaza.sychandroidapp.module.main.presenter.IndexPresenter;
import com.eldaza.sychandroidapp.module.main.view.IndexView;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.medical.presenter.QueryPatientsPresenter;
import com.eldaza.sychandroidapp.module.medical.view.QueryPatientsView;
import com.eldaza.sychandroidapp.module.mine.event.RetireEvent;
import com.eldaza.sychandroidapp.module.news.NewsDetailActivity;
import com.eldaza.sychandroidapp.module.order.OrdersActivity;
import com.eldaza.sychandroidapp.module.pasc.PascNewListActivity;
import com.eldaza.sychandroidapp.module.putreg.data.PutRegAdapterData;
import com.eldaza.sychandroidapp.module.putreg.holder.PutRegViewHolder;
import com.eldaza.sychandroidapp.utils.LogHelper;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.widget.AndroidActionSheetFragment;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment implements IndexView, QueryPatientsView {
    private static final String TAG = "IndexFragment";

    @BindView(R.id.rv_viewpager)
    RecyclerView rvViewPager;
    /**
     * Holds every row of the feed in display order.
     */
    private BaseRecyclerAdapter adapter;

    private IndexPresenter indexPresenter;
    private QueryPatientsPresenter queryPatientsPresenter;
    private LoadingProgressDialog dialog;
    /**
     * Last patient list received; the picker's click index is read against this list, whose order
     * matches the labels built from it.
     */
    private List<QueryPatientsResult> patientsList;
    private QueryPatientsResult currentPatient;
    /**
     * Set only by onIndexEvent; any value other than "1" or "2" makes onGetPatients store the list
     * without showing a picker.
     */
    private String queryType;//1检查查询，2检验查询

    public static IndexFragment newInstance() {
        IndexFragment fragment = new IndexFragment();
        // An empty Bundle is set so that getArguments() returns a Bundle instead of null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_index;
    }

    @Override
    public void initBeforViews() {
        super.initBeforViews();
        // The presenter must exist before register() below, because EventBus delivers a pending
        // sticky IndexEvent during registration, and onIndexEvent uses this presenter.
        queryPatientsPresenter = new QueryPatientsPresenter(this);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dialog = LoadingProgressDialog.getInstance().create(mActivity);

        indexPresenter = new IndexPresenter(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        initRecyclerView();
    }

    @Override
    protected void getData() {
        // Only logs; the feed is loaded from onResume instead.
        LogHelper.d(TAG, "getData");

    }

    @Override
    public void onResume() {
        super.onResume();
        // banner() starts the chain again on every resume; the null check skips it if the
        // presenter has not been created yet.
        if (indexPresenter != null) {
            indexPresenter.banner();
        }
    }


    private void initRecyclerView() {
        // A LinearLayoutManager lays the rows out vertically.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvViewPager.setLayoutManager(mLayoutManager);
        adapter = new BaseRecyclerAdapter(getActivity());
        rvViewPager.setAdapter(adapter);
        // Pairs each holder class with its layout for the row kinds the callbacks below add;
        // EmptyViewHolder is registered separately, in showErrorView.
        adapter.registerHolder(BannerViewHolder.class, R.layout.holder_item_view_pager);
        adapter.registerHolder(NoticeViewHolder.class, R.layout.holder_item_new_version);
        adapter.registerHolder(PutRegViewHolder.class, R.layout.holder_item_put_reg);
        adapter.registerHolder(ServiceViewHolder.class, R.layout.holder_item_service);
        adapter.registerHolder(RecommandViewHolder.class, R.layout.holder_item_ad);
        adapter.registerHolder(NewsTitleViewHolder.class, R.layout.holder_item_title);
        adapter.registerHolder(NewsItemViewHolder.class, R.layout.holder_item_news_item);

    }

    /**
     * Sticky, so it also receives the last posted RetireEvent at registration; together with
     * onRetire, each posted RetireEvent is logged twice.
     */
    @Subscribe(sticky = true)
    public void retire(RetireEvent event) {
        LogHelper.d("退出登录IndexFragment");
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered. The type is
     * stored before the query so that onGetPatients picks the right branch. The user id comes from
     * preferences with "" as the default. The event is not removed here, so a later registration
     * receives it again and repeats the query.
     */
    @Subscribe(sticky = true)
    public void onIndexEvent(IndexEvent event) {
        queryType = event.type;
        queryPatientsPresenter.queryPatients((String) SharedPrefUtils.getParam("userid", ""));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.d(TAG, "onDestroy");

        // Pairs with the register in initBeforViews; without it, EventBus would keep delivering
        // events to the destroyed fragment.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onRetire(RetireEvent event) {
        LogHelper.d("Retire", "IndexFragment");
    }

    @Override
    public void onStartLoading(String msg) {
    }


    @Override
    public void onStopLoading() {
        // The dialog may be null if initBeforViews has not run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onGetBanner(List<ArticlesResult> result) {
        // Clearing here is what stops each resume from appending a second copy of every section.
        adapter.clear();
        List<String> imgUrls = new ArrayList<>();
        List<String> webUrls = new ArrayList<>();
        // Builds two parallel lists, so image i opens web URL i. For example, three articles give
        // three images and three URLs in the same order; an empty result gives a banner with empty
        // lists.
        for (int i = 0; i < result.size(); i++) {
            imgUrls.add(result.get(i).picturelUrl);
            webUrls.add(result.get(i).publishUrl);
        }
        BannerAdapterData bannerAdapterData = new BannerAdapterData(imgUrls, webUrls);
        adapter.addData(bannerAdapterData);
    }

    @Override
    public void onGetNoBanner() {

    }

    @Override
    public void onFinishBanner() {
        // Next link in the chain: notices are requested once the banner step finishes.
        indexPresenter.notice();
    }

    @Override
    public void onGetNotice(List<ArticlesResult> result) {
        // Only the first article's title is shown, so the list is expected to be non-empty.
        NoticeAdapterData noticeAdapterData = new NoticeAdapterData(result.get(0).title);
        adapter.addData(noticeAdapterData);
    }

    @Override
    public void onGetNoNotice() {

    }

    @Override
    public void onFinishNotice() {
        // Next link in the chain: recommendations are requested once notices finish.
        indexPresenter.recommend();
    }

    @Override
    public void onGetRecommand(List<ArticlesResult> result) {
        // Uses only the first article's picture and link, so the list is expected to be non-empty.
        RecommandAdapterData recommandAdapterData = new RecommandAdapterData(result.get(0).picturelUrl, result.get(0).publishUrl);
        adapter.addData(recommandAdapterData);
    }

    @Override
    public void onGetNoRecommand() {

    }

    @Override
    public void onFinishRecommand() {
        // Last link in the chain: the news request goes out here, followed by two fixed rows that
        // need no server data.
        indexPresenter.news();
        // The three arrays are parallel and must keep equal length. For example, index 3 pairs
        // "检查查询" with ic_list and PascNewListActivity, and index 4 pairs "检验查询" with ic_pasc and
        // LisNewListActivity.
        String[] service = {"医院介绍", "专家介绍", "我的预约", "检查查询","检验查询"};
        int[] icons = {R.drawable.ic_hospital, R.drawable.ic_expert, R.drawable.ic_order, R.drawable.ic_list, R.drawable.ic_pasc};
        Class[] classes = {NewsDetailActivity.class, NewsDetailActivity.class, OrdersActivity.class, PascNewListActivity.class, LisNewListActivity.class};

        PutRegAdapterData putRegAdapterData = new PutRegAdapterData();
        adapter.addData(putRegAdapterData);
        ServiceAdapterData serviceAdapterData = new ServiceAdapterData(service, icons, classes);
        adapter.addData(serviceAdapterData);
    }

    @Override
    public void onGetPhone(List<ArticlesResult> result) {

    }

    @Override
    public void onGetNews(List<ArticlesResult> result) {
        // Adds a heading row, then one row per article in the order received; an empty list leaves
        // only the heading.
        NewsTitleAdapterData newsTitleAdapterData = new NewsTitleAdapterData("医院新闻");
        adapter.addData(newsTitleAdapterData);
        for (int i = 0; i < result.size(); i++) {
            NewsItemAdapterData newsItemAdapterData = new NewsItemAdapterData(result.get(i));
            adapter.addData(newsItemAdapterData);
        }
    }

    @Override
    public void onGetNoNews() {

    }

    @Override
    public void onFinishNews() {
    }

    @Override
    public void onGetPatients(List<QueryPatientsResult> result) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Kept in a field so that the click listener, which runs later, can look up the chosen
        // patient.
        patientsList = result;
        // Calling equals on the literal tolerates a null queryType, which then matches neither
        // branch.
        if ("1".equals(queryType)) {
            String[] items = new String[patientsList.size()];
            for (int i = 0; i < patientsList.size(); i++) {
                // TextUtils.isEmpty treats both null and "" as having no card, in which case the
                // placeholder text replaces the card number. Otherwise a label reads as the name
                // followed by "(卡号 :" + card + ")".
                if (TextUtils.isEmpty(patientsList.get(i).getMcid())) {
                    items[i] = patientsList.get(i).getName() + "(" + "卡号 :" +
                            "预约建卡" + ")";
                } else {
                    items[i] = patientsList.get(i).getName() + "(" + "卡号 :" +
                            patientsList.get(i).getMcid() + ")";
                }
            }
            AndroidActionSheetFragment
                    .build(getActivity().getFragmentManager())
                    .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                    .setTitle("请选择就诊人")
                    .setTag("ChooseMedical")
                    .setItems(items)
                    .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            // which is the tapped label's index, and it matches patientsList
                            // because the labels were built in the same order.
                            currentPatient = patientsList.get(which);
                            Intent intent = new Intent(mActivity, PascNewListActivity.class );
                            // The patient travels to the next screen under the extra key
                            // "currentPatient".
                            intent.putExtra("currentPatient",currentPatient);
                            startActivity(intent);
                        }
                    }).show();
        }else if("2".equals(queryType)) {
            String[] items = new String[patientsList.size()];
            for (int i = 0; i < patientsList.size(); i++) {
                if (TextUtils.isEmpty(patientsList.get(i).getMcid())) {
                    items[i] = patientsList.get(i).getName() + "(" + "卡号 :" +
                            "预约建卡" + ")";
                } else {
                    items[i] = patientsList.get(i).getName() + "(" + "卡号 :" +
                            patientsList.get(i).getMcid() + ")";
                }
            }
            AndroidActionSheetFragment
                    .build(getActivity().getFragmentManager())
                    .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                    .setTitle("请选择就诊人")
                    .setTag("ChooseMedical")
                    .setItems(items)
                    .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            currentPatient = patientsList.get(which);
                            Intent intent = new Intent(mActivity, LisNewListActivity.class );
                            intent.putExtra("currentPatient",currentPatient);
                            startActivity(intent);
                        }
                    }).show();
        }
    }

    @Override
    public void showErrorView(String message) {
        // Uses the application context, so the toast does not depend on this fragment still being
        // attached.
        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
        // Resets the inherited hasFetchData flag.
        hasFetchData = false;
        // Registered before the row is added so that the empty-state row has a holder. The clear
        // then replaces the whole feed with a single message row.
        adapter.registerHolder(EmptyViewHolder.class, R.layout.holder_item_no_data);
        adapter.clear();
        adapter.addData(new EmptyAdapterData(message));
    }
}

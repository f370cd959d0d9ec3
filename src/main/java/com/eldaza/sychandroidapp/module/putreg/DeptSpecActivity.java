/*
 * Shows a department's doctor schedule for one of eight days, starting today, and takes the user
 * from picking a slot to a registered order. initViews reads the department ids from the intent
 * and loads three things for today: the patients, the department info and the schedule. Checking a
 * day button reloads the schedule. Slot picks and confirmations arrive as EventBus events: a
 * PutRegEvent opens a patient chooser and then the confirm screen, and a ConfirmEvent sends the
 * registration. The registration result triggers a questionnaire-switch lookup that leads to the
 * questionnaire page, the payment page or the order detail, so mDeprSourceBean, currentPatient,
 * mStartTime and visitingDate must stay set across these callbacks.
 */
package com.eldaza.sychandroidapp.module.putreg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.common.Constants;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.medical.presenter.QueryPatientsPresenter;
import com.eldaza.sychandroidapp.module.medical.view.QueryPatientsView;
import com.eldaza.sychandroidapp.module.order.OrderDetailActivity;
import com.eldaza.sychandroidapp.module.pay.SelectPayActivity;
import com.eldaza.sychandroidapp.module.putreg.adapter.DeptSpecAdapter;
import com.eldaza.sychandroidapp.module.putreg.data.DeptInfoShowBean;
import com.eldaza.sychandroidapp.module.putreg.data.RegQuestionnaireSwitchBean;
import com.eldaza.sychandroidapp.module.putreg.entity.DeprSourceBean;
import com.eldaza.sychandroidapp.module.putreg.entity.DeptSpecsResult;
import com.eldaza.sychandroidapp.module.putreg.entity.PutRegResult;
import com.eldaza.sychandroidapp.module.putreg.entity.SourceTimeBean;
import com.eldaza.sychandroidapp.module.putreg.event.ConfirmEvent;
import com.eldaza.sychandroidapp.module.putreg.event.PutRegEvent;
import com.eldaza.sychandroidapp.module.putreg.event.QuerySpecSourceEvent;
import com.eldaza.sychandroidapp.module.putreg.presenter.DeptSpecPresenter;
import com.eldaza.sychandroidapp.module.putreg.presenter.PutRegPresenter;
import com.eldaza.sychandroidapp.module.putreg.view.DeptSpecView;
import com.eldaza.sychandroidapp.module.putreg.view.PutRegView;
import com.eldaza.sychandroidapp.utils.ActivityJumpUtils;
import com.eldaza.sychandroidapp.utils.BchMaterialDialog;
import com.eldaza.sychandroidapp.utils.ClientDialogUtils;
import com.eldaza.sychandroidapp.utils.DateUtils;
import com.eldaza.sychandroidapp.utils.DefineStringHelper;
import com.eldaza.sychandroidapp.utils.LogHelper;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.widget.AndroidActionSheetFragment;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;
import com.eldaza.sychandroidapp.widget.RegistrationConfirmView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.BindViews;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 科室专家挂号
 */

public class DeptSpecActivity extends BaseActivity implements DeptSpecView, QueryPatientsView, PutRegView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Entry to the department introduction; shown only when the department info flag says so.
     */
    @BindView(R.id.tv_dept_info)
    LinearLayout tvDeptInfo;
    /**
     * Entry to the department's doctor list; shown only when the department info flag says so.
     */
    @BindView(R.id.tv_dept_zhuanjia_info)
    LinearLayout tvDeptZhuanJiaInfo;
    @BindView(R.id.lin_special_needs)
    LinearLayout linSpecialNeeds;
    @BindView(R.id.lin_ordinary)
    LinearLayout linOrdinary;
    @BindView(R.id.special_needs_recycler)
    RecyclerView mSpecialNeedsRecyclerView;
    @BindView(R.id.ordinary_recycler)
    RecyclerView mOrdinaryRecyclerView;
    /**
     * Renders the department notice as HTML; stays as laid out when the notice is empty.
     */
    @BindView(R.id.tv_tips)
    WebView mTvTips;

    private DeptSpecPresenter mDeptSpecPresenter;
    private PutRegPresenter mPutRegPresenter;
    private QueryPatientsPresenter queryPatientsPresenter;
    /**
     * Read from shared preferences with an empty-string default and passed to every presenter
     * call.
     */
    private String userid;
    private String twoDeptName;
    private String twoDeptId;
    private String oneDeptName;
    private String oneDeptId;
    /**
     * One loading dialog shared by presenter loading callbacks and the registration step.
     */
    private LoadingProgressDialog dialog;
    /**
     * Parallel eight-entry arrays indexed like radioButtons; dates hold yyyy-MM-dd strings and
     * weeks hold the button captions.
     */
    private String[] dates;
    private String[] weeks;
    /**
     * Starts as today in yyyyMMdd form and switches to yyyy-MM-dd once a day button is checked, so
     * each consumer reformats it or strips dashes before sending it.
     */
    private String visitingDate;
    /**
     * Null until onGetPatients runs; onPutReg ignores slot picks until then.
     */
    private List<QueryPatientsResult> patientsList;
    /**
     * The adapters hold these exact list objects, so they are only cleared and refilled in place,
     * never reassigned.
     */
    private List<DeptSpecsResult> deptSpecsOrdinaryList = new ArrayList<>();
    private List<DeptSpecsResult> deptSpecialNeedsList = new ArrayList<>();
    private DeptSpecAdapter mDeptOrdinaryAdapter, mDeptSpecialNeedsAdapter;
    private int mSpecType = 1;
    /**
     * Slot from the latest PutRegEvent, with its start and end times below; read later when
     * registering and when building the questionnaire link.
     */
    private DeprSourceBean mDeprSourceBean;
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Source list from the latest QuerySpecSourceEvent; time slots fetched later are attached to
     * its entries by position.
     */
    private List<DeprSourceBean> deprSourceBeans = new ArrayList<>();
    /**
     * When "1", the first-level department id and name are used for the info lookup, title,
     * confirm screen and registration; any other value, null included, uses the second-level pair.
     */
    private String twoDeptType;
    /**
     * Null until department info arrives; both entry click listeners ignore taps until then.
     */
    private DeptInfoShowBean mDeptInfoShowBean;
    /**
     * Kept so setRegQuestionnaireSwitchBeanError can still navigate with the registration result
     * when the switch lookup fails.
     */
    private PutRegResult mPutRegResult;
    private String mMedFee;
    /**
     * Request date format (yyyyMMdd), unlike the yyyy-MM-dd strings in dates.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");

    @Override
    public void initViews() {
        super.initViews();
        // Paired with the unregister in onDestroy; without it no PutRegEvent, ConfirmEvent or
        // QuerySpecSourceEvent reaches this screen.
        EventBus.getDefault().register(this);
        // Only labels and wires the buttons; the listeners read mDeptSpecPresenter and userid when
        // a button is checked, and both are assigned further down this method.
        initDate();
        twoDeptId = getIntent().getStringExtra("twoDeptId");
        twoDeptName = getIntent().getStringExtra("twoDeptName");
        twoDeptType = getIntent().getStringExtra("twoDeptType");
        oneDeptId = getIntent().getStringExtra("oneDeptId");
        oneDeptName = getIntent().getStringExtra("oneDeptName");
        dialog = LoadingProgressDialog.getInstance().create(this);
        mDeptSpecPresenter = new DeptSpecPresenter(this);
        mPutRegPresenter = new PutRegPresenter(this);
        queryPatientsPresenter = new QueryPatientsPresenter(this);

        // First schedule query uses today; no day button is checked by this code.
        visitingDate = mSimpleDateFormat.format(new Date());

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvDeptZhuanJiaInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDeptInfoShowBean != null) {
                    Intent intent = new Intent(DeptSpecActivity.this, DeptDoctorListActivity.class);
                    intent.putExtra("deptId", mDeptInfoShowBean.getDeptId());
                    startActivity(intent);
                }
            }
        });
        tvDeptInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDeptInfoShowBean != null) {
                    Intent intent = new Intent(DeptSpecActivity.this, RegDeptInfoActivity.class);
                    intent.putExtra("deptName", mDeptInfoShowBean.getDeptName());
                    intent.putExtra("deptInfo", mDeptInfoShowBean.getIntroduce());
                    startActivity(intent);
                }
            }
        });

        userid = (String) SharedPrefUtils.getParam("userid", "");
        initRecyclerView();

        // Loaded alongside the department queries because choosing a patient in onPutReg needs the
        // list.
        queryPatientsPresenter.queryPatients(userid);
        if ("1".equals(twoDeptType)) {
            mDeptSpecPresenter.queryDepts(userid, oneDeptId);
            toolbarTitle.setText(oneDeptName);
        } else {
            mDeptSpecPresenter.queryDepts(userid, twoDeptId);
            toolbarTitle.setText(twoDeptName);
        }
        // Sends the type and both department ids every time, whichever pair the type selects
        // elsewhere.
        mDeptSpecPresenter.queryDeptSpecs(userid, twoDeptType, twoDeptId, visitingDate, oneDeptId);
    }

    /**
     * 初始化7天后的日期及星期
     */
    private void initDate() {
        // Index 0 is today and index 7 is seven days ahead, matching the eight bound radio
        // buttons.
        dates = new String[8];
        weeks = new String[8];

        for (int i = 0; i < 8; i++) {
            getFeatureDate(i);
            // Caption is the day label over "MM-dd": substring(5) drops the "yyyy-" prefix of a
            // yyyy-MM-dd date.
            radioButtons[i].setText(weeks[i] + "\n" + dates[i].substring(5));
            final int index = i;
            radioButtons[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Checking one button in the group also fires the previously checked one with
                    // false, which is ignored here.
                    if (isChecked) {
                        visitingDate = dates[index];
                        LogHelper.d("日期：" + visitingDate);
                        // Converts the yyyy-MM-dd button date into the yyyyMMdd form the schedule
                        // query takes.
                        Date date = DateUtils.toData1(visitingDate);
                        mDeptSpecPresenter.queryDeptSpecs(userid, twoDeptType, twoDeptId, mSimpleDateFormat.format(date), oneDeptId);
                        // Empties both lists right away so the previous day's doctors disappear
                        // while the new query runs; onGetDeptSpec refills them.
                        deptSpecsOrdinaryList.clear();
                        deptSpecialNeedsList.clear();
                        if (mDeptOrdinaryAdapter != null) {
                            mDeptOrdinaryAdapter.notifyDataSetChanged();
                        }
                        if (mDeptSpecialNeedsAdapter != null) {
                            mDeptSpecialNeedsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Must hold exactly eight buttons, since initDate indexes 0 to 7 into this array.
     */
    @BindViews({R.id.radioButton0, R.id.radioButton1, R.id.radioButton2, R.id.radioButton3,
            R.id.radioButton4, R.id.radioButton5, R.id.radioButton6, R.id.radioButton7})
    RadioButton[] radioButtons;


    /**
     * Tip dialog whose button retries the schedule query for the current visitingDate and empties
     * both lists, the same steps a day button takes.
     */
    @Override
    public void showError(String msg) {
        ClientDialogUtils.showTipsDialog(this, msg, new BchMaterialDialog.BchSingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog) {
                Date date = DateUtils.toData1(visitingDate);
                mDeptSpecPresenter.queryDeptSpecs(userid, twoDeptType, twoDeptId, mSimpleDateFormat.format(date), oneDeptId);
                deptSpecsOrdinaryList.clear();
                deptSpecialNeedsList.clear();
                if (mDeptOrdinaryAdapter != null) {
                    mDeptOrdinaryAdapter.notifyDataSetChanged();
                }
                if (mDeptSpecialNeedsAdapter != null) {
                    mDeptSpecialNeedsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager because one layout manager can't be
     * attached to two RecyclerViews.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mOrdinaryRecyclerView.setLayoutManager(linearLayoutManager);
        mOrdinaryRecyclerView.setNestedScrollingEnabled(false);
        // Adapters receive the field lists themselves, which is why every refresh mutates them in
        // place.
        mDeptOrdinaryAdapter = new DeptSpecAdapter(deptSpecsOrdinaryList, this);
        mOrdinaryRecyclerView.setAdapter(mDeptOrdinaryAdapter);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        mSpecialNeedsRecyclerView.setLayoutManager(linearLayout);
        mSpecialNeedsRecyclerView.setNestedScrollingEnabled(false);
        mDeptSpecialNeedsAdapter = new DeptSpecAdapter(deptSpecialNeedsList, this);
        mSpecialNeedsRecyclerView.setAdapter(mDeptSpecialNeedsAdapter);

        // WebView setup for the notice HTML loaded in onDeptInfoShowBeanResult.
        WebSettings webSettings = mTvTips.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);   //设置布局
        webSettings.setLoadWithOverviewMode(true);      //设置自适应
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);          //缓存
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用地理定位
        webSettings.setDatabaseEnabled(true);
        // App-private "database" directory, used as the geolocation database path.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mTvTips.setWebViewClient(new WebViewClient());
        mTvTips.setWebChromeClient(new WebChromeClient());
        // Set after the other settings, so notices load without the HTTP cache.
        mTvTips.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Fills dates[i] and weeks[i] for the day i days after today.
     */
    private void getFeatureDate(int i) {
        Calendar calendar = Calendar.getInstance();
        // The default lenient Calendar rolls past the year end: day 364 plus 3 in a 365-day year
        // resolves to day 2 of the next year.
        int day = calendar.get(Calendar.DAY_OF_YEAR) + i;
        calendar.set(Calendar.DAY_OF_YEAR, day);

        String week = "";
        // Calendar numbers weekdays 1 for Sunday through 7 for Saturday.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                week = "周日";
                break;
            case 2:
                week = "周一";
                break;
            case 3:
                week = "周二";
                break;
            case 4:
                week = "周三";
                break;
            case 5:
                week = "周四";
                break;
            case 6:
                week = "周五";
                break;
            case 7:
                week = "周六";
                break;
        }
        // The first two days get relative captions (today, tomorrow) instead of the weekday name.
        if (i == 0) {
            weeks[i] = "今天";
        } else if (i == 1) {
            weeks[i] = "明天";
        } else {
            weeks[i] = week;
        }
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        dates[i] = format.format(date);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dept_spec;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Shares the dialog with the registration step, so a presenter's onStopLoading also closes the
     * registration message.
     */
    @Override
    public void onStartLoading(String msg) {
        dialog.message(msg);
        dialog.show();
    }

    @Override
    public void onStopLoading() {
        dialog.dismiss();
    }

    /**
     * Keeps the presenter's list reference; onPutReg indexes it directly.
     */
    @Override
    public void onGetPatients(List<QueryPatientsResult> patientsList) {
        this.patientsList = patientsList;
    }

    /**
     * Only shows a toast, unlike showError, which offers a retry.
     */
    @Override
    public void showErrorView(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Every returned item goes to the ordinary list, while the special-needs list is only cleared,
     * so its section ends up hidden; a null list empties and hides both sections.
     */
    @Override
    public void onGetDeptSpec(List<DeptSpecsResult> list) {
        deptSpecsOrdinaryList.clear();
        deptSpecialNeedsList.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                deptSpecsOrdinaryList.add(list.get(i));
            }
        }
        if (deptSpecialNeedsList.size()>0){
            linSpecialNeeds.setVisibility(View.VISIBLE);
        }else {
            linSpecialNeeds.setVisibility(View.GONE);
        }

        if (deptSpecsOrdinaryList.size()>0){
            linOrdinary.setVisibility(View.VISIBLE);
        }else {
            linOrdinary.setVisibility(View.GONE);
        }
        if (mDeptOrdinaryAdapter != null) {
            mDeptOrdinaryAdapter.notifyDataSetChanged();
        }
        if (mDeptSpecialNeedsAdapter != null) {
            mDeptSpecialNeedsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeptInfoShowBeanResult(DeptInfoShowBean deptInfoShowBean) {
        if (deptInfoShowBean != null) {
            mDeptInfoShowBean = deptInfoShowBean;
            // Each entry is shown only when its flag equals 1; any other value hides it.
            if (mDeptInfoShowBean.getShowDoctorInfo() == 1) {
                tvDeptZhuanJiaInfo.setVisibility(View.VISIBLE);
            } else {
                tvDeptZhuanJiaInfo.setVisibility(View.GONE);
            }
            if (mDeptInfoShowBean.getShowIntroduce() == 1) {
                tvDeptInfo.setVisibility(View.VISIBLE);
            } else {
                tvDeptInfo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mDeptInfoShowBean.getNotice())) {
                mTvTips.setVisibility(View.VISIBLE);
                // Wraps the notice fragment in a page with a device-width viewport and images
                // capped at 100% width so they fit the screen.
                String content = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\">" +
                        "<style> *{margin:0;padding:0;} img{max-width:100%;}</style> <title>hello</title></head><body>" +
                        mDeptInfoShowBean.getNotice() + "</body></html>";
                // A null base URL means relative links in the notice have no origin to resolve
                // against.
                mTvTips.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuerySpecSource(QuerySpecSourceEvent event) {
        if (event != null) {
            deprSourceBeans.clear();
            deprSourceBeans.addAll(event.specSourceResults);
            mDeptSpecPresenter.queryDeptSort(userid, event.regToken, event.visitDate, event.childPosition);
        }
    }

    @Override
    public void onSourceTimeBeanResult(List<SourceTimeBean> sourceTimeBeans, int position) {
        // Drops answers whose position no longer fits the list, for example position 3 when a
        // later event left only 3 sources.
        if (sourceTimeBeans != null && deprSourceBeans.size() > position) {
            deprSourceBeans.get(position).setSourceTimeBeans(sourceTimeBeans);
            if (mDeptSpecialNeedsAdapter != null) {
                mDeptSpecialNeedsAdapter.notifyDataSetChanged();
            }
            if (mDeptOrdinaryAdapter != null) {
                mDeptOrdinaryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onPutReg(PutRegEvent event) {
        // Nothing to choose from until the patient list has loaded.
        if (patientsList == null) {
            return;
        }
        // Slot and times are kept for the registration request and the questionnaire link built
        // after confirmation.
        mDeprSourceBean = event.specSourceResult;
        mStartTime = event.startTime;
        mEndTime = event.endTime;
        // Labels follow patientsList order, so the chosen position indexes patientsList directly.
        String[] items = new String[patientsList.size()];
        for (int i = 0; i < patientsList.size(); i++) {
            // A patient with no card number gets a label saying the card will be created with the
            // appointment.
            if (!TextUtils.isEmpty(patientsList.get(i).getMcid())) {
                items[i] = patientsList.get(i).getName() + "(卡号 :" + patientsList.get(i).getMcid() + ")";
            } else {
                items[i] = patientsList.get(i).getName() + "(卡号 : " + "预约建卡)";
            }
        }
        AndroidActionSheetFragment.build(this.getFragmentManager())
                .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setTitle("请选择就诊人")
                .setTag("ChooseMedical")
                .setItems(items)
                .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Remembered because onSwitchPutReg and the questionnaire link read the
                        // patient after this callback returns.
                        currentPatient = patientsList.get(position);
                        putReg(patientsList.get(position));
                    }
                })
                .show();
    }

    /**
     * Null until a patient is picked in the action sheet.
     */
    private QueryPatientsResult currentPatient;

    //打开挂号确认页
    public void putReg(QueryPatientsResult queryPatientsResult) {
        // Without a chosen slot nothing opens.
        if (mDeprSourceBean != null) {
            showConfirm(queryPatientsResult.getName(), mDeprSourceBean.getSpecName(), mDeprSourceBean.getMedFee());
        }
    }

    private void showConfirm(String patientName, String specName, String medFee) {
        // The confirm screen is an activity; its answer comes back as a ConfirmEvent handled in
        // onConfirm.
        Intent intent = new Intent(this, RegistrationConfirmView.class);
        intent.putExtra("date", visitingDate);
        // Shows the same department the registration will use, picked by twoDeptType.
        if ("1".equals(twoDeptType)) {
            intent.putExtra("dept", oneDeptName);
        } else {
            intent.putExtra("dept", twoDeptName);
        }
        intent.putExtra("spec", specName);
        intent.putExtra("fee", medFee);
        intent.putExtra("name", patientName);
        startActivity(intent);
    }

    @Subscribe
    public void onConfirm(ConfirmEvent event) {
        if (event.confirm) {
            onSwitchPutReg("");
        }
    }

    @Override
    public void setRegQuestionnaireSwitchBeanError() {
        // The registration already exists, so a failed switch lookup goes on as with the switch off.
        startActivity(mPutRegResult, mMedFee);
    }

    public void onSwitchPutReg(final String questionnaire) {
        // Posted to the UI thread because the ConfirmEvent subscriber runs on whatever thread
        // posted it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeprSourceBean != null) {
                    // Same department choice as showConfirm, so the request matches what the user
                    // confirmed.
                    if ("1".equals(twoDeptType)) {
                        // Dashes are stripped so a yyyy-MM-dd value becomes yyyyMMdd, and the
                        // initial yyyyMMdd value passes through unchanged.
                        mPutRegPresenter.putReg(String.valueOf(currentPatient.getId()), oneDeptId, oneDeptName,
                                mDeprSourceBean.getSpecCode(), mDeprSourceBean.getSpecName(), mStartTime, 1, userid,
                                visitingDate.replace("-", ""), mDeprSourceBean.getRegToken(), mDeprSourceBean.getMedFee(), questionnaire);
                    } else {
                        mPutRegPresenter.putReg(String.valueOf(currentPatient.getId()), twoDeptId, twoDeptName,
                                mDeprSourceBean.getSpecCode(), mDeprSourceBean.getSpecName(), mStartTime, 1, userid,
                                visitingDate.replace("-", ""), mDeprSourceBean.getRegToken(), mDeprSourceBean.getMedFee(), questionnaire);
                    }
                    // Shown after the request is issued; closed through onStopLoading.
                    dialog.message("正在挂号...");
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onPutRegComplete(final PutRegResult registerResult, final String medFee) {
        // A successful registration first asks for the questionnaire switch. Navigation happens
        // in setRegQuestionnaireSwitchBeanSuccess, or with the kept result when the lookup fails.
        mPutRegResult = registerResult;
        mMedFee = medFee;
        mDeptSpecPresenter.getRegQuestionnaireSwitch(userid, registerResult, medFee);
    }

    @Override
    public void setRegQuestionnaireSwitchBeanSuccess(RegQuestionnaireSwitchBean regQuestionnaireSwitchBean, final PutRegResult registerResult, final String medFee) {
        // Stores the fee before branching so the questionnaire path also has the order amount.
        Constants.orderAmount = medFee;
        // A null bean or any value other than 1 goes straight to payment or order detail.
        if (regQuestionnaireSwitchBean != null && regQuestionnaireSwitchBean.questionnaireSwitch == 1) { //调查问卷开关为"开"
            DefineStringHelper.getInstance().loadDefineString(this, DefineStringHelper.Keys.KEY_SYCH_REG_QUESTIONNAIRE_URL, new DefineStringHelper.OnDefineStringCallback() {
                @Override
                public void onSuccess(boolean isHave, String value) {
                    String sessionId = (String) SharedPrefUtils.getParam("sessionid", "");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(value);
                    // The loaded value is used as the base before "?", so it must not already
                    // carry a query string.
                    stringBuilder.append("?userId=" + userid);
                    stringBuilder.append("&sessionId=" + sessionId);
                    stringBuilder.append("&patId=" + currentPatient.getId());
                    // Schedule is sent as "start-end" from the times kept in onPutReg.
                    stringBuilder.append("&visitingSchedule=" + mStartTime + "-" + mEndTime);
                    stringBuilder.append("&visitingDate=" + visitingDate);
                    stringBuilder.append("&orderId=" + registerResult.orderId);
                    stringBuilder.append("&source=android");
                    ActivityJumpUtils.openQuestionnaireWebView(DeptSpecActivity.this, stringBuilder.toString(), "调查问卷", registerResult.orderId, registerResult.needToPay);
                    // Closes this screen so going back doesn't return to the schedule after
                    // registering.
                    finish();
                }

                @Override
                public void onError(String error) {
                    // If the questionnaire address can't be loaded, navigation continues as if the
                    // switch were off.
                    startActivity(registerResult, medFee);
                }
            });
        } else {
            startActivity(registerResult, medFee);
        }
    }

    /**
     * Private overload taking the registration result, distinct from
     * Activity.startActivity(Intent); both branches finish this screen.
     */
    private void startActivity(PutRegResult registerResult, String medFee) {
        if (registerResult.needToPay) {
            Intent intent = new Intent(this, SelectPayActivity.class);
            intent.putExtra("orderId", registerResult.orderId);
            // Set here too because the switch-error path reaches this method without passing
            // through setRegQuestionnaireSwitchBeanSuccess.
            Constants.orderAmount = medFee;
            startActivity(intent);
            finish();
        } else {
            // Orders that need no payment open their detail page instead of payment.
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("orderId", registerResult.orderId);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows one doctor's profile: the avatar, name, department with title, specialty and introduction.
 * On setup it reads the doctor id from the launching intent and the user id from shared
 * preferences, then asks DeptDoctorPresenter for that doctor's info. The presenter drives the
 * screen through the DeptDoctorView callbacks: it shows and hides the loading dialog, then hands
 * over a list of doctors. From that list the activity picks the entry whose id matches and fills
 * the views from it.
 */
package com.eldaza.sychandroidapp.module.putreg;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.putreg.data.DeptDoctorInfoBean;
import com.eldaza.sychandroidapp.module.putreg.presenter.DeptDoctorPresenter;
import com.eldaza.sychandroidapp.module.putreg.view.DeptDoctorView;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;

import java.util.List;

import butterknife.BindView;

public class DeptDoctorInfoActivity extends BaseActivity implements DeptDoctorView{

    @BindView(R.id.img_reg_doctor_info_img)
    ImageView imgRegDoctorInfoImg;
    @BindView(R.id.tv_reg_doctor_info_name)
    TextView tvRegDoctorInfoName;
    @BindView(R.id.tv_reg_doctor_info_title)
    TextView tvRegDoctorInfoTitle;
    @BindView(R.id.tv_reg_doctor_info_good_at)
    TextView tvRegDoctorInfoGoodAt;
    @BindView(R.id.tv_reg_doctor_info_introduce)
    TextView tvRegDoctorInfoIntroduce;
    private LoadingProgressDialog dialog;

    private DeptDoctorPresenter mDeptDoctorPresenter;
    private String userid;

    /**
     * Id of the doctor to show. It stays 0 when the intent carries no "doctorId" extra.
     */
    private int doctorId = 0;
    /**
     * First entry in the delivered list whose id equals doctorId. It stays null until a match is
     * found.
     */
    private DeptDoctorInfoBean mDeptDoctorInfoBean;

    @Override
    public void initViews() {
        super.initViews();
        // The list screen puts this extra as an int, so it is read back with getIntExtra under the
        // same key.
        doctorId = getIntent().getIntExtra("doctorId", 0);

        // An empty string stands in when no user id has been saved.
        userid = (String) SharedPrefUtils.getParam("userid","");

        // The dialog must exist before the query starts, because the presenter may call
        // onStartLoading straight away.
        dialog = LoadingProgressDialog.getInstance().create(this);

        mDeptDoctorPresenter = new DeptDoctorPresenter(this);
        // The result comes back through onDeptDoctorInfoBeans, not as a return value.
        mDeptDoctorPresenter.queryDoctorInfo(userid, doctorId);
    }

    @Override
    public void onStartLoading(String messageInfo) {
        dialog.message(messageInfo);
        dialog.show();
    }

    @Override
    public void onStopLoading() {
        dialog.dismiss();
    }

    @Override
    public void onDeptDoctorInfoBeans(List<DeptDoctorInfoBean> mDeptDoctorInfoBeans) {
        // A null list leaves every view as the layout defined it.
        if (mDeptDoctorInfoBeans==null){
            return;
        }

        // The scan stops at the first matching id. For example, with doctorId 7 and a list whose
        // ids are [3, 7, 7], the entry at index 1 is used.
        for (int i = 0; i < mDeptDoctorInfoBeans.size(); i++) {
            DeptDoctorInfoBean bean = mDeptDoctorInfoBeans.get(i);
            if (doctorId==bean.getDoctorId()){
                mDeptDoctorInfoBean = bean;
                break;
            }
        }

        // With no match, none of the views are filled.
        if (mDeptDoctorInfoBean != null) {
            // The default doctor image shows while the avatar loads and stays if the load fails.
            Glide.with(this).load(mDeptDoctorInfoBean.getDoctorAvatarUrl())
                    .error(R.mipmap.ic_default_doctor_header)
                    .placeholder(R.mipmap.ic_default_doctor_header)
                    .into(imgRegDoctorInfoImg);

            tvRegDoctorInfoName.setText(mDeptDoctorInfoBean.getDoctorName());
            // Department and title are joined by two spaces, so "Surgery" and "Chief" give
            // "Surgery  Chief".
            tvRegDoctorInfoTitle.setText(mDeptDoctorInfoBean.getHospDeptName() + "  " + mDeptDoctorInfoBean.getHospProfTitle());
            tvRegDoctorInfoGoodAt.setText(mDeptDoctorInfoBean.getGoodAt());
            tvRegDoctorInfoIntroduce.setText(mDeptDoctorInfoBean.getIntroduce());

        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dept_doctor_info;
    }
}

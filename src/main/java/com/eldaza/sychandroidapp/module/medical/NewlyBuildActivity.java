/*
 * Runs a form for creating a patient card: it collects the patient's name, document type and
 * number, sex, birth date, phone, region, nationality and address, plus guardian details when the
 * patient is under 16. A valid 18-character resident ID fills in the birth date and sex
 * automatically. Card type, sex, region and nationality come from a bottom scroll-picker dialog,
 * and the birth date from a date picker; both also decide whether the guardian section is shown.
 * The submit button stays disabled until the agreement checkbox is ticked, either by hand or by a
 * result from the agreement screen. bindPatient validates the fields in a fixed order, maps the
 * display labels to codes and sends them through BindPatientPresenter, whose callbacks drive the
 * loading dialog, error dialog and final web page dialog.
 */
package com.eldaza.sychandroidapp.module.medical;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.agreement.RegisterAgreementActivity;
import com.eldaza.sychandroidapp.module.medical.presenter.BindPatientPresenter;
import com.eldaza.sychandroidapp.module.medical.view.BindPatientView;
import com.eldaza.sychandroidapp.utils.ClientDialogUtils;
import com.eldaza.sychandroidapp.utils.CustomDialog;
import com.eldaza.sychandroidapp.utils.DateGetAge;
import com.eldaza.sychandroidapp.utils.IdCardVerification;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.utils.library.adapter.ScrollPickerAdapter;
import com.eldaza.sychandroidapp.utils.library.view.ScrollPickerView;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewlyBuildActivity extends BaseActivity implements BindPatientView {

    /**
     * Request code for the agreement screen; onActivityResult only reacts to results carrying this
     * code.
     */
    private static final int AGREEMENT_REQUEST_CODE = 1;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_newly_name)
    EditText etNewlyName;
    @BindView(R.id.et_newly_id_card_status)
    TextView etNewlyIdCardStatus;
    @BindView(R.id.et_newly_id_card)
    EditText etNewlyIdCard;
    @BindView(R.id.et_newly_sex)
    TextView etNewlySex;
    @BindView(R.id.et_newly_id_birthday)
    TextView etNewlyIdBirthday;
    @BindView(R.id.et_newly_phone)
    TextView etNewlyPhone;
    @BindView(R.id.et_newly_region)
    TextView etNewlyRegion;
    @BindView(R.id.et_newly_nationality)
    TextView etNewlyNationality;
    @BindView(R.id.et_newly_address)
    EditText etNewlyAddress;
    @BindView(R.id.et_newly_guardian_name)
    EditText etNewlyGuardianName;
    @BindView(R.id.et_newly_guardian_phone)
    EditText etNewlyGuardianPhone;
    @BindView(R.id.et_newly_guardian_id_card)
    EditText etNewlyGuardianIdCard;
    @BindView(R.id.chb_bindcard)
    CheckBox chbBindcard;
    @BindView(R.id.btn_newly_bind)
    Button btnNewlyBind;
    @BindView(R.id.lin_guardianInfo)
    LinearLayout mLinGuardianInfo;
    @BindView(R.id.lin_nationality)
    LinearLayout mLinNationality;
    /**
     * Loading dialog created once in initBeforViews and reused by onStartLoading and
     * onStopLoading; both calls check it for null.
     */
    private LoadingProgressDialog dialog;
    private BindPatientPresenter mPresenter;
    /**
     * Holds the most recent picker dialog; showDataDialog replaces it on each call, and its click
     * listener dismisses whatever dialog this field holds at that moment.
     */
    private CustomDialog mCustomStatusialog;

    /**
     * Last item the scroll picker reported through onScrolled; the confirm button of every picker
     * dialog reads this shared value, so it carries over from earlier dialogs until the picker
     * reports a new item.
     */
    private String text = "";
    /**
     * Card type code sent to the server; bindPatient overwrites it only for recognised labels, so
     * an unrecognised label keeps whatever code was set last, starting at "01".
     */
    String idCardType = "01";
    /**
     * Nationality code: "40" for 中国 and "240" for 外籍, set in bindPatient; choosing a card type
     * resets it to "40".
     */
    String mIsChineseType = "40";
    /**
     * Region code: "01" for 本市 and "02" for 外省市; a label that matches neither keeps the previous
     * code.
     */
    String mRegionType = "01";


    @Override
    public void initBeforViews() {
        // The presenter and loading dialog are created here, before initViews, so that the view
        // callbacks already have both objects to use.
        super.initBeforViews();
        mPresenter = new BindPatientPresenter(this);
        dialog = LoadingProgressDialog.getInstance().create(this);

    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarTitle.setText("新建就诊卡");
        // The bind button starts disabled, and only the checkbox listener below turns it on or
        // off.
        btnNewlyBind.setEnabled(false);
        chbBindcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    btnNewlyBind.setEnabled(true);
                } else {
                    btnNewlyBind.setEnabled(false);
                }
            }
        });
        // Re-parses the number after every edit, but only while the selected card type is the
        // resident ID (身份证); other document numbers are left untouched.
        etNewlyIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ("身份证".equals(etNewlyIdCardStatus.getText().toString())) {
                    setPatientInfo(editable.toString());
                }
            }
        });
        // Prefills the phone field with the value stored under "phone", or an empty string when
        // nothing is stored.
        etNewlyPhone.setText(String.valueOf(SharedPrefUtils.getParam("phone", "")));
    }

    /**
     * Derives birth date, sex and guardian visibility from an 18-character resident ID once
     * IdCardVerification returns its "valid" message. When the input is empty or not 18 characters
     * after trimming, it clears sex and birth date and makes sex editable again. A number that has
     * 18 characters but fails validation changes nothing.
     */
    private void setPatientInfo(String iDCardNo) {
        if (!TextUtils.isEmpty(iDCardNo) && iDCardNo.trim().length() == 18) {
            String res = "";
            try {
                // IDCardValidate returns a message string rather than a boolean; a ParseException
                // leaves res empty, so the number counts as invalid.
                res = IdCardVerification.IDCardValidate(iDCardNo);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if ("该身份证有效！".equals(res)) {
                // Characters 6–13 hold the date as yyyyMMdd; for example the digits "20100315" at
                // those positions become "2010-03-15".
                String birthDay = iDCardNo.substring(6, 10) + "-" + iDCardNo.substring(10, 12) + "-" + iDCardNo.substring(12, 14);
                etNewlyIdBirthday.setText(birthDay);
                if (getDate(birthDay, "yyyy-MM-dd") != null) {
                    // Under 16 shows the guardian block that bindPatient later requires; a birth
                    // date that fails to parse leaves the block as it was.
                    if (DateGetAge.getAge(getDate(birthDay, "yyyy-MM-dd")) < 16) {
                        mLinGuardianInfo.setVisibility(View.VISIBLE);
                    } else {
                        mLinGuardianInfo.setVisibility(View.GONE);
                    }
                }
                // The second-to-last character encodes sex: odd means 男 and even means 女. For
                // example, a 3 there gives 男. Sex is then locked because it came from the ID.
                String sex = iDCardNo.substring(iDCardNo.length() - 2, iDCardNo.length() - 1);
                if (IdCardVerification.isNumeric(sex)) {
                    if (Integer.parseInt(sex) % 2 == 0) {
                        etNewlySex.setText("女");
                    } else {
                        etNewlySex.setText("男");
                    }
                    etNewlySex.setEnabled(false);
                }
            }

        } else {
            etNewlySex.setText("");
            etNewlySex.setEnabled(true);
            etNewlyIdBirthday.setText("");
        }
    }

    /**
     * Dispatches clicks by view id. Each picker case builds its own label list and passes a
     * dialogType that tells showDataDialog which field to fill.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, RegisterAgreementActivity.class);
                // Sends "11" as the "id" extra and waits for a result, so that returning from the
                // agreement screen can tick or untick the checkbox.
                intent.putExtra("id", "11");
                startActivityForResult(intent, AGREEMENT_REQUEST_CODE);
                break;
            case R.id.btn_newly_bind:
                bindPatient();
                break;
            case R.id.et_newly_id_card_status:
                // The 身份证 label must match the literal text that the text watcher, setPatientInfo
                // callers and bindPatient compare against, or ID parsing and validation are
                // skipped.
                List<String> cardList = new ArrayList<String>();
                cardList.add("护照");
                cardList.add("身份证");
                cardList.add("港澳居民同行证");
                cardList.add("台湾居民同行证");
                showDataDialog(1, cardList);
                break;
            case R.id.et_newly_sex:
                List<String> sexList = new ArrayList<String>();
                sexList.add("男");
                sexList.add("女");
                showDataDialog(2, sexList);
                break;
            case R.id.et_newly_id_birthday:
                showTimePickerDialog();
                break;
            case R.id.et_newly_region:
                List<String> regionList = new ArrayList<String>();
                regionList.add("外省市");
                regionList.add("本市");
                showDataDialog(3, regionList);
                break;
            case R.id.et_newly_nationality:
                List<String> nationalityList = new ArrayList<String>();
                nationalityList.add("外籍");
                nationalityList.add("中国");
                showDataDialog(4, nationalityList);
                break;

        }
    }

    /**
     * dialogType picks the title and the target field: 1 card type, 2 sex, 3 region, 4 nationality.
     * getViews() follows the id array order, so index 1 is the title and index 3 is the picker.
     * Each call replaces the field with a new dialog.
     */
    public void showDataDialog(int dialogType, List<String> dataList) {
        // The id array fixes the order of getViews(): cancel, title, confirm, picker. The indices
        // 1 and 3 used below depend on that order.
        mCustomStatusialog = new CustomDialog(getActivity(), R.layout.layout_card_status_dialog_view,
                new int[]{R.id.tv_cancel, R.id.tv_title, R.id.tv_determine, R.id.scroll_picker_view},
                0, false, false, Gravity.BOTTOM);
        if (!mCustomStatusialog.isShowing()) {
            mCustomStatusialog.show();
        }
        TextView tvTitle = (TextView) mCustomStatusialog.getViews().get(1);
        if (dialogType == 1) {
            tvTitle.setText("请选择证件类型");
        } else if (dialogType == 2) {
            tvTitle.setText("请选择性别");
        } else if (dialogType == 3) {
            tvTitle.setText("请选择地区");
        } else if (dialogType == 4) {
            tvTitle.setText("请选择国籍");
        }
        ScrollPickerView scrollPickerView = (ScrollPickerView) mCustomStatusialog.getViews().get(3);
        //设置LayoutManager
        scrollPickerView.setLayoutManager(new LinearLayoutManager(this));
        mCustomStatusialog
                .setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
                    @Override
                    public void OnCustomDialogItemClick(CustomDialog customDialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                mCustomStatusialog.dismiss();
                                break;
                            case R.id.tv_determine:
                                // For a card type choice, switching to 身份证 re-parses any number
                                // already typed; any other type clears the number, birth date and
                                // sex, since a derived value would no longer apply.
                                if (dialogType == 1) {
                                    etNewlyIdCardStatus.setText(text);
                                    if ("身份证".equals(text)) {
                                        setPatientInfo(etNewlyIdCard.getText().toString().trim());
                                    } else {
                                        etNewlyIdCard.setText("");
                                        etNewlySex.setText("");
                                        etNewlySex.setEnabled(true);
                                        etNewlyIdBirthday.setText("");
                                    }
                                    // Only a passport shows the nationality row; both branches
                                    // reset nationality to 中国 with code "40", so a hidden row
                                    // always submits as Chinese.
                                    if ("护照".equals(text)){
                                        mLinNationality.setVisibility(View.VISIBLE);
                                        mIsChineseType = "40";
                                        etNewlyNationality.setText("中国");
                                    }else {
                                        mLinNationality.setVisibility(View.GONE);
                                        mIsChineseType = "40";
                                        etNewlyNationality.setText("中国");
                                    }
                                } else if (dialogType == 2) {
                                    etNewlySex.setText(text);
                                    // A sex chosen by hand re-enables the field, even if an
                                    // earlier ID had locked it.
                                    etNewlySex.setEnabled(true);
                                } else if (dialogType == 3) {
                                    etNewlyRegion.setText(text);
                                } else if (dialogType == 4) {
                                    etNewlyNationality.setText(text);
                                }
                                mCustomStatusialog.dismiss();
                                break;
                        }

                    }
                });
        //设置适配器
        scrollPickerView.setAdapter(
                new ScrollPickerAdapter.ScrollPickerAdapterBuilder<>(this)
                        .setDataList(dataList)
                        .selectedItemOffset(1)
                        .setDivideLineColor("#FFFFFF")
                        .setItemViewProvider(null)
                        .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                            @Override
                            public void onScrolled(View currentItemView) {
                                //更新数据
                                text = (String) currentItemView.getTag();

                            }
                        })
                        .build());
    }

    //显示日期选择框
    public void showTimePickerDialog() {
        //时间选择器
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // The selectable range runs from 1 January 1920 to now, and the wheel opens on today's
        // date.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so (1920, 0, 1) is 1 January 1920.
        startDate.set(1920, 0, 1);

        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the date as yyyy-MM-dd, the same format bindPatient and setPatientInfo
                // parse back, and applies the same under-16 guardian rule as ID parsing.
                etNewlyIdBirthday.setText(getDateStr(date, "yyyy-MM-dd"));
                if (date != null) {
                    if (DateGetAge.getAge(date) < 16) {
                        mLinGuardianInfo.setVisibility(View.VISIBLE);
                    } else {
                        mLinGuardianInfo.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The flags turn on only the year, month and day wheels, so time of day never reaches the
        // birth date.
        pvTime.setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleSize(14)//标题文字大小
                .setTitleText("请选择出生日期")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setGravity(Gravity.CENTER)
                .setTitleColor(getResources().getColor(R.color.cFFA1A1A1))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.btnBgColor))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.btnBgColor))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间的label文字，false则每项item全部都带有label。
                .isDialog(false)
                .build()
                .show();
    }

    /**
     * Formats a date with the given pattern, and falls back to "yyyy-MM-dd HH:mm:ss" when the
     * pattern is null or empty. A new SimpleDateFormat is built on every call.
     */
    public static String getDateStr(Date d, String dateFormat) {
        if (dateFormat == null || dateFormat.isEmpty()) dateFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat bdf = new SimpleDateFormat(dateFormat);
        return bdf.format(d);
    }

    /**
     * Parses with the given pattern and returns null on any exception, so callers use a null
     * result as the test for an unusable date.
     */
    public Date getDate(String strDate, String format) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            return formatter.parse(strDate);
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Checks the fields one by one and stops at the first failure with a toast. The order is:
     * name, card type, ID number (resident ID only), sex, birth date, phone, region, nationality,
     * address, then guardian details for under-16 patients. After that it maps labels to codes and
     * passes a single map to the presenter.
     */
    private void bindPatient() {
        Map<String, String> params = new HashMap<>();
        String patientName = etNewlyName.getText().toString();
        String idCardStatus = etNewlyIdCardStatus.getText().toString().trim();
        String idCardNo = etNewlyIdCard.getText().toString().trim();
        String gender = etNewlySex.getText().toString().trim();
        String birthDay = etNewlyIdBirthday.getText().toString().trim();
        String phone = etNewlyPhone.getText().toString().trim();
        String isThisCity = etNewlyRegion.getText().toString().trim();
        String isChinese = etNewlyNationality.getText().toString().trim();
        if (TextUtils.isEmpty(patientName)) {
            Toast.makeText(BaseApplication.getContext(), "病人姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(idCardStatus)) {
            Toast.makeText(BaseApplication.getContext(), "证件类型不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the resident ID is checked for format; other document types accept any number,
        // including an empty one.
        if ("身份证".equals(idCardStatus)) {
            if (TextUtils.isEmpty(idCardNo)) {
                Toast.makeText(BaseApplication.getContext(), "证件号码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            String res = "";
            try {
                res = IdCardVerification.IDCardValidate(idCardNo);
            } catch (ParseException e) {
                e.printStackTrace();
                // A date parse failure in the ID is reported with its own message instead of an
                // empty toast.
                res = "身份证日期无效。";
            }
            if (!"该身份证有效！".equals(res)) {
                Toast.makeText(BaseApplication.getContext(), res, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (TextUtils.isEmpty(gender)) {
            Toast.makeText(BaseApplication.getContext(), "病人性别不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(birthDay)) {
            Toast.makeText(BaseApplication.getContext(), "病人生日不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(BaseApplication.getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(isThisCity)) {
            Toast.makeText(BaseApplication.getContext(), "地区不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(isChinese)) {
            Toast.makeText(BaseApplication.getContext(), "国籍不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etNewlyAddress.getText().toString().trim())) {
            Toast.makeText(BaseApplication.getContext(), "请输入病人居住地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // The guardian fields are required only when the birth date parses and the age is under
        // 16; their keys go into the same map that is filled below.
        if (getDate(birthDay,"yyyy-MM-dd") != null) {
            if (DateGetAge.getAge(getDate(birthDay,"yyyy-MM-dd")) < 16) {
                String contactName = etNewlyGuardianName.getText().toString().trim();
                if (TextUtils.isEmpty(contactName)) {
                    Toast.makeText(BaseApplication.getContext(), "监护人姓名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String contactPhone = etNewlyGuardianPhone.getText().toString().trim();
                if (TextUtils.isEmpty(contactPhone)) {
                    Toast.makeText(BaseApplication.getContext(), "监护人手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The guardian phone must be exactly 11 characters; its content is not checked.
                if (!TextUtils.isEmpty(contactPhone) && contactPhone.length() != 11) {
                    Toast.makeText(BaseApplication.getContext(), "请输入11位手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                String contactIdCardNo = etNewlyGuardianIdCard.getText().toString().trim();
                if (TextUtils.isEmpty(contactIdCardNo)) {
                    Toast.makeText(BaseApplication.getContext(), "监护人证件号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String res = "";
                try {
                    res = IdCardVerification.IDCardValidate(contactIdCardNo);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The guardian number is always checked as a resident ID; any result other than
                // the valid message, including an empty one after a ParseException, stops the
                // submit.
                if (!"该身份证有效！".equals(res)) {
                    Toast.makeText(BaseApplication.getContext(), res, Toast.LENGTH_SHORT).show();
                    return;
                }
                params.put("contactName", contactName);
                params.put("contactPhone", contactPhone);
                params.put("contactIdCardNo", contactIdCardNo);
            }
        }
        String userid = (String) SharedPrefUtils.getParam("userid", "");
        // Without a presenter the form is validated but nothing is sent.
        if (mPresenter != null) {
            if ("身份证".equals(idCardStatus)) {
                idCardType = "01";
            } else if ("军官证".equals(idCardStatus)) {
                idCardType = "04";
            } else if ("护照".equals(idCardStatus)) {
                idCardType = "03";
            } else if ("港澳居民同行证".equals(idCardStatus)) {
                idCardType = "06";
            } else if ("台湾居民同行证".equals(idCardStatus)) {
                idCardType = "07";
            }
            params.put("userid", userid);
            params.put("patientName", patientName);
            params.put("idCardNo", idCardNo);
            params.put("gender", gender);
            // Stops without a message if the birth date cannot be parsed, because birthDate is a
            // required parameter.
            if (getDate(birthDay,"yyyy-MM-dd") == null) {
                return;
            }
            // Changes the displayed date to compact form; for example "2010-03-15" is sent as
            // "20100315".
            params.put("birthDate", getDateStr(getDate(birthDay,"yyyy-MM-dd"), "yyyyMMdd"));
            params.put("phone", phone);
            params.put("idCardType", idCardType);
            if ("本市".equals(isThisCity)){
                mRegionType = "01";
            }else if ("外省市".equals(isThisCity)){
                mRegionType = "02";
            }
            if ("中国".equals(isChinese)){
                mIsChineseType = "40";
            }else if ("外籍".equals(isChinese)){
                mIsChineseType = "240";
            }
            params.put("isChinese", mIsChineseType);
            params.put("isThisCity", mRegionType);
            params.put("address", etNewlyAddress.getText().toString().trim());
            // The presenter reports back through onStartLoading, onStopLoading, showErrorView and
            // onCreateSuccess.
            mPresenter.NewlyBuildPatient(params);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == AGREEMENT_REQUEST_CODE) {
            // Result code 1 ticks the agreement box, which also enables the bind button through
            // the checkbox listener; any other result, including a back press, unticks it.
            if (resultCode == 1) {
                chbBindcard.setChecked(true);
            } else {
                chbBindcard.setChecked(false);
            }
        }
    }

    @Override
    public void onCreateSuccess(String msg) {
        // After a successful creation, shows the page stored under "url_18" in the preferences, or
        // an empty URL when none is stored.
        String url = (String) SharedPrefUtils.getParam("url_18","");
        showWebViewDialog(url);
    }

    @Override
    public void showErrorView(String error) {
        ClientDialogUtils.showErrorDialog(this, error);
    }

    @Override
    public void onStartLoading(String msg) {
        if (dialog != null)
            dialog.message(msg).show();
    }

    @Override
    public void onStopLoading() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views; the views used in initViews and the
        // click handlers are only available once this has run.
        ButterKnife.bind(this);
    }

    public void showWebViewDialog(String url) {
        // This local dialog shadows the field of the same name, so the picker dialog reference is
        // not replaced.
        final CustomDialog mCustomStatusialog = new CustomDialog(getActivity(), R.layout.layout_webview_dialog_view,
                new int[]{R.id.tv_cancel, R.id.web_view},
                0, false, false, Gravity.CENTER);
        if (!mCustomStatusialog.isShowing()) {
            mCustomStatusialog.show();
        }
        TextView tvCancel = (TextView) mCustomStatusialog.getViews().get(0);
        // Index 1 is the WebView because it is second in the id array passed above.
        WebView webView = (WebView) mCustomStatusialog.getViews().get(1);
        webView.loadUrl(url);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the page also finishes the activity, which ends the creation flow.
                mCustomStatusialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void onBindSuccess(String msg) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewId() {
        // Layout that holds every view bound by @BindView in this class.
        return R.layout.activity_newly_build;
    }
}

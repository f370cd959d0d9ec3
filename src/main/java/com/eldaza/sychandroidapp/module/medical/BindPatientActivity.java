/*
 * Lets the user bind a patient card by entering a name, choosing a document type from a bottom
 * picker dialog and entering the document number. The bind button can be used only while the
 * agreement checkbox is ticked, and coming back from the agreement screen with result 1 ticks it.
 * bindPatient validates the input, maps the chosen label to a type code and passes it, with the
 * stored user id, to BindPatientPresenter. The presenter reports back through the loading, success
 * and error callbacks. After success, the launch extra type decides whether result 2 is returned
 * before the screen closes.
 */
package com.eldaza.sychandroidapp.module.medical;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.module.agreement.RegisterAgreementActivity;
import com.eldaza.sychandroidapp.module.medical.presenter.BindPatientPresenter;
import com.eldaza.sychandroidapp.module.medical.view.BindPatientView;
import com.eldaza.sychandroidapp.utils.ClientDialogUtils;
import com.eldaza.sychandroidapp.utils.CustomDialog;
import com.eldaza.sychandroidapp.utils.IdCardVerification;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.utils.library.adapter.ScrollPickerAdapter;
import com.eldaza.sychandroidapp.utils.library.view.ScrollPickerView;
import com.eldaza.sychandroidapp.widget.LoadingProgressDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class BindPatientActivity extends BaseActivity implements BindPatientView {

	@BindView(R.id.notice_textview)
	TextView noticeTextview;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.et_bind_id_card_status)
	TextView etBindIdCardStatus;
	@BindView(R.id.et_bind_id_card)
	EditText etBindIdCard;
	@BindView(R.id.chb_bindcard)
	CheckBox chbBindcard;
	@BindView(R.id.btn_bind)
	Button btnBind;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	private BindPatientPresenter mPresenter;
	private CustomDialog mCustomStatusialog;

	/**
	 * Document type code sent to the presenter. It starts at 01 and keeps its last value when the
	 * status label matches none of the mapped labels, including an empty label.
	 */
	String idCardType = "01";
	/**
	 * Read from the launch intent: 0 closes the screen after binding, 1 also sets result 2 first,
	 * and any other value leaves the screen open.
	 */
	private int type = 0;
	private LoadingProgressDialog dialog;
	/**
	 * Label of the nearest picker item, updated by the scroll listener and copied into the status
	 * field when the dialog is confirmed. It stays empty until the first scroll callback.
	 */
	private String text = "";
	private static final int AGREEMENT_REQUEST_CODE = 1;

	@Override
	public void initBeforViews() {
		super.initBeforViews();
		type = getIntent().getIntExtra("type", 0);
		mPresenter = new BindPatientPresenter(this);
		dialog = LoadingProgressDialog.getInstance().create(this);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_bind_patient;
	}

	@Override
	public void initViews() {
		super.initViews();
		toolbarTitle.setText("绑定就诊卡");
		chbBindcard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
				// Keeps the bind button enabled exactly while the box is checked. setChecked calls
				// from onActivityResult also pass through here.
				if (isCheck) {
					btnBind.setEnabled(true);
				} else {
					btnBind.setEnabled(false);
				}
			}
		});
	}

	@OnClick({R.id.et_bind_id_card_status, R.id.btn_bind, R.id.iv_back, R.id.tv_agreement})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.et_bind_id_card_status:
				List<String> list = new ArrayList<>();
				list.add("护照");
				list.add("身份证");
				list.add("港澳居民同行证");
				list.add("台湾居民同行证");
				showDataDialog(list);
				break;
			case R.id.btn_bind:
				bindPatient();
				break;
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_agreement:
				// Opens the agreement with id 10; its result code comes back through
				// onActivityResult under AGREEMENT_REQUEST_CODE and sets the checkbox.
				Intent intent = new Intent(this, RegisterAgreementActivity.class);
				intent.putExtra("id", "10");
				startActivityForResult(intent, AGREEMENT_REQUEST_CODE);
				break;
		}
	}

	public void showDataDialog(List<String> list) {

		// A new dialog is created on every tap. Indexes 1 and 3 below are read as tv_title and
		// scroll_picker_view, which are their positions in this id array.
		mCustomStatusialog = new CustomDialog(getActivity(), R.layout.layout_card_status_dialog_view, new int[]{R.id.tv_cancel, R.id.tv_title, R.id.tv_determine, R.id.scroll_picker_view}, 0, false, false, Gravity.BOTTOM);
		if (!mCustomStatusialog.isShowing()) {
			mCustomStatusialog.show();
		}
		TextView mTitle = (TextView) mCustomStatusialog.getViews().get(1);
		mTitle.setText("请选择证件类型");
		ScrollPickerView mPickerText = (ScrollPickerView) mCustomStatusialog.getViews().get(3);
		mPickerText.setLayoutManager(new LinearLayoutManager(this));
		mCustomStatusialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
			@Override
			public void OnCustomDialogItemClick(CustomDialog mDialog, View views) {
				switch (views.getId()) {
					case R.id.tv_cancel:
						mCustomStatusialog.dismiss();
						break;
					case R.id.tv_determine:
						// Confirming copies the last scrolled label and clears the number field,
						// so the number has to be entered again for the new type.
						etBindIdCardStatus.setText(text);
						etBindIdCard.setText("");
						mCustomStatusialog.dismiss();
						break;
					default:
						break;
				}
			}
		});
		mPickerText.setAdapter(new ScrollPickerAdapter.ScrollPickerAdapterBuilder<String>(this)
				.setDataList(list)
				.selectedItemOffset(1)
				.setDivideLineColor("#FFFFFF")
				.setItemViewProvider(null)
				.setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
					@Override
					public void onScrolled(View nearestView) {
						// Each item view's tag holds its label, so text follows whichever item the
						// picker reports as nearest.
						text = (String) nearestView.getTag();
					}
				})
				.build());
	}


	/**
	 * Checks run in this order. The name must be non-empty. For the ID-card label, the number must
	 * be non-empty and IdCardVerification must return its exact valid message, and any other
	 * message is toasted. For any other label, only a non-empty number is required. Example: a
	 * blank name stops at the first toast even when the number is also blank.
	 */
	private void bindPatient() {
		String name = etName.getText().toString();
		String status = etBindIdCardStatus.getText().toString();
		String idcard = etBindIdCard.getText().toString();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(BaseApplication.getContext(), "病人姓名不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		if ("身份证".equals(status)) {
			if (TextUtils.isEmpty(idcard)) {
				Toast.makeText(BaseApplication.getContext(), "证件号码不能为空", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// If IDCardValidate throws ParseException, the birth date does not exist, and that is
				// toasted.
				String identity = "";
				try {
					identity = IdCardVerification.IDCardValidate(idcard);
				} catch (ParseException e) {
					e.printStackTrace();
					identity = "身份证日期无效。";
				}
				if (!"该身份证有效！".equals(identity)) {
					Toast.makeText(BaseApplication.getContext(), identity, Toast.LENGTH_SHORT).show();
					return;
				}
			}
		} else if (TextUtils.isEmpty(idcard)) {
			Toast.makeText(BaseApplication.getContext(), "证件号码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		if ("身份证".equals(status)) {
			idCardType = "01";
		} else if ("军官证".equals(status)) {
			idCardType = "04";
		} else if ("护照".equals(status)) {
			idCardType = "03";
		} else if ("港澳居民同行证".equals(status)) {
			idCardType = "06";
		} else if ("台湾居民同行证".equals(status)) {
			idCardType = "07";
		}
		// If no userid is stored, an empty string is sent as the user id.
		String userId = (String) SharedPrefUtils.getParam("userid", "");
		mPresenter.bindPatient(userId, idCardType, name, idcard);
	}

	@Override
	public void onStartLoading(String msg) {
		if (this.dialog != null) this.dialog.message(msg).show();
	}

	@Override
	public void onStopLoading() {
		if (this.dialog != null) this.dialog.dismiss();
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void onCreateSuccess(String msg) {

	}

	@Override
	public void onBindSuccess(String msg) {
		Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
		switchActivity();
	}

	@Override
	public void showErrorView(String msg) {
		ClientDialogUtils.showErrorDialog(this, msg);
	}

	private void switchActivity() {
		switch (type) {
			case 0:
				finish();
				break;
			case 1:
				setResult(2);
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case AGREEMENT_REQUEST_CODE:
				// Only result code 1 ticks the box. Any other code unticks it, and through the
				// checkbox listener that also disables the bind button.
				if (resultCode == 1) {
					chbBindcard.setChecked(true);
				} else {
					chbBindcard.setChecked(false);
				}
				break;
		}
	}
}

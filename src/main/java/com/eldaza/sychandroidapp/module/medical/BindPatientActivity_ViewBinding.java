/*
 * Wires BindPatientActivity's fields to views in its layout and routes clicks on four views to
 * onViewClicked. The constructor finds each required view and assigns the matching field. The
 * status field, bind button, back icon and agreement link also get a debouncing click listener and
 * are kept in private fields. unbind nulls the activity's fields, removes those listeners and
 * clears target, so it can succeed only once.
 */
package com.eldaza.sychandroidapp.module.medical;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class BindPatientActivity_ViewBinding<T extends BindPatientActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept only so unbind can remove the click listeners; the back icon and agreement link have no
	 * activity field of their own.
	 */
	private View etBindIdCardStatusView;
	private View btnBindView;
	private View ivBackView;
	private View tvAgreementView;

	public BindPatientActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.noticeTextview = Utils.findRequiredViewAsType(source, R.id.notice_textview, "field 'noticeTextview'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
		// Found once and used for both the field and the click binding; castView checks it against
		// TextView before the field is assigned.
		view = Utils.findRequiredView(source, R.id.et_bind_id_card_status, "field 'etBindIdCardStatus' and method 'onViewClicked'");
		target.etBindIdCardStatus = Utils.castView(view, R.id.et_bind_id_card_status, "field 'etBindIdCardStatus'", TextView.class);
		etBindIdCardStatusView = view;
		// DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
		// onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.etBindIdCard = Utils.findRequiredViewAsType(source, R.id.et_bind_id_card, "field 'etBindIdCard'", EditText.class);
		target.chbBindcard = Utils.findRequiredViewAsType(source, R.id.chb_bindcard, "field 'chbBindcard'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
		target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
		btnBindView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		ivBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
		tvAgreementView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second call finds target null and throws IllegalStateException rather than touching
		// fields that were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.noticeTextview = null;
		target.tvName = null;
		target.etName = null;
		target.etBindIdCardStatus = null;
		target.etBindIdCard = null;
		target.chbBindcard = null;
		target.btnBind = null;
		target.toolbarTitle = null;

		// Each anonymous listener captures target, so removing the listeners stops the views from
		// holding a reference to the activity after unbinding.
		etBindIdCardStatusView.setOnClickListener(null);
		etBindIdCardStatusView = null;
		btnBindView.setOnClickListener(null);
		btnBindView = null;
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		tvAgreementView.setOnClickListener(null);
		tvAgreementView = null;

		this.target = null;
	}
}

/*
 * Connects NewlyBuildActivity's layout to the activity's widget fields and sends clicks on eight
 * views to its single onViewClicked(View) method. The constructor finds each view in source by
 * resource id, casts it to the widget type the field expects and stores it on the target. Views
 * that also get a click listener are kept in private fields so unbind can detach them later.
 * Because every listener calls the same method, the activity has to tell the clicks apart by the
 * view it receives. unbind works once per construction; a second call throws
 * IllegalStateException.
 */
package com.eldaza.sychandroidapp.module.medical;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class NewlyBuildActivity_ViewBinding<T extends NewlyBuildActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it stays set until unbind, and null afterwards marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * Each private View field keeps a clicked view only so that unbind can remove its listener;
   * iv_back and tv_agreement exist only here and have no field on the target.
   */
  private View etNewlyIdCardStatusView;

  private View etNewlySexView;

  private View etNewlyIdBirthdayView;

  private View btnNewlyBindView;

  private View etNewlyRegionView;

  private View etNewlyNationalityView;

  private View ivBackView;

  private View tvAgreementView;

  /**
   * The "Required" lookups fail with an exception that carries the quoted description when the id
   * is missing from source or the view has the wrong type, so a layout change breaks binding at
   * once instead of leaving a null field.
   */
  public NewlyBuildActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.chbBindcard = Utils.findRequiredViewAsType(source, R.id.chb_newly_bind_card, "field 'chbBindcard'", CheckBox.class);
    target.etNewlyName = Utils.findRequiredViewAsType(source, R.id.et_newly_name, "field 'etNewlyName'", EditText.class);
    // The lookup and the cast are separate steps here because the uncast view is also stored and
    // given a listener, unlike plain fields such as etNewlyName, which use findRequiredViewAsType
    // in one call.
    view = Utils.findRequiredView(source, R.id.et_newly_id_card_status, "field 'etNewlyIdCardStatus' and method 'onViewClicked'");
    target.etNewlyIdCardStatus = Utils.castView(view, R.id.et_newly_id_card_status, "field 'etNewlyIdCardStatus'", TextView.class);
    etNewlyIdCardStatusView = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier debounced
    // click has been re-enabled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewlyIdCard = Utils.findRequiredViewAsType(source, R.id.et_newly_id_card, "field 'etNewlyIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_newly_sex, "field 'etNewlySex' and method 'onViewClicked'");
    target.etNewlySex = Utils.castView(view, R.id.et_newly_sex, "field 'etNewlySex'", TextView.class);
    etNewlySexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_newly_id_birthday, "field 'etNewlyIdBirthday' and method 'onViewClicked'");
    target.etNewlyIdBirthday = Utils.castView(view, R.id.et_newly_id_birthday, "field 'etNewlyIdBirthday'", TextView.class);
    etNewlyIdBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etNewlyPhone is bound as a TextView even though the other input fields are EditText, so the
    // activity's field type must stay compatible with TextView.
    target.etNewlyPhone = Utils.findRequiredViewAsType(source, R.id.et_newly_phone, "field 'etNewlyPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_newly_bind, "field 'btnNewlyBind' and method 'onViewClicked'");
    target.btnNewlyBind = Utils.castView(view, R.id.btn_newly_bind, "field 'btnNewlyBind'", Button.class);
    btnNewlyBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_newly_region, "field 'etNewlyRegion' and method 'onViewClicked'");
    target.etNewlyRegion = Utils.castView(view, R.id.et_newly_region, "field 'etNewlyRegion'", TextView.class);
    etNewlyRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinNationality = Utils.findRequiredViewAsType(source, R.id.lin_nationality, "field 'mLinNationality'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_newly_nationality, "field 'etNewlyNationality' and method 'onViewClicked'");
    target.etNewlyNationality = Utils.castView(view, R.id.et_newly_nationality, "field 'etNewlyNationality'", TextView.class);
    etNewlyNationalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewlyAddress = Utils.findRequiredViewAsType(source, R.id.et_newly_address, "field 'etNewlyAddress'", EditText.class);
    target.mLinGuardianInfo = Utils.findRequiredViewAsType(source, R.id.lin_guardian_info, "field 'mLinGuardianInfo'", LinearLayout.class);
    target.etNewlyGuardianName = Utils.findRequiredViewAsType(source, R.id.et_newly_guardian_name, "field 'etNewlyGuardianName'", EditText.class);
    target.etNewlyGuardianPhone = Utils.findRequiredViewAsType(source, R.id.et_newly_guardian_phone, "field 'etNewlyGuardianPhone'", EditText.class);
    target.etNewlyGuardianIdCard = Utils.findRequiredViewAsType(source, R.id.et_newly_guardian_idCard, "field 'etNewlyGuardianIdCard'", EditText.class);
    // The back icon is looked up only for its click, so the description names just the method and
    // nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local so the null check and all the clearing below work on one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.chbBindcard = null;
    target.etNewlyName = null;
    target.etNewlyIdCardStatus = null;
    target.etNewlyIdCard = null;
    target.etNewlySex = null;
    target.etNewlyIdBirthday = null;
    target.etNewlyPhone = null;
    target.btnNewlyBind = null;
    target.etNewlyRegion = null;
    target.mLinNationality = null;
    target.etNewlyNationality = null;
    target.etNewlyAddress = null;
    target.mLinGuardianInfo = null;
    target.etNewlyGuardianName = null;
    target.etNewlyGuardianPhone = null;
    target.etNewlyGuardianIdCard = null;

    // Removing each listener breaks the link from the views to the anonymous listeners, which hold
    // the target; after this the views no longer reach the activity.
    etNewlyIdCardStatusView.setOnClickListener(null);
    etNewlyIdCardStatusView = null;
    etNewlySexView.setOnClickListener(null);
    etNewlySexView = null;
    etNewlyIdBirthdayView.setOnClickListener(null);
    etNewlyIdBirthdayView = null;
    btnNewlyBindView.setOnClickListener(null);
    btnNewlyBindView = null;
    etNewlyRegionView.setOnClickListener(null);
    etNewlyRegionView = null;
    etNewlyNationalityView.setOnClickListener(null);
    etNewlyNationalityView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;

    // Clearing target last makes any later unbind call hit the IllegalStateException above.
    this.target = null;
  }
}

/*
 * Connects PascReportActivity's view fields to its layout, in the ButterKnife style, and later
 * releases them. The constructor looks up fourteen views by resource id in source, stores each one
 * in a field of target, and wires the back icon so that a click calls target.onClick(). unbind()
 * should follow the constructor exactly once: it clears those fields, detaches the click listener
 * and drops its own reference to target.
 */
package com.eldaza.sychandroidapp.module.pasc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class PascReportActivity_ViewBinding<T extends PascReportActivity> implements Unbinder {
  /**
   * Held until unbind() clears it; a null value here marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept only so that unbind() can remove the click listener the constructor attached.
   */
  private View backView;

  public PascReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and class to exist in source; the quoted
    // description names the field in the error raised otherwise, so a layout change that drops or
    // retypes an id fails at binding time.
    target.tvreportInfoPatName = Utils.findRequiredViewAsType(source, R.id.tv_report_info_pat_name, "field 'tvreportInfoPatName'", TextView.class);
    target.tvreportInfoPatSex = Utils.findRequiredViewAsType(source, R.id.tv_report_info_pat_sex, "field 'tvreportInfoPatSex'", TextView.class);
    target.tvReportInfoSamplingTime = Utils.findRequiredViewAsType(source, R.id.tv_report_info_sampling_time, "field 'tvReportInfoSamplingTime'", TextView.class);
    target.tvReportInfoReleaseDate = Utils.findRequiredViewAsType(source, R.id.tv_report_info_release_date, "field 'tvReportInfoReleaseDate'", TextView.class);
    // This lookup and the one for linColorDopplerUltrasound ask for LinearLayout instead of
    // TextView, so those two layout ids must name LinearLayouts.
    target.linPathology = Utils.findRequiredViewAsType(source, R.id.lin_Pathology, "field 'linPathology'", LinearLayout.class);
    target.tvReportInfoDNAResult = Utils.findRequiredViewAsType(source, R.id.tv_report_info_DNA_result, "field 'tvReportInfoDNAResult'", TextView.class);
    target.tvReportInfoTBSResult = Utils.findRequiredViewAsType(source, R.id.tv_report_info_TBS_result, "field 'tvReportInfoTBSResult'", TextView.class);
    target.tvReportInfoSupplementarySuggestions = Utils.findRequiredViewAsType(source, R.id.tv_report_info_Supplementary_suggestions, "field 'tvReportInfoSupplementarySuggestions'", TextView.class);
    target.tvReportInfoReportExplain = Utils.findRequiredViewAsType(source, R.id.tv_report_info_report_explain, "field 'tvReportInfoReportExplain'", TextView.class);
    target.linColorDopplerUltrasound = Utils.findRequiredViewAsType(source, R.id.lin_Color_Doppler_ultrasound, "field 'linColorDopplerUltrasound'", LinearLayout.class);
    target.tvReportInfoInspectionItems = Utils.findRequiredViewAsType(source, R.id.tv_report_info_Inspection_items, "field 'tvReportInfoInspectionItems'", TextView.class);
    target.tvReportInfoClinicalDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_report_info_clinical_diagnosis, "field 'tvReportInfoClinicalDiagnosis'", TextView.class);
    target.tvReportInfoCheckWhatYouSee = Utils.findRequiredViewAsType(source, R.id.tv_report_info_Check_what_you_see, "field 'tvReportInfoCheckWhatYouSee'", TextView.class);
    target.tvReportInfoInspectionConclusion = Utils.findRequiredViewAsType(source, R.id.tv_report_info_Inspection_conclusion, "field 'tvReportInfoInspectionConclusion'", TextView.class);
    // The back icon is fetched as a plain View because nothing but click handling is needed from
    // it.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // leads to a single onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not the field, so it still reaches the
        // activity after unbind() nulls this.target; only detaching the listener in unbind() stops
        // it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvreportInfoPatName = null;
    target.tvreportInfoPatSex = null;
    target.tvReportInfoSamplingTime = null;
    target.tvReportInfoReleaseDate = null;
    target.linPathology = null;
    target.tvReportInfoDNAResult = null;
    target.tvReportInfoTBSResult = null;
    target.tvReportInfoSupplementarySuggestions = null;
    target.tvReportInfoReportExplain = null;
    target.linColorDopplerUltrasound = null;
    target.tvReportInfoInspectionItems = null;
    target.tvReportInfoClinicalDiagnosis = null;
    target.tvReportInfoCheckWhatYouSee = null;
    target.tvReportInfoInspectionConclusion = null;

    // Detaching the listener keeps the anonymous listener, which holds target, from being
    // reachable through the view.
    backView.setOnClickListener(null);
    backView = null;

    // Clearing this last arms the null check above for any later call.
    this.target = null;
  }
}

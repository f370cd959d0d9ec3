/*
 * Binds DeptDoctorInfoActivity's five profile fields, an image and four text views, to views found
 * under the given root. unbind clears the same fields again.
 */
package com.eldaza.sychandroidapp.module.putreg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class DeptDoctorInfoActivity_ViewBinding<T extends DeptDoctorInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds the view by id under source and casts it to the given type; the quoted field
   * name appears in the error if the view is missing or has the wrong type.
   */
  public DeptDoctorInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgRegDoctorInfoImg = Utils.findRequiredViewAsType(source, R.id.img_reg_doctor_info_img, "field 'imgRegDoctorInfoImg'", ImageView.class);
    target.tvRegDoctorInfoName = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_name, "field 'tvRegDoctorInfoName'", TextView.class);
    target.tvRegDoctorInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_title, "field 'tvRegDoctorInfoTitle'", TextView.class);
    target.tvRegDoctorInfoGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_good_at, "field 'tvRegDoctorInfoGoodAt'", TextView.class);
    target.tvRegDoctorInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_reg_doctor_info_introduce, "field 'tvRegDoctorInfoIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgRegDoctorInfoImg = null;
    target.tvRegDoctorInfoName = null;
    target.tvRegDoctorInfoTitle = null;
    target.tvRegDoctorInfoGoodAt = null;
    target.tvRegDoctorInfoIntroduce = null;

    // Clearing target marks the binding as spent and drops its reference to the activity.
    this.target = null;
  }
}

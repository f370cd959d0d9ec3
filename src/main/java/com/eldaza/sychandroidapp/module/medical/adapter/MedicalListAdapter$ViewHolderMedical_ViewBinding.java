/*
 * Fills the seven widget fields of a MedicalListAdapter.ViewHolderMedical from an inflated row
 * view, and clears them again on unbind. No listeners are attached here, so unbind only nulls the
 * fields. A second unbind throws IllegalStateException.
 */
package com.eldaza.sychandroidapp.module.medical.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class MedicalListAdapter$ViewHolderMedical_ViewBinding<T extends MedicalListAdapter.ViewHolderMedical> implements Unbinder {
  protected T target;

  public MedicalListAdapter$ViewHolderMedical_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a row layout missing any of these ids fails when the holder is
    // created.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.LinCode = Utils.findRequiredViewAsType(source, R.id.Lin_code, "field 'LinCode'", LinearLayout.class);
    target.tvGetCard = Utils.findRequiredViewAsType(source, R.id.tv_get_card, "field 'tvGetCard'", TextView.class);
    target.linNullLogin = Utils.findRequiredViewAsType(source, R.id.lin_null_login, "field 'linNullLogin'", LinearLayout.class);
    target.linLogin = Utils.findRequiredViewAsType(source, R.id.lin_login, "field 'linLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvCard = null;
    target.tvSex = null;
    target.LinCode = null;
    target.tvGetCard = null;
    target.linNullLogin = null;
    target.linLogin = null;

    // Setting target to null makes a repeated unbind throw instead of silently doing nothing.
    this.target = null;
  }
}

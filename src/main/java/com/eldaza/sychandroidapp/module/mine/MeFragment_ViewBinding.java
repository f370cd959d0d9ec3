/*
 * Wires MeFragment's views: it looks up each view by id, stores the typed ones in the fragment's
 * fields and routes every click to the single onViewClicked method. That method therefore has to
 * tell views apart by their id. The click-only views rl_phone, rl_pasc_list and rl_lis_list get no
 * fragment field but are still kept here. unbind reverses all of it: it nulls the fragment fields,
 * detaches each listener and then drops the target, so a second call throws.
 */
package com.eldaza.sychandroidapp.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldaza.sychandroidapp.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener; the fragment
   * fields alone would not reach the click-only views.
   */
  private View viewMinePhoneText;

  private View viewSetting;

  private View viewWaitToSee;

  private View viewMedicalCard;

  private View viewRegisterCard;

  private View viewRlPhone;

  private View viewRlPascList;

  private View viewRlLisList;

  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, quoting this
    // description. castView then checks the type before the field is set.
    view = Utils.findRequiredView(source, R.id.mine_phone_text, "field 'minePhoneText' and method 'onViewClicked'");
    target.minePhoneText = Utils.castView(view, R.id.mine_phone_text, "field 'minePhoneText'", TextView.class);
    viewMinePhoneText = view;
    // DebouncingOnClickListener lets one click through and then ignores further clicks, on this or
    // any other debounced view, until it re-enables itself on the next main-thread pass, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // imgMineImg is bound as a field only and gets no click listener.
    target.imgMineImg = Utils.findRequiredViewAsType(source, R.id.img_mine_img, "field 'imgMineImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", RelativeLayout.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_to_see, "field 'waitToSee' and method 'onViewClicked'");
    target.waitToSee = Utils.castView(view, R.id.wait_to_see, "field 'waitToSee'", RelativeLayout.class);
    viewWaitToSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.medical_card, "field 'medicalCard' and method 'onViewClicked'");
    target.medicalCard = Utils.castView(view, R.id.medical_card, "field 'medicalCard'", RelativeLayout.class);
    viewMedicalCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views are bound without listeners, so clicks on them are not routed to
    // onViewClicked.
    target.serviceCustomerService = Utils.findRequiredViewAsType(source, R.id.service_customer_service, "field 'serviceCustomerService'", RelativeLayout.class);
    target.commonProblem = Utils.findRequiredViewAsType(source, R.id.common_problem, "field 'commonProblem'", RelativeLayout.class);
    target.myCustomerChatText = Utils.findRequiredViewAsType(source, R.id.my_customer_chat_text, "field 'myCustomerChatText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_card, "field 'registerCard' and method 'onViewClicked'");
    target.registerCard = Utils.castView(view, R.id.register_card, "field 'registerCard'", RelativeLayout.class);
    viewRegisterCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Click-only view: the description names just the method, and the view is stored only in
    // viewRlPhone.
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    viewRlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pasc_list, "method 'onViewClicked'");
    viewRlPascList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lis_list, "method 'onViewClicked'");
    viewRlLisList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.minePhoneText = null;
    target.imgMineImg = null;
    target.setting = null;
    target.waitToSee = null;
    target.medicalCard = null;
    target.serviceCustomerService = null;
    target.commonProblem = null;
    target.myCustomerChatText = null;
    target.registerCard = null;

    // Listeners are cleared after the fields, so the stored views no longer hold the fragment
    // through their anonymous listeners.
    viewMinePhoneText.setOnClickListener(null);
    viewMinePhoneText = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewWaitToSee.setOnClickListener(null);
    viewWaitToSee = null;
    viewMedicalCard.setOnClickListener(null);
    viewMedicalCard = null;
    viewRegisterCard.setOnClickListener(null);
    viewRegisterCard = null;
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;
    viewRlPascList.setOnClickListener(null);
    viewRlPascList = null;
    viewRlLisList.setOnClickListener(null);
    viewRlLisList = null;

    // Clearing target last makes any later unbind throw.
    this.target = null;
  }
}

/*
 * Shows a booking summary as an activity that closes when touched outside, and reports
 * confirmation through EventBus. onCreate binds the views with ButterKnife, then fills them from
 * the launching intent's extras. The confirm button, wired by the generated binding, posts a
 * ConfirmEvent carrying true and then finishes the activity.
 */
package com.eldaza.sychandroidapp.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.module.putreg.event.ConfirmEvent;

import org.greenrobot.eventbus.EventBus;

public class RegistrationConfirmView extends Activity {

    TextView textView91;
    TextView textView6;
    TextView tvTime;
    TextView tvDepts;
    TextView tvSpec;
    TextView tvFee;
    TextView tvPatient;
    Button buttonOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_confirm);
        // This must run after setContentView so the binding can find the views; it assigns every
        // TextView field and buttonOk.
        ButterKnife.bind(this);
        this.setFinishOnTouchOutside(true);

        Intent intent = getIntent();
        String date = intent.getStringExtra("date");
        String dept = intent.getStringExtra("dept");
        String spec = intent.getStringExtra("spec");
        String price = intent.getStringExtra("fee");
        String name = intent.getStringExtra("name");

        tvTime.setText(date);
        tvDepts.setText(dept);
        tvSpec.setText(spec);
        // The fee is wrapped in a currency sign and a unit suffix. If the "fee" extra is missing,
        // the text null appears between them.
        tvFee.setText("¥" + price + "元");
        tvPatient.setText(name);
    }

    public void onViewClicked() {
        ConfirmEvent event = new ConfirmEvent(true);
        // Posts to the default EventBus before finishing, so any registered ConfirmEvent
        // subscriber is told the booking was confirmed.
        EventBus.getDefault().post(event);
        finish();
    }
}

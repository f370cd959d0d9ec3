/*
 * Lists the time slots of one registration source with their time range, remaining count and a
 * booking button. Slots with no places left get a gray, disabled button. Pressing an enabled
 * button posts a PutRegEvent on the default EventBus with the parent DeprSourceBean and the slot's
 * start and end time.
 */
package com.eldaza.sychandroidapp.module.putreg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.module.putreg.entity.DeprSourceBean;
import com.eldaza.sychandroidapp.module.putreg.entity.SourceTimeBean;
import com.eldaza.sychandroidapp.module.putreg.event.PutRegEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SourceTimeAdapter extends RecyclerView.Adapter<SourceTimeAdapter.ViewHolder> {
    private Context mContext;
    private List<SourceTimeBean> result;
    /**
     * The parent source sent with every booking event; when it is null, pressing the button posts
     * nothing.
     */
    private DeprSourceBean mSpecSourceResult;

    public SourceTimeAdapter(Context mContext, List<SourceTimeBean> result, DeprSourceBean mSpecSourceResult) {
        this.mContext = mContext;
        this.result = result;
        this.mSpecSourceResult = mSpecSourceResult;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.source_time_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SourceTimeBean specSourceResult = result.get(position);
        // e.g. start "08:00" and end "08:30" show as "08:00-08:30".
        holder.tvTime.setText(specSourceResult.getStartTime() + "-" + specSourceResult.getEndTime());
        // Prefixing an empty string turns the count into text; passing a bare int to setText would
        // be read as a string resource id.
        holder.tvRemain.setText("" + specSourceResult.getValidNum());
        holder.btnOrder.setText("预约");
        // Zero or negative counts disable the button, e.g. validNum 0 gives a gray disabled button
        // and 3 an enabled one. Both branches set the background and the enabled state because
        // holders are recycled.
        if (specSourceResult.getValidNum() <= 0) {
            holder.btnOrder.setBackgroundResource(R.drawable.shape_corner_button_gray);
            holder.btnOrder.setEnabled(false);
        } else {
            holder.btnOrder.setBackgroundResource(R.drawable.shape_corner_button);
            holder.btnOrder.setEnabled(true);
        }

        // A disabled button gets no clicks, so only slots with places left reach this listener.
        holder.btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpecSourceResult != null) {
                    PutRegEvent putRegEvent = new PutRegEvent(mSpecSourceResult, specSourceResult.getStartTime(), specSourceResult.getEndTime());
                    EventBus.getDefault().post(putRegEvent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_remain)
        TextView tvRemain;
        @BindView(R.id.btn_order)
        Button btnOrder;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }
    }
}

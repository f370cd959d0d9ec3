/*
 * RecyclerView adapter that shows a list of WaitingResult records, one row per record.
 * onCreateViewHolder inflates the item layout, and the ViewHolder binds its views through
 * ButterKnife. onBindViewHolder copies four fields of the record at that position into text views.
 * The list is stored by reference, so its owner must call the notify methods after changing it.
 */
package com.eldaza.sychandroidapp.module.waiting.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.module.waiting.entity.WaitingResult;

import java.util.List;

/**
 * Describe:候诊ADAPTER
 */

public class WaitingAdapter extends RecyclerView.Adapter<WaitingAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Must not be null, because getItemCount and onBindViewHolder use it without a check.
     */
    private List<WaitingResult> result;

    public WaitingAdapter(Context context, List<WaitingResult> result) {
        this.mContext = context;
        this.result = result;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself; viewType is ignored, so
        // every row uses one layout.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.holder_item_waiting, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WaitingResult data = result.get(position);
        holder.tvSpecName.setText(data.getKsmc());
        holder.tvOrderNumber.setText(data.getSxh());
        holder.tvIsMiss.setText(data.getDqxh());
        holder.tvAheadNumber.setText(data.getPdrs());
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    /**
     * The fields are not private so that the binding class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSpecName;
        TextView tvOrderNumber;
        TextView tvIsMiss;
        TextView tvAheadNumber;
        LinearLayout llContainer;
        LinearLayout llWaitingInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

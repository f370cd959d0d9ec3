/*
 * Shows a list of LisListsResult rows in a RecyclerView, one inflated row per element, with bglbmc
 * and bgfbsj_fmt written into two text views. A tap on a row calls the listener given to
 * setOnItemClickListener with that row's position. Until a listener is set, taps do nothing. The
 * constructor keeps the list by reference, so getItemCount and binding read it as it stands at the
 * time.
 */
package com.eldaza.sychandroidapp.module.lis.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.module.lis.entity.LisListsResult;
import com.eldaza.sychandroidapp.module.putreg.adapter.DeptDoctorListAdapter;

import java.util.List;

public class LisNewListAdapter extends RecyclerView.Adapter<LisNewListAdapter.ViewHolder> {
    /**
     * Kept here, but no method in this class reads it; inflation uses the parent's context
     * instead.
     */
    Context context;
    private DeptDoctorListAdapter.OnItemClickListener onItemClickListener;

    /**
     * Must not be null, because getItemCount calls size() on it.
     */
    List<LisListsResult> lisListsResults;
    public LisNewListAdapter(List<LisListsResult> lisListsResults,Context context) {
        this.lisListsResults = lisListsResults;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row layout's params and lets
        // RecyclerView add the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_new_pasc,parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        LisListsResult result = lisListsResults.get(position);
        holder.tv_pacs_name.setText(result.bglbmc);

        String bgfbsj_fmt = result.bgfbsj_fmt;
        holder.tv_pacs_data.setText(bgfbsj_fmt);
        // A new listener is set on every bind, replacing the one from the row's earlier use. It
        // reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets rows bind and be tapped before any listener is set.
                if (onItemClickListener != null){
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lisListsResults.size();
    }

    public void setOnItemClickListener(DeptDoctorListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_pacs_name,tv_pacs_data;

        public ViewHolder(View view) {
            super(view);
            tv_pacs_name = view.findViewById(R.id.tv_pacs_name);
            tv_pacs_data = view.findViewById(R.id.tv_pacs_data);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

}

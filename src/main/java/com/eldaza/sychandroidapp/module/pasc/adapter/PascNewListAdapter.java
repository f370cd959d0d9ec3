/*
 * Shows a list of PascListResult entries in a RecyclerView, one list_item_new_pasc row each,
 * filling a name text and a date text. The adapter keeps the list it was given, reads it by
 * position when binding, and reports each tap to an optional listener as that row's position.
 */
package com.eldaza.sychandroidapp.module.pasc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.module.pasc.entity.PascListResult;
import com.eldaza.sychandroidapp.module.putreg.adapter.DeptDoctorListAdapter;

import java.util.List;

/**
 * pasc报告新列表
 */
public class PascNewListAdapter extends RecyclerView.Adapter<PascNewListAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied; changes to it appear only after the
     * adapter is notified.
     */
    List<PascListResult> pascListResults;
    Context context;

    public PascNewListAdapter(List<PascListResult> pascListResults, Context context) {
        this.pascListResults = pascListResults;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // while leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_new_pasc, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PascListResult pascResult = pascListResults.get(position);
        holder.tv_pacs_name.setText(pascResult.bglbmc);
        // The preformatted bgfbsj_fmt string is shown, not the raw bgfbsj field.
        String bgfbsj_fmt = pascResult.bgfbsj_fmt;
        holder.tv_pacs_data.setText(bgfbsj_fmt);
        // A new listener is set on every bind, and it captures the position passed to this bind
        // call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setOnItemClickListener is called, or after it is given null, do
                // nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list given to the constructor fails here on the first layout pass.
        return pascListResults.size();
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Typed as DeptDoctorListAdapter's OnItemClickListener, not the interface declared above, so
     * callers must pass that type.
     */
    private DeptDoctorListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(DeptDoctorListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both TextViews are looked up once per inflated row, so binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_pacs_name, tv_pacs_data;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_pacs_name = itemView.findViewById(R.id.tv_pacs_name);
            tv_pacs_data = itemView.findViewById(R.id.tv_pacs_data);
        }
    }
}

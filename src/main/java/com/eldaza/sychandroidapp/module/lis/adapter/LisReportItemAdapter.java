/*
 * Fills one row for each LisReportResult with jyzbxmmc, jyjg, jgdw and jgckz text, and turns the
 * ycbz flag into a marker character next to the value. Rows are inflated from
 * list_item_lis_report. Their five text views are looked up once in the ViewHolder and reused as
 * RecyclerView recycles rows. No click handling is set up.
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
import com.eldaza.sychandroidapp.module.lis.entity.LisReportResult;

import java.util.List;

public class LisReportItemAdapter extends RecyclerView.Adapter<LisReportItemAdapter.ViewHolder> {
    Context context;

    List<LisReportResult> lisReportResults;
    public LisReportItemAdapter(List<LisReportResult> lisReportResults, Context context) {
        this.lisReportResults = lisReportResults;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_lis_report,parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        LisReportResult result = lisReportResults.get(position);
        holder.tvJgckz.setText(result.jgckz);
        holder.tvJgdw.setText(result.jgdw);
        holder.tvJyjg.setText(result.jyjg);
        holder.tvJyzbxmmc.setText(result.jyzbxmmc);
        // "H" shows "↑", "L" shows "↓" and "P" shows "*". equals is called on the literal, so a
        // null ycbz falls through to the empty marker without throwing.
        if ("H".equals(result.ycbz)){
            holder.tvArrow.setText("↑");
        }else if ("L".equals(result.ycbz)){
            holder.tvArrow.setText("↓");
        } else if("P".equals(result.ycbz)){
            holder.tvArrow.setText("*");
        }else {
            holder.tvArrow.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return lisReportResults.size();
    }

    /**
     * Holds the five text views so that binding does no findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvJyzbxmmc, tvJyjg,tvArrow,tvJgdw,tvJgckz;


        public ViewHolder(View view) {
            super(view);
            tvJyzbxmmc = view.findViewById(R.id.tv_jyzbxmmc);
            tvJyjg = view.findViewById(R.id.tv_jyjg);
            tvArrow = view.findViewById(R.id.tv_Arrow);
            tvJgdw = view.findViewById(R.id.tv_jgdw);
            tvJgckz = view.findViewById(R.id.tv_jgckz);
        }
    }
}

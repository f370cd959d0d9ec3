/*
 * Shows the registration sources of one specialty: time slot name, status text and fee. Sources
 * with status 1 also get an expand or collapse label and a nested list of time slots. Expanded
 * state comes from each bean's select flag, which DeptSpecAdapter's listener toggles; this adapter
 * only reads the flag and forwards row taps as positions. The nested SourceTimeAdapter receives
 * the time beans and the parent source, so its booking events can name the source.
 */
package com.eldaza.sychandroidapp.module.putreg.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.module.putreg.entity.DeprSourceBean;

import java.util.List;

public class SourceAdapter extends RecyclerView.Adapter<SourceAdapter.ViewHolder> {
    private Context mContext;
    private List<DeprSourceBean> result;
    private DeptSpecAdapter.OnItemClickListener onItemClickListener;

    public SourceAdapter(Context mContext, List<DeprSourceBean> result) {
        this.mContext = mContext;
        this.result = result;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.source_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DeprSourceBean sourceResult = result.get(position);
        // e.g. a visit time name "Morning" is shown as "Morning: ".
        holder.tvTime.setText(sourceResult.getVisitTimeName() + ": ");
        holder.tvSourceStatusCn.setText(sourceResult.getSourceStatusCn());
        // The fee's string form follows a yuan sign without formatting, e.g. 10 renders as "¥10".
        holder.tvFee.setText("¥" + sourceResult.getMedFee());
        // Any status other than 1 hides the status layout and clears the click listener.
        if (sourceResult.getSourceStatus() == 1) {
            holder.mRelativeSourceStatus.setVisibility(View.VISIBLE);
            //展开状态
            if (sourceResult.isSelect()) {

                // A selected source whose time beans are still null shows the expand label, so the
                // collapse label appears only once slots exist.
                if (sourceResult.getSourceTimeBeans() != null) {
                    holder.tvSelectSource.setText("收起");
                    // An empty, non-null slot list shows the collapse label but hides the nested
                    // list.
                    if (sourceResult.getSourceTimeBeans().size() > 0) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        holder.recyclerViewDeptSourceTime.setLayoutManager(layoutManager);
                        // A fresh SourceTimeAdapter per bind keeps a recycled holder from showing
                        // another source's slots.
                        SourceTimeAdapter adapter = new SourceTimeAdapter(mContext, sourceResult.getSourceTimeBeans(), sourceResult);
                        holder.recyclerViewDeptSourceTime.setAdapter(adapter);
                        holder.recyclerViewDeptSourceTime.setVisibility(View.VISIBLE);
                    } else {
                        holder.recyclerViewDeptSourceTime.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvSelectSource.setText("展开");

                    holder.recyclerViewDeptSourceTime.setVisibility(View.GONE);
                }

            } else {
                holder.tvSelectSource.setText("展开");

                holder.recyclerViewDeptSourceTime.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // This goes to DeptSpecAdapter's listener, which toggles the source's
                        // select flag.
                        onItemClickListener.onClick(position);
                    }
                }
            });
        } else {
            holder.mRelativeSourceStatus.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_sourceStatusCn)
        TextView tvSourceStatusCn;
        @BindView(R.id.relative_source_status)
        RelativeLayout mRelativeSourceStatus;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.tv_select_source)
        TextView tvSelectSource;
        @BindView(R.id.recycler_view_dept_source_time)
        RecyclerView recyclerViewDeptSourceTime;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through
            // SourceAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);


        }
    }

    /**
     * Takes DeptSpecAdapter's listener type, which is the type DeptSpecAdapter passes in.
     */
    public void setOnItemClickListener(DeptSpecAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}

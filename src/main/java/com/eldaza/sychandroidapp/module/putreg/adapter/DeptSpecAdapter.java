/*
 * Lists specialties, each with a nested RecyclerView of DeprSourceBean sources or, when there are
 * none, the item's message text. Tapping a source toggles its select flag and posts a
 * QuerySpecSourceEvent on the default EventBus with the source's reg token, visit date, index and
 * the whole source list. The nested SourceAdapter reads that same select flag when it binds,
 * showing the source expanded or collapsed. This adapter does not refresh the nested list after
 * the toggle. Taps on the row itself go to an optional OnItemClickListener, whose interface
 * SourceAdapter also takes.
 */
package com.eldaza.sychandroidapp.module.putreg.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.module.putreg.entity.DeprSourceBean;
import com.eldaza.sychandroidapp.module.putreg.entity.DeptSpecsResult;
import com.eldaza.sychandroidapp.module.putreg.event.QuerySpecSourceEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeptSpecAdapter extends RecyclerView.Adapter<DeptSpecAdapter.ViewHolder> {
    List<DeptSpecsResult> deptSpecsResultList;
    private OnItemClickListener onItemClickListener;
    Context context;

    public DeptSpecAdapter(List<DeptSpecsResult> deptSpecsResultList, Context context) {
        this.deptSpecsResultList = deptSpecsResultList;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dept_spec_view, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int mPosition) {
        final DeptSpecsResult deptSpecsResult = deptSpecsResultList.get(mPosition);

        holder.tvDeptName.setText(deptSpecsResult.getSpecName());
        // Null and empty source lists both take the message branch, e.g. a specialty with 0
        // sources shows getMessage() and hides the nested list.
        if (deptSpecsResult.getSources() != null && deptSpecsResult.getSources().size() > 0) {
            // A new layout manager and SourceAdapter are built on every bind, so a recycled holder
            // never keeps the sources of the row it showed before.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            holder.recyclerViewDeptSource.setLayoutManager(layoutManager);
            final List<DeprSourceBean> specSourceResults = deptSpecsResult.getSources();
            final SourceAdapter adapter = new SourceAdapter(context, specSourceResults);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int sourcePosition) {

                    // sourcePosition indexes the list captured for this row, which is the same
                    // list the nested adapter displays.
                    DeprSourceBean itemSpecSourceResult = specSourceResults.get(sourcePosition);
                    // Flips the flag: a collapsed source becomes expanded and an expanded one
                    // collapses.
                    if (itemSpecSourceResult.isSelect()) {
                        itemSpecSourceResult.setSelect(false);
                    } else {
                        itemSpecSourceResult.setSelect(true);
                    }

                    // The event carries the list that was just changed, so a receiver sees the new
                    // select state.
                    QuerySpecSourceEvent event = new QuerySpecSourceEvent(itemSpecSourceResult.getRegToken(), itemSpecSourceResult.getVisitDate(), sourcePosition, specSourceResults);
                    EventBus.getDefault().post(event);
                }


            });
            holder.recyclerViewDeptSource.setAdapter(adapter);
            holder.recyclerViewDeptSource.setVisibility(View.VISIBLE);
            // Both visibilities are set in each branch, because holders move between rows with and
            // without sources.
            holder.tvDeptSourceNull.setVisibility(View.GONE);
        } else {
            holder.tvDeptSourceNull.setVisibility(View.VISIBLE);
            holder.tvDeptSourceNull.setText(deptSpecsResult.getMessage());
            holder.recyclerViewDeptSource.setVisibility(View.GONE);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(mPosition);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return deptSpecsResultList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeptName;
        RecyclerView recyclerViewDeptSource;
        TextView tvDeptSourceNull;

        public ViewHolder(View view) {
            super(view);
            tvDeptName = view.findViewById(R.id.tv_dept_name);
            tvDeptSourceNull = view.findViewById(R.id.tv_dept_source_null);
            recyclerViewDeptSource = view.findViewById(R.id.recycler_view_dept_source);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

}

/*
 * Shows doctors as RecyclerView rows, each with an avatar, the doctor's name, department plus
 * professional title, and a specialty line. The adapter reads DeptDoctorInfoBean items by index
 * from the list given to the constructor, so the owner must notify the adapter whenever that list
 * changes. Row taps are passed on as the bound adapter position to an optional listener set
 * through setOnItemClickListener.
 */
package com.eldaza.sychandroidapp.module.putreg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.module.putreg.data.DeptDoctorInfoBean;

import java.util.List;

public class DeptDoctorListAdapter extends RecyclerView.Adapter<DeptDoctorListAdapter.ViewHolder> {
    /**
     * Stored by reference, so getItemCount and onBindViewHolder always see the caller's current
     * list contents.
     */
    List<DeptDoctorInfoBean> deptDoctorInfoBeans;
    private OnItemClickListener onItemClickListener;
    Context context;

    public DeptDoctorListAdapter(List<DeptDoctorInfoBean> deptDoctorInfoBeans, Context context) {
        this.deptDoctorInfoBeans = deptDoctorInfoBeans;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inq_item_doctor_list, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DeptDoctorInfoBean bean = deptDoctorInfoBeans.get(position);
        holder.tvDoctorName.setText(bean.getDoctorName());
        // Department and title are joined with two spaces, e.g. "Surgery" and "Chief" give
        // "Surgery  Chief".
        holder.tvDoctorDeptName.setText(bean.getHospDeptName() + "  " + bean.getHospProfTitle());

        //如果医生信息存在擅长
        if (!TextUtils.isEmpty(bean.getGoodAt())) {
            try {
                String goodAt =  bean.getGoodAt().replace('　',' ');
                holder.tvServiceDoctorDesc.setText("擅长：" + goodAt.trim());
            } catch (Exception e) {
                e.printStackTrace();
                holder.tvServiceDoctorDesc.setText("擅长：" + bean.getGoodAt().trim());
            }
        } else {
            // Cleared explicitly because a recycled holder may still show another doctor's
            // specialty.
            holder.tvServiceDoctorDesc.setText("");
        }

        // The default header image is shown while the avatar loads and again if the load fails;
        // Glide ties the request to the stored context.
        Glide.with(context).load(bean.getDoctorAvatarUrl()).error(R.mipmap.ic_default_doctor_header).placeholder(R.mipmap.ic_default_doctor_header).into(holder.imageDoctorAvatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Reports the position captured when this row was bound, not a value looked up
                    // at click time.
                    onItemClickListener.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return deptDoctorInfoBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageDoctorAvatar;
        TextView tvDoctorName;
        TextView tvDoctorDeptName;
        TextView tvServiceDoctorDesc;

        public ViewHolder(View view) {
            super(view);
            imageDoctorAvatar = view.findViewById(R.id.image_doctor_avatar);
            tvDoctorName = view.findViewById(R.id.tv_doctor_name);
            tvDoctorDeptName = view.findViewById(R.id.tv_doctor_deptName);
            tvServiceDoctorDesc = view.findViewById(R.id.tv_service_doctor_desc);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

}

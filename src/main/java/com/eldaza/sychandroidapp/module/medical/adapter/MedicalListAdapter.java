/*
 * Displays a list of QueryPatientsResult records in a RecyclerView, drawing each row as either a
 * filled patient card or an empty placeholder. onBindViewHolder chooses the row form from the
 * record's name and, when a name is present, chooses between showing the card number (mcid) and a
 * get-card prompt. Clicks on those parts are reported through OnItemClickListener as a row
 * position plus a type code. The listener is read at click time, so it can be set before or after
 * rows are bound.
 */
package com.eldaza.sychandroidapp.module.medical.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;

import java.util.List;

public class MedicalListAdapter extends RecyclerView.Adapter<MedicalListAdapter.ViewHolderMedical> {

    private LayoutInflater mLayoutInflater;
    private List<QueryPatientsResult> mDataList;
    private Context mActivity;

    public MedicalListAdapter(Context context, List<QueryPatientsResult> dataList) {
        mActivity = context;
        mDataList = dataList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolderMedical onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout_width and layout_height of the item's
        // root, so rows get the RecyclerView's default layout params.
        View view = mLayoutInflater.inflate(R.layout.holder_item_patient_card, null);
        return new ViewHolderMedical(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderMedical holder, int position) {
        // A null entry or an empty name both fall through to the placeholder row: linLogin is
        // hidden and linNullLogin is shown.
        QueryPatientsResult queryPatientsResult = mDataList.get(position);
        if (queryPatientsResult != null) {
            if (!TextUtils.isEmpty(queryPatientsResult.getName())) {
                holder.linLogin.setVisibility(View.VISIBLE);
                holder.linNullLogin.setVisibility(View.GONE);
                holder.tvName.setText(queryPatientsResult.getName());
                holder.tvSex.setText(queryPatientsResult.getGender());
                // With an mcid, LinCode shows the number and reports type 2. Without one,
                // tvGetCard is shown and reports type 1, and LinCode is hidden.
                if (!TextUtils.isEmpty(queryPatientsResult.getMcid())) {
                    holder.tvGetCard.setVisibility(View.GONE);
                    holder.tvCard.setText(queryPatientsResult.getMcid());
                    holder.LinCode.setVisibility(View.VISIBLE);
                    // A new listener is set on every bind, so a recycled holder reports the
                    // position it was last bound to rather than an earlier one.
                    holder.LinCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null listener means the click is simply ignored.
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 2);
                            }
                        }
                    });
                } else {
                    holder.LinCode.setVisibility(View.GONE);
                    holder.tvGetCard.setVisibility(View.VISIBLE);
                    // Without an mcid, tvCard shows a fixed label instead of a number.
                    holder.tvCard.setText("\u9884\u7ea6\u5efa\u5361");
                    holder.tvGetCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(position, 1);
                            }
                        }
                    });

                }
            } else {
                holder.linLogin.setVisibility(View.GONE);
                holder.linNullLogin.setVisibility(View.VISIBLE);
            }
        } else {
            holder.linLogin.setVisibility(View.GONE);
            holder.linNullLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolderMedical extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_card)
        TextView tvCard;
        @BindView(R.id.tv_sex)
        TextView tvSex;
        @BindView(R.id.Lin_code)
        LinearLayout LinCode;
        @BindView(R.id.tv_get_card)
        TextView tvGetCard;
        @BindView(R.id.lin_null_login)
        LinearLayout linNullLogin;
        @BindView(R.id.lin_login)
        LinearLayout linLogin;

        ViewHolderMedical(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置item点击事件监听
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Type 1 comes only from tvGetCard on rows without an mcid, and type 2 comes only from LinCode
     * on rows with one.
     */
    public interface OnItemClickListener {
        /***
         *
         * @param position item位置
         * @param type 1 预约建卡 2 点击就诊卡号
         */
        void onClick(int position, int type);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever it moves in the list.
        return position;
    }
}

/*
 * Handles one service tile. updateItem shows the tile's icon and tag and remembers the item and
 * its adapter position, and onClick decides what a tap does from that position alone. Positions 0
 * and 1 open the tile's target screen with a fixed page address, without any login check. Any
 * other position first calls VerifyUtils.isLogin. It then posts an IndexEvent, opens the target
 * screen, or redirects to LoginActivity with a type code.
 */
package com.eldaza.sychandroidapp.module.main.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.base.BaseActivity;
import com.eldaza.sychandroidapp.base.BaseRecyclerAdapter;
import com.eldaza.sychandroidapp.base.BaseViewHolder;
import com.eldaza.sychandroidapp.module.main.data.ServiceItemAdapterData;
import com.eldaza.sychandroidapp.module.main.event.IndexEvent;
import com.eldaza.sychandroidapp.module.user.LoginActivity;
import com.eldaza.sychandroidapp.utils.VerifyUtils;

import org.greenrobot.eventbus.EventBus;

public class ServiceItemViewHolder extends BaseViewHolder<ServiceItemAdapterData> {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The list position at bind time. onClick branches on it, so reordering the tiles changes what
     * each tile does.
     */
    private int position;

    private ServiceItemAdapterData data;

    public ServiceItemViewHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void updateItem(ServiceItemAdapterData data, int position) {

        this.data = data;
        this.position = position;

        ivIcon.setImageResource(data.icon);
        tvTitle.setText(data.tag);
    }

    @Override
    public int getContentViewId() {
        return R.layout.holder_item_service_item;
    }

    @OnClick(R.id.rl_rootview)
    public void onClick() {

        // Example: a tile bound at position 0 opens data.clazz with the first fixed address and
        // never checks login.
        if (position == 0) {

            Intent intent = new Intent(mContext, data.clazz);
            intent.putExtra("url", "http://www.health-portal.example/Hospitals/Main/Description");
            mContext.startActivity(intent);

        } else if (position == 1) {
            Intent intent = new Intent(mContext, data.clazz);
            intent.putExtra("url", "http://www.health-portal.example/Html/Hospitals/Doctors/Overview0.html");
            mContext.startActivity(intent);

        } else {
            // isLogin needs mContext to be a BaseActivity; any other Context throws
            // ClassCastException here.
            if (VerifyUtils.isLogin((BaseActivity) mContext)) {
                // When logged in, position 3 posts IndexEvent("1") and position 4 posts
                // IndexEvent("2") on the default EventBus instead of starting an activity. Other
                // positions start data.clazz with no extras.
                if (position == 3) {
                    EventBus.getDefault().post(new IndexEvent("1"));
                } else if (position == 4) {
                    EventBus.getDefault().post(new IndexEvent("2"));

                } else {
                    mContext.startActivity(new Intent(mContext, data.clazz));
                }

            } else {

                // When not logged in, position 2 sends type 3 and position 3 sends type 4 to
                // LoginActivity. Positions 4 and above send no type extra.
                Intent intent = new Intent(mContext, LoginActivity.class);
                switch (position) {
                    case 1:
                        intent.putExtra("type", 2);
                        break;
                    case 2:
                        intent.putExtra("type", 3);
                        break;
                    case 3:
                        intent.putExtra("type", 4);
                        break;
                }
                mContext.startActivity(intent);
            }
        }
    }
}

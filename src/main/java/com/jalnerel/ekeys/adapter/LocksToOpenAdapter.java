/*
 * Shows a list of locks as rows in a RecyclerView and reports which row the user taps. updateData
 * replaces the whole list, DeviceViewHolder.Bind fills each row from one LockObj, and taps go to
 * the listener held in the public SelectLockListener field. Each row is enabled or dimmed
 * according to the time window set by the lock's start and end dates.
 */
package com.jalnerel.ekeys.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnerel.common.CommonStarUtils;
import com.jalnerel.ekeys.DateUtils;
import com.jalnerel.ekeys.R;
import com.jalnerel.ekeys.databinding.ListviewLockstoopenBinding;
import com.jalnerel.ekeys.model.LockObj;

import java.util.ArrayList;

public class LocksToOpenAdapter extends RecyclerView.Adapter<LocksToOpenAdapter.DeviceViewHolder> {

    /**
     * updateData copies entries into this list instead of keeping the caller's list, so later
     * changes to that list reach the rows only through another updateData call.
     */
    public ArrayList<LockObj> mDataList = new ArrayList<>();
    private Context mContext;
    /**
     * Must be assigned before any row is tapped, because the click lambda reads this field at tap
     * time.
     */
    public OnSelectLockListener SelectLockListener;
    public LocksToOpenAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored and the old rows stay; an empty list clears all rows, and
     * notifyDataSetChanged rebinds every visible row.
     */
    public void updateData(ArrayList<LockObj> lockList) {
        if (lockList != null) {
            mDataList.clear();
            mDataList.addAll(lockList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public LocksToOpenAdapter.DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.listview_lockstoopen, parent, false);
        return new DeviceViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull LocksToOpenAdapter.DeviceViewHolder holder, int position) {
        LockObj item = mDataList.get(position);
        holder.Bind(item);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        ListviewLockstoopenBinding itemBinding;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            itemBinding = DataBindingUtil.bind(itemView);
        }

        // Enable the row, or disable it and dim it
        void SetEnabledDisabled(View view, boolean Enabled) {
            if (Enabled) {
                view.setEnabled(true);
                view.setAlpha(1f);
            } else {
                view.setEnabled(false);
                view.setAlpha(0.6f);
            }
        }

        public void Bind(LockObj item) {
            itemBinding.LocksAlias.setText(item.getLockAlias());
            itemBinding.imageLockType.setImageResource(R.drawable.icon_lock);
            // For example, a charge of 85 is shown as "85%".
            itemBinding.LocksBattery.setText(item.getElectricQuantity() + "%");

            // Colour, label, icon and date text are all set on every bind, because a recycled row
            // keeps whatever the previous lock left in it.
            itemBinding.getRoot().setBackgroundColor(Color.parseColor("#EFF3F4"));

            int Status = CommonStarUtils.getLockTimeStatus(item.getStartDate(), item.getEndDate());
            SetEnabledDisabled(itemBinding.getRoot(), CommonStarUtils.isLockTimeStatusIsValid(Status));

            // These are the defaults; only a start date in the future switches to the exclamation
            // icon and the "valid since" label.
            int TimeSymbolIcon = R.drawable.icon_expire;
            itemBinding.LocksValInfo.setText(R.string.Label_ValidTill);
            String ExpirationInfo = "";
            if (Status == CommonStarUtils.lockTimeStatus_startIsInFuture) {
                TimeSymbolIcon = R.drawable.icon_exclamation_mark;
                itemBinding.LocksValInfo.setText(R.string.Label_ValidSince);
                // A start date of 0 counts as unset and leaves the date text empty.
                if (item.getStartDate()!=0) {ExpirationInfo = DateUtils.getMillsTimeFormat(item.getStartDate());}
            } else {
                // An end date of 0 keeps the no-expiry label; any other end date replaces it with
                // the formatted date.
                ExpirationInfo = mContext.getString(R.string.Label_NoExpire);
                if (item.getEndDate()!=0) {ExpirationInfo = DateUtils.getMillsTimeFormat(item.getEndDate());}
            }
            itemBinding.LocksEpiration.setText(ExpirationInfo);
            itemBinding.imageTimeSymbol.setImageResource(TimeSymbolIcon);


            itemBinding.getRoot().setOnClickListener(view -> {
                SelectLockListener.onClickLock(item);
                });
        }
    }

    public interface OnSelectLockListener {
        void onClickLock(LockObj item);
    }
}

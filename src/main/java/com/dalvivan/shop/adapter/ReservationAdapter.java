/*
 * Shows ReservatBean reservations. Each row has the member's avatar, name, phone, time and refusal
 * text, plus a nested list of reserved products. The shop can call the member, accept the
 * reservation or refuse it. The type given to the constructor decides which button groups every
 * row shows. Accept goes straight to changeOrders, while refuse first collects a reason in a
 * custom dialog. A call first passes a CALL_PHONE permission check, which either dials, requests
 * the permission from the Activity, or opens the app's settings page. The caller fills the live
 * list from getList() and calls notifyDataSetChanged.
 */
package com.dalvivan.shop.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivan.shop.R;
import com.dalvivan.shop.bean.ReservatBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;
import com.dalvivan.shop.utils.GlideApp;
import com.dalvivan.shop.view.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReservationAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Compared against "0", "1" and "2" in getView, and it stays the same for the adapter's whole
     * life.
     */
    private String type;
    private List<ReservatBean> mList = new ArrayList<>();

    //打电话权限请求码
    private int MY_PERMISSIONS_REQUEST_CALL_PHONE = 2;

    public ReservationAdapter(Context context, String type) {
        mContext = context;
        this.type = type;
    }

    public List<ReservatBean> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and ButterKnife binding happen only for a fresh row. A recycled row reuses the
        // holder kept in its tag.
        if (convertView == null) {
            convertView=LayoutInflater.from(mContext).inflate(R.layout.adapter_reservation,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        String imageUrl = mList.get(position).getHeadimgurl();
        // Uses the same rule as product images: a URL containing "http" is used as it is, and
        // anything else gets the host string in front.
        if (imageUrl.contains("http")){
            imageUrl = mList.get(position).getHeadimgurl();
        }else{
            imageUrl = mContext.getString(R.string.host)+mList.get(position).getHeadimgurl();
        }
        // Both the placeholder and the error image are default_img, so the default shows while
        // loading and also when a load fails.
        GlideApp.with(mContext).load(imageUrl).placeholder(R.mipmap.default_img).error(R.mipmap.default_img).into(holder.mImg);
        holder.mName.setText(mList.get(position).getNickName());
        holder.mMobile.setText(mList.get(position).getMobile());
        holder.mTime.setText("预约时间："+mList.get(position).getOrderTime());
        holder.mReason.setText(mList.get(position).getRefuse());
        // A null product list shows a count of 0 and no products. Otherwise a new nested adapter is
        // built on every bind.
        if (mList.get(position).getPros() != null) {
            holder.mNum.setText("预约商品（" + mList.get(position).getPros().size() + "）");
            ReservationDetailAdapter adapter = new ReservationDetailAdapter(mContext, mList.get(position).getPros());
            holder.mLv.setAdapter(adapter);
        }else{
            holder.mNum.setText("预约商品（0）");
            holder.mLv.setAdapter(null);
        }

        // Listeners are replaced on every bind, so the captured position matches the row now in
        // this view. The call goes ahead only after the user confirms the dialog.
        holder.mCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(mContext)
                        .title("是否联系会员")
                        .positiveText("确认")
                        .positiveColor(ContextCompat.getColor(mContext, R.color.color_title))
                        .negativeText("取消")
                        .negativeColor(ContextCompat.getColor(mContext,R.color.home_tv_color))
                        .onPositive((dialog, which) -> {
                            // The phone number is read from the list when the user confirms, at
                            // the position captured at bind time.
                            GetPermission(mList.get(position).getMobile());
                        }).show();
            }
        });

        // Accept sends type "1" with an empty refusal straight to changeOrders, with no
        // confirmation step.
        holder.mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //type接受或拒绝0：拒绝，1：接受
                changeOrders(position,"1",mList.get(position).getId(),"");
            }
        });

        holder.mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //0：拒绝，1：接受
                setDialog(position,mList.get(position).getId());
            }
        });

        // "0" shows only the l0 group, "2" shows only l2, and "1" hides both. Any other type
        // leaves visibility as the layout or an earlier bind left it.
        switch (type) {
            case "0":
                holder.mL0.setVisibility(View.VISIBLE);
                holder.mL2.setVisibility(View.GONE);
                break;
            case "1":
                holder.mL0.setVisibility(View.GONE);
                holder.mL2.setVisibility(View.GONE);
                break;
            case "2":
                holder.mL0.setVisibility(View.GONE);
                holder.mL2.setVisibility(View.VISIBLE);
                break;
        }

        return convertView;
    }

    /**
     * The reason is read when dialog_ok is tapped. An empty reason shows a toast and keeps the
     * dialog open. Otherwise the dialog closes, and then changeOrders sends "0" with that reason.
     */
    private void setDialog(int position,String id) {
        final Dialog dialog=new Dialog(mContext,R.style.custom_dialog_style);
        View view= LayoutInflater.from(mContext).inflate(R.layout.reservation_dialog,null);
        dialog.setContentView(view);
        // Touches outside the dialog are ignored, so only the cancel view or a valid submit closes
        // it through these handlers.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        EditText dialog_reason= view.findViewById(R.id.dialog_reason);
        TextView dialog_cancel= view.findViewById(R.id.dialog_cancel);
        TextView dialog_ok= view.findViewById(R.id.dialog_ok);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason=dialog_reason.getText().toString();
                if (TextUtils.isEmpty(reason)){
                    Toast.makeText(mContext,"请输入拒绝理由",Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                //0：拒绝，1：接受
                changeOrders(position,"0",id,reason);
            }
        });
    }

    /**
     * Sends accept ("1") or refuse ("0") for orderId. On success the row leaves this list. On
     * error nothing changes and the error is shown.
     */
    private void changeOrders(int position,String type,String orderId,String refuse) {
        // The row itself is removed on success, wherever other replies have moved it by then.
        ReservatBean row = mList.get(position);
        // On ok the row is removed first, then the list is redrawn, and then the toast text is
        // chosen from type. Inside the callback, type means this method's parameter, not the
        // field.
        new MainBill().changeOrders(mContext, type, orderId, refuse, new AcctionEx<String, String>() {
            @Override
            public void ok(String result) {
                mList.remove(row);
                notifyDataSetChanged();
                switch (type){
                    case "0":
                        Toast.makeText(mContext,"拒绝成功",Toast.LENGTH_SHORT).show();
                        break;
                    case "1":
                        Toast.makeText(mContext,"接受成功",Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void err(String error) {
                Toast.makeText(mContext,error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * There are three outcomes. If the permission is already granted, the number is dialled at
     * once. If the system says a rationale should be shown, a toast appears and the app's settings
     * page opens. Otherwise the permission is requested, and this tap does not dial.
     */
    private void GetPermission(String num){
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
            // The cast needs mContext to be an Activity, so the context passed to the constructor
            // must be one for calling to work.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(mContext,"请授权拨号权限！",Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                intent.setData(uri);
                mContext.startActivity(intent);
            }else{
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        }else{
            CallPhone(num);
        }
    }

    @SuppressLint("MissingPermission")
    private void CallPhone(String num) {
        // ACTION_CALL dials directly instead of opening the dialer. The number is appended as
        // given, so "555" becomes "tel:555".
        Intent myIntentDial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+num));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not an Activity.
        myIntentDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(myIntentDial);
    }

    /**
     * Its fields are filled by ReservationAdapter$ViewHolder_ViewBinding when ButterKnife.bind
     * runs in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.img)
        CircleImageView mImg;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.jibie)
        TextView mJibie;
        @BindView(R.id.mobile)
        TextView mMobile;
        @BindView(R.id.call)
        TextView mCall;
        @BindView(R.id.num)
        TextView mNum;
        @BindView(R.id.lv)
        NoScrollListView mLv;
        @BindView(R.id.ok)
        TextView mOk;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.cancel)
        TextView mCancel;
        @BindView(R.id.l0)
        LinearLayout mL0;
        @BindView(R.id.reason)
        TextView mReason;
        @BindView(R.id.l2)
        LinearLayout mL2;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}

/*
 * Lists the store's orders of one type, passed in at creation, with pull-down reload from page 1
 * and pull-up loading of 10 more per page. Replies on page 1 replace the adapter's rows and later
 * pages append them, and an empty-state text is shown when no rows remain. The adapter outlives
 * the view, so a recreated view shows the rows it already has. Handles the result of a phone-call
 * permission request by showing a message when it is denied.
 */
package com.dalvivan.shop.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dalvivan.shop.BaseFragment;
import com.dalvivan.shop.R;
import com.dalvivan.shop.adapter.ReservationAdapter;
import com.dalvivan.shop.bean.ReservatBean;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;

import java.util.List;

public class ReservationFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadmoreListener {

    Unbinder unbinder;
    @BindView(R.id.data_null)
    TextView mDataNull;
    @BindView(R.id.reservation_lv)
    ListView mReservationLv;
    @BindView(R.id.reservation_refresh)
    SmartRefreshLayout mReservationRefresh;

    private ReservationAdapter mAdapter;
    /**
     * Page to ask for, starting at 1; onRefresh resets it and onLoadmore adds one.
     */
    private int pindex = 1;
    private int psize = 10;
    private String type;
    /**
     * Request code compared in onRequestPermissionsResult.
     */
    private int MY_PERMISSIONS_REQUEST_CALL_PHONE = 2;

    @Override
    protected void initView() {
        initRefresh(mReservationRefresh, new int[]{R.color.wild_sand, R.color.color_title});
        mReservationRefresh.setOnRefreshListener(this);
        mReservationRefresh.setOnRefreshLoadmoreListener(this);
        // A view made again for this fragment, as when its tab comes back, shows the rows it
        // already holds.
        if (mAdapter != null) {
            mReservationLv.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initData() {
        // The order type comes from the arguments set by newInstance.
        type=getArguments().getString("type");
        // Each new view loads from page 1 again.
        pindex=1;
        getStoreOrders();
    }

    private void getStoreOrders() {
        // The page this request asks for; pindex may move on before the reply comes.
        final int requestIndex=pindex;
        new MainBill().getStoreOrders(getActivity(), type, pindex, psize, new AcctionEx<List<ReservatBean>, String>() {
            @Override
            public void ok(List<ReservatBean> data) {
                // The view is gone, as when the user left the tab: a new one loads again.
                if(mReservationLv==null){
                    return;
                }
                if(mAdapter==null){
                    // The adapter gets the order type along with the context.
                    mAdapter=new ReservationAdapter(getActivity(), type);
                    mReservationLv.setAdapter(mAdapter);
                }
                List<ReservatBean> list=mAdapter.getList();
                if(requestIndex==1){
                    list.clear();
                }
                list.addAll(data);
                // The empty-state text shows only when no rows are left after the update.
                if(list.size()>0){
                    mDataNull.setVisibility(View.GONE);
                }else{
                    mDataNull.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                // A later page that returns no rows while the list already has some shows the
                // loading string as a toast.
                if(list.size()>0 && data.size()==0){
                    showToast(getString(R.string.loading));
                }
            }

            @Override
            public void err(String msg) {
                // A failed later page is asked for again on the next pull.
                if(pindex>1){
                    pindex--;
                }
                if(mReservationLv!=null){
                    showToast(msg);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or empty result shows a failure toast; a granted one does nothing here.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(getActivity(), "授权失败！", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Stores the order type under "type" for initData to read.
     */
    public static ReservationFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type",type);
        ReservationFragment mFragment = new ReservationFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.reservation_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the three views; onDestroyView unbinds them to null, which the reply
        // callbacks check.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pindex=1;
        getStoreOrders();
        // The indicator closes right after the request starts.
        mReservationRefresh.finishRefresh();
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        pindex++;
        getStoreOrders();
        mReservationRefresh.finishLoadmore();
    }
}

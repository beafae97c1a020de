/*
 * Shows three tabs of reservation orders, each page a ReservationFragment created with its index
 * as a string argument. initView only sets the title. initData adds titles and fragments in one
 * loop so both lists grow in step, then attaches the adapter and links the tabs to the pager. The
 * return button finishes the activity.
 */
package com.dalvivan.shop.activity.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.fragment.ReservationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约订单
 *
 */
public class ReservationActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.reservation_tab)
    TabLayout mReservationTab;
    @BindView(R.id.reservation_vp)
    ViewPager mReservationVp;
    private List<String> mList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private MyViewPagerAdapter mAdapter;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reservation;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("预约订单");
    }

    @Override
    protected void initData() {
        mList.add("新订单");
        mList.add("已接受");
        mList.add("已拒绝");
        // With three pages, a limit of 2 keeps both other pages alive from any position. For
        // example, page 0 keeps pages 1 and 2, and page 1 keeps pages 0 and 2, so switching tabs
        // doesn't recreate a page.
        mReservationVp.setOffscreenPageLimit(2);
        for (int i = 0; i < mList.size(); i++) {
            mReservationTab.addTab(mReservationTab.newTab().setText(mList.get(i)));
            // Fragment i gets "0", "1" or "2", and its position matches title i in mList.
            mFragments.add(ReservationFragment.newInstance(String.valueOf(i)));
        }
        // The adapter is built only once, after both lists are filled, so its first getCount
        // already sees three pages.
        if (mAdapter == null) {
            mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
            mReservationVp.setAdapter(mAdapter);
        }
        // Links tab selection and swipes, with the tab labels coming from mList through
        // getPageTitle.
        mReservationTab.setupWithViewPager(mReservationVp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the return handler through
        // ReservationActivity_ViewBinding after the content view is set up by the superclass.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.title_return)
    public void onViewClicked() {
        finish();
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Hands back the fragment stored for this index; the pager asks only for positions below
         * getCount, which is 3.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position);
        }
    }
}

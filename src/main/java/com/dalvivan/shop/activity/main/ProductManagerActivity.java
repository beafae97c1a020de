/*
 * Hosts a two-page tabbed screen. initView fills a list of tab titles and a list of fragments in
 * the same order, attaches a FragmentPagerAdapter that reads both lists, and then links the
 * TabLayout to the ViewPager. The adapter takes its page count from mFragments and its titles from
 * mList, so the two lists must keep the same length and order. The return button in the title bar
 * closes the screen.
 */
package com.dalvivan.shop.activity.main;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.fragment.ProductFragment;
import com.dalvivan.shop.fragment.SortFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理
 */
public class ProductManagerActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.product_tab)
    TabLayout mProductTab;
    @BindView(R.id.product_vp)
    ViewPager mProductVp;
    /**
     * Tab titles; getPageTitle reads index i here while getCount uses mFragments, so a fragment
     * added without a title would throw IndexOutOfBoundsException.
     */
    private List<String> mList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private MyViewPagerAdapter mAdapter;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_productmanager;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("商品管理");
        mList.add("分类管理");
        mList.add("商品管理");
        mFragments.add(SortFragment.newInstance());
        mFragments.add(ProductFragment.newInstance());
        // The adapter is created and attached only while mAdapter is still null; any later pass
        // keeps the existing one.
        if (mAdapter == null) {
            mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
            mProductVp.setAdapter(mAdapter);
        }
        for (int i = 0; i < mList.size(); i++) {
            mProductTab.addTab(mProductTab.newTab().setText(mList.get(i)));
        }
        // Tab taps and page swipes now drive each other, and the adapter's getPageTitle supplies
        // the tab labels from mList.
        mProductTab.setupWithViewPager(mProductVp);
    }

    @Override
    protected void initData() {

    }

    /**
     * Finishing the activity returns to whatever screen started it.
     */
    @OnClick(R.id.title_return)
    public void onViewClicked() {
        finish();
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the instance already held in mFragments instead of building a new one;
         * FragmentPagerAdapter asks for it only when the FragmentManager has no fragment stored
         * for that position.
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

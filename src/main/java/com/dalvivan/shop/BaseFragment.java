/*
 * Base fragment that inflates the subclass's layout without attaching it, then, once the view
 * exists, calls initView and initData in that order; it also offers a short toast and refresh
 * colours.
 */
package com.dalvivan.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fragment基类：加载布局，子类绑定控件后再调用initView和initData
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false: the fragment manager adds the returned view to container itself, so attaching
        // here would add it twice.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the subclass's onCreateView has bound its views.
        initView();
        initData();
    }

    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void initData();

    public void showToast(String msg) {
        // getActivity is null when the fragment is not attached, so call this only while attached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置刷新控件的主题颜色
     */
    protected void initRefresh(SmartRefreshLayout layout, int[] colorResIds) {
        layout.setPrimaryColorsId(colorResIds);
    }
}

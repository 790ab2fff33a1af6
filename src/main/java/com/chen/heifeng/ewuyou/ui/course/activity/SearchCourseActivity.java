/*
 * Search screen for courses. It binds a search box, a result list, a pull-to-refresh layout and an
 * empty-state panel, and hands them to the presenter through the getters of its view contract.
 * initView makes the window resize for the keyboard, then asks the presenter to build the layout.
 * The cancel view closes the screen.
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.course.contract.SearchCourseActivityContract;
import com.chen.heifeng.ewuyou.ui.course.presenter.SearchCourseActivityPresenter;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchCourseActivity extends MyActivity<SearchCourseActivityPresenter> implements SearchCourseActivityContract.IView {
    @BindView(R.id.et_input_search_key)
    EditText etInputSearchKey;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.l_no_data)
    LinearLayout lNoData;
    /**
     * These getters are the presenter's only route to the bound views. They return null before
     * binding and after unbind.
     */
    @Override
    public LinearLayout getlNoData() {
        return lNoData;
    }

    @Override
    public EditText getEtInputSearchKey() {
        return etInputSearchKey;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SmartRefreshLayout getRefresh() {
        return refresh;
    }




    /**
     * Starts the screen through IntentUtil, passing no extras.
     */
    public static void open(Context context) {
        IntentUtil.startActivity(context, SearchCourseActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_search;
    }

    /**
     * Must run before initView, which dereferences mPresenter.
     */
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, keeping the results list
        // visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPresenter.initLayout();
    }

    @Override
    protected View getMyTitleBar() {
        return findViewById(R.id.l_title);
    }

    /**
     * The activity itself fetches nothing at start-up.
     */
    @Override
    protected void initData() {

    }

    /**
     * Bound to tv_cancel with no View parameter; a tap only closes the screen.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }
}

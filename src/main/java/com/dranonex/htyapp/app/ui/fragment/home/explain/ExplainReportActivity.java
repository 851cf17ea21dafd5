/*
 * Shows the explain-report home screen: a collapsing app bar over a vertical list whose header
 * holds a horizontal row of expert cards plus the service range and advantage texts, and whose
 * footer holds an apply button. initData builds these views and asks the presenter for the data,
 * which comes back through showExplainReportSuccess or showExplainReportFail. Both callbacks end
 * in notifyMsg, which fills the header texts and the usage count from homeBean, the shared copy of
 * the fetched data. Scrolling the app bar switches the status-bar font, back icon, scrim and
 * title, and the back icon or a tagged bus event closes the screen.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.ExplainHomeBean;
import com.dranonex.htyapp.modle.event.EventExplain;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ExplainReportActivity extends BaseActivity<ExplainReportPresenter>implements ExplainReportContract.mView,View.OnClickListener {
    private static final String TAG = "TAG";
    private ApiService apiService;
    private LodingDialog dialog;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_usedPersion)
    TextView tv_usedPersion;

    @BindView(R.id.rl_active_back)
    RelativeLayout rl_active_back;
    /**
     * The header and footer are inflated by hand in initData, so their child views are looked up
     * there rather than bound by annotation.
     */
    private RecyclerView headRecycleView;
    private  TextView tv_serviceRange;
    private  TextView tv_serviceAdvantage;
    /**
     * Starts empty and is overwritten field by field in showExplainReportSuccess; notifyMsg reads
     * only from here.
     */
    private ExplainHomeBean homeBean;
    private ArrayList<ExplainHomeBean.ExpertServiceBean> serviceBean;
    private ArrayList<ExplainHomeBean.ServiceRangeBean> rangeBean;
    private ArrayList<ExplainHomeBean.ServiceAdvantageBean> advantageBean;
    /**
     * Track the current status-bar font so the offset listener reinitialises the immersion bar
     * only when it crosses the threshold, not on every scroll event; the two are always changed
     * together and hold opposite values.
     */
    boolean iswhite = true;
    boolean isblack = false;
    /**
     * adapter drives the main vertical list, which holds no rows of its own, only the header and
     * footer; adapterData fills the horizontal expert row inside the header.
     */
    private ExplainReportAdapter adapter;
    private ExplainReportAdapter adapterData;
    /**
     * Created at construction so attachView, initData and detachView can all use it.
     */
    private ExplainReportPresenter presenter=new ExplainReportPresenter();
    TextView tv_apply;
    TextView tv_money;
    @Override
    protected void attachView() {
        if (presenter != null){
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null){
            presenter.detachView();
        }
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
         return R.layout.activity_explain_report;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // titleBar offsets rl_active_back by the status-bar height so the transparent status bar
        // does not overlap it.
        mImmersionBar.statusBarDarkFont(false)
                .titleBar(rl_active_back)
                .init();//初始化，默认透明状态栏和黑色导航栏
        // detachView calls setNull on this dialog, so bindView must have run before the screen is
        // torn down.
        dialog = new LodingDialog(this, "正在加载");
    }

    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        homeBean = new ExplainHomeBean();
        serviceBean = new ArrayList<>();
        rangeBean = new ArrayList<>();
        advantageBean = new ArrayList<>();
        // Starts the fetch with the current language and token; the outcome arrives through
        // showExplainReportSuccess or showExplainReportFail, which write to the header views set
        // up below.
        presenter.postExplainReport(apiService,ApiConstants.getCurrentLanguage(),Constants.getToken());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ExplainReportAdapter(R.layout.explain_report_item, new ArrayList<>(),this);
        recyclerView.setAdapter(adapter);
        // Inflated with no parent and attached as the main adapter's header, so the texts and the
        // horizontal list scroll together with the list.
        View headView = View.inflate(this, R.layout.explain_head_view, null);
        headRecycleView = headView.findViewById(R.id.headRecycleView);
        tv_serviceRange = headView.findViewById(R.id.tv_serviceRange);
        tv_serviceAdvantage = headView.findViewById(R.id.tv_serviceAdvantage);
        adapter.addHeaderView(headView);
        // Same adapter class and item layout as the main list; its starting list is whatever
        // homeBean holds before the fetch replaces it.
        adapterData = new ExplainReportAdapter(R.layout.explain_report_item, homeBean.getExpertService(),this);
        LinearLayoutManager headManager = new LinearLayoutManager(this);
        headManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecycleView.setLayoutManager(headManager);
        headRecycleView.setAdapter(adapterData);
        View footView = View.inflate(this, R.layout.explain_foot_view, null);
        tv_apply = footView.findViewById(R.id.tv_apply);
        tv_money = footView.findViewById(R.id.tv_money);
        tv_apply.setOnClickListener(this);
        adapter.addFooterView(footView);
        adapter.setHeaderAndEmpty(true);
        adapter.notifyDataSetChanged();

        adapterData.setOnItemClickListener((adapter, view, position) -> {
            //头像点击
        });
        adapterData.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapterData.notifyDataSetChanged();
        // verticalOffset is zero when the bar is fully expanded and grows negative as it
        // collapses, so its absolute value is the distance scrolled. Past seven toolbar heights,
        // e.g. 392 px for a 56 px toolbar, the bar gets a white scrim, a visible title, dark
        // status-bar text and a grey back icon; below that it returns to a transparent scrim, a
        // hidden title, light text and the plain back icon.
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            verticalOffset=Math.abs(verticalOffset);
            if (verticalOffset > toolbar.getHeight() * 7) {
                if (iswhite) {
                    // If the device cannot show dark status-bar text, the flags stay as they are,
                    // so the font and icon never switch while the scrim and title still do.
                    if (ImmersionBar.isSupportStatusBarDarkFont()) {
                        mImmersionBar.statusBarDarkFont(true).init();
                        isblack = true;
                        iswhite = false;
                        iv_back.setBackgroundResource(R.mipmap.back_grey);
                    }
                }
                collapsing_toolbar.setContentScrimResource(R.color.white);
                title.setVisibility(View.VISIBLE);
            } else {
                if (isblack) {
                    mImmersionBar.statusBarDarkFont(false).init();
                    isblack = false;
                    iswhite = true;
                    iv_back.setBackgroundResource(R.mipmap.back);
                }
                collapsing_toolbar.setContentScrimResource(R.color.transparent);
                title.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Wired to the back icon through the binding class; tapping it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
    /**
     * Runs on the main thread whenever an EventExplain is posted with this tag, and closes this
     * screen.
     */
    @Subscriber(tag = "event_explain_report",mode = ThreadMode.MAIN)
    private void onEventExplainThread(EventExplain event){//收到事件后销毁页面
        Log.e(TAG, "onEventExplainThread: 销毁页面" );
        finish();
    }
    @Override
    public void showExplainReportFail(String msg) {//请求失败
        Log.e(TAG, "showExplainReportFail: 解读报告::msg= "+msg );
        notifyMsg(2);
    }

    @Override
    public void showExplainReportSuccess(ExplainHomeBean bean) {//请求成功
        Log.e(TAG, "showExplainReportSuccess: 请求成功" );
        if (bean != null){
            homeBean.setUsed(bean.getUsed());
            homeBean.setExpertService(bean.getExpertService());
            homeBean.setServiceAdvantage(bean.getServiceAdvantage());
            homeBean.setServiceRange(bean.getServiceRange());
            // setNewData swaps the horizontal row's list for the fetched experts; notifying the
            // main adapter redraws the header that contains that row.
            adapterData.setNewData(homeBean.getExpertService());
            adapter.notifyDataSetChanged();
            adapterData.notifyDataSetChanged();
            notifyMsg(1);
        }
    }
    /**
     * Mode 1 renders homeBean into the header texts and usage count; any other value shows two
     * blank lines in each text and a count of zero. Each description is followed by a newline, so
     * descriptions A and B give A, newline, B, newline. A null list shows two blank lines instead.
     */
    private void notifyMsg(int i){
        if (i == 1){
            List<ExplainHomeBean.ServiceRangeBean> serviceRange = homeBean.getServiceRange();
            if (serviceRange!=null){
                StringBuilder rangeBuider = new StringBuilder();
                Log.e(TAG, "notifyMsg: size="+homeBean.getServiceRange().size() );
                for (int j = 0; j < homeBean.getServiceRange().size(); j++) {
                    rangeBuider.append(homeBean.getServiceRange().get(j).getDescription()+"\n");//换行符
                }
                tv_serviceRange.setText(rangeBuider);
            }else {
                tv_serviceRange.setText("\n\n");//为空时显示换行符
            }

            if (homeBean.getServiceAdvantage() != null){
                StringBuilder advantageBuider = new StringBuilder();
                for (int j = 0; j < homeBean.getServiceAdvantage().size(); j++) {
                    advantageBuider.append(homeBean.getServiceAdvantage().get(j).getDescription()+"\n");
                }
                tv_serviceAdvantage.setText(advantageBuider);
            }else {
                tv_serviceAdvantage.setText("\n\n");//为空时显示换行符
            }

            // String concatenation prints the used value between the fixed prefix and suffix, e.g.
            // 12 is shown as the number 12 inside the sentence.
            tv_usedPersion.setText("已有"+homeBean.getUsed()+"人使用");
        }else {//出错时，替换为换行符
            tv_serviceRange.setText("\n\n");
            tv_serviceAdvantage.setText("\n\n");
            tv_usedPersion.setText("已有0人使用");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public void onClick(View v) {
        // The apply button lives in the hand-inflated footer, so it is wired through this listener
        // rather than by annotation; tapping it opens ExplainApplyActivity.
        if (v.getId() == R.id.tv_apply) {//点击申请按钮
            startActivity(new Intent(this,ExplainApplyActivity.class));
        }
    }
}

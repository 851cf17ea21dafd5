/*
 * Shows a vertical list of history weekly reports. When a row is tapped, it notifies other screens
 * through EventBus and closes. initData builds the list, the adapter and MyHandler. A tap becomes
 * a Message with what 1 and the row position, which MyHandler turns into an EventHistoryReport
 * posted under the tag "event_history_report" before finishing the activity. The list starts with
 * five beans made with the no-argument constructor.
 */
package com.dranonex.htyapp.app.ui.fragment.home.interprete;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.HistoryReportBean;
import com.dranonex.htyapp.modle.event.EventHistoryReport;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 功能：历史健康周报列表
 */
public class HistoryReportActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private HistoryReportBean historyReportBeans;
    private ArrayList<HistoryReportBean> list;
    private HistoryAdapter adapter;
    /**
     * Created in bindView and released in detachView.
     */
    private LodingDialog dialog;
    private static final String TAG = "HistoryReportActivity";
    private ApiService apiService;
    private int pagesize = 20;
    private int currentsize = 0;
    private int totals = 100;
    /**
     * Receives row taps as messages; created first in initData so the click listener always has a
     * target.
     */
    private MyHandler handler;

    @Override
    protected void detachView() {
        // Calls setNull on the dialog made in bindView.
        dialog.setNull();
    }

    @Override
    protected void attachView() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_history_report;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
         mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        dialog = new LodingDialog(this, "正在加载");
    }

    @Override
    public void initData() {
        // Holds only a weak reference to this activity.
        handler = new MyHandler(this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        historyReportBeans = new HistoryReportBean();
        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            HistoryReportBean weeklyReportBean = new HistoryReportBean();
            list.add(weeklyReportBean);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HistoryAdapter(R.layout.history_report_item, list, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adaptes, View view, int position) {
                // Message.obtain reuses a pooled message; the position is boxed into obj as an
                // Integer.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = position;
                handler.sendMessage(message);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves long presses unconsumed, so they have no effect here.
                return false;
            }
        });
        adapter.openLoadAnimation(2);
        // Shown by the adapter whenever its data is empty; inflated with no parent.
        View view = View.inflate(this, R.layout.empty_layout, null);
        adapter.setEmptyView(view);
    }

    /**
     * Static and holding the activity weakly, so queued messages do not keep a finished activity
     * alive.
     */
    static class MyHandler extends Handler {
        private WeakReference<HistoryReportActivity> weakReference;

        public MyHandler(HistoryReportActivity activity) {
            super();
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HistoryReportActivity activityfet = weakReference.get();
            // The activity was already collected, so the message is dropped.
            if (activityfet == null) {
                return;
            }
            if (msg.what == 1) {
                // The position is only logged; the event is built with no arguments.
                if (ApiConstants.isDebug) Log.e(TAG, "handleMessage: " + (int) msg.obj);
                EventHistoryReport eventHistoryReport = new EventHistoryReport();
                // Only subscribers registered for this tag receive the event.
                EventBus.getDefault().post(eventHistoryReport, "event_history_report");
                activityfet.finish();
            }
        }
    }
}

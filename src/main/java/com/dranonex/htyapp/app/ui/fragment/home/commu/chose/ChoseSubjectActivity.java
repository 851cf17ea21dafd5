/*
 * Lists circles to pick a subject from. initData opens the loading dialog and asks the presenter
 * for hot circles with arguments 1 and 100. The presenter answers through showHotsCircleSuccess or
 * showHotsCircleFail, and both close the dialog. On success the titles fill a plain list, and a
 * tap hands the chosen entry back over EventBus.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.chose;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaContract;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.HotsData;
import com.dranonex.htyapp.modle.event.EventSubject;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 选择圈子: lists the circles (sort/list); a tap posts event_subject with its sortId and title and
 * closes the screen.
 */
public class ChoseSubjectActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView {
    /**
     * Created with the activity, so it already exists when BaseActivity.onCreate calls attachView.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();
    private ListView listView;
    private LodingDialog dialog;

    @Override
    protected void attachView() {
        presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        presenter.detachView();
        // dialog is created in bindView during onCreate, so it is set by the time onDestroy gets
        // here.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_chose_subject;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        // statusBarDarkFont(true) draws dark status bar icons, and titleBar keeps the toolbar
        // clear of the status bar.
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        listView = findViewById(R.id.listView);
        dialog = new LodingDialog(this, "正在加载");
    }

    @Override
    public void initData() {
        dialog.show();
        presenter.postHotsCircle(RetrofitHelper.getInstance().getRetrofit().create(ApiService.class),
                ApiConstants.getCurrentLanguage(), Constants.getToken(), 1, 100);
    }

    @Override
    public void showHotsCircleSuccess(HotsData data) {
        dialog.dismiss();
        // A missing response or list leaves the list view empty, with the dialog already closed.
        if (data == null || data.getList() == null) return;
        // Titles are added in list order, so a tapped position indexes straight into this list.
        final List<HotsData.ListBean> list = data.getList();
        List<String> titles = new ArrayList<>();
        for (HotsData.ListBean bean : list) titles.add(bean.getTitle());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, v, position, id) -> {
            EventBus.getDefault().post(new EventSubject(list.get(position).getSortId(), list.get(position).getTitle()), "event_subject");
            finish();
        });
    }

    @Override
    public void showHotsCircleFail(String msg) {
        // The message is not shown; the screen stays with an empty list.
        dialog.dismiss();
    }
}

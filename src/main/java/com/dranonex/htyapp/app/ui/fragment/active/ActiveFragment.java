/*
 * Screen fragment that loads the activity list, shows it in a vertical RecyclerView and opens a
 * detail screen when a row is tapped. bindView binds the views and creates the loading dialog.
 * initData shows the dialog, starts the request through the presenter and builds the adapter over
 * mData. The presenter later calls showActivesSuccess, which appends the returned entries to
 * mData, or showActivesFail, which retries once. mData is shared by reference with the adapter, so
 * every change to it is followed by notifyDataSetChanged. A network-on event clears the list and
 * loads it again.
 */
package com.dranonex.htyapp.app.ui.fragment.active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.OnKeyboardListener;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseFragment;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.active.item.AcFragmentItemActivity;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.ActiveDataBean;
import com.dranonex.htyapp.modle.bean.ActivesMyData;
import com.dranonex.htyapp.modle.event.EventNetChange;
import com.dranonex.htyapp.utils.RecyclerViewDivider;

import java.io.Serializable;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ActiveFragment extends BaseFragment<ActivePresenter> implements ActiveContract.View {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The fragment calls this instance directly; attachView and detachView connect it to this view
     * and disconnect it.
     */
    private ActivePresenter presenter = new ActivePresenter();

    private Unbinder unbinder;
    private ApiService apiService;
    private ArrayList<ActivesMyData> mData;
    private ActiveAdapter activeAdapter;
    private LodingDialog dialog;
    /**
     * Set on the first failure and never reset here, so each fragment instance makes at most one
     * immediate retry.
     */
    private boolean isRetried = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        // Assumes bindView has run, since the dialog is created there.
        dialog.setNull();
    }

    /**
     * Sets an empty argument bundle so that getArguments is not null.
     */
    public static ActiveFragment newInstance() {
        Bundle args = new Bundle();
        ActiveFragment fragment = new ActiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(android.view.View view, Bundle savedInstanceState) {
        mImmersionBar.titleBar(toolbar)
                .keyboardEnable(false)  //解决软键盘与底部输入框冲突问题,默认为false
                .setOnKeyboardListener(new OnKeyboardListener() {    //软键盘监听回调
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {

                    }
                })
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();   //必须调用方可沉浸式)
        // Kept so that onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        dialog = new LodingDialog(getContext(), "正在加载");
    }

    @Override
    public void initData() {
        // Depends on bindView having created the dialog and bound recyclerView. The request only
        // starts here; its answer arrives later through showActivesSuccess or showActivesFail,
        // which use the adapter built below.
        dialog.show();
        // Created before initActive so that the adapter and this fragment share the same list
        // object.
        mData = new ArrayList<>();
        // Kept in a field so that the retry and the network-on reload reuse the same service.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        presenter.postActives(apiService, ApiConstants.getCurrentLanguage());
        initActive();
    }

    private void initActive() {
        activeAdapter = new ActiveAdapter(getContext(), mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(activeAdapter);
        activeAdapter.notifyDataSetChanged();
        // Each call adds another white divider decoration between the rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 20, ContextCompat.getColor(getContext(), R.color.white)));
        activeAdapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(android.view.View view, int position) {
                Intent intent = new Intent(getContext(), AcFragmentItemActivity.class);
                // The cast needs ActivesMyData to be Serializable, or it throws. The extra keys
                // and the "allActives" value must match what AcFragmentItemActivity reads.
                intent.putExtra("activeData", (Serializable) mData.get(position));
                intent.putExtra("activeType", "allActives");
                startActivity(intent);
            }

            // Does nothing, but the adapter still consumes the long press because its handler
            // returns true.
            @Override
            public void onLongItemClick(android.view.View view, int position) {

            }
        });
    }

    @Override
    public void showActivesSuccess(ActiveDataBean activityBean) {
        // The dialog is dismissed even when the body is null.
        dialog.dismiss();
        // A null bean leaves the list unchanged; a non-null bean must have a non-null
        // getHealthActivities list.
        if (activityBean != null) {
            for (int i = 0; i < activityBean.getHealthActivities().size(); i++) {
                // Each entry is copied field by field into a new row object and appended without
                // clearing first; two successful responses of 3 entries each give 6 rows unless
                // the list was cleared in between.
                ActivesMyData activesMyData = new ActivesMyData();
                activesMyData.setAddress(activityBean.getHealthActivities().get(i).getAddress());
                activesMyData.setAttention(activityBean.getHealthActivities().get(i).getAttention());
                activesMyData.setBeginTime(activityBean.getHealthActivities().get(i).getBeginTime());
                activesMyData.setContent(activityBean.getHealthActivities().get(i).getContent());
                activesMyData.setEndTime(activityBean.getHealthActivities().get(i).getEndTime());
                activesMyData.setGift(activityBean.getHealthActivities().get(i).getGift());
                activesMyData.setId(activityBean.getHealthActivities().get(i).getId());
                activesMyData.setImage(activityBean.getHealthActivities().get(i).getImage());
                activesMyData.setName(activityBean.getHealthActivities().get(i).getName());
                activesMyData.setParticipationCount(activityBean.getHealthActivities().get(i).getParticipationCount());
                activesMyData.setParticipationMode(activityBean.getHealthActivities().get(i).getParticipationMode());
                activesMyData.setPrice(activityBean.getHealthActivities().get(i).getPrice());
                activesMyData.setProcess(activityBean.getHealthActivities().get(i).getProcess());
                activesMyData.setType(activityBean.getHealthActivities().get(i).getType());
                activesMyData.setTimeStatus(activityBean.getHealthActivities().get(i).getTimeStatus());
                activesMyData.setUrl(activityBean.getHealthActivities().get(i).getUrl());
                mData.add(activesMyData);
            }
            // One full refresh after all entries are appended.
            activeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showActivesFail(String errorMsg) {
        dialog.dismiss();
        // The first failure sends the same request again at once. Later failures wait for
        // event_network_on, which asks again.
        if (isRetried) return;
        isRetried = true;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The retry does not show the loading dialog again, so it runs without one.
                presenter.postActives(apiService, ApiConstants.getCurrentLanguage());
            }
        });
    }

    //接收其他界面发送的消息
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_network_on")
    //接收指定名字的消息
    private void onEventNetWorkOnThread(EventNetChange eventBusTag) {
        // Clears before asking again so the appended response does not duplicate rows. The adapter
        // is notified of the cleared list at once. The tag must match the sender's.
        mData.clear();
        activeAdapter.notifyDataSetChanged();
        presenter.postActives(apiService, ApiConstants.getCurrentLanguage());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the status-bar setup each time the fragment becomes visible again;
        // mImmersionBar comes from the base class and is checked for null.
        if (!hidden && mImmersionBar != null)
            mImmersionBar.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears toolbar and recyclerView; a second unbind would throw, and this assumes bindView
        // ran.
        unbinder.unbind();
    }

    @Override
    public int getContentLayout() {
        // This layout must contain the toolbar and recyclerView ids, or binding throws.
        return R.layout.fragment_active;
    }
}

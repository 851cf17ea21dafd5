/*
 * Sets up a user's activity sign-up and paid order as another API client would, then checks three
 * Mine-tab screens. Activity 1 is joined and order 2 is paid through `MineSteps.api`. The returned
 * prepay id is marked paid on the stub `WalletRoutes`. The About screen must load
 * `ConstantWeb.ABOUT`. My Activities must list the joined activity and open its detail with that
 * activity. My Orders must list the paid recharge.
 */
package com.dranonex.htyapp.mine;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.ConstantWeb;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.ui.fragment.active.item.AcFragmentItemActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.MineFragment;
import com.dranonex.htyapp.app.ui.fragment.mine.about.AboutUsActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.active.ToMyActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.order.MyOrderActivity;
import com.dranonex.htyapp.modle.bean.MyActives;
import com.dranonex.htyapp.utils.X5WebView;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.WalletRoutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivitiesOrdersTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void aboutActivitiesOrders() throws Exception {
        String me = "13700000008", token = TestSupport.login(me);
        MineSteps.api(token, "POST", "home/activity/1", "name", "张三", "mobile", me);
        // The reply's `data.prepayid` is the key `markPaid` needs to flag this order as paid on
        // the stub.
        String pay = MineSteps.api(token, "POST", "common/wechat/pay", "id", "2");
        WalletRoutes.markPaid(JsonParser.parseString(pay).getAsJsonObject().getAsJsonObject("data").get("prepayid").getAsString());
        MineFragment mine = MineSteps.mineTab(me);

        AboutUsActivity about = MineSteps.entry(mine, R.id.rl_mine_about, AboutUsActivity.class);
        // `X5WebView.getView()` is cast to the platform `WebView` so Robolectric's shadow can
        // report the last loaded URL.
        assertEquals(ConstantWeb.ABOUT, shadowOf((WebView) ((X5WebView) about.findViewById(R.id.webview)).getView()).getLastLoadedUrl());

        ToMyActivity actives = MineSteps.entry(mine, R.id.rl_mine_active, ToMyActivity.class);
        RecyclerView rows = actives.findViewById(R.id.recyclerView);
        // Both conditions are polled: an item count of 1 is not enough until position 0 also has a
        // bound holder to read.
        MineSteps.until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("社区健康检测日", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail must open with `activeType` "myActives" and a `MyActives` whose id is 1, the
        // activity joined above.
        Intent detail = shadowOf(actives).getNextStartedActivity();
        assertEquals(AcFragmentItemActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("myActives", detail.getStringExtra("activeType"));
        assertEquals(1, ((MyActives) detail.getSerializableExtra("activeData")).getId());

        MyOrderActivity orders = MineSteps.entry(mine, R.id.rl_mine_order, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // Expects the single paid recharge, shown as '充值520华生豆  50.00'. The two spaces are part of
        // the expected text.
        MineSteps.until(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("充值520华生豆  50.00", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}

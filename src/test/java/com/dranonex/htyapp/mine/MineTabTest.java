/*
 * Checks the Mine tab header against state prepared on the stub server, then checks each menu
 * entry. A device is bound through the SMS-code API. Gender, age and VIP are set on the stub
 * account. Three offline reports are inserted, two of them owned by this phone. The header must
 * show name, gender and age, the VIP badge, an offline count of 2 and the bound label. After the
 * device is unbound behind the app's back, the label must read unbound once the device and bind
 * screens have been visited. Every menu entry must then start its own screen.
 */
package com.dranonex.htyapp.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.ui.fragment.home.device.MyDeviceActivity;
import com.dranonex.htyapp.app.ui.fragment.home.device.MyDeviceBindActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.MineFragment;
import com.dranonex.htyapp.app.ui.fragment.mine.about.AboutUsActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.active.ToMyActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.help.CustomerHelpActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.message.MineMyMessageActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.notice.NoticeActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.online.MineOffOnlineActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.order.MyOrderActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.relatives.MyRelativesActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.setting.SettingActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.subheart.SubjsctAndHeartActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.wallet.WalletActivity;
import com.dranonex.htyapp.modle.bean.ReportOffOnline;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void headerAndMenu() {
        String phone = "13700000001", token = TestSupport.login(phone), device = "HTY20230001";
        // `sendSns` makes the stub issue a code that `lastSmsCode` reads back, and `addUserEqInfo`
        // needs that code to bind the device.
        MineSteps.api(token, "GET", "api/sendSns");
        MineSteps.api(token, "POST", "api/addUserEqInfo", "snCode", device, "code", TestSupport.server().lastSmsCode(phone));
        // Gender "2" with age 34 must render as '( 女 , 34岁 )' in the header.
        TestSupport.server().account(phone).put("gender", "2");
        TestSupport.server().account(phone).put("age", 34);
        TestSupport.server().account(phone).put("isVip", 1);
        // Two rows belong to this phone and one to another number, so the header count must be 2,
        // not 3.
        for (String owner : new String[] {phone, phone, "13799999999"}) {
            ReportOffOnline r = new ReportOffOnline();
            r.setCheckNumber(owner);
            App.getInstance().getDaoSession().getReportOffOnlineDao().insert(r);
        }
        MineFragment mine = MineSteps.mineTab(phone);
        View v = mine.getView();
        assertEquals("张三", ((TextView) v.findViewById(R.id.mine_name)).getText().toString());
        assertEquals("( 女 , 34岁 )", ((TextView) v.findViewById(R.id.tv_weixin)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_vip).getVisibility());
        // The count is the second child of the layout holding `tv_off`.
        ViewGroup off = (ViewGroup) v.findViewById(R.id.tv_off).getParent();
        assertEquals("2", ((TextView) off.getChildAt(1)).getText().toString());
        TextView label = v.findViewById(R.id.tv_device_name);
        // The bound label is filled asynchronously, so it is polled.
        MineSteps.until(() -> "(已绑定)".equals(label.getText().toString()));
        MineSteps.api(token, "GET", "api/sendSns");
        // Unbinding needs a fresh SMS code, hence the second `sendSns` call.
        MineSteps.api(token, "DELETE", "api/delEq", "code", TestSupport.server().lastSmsCode(phone));
        MyDeviceActivity devices = MineSteps.entry(mine, R.id.rl_mine_device, MyDeviceActivity.class);
        TestSupport.click(devices, R.id.ll_device_01);
        TestSupport.next(devices, MyDeviceBindActivity.class);
        // The label is checked for '(未绑定)' only after the device and bind screens have been
        // opened.
        MineSteps.until(() -> "(未绑定)".equals(label.getText().toString()));

        // `ids` and `screens` are parallel arrays of 12 entries each. `ids[i]` must start
        // `screens[i]`, so any new entry goes into both at the same index.
        int[] ids = {R.id.rl_message, R.id.rl_mine_device, R.id.rl_mine_files, R.id.rl_mine_active, R.id.rl_mine_order,
                R.id.rl_mine_notice, R.id.rl_mine_help, R.id.rl_mine_about, R.id.rl_mine_setting, R.id.rl_mine_mysub,
                R.id.rl_mine_wallet, R.id.rl_mine_offline};
        Class<?>[] screens = {MineMyMessageActivity.class, MyDeviceActivity.class, MyRelativesActivity.class, ToMyActivity.class,
                MyOrderActivity.class, NoticeActivity.class, CustomerHelpActivity.class, AboutUsActivity.class, SettingActivity.class,
                SubjsctAndHeartActivity.class, WalletActivity.class, MineOffOnlineActivity.class};
        for (int i = 0; i < ids.length; i++) {
            v.findViewById(ids[i]).performClick();
            TestSupport.idle();
            // `getNextStartedActivity` removes the intent it returns, so each pass sees only the
            // screen its own click started.
            Intent started = shadowOf(MineSteps.main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}

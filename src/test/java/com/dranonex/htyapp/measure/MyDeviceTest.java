/*
 * Binds device 1 through the device screens and then unbinds it. The account starts without a
 * device. The bound panel must then show the device's code, its name and today's date, and the
 * device list screen must close. Unbinding with a fresh SMS code brings the unbound panel back.
 */
package com.dranonex.htyapp.measure;

import android.view.View;
import android.widget.EditText;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.TestSupport;
import com.dranonex.htyapp.app.ui.fragment.home.device.MyDeviceActivity;
import com.dranonex.htyapp.app.ui.fragment.home.device.MyDeviceBindActivity;
import com.dranonex.htyapp.app.ui.fragment.mine.device.UnBindDevActivity;
import com.dranonex.htyapp.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyDeviceTest {
    @After
    public void tearDown() {
        TestSupport.closeAll();
    }

    @Test
    public void bindShowsTheDeviceAndUnbindFreesIt() {
        String phone = "13400000001", code = Bench.code(1);
        ApiServer s = TestSupport.server();
        // bind is false, so the account starts without a device and the unbound panel shows.
        Bench.user(phone, 1, false);
        MainActivity main = Bench.main(phone);
        TestSupport.click(main, R.id.home_ll_icon_devices);
        MyDeviceActivity devices = Bench.next(main, MyDeviceActivity.class);
        TestSupport.click(devices, R.id.ll_device_01);
        MyDeviceBindActivity bind = Bench.next(devices, MyDeviceBindActivity.class);
        View unbound = bind.findViewById(R.id.ll_unBind), bound = bind.findViewById(R.id.ll_bind);
        TestSupport.idleUntil(() -> unbound.getVisibility() == View.VISIBLE);

        TestSupport.click(bind, R.id.post_device_code);
        // Waits for the server to record the SMS code that the bind button requested.
        TestSupport.idleUntil(() -> s.lastSmsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.et_device_num)).setText(code);
        ((EditText) bind.findViewById(R.id.et_device_code)).setText(s.lastSmsCode(phone));
        TestSupport.click(bind, R.id.bindDev);
        TestSupport.idleUntil(() -> bound.getVisibility() == View.VISIBLE);
        assertEquals(code, Bench.text(bind.getWindow().getDecorView(), R.id.tv_device_code));
        assertEquals("经络检测仪", Bench.text(bind.getWindow().getDecorView(), R.id.tv_device_name));
        // The bind date shown is today's date in ISO form.
        assertEquals(LocalDate.now().toString(), Bench.text(bind.getWindow().getDecorView(), R.id.tv_device_data));
        // Binding also finishes the device list screen.
        assertTrue(devices.isFinishing());

        TestSupport.click(bind, R.id.unBindDev);
        UnBindDevActivity unbind = Bench.next(bind, UnBindDevActivity.class);
        // The bind code is kept so the wait below only passes once a new code is sent.
        String old = s.lastSmsCode(phone);
        TestSupport.click(unbind, R.id.send_verCode);
        TestSupport.idleUntil(() -> !old.equals(s.lastSmsCode(phone)));
        ((EditText) unbind.findViewById(R.id.vercode)).setText(s.lastSmsCode(phone));
        TestSupport.click(unbind, R.id.unBind_Admit);
        TestSupport.idleUntil(unbind::isFinishing);
        // After unbind the bind screen switches back: the unbound panel shows and the bound one is
        // gone.
        TestSupport.idleUntil(() -> unbound.getVisibility() == View.VISIBLE && bound.getVisibility() == View.GONE);
    }
}

package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NetHelperTest {

    private final List<String> calls = new CopyOnWriteArrayList<>();

    private NetRequestCallback<String> recorder() {
        return new NetRequestCallback<String>(String.class) {
            @Override
            public void onStart(Object tag) {
                calls.add("start");
            }

            @Override
            public void onSuccess(String code, String message, String extra, String data, Object tag) {
                calls.add("success " + code + " " + data);
            }

            @Override
            public void onFailure(String code, String message, String extra, Object tag) {
                calls.add("failure " + code + " " + message);
            }

            @Override
            public void onFinish(Object tag) {
                calls.add("finish");
            }
        };
    }

    @Test
    public void anAnswerWithCodeZeroSucceedsAndAnyOtherCodeFails() throws Exception {
        Backend.start();
        NetHelper.post("/mobileapi/config/get", Collections.singletonMap("key", "android_scan_model"), recorder());
        Backend.await(() -> calls.contains("finish"));
        NetHelper.post("/mobileapi/config/get", Collections.singletonMap("key", "no_such_key"), recorder());
        Backend.await(() -> calls.size() == 6);

        assertEquals(Arrays.asList("start", "success 0 1", "finish", "start", "failure 1 没有配置 no_such_key", "finish"), calls);
    }

    @Test
    public void anUnreachableServerFailsWithMinusOne() throws Exception {
        NetHelper.post("http://127.0.0.1:1/mobileapi/config/get", Collections.<String, String>emptyMap(), recorder());
        Backend.await(() -> calls.contains("finish"));

        assertEquals(Arrays.asList("start", "failure -1 网络连接失败", "finish"), calls);
    }
}

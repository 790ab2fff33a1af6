/*
 * Runs each request from the app's service through the same two RxUtil transformers and then waits
 * for the outcome. The outcome is either the parsed bean or the error, and it lands in one shared
 * reference. Each test then casts that reference to the type it expects, so an outcome of the
 * wrong kind fails the cast.
 */
package com.chen.heifeng.ewuyou.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.bean.CourseTypeListBean;
import com.chen.heifeng.ewuyou.bean.UserDetailsBean;
import com.chen.heifeng.ewuyou.network.helper.ResponseThrowable;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

public class NetworkTest extends AppTestCase {

    /**
     * Both the onNext and onError callbacks write here, so any non-null value means the request
     * finished.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();

    private APPService api() {
        return Http.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aRequestComesBackAsItsBean() {
        api().getCourseTypeList()
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(answer::set, answer::set);
        waitUntil("the course types", () -> answer.get() != null);
        CourseTypeListBean bean = (CourseTypeListBean) answer.get();
        assertEquals("0", bean.getCode());
        assertTrue(bean.getData().size() > 1);
    }

    @Test
    public void aCallThatNeedsALoginIsRefusedWithoutOne() {
        api().getUserDetails(1)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(answer::set, answer::set);
        waitUntil("the answer", () -> answer.get() != null);
        assertNotEquals("0", ((UserDetailsBean) answer.get()).getCode());
    }

    @Test
    public void anUnreachableServerBecomesAResponseThrowable() {
        // Sets the server address property to the loopback address on port 1. The finally block
        // restores the server's base URL even if the wait fails, so later tests are not affected.
        System.setProperty("app.server", "http://127.0.0.1:1/");
        try {
            api().getCourseTypeList()
                    .compose(RxUtil.rxSchedulers())
                    .compose(RxUtil.exceptionTransformer())
                    .subscribe(answer::set, answer::set);
            waitUntil("the error", () -> answer.get() != null);
        } finally {
            System.setProperty("app.server", server.baseUrl());
        }
        // The cast only holds if exceptionTransformer delivered the failure as a
        // ResponseThrowable. A code other than "0" separates it from a successful answer.
        ResponseThrowable error = (ResponseThrowable) answer.get();
        assertNotEquals("0", error.code);
    }
}

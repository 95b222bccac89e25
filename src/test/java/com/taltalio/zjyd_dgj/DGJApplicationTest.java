package com.taltalio.zjyd_dgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.EncryptUtils;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.entity.ETErrorHandlingLayout;
import com.taltalio.commonsdk.errorhandling.ErrorHandlingLayoutManager;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.manager.DaoManager;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own start, as the host runs it: Robolectric creates DGJApplication from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class DGJApplicationTest {

    private final DGJApplication app = (DGJApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startPreparesEveryPart() throws Exception {
        // greenDAO: the session opens on a real database
        User user = new User();
        user.setUserId("u1");
        DaoManager.getInstance().getDaoSession().getUserDao().insert(user);
        assertEquals("u1", DaoManager.getInstance().getDaoSession().getUserDao().loadAll().get(0).getUserId());

        // the error layouts, by type
        Map<Integer, Integer> layouts = new HashMap<>();
        for (ETErrorHandlingLayout layout : ErrorHandlingLayoutManager.getInstance().getErrorHandlingLayouts()) {
            layouts.put(layout.layoutType, layout.layoutId);
        }
        assertEquals(10, layouts.size());
        assertEquals(R.layout.error_handling_error, (int) layouts.get(0));
        assertEquals(R.layout.first_load_success_view, (int) layouts.get(3));

        // the image strategy is set: a display call no longer throws
        ImageManager.getInstance().displayImageDefault(app, "http://127.0.0.1:1/x.png", new ImageView(app));

        // ARouter found its own services, by the paths it looks them up with
        assertTrue(ARouter.getInstance().build("/arouter/service/autowired").navigation() instanceof AutowiredService);
        assertTrue(ARouter.getInstance().build("/arouter/service/interceptor").navigation() instanceof InterceptorService);

        // the push stand-in is initialised
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
    }

    @Test
    public void requestsCarryTheSignedHeaders() throws Exception {
        AtomicReference<Headers> seen = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.set(exchange.getRequestHeaders());
            byte[] body = "{\"code\":0,\"message\":\"ok\",\"result\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Constant.BASE_URL_GONGYONG = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/gongyong/";
            List<?> result = ApiService.getApiGongYong().getFileAddress().blockingGet().result;
            assertTrue(result.isEmpty());
        } finally {
            server.stop(0);
        }
        String ts = seen.get().getFirst("z-ts");
        assertEquals(EncryptUtils.encryptMD5ToString(ts).toLowerCase(), seen.get().getFirst("z-sign"));
        assertNotNull(seen.get().getFirst("token"));
    }
}

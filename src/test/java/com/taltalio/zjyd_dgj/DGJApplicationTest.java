package com.taltalio.zjyd_dgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPFileAddress;
import com.taltalio.commonsdk.network.BaseResponse;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.entity.ETErrorHandlingLayout;
import com.taltalio.commonsdk.errorhandling.ErrorHandlingLayoutManager;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.manager.DaoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app's own start, as the host runs it: Robolectric creates DGJApplication from the manifest. */
public class DGJApplicationTest extends AppTestBase {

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
    public void requestsCarryTheSignedHeaders() {
        // the stand-in refuses a request whose z-sign is not the md5 of its z-ts
        BaseResponse<List<ETRPFileAddress>> response = ApiService.getApiGongYong().getFileAddress().blockingGet();
        assertEquals(0, response.code);
        assertEquals(5, response.result.size());
    }
}

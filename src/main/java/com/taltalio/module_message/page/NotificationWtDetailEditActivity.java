/*
 * A deprecated activity that returns layout id 0 and leaves every lifecycle hook empty.
 */
package com.taltalio.module_message.page;

import com.taltalio.commonsdk.base.BaseActivity;

@Deprecated
public class NotificationWtDetailEditActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {

    }
}

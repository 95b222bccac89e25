// Stand-in for AppUpdate (com.vector.update_app, not served by any registry here): only the members this app calls.
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {

    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}

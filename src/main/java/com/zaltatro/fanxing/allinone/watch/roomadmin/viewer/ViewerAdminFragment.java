/*
 * Lists the stars whose rooms the current viewer manages, page by page through the
 * manage-star-list request, and quits one room's management from its row. Only these two requests
 * and the button text differ from the star's page.
 */
package com.zaltatro.fanxing.allinone.watch.roomadmin.viewer;

import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.watch.roomadmin.RoomAdminListFragment;
import com.zaltatro.fanxing.allinone.watch.roomadmin.RoomManagerApi;

/**
 * The viewer's page: the stars whose room the viewer manages; a row's button quits that room's
 * management.
 */
public class ViewerAdminFragment extends RoomAdminListFragment {

    @Override
    protected void requestPage(int page, ResponseCallback<String> callback) {
        RoomManagerApi.requestManageStarList(page, PAGE_SIZE, callback);
    }

    @Override
    protected void requestRemove(AdminUser user, ResponseCallback<String> callback) {
        // The star is named by the row's kugouId, sent as a string.
        RoomManagerApi.requestExit(String.valueOf(user.kugouId), callback);
    }

    @Override
    protected int getActionText() {
        return R.string.fx_room_admin_exit;
    }
}

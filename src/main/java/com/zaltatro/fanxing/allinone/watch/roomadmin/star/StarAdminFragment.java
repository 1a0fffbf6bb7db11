/*
 * Lists the managers of the star's own room through the manager-list request, page by page, and
 * cancels a manager from its row. Only these two requests and the button text differ from the
 * viewer's page.
 */
package com.zaltatro.fanxing.allinone.watch.roomadmin.star;

import com.zaltatro.fanxing.R;
import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.watch.roomadmin.RoomAdminListFragment;
import com.zaltatro.fanxing.allinone.watch.roomadmin.RoomManagerApi;

/**
 * The star's page: the managers of the star's room; a row's button cancels that manager.
 */
public class StarAdminFragment extends RoomAdminListFragment {

    @Override
    protected void requestPage(int page, ResponseCallback<String> callback) {
        RoomManagerApi.requestManagerList(page, PAGE_SIZE, callback);
    }

    @Override
    protected void requestRemove(AdminUser user, ResponseCallback<String> callback) {
        // The batch request takes a string; here it holds just this one row's kugouId.
        RoomManagerApi.requestBatchCancel(String.valueOf(user.kugouId), callback);
    }

    @Override
    protected int getActionText() {
        return R.string.fx_room_admin_cancel;
    }
}

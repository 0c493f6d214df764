/*
 * One shared instance holds a queue of recommended user ids. initPageSizeAndUser records the
 * profile on screen and fetches a page to refill the queue, but only when the queue is empty.
 * getId then pops ids from the queue, skipping the current one. The fetch is asynchronous, so
 * getId returns -1 until its answer has arrived.
 */
package com.velrilix.xunban.helper;

import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.msg.RecommendListBean;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "Next user" on the profile screen: when a profile opens, a page of recommended users is fetched;
 * getId hands them out one by one, skipping the profile being shown, and -1 when none is left.
 */
public class UserDetailsIdManager {

    private static final UserDetailsIdManager INSTANCE = new UserDetailsIdManager();

    private final Deque<Integer> ids = new ArrayDeque<>();
    private int currentUserId;

    public static UserDetailsIdManager get() {
        return INSTANCE;
    }

    public void initPageSizeAndUser(int pageSize, int userId) {
        currentUserId = userId;
        if (!ids.isEmpty()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("sex", UserManager.get().getSex());
        // The request carries the signed-in user's id and sex and asks for at least 10 users, so a
        // pageSize of 5 becomes 10.
        map.put("pageSize", Math.max(pageSize, 10));
        RetrofitHelper.getApiService().getRecommendList(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<List<RecommendListBean>>() {
                    @Override
                    public void onSuccess(String msg, List<RecommendListBean> data) {
                        if (data != null) {
                            for (RecommendListBean bean : data) {
                                ids.add(bean.gettUserId());
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    public int getId() {
        while (!ids.isEmpty()) {
            int id = ids.poll();
            // Example: with current 7 and queue [7, 9], 7 is dropped, and 9 is returned and
            // becomes current.
            if (id != currentUserId) {
                currentUserId = id;
                return id;
            }
        }
        return -1;
    }
}

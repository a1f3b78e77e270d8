// Stand-in cloud: the notices of the app's message centre, which the cloud keeps for a user of a
// home when it sends that user a push (alarms: model "2", other notices: model "1").
package com.symevel.cloud;

import com.symevel.cloud.StandInCloud.CloudError;

import java.util.ArrayList;
import java.util.List;

public class NoticeApi {

    /** A page of /notice/list holds at most this many notices, newest first. */
    static final int PAGE = 20;

    /** A notice, with the fields named as the app's MessageBean reads them. */
    public static class Notice {
        public long noticeId;
        public long userId;
        public long homeId;
        /** The push's kind, e.g. DEVICE_ALARM or MEMBER_ADD_PHONE. */
        public String type;
        public String content;
        public String status = "0";
        public String level;
        public String model;
        public long createTime;
        public String deviceId;
    }

    public final List<Notice> notices = new ArrayList<>();
    private long nextNoticeId = 1;

    NoticeApi(StandInCloud cloud) {
        cloud.route("/notice/list", call -> {
            long homeId = call.number("homeId");
            String model = call.string("model");
            long before = call.string("lastTime") != null ? call.number("lastTime") : Long.MAX_VALUE;
            long upTo = call.string("beginTime") != null ? call.number("beginTime") : Long.MAX_VALUE;
            List<Notice> page = new ArrayList<>();
            synchronized (this) {
                for (int i = notices.size() - 1; i >= 0 && page.size() < PAGE; i--) {
                    Notice notice = notices.get(i);
                    if (notice.userId == call.user.userId && notice.homeId == homeId && notice.model.equals(model)
                            && notice.createTime < before && notice.createTime <= upTo) {
                        page.add(notice);
                    }
                }
            }
            return page;
        });
        cloud.route("/notice/delete", call -> {
            long noticeId = call.number("noticeId");
            synchronized (this) {
                if (!notices.removeIf(notice -> notice.noticeId == noticeId && notice.userId == call.user.userId)) {
                    throw new CloudError(500, "no such notice: " + noticeId);
                }
            }
            return null;
        });
    }

    /** Keeps a notice for a user of a home, as the cloud does when it sends that user a push. */
    public synchronized Notice add(long userId, long homeId, String model, String type, String content, String deviceId) {
        Notice notice = new Notice();
        notice.noticeId = nextNoticeId++;
        notice.userId = userId;
        notice.homeId = homeId;
        notice.model = model;
        notice.type = type;
        notice.content = content;
        notice.deviceId = deviceId;
        // Times stay apart, since the app pages by the time of the last notice it holds.
        notice.createTime = notices.isEmpty() ? System.currentTimeMillis()
                : Math.max(System.currentTimeMillis(), notices.get(notices.size() - 1).createTime + 1);
        notices.add(notice);
        return notice;
    }
}

// Stand-in for the intercom SDK's native part (not served by a registry): the events a view of a
// device reports.
package com.melsatra.jnisdk;

public class MobClientSink {

    /** Connection and media events of a view. */
    public interface IMobViewSink {
        int onConnectInfo(IMobView view, InfoDeviceConnect info, InfoDeviceConnect info1);

        int onConnect(IMobView view, int nTimes, InfoDevConnectSucc info);

        int onAuthenticate(IMobView view, int result);

        int onVideoData(IMobView view, InfoMediaData data);

        int onAudioData(IMobView view, InfoMediaData data);

        int onViewError(IMobView view, int serviceCode);

        int onTrafficStatistics(IMobView view, float upstream, float downstream);

        int onPlayError(IMobView view, int errno, String errmsg);

        int onPlaybackFinished(IMobView view);
    }

    /** Results of the control and setting requests of a view. */
    public interface IMobSettingSink {
        int onOpenDoor(IMobView view, int result);
    }
}

/*
 * sleepingCamera prepares the cloud and the Tuya side. It stores a home with one owner and a
 * camera, signs in with the owner's uid and loads the home's details. Each step waits on
 * settle(500) before the next begins. run then builds two bare activities, each with its own
 * InternalTuyaSmartCameraP2P on the same device. It connects them one after the other and closes
 * them in order. After each step it prints the camera's open session count, which is how the
 * shared link can be followed from the console.
 */
package com.tuya.smart.camera.biz.impl;

import androidx.appcompat.app.AppCompatActivity;

import com.symevel.cloud.CameraApi;
import com.symevel.cloud.HomeApi;
import com.symevel.smart.host.Host;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * An example (mvn -q test -Dtest=CameraP2PExample): two camera screens of one sleeping camera. The first
 * connector wakes the camera over the stand-in cloud and connects; the second shares its P2P link.
 * Closing the first screen keeps the link; closing the second tears it down.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraP2PExample {

    @Test
    public void run() {
        Host host = new Host();
        // Ids from 9601, which keeps this home apart from the one the test class builds with 9611.
        CameraApi.Camera camera = sleepingCamera(9601);
        System.out.println("camera " + camera.devId + " asleep: " + camera.asleep);

        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        InternalTuyaSmartCameraP2P a = new InternalTuyaSmartCameraP2P(1, camera.devId, first.get());
        System.out.println("> first screen: connect (wakes the camera first)");
        a.connect(camera.devId, print("first screen"));
        // Three seconds, longer than the later waits, because the first connect has to wake the
        // camera before the link comes up.
        host.settle(3000);

        ActivityController<AppCompatActivity> second = Robolectric.buildActivity(AppCompatActivity.class).setup();
        InternalTuyaSmartCameraP2P b = new InternalTuyaSmartCameraP2P(1, camera.devId, second.get());
        System.out.println("> second screen: connect");
        b.connect(camera.devId, print("second screen"));
        host.settle(500);
        System.out.println("sessions open at the camera: " + camera.sessions);

        System.out.println("> first screen closes (its lifecycle counts it out), then destroyP2P");
        // Each screen's activity is taken through pause, stop and destroy before destroyP2P,
        // matching the order in which a real screen closes.
        first.pause().stop().destroy();
        a.destroyP2P();
        host.settle(500);
        System.out.println("sessions open at the camera: " + camera.sessions);

        System.out.println("> second screen closes, then destroyP2P");
        second.pause().stop().destroy();
        b.destroyP2P();
        host.settle(500);
        System.out.println("sessions open at the camera: " + camera.sessions);
    }

    /**
     * A home (ids from id on) with a camera that sleeps and wakes by the wireless message, its owner
     * signed in to the Tuya side and the home's devices loaded, as the app leaves them after sign-in.
     */
    static CameraApi.Camera sleepingCamera(long id) {
        HomeApi.Home home = new HomeApi.Home();
        home.homeId = id;
        home.tyHomeId = id;
        home.homeName = "摄像头之家";
        HomeApi.Member owner = new HomeApi.Member();
        owner.roleType = "OWNER";
        owner.joinStatus = "1";
        home.members.put(id, owner);
        Host.cloud().homes.homes.put(home.homeId, home);
        CameraApi.Camera camera = Host.cloud().cameras.add(home, "门口摄像头", "k" + id, 2, true);
        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("86", String.valueOf(id), "camera", new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onError(String code, String error) {
                throw new IllegalStateException(code + " " + error);
            }
        });
        // A fresh Host is made only to run settle(): the sign-in must finish before the home
        // details are asked for.
        new Host().settle(500);
        TuyaHomeSdk.newHomeInstance(id).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                throw new IllegalStateException(errorCode + " " + errorMsg);
            }
        });
        // Lets the home details load so the device is known before the camera is returned.
        new Host().settle(500);
        return camera;
    }

    /**
     * Prints the session id on success and the error code on failure, each under the screen's
     * label.
     */
    private static OperationDelegateCallBack print(String who) {
        return new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                System.out.println("  " + who + ": connected, session " + sessionId);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                System.out.println("  " + who + ": failed, " + errCode);
            }
        };
    }
}

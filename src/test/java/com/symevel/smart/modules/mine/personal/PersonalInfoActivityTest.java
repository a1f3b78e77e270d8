/*
 * Tests the personal info screen, opened from the Mine header: the avatar from the album and from
 * the camera, the nickname, logout, and the change of phone number. The host answers permission
 * prompts and picture requests, and each answer is asserted to return null before the flow goes
 * on. The class renders with native graphics, so a header bitmap has real pixels to check. The
 * stored user, the cloud's URLs and the codes it sent are read back to check each change.
 */
package com.symevel.smart.modules.mine.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevel.business.utils.SPUtils;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.User;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.main.view.MainActivity;
import com.symevel.smart.modules.user.view.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

/** The personal info screen (avatar, nickname, logout) and the change of phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfoActivityTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void anAvatarFromTheAlbumThenTheCameraIsCroppedUploadedAndShownInTheHeader() throws IOException {
        Host host = new Host();
        host.signIn("13800000910", "abc123");
        host.tap("我的");
        host.settle();
        host.tap("constrainlayout_mine");
        host.settle();
        host.tap("iv_user");
        host.settle();
        host.tap("从相册选择");
        host.settle();
        // Refused storage: the app says so; the next try is allowed.
        assertEquals(null, host.permissions(false));
        host.settle();
        assertNotNull(host.find("权限申请失败"));
        host.tap("btn_confirm_cancel");
        host.settle();
        host.tap("iv_user");
        host.settle();
        host.tap("从相册选择");
        host.settle();
        assertEquals(null, host.permissions(true));
        host.settle();
        // Two picture answers follow, one for the album pick and one for the crop.
        assertEquals(null, host.picture());
        host.settle();
        assertEquals(null, host.picture());
        host.settle();
        User user = UserDaoManager.query(host.app(), SPUtils.queryValue("userId"));
        String album = user.getImageUrl();
        // The uploaded avatar's URL, stored for the user, lies under the storage endpoint's avatar
        // path.
        assertTrue(album.startsWith(Host.cloud().oss.endpoint() + "/avatar/"));
        host.back();
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
        // Back on the main screen, the header shows the cropped picture.
        assertSunInTheMiddle((ImageView) host.find("iv_header"));

        // The same user again, now from the camera, after a restart: the header loads the stored URL.
        host.reopen();
        host.tap("我的");
        host.settle();
        assertSunInTheMiddle((ImageView) host.find("iv_header"));
        host.tap("constrainlayout_mine");
        host.settle();
        host.tap("iv_user");
        host.settle();
        host.tap("拍照");
        host.settle();
        assertEquals(null, host.permissions(true));
        host.settle();
        assertEquals(null, host.picture());
        host.settle();
        assertEquals(null, host.picture());
        host.settle();
        String camera = UserDaoManager.query(host.app(), SPUtils.queryValue("userId")).getImageUrl();
        // The camera upload stores a different URL from the album one.
        assertTrue(camera.startsWith(Host.cloud().oss.endpoint() + "/avatar/") && !camera.equals(album));
    }

    /** The crop of the host's picture: an orange sun in the middle of a blue sky. */
    private static void assertSunInTheMiddle(ImageView header) {
        Bitmap bitmap = ((BitmapDrawable) header.getDrawable()).getBitmap();
        int middle = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertTrue(Integer.toHexString(middle), (middle >> 16 & 0xff) > 200 && (middle & 0xff) < 100);
    }

    @Test
    public void aNewNicknameShowsInBothHeadersAndComesBackAfterLogoutAndLogin() {
        Host host = new Host();
        host.signIn("13800000911", "abc123");
        host.tap("我的");
        host.settle();
        host.tap("constrainlayout_mine");
        host.settle();
        host.tap("昵称");
        host.settle();
        host.type("et_name", "小明");
        host.tap("保存");
        host.settle();
        // The new nickname shows on the personal screen, then in the Mine header after going back.
        assertEquals("小明", ((TextView) host.find("tv_text_right_name")).getText().toString());
        host.back();
        host.settle();
        assertEquals("小明", ((TextView) host.find("tv_mine_name")).getText().toString());

        host.tap("constrainlayout_mine");
        host.settle();
        host.tap("btn_logout");
        host.settle();
        host.tap("确定");
        host.settle();
        assertTrue(host.top() instanceof LoginActivity);
        host.logIn("13800000911", "abc123");
        host.tap("我的");
        // After logging out and in again, the nickname comes back from the cloud.
        assertEquals("小明", ((TextView) host.find("tv_mine_name")).getText().toString());
    }

    @Test
    public void thePhoneChangesAfterBothCodesAndTheNewOneLogsIn() {
        Host host = new Host();
        // Registers a second account first, so its number is already taken when it is tried.
        host.register("13800000913", "abc123");
        host.signIn("13800000912", "abc123");
        host.tap("我的");
        host.settle();
        host.tap("constrainlayout_mine");
        host.settle();
        host.tap("手机号");
        host.settle();
        host.tap("btn_change_phone");
        host.settle();
        // A code is sent for the current phone; sentCode reads it back from the cloud by phone and
        // purpose.
        host.tap("btn_verify");
        host.settle();
        host.type("et_verify_code", Host.cloud().users.sentCode("13800000912", "bindPhone"));
        host.tap("btn_submit");
        host.settle();

        // A phone that another account has is refused.
        host.type("et_new_phone", "13800000913");
        // The code here is arbitrary, because the number is refused as already registered.
        host.type("et_verify_code", "123456");
        host.tap("btn_modify_phone");
        host.settle();
        assertEquals("该手机号已注册", host.toast());
        // Typed in groups, as a number is often written: the code goes to the number without spaces.
        host.type("et_new_phone", "138 0000 0914");
        host.tap("btn_verify_code");
        // The code is sent for the number without its spaces, which the next line reads back.
        host.settle();

        host.type("et_verify_code", Host.cloud().users.sentCode("13800000914", "bindPhone"));
        host.tap("btn_modify_phone");
        host.settle();
        // After both codes, the screen stays open and shows the new number.
        assertTrue(host.top() instanceof PersonalInfoActivity);
        assertEquals("13800000914", ((TextView) host.find("13800000914")).getText().toString());
        // The restart shows that the new number was stored.
        host.reopen();
        host.tap("我的");
        assertEquals("13800000914", ((TextView) host.find("tv_mine_phone")).getText().toString());

        host.tap("constrainlayout_mine");
        host.settle();
        host.tap("btn_logout");
        host.settle();
        host.tap("确定");
        host.settle();
        // Logout is followed by a login with the new number and the unchanged password.
        host.logIn("13800000914", "abc123");
        assertTrue(host.top() instanceof MainActivity);
    }
}

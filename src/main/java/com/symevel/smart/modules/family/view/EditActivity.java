/*
 * Validates and submits a new name for whichever mode the caller passed in. buildIntent packs the
 * mode and the Home or Device payload. initView reads them back, wires the toolbar's save action
 * and calls initEditText, which installs a live regex check and prefills the field for that mode.
 * save trims the text, applies the same rule for the mode, and hands a valid name to the matching
 * presenter call or shows a failure toast. The presenter is torn down in onDestroy.
 */
package com.symevel.smart.modules.family.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.symevel.business.utils.CommonUtil;
import com.symevel.business.utils.Validations;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.Device;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.User;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.family.contract.EditContract;
import com.symevel.smart.modules.family.presenter.EditPresenterImpl;
import com.symevel.smart.widgets.CustomerToolBar;

import java.io.Serializable;

/**
 * One screen edits a user nickname, a family name or a device name; the mode comes from the
 * "param" extra.
 */
public class EditActivity extends BaseActivity<EditPresenterImpl>
    implements EditContract.EditView {
  /**
   * Intent key for the Home or Device payload; the mode travels under "param".
   */
  private static final String DATA = "data";
  //用户名称正则
  private static final String UserNameRex = "^[a-zA-Z\\u4e00-\\u9fa5]{1}[0-9a-zA-Z\\u4e00-\\u9fa5+]{0,7}$";

  //家庭名称正则
  private static final String FamilyNameRex = "^[a-zA-Z\\u4e00-\\u9fa5]{1}[0-9a-zA-Z\\u4e00-\\u9fa5_-]{0,15}$";

  /**
   * Read from the "param" extra. A null value skips the per-mode prefill and leaves the family
   * rule for live checks.
   */
  private EditDataType editDataType;

  /**
   * The Home or Device passed in, cast by mode in initEditText and save.
   */
  private Serializable serializable;

  @BindView(R.id.toolbar) CustomerToolBar toolBar;

  @BindView(R.id.et_name) EditText nameEt;

  @BindView(R.id.textInputLayout) TextInputLayout textInputLayout;

  public enum EditDataType {
    editUserName,
    editDeviceRemarkName,
    editFamilyName;
  }

  /**
   * data must be a Home when type is editFamilyName, and a Device when type is
   * editDeviceRemarkName, because it is cast without a check.
   */
  public static Intent buildIntent(Context context, EditDataType type,Serializable data) {
    Intent intent = new Intent(context, EditActivity.class);
    intent.putExtra(DATA, data);
    intent.putExtra("param", type);
    return intent;
  }

  @Override public void initView() {
    toolBar.setRightItemText(getString(R.string.save));
    toolBar.setOnRightItemClick(new View.OnClickListener() {
      @Override public void onClick(View v) {
        save();
      }
    });
    //自动获取焦点并弹出软键盘
    CommonUtil.showSoftInputFromWindow(this, nameEt);
    editDataType = (EditDataType) getIntent().getSerializableExtra("param");
    serializable = getIntent().getSerializableExtra(DATA);
    initEditText();
  }

  @Override protected EditPresenterImpl createPresenter() {
    return new EditPresenterImpl(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_edit;
  }

  private void initEditText() {
    textInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // The watcher is added before the prefill's setText, so prefilled text is checked at once,
      // as is every later edit.
      @Override public void afterTextChanged(Editable s) {
        String text = textInputLayout.getEditText().getText().toString().trim();
        // The family rule is the default, so editDeviceRemarkName and a null type are checked
        // against it; the device name has its own wording.
        String errMsg = getString(R.string.familyNameTip);
        String rex = FamilyNameRex;
        if (editDataType != null) {
          switch (editDataType) {
            case editUserName:
              errMsg = getString(R.string.userNameTip);
              rex = UserNameRex;
              break;
            case editFamilyName:
              errMsg = getString(R.string.familyNameTip);
              break;
            case editDeviceRemarkName:
              errMsg = getString(R.string.deviceNameTip);
            default:
              break;
          }
        }

        // An empty field shows no error while typing; save still rejects it, because both rules
        // need at least one character.
        if (TextUtils.isEmpty(text)) {
          textInputLayout.setError(null);
          return;
        }
        // For user names, "Tom+1" passes: a letter first, then up to 7 letters, digits, CJK or
        // plus signs. "_Tom" fails on its first character, and a nine-character name fails on
        // length.
        if (!Validations.matchContent(text, rex)) {
          textInputLayout.setError(errMsg);
        } else {
          textInputLayout.setError(null);
        }
      }
    });
    // The counter limits of 8 and 16 match the longest names the user and family rules accept.
    if (editDataType != null) {
      switch (editDataType) {
        case editUserName:
          textInputLayout.setCounterMaxLength(8);
          //设置用户名
          User user = UserDaoManager.query(this, UserManager.getInstance().getUserId());
          if (user != null) {
            nameEt.setText(user.getNickName());
          }
          nameEt.setHint(getString(R.string.editUserNameHint));
          toolBar.setCenterText(getString(R.string.editUserNameTitle));
          break;
        case editFamilyName:
          Home home = (Home) serializable;
          nameEt.setText(home.getHomeName());
          textInputLayout.setCounterMaxLength(16);
          nameEt.setHint(getString(R.string.editFamilyNameHint));
          toolBar.setCenterText(getString(R.string.editFamilyNameTitle));
          break;
        // Device names get no hint and take their title from the first entry of the settings item
        // array.
        case editDeviceRemarkName:
          nameEt.setText(((Device) serializable).getDeviceName());
          textInputLayout.setCounterMaxLength(16);
          toolBar.setCenterText(getResources().getStringArray(R.array.deviceCommonSettingItem)[0]);
          break;
      }
      String content = nameEt.getText().toString().trim();
      // The cursor goes to the end of the trimmed text. The trimmed length never exceeds the text
      // length, so the index stays in range, though any trailing spaces sit after the cursor.
      nameEt.setSelection(content.length());
    }
  }

  /**
   * Each valid case returns right after its presenter call, so the toast below is reached only
   * when the rule failed and errMsg was set.
   */
  @Override public void save() {
    String content = nameEt.getText().toString().trim();
    String errMsg = "";
    switch (editDataType) {
      case editUserName:
        if (!Validations.matchContent(content, UserNameRex)) {
          errMsg = getString(R.string.userNameTip);
        } else {
          presenter.modifyNickName(content);
          return;
        }
        break;
      case editFamilyName:
        if (!Validations.matchContent(content, FamilyNameRex)) {
          errMsg = getString(R.string.familyNameTip);
        } else {
          Home home = (Home) serializable;
          presenter.modifyFamilyName(home.getHomeId(), content);
          return;
        }
        break;
      case editDeviceRemarkName:
        // Device names follow the family-name rule of 1 to 16 characters but report the device
        // wording.
        if (!Validations.matchContent(content, FamilyNameRex)) {
          errMsg = getString(R.string.deviceNameTip);
        } else {
          presenter.modifyDeviceName(((Device) serializable).getDeviceId(), content);
          return;
        }
        break;
    }
    if (!TextUtils.isEmpty(errMsg)) {
      showEmptyToast(errMsg, CustomerToast.ToastType.Fail);
    }
  }

  @Override protected boolean isDarkMode() {
    return true;
  }


  @Override protected void onDestroy() {
    super.onDestroy();
    // Presenter cleanup follows the activity's own teardown.
    presenter.onDestroy();
  }
}

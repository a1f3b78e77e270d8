/*
 * Builds the settings screen: a list of text rows from the settingItem string array, plus a header
 * row that opens AccountSecurityFragment. Taps on rows 1 and 2 open other fragments through the
 * hosting SettingActivity. A tap on row 0 uploads every file in the log directory. Files are sent
 * one at a time from the last to the first, and each upload starts only when the previous one
 * reports full progress. A horizontal progress dialog shows how far this has got. The fragment
 * registers with EventBus in onViewCreated and unregisters in onDestroyView, so that pair must
 * stay matched.
 */
package com.symevel.smart.modules.mine.setting;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.utils.LogWatcher;
import com.symevel.business.utils.SPUtils;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.adapter.CommonListItemAdapter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.common.eventbus.RefreshEvent;
import com.symevel.smart.oss.OSSUtils;
import com.symevel.smart.oss.OssService;
import com.symevel.smart.thread.ThreadUtil;
import com.symevel.smart.widgets.CustomerToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be hosted by SettingActivity, because both click paths cast getActivity() to it.
 */
public class SettingFragment extends BaseSingleFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    TextView btn;
    /**
     * Holds one row per settingItem entry, in array order.
     */
    private List<ListItem> mItemList;
    private CommonListItemAdapter mAdapter;
    /**
     * A new dialog is made on each upload tap, and the upload steps and refresh act on whichever
     * one was made last.
     */
    private ProgressDialog progressDialog;

    public SettingFragment() {
    }

    public static SettingFragment getInstance() {
        return new SettingFragment();
    }

    @Override
    protected SingleBasePresenter createPresenter() {
        // No presenter; all work here is done directly in the fragment.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview_detail;
    }

    @Override
    protected void onViewCreated() {
        EventBus.getDefault().register(this);

        mItemList = new ArrayList<>();
        // The array needs at least three entries, since the third row is read by index below.
        String[] itemNames = getActivity().getResources().getStringArray(R.array.settingItem);
        for (int i = 0; i < itemNames.length; i++) {
            ListItem item = new ListItem(itemNames[i]);
            item.setType(ListItem.ListType.Text.getValue());
            item.setShowRight(true);
            mItemList.add(item);
        }
        // Puts a fixed version label at the right side of the third row.
        mItemList.get(2).setRightName("V1.0.0");
        mAdapter = new CommonListItemAdapter(mItemList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        View view = View.inflate(getContext(), R.layout.item_setting_header, null);
        ((TextView) view.findViewById(R.id.tv_text_name)).setText(getString(R.string.account_security));
        mAdapter.addHeaderView(view);
        // The header row has its own listener, so its taps never reach onItemClick.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity settingActivity = (SettingActivity) getActivity();
                AccountSecurityFragment fragment = AccountSecurityFragment.getInstance();
                settingActivity.showHideFragment(fragment);
            }
        });
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in onViewCreated, so the bus stops
        // delivering events once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.setting));
        // The shared layout has a button that this screen does not use.
        btn.setVisibility(View.GONE);
    }

    /**
     * A RefreshProgress event ends the upload UI with a failure toast. Other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        if (event.getRefreshType() == RefreshEvent.RefreshType.RefreshProgress) {
            progressDialog.dismiss();
            showEmptyToast("文件上传出错", CustomerToast.ToastType.Fail);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseSingleFragment fragment = null;
        // Only rows 0 to 2 react; any other position does nothing.
        switch (position) {
            case 0:
                // The dialog must exist before uploadLogFile, which shows it, and upload, which
                // updates it.
                initProgressDialog();
                uploadLogFile();
                break;
            case 1:
                fragment = AboutFragment.getInstance();
                break;
            case 2:
                fragment = EditionFragment.getInstance();
                break;
        }
        if (fragment != null) {
            SettingActivity settingActivity = (SettingActivity) getActivity();
            settingActivity.showHideFragment(fragment);
        }
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("上传提示");
        progressDialog.setMessage("正在上传,请稍后");
        progressDialog.setProgress(0);
        progressDialog.setProgress(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }

    private void uploadLogFile() {
        // Nothing is shown or sent when the path is empty, is not a directory, or holds no files.
        final String logPath = LogWatcher.getInstance().getLogPath();
        if (!TextUtils.isEmpty(logPath)) {
            File file = new File(logPath);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                // File.listFiles returns null on an I/O error, which is treated here as zero
                // files.
                final int length = files == null ? 0 : files.length;
                if (length > 0) {
                    progressDialog.show();
                    upload(files, length);
                }
            }
        }
    }

    /**
     * length counts the files not yet sent, and files[length - 1] is sent next. With 3 files the
     * steps are: length 3 sends files[2] at progress (3-3)*100/3 = 0; length 2 sends files[1] at
     * 33; length 1 sends files[0] at 66; length 0 dismisses the dialog and shows the success
     * toast.
     */
    private void upload(final File[] files, int length) {
        if (length == 0) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    showEmptyToast("日志上传成功", CustomerToast.ToastType.Success);
                }
            });
            return;
        }
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Dialog changes are posted to the main thread, because the later calls to upload
                // come from the progress callback.
                int progress = (files.length - length) * 100 / files.length;
                progressDialog.setProgress(progress);
            }
        });
        // The written endpoint is the default; the system property symevel.oss points the upload at another one.
        OssService ossService = OSSUtils.getInstance().getOSSService("os-image-1", System.getProperty("symevel.oss", "http://oss-cn-beijing.aliyuncs.com"));
        int fileNo = length - 1;
        String cloudFolderName = "log";
        // The object key is log, then the phone value stored in SPUtils, then the file name.
        String phone = SPUtils.queryValue("phone");
        ossService.asyncPutFile(cloudFolderName + "/" + phone + File.separator + files[fileNo].getName(), files[fileNo].getAbsolutePath(), new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                // The next file starts only when the whole file has been sent. If that never
                // happens, the chain stops and the dialog stays until a RefreshProgress event
                // dismisses it.
                if (currentSize == totalSize) {
                    upload(files, length - 1);
                }
            }
        });
    }
}

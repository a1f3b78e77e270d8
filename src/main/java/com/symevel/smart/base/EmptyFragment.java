/*
 * Placeholder screen showing a title, tip text and icon passed through arguments, with a toolbar
 * back button and no presenter. Its views are filled in initTitle, which the base class calls
 * after binding them.
 */
package com.symevel.smart.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class EmptyFragment extends BaseSingleFragment {

        @BindView(R.id.toolbar)
        CustomerToolBar toolBar;
        @BindView(R.id.tv_empty)
        TextView emptyTv;
        @BindView(R.id.iv_empty)
        ImageView emptyIv;
        private static final String ICON = "icon";
        private static final String TIP = "tip";

        public EmptyFragment() {
        }

        public static EmptyFragment getInstance() {
            return new EmptyFragment();
        }

        /**
         * The title goes under the shared PARAM key, tip and icon under private keys that
         * initTitle reads back.
         */
        public static EmptyFragment getInstance(String title, String info, int icon) {
            EmptyFragment fragment = new EmptyFragment();
            Bundle bundle = new Bundle();
            bundle.putString(PARAM, title);
            bundle.putString(TIP, info);
            bundle.putInt(ICON, icon);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        protected SingleBasePresenter createPresenter() {
            // Null makes the base class skip attaching and lifecycle registration.
            return null;
        }

        @Override
        protected int getLayout() {
            return R.layout.fragment_empty;
        }

        @Override
        protected void onViewCreated() {

        }

        @Override
        protected void initTitle() {
            // The no-argument getInstance sets no arguments, so then only the back listener is
            // installed and the layout's defaults stay.
            if (this.getArguments() != null) {
                String title = this.getArguments().getString(PARAM);
                // A null or empty title falls back to R.string.tip.
                title = TextUtils.isEmpty(title) ? this.getString(R.string.tip) : title;
                toolBar.setCenterText(title);

                String tip = this.getArguments().getString(TIP);
                int empty = this.getArguments().getInt(ICON);
                emptyTv.setText(tip);
                emptyIv.setBackgroundResource(empty);
            }
            toolBar.setOnLeftItemClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pops this fragment, or finishes the activity when the back stack is empty.
                    popBackCurrent();
                }
            });
        }
}

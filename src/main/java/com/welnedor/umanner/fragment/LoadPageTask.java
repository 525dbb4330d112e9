/*
 * Parses one page of protocol data, merges it into the Suiyue fragment's article list, then
 * refreshes the adapter. Page 1 replaces the list and later pages append to it, so the fragment's
 * currentPage must be set before this runs. It also closes an open sliding menu after a 500 ms
 * delay and shows a tip on the first load.
 */
package com.welnedor.umanner.fragment;

import android.view.View;

import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.ArticleEntity;
import cn.brisarex.parse.entity.BaseEntity;

import java.util.ArrayList;

class LoadPageTask implements Runnable {
    final SuiyueUiUpdater updater;
    private final int type;
    private final String data;

    LoadPageTask(SuiyueUiUpdater updater, int type, String data) {
        this.updater = updater;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {

        DiscuzProtocol protocol = DiscuzProtocol.getInstance();

        // The shared protocol instance is given the fragment's context before each parse.
        protocol.setContext(updater.fragment.rootView.getContext());

        BaseEntity entity = protocol.parseProtocol(type, data);

        // 计算总页数
        updater.fragment.totalPages = updater.fragment.dataPages(entity.getPerpage(), entity.getCount());
        if (updater.fragment.currentPage == 1) {
            updater.fragment.articleList = entity.getBaseList();
        } else {
            ArrayList<ArticleEntity> extraList = entity.getBaseList();
            // A null or empty extra list leaves the current articles unchanged.
            if (extraList != null && extraList.size() > 0) {
                for (final ArticleEntity article : extraList) {
                    updater.fragment.articleList.add(article);
                }
            }
        }
        updater.fragment.adapter.setListData(updater.fragment.articleList);
        updater.fragment.adapter.notifyDataSetChanged();
        if (ActivityHome.mActivity.slidingMenu != null && ActivityHome.mActivity.slidingMenu.isMenuShowing()) {
            updater.fragment.handler.postDelayed(new ShowContentTask(this), 500);
        }

        UserData userData = UserData.getInstance(updater.fragment.rootView.getContext());
        final int first = userData.getFirst();
        // A stored first value of 0 shows the tip and stores 1, so later loads hide it.
        if (1 > first) {
            updater.fragment.tipView.setVisibility(View.VISIBLE);
            userData.setFirst(1);
        } else {
            updater.fragment.tipView.setVisibility(View.GONE);
        }
    }
}

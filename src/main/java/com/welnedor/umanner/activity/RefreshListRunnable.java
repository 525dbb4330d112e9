/*
 * Parses a post-details response on the UI thread and stores the page count. On page 1 it takes
 * the post itself for the header and replaces the reply list; on later pages it appends replies.
 * Either way it then hands a non-empty list to the adapter.
 */
package com.welnedor.umanner.activity;

import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.GameEntity;

import java.util.ArrayList;

class RefreshListRunnable implements Runnable {

    final PostDetailsUiUpdater owner;
    private final int requestType;
    private final String responseString;

    RefreshListRunnable(PostDetailsUiUpdater owner, int requestType, String responseString) {
        this.owner = owner;
        this.requestType = requestType;
        this.responseString = responseString;
    }

    @Override
    public void run() {

        DiscuzProtocol discuzProtocol = DiscuzProtocol.getInstance();
        discuzProtocol.setContext(owner.activity.getApplicationContext());
        BaseEntity baseEntity = discuzProtocol.parseProtocol(requestType, responseString);
        // Recomputed from every response, so the total page limit follows the server's current
        // count.
        owner.activity.totalPages = owner.activity.dataPages(baseEntity.getPerpage(), baseEntity.getCount());

        if (owner.activity.currentPage == 1) {

            owner.activity.postEntity = (GameEntity) baseEntity.getObj();

            // The header is filled only when the response carries a post object; without one, the
            // old header stays.
            if (owner.activity.postEntity != null) {
                owner.activity.headerView.setArticleData(owner.activity.postEntity);
                owner.activity.uiHelper.refreshUi();
            }

            // Page 1 always swaps in a new list object, even a null or empty one.
            owner.activity.gameList = baseEntity.getBaseList();
        } else {

            ArrayList<GameEntity> list = baseEntity.getBaseList();

            // A later page with no replies leaves gameList as it was.
            if (list != null && list.size() > 0) {
                for (GameEntity entity : list) {
                    owner.activity.gameList.add(entity);
                }
            }
        }

        if (owner.activity.gameList != null && owner.activity.gameList.size() > 0) {
            // setListData runs again on every non-empty result, because page 1 reassigns gameList
            // to a new object that the adapter would otherwise not hold.
            owner.activity.commentAdapter.setListData(owner.activity.gameList);
            owner.activity.commentAdapter.notifyDataSetChanged();
        }
    }

}

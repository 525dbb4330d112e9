/*
 * Passes the owner's scoreList to its adapter and asks the adapter to redraw the list from it.
 */
package com.welnedor.umanner.activity.view;

class ScoreRefreshTask implements Runnable {

    final GongBangDetailsScoreView owner;

    ScoreRefreshTask(GongBangDetailsScoreView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.adapter.setListData(this.owner.scoreList);
        this.owner.adapter.notifyDataSetChanged();
    }
}

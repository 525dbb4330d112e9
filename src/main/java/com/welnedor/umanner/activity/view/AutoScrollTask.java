package com.welnedor.umanner.activity.view;

class AutoScrollTask implements Runnable {

    final SuiYueHeaderView owner;

    AutoScrollTask(SuiYueHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reschedules itself and advances the pager every 4 seconds
        this.owner.handler.postDelayed(this.owner.autoScrollTask, 4000L);
        // Until the banner has its pages nothing turns: the adapter's modulo would divide by zero.
        if (this.owner.pageViews.size() > 0) {
            // pageIndex grows without wrapping. The pager adapter maps each position back onto the
            // page list with modulo.
            ++this.owner.pageIndex;
            this.owner.scrollHandler.sendEmptyMessage(this.owner.pageIndex);
        }
    }
}

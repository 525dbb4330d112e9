/*
 * Copies the activity's current game entity into its views: the score, the up and down counts, the
 * reply count, the cover image, the name and one option line. GameDetailsUiUpdater.refreshUi posts
 * it to the UI thread, so game must be loaded before that call.
 */
package com.welnedor.umanner.activity;

import android.text.TextUtils;

import cn.com.brisarex.bitmap.ImageLoader;
import cn.brisarex.parse.entity.GameEntity;
import com.welnedor.umanner.R;

import java.util.ArrayList;

class GameDetailsBindRunnable implements Runnable {
   final GameDetailsUiUpdater updater;

   GameDetailsBindRunnable(GameDetailsUiUpdater updater) {
      this.updater = updater;
   }

   public void run() {
      String score;
      // An empty, null or "0" score all display as "0"; a score such as "8.5" is shown as it is.
      if(!TextUtils.isEmpty(this.updater.activity.game.getScorev()) && !this.updater.activity.game.getScorev().equals("0")) {
         score = this.updater.activity.game.getScorev();
         this.updater.activity.titleText.setText(score);
      } else {
         this.updater.activity.titleText.setText("0");
      }

      this.updater.activity.dingCountText.setText(this.updater.activity.game.getRecommend_add());
      this.updater.activity.caiCountText.setText(this.updater.activity.game.getRecommend_sub());
      this.updater.activity.rateCountText.setText(this.updater.activity.game.getReplies());
      ImageLoader.getInstance(this.updater.activity.context).displayImage(this.updater.activity.game.getCoverpath(), this.updater.activity.coverImage, R.drawable.game_picture, 20);
      this.updater.activity.gameNameText.setText(this.updater.activity.game.getSubject());
      ArrayList<GameEntity.OptionEntity> optionList = this.updater.activity.game.getOptionlist();
      // Only the sixth option, at index 5, is shown, as title:value; for example, title "Rating"
      // and value "9" give "Rating:9". With five options or fewer, or a null list, ratingText
      // keeps its previous text.
      if(optionList != null && optionList.size() > 5) {
         GameEntity.OptionEntity option = optionList.get(5);
         score = new StringBuilder(String.valueOf(option.getTitle())).append(":").append(option.getValue()).toString();
         this.updater.activity.ratingText.setText(score);
      }

   }
}

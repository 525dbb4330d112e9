/*
 * Reloads the user data, stores it on ActivityInfoCenter, and shows the avatar and the user name.
 * InfoCenterUiUpdater.refreshUi posts it to the UI thread.
 */
package com.welnedor.umanner.activity;

import cn.com.brisarex.bitmap.ImageLoader;
import cn.brisarex.parse.data.UserData;
import com.welnedor.umanner.R;

class UserInfoRefreshRunnable implements Runnable {
   final InfoCenterUiUpdater updater;

   UserInfoRefreshRunnable(InfoCenterUiUpdater updater) {
      this.updater = updater;
   }

   public void run() {
      this.updater.activity.userData = UserData.getInstance(this.updater.activity.context);
      // When getInstance returns null, userData is still overwritten with null, and the avatar and
      // name views keep their old content.
      if(this.updater.activity.userData != null) {
         ImageLoader.getInstance(this.updater.activity.context).displayImage(this.updater.activity.userData.getAvator(), this.updater.activity.userData.getAvatorMd5(), this.updater.activity.avatarImage, R.drawable.round_avator, 360);
         this.updater.activity.nameText.setText(this.updater.activity.userData.getUserName());
      }

   }
}

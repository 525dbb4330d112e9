/*
 * Leaves the guide screen by starting ActivityHome and finishing ActivityGuideMap, so pressing
 * back from home does not return to the guide.
 */
package com.welnedor.umanner.activity;

import android.content.Intent;
import android.view.View;

import com.welnedor.umanner.fragment.ActivityHome;

class GuideMapEnterListener implements View.OnClickListener {
   final ActivityGuideMap activity;

   GuideMapEnterListener(ActivityGuideMap activity) {
      this.activity = activity;
   }

   public void onClick(View arg0) {
      Intent intent = new Intent(this.activity, ActivityHome.class);
      this.activity.startActivity(intent);
      this.activity.finish();
   }
}

/*
 * Runnable that lays out up to six type slots in two rows from the owner's typeList. The first row
 * is always shown. The second row appears only when there are more than three types. Each used
 * slot gets its entry's name and an icon loaded through owner.loadTypeIcon. Unused slots in a
 * visible row are INVISIBLE, so they keep their space and the used slots stay in their positions.
 */
package com.welnedor.umanner.activity.view;

import android.view.View;

class UpdateHouYuanTypeViewsTask implements Runnable {
	final HouYuanHeaderUiHelper helper;

	UpdateHouYuanTypeViewsTask(HouYuanHeaderUiHelper ctx) {
		helper = ctx;
	}

	@Override
	public void run() {
		// For example, size 4 shows both rows and size 3 shows only the first row.
		if (helper.owner.typeList.size() > 3) {
			helper.owner.hiddenRowFirst.setVisibility(View.VISIBLE);
			helper.owner.hiddenRowSecond.setVisibility(View.VISIBLE);
		} else {
			// The first row is made VISIBLE in both branches. Only the second row depends on the
			// size.
			helper.owner.hiddenRowFirst.setVisibility(View.VISIBLE);
			// GONE removes the second row's space when at most three types exist.
			helper.owner.hiddenRowSecond.setVisibility(View.GONE);
		}

		// Cases 1 to 5 fill exactly that many slots from indices 0 upward. Every other size goes
		// to the default branch.
		switch (helper.owner.typeList.size()) {
		case 1:
			helper.owner.itemFirst.setVisibility(View.VISIBLE);
			// INVISIBLE instead of GONE keeps the empty slot's width, so the filled slots do not
			// stretch or move.
			helper.owner.itemSecond.setVisibility(View.INVISIBLE);
			helper.owner.itemThird.setVisibility(View.INVISIBLE);
			helper.owner.labelFirst.setText(helper.owner.typeList.get(0).getName());
			helper.owner.loadTypeIcon(helper.owner.iconFirst, helper.owner.typeList.get(0).getIcon());
			// Cases 1 to 3 do not change the visibility or content of the fourth to sixth slots.
			break;
		case 2:
			helper.owner.itemFirst.setVisibility(View.VISIBLE);
			helper.owner.itemSecond.setVisibility(View.VISIBLE);
			helper.owner.itemThird.setVisibility(View.INVISIBLE);
			helper.owner.labelFirst.setText(helper.owner.typeList.get(0).getName());
			helper.owner.labelSecond.setText(helper.owner.typeList.get(1).getName());
			helper.owner.loadTypeIcon(helper.owner.iconFirst, helper.owner.typeList.get(0).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconSecond, helper.owner.typeList.get(1).getIcon());
			break;
		case 3:
			helper.owner.itemFirst.setVisibility(View.VISIBLE);
			helper.owner.itemSecond.setVisibility(View.VISIBLE);
			helper.owner.itemThird.setVisibility(View.VISIBLE);
			helper.owner.labelFirst.setText(helper.owner.typeList.get(0).getName());
			helper.owner.labelSecond.setText(helper.owner.typeList.get(1).getName());
			helper.owner.labelThird.setText(helper.owner.typeList.get(2).getName());
			helper.owner.loadTypeIcon(helper.owner.iconFirst, helper.owner.typeList.get(0).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconSecond, helper.owner.typeList.get(1).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconThird, helper.owner.typeList.get(2).getIcon());
			break;
		// For example, size 4 shows items one to four with entries 0 to 3 and hides items five and
		// six with INVISIBLE.
		case 4:
			helper.owner.itemFirst.setVisibility(View.VISIBLE);
			helper.owner.itemSecond.setVisibility(View.VISIBLE);
			helper.owner.itemThird.setVisibility(View.VISIBLE);
			helper.owner.itemFourth.setVisibility(View.VISIBLE);
			helper.owner.itemFifth.setVisibility(View.INVISIBLE);
			helper.owner.itemSixth.setVisibility(View.INVISIBLE);
			helper.owner.labelFirst.setText(helper.owner.typeList.get(0).getName());
			helper.owner.labelSecond.setText(helper.owner.typeList.get(1).getName());
			helper.owner.labelThird.setText(helper.owner.typeList.get(2).getName());
			helper.owner.labelFourth.setText(helper.owner.typeList.get(3).getName());
			helper.owner.loadTypeIcon(helper.owner.iconFirst, helper.owner.typeList.get(0).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconSecond, helper.owner.typeList.get(1).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconThird, helper.owner.typeList.get(2).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconFourth, helper.owner.typeList.get(3).getIcon());
			break;
		case 5:
			helper.owner.itemFirst.setVisibility(View.VISIBLE);
			helper.owner.itemSecond.setVisibility(View.VISIBLE);
			helper.owner.itemThird.setVisibility(View.VISIBLE);
			helper.owner.itemFourth.setVisibility(View.VISIBLE);
			helper.owner.itemFifth.setVisibility(View.VISIBLE);
			helper.owner.itemSixth.setVisibility(View.INVISIBLE);
			helper.owner.labelFirst.setText(helper.owner.typeList.get(0).getName());
			helper.owner.labelSecond.setText(helper.owner.typeList.get(1).getName());
			helper.owner.labelThird.setText(helper.owner.typeList.get(2).getName());
			helper.owner.labelFourth.setText(helper.owner.typeList.get(3).getName());
			helper.owner.labelFifth.setText(helper.owner.typeList.get(4).getName());
			helper.owner.loadTypeIcon(helper.owner.iconFirst, helper.owner.typeList.get(0).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconSecond, helper.owner.typeList.get(1).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconThird, helper.owner.typeList.get(2).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconFourth, helper.owner.typeList.get(3).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconFifth, helper.owner.typeList.get(4).getIcon());
			break;
		// Fills all six slots from entries 0 to 5, so it expects at least six types. Entries after
		// the sixth are not shown.
		default:
			helper.owner.itemFirst.setVisibility(View.VISIBLE);
			helper.owner.itemSecond.setVisibility(View.VISIBLE);
			helper.owner.itemThird.setVisibility(View.VISIBLE);
			helper.owner.itemFourth.setVisibility(View.VISIBLE);
			helper.owner.itemFifth.setVisibility(View.VISIBLE);
			helper.owner.itemSixth.setVisibility(View.VISIBLE);
			helper.owner.labelFirst.setText(helper.owner.typeList.get(0).getName());
			helper.owner.labelSecond.setText(helper.owner.typeList.get(1).getName());
			helper.owner.labelThird.setText(helper.owner.typeList.get(2).getName());
			helper.owner.labelFourth.setText(helper.owner.typeList.get(3).getName());
			helper.owner.labelFifth.setText(helper.owner.typeList.get(4).getName());
			helper.owner.labelSixth.setText(helper.owner.typeList.get(5).getName());
			helper.owner.loadTypeIcon(helper.owner.iconFirst, helper.owner.typeList.get(0).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconSecond, helper.owner.typeList.get(1).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconThird, helper.owner.typeList.get(2).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconFourth, helper.owner.typeList.get(3).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconFifth, helper.owner.typeList.get(4).getIcon());
			helper.owner.loadTypeIcon(helper.owner.iconSixth, helper.owner.typeList.get(5).getIcon());
			break;
		}
	}
}

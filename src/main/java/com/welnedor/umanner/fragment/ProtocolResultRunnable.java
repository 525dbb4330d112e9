/*
 * Parses a network response for FragmentGongbang and merges the result into one of its two game
 * lists, mobileGameList or videoGameList, then binds that list to the shared adapter. The type
 * picks both the parser protocol and whether the result replaces or extends the list: the plain
 * list types replace unless isLoadMore is set, while the time and hot types append. In the append
 * cases an empty or missing result shows the nohotmobilegame toast and leaves the list as it was.
 * GongbangUiHelper.refreshLists posts it to the UI thread, so it touches the adapter directly.
 */
package com.welnedor.umanner.fragment;

import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.GameEntity;

import com.welnedor.umanner.R;

import java.util.ArrayList;

final class ProtocolResultRunnable implements Runnable {
	final GongbangUiHelper helper;
	private final int type;
	private final String data;

	ProtocolResultRunnable(GongbangUiHelper helper, int type, String data) {
		this.helper = helper;
		this.type = type;
		this.data = data;
	}

	@Override
	public void run() {
		// Stays null for type 205, which only shows a toast, and for unknown types.
		BaseEntity infos = null;
		switch (type) {
		case 205:
			helper.showToast("联网失败，请稍后再试！");
			break;
		case HttpConfig.GAME_MOBILE_LIST_TYPE:
			// Every parse branch calls getBaseList on the result without a null check, so
			// parseProtocol must return an entity for these types.
			infos = DiscuzProtocol.getInstance().parseProtocol(type, data);
			// Load-more appends the parsed page to the existing list; example: 20 games shown plus
			// a page of 10 gives 30, and the adapter is rebound to the grown list.
			if (helper.gongbang.isLoadMore) {
				ArrayList<GameEntity> gameInfos = new ArrayList<GameEntity>();
				gameInfos = infos.getBaseList();
				if (gameInfos != null && gameInfos.size() > 0) {
					if (helper.gongbang.mobileGameList == null)
						helper.gongbang.mobileGameList = new ArrayList<GameEntity>();
					for (GameEntity lastGameInfo : gameInfos) {
						helper.gongbang.mobileGameList.add(lastGameInfo);
					}
					// The adapter is shared by both game lists, so this bind also switches it away
					// from videoGameList if that was showing.
					helper.gongbang.adapter.setListData(helper.gongbang.mobileGameList);
					helper.gongbang.adapter.notifyDataSetChanged();
				} else {
					// An empty page leaves mobileGameList and the adapter unchanged.
					helper.gongbang.uiHelper.showToast(helper.gongbang.rootView
							.getContext()
							.getString(R.string.nohotmobilegame));
				}
			} else {
				// Replacement can leave mobileGameList null when the parse returns no list; an append
				// then starts a new one.
				helper.gongbang.mobileGameList = infos.getBaseList();
				// When the new list is null or empty, the adapter is not rebound and keeps showing
				// its previous data while mobileGameList already holds the new value.
				if (helper.gongbang.mobileGameList != null && helper.gongbang.mobileGameList.size() > 0) {
					helper.gongbang.adapter.setListData(helper.gongbang.mobileGameList);
					helper.gongbang.adapter.notifyDataSetChanged();
				} else {
					helper.gongbang.uiHelper.showToast(helper.gongbang.rootView
							.getContext()
							.getString(R.string.nohotmobilegame));
				}

			}
			break;
		// Always appends, whatever isLoadMore says.
		case HttpConfig.GAME_MOBILE_TIME_LIST_TYPE:
			infos = DiscuzProtocol.getInstance().parseProtocol(type, data);
			// Each non-empty result is added to the end of mobileGameList, so repeated calls keep
			// growing it; example: two results of 10 add 20 rows.
			ArrayList<GameEntity> lastGameInfos = new ArrayList<GameEntity>();
			lastGameInfos = infos.getBaseList();
			if (lastGameInfos != null && lastGameInfos.size() > 0) {
				if (helper.gongbang.mobileGameList == null)
					helper.gongbang.mobileGameList = new ArrayList<GameEntity>();
				for (GameEntity lastGameInfo : lastGameInfos) {
					helper.gongbang.mobileGameList.add(lastGameInfo);
				}
				helper.gongbang.adapter.setListData(helper.gongbang.mobileGameList);
				helper.gongbang.adapter.notifyDataSetChanged();
			} else {
				helper.gongbang.uiHelper.showToast(helper.gongbang.rootView
						.getContext().getString(
								R.string.nohotmobilegame));
			}
			break;
		// Always appends to mobileGameList, the same as GAME_MOBILE_TIME_LIST_TYPE.
		case HttpConfig.GAME_MOBILE_HOT_LIST_TYPE:
			infos = DiscuzProtocol.getInstance().parseProtocol(type, data);
			ArrayList<GameEntity> recommendGameInfos = new ArrayList<GameEntity>();
		
			recommendGameInfos = infos.getBaseList();
			if (recommendGameInfos != null && recommendGameInfos.size() > 0) {
				if (helper.gongbang.mobileGameList == null)
					helper.gongbang.mobileGameList = new ArrayList<GameEntity>();
				for (GameEntity lastGameInfo : recommendGameInfos) {
					helper.gongbang.mobileGameList.add(lastGameInfo);
				}
				helper.gongbang.adapter.setListData(helper.gongbang.mobileGameList);
				helper.gongbang.adapter.notifyDataSetChanged();
			} else
				helper.gongbang.uiHelper
						.showToast(helper.gongbang.rootView
								.getContext()
								.getString(R.string.nohotmobilegame));
			break;
		// Video counterpart of GAME_MOBILE_LIST_TYPE: appends when isLoadMore is set, replaces videoGameList
		// otherwise.
		case HttpConfig.GAME_VIDEO_LIST_TYPE:
			infos = DiscuzProtocol.getInstance().parseProtocol(type, data);
			if (helper.gongbang.isLoadMore) {
				ArrayList<GameEntity> videoHotInfos = new ArrayList<GameEntity>();
				videoHotInfos = infos.getBaseList();
				if (videoHotInfos != null && videoHotInfos.size() > 0) {
					if (helper.gongbang.videoGameList == null)
						helper.gongbang.videoGameList = new ArrayList<GameEntity>();
					for (GameEntity hotInfo : videoHotInfos) {
						helper.gongbang.videoGameList.add(hotInfo);
					}
					helper.gongbang.adapter.setListData(helper.gongbang.videoGameList);
					helper.gongbang.adapter.notifyDataSetChanged();
				} else {
					helper.gongbang.uiHelper.showToast(helper.gongbang.rootView
							.getContext()
							.getString(R.string.nohotmobilegame));
				}
			} else {
				// Replacement assigns the parsed list itself, so videoGameList can become null or
				// empty; a later append then starts a new list.
				helper.gongbang.videoGameList = infos.getBaseList();
				if (helper.gongbang.videoGameList != null && helper.gongbang.videoGameList.size() > 0) {
					helper.gongbang.adapter.setListData(helper.gongbang.videoGameList);
					helper.gongbang.adapter.notifyDataSetChanged();
				} else {
					// The video cases reuse the mobile-game text resource for the empty toast.
					helper.gongbang.uiHelper.showToast(helper.gongbang.rootView
							.getContext()
							.getString(R.string.nohotmobilegame));
				}
			}

			break;
		// Always appends to videoGameList.
		case HttpConfig.GAME_VIDEO_TIME_LIST_TYPE:
			infos = DiscuzProtocol.getInstance().parseProtocol(type, data);
			ArrayList<GameEntity> lastVideoInfos = new ArrayList<GameEntity>();
			lastVideoInfos = infos.getBaseList();
			if (lastVideoInfos != null && lastVideoInfos.size() > 0) {
				if (helper.gongbang.videoGameList == null)
					helper.gongbang.videoGameList = new ArrayList<GameEntity>();
				for (GameEntity lastVideoInfo : lastVideoInfos) {
					helper.gongbang.videoGameList.add(lastVideoInfo);
				}
				helper.gongbang.adapter.setListData(helper.gongbang.videoGameList);
				helper.gongbang.adapter.notifyDataSetChanged();
			} else {
				helper.gongbang.uiHelper.showToast(helper.gongbang.rootView
						.getContext().getString(
								R.string.nohotmobilegame));
			}
			break;
		// Always appends to videoGameList, the same as GAME_VIDEO_TIME_LIST_TYPE.
		case HttpConfig.GAME_VIDEO_HOT_LIST_TYPE:
			infos = DiscuzProtocol.getInstance().parseProtocol(type, data);
			ArrayList<GameEntity> recommendVideoInfos = new ArrayList<GameEntity>();
			recommendVideoInfos = infos.getBaseList();
			// Non-empty results extend videoGameList; an empty one only shows the toast.
			if (recommendVideoInfos != null && recommendVideoInfos.size() > 0) {
				if (helper.gongbang.videoGameList == null)
					helper.gongbang.videoGameList = new ArrayList<GameEntity>();
				for (GameEntity recommendVideoInfo : recommendVideoInfos) {
					helper.gongbang.videoGameList.add(recommendVideoInfo);
				}
				helper.gongbang.adapter.setListData(helper.gongbang.videoGameList);
				helper.gongbang.adapter.notifyDataSetChanged();
			} else
				helper.gongbang.uiHelper
						.showToast(helper.gongbang.rootView
								.getContext()
								.getString(R.string.nohotmobilegame));
			break;
		// Unknown types do nothing, so a wrong type code leaves the lists and adapter untouched.
		default:
			break;
		}
		;
	}
}

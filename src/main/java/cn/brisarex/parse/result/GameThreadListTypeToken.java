/*
 * The subclass keeps ArrayList<GameEntity> at runtime for the game forum_threadlist.
 */
package cn.brisarex.parse.result;

import cn.brisarex.parse.entity.GameEntity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class GameThreadListTypeToken extends TypeToken<ArrayList<GameEntity>> {}

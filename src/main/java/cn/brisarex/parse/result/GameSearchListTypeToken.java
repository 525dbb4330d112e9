/*
 * The subclass keeps ArrayList<GameEntity> at runtime for threadlist search results.
 */
package cn.brisarex.parse.result;

import cn.brisarex.parse.entity.GameEntity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class GameSearchListTypeToken extends TypeToken<ArrayList<GameEntity>> {}

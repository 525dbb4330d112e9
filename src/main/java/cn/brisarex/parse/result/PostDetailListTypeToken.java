/*
 * The subclass keeps ArrayList<GameEntity> at runtime for the postlist array.
 */
package cn.brisarex.parse.result;

import cn.brisarex.parse.entity.GameEntity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PostDetailListTypeToken extends TypeToken<ArrayList<GameEntity>> {}

/*
 * The subclass keeps ArrayList<GameEntity> at runtime for the forum_postlist replies.
 */
package cn.brisarex.parse.result;

import cn.brisarex.parse.entity.GameEntity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ReplyListTypeToken extends TypeToken<ArrayList<GameEntity>> {}

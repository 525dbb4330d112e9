/*
 * The subclass keeps ArrayList<CommentEntity> at runtime for Gson comment lists.
 */
package cn.brisarex.parse.result;

import cn.brisarex.parse.entity.CommentEntity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CommentListTypeToken extends TypeToken<ArrayList<CommentEntity>> {}

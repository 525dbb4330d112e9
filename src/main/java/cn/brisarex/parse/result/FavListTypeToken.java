/*
 * The subclass keeps ArrayList<ArticleEntity> at runtime for the favourites list.
 */
package cn.brisarex.parse.result;

import cn.brisarex.parse.entity.ArticleEntity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class FavListTypeToken extends TypeToken<ArrayList<ArticleEntity>> {}

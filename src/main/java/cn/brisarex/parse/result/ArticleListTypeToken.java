/*
 * The subclass keeps ArrayList<ArticleEntity> at runtime for Gson article lists.
 */
package cn.brisarex.parse.result;

import cn.brisarex.parse.entity.ArticleEntity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ArticleListTypeToken extends TypeToken<ArrayList<ArticleEntity>> {}

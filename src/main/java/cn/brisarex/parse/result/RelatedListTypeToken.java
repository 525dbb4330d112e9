/*
 * The subclass keeps ArrayList<RelatedEntity> at runtime for the related entries of an article.
 */
package cn.brisarex.parse.result;

import cn.brisarex.parse.entity.RelatedEntity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class RelatedListTypeToken extends TypeToken<ArrayList<RelatedEntity>> {}

/*
 * The subclass keeps ArrayList<NewScoreEntity> at runtime for the ratelog array.
 */
package cn.brisarex.parse.result;

import cn.brisarex.parse.entity.NewScoreEntity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class RateLogListTypeToken extends TypeToken<ArrayList<NewScoreEntity>> {}

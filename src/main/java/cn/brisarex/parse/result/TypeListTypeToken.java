/*
 * The subclass keeps ArrayList<TypeEntity> at runtime for the list of forum types.
 */
package cn.brisarex.parse.result;

import cn.brisarex.parse.entity.TypeEntity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TypeListTypeToken extends TypeToken<ArrayList<TypeEntity>> {}

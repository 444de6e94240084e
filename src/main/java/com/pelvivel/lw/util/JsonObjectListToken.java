/*
 * Captures ArrayList<JsonObject> as a runtime Type for GsonUtils.fromJsonList.
 */
package com.pelvivel.lw.util;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class JsonObjectListToken extends TypeToken<ArrayList<JsonObject>> {
}

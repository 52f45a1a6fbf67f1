/*
 * Walks the manifest's categories array in order and builds one NodeCategory per entry. Each
 * category gets a fresh wallpaperList, filled in the same order with one NodeWallpaper per entry
 * of its wallpapers array.
 */
package com.seltara.av440.ponoco.wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the wallpaper manifest into its categories:
 * {"categories": [{"name": "...", "wallpapers": [{"name", "url", "thumbUrl", "author"}]}]}.
 * A missing key throws JSONException.
 */
public class ManifestParser {

    public ArrayList<NodeCategory> getResults(JSONObject manifest) throws JSONException {
        ArrayList<NodeCategory> categories = new ArrayList<>();
        // getJSONArray and getString throw instead of returning defaults. One incomplete category
        // or wallpaper therefore fails the whole parse, and no partial list is returned. An empty
        // categories array gives an empty list.
        JSONArray categoryArray = manifest.getJSONArray("categories");
        for (int i = 0; i < categoryArray.length(); i++) {
            JSONObject categoryJson = categoryArray.getJSONObject(i);
            NodeCategory category = new NodeCategory();
            category.setName(categoryJson.getString("name"));
            // A category whose wallpapers array is empty still gets an empty, non-null list.
            category.wallpaperList = new ArrayList<>();
            JSONArray wallArray = categoryJson.getJSONArray("wallpapers");
            for (int j = 0; j < wallArray.length(); j++) {
                JSONObject wallJson = wallArray.getJSONObject(j);
                NodeWallpaper wall = new NodeWallpaper();
                wall.name = wallJson.getString("name");
                wall.url = wallJson.getString("url");
                wall.thumbUrl = wallJson.getString("thumbUrl");
                wall.author = wallJson.getString("author");
                category.wallpaperList.add(wall);
            }
            categories.add(category);
        }
        return categories;
    }
}

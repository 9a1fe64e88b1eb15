/*
 * Provides the list of bubble styles from the bubble.json asset as a process-wide singleton.
 * getBubbles parses the asset only on its first call, under the instance lock, and returns the
 * same list afterwards. loadBubbles reads the text through readAsset and builds a BubbleBasicInfo
 * for each array entry. It keeps only entries that have an image and then appends a fixed default
 * bubble.
 */
package com.lanrinor.screenshot.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import com.tencent.qphone.base.util.QLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * fetch bubbles from local assets
 */
public class LocalBubbleDataSource implements BubbleDataSource {
    /**
     * Only the Context passed to the first getInstance call is kept; contexts passed in later
     * calls are ignored.
     */
    private Context context;

    // single instance of local data source
    private static volatile LocalBubbleDataSource instance;
    private List<BubbleBasicInfo> bubbles = new ArrayList<BubbleBasicInfo>();

    /**
     * Volatile, so a thread that reads true also sees the filled list without taking the lock.
     */
    private volatile boolean loaded = false;

    private LocalBubbleDataSource(Context context) {
        this.context = context;
    }

    public static LocalBubbleDataSource getInstance(Context context) {
        if (null == instance) {
            synchronized (LocalBubbleDataSource.class) {
                if (null == instance) {
                    instance = new LocalBubbleDataSource(context);
                }
            }
        }
        return instance;
    }

    @Override
    public List<BubbleBasicInfo> getBubbles() {
        if (!loaded) {
            synchronized (this) {
                if (!loaded) {
                    this.loadBubbles();
                    this.loaded = true;
                }
            }
        }
        // Returns the internal list itself, so every caller shares it with this source.
        return this.bubbles;
    }

    private void loadBubbles() {
        this.bubbles.clear();
        String bubbleImageStr = this.readAsset("bubble.json");
        if (!TextUtils.isEmpty(bubbleImageStr)) {
            try {
                JSONObject bubbleJson = new JSONObject(bubbleImageStr);
                if (bubbleJson.has("BubbleArray")) {
                    JSONArray array = bubbleJson.getJSONArray("BubbleArray");
                    for (int i = 0; i < array.length(); i++) {
                        BubbleBasicInfo bubble = new BubbleBasicInfo();
                        JSONObject object = array.getJSONObject(i);
                        // Each key is applied only when present, so a missing key keeps the
                        // BubbleBasicInfo default. Color.parseColor throws on a malformed colour,
                        // which ends the loop through the catch below while keeping the bubbles
                        // already added.
                        if (object.has("id")) {
                            bubble.bubbleId = object.optString("id", "0");
                        }
                        if (object.has("text_color")) {
                            bubble.textColor = Color.parseColor(object.optString("text_color", "#ff000000"));
                        }
                        if (object.has("needStroke")) {
                            bubble.needStroke = object.optBoolean("needStroke", false);
                        }
                        if (object.has("stroke_color")) {
                            bubble.strokeColor = Color.parseColor(object.optString("stroke_color", "#ffffffff"));
                        }
                        if (object.has("thumb_img")) {
                            bubble.thumbImg = object.optString("thumb_img", "");
                        }
                        if (object.has("origin_img")) {
                            bubble.originImg = object.optString("origin_img", "");
                        }
                        // Entries whose origin_img and thumb_img are both missing or empty are
                        // dropped.
                        if (bubble.hasImage()) {
                            this.bubbles.add(bubble);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Appended after parsing whether or not parsing failed, so a readable non-empty asset
            // always yields at least this default bubble with id 1, black text and a white stroke.
            this.bubbles.add(new BubbleBasicInfo("1", "", "bubble_default.png", Color.parseColor("#ff000000"), true, Color.parseColor("#ffffffff")));
        } else {
            if (QLog.isColorLevel()) {
                QLog.i("LocalBubbleDataSource",QLog.CLR,"bubbleImageStr is null");
            }
        }
    }

    /**
     * read an asset file as a string
     *
     * @return String
     */
    private String readAsset(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            StringBuffer stringBuffer = new StringBuffer();
            InputStream inputStream = null;
            BufferedReader reader = null;
            try {
                inputStream = this.context.getAssets().open(fileName);
                reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                String line;
                // Line breaks are dropped when the lines are joined, which leaves the JSON
                // structure intact.
                while ((line = reader.readLine()) != null) {
                    stringBuffer.append(line);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return stringBuffer.toString();
        } else {
            // Returns null only for a null or empty file name. A read failure instead returns
            // whatever was read before it, possibly an empty string.
            return null;
        }
    }
}

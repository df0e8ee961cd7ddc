/*
 * Stores app values in Android SharedPreferences files, getting the Context from AccountManager on
 * every call. The typed accessors (anchor speed, rewrite intensity, active time, retain flag,
 * current anchor) go through putWriteData and getWriteData into the write_data file, while
 * putLinkData and getLinkData use link_data. putValue and getValue choose the storage type from
 * the runtime class of the value or default. Integer, String, Boolean, Float and Long map to
 * native entries, and anything else is Java-serialized into a Base64 string. Writes are flushed
 * through ApplyCompat, which prefers apply and falls back to commit.
 */
package com.fenvero.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.fenvero.common.AccountManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharedPrefsUtils {

    public static final String KEY_OAID = "KEY_OAID";
    public static final String KEY_ANDROID = "KEY_ANDROID";

    public static final String KEY_TOOLS_RESTRICT = "TOOLS_RESTRICT";
    /** 常用视频素材列表 */
    public static final String KEY_COMMON_MATERIALS = "LIST_OF_COMMONLY_USED_VIDEO_MATERIALS";

    public static final String LINK_DATA_FILE = "link_data";

    public static final String WRITE_DATA_FILE = "write_data";
    public static final String CHAT_PREF_FILE = "chat_data";
    /**
     * 改写强度
     */
    public static final String KEY_REWRITE_INTENSITY = "REWRITE_INTENSITY";

    /**
     * 当前的主播
     */
    public static final String CURRENT_ANCHOR_KEY = "current_anchor";
    /** 背景视频 */
    public static final String KEY_BACKGROUND_VIDEO = "BACKGROUND_VIDEO";
    /**
     * 主播速度
     */
    public static final String ANCHOR_SPEED_KEY = "anchor_speed";

    /**
     * 移除指定键
     *
     * @param index 键
     */
    public static void removeWriteData(String index) {
        removeWriteKey(WRITE_DATA_FILE, index);
    }

    /**
     * 清除所有的数据
     *
     */
    public static void clearWriteData() {
        clearPrefs(WRITE_DATA_FILE);
    }

    /**
     * 设置主播速度
     *
     * @param speed 速度
     */
    public static void setAnchorSpeed(int speed) {
        putWriteData(ANCHOR_SPEED_KEY, speed);
    }

    /**
     * 获取主播的速度
     *
     * @return int
     */
    public static int getAnchorSpeed() {
        // getValue picks getInt because the default 50 is an Integer, so the stored entry must be
        // an int; the cast unboxes the result, and 50 comes back when the key is absent.
        return (int) getWriteData(ANCHOR_SPEED_KEY, 50);
    }

    /**
     * 保存数据
     *
     * @param key    键
     * @param object Object
     */
    public static void putWriteData(String key, Object object) {
        putValue(WRITE_DATA_FILE, key, object);
    }

    /**
     * 获得缓存的数据
     *
     * @param key          键
     * @param defaultValue 缺省值
     * @return Object
     */
    public static Object getWriteData(String key, Object defaultValue) {
        return getValue(WRITE_DATA_FILE, key, defaultValue);
    }

    /**
     * 从 write_data 中移除指定键, fileName 不使用
     *
     *
     * @param key      键
     */
    public static void removeWriteKey(String fileName, String key) {
        // write_data is hard-coded here and in clearPrefs, so link_data entries cannot be removed
        // or cleared through these methods.
        SharedPreferences share = AccountManager.getInstance().getContext()
                .getSharedPreferences(WRITE_DATA_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.remove(key);
        ApplyCompat.applyEditor(editor);
    }

    /**
     * 是否包含指定键
     *
     * @param key 键
     * @return boolean
     */
    public static boolean containsWriteKey(String key) {
        SharedPreferences share = AccountManager.getInstance().getContext()
                .getSharedPreferences(WRITE_DATA_FILE, Context.MODE_PRIVATE);
        return share.contains(key);
    }

    /**
     * 清除 write_data 中的所有数据, fileName 不使用
     */
    public static void clearPrefs(String fileName) {
        SharedPreferences share = AccountManager.getInstance().getContext()
                .getSharedPreferences(WRITE_DATA_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.clear();
        ApplyCompat.applyEditor(editor);
    }

    public static String getCurrentAnchor() {
        // Returns the JSON text last saved by setCurrentAnchor, or '{}' until one has been saved.
        return (String) getWriteData(CURRENT_ANCHOR_KEY, "{}");
    }


    public static void setCurrentAnchor(String json) {
        putWriteData(CURRENT_ANCHOR_KEY, json);
    }

    /**
     * 设置激活时间
     *
     * @param timestamp timestamp
     */
    public static void setActiveTime(String timestamp) {
        putWriteData("activeTime", timestamp);
    }

    /**
     * 获取激活时间
     */
    public static String getActiveTime() {
        return (String) getWriteData("activeTime", "");
    }
    /**
     * 存储到 link_data
     *
     * @param key     键值
     * @param object  Object
     */
    public static void putLinkData(String key, Object object) {
        putValue(LINK_DATA_FILE, key, object);
    }

    /**
     * 读取 link_data 中的数据
     *
     * @param key          键值
     * @param defaultValue 默认值
     */
    public static Object getLinkData(String key, Object defaultValue) {
        return getValue(LINK_DATA_FILE, key, defaultValue);
    }

    /**
     * 保存留存标记
     */
    public static void setRetainToday(String timestamp) {
        putWriteData("isRetainToday", timestamp);
    }

    /**
     * 获取留存标记, 不存在时返回空字符串
     */
    public static String getRetainToday() {
        if(containsWriteKey("isRetainToday")){
            return (String) getWriteData("isRetainToday", "");
        }
        return "";
    }

    public static void putValue(String fileName, String key, Object value) {
        SharedPreferences sf = AccountManager.getInstance().getContext()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        // The branch follows the value's runtime class, and later reads must pass a default of the
        // same class; storing 5 and reading with default 5L sends getLong at an int entry, which
        // SharedPreferences rejects with ClassCastException.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other class, and null, fall through to Java serialization; the object graph must
            // implement Serializable, otherwise writeObject throws and the key keeps its old
            // value.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(value);
                // Base64.DEFAULT inserts line breaks, which Base64.decode in getValue accepts.
                String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                editor.putString(key, objectVal);
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This runs for every branch, so the native-typed entries are persisted here; in the
        // serialized branch the commit above has already written the entry.
        ApplyCompat.applyEditor(editor);
    }

    public static Object getValue(String fileName, String key, Object defaultValue) {
        SharedPreferences sf = AccountManager.getInstance().getContext()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The default's class decides which getter runs, so callers must pass a default that
        // matches the stored type; a null default takes the deserialization branch.
        if (defaultValue instanceof Integer) {
            return sf.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof String) {
            return sf.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sf.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sf.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sf.getLong(key, (Long) defaultValue);
        } else {
            // A missing key yields no bytes, ObjectInputStream fails to read its header, and the
            // catch returns defaultValue; bytes that are not a serialized stream end the same way.
            String objectVal = sf.getString(key, "");
            ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(objectVal.getBytes(), Base64.DEFAULT));
            ObjectInputStream ois;
            try {
                ois = new ObjectInputStream(bais);
                // Deserialization builds a new object on each call, and callers cast it back to
                // the class they stored.
                return ois.readObject();
            } catch (IOException | ClassNotFoundException e) {
                // 解析不出来时返回 defaultValue
                return defaultValue;
            }
        }
    }

    /**
     * 已经写入的数据
     */
    public static Map<String, ?> getAllWriteData() {
        SharedPreferences share = AccountManager.getInstance().getContext()
                .getSharedPreferences(WRITE_DATA_FILE, Context.MODE_PRIVATE);
        // The map holds every entry of write_data, including serialized objects as their raw
        // Base64 text.
        return share.getAll();
    }

    /**
     * 设置改写强度
     *
     * @param intensity 改写强度
     */
    public static void setRewriteIntensity(int intensity) {
        putWriteData(KEY_REWRITE_INTENSITY, intensity);
    }

    /**
     * 获取改写强度
     *
     * @return int
     */
    public static int getRewriteIntensity() {
        // Returns 3 until an intensity has been saved; as with getAnchorSpeed, the entry must be
        // an int.
        return (int) getWriteData(KEY_REWRITE_INTENSITY, 3);
    }


    private static class ApplyCompat {

        /**
         * Resolved once when ApplyCompat is first loaded, so the reflective lookup is not repeated
         * on each write; it is null when Editor has no public apply method.
         */
        private static final Method APPLY_METHOD = findApplyMethod();

        /**
         * 查找 apply 方法
         *
         * @return Method
         */
        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        /**
         * 优先使用 apply 异步保存, 不可用时使用 commit
         *
         * @param editor Editor
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (APPLY_METHOD != null) {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background; the return skips the commit below.
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
            // Reached when apply is unavailable or the reflective call failed; commit writes
            // synchronously.
            editor.commit();
        }


    }

}

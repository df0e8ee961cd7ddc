/*
 * Handles permission-request events received through the UnicornEventBase interface. onEvent maps
 * the event's scene type to a list of Android permissions and matching Chinese rationale texts,
 * then checks whether they are granted. If they are, it reports success on the event callback; if
 * not, it passes both lists and the Activity found by toActivity to Utils.goPermission. The
 * constructor fills a map of Chinese display labels, which joinPermissionNames merges into one
 * joined string.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.Utils;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class PermissionRequestHandler implements UnicornEventBase<RequestPermissionEventEntry> {

    /**
     * Maps permission names to Chinese display labels (microphone, camera, storage, media files,
     * notifications); several permissions share a label, and joinPermissionNames merges shared
     * labels into one.
     */
    private Map<String, String> permissionDescriptions = new HashMap<>();
    private Context context;

    public PermissionRequestHandler(Context context) {
        this.context = context;
        permissionDescriptions.put("android.permission.RECORD_AUDIO", "麦克风");
        permissionDescriptions.put("android.permission.CAMERA", "相机");
        permissionDescriptions.put("android.permission.READ_EXTERNAL_STORAGE", "存储");
        permissionDescriptions.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储");
        permissionDescriptions.put("android.permission.READ_MEDIA_AUDIO", "多媒体文件");
        permissionDescriptions.put("android.permission.READ_MEDIA_IMAGES", "多媒体文件");
        permissionDescriptions.put("android.permission.READ_MEDIA_VIDEO", "多媒体文件");
        permissionDescriptions.put("android.permission.POST_NOTIFICATIONS", "通知栏权限");
    }

    /**
     * Looks up each permission's label and skips unmapped or empty ones. The HashSet drops
     * duplicate labels, so the output order follows the set, not the list. For example, CAMERA,
     * READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE give the two labels 相机 and 存储, joined as
     * "相机、存储" in either order.
     */
    private String joinPermissionNames(List<String> permissions) {
        if (permissions == null || permissions.size() == 0) return "";
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < permissions.size(); i++) {
            if(!TextUtils.isEmpty(permissionDescriptions.get(permissions.get(i)))){
                set.add(permissionDescriptions.get(permissions.get(i)));
            }
        }
        // A list with no mapped permissions gives "" here, the same as a null or empty list.
        if(set.isEmpty()){
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String info : set) {
            builder.append(info);
            builder.append("、");
        }
        // Every label is followed by a one-character "、", so deleting the last character removes
        // only the trailing separator.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    @Override
    public void onEvent(RequestPermissionEventEntry requestPermissionEventEntry, Context context, EventCallback<RequestPermissionEventEntry> eventCallback) {
        // Stops without calling the callback when the context is a finishing Activity, or a
        // ContextWrapper whose base context is one.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity && ((Activity) contextWrapper.getBaseContext()).isFinishing()) {
                return;
            }
        }
        int scenesType = requestPermissionEventEntry.getScenesType();
        // Scene type 10 is only logged; the message refers to the notification permission on
        // Android 13. It returns before any permission check and without a callback.
        if(scenesType == 10){
            Logger.log("适配Android13,没有通知栏权限,需要给通知栏权限");
            return;
        }
        ArrayList<String> descriptions = new ArrayList<>();
        ArrayList<String> permission = new ArrayList<>();
        // Each handled scene (1 to 8) adds at least one permission, so the single-permission
        // branch below can read index 0. Any other scene type returns with no callback.
        switch (scenesType){
            case 1:
                //拍摄视频
                permission.add(Manifest.permission.RECORD_AUDIO);
                permission.add(Manifest.permission.CAMERA);
                descriptions.add("录音权限用于使用拍摄视频时记录声音");
                descriptions.add("相机权限用于使用拍摄视频时打开摄像头，拍摄视频");
                break;
            case 2:
                //获取图片
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                descriptions.add("读写权限用于获取图片及存储临时照片等");
                break;
            case 3:
                //获取视频
                descriptions.add("读写权限用于获取本地视频及存储临时视频等");
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 4:
                //获取视频
                descriptions.add("读写权限用于获取本地视频及存储临时视频等");
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 5:
                //获取图片
                descriptions.add("读写权限用于获取本地图片,音视频等");
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 6:
                //获取图片
                descriptions.add("读写权限用于获取图片及存储临时照片等");
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 7:
                //摄像头
                descriptions.add("相机权限用于使用手机摄像头进行拍照，以便上传图片给客服");
                permission.add(Manifest.permission.CAMERA);
                break;
            case 8:
                //麦克风
                descriptions.add("录音权限用于使用麦克风记录声音,发送语音给客服");
                permission.add(Manifest.permission.RECORD_AUDIO);
                break;
            default:
                return;
        }
        // Only scene 1 (microphone plus camera) reaches this branch; it copies the list into an
        // array for the multi-permission check.
        if(permission.size() > 1){
            String[] permissions = new String[permission.size()];
            for (int i = 0; i < permission.size(); i++) {
                permissions[i] = permission.get(i);
            }
            // If any requested permission is missing, the flow leaves through goPermission and the
            // callback is not called; success is reported only when the check passes.
            if(!PermissionUtils.checkPermission(context, permissions)){
                Utils.goPermission(toActivity(context),descriptions,permission);
                return;
            }
            eventCallback.onProcessEventSuccess(requestPermissionEventEntry);
            return;
        } else {
            if(!PermissionUtils.checkPermission(context, permission.get(0))){
                Utils.goPermission(toActivity(context),descriptions,permission);
                return;
            }
            eventCallback.onProcessEventSuccess(requestPermissionEventEntry);
        }

    }

    /**
     * Unwraps a ContextWrapper around an Activity; in every other case it casts the context
     * directly, so callers must pass an Activity or a wrapper around one.
     */
    private Activity toActivity(Context context) {
        if (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() instanceof Activity) {
            return (Activity) ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Override
    public boolean onDenyEvent(Context context, RequestPermissionEventEntry requestPermissionEventEntry) {
        return true;
    }
}

/*
 * Collects string keys and int codes as interface constants, which are implicitly public static
 * final, so any class can read them as DbConstant.name and so on.
 */
package com.dalvilia.inppt.manager.bean;

public interface DbConstant {
    String name = "name";
    String path = "path";
    String pathUrl = "pathUrl";
    String ossLrcUrl = "ossLrcUrl";
    String ossMp3Url = "ossMp3Url";
    String duration = "duration";
    String size = "size";

    String time = "time";
    String ID = "ID";
    /**
     * Same value as ID, so both names address one stored key.
     */
    String KeyID = "ID";
    String realId = "realId";
    String type = "type";

    String text = "text";
    String desc = "desc";
    String shareUrl = "shareUrl";
    String singer = "singer";

    /**
     * Unlike the surrounding keys these are int values, 1, 3 and 6, with no entries for the
     * numbers between.
     */
    int TYPE_TTS = 1;
    int TYPE_RTS = 3;
    int TYPE_STOP_SHARE = 6;

    String isVip = "isVip";
    String isSharedWeibo = "isSharedWeibo";
    String keychain = "keychain";
    String TTSData = "TTSData";
    String voicepersion = "voicepersion";
    String voiceName = "voiceName";
    String ChoiceMusic = "ChoiceMusic";
    String bgMusicName = "bgMusicName";//选择的音乐文件名
    String MusicData = "MusicData";//总的音乐文件名
    String RealData = "RealData";
    String textLength = "textLength";

    String mp3Purchased = "mp3Purchased";//是否购买配乐
    String lrcPurchased = "lrcPurchased";//是否购买字幕
    String mp3worksName = "mp3worksName";//作品名
    String lrcFileName = "lrcFileName";//混音+Lrc字幕

    String rawPcmFileName = "rawPcmFileName";//制作原音pcm文件上传用
    String mixPcmFileName = "mixPcmFileName";//混音pcm文件上传用
    String localCoinCount = "localCoinCount";
    String isCash = "isCash";
    /**
     * These names use underscores but their values are camelCase, anchorCollection and anchorId;
     * stored data sees the values, not the names.
     */
    String anchor_collection = "anchorCollection";
    String anchor_id = "anchorId";
    String delAd = "delAd";
    String orderId = "orderId";
}

/*
 * Singleton that supplies the fixed lists of the tools tab: three image formats, and two sets of
 * nine tools. Each tool list is built by pairing every title with the icon at the same index and
 * passing that index to the TextBean as well. Every call builds new lists.
 */
package config;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.network.bean.tools.FormatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of the tools tab: the office (writing) tools, the format conversion tools, and the image
 * formats of the format tool. Titles are the ones ToolsBottomSubFragment dispatches on.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public List<FormatInfo> getFormatList() {
        // A new list on every call, so one caller's changes do not reach another.
        List<FormatInfo> list = new ArrayList<>();
        list.add(new FormatInfo("JPG", "jpeg"));
        list.add(new FormatInfo("PNG", "png"));
        list.add(new FormatInfo("WEBP", "webp"));
        return list;
    }

    /** Office tools (tab "办公工具"). */
    public List<TextBean> getPrimaryTools() {
        // Order matters: titles and icons are matched by position, and that position goes into
        // each TextBean.
        String[] titles = {"会议纪要", "短视频文案", "广告描述", "小说创作", "学习计划", "种草文案", "邮件撰写", "旅游攻略", "文本翻译"};
        int[] icons = {R.mipmap.icon_tools_create_00, R.mipmap.icon_tools_create_01, R.mipmap.icon_tools_create_02, R.mipmap.icon_tools_create_03,
                R.mipmap.icon_tools_create_04, R.mipmap.icon_tools_create_05, R.mipmap.icon_tools_create_06, R.mipmap.icon_tools_create_07, R.mipmap.icon_tools_write};
        return tools(titles, icons);
    }

    /** Format conversion tools (tab "格式转换"). */
    public List<TextBean> getSecondaryTools() {
        // The nine conversion titles pair with icons by index in the same way as the office tools.
        String[] titles = {"PDF转PPT", "PDF转Word", "PDF转Excel", "PDF转图片", "Word转PDF", "PPT转PDF", "图片转文字", "图片格式转换", "图片压缩"};
        int[] icons = {R.mipmap.icon_tools_convert_00, R.mipmap.icon_tools_convert_01, R.mipmap.icon_tools_convert_02, R.mipmap.icon_tools_convert_03,
                R.mipmap.icon_tools_convert_04, R.mipmap.icon_tools_convert_05, R.mipmap.icon_tools_work_00, R.mipmap.icon_tools_work_01, R.mipmap.icon_tools_work_02};
        return tools(titles, icons);
    }

    /**
     * The titles array drives the loop. icons must be at least as long or an
     * ArrayIndexOutOfBoundsException is thrown, and any extra icons are ignored.
     */
    private List<TextBean> tools(String[] titles, int[] icons) {
        List<TextBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            list.add(new TextBean(i, titles[i], icons[i]));
        }
        return list;
    }
}

/*
 * Supplies fixed option lists: feedback problem types, scene, style and colour filters, school
 * grade and kindergarten class sets, and sample topics, plus an array of purchase notice strings.
 * Each getter fills its list on the first call while it is empty and then returns that same list
 * object, so all callers share one list. Nothing is read from network or disk; every entry is a
 * literal in this class.
 */
package com.dalvilia.inppt.manager.mine;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.network.bean.ppt.ThemeSetInfo;

import java.util.ArrayList;
import java.util.List;

public class DataManager {
    public static String TAG = "DataManager";

    private static DataManager instance;

    private DataManager() {

    }

    /**
     * Checks null before and inside the class lock so only the first calls contend for it; later
     * calls return the cached instance without locking.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Getters return these lists directly, so a caller that adds to or sorts one changes it for
     * every later caller, and one that clears it makes the next call rebuild the defaults.
     */
    private List<TextBean> problemTypes = new ArrayList<>();
    private List<TextBean> scenes = new ArrayList<>();
    private List<TextBean> styles = new ArrayList<>();
    private List<TextBean> colors = new ArrayList<>();

    private List<ThemeSetInfo> kindergartenClasses = new ArrayList<>();
    private List<ThemeSetInfo> primaryGrades = new ArrayList<>();
    private List<ThemeSetInfo> schoolGrades = new ArrayList<>();

    private List<TextBean> topics = new ArrayList<>();

    public List<TextBean> getScenes() {
        // The refill runs only when empty, so a partly edited list keeps its edits. Scene ids run
        // 0 to 11 in list order and only the first entry, the "all scenes" option, is built with
        // true.
        if (scenes.isEmpty()) {
            scenes.add(new TextBean("全部场景", 0, true));
            scenes.add(new TextBean("年终总结", 1, false));
            scenes.add(new TextBean("总结汇报", 2, false));
            scenes.add(new TextBean("教育教学", 3, false));
            scenes.add(new TextBean("党政民生", 4, false));
            scenes.add(new TextBean("商务办公", 5, false));
            scenes.add(new TextBean("节日庆典", 6, false));
            scenes.add(new TextBean("市场营销", 7, false));
            scenes.add(new TextBean("医疗健康", 8, false));
            scenes.add(new TextBean("学术论文", 9, false));
            scenes.add(new TextBean("教学课件", 10, false));
            scenes.add(new TextBean("国风雅韵", 11, false));
        }
        return scenes;
    }

    public List<TextBean> getProblemTypes() {
        if (problemTypes.isEmpty()) {
            // Uses the four-argument constructor with a null second argument; the int runs 0 to 5
            // and each row pairs with the icon of the same number, icon_problem_01 for index 0
            // through icon_problem_06 for index 5.
            problemTypes.add(new TextBean("重复扣款", null, 0, R.mipmap.icon_problem_01));
            problemTypes.add(new TextBean("支付成功会员未到账", null, 1, R.mipmap.icon_problem_02));
            problemTypes.add(new TextBean("设备登录限制冲突", null, 2, R.mipmap.icon_problem_03));
            problemTypes.add(new TextBean("购买了会员但功能无法使用", null, 3, R.mipmap.icon_problem_04));
            problemTypes.add(new TextBean("发票开具问题", null, 4, R.mipmap.icon_problem_05));
            problemTypes.add(new TextBean("其他问题", null, 5, R.mipmap.icon_problem_06));
        }
        return problemTypes;
    }

    public List<TextBean> getStyles() {
        if (styles.isEmpty()) {
            // Same pattern as scenes: style ids 0 to 10, with only the "all styles" entry passed
            // true.
            styles.add(new TextBean("全部风格", 0, true));
            styles.add(new TextBean("简约风", 1, false));
            styles.add(new TextBean("小清新", 2, false));
            styles.add(new TextBean("商务风", 3, false));
            styles.add(new TextBean("中国风", 4, false));
            styles.add(new TextBean("可爱卡通", 5, false));
            styles.add(new TextBean("科技风", 6, false));
            styles.add(new TextBean("手绘风", 7, false));
            styles.add(new TextBean("欧美风", 8, false));
            styles.add(new TextBean("党政风", 9, false));
            styles.add(new TextBean("黑板风", 10, false));
        }
        return styles;
    }

    public List<ThemeSetInfo> getPrimaryGrades() {
        if (primaryGrades.isEmpty()) {
            // Each grade uses its label for both arguments; only the first, grade one, goes
            // through the three-argument constructor with true, the rest use the two-argument
            // form.
            primaryGrades.add(new ThemeSetInfo("一年级", "一年级", true));
            primaryGrades.add(new ThemeSetInfo("二年级", "二年级"));
            primaryGrades.add(new ThemeSetInfo("三年级", "三年级"));
            primaryGrades.add(new ThemeSetInfo("四年级", "四年级"));
            primaryGrades.add(new ThemeSetInfo("五年级", "五年级"));
            primaryGrades.add(new ThemeSetInfo("六年级", "六年级"));
        }
        return primaryGrades;
    }

    public List<TextBean> getColors() {
        if (colors.isEmpty()) {
            // Colour ids 0 to 10, with the "all colours" entry first and alone passed true.
            colors.add(new TextBean("全部颜色",0, true));
            colors.add(new TextBean("蓝色",1, false));
            colors.add(new TextBean("红色",2, false));
            colors.add(new TextBean("粉色",3, false));
            colors.add(new TextBean("黄色",4, false));
            colors.add(new TextBean("绿色",5, false));
            colors.add(new TextBean("橙色",6, false));
            colors.add(new TextBean("黑色",7, false));
            colors.add(new TextBean("白色",8, false));
            colors.add(new TextBean("灰色",9, false));
            colors.add(new TextBean("紫色",10, false));
        }
        return colors;
    }

    public List<ThemeSetInfo> getSchoolGrades() {
        if (schoolGrades.isEmpty()) {
            // Covers junior then senior middle school years in order, the first year alone passed
            // true as in the primary list.
            schoolGrades.add(new ThemeSetInfo("初一", "初一", true));
            schoolGrades.add(new ThemeSetInfo("初二", "初二"));
            schoolGrades.add(new ThemeSetInfo("初三", "初三"));
            schoolGrades.add(new ThemeSetInfo("高一", "高一"));
            schoolGrades.add(new ThemeSetInfo("高二", "高二"));
            schoolGrades.add(new ThemeSetInfo("高三", "高三"));
        }
        return schoolGrades;
    }

    public List<ThemeSetInfo> getKindergartenClasses() {
        if (kindergartenClasses.isEmpty()) {
            // Entries are not in age order: 大班 comes first and is the one built with true,
            // followed by 小班, 中班 and 学前班.
            kindergartenClasses.add(new ThemeSetInfo("大班", "大班", true));
            kindergartenClasses.add(new ThemeSetInfo("小班", "小班"));
            kindergartenClasses.add(new ThemeSetInfo("中班", "中班"));
            kindergartenClasses.add(new ThemeSetInfo("学前班", "学前班"));
        }
        return kindergartenClasses;
    }

    public List<TextBean> getTopics() {
        if (topics.isEmpty()) {
            // This constructor takes the int first and the text second, the reverse of the other
            // lists; topic ids run 0 to 6.
            topics.add(new TextBean(0,"职业生涯规划"));
            topics.add(new TextBean(1,"小学生开学第一课"));
            topics.add(new TextBean(2,"新媒体短视频运营方案"));
            topics.add(new TextBean(3,"校园文化节活动方案"));
            topics.add(new TextBean(4,"安全知识教育培训"));
            topics.add(new TextBean(5,"中医保健养生知识"));
            topics.add(new TextBean(6,"短剧市场分析报告"));
        }
        return topics;
    }

    /**
     * Twenty fixed strings, each a middle-masked ID, a relative time and a membership tier; a
     * public field filled at construction, and nothing here picks or rotates entries.
     */
    public String[] recentPurchaseNotices = {
            "ID：16****78刚刚开通了终身会员",
            "ID：89****24  5分钟前开通了月度会员",
            "ID：53****59  24分钟前开通了年度会员",
            "ID：46****03  36分钟前开通了终身会员",
            "ID：48****92  刚刚开通了终身会员",
            "ID：73****13  43分钟前开通了月度会员",
            "ID：46****03  2小时前开通了年度会员",
            "ID：69****57  刚刚开通了终身会员",
            "ID：83****26  三小时前开通了年度会员",
            "ID：44****52  59分钟前开通了终身会员",
            "ID：80****54  4小时前开通了月度会员",
            "ID：19****26  23分钟前开通了终身会员",
            "ID：35****11  33分钟前开通了终身会员",
            "ID：14****52  35分钟前开通了月度会员",
            "ID：16****56  5小时前前开通了终身会员",
            "ID：88****23  8分钟前开通了终身会员",
            "ID：63****59  19分钟前开通了年度会员",
            "ID：13****72  28分钟前开通了月度会员",
            "ID：85****70  30分钟前开通了月度会员",
            "ID：15****43  27分钟前开通了终身会员"
    };
}
